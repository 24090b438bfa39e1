package com.google.android.gms.ads;

/** Stand-in for the ad service's built request; it holds nothing, as no ad is fetched. */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Stand-in for the ad service's request builder. */
    public static final class Builder {
        public Builder(int kind) {
        }
    }
}
