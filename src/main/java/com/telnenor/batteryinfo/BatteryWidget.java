/*
 * Draws a battery widget and keeps it refreshing. onUpdate reads the sticky battery broadcast and
 * redraws each widget when the level or plug state changed or the widget is new. It then arms an
 * alarm that fires WidgetService five seconds later, which in turn asks this provider to update
 * again. onDisabled cancels that alarm. The static level and plug fields last between calls in the
 * same process and act as the previous readings for change detection.
 */
package com.telnenor.batteryinfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("deprecation")
public class BatteryWidget extends AppWidgetProvider {
    public static float batteryLevel;
    public static boolean plugged;
    /** Widgets drawn in this process, so that one placed later is drawn even if nothing changed. */
    public static final Set<Integer> drawnIds = new HashSet<>();

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent without registering a receiver, turns level
     * and scale into a percentage and caches it in batteryLevel. Example: level 57 with scale 100
     * gives 57.0 and returns 57. If both extras are absent, -100 / -1 gives 100.
     */
    public static int getBatteryLevel(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver returns null when no battery broadcast is stored, which becomes a
        // NullPointerException here.
        Objects.requireNonNull(batteryStatus);
        batteryLevel = (float) (batteryStatus.getIntExtra("level", -1) * 100) / batteryStatus.getIntExtra("scale", -1);
        return (int) batteryLevel;
    }

    /**
     * Counts only AC, USB and wireless sources as plugged. Zero (the default when the extra is
     * absent) and any other value count as unplugged. The result is also cached in the static
     * plugged field.
     */
    public static boolean isPlugged(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        Objects.requireNonNull(batteryStatus);
        int chargePlug = batteryStatus.getIntExtra("plugged", 0);
        if (chargePlug != BatteryManager.BATTERY_PLUGGED_AC && chargePlug != BatteryManager.BATTERY_PLUGGED_USB
                && chargePlug != BatteryManager.BATTERY_PLUGGED_WIRELESS) { plugged = false; return false; } else { plugged = true; return true; }
    }

    @Override
    public final void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Snapshots the previous plug state, because isPlugged in the next line overwrites the
        // static field.
        boolean plugged = BatteryWidget.plugged;
        // Tested once for all widgets. The left operand is read first, so the stored level is
        // compared before getBatteryLevel replaces it.
        boolean changed = (int) batteryLevel != getBatteryLevel(context) || plugged != isPlugged(context);
        // With an empty id array nothing is drawn and no alarm is set, so the refresh cycle stops
        // until another update arrives.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            // Redraw happens on a change or for a widget not drawn yet, but the alarm below is
            // rescheduled either way.
            if (changed || drawnIds.add(appWidgetId)) {
                // Each getBatteryLevel call below reads the battery broadcast again, so the text
                // and the icon come from separate reads.
                String level  = getBatteryLevel(context) + "%";
                // While plugged, the charging icon is shown at any level.
                if (!isPlugged(context)) {
                    // Unplugged icon by percentage: alert below 10, then one more bar per band up
                    // to six bars below 95, full from 95 to 100, and alert again above 100.
                    // Example: 45 fails the checks for below 10, 20 and 30, then passes the check
                    // for below 50, giving three bars.
                    if(getBatteryLevel(context) < 10) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_alert_24);
                    else if(getBatteryLevel(context) < 20) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_1_bar_24);
                    else if(getBatteryLevel(context) < 30) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_2_bar_24);
                    else if(getBatteryLevel(context) < 50) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_3_bar_24);
                    else if(getBatteryLevel(context) < 70) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_4_bar_24);
                    else if(getBatteryLevel(context) < 90) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_5_bar_24);
                    else if(getBatteryLevel(context) < 95) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_6_bar_24);
                    else if(getBatteryLevel(context) > 100) remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_alert_24);
                    else remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_full_24);
                } else remoteViews.setImageViewResource(R.id.widget_battery_image, R.drawable.baseline_battery_charging_full_24);
                remoteViews.setTextViewText(R.id.widget_level_text, level);
                // Pushes the complete RemoteViews for this one id. Ids skipped above keep whatever
                // they last showed.
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }

            // The component, request code 2 and flags here equal those used for scheduling, so
            // this PendingIntent matches the alarm an earlier pass armed.
            Intent refresh = new Intent(context, WidgetService.class);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) pendingIntent =
                    PendingIntent.getBroadcast(context, 2, refresh, PendingIntent.FLAG_IMMUTABLE);
            else pendingIntent = PendingIntent.getBroadcast(context, 2, refresh, 0);
            AlarmManager alarmManagerUpdate = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Cancelling removes the previously armed refresh before a new time is set.
            if (alarmManagerUpdate != null) alarmManagerUpdate.cancel(pendingIntent);

            // Schedule the next refresh in 5 seconds
            Intent nextRefresh = new Intent(context, WidgetService.class);
            PendingIntent nextPendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) nextPendingIntent =
                    PendingIntent.getBroadcast(context, 2, nextRefresh, PendingIntent.FLAG_IMMUTABLE);
            else nextPendingIntent = PendingIntent.getBroadcast(context, 2, nextRefresh, 0);
            AlarmManager nextAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Current wall-clock time plus 5000 ms, in the same clock that RTC_WAKEUP uses.
            long timeUpdate = Calendar.getInstance().getTimeInMillis() + 5 * 1000;


            // The PendingIntent is equal on every loop pass, so each set replaces the previous one
            // and only the time from the last widget stays armed.
            if (nextAlarmManager != null) {
                // setExactAndAllowWhileIdle exists from Android 6 and may fire while the device is
                // idle. Earlier versions use set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    nextAlarmManager.setExactAndAllowWhileIdle
                            (AlarmManager.RTC_WAKEUP, timeUpdate, nextPendingIntent);
                else nextAlarmManager.set(AlarmManager.RTC_WAKEUP, timeUpdate, nextPendingIntent);
            }
        }
    }

    @Override
    public final void onDisabled(Context context) {
        // Runs when the last widget is removed. It builds a PendingIntent equal to the scheduled
        // one so that cancel ends the refresh loop.
        Intent intServ = new Intent(context, WidgetService.class);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) pendingIntent =
                PendingIntent.getBroadcast(context, 2, intServ, PendingIntent.FLAG_IMMUTABLE);
        else pendingIntent = PendingIntent.getBroadcast(context, 2, intServ, 0);
        AlarmManager alarmManagerUpdate = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManagerUpdate != null) alarmManagerUpdate.cancel(pendingIntent);
    }
}
