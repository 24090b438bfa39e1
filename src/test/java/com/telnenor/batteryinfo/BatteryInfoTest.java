/*
 * Robolectric tests driving HomeActivity, AboutActivity, BatteryWidget and WidgetService. Battery
 * state comes in two ways: Start.giveBattery's sticky broadcast, and ShadowBatteryManager
 * properties. Both are set before a screen is started. Screens are checked as their visible
 * TextViews, one per line, via Start.texts, and icons by the drawable resource they were created
 * from. The widget tests share the id field and BatteryWidget's static fields through placeWidget,
 * update and shown.
 */
package com.telnenor.batteryinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Insets;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import overlay.ElevationOverlay;
import themes.ThemeColors;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow for setting the current, charge counter and time to full that the receiver reads from
     * BatteryManager.
     */
    private final ShadowBatteryManager battery = shadowOf(app.getSystemService(BatteryManager.class));
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
    /**
     * The second placed widget's id, set by placeWidget and read by update and shown.
     */
    private int id;

    private static <T extends Activity> T start(Class<T> screen) {
        // setup() runs the activity through create, start and resume, so its views and receivers
        // exist on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String texts(Activity screen) {
        return Start.texts(screen.findViewById(android.R.id.content));
    }

    private static int image(View view) {
        // Compares icons as R.drawable ids: the shadow records the resource each drawable was
        // loaded from.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast to the registered receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyScreenTakesTheDynamicColourOverlayAndTintsItsStatusBar() {
        for (Activity screen : new Activity[] {start(HomeActivity.class), start(AboutActivity.class)}) {
            int surface = ThemeColors.getColor(screen, R.attr.colorSurface, 0);
            assertEquals(ThemeColors.getColor(screen, android.R.attr.colorBackground, 0), surface);
            // Elevation 6 is passed in pixels (6 dp × density), since compositeOverlay divides by
            // density; the status bar must equal the surface tinted at 6 dp.
            int tinted = new ElevationOverlay(screen).compositeOverlay(surface, 6 * screen.getResources().getDisplayMetrics().density);
            assertEquals(tinted, screen.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void homeShowsTheBattery() {
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1500000);
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2400000);
        battery.setChargeTimeRemaining(5400000);
        // Expected: 120 / 200 = 60 %; 1500000 µA = 1500 mA; 4000 mV × 1.5 A = 6.00 W; 2400000 µAh
        // = 2400 mAh and / 10 / 60 = 4000 mAh; 5400000 ms = 1 h 30 min.
        Start.giveBattery("level=120 scale=200 plugged=2 status=2 health=2 temperature=305 voltage=4000 technology=Li-ion");
        HomeActivity home = start(HomeActivity.class);
        assertEquals("60%\nStatus: charging\nPlugged: USB\nHealth: good\nTemperature: 30.5 °C\nVoltage: 4000 mV\n"
                + "Technology: Li-ion\nCurrent: 1500 mA\nPower: 6.00 W\nCharge: 2400 mAh\nCapacity: 4000 mAh\n"
                + "Full in: 1 h 30 min\n", texts(home));
        // 60 lies in the 50 to 69 band, the 4-bar icon; status 2 is charging, so the status icon
        // is the charging one.
        assertEquals(R.drawable.baseline_battery_4_bar_24, image(home.findViewById(R.id.battery_image)));
        assertEquals(R.drawable.baseline_battery_charging_full_24, image(home.findViewById(R.id.status_image)));
    }

    @Test
    public void plugChangesTheStatusAtOnceAndMissingValuesReadUnknown() {
        // A negative time hides the card, so its text is also missing from texts(home).
        battery.setChargeTimeRemaining(-1);
        // Health 9 reads as unknown. Nothing sets the current or charge counter, so those four
        // lines read unknown.
        Start.giveBattery("level=95 scale=100 status=3 health=9");
        HomeActivity home = start(HomeActivity.class);
        assertEquals("95%\nStatus: discharging\nPlugged: not plugged\nHealth: unknown\nTemperature: 0.0 °C\nVoltage: 0 mV\n"
                + "Technology: unknown\nCurrent: unknown\nPower: unknown\nCharge: unknown\nCapacity: unknown\n", texts(home));
        assertEquals(View.GONE, home.findViewById(R.id.card10).getVisibility());

        // No new battery intent is sent; the status changes and the level stays 95.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertTrue(texts(home).startsWith("95%\nStatus: charging\n"));
        assertEquals(R.drawable.baseline_battery_charging_full_24, image(home.findViewById(R.id.status_image)));
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertTrue(texts(home).startsWith("95%\nStatus: discharging\n"));
        // Off the charger, the status icon falls back to the level's band: 95 is full.
        assertEquals(R.drawable.baseline_battery_full_24, image(home.findViewById(R.id.status_image)));
    }

    @Test
    public void welcomeDialogOnTheFirstLaunchOnly() {
        start(HomeActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome to Battery Info", shadowOf(dialog).getTitle().toString());
        // The click is posted, so the looper is idled before checking the dialog closed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clears the last dialog the shadow recorded. The second launch in the same app must then
        // show none.
        ShadowAlertDialog.reset();
        start(HomeActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adsInitialiseAndEveryBannerLoads() {
        HomeActivity home = start(HomeActivity.class);
        for (int id : new int[] {R.id.adView1, R.id.adView2, R.id.adView3})
            assertNotNull(((AdView) home.findViewById(id)).request);
        assertNotNull(((AdView) start(AboutActivity.class).findViewById(R.id.adView1)).request);
        // The MobileAds stub calls back at once, so the two screens log exactly two lines.
        assertEquals(2, ShadowLog.getLogsForTag("BatteryInfo").stream().filter(log -> log.msg.startsWith("Ads initialised")).count());
    }

    @Test
    public void batteryUsageItemOpensTheSettingsOrLogsTheFailure() {
        HomeActivity home = start(HomeActivity.class);
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.battery_settings)));
        assertEquals("com.android.settings.Settings$PowerUsageSummaryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // From here startActivity throws when no activity resolves the intent. The second tap
        // takes the failure path, which must still return true and log.
        shadowOf(app).checkActivities(true);
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.battery_settings)));
        assertTrue(ShadowLog.getLogsForTag("BatteryInfo").stream().anyMatch(log -> log.msg.startsWith("Failed to open")));
    }

    @Test
    public void aboutItemOpensTheAboutScreen() {
        HomeActivity home = start(HomeActivity.class);
        assertTrue(home.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutScreenIsEdgeToEdgeWithItsVersion() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("7 1.6 release\n", texts(about));
        assertNotEquals(0, about.getWindow().getNavigationBarColor());
        View main = about.findViewById(R.id.main);
        // Insets of 1, 2, 3, 4 for the system bars must come back as the view's left, top, right
        // and bottom padding.
        main.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals("1 2 3 4", main.getPaddingLeft() + " " + main.getPaddingTop() + " " + main.getPaddingRight() + " " + main.getPaddingBottom());
    }

    /** A new process, the battery at 50 % and two widgets placed one after the other; id is the second. */
    private void placeWidget() {
        // Static fields outlive a test, so they are reset here.
        BatteryWidget.batteryLevel = 0;
        BatteryWidget.plugged = false;
        BatteryWidget.drawnIds.clear();
        Start.giveBattery("level=50 scale=100");
        // Each createWidget draws the new widget, so the second one already shows 50 %.
        for (int i = 0; i < 2; i++) id = shadowOf(manager).createWidget(BatteryWidget.class, R.layout.widget_layout);
    }

    private void update() {
        // Calls onUpdate directly for just the second widget, without a widget broadcast.
        new BatteryWidget().onUpdate(app, manager, new int[] {id});
    }

    private String shown() {
        View widget = shadowOf(manager).getViewFor(id);
        return ((TextView) widget.findViewById(R.id.widget_level_text)).getText() + " "
                + image(widget.findViewById(R.id.widget_battery_image));
    }

    /** Takes the next alarm: the refresh. */
    private void assertRefreshIn5Seconds() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Allows 100 ms between scheduling and this check.
        assertEquals(System.currentTimeMillis() + 5000, alarm.triggerAtTime, 100);
        assertTrue(alarm.allowWhileIdle);
        assertEquals(WidgetService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void widgetShowsLevelAndIconRedrawnOnlyOnChangeAndSetsTheNextRefresh() {
        placeWidget();
        assertEquals("50% " + R.drawable.baseline_battery_4_bar_24, shown());
        assertRefreshIn5Seconds();

        ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.widget_level_text)).setText("drawn");
        // The level is still 50, so this update must not redraw; the marker text must survive
        // while the alarm is still set again.
        update();
        assertTrue(shown().startsWith("drawn "));
        assertRefreshIn5Seconds();
    }

    @Test
    public void iconBandsAtTheirEdgesAndWhilePlugged() {
        placeWidget();
        // Each row is level, plugged and expected icon. Being plugged at 101 gives the charging
        // icon instead of the alert one.
        int[][] bands = {{9, 0, R.drawable.baseline_battery_alert_24}, {10, 0, R.drawable.baseline_battery_1_bar_24},
                {94, 0, R.drawable.baseline_battery_6_bar_24}, {95, 0, R.drawable.baseline_battery_full_24},
                {100, 0, R.drawable.baseline_battery_full_24}, {101, 0, R.drawable.baseline_battery_alert_24},
                {101, 1, R.drawable.baseline_battery_charging_full_24}};
        for (int[] band : bands) {
            // Each call replaces the sticky intent that update reads.
            Start.giveBattery("level=" + band[0] + " scale=100 plugged=" + band[1]);
            update();
            assertEquals(band[0] + "% " + band[2], shown());
        }
    }

    @Test
    public void refreshAlarmCountsReleasesItsWakeLockAndUpdatesTheWidget() {
        placeWidget();
        Start.giveBattery("level=70 scale=100");
        // Delivers the refresh alarm's intent straight to WidgetService.
        new WidgetService().onReceive(app, new Intent(app, WidgetService.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, app.getSharedPreferences("PREFS", 0).getInt("value", 0));
        // The wake lock must have been taken once and released by the end.
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shown().startsWith("70% "));
    }

    @Test
    public void removingTheWidgetCancelsTheRefresh() {
        placeWidget();
        new BatteryWidget().onDisabled(app);
        // With the last widget gone, no refresh alarm remains.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void batteryLevelAndPlugForCallers() {
        Start.giveBattery("level=899 scale=1000");
        // 899 / 1000 gives the int 89, truncated, while the static field keeps 89.9.
        assertEquals(89, BatteryWidget.getBatteryLevel(app));
        assertEquals(89.9f, BatteryWidget.batteryLevel, 0.001f);
        Start.giveBattery("technology=none");
        // The new sticky intent has no level or scale, and the level then reads 100.
        assertEquals(100, BatteryWidget.getBatteryLevel(app));

        int[] plugs = {1, 2, 4, 0, 8}; // AC, USB, wireless, none, dock
        for (int i = 0; i < plugs.length; i++) {
            Start.giveBattery("plugged=" + plugs[i]);
            // Only the first three plug values count as plugged.
            assertEquals(i < 3, BatteryWidget.isPlugged(app));
            assertEquals(i < 3, BatteryWidget.plugged);
        }
    }
}
