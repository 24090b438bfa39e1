package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/** Stand-in for the edge-to-edge library's dark-mode check. */
public final class B_2 {
    /** Given Resources, whether the UI is in night mode. */
    public static final Function1 g = resources -> (((Resources) resources).getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
