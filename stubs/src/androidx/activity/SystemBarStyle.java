package androidx.activity;

import kotlin.jvm.functions.Function1;

/** Stand-in for the edge-to-edge library's system bar style: the bar's scrim on light and on dark UI. */
public final class C_2 {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1 detectDarkMode;

    public C_2(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }
}
