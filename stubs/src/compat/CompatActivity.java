package compat;

import android.app.ActionBar;
import android.app.Activity;

/** Stand-in for the compatibility library's activity base; its action bar is the window's, or null. */
public class CompatActivity extends Activity {
    public DecorActionBar getDecorActionBar() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new DecorActionBar(bar);
    }
}
