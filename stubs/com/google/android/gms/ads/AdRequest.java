// Stand-in for AdMob's AdRequest and its Builder. Carries nothing the stand-in needs.
package com.google.android.gms.ads;

public final class AdRequest {
    /**
     * The Builder here has no build method, unlike AdMob's, so the request is made straight from a
     * Builder.
     */
    public AdRequest(Builder builder) {}

    public static final class Builder {
        public Builder() {}
    }
}
