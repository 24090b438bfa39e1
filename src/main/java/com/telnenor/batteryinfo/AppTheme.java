/*
 * Registers ColorCallbacks with default ColorOptions once per process, so every activity lifecycle
 * event passes through it.
 */
package com.telnenor.batteryinfo;

import android.app.Application;

import dynamiccolor.ColorCallbacks;
import dynamiccolor.ColorOptions;

public class AppTheme extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        ColorOptions options = new ColorOptions();

        registerActivityLifecycleCallbacks(new ColorCallbacks(options));
    }
}
