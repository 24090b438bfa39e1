/*
 * Only the SDK level decides whether each activity's theme takes the overlay.
 */
package dynamiccolor;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/** Stand-in for the colour library's dynamic colour: from API 31 each new activity's theme takes the overlay. */
public final class ColorCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ColorOptions options;

    public ColorCallbacks(ColorOptions options) {
        this.options = options;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 31) activity.getTheme().applyStyle(options.themeOverlay, true);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
