package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 29. */
public class p_2 extends q_2 {
    public p_2() {
        super(29);
    }
}
