package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 26. */
public class EdgeToEdgeApi26 extends EdgeToEdgeImpl {
    public EdgeToEdgeApi26() {
        super(26);
    }
}
