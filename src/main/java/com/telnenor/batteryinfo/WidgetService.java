/*
 * Acts as the alarm target of the widget refresh loop. On each broadcast it holds a short wake
 * lock, increments a counter in the PREFS file and sends ACTION_APPWIDGET_UPDATE to BatteryWidget
 * for every placed widget. BatteryWidget's onUpdate then arms the next alarm.
 */
package com.telnenor.batteryinfo;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import power.WakeLockHolder;

public class WidgetService extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Releases any lock left from an earlier run before the shared static reference is
        // replaced.
        if (WakeLockHolder.wakeLock != null) WakeLockHolder.wakeLock.release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        WakeLockHolder.wakeLock =  powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE,"WIDGET: Wake lock acquired!");
        // The 2000 ms timeout lets the lock lapse on its own even if the release at the end is
        // never reached.
        WakeLockHolder.wakeLock.acquire(2000);

        SharedPreferences preferences = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // With the default of 1, the first value stored is 2.
        int count = preferences.getInt("value", 1);

        count++;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("value", count);
        editor.apply();

        Intent intentUpdate = new Intent(context, BatteryWidget.class);
        intentUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // Ids are looked up on every run, so widgets added or removed since the last tick are
        // included or dropped.
        int[] widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, BatteryWidget.class));

        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(intentUpdate);

        if (WakeLockHolder.wakeLock != null) WakeLockHolder.wakeLock.release();
        WakeLockHolder.wakeLock = null;
    }
}
