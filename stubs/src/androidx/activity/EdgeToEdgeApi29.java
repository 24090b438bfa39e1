package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 29. */
public class EdgeToEdgeApi29 extends EdgeToEdgeImpl {
    public EdgeToEdgeApi29() {
        super(29);
    }
}
