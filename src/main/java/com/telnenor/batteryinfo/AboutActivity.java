package com.telnenor.batteryinfo;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.B_2;
import androidx.activity.C_2;
import androidx.activity.l_2;
import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.activity.p_2;
import androidx.activity.q_2;
import androidx.core.view.ViewCompat;

import banner.AdRequestData;
import banner.BannerAdBase;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import compat.CompatActivity;
import compat.DecorActionBar;

import elevation.SurfaceElevation;

import kotlin.jvm.functions.Function1;

import listeners.AdsInitListener;
import listeners.InsetsListener;

import overlay.ElevationOverlay;

import request.RequestBuilder;

import themes.ThemeColors;

import java.util.Objects;

/**
 * Screen showing the app version and a banner ad. On API 31+ its status bar follows surface
 * elevation; on older versions both bars use R.color.custom.
 */
public class AboutActivity extends CompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        Function1 view = B_2.g;
        C_2 statusBarStyle = new C_2(0, 0, view);
        C_2 navigationBarStyle = new C_2(l_2.a, l_2.b, view);

        View view1 = getWindow().getDecorView();
        Resources res = view1.getResources();
        // Both flags come from the same function applied to the decor view's resources, and both
        // are read before the styles are applied.
        boolean isDarkMode = (Boolean) view.invoke(res);
        Resources res1 = view1.getResources();
        boolean value = (Boolean) view.invoke(res1);
        // A stored l_2.c is reused if set. Otherwise an impl is picked by SDK level (29, 26, 23,
        // lower), and the lowest-level branch also stores it in l_2.c.
        q_2 impl = l_2.c;
        if (impl == null) {
            if (Build.VERSION.SDK_INT >= 29) impl = new p_2();
            else if (Build.VERSION.SDK_INT >= 26) impl = new o_2();
            else if (Build.VERSION.SDK_INT >= 23) impl = new n_2();
            else {
                impl = new m_2();
                l_2.c = impl;
            }
        }
        Window window = getWindow();
        impl.a(statusBarStyle, navigationBarStyle, window, view1, isDarkMode, value);


        setContentView(R.layout.activity_about);

        View view2 = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(view2, new InsetsListener());

        // On API 31+ the status bar gets colorSurface composited with the overlay for elevation
        // level 3.
        if (Build.VERSION.SDK_INT >= 31) {
            getWindow().setStatusBarColor(new ElevationOverlay(this).compositeOverlay(
                    ThemeColors.getColor(this, R.attr.colorSurface, 0), getResources().getDimension(SurfaceElevation.dimenFor(3))));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.custom));

            DecorActionBar action = getDecorActionBar();
            // Fails at once if there is no decor action bar, rather than at the container access
            // below.
            Objects.requireNonNull(action);
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.custom));
            action.container.setPrimaryBackground(drawable);
        }

        MobileAds.a(this, new AdsInitListener(0));

        BannerAdBase adView = (AdView) findViewById(R.id.adView1);
        adView.load(new AdRequestData(new RequestBuilder(2)));

        TextView tv = findViewById(R.id.about_version);
        tv.setText("7 1.6 release");
    }
}
