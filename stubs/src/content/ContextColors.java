package content;

import android.content.Context;

/** Stand-in for the compatibility library's colour lookup. */
public final class ContextColors {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
