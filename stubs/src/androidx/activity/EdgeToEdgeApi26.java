package androidx.activity;

/** Stand-in edge-to-edge implementation for API from 26. */
public class o_2 extends q_2 {
    public o_2() {
        super(26);
    }
}
