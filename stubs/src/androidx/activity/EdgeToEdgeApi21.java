package androidx.activity;

/** Stand-in edge-to-edge implementation for API below 23. */
public class EdgeToEdgeApi21 extends EdgeToEdgeImpl {
    public EdgeToEdgeApi21() {
        super(21);
    }
}
