// Stand-in for AdMob's InterstitialAdLoadCallback: J = onAdFailedToLoad, L = onAdLoaded (the ad, erased type).
package t3;

public abstract class b_2 {
    public abstract void J(h3.j_2 adError);

    public abstract void L(Object ad);
}
