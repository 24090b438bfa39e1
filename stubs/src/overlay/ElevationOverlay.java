package overlay;

import android.content.Context;
import android.graphics.Color;

import themes.ThemeColors;

/** Stand-in for the colour library's elevation overlay: the theme's foreground laid over a surface. */
public final class ElevationOverlay {
    private final int overlayColor;
    private final float density;

    public ElevationOverlay(Context context) {
        overlayColor = ThemeColors.getColor(context, android.R.attr.colorForeground, Color.BLACK);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The colour with 2 % of the overlay colour per dp of elevation laid over its red, green and blue. */
    public int compositeOverlay(int color, float elevation) {
        float alpha = Math.min(1f, elevation / density * 0.02f);
        int mixed = color & 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8)
            mixed |= Math.round((color >> shift & 255) * (1 - alpha) + (overlayColor >> shift & 255) * alpha) << shift;
        return mixed;
    }
}
