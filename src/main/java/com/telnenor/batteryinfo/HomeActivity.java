/*
 * Runs the main battery screen. onCreate tints the bars, loads three banner ads, shows an intro
 * dialog on first launch, binds the text and image views into public fields and registers
 * batteryReceiver for power and battery broadcasts. The receiver is built with a reference to this
 * activity, and onDestroy unregisters it to pair with the registration in onCreate. The options
 * menu opens the system battery usage screen or AboutActivity.
 */
package com.telnenor.batteryinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import compat.CompatActivity;
import compat.DecorActionBar;
import compat.DialogParams;

import dialog.DialogBuilder;

import elevation.SurfaceElevation;

import listeners.AdsInitListener;
import listeners.DialogClickListener;

import overlay.ElevationOverlay;

import receivers.BatteryStateReceiver;

import themes.ThemeColors;

import java.util.Objects;

@SuppressWarnings("deprecation")
public class HomeActivity extends CompatActivity {
    /**
     * These are filled by findViewById in onCreate and stay null until then.
     */
    public TextView levelText;
    public TextView temperatureText;
    public TextView healthText;
    public TextView pluggedText;
    public TextView timeText;
    public TextView capacityText;
    public TextView chargeStatusText;
    public TextView technologyText;
    public TextView voltageText;
    public TextView currentText;
    public TextView powerText;
    public TextView statusText;

    /**
     * Holds the activity-scoped preferences and one editor, which is used for the first-launch
     * flag.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ImageView batteryImage;
    public ImageView statusImage;
    public CardView cardView;

    public int lastLevel;
    public int lastStatus;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Uses the same tinting as the about screen: an elevation-3 surface color from Android 12,
        // and before that the fixed custom color for both the status bar and the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setStatusBarColor(new ElevationOverlay(this).compositeOverlay(
                    ThemeColors.getColor(this, R.attr.colorSurface, 0), getResources().getDimension(SurfaceElevation.dimenFor(3))));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.custom));

            DecorActionBar action = getDecorActionBar();
            Objects.requireNonNull(action);
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.custom));
            action.container.setPrimaryBackground(drawable);
        }

        MobileAds.initialize(this, new AdsInitListener(1));

        // Each of the three banners sends its own request, and all of them run after
        // MobileAds.initialize has been called.
        BaseAdView adView1 = findViewById(R.id.adView1);
        adView1.loadAd(new AdRequest(new AdRequest.Builder(2)));

        BaseAdView adView2 = findViewById(R.id.adView2);
        adView2.loadAd(new AdRequest(new AdRequest.Builder(2)));

        BaseAdView adView3 = findViewById(R.id.adView3);
        adView3.loadAd(new AdRequest(new AdRequest.Builder(2)));

        // getPreferences uses a file named after this activity class, so these keys are separate
        // from the PREFS file written by WidgetService.
        preferences = getPreferences(MODE_PRIVATE);
        editor = preferences.edit();

        // One-time dialog on first launch
        boolean firstTime = preferences.getBoolean("firstTime", true);
        // The flag defaults to true when absent, so a fresh install shows the dialog. It is
        // written as false before the dialog is shown, so the dialog appears only once even if OK
        // is never tapped.
        if (firstTime) {
            editor.putBoolean("firstTime",false);
            editor.commit();
            editor.apply();

            DialogBuilder builder = new DialogBuilder(this);
            // The builder's params object is filled in place, and create then builds the dialog
            // from it.
            DialogParams params = builder.params;
            params.title = this.getResources().getString(R.string.title);
            params.message = this.getResources().getString(R.string.message);
            params.positiveButtonText = this.getResources().getString(R.string.ok);
            params.positiveButtonListener = new DialogClickListener(0);

            builder.create().show();
        }

        // Views are bound after setContentView, because findViewById returns null before the
        // layout is inflated.
        voltageText = findViewById(R.id.voltage_text);
        technologyText = findViewById(R.id.technology_text);
        chargeStatusText = findViewById(R.id.charge_status_text);
        levelText = findViewById(R.id.level_text);
        temperatureText = findViewById(R.id.temperature_text);
        healthText = findViewById(R.id.health_text);
        pluggedText = findViewById(R.id.plugged_text);
        timeText = findViewById(R.id.time_text);
        currentText = findViewById(R.id.current_text);
        powerText = findViewById(R.id.power_text);
        statusText = findViewById(R.id.status_text);
        capacityText = findViewById(R.id.capacity_text);
        batteryImage = findViewById(R.id.battery_image);
        statusImage = findViewById(R.id.status_image);

        // All eleven cards get a transparent background. card10 is also kept in the cardView
        // field.
        findViewById(R.id.card0).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card1).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card2).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card3).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card4).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card5).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card6).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card7).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card8).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        findViewById(R.id.card9).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        cardView =  findViewById(R.id.card10);
        cardView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state right
        // after registration and not only on the next change.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before super.onDestroy to pair with the registration in onCreate. Without
        // this, the receiver would leak along with this activity.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Targets a component by class name inside the settings package. If the device has no such
        // activity, startActivity throws and the error is logged. The item counts as handled
        // either way.
        if (id == R.id.battery_settings) {
            try {
                Intent intent = new Intent();
                intent.setClassName("com.android.settings", "com.android.settings.Settings$PowerUsageSummaryActivity");
                startActivity(intent);
            } catch (Exception e) {
                Log.e("BatteryInfo", "Failed to open battery settings: " + e);
            }
            return true;
        }

        // Any failure to start the about screen is ignored, and true is still returned.
        if (id == R.id.about) {
            try {
                startActivity(new Intent(this, AboutActivity.class));
            } catch (Exception ignored) { }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This is created when the activity object is constructed, before onCreate, so it already
     * exists when registerReceiver runs.
     */
    public final BatteryStateReceiver batteryReceiver = new BatteryStateReceiver(this, 2);
}
