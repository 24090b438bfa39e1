package dynamiccolor;

/** Stand-in for the colour library's dynamic colour options: the theme overlay to apply. */
public final class ColorOptions {
    public int themeOverlay = R.style.DynamicColorOverlay;
}
