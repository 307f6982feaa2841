// Stand-in for AdMob's AdListener (banner load outcomes).
package h3;

public abstract class c_2 {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(j_2 error);
}
