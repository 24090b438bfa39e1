package compat;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/** Stand-in for the compatibility library's action bar, over the framework's. */
public final class DecorActionBar {
    public final Container container;

    DecorActionBar(ActionBar bar) {
        container = bar::setBackgroundDrawable;
    }

    public interface Container {
        void setPrimaryBackground(Drawable background);
    }
}
