package themes;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the colour library's theme lookup: the theme's colour for an attribute, or the default. */
public final class ThemeColors {
    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return defaultColor;
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
