// Stand-in for AdMob's OnInitializationCompleteListener (the app's listener declares no members).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
}
