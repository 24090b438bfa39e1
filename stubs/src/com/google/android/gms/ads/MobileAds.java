package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service: initialising it needs no network and completes at once. */
public final class MobileAds {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized();
    }
}
