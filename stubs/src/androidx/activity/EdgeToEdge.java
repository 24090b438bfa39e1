package androidx.activity;

/** Stand-in for the edge-to-edge library's defaults: the navigation bar's scrims and the stored impl. */
public final class l_2 {
    public static final int a = 0xE6FFFFFF;
    public static final int b = 0x80000000;
    public static q_2 c;
}
