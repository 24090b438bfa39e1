package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 23. */
public class n_2 extends q_2 {
    public n_2() {
        super(23);
    }
}
