package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the edge-to-edge library's system bar style: the bar's scrim on light and on dark UI. The caller
 * reads dark mode itself, so the given check is not kept.
 */
public final class SystemBarStyle {
    /** Given Resources, whether the UI is in night mode. */
    public static final Function1 DETECT_DARK_MODE = resources -> (((Resources) resources).getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    public final int lightScrim;
    public final int darkScrim;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }
}
