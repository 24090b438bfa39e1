package listeners;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Told when the ad service has initialised. The screen is 0 for About and 1 for Home.
 */
public class AdsInitListener implements MobileAds.InitListener {
    private final int screen;

    public AdsInitListener(int screen) {
        this.screen = screen;
    }

    @Override
    public final void onInitialized() {
        Log.i("BatteryInfo", "Ads initialised for screen " + screen);
    }
}
