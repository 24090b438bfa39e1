package com.google.android.gms.ads;

/** Stand-in for the ad service's built request. */
public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    /** Stand-in for the ad service's request builder. */
    public static final class Builder {
        public final int kind;

        public Builder(int kind) {
            this.kind = kind;
        }
    }
}
