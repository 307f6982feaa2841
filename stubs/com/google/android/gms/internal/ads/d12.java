// Stand-in for AdMob's internal client utility (read by BannerAdController, no members called).
package com.google.android.gms.internal.ads;

public final class d12 {
}
