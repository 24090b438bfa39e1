/*
 * Sets up the about screen. It draws the window behind the system bars, applies insets to the main
 * view, tints the status bar (and, before Android 12, the action bar) and loads one banner ad. The
 * order in onCreate matters: the bar styling runs before setContentView, the views are looked up
 * after it, and the ad request comes after MobileAds.initialize has been called.
 */
package com.telnenor.batteryinfo;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeApi21;
import androidx.activity.EdgeToEdgeApi23;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import compat.CompatActivity;
import compat.DecorActionBar;

import elevation.SurfaceElevation;

import kotlin.jvm.functions.Function1;

import listeners.AdsInitListener;
import listeners.InsetsListener;

import overlay.ElevationOverlay;

import themes.ThemeColors;

import java.util.Objects;

public class AboutActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        Function1 detectDarkMode = SystemBarStyle.DETECT_DARK_MODE;
        // Zero for both the light and the dark color leaves the status bar fully transparent in
        // either theme. The same dark-mode detector is shared with the navigation bar style.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detectDarkMode);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdge.DEFAULT_LIGHT_SCRIM, EdgeToEdge.DEFAULT_DARK_SCRIM, detectDarkMode);

        View decorView = getWindow().getDecorView();
        // Both flags are taken from the decor view's resources through the detector, before any
        // content view exists.
        boolean isDarkMode = (Boolean) detectDarkMode.invoke(decorView.getResources());
        boolean isNavigationBarDark = (Boolean) detectDarkMode.invoke(decorView.getResources());
        // A stored EdgeToEdge.impl is reused if set. Otherwise an impl is picked by SDK level (29, 26, 23,
        // lower), and the lowest-level branch also stores it in EdgeToEdge.impl.
        EdgeToEdgeImpl impl = EdgeToEdge.impl;
        if (impl == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) impl = new EdgeToEdgeApi29();
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) impl = new EdgeToEdgeApi26();
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) impl = new EdgeToEdgeApi23();
            else {
                impl = new EdgeToEdgeApi21();
                EdgeToEdge.impl = impl;
            }
        }
        // setUp only needs the window and the decor view. getWindow supplies both before the
        // layout is inflated.
        impl.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, isDarkMode, isNavigationBarDark);


        setContentView(R.layout.activity_about);

        // This runs after setContentView because findViewById returns null until the layout is
        // inflated.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener());

        // From Android 12 the status bar takes the surface color blended with the overlay for
        // elevation level 3, so it matches an elevated surface. Older versions use the fixed
        // custom color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setStatusBarColor(new ElevationOverlay(this).compositeOverlay(
                    ThemeColors.getColor(this, R.attr.colorSurface, 0), getResources().getDimension(SurfaceElevation.dimenFor(3))));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.custom));

            DecorActionBar action = getDecorActionBar();
            // Throws NullPointerException at once if this activity has no decor action bar,
            // instead of failing on the container access below.
            Objects.requireNonNull(action);
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.custom));
            // The action bar container gets the same custom color as the status bar, so the two
            // form one band.
            action.container.setPrimaryBackground(drawable);
        }

        // Initialization starts before the banner below sends its request.
        MobileAds.initialize(this, new AdsInitListener(0));

        BaseAdView adView = findViewById(R.id.adView1);
        adView.loadAd(new AdRequest(new AdRequest.Builder(2)));

        TextView tv = findViewById(R.id.about_version);
        // The version label is a fixed string and is not read from the package info.
        tv.setText("7 1.6 release");
    }
}
