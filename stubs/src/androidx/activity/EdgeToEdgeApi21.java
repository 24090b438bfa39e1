package androidx.activity;

/** Stand-in edge-to-edge implementation for API below 23. */
public class m_2 extends q_2 {
    public m_2() {
        super(21);
    }
}
