package androidx.activity;

/** Stand-in for the edge-to-edge library's defaults: the navigation bar's scrims and the stored impl. */
public final class EdgeToEdge {
    public static final int DEFAULT_LIGHT_SCRIM = 0xE6FFFFFF;
    public static final int DEFAULT_DARK_SCRIM = 0x80000000;
    public static EdgeToEdgeImpl impl;
}
