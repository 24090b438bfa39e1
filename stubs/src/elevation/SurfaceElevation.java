package elevation;

/** Stand-in for the colour library's surface elevation levels. */
public final class SurfaceElevation {
    private static final int[] DIMENS = {R.dimen.elevation_level0, R.dimen.elevation_level1,
            R.dimen.elevation_level2, R.dimen.elevation_level3, R.dimen.elevation_level4, R.dimen.elevation_level5};

    public static int dimenFor(int level) {
        return DIMENS[level];
    }
}
