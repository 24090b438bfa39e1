package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 23. */
public class EdgeToEdgeApi23 extends EdgeToEdgeImpl {
    public EdgeToEdgeApi23() {
        super(23);
    }
}
