package androidx.activity;

import android.view.View;
import android.view.Window;

/** Stand-in for the edge-to-edge library's implementation, as of the API level its subclass names. */
@SuppressWarnings("deprecation")
public abstract class EdgeToEdgeImpl {
    private final int apiLevel;

    EdgeToEdgeImpl(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setUp(SystemBarStyle statusStyle, SystemBarStyle navigationStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Dark icons on a light bar: status bar from API 23, navigation bar from 26.
        boolean lightStatusBar = apiLevel >= 23 && !statusBarIsDark;
        boolean lightNavigationBar = apiLevel >= 26 && !navigationBarIsDark;
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | (lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                | (lightNavigationBar ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0));
        window.setStatusBarColor(lightStatusBar ? statusStyle.lightScrim : statusStyle.darkScrim);
        window.setNavigationBarColor(lightNavigationBar ? navigationStyle.lightScrim : navigationStyle.darkScrim);
        // From API 29, no system scrim over the styled bars.
        if (apiLevel >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
