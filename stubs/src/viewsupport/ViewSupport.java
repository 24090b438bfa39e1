package viewsupport;

import android.view.View;

/** Stand-in for the compatibility library's view helpers. */
public final class ViewSupport {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
