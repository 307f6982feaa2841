// Stand-in for AdMob's FullScreenContentCallback: I = shown, K = impression, M = dismissed.
package androidx.activity.result;

public abstract class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public abstract void I();

    public abstract void K();

    public abstract void M();
}
