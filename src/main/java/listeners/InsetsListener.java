package listeners;

import android.view.View;
import android.view.WindowInsets;

/**
 * Pads the view it is set on by the system bars' insets and hands the insets on.
 */
@SuppressWarnings("deprecation")
public class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
