/*
 * Fills HomeActivity's battery views from three broadcasts. A battery-changed intent goes through
 * showBattery, which reads the intent's extras and the BatteryManager's current, charge counter
 * and time to full. Power connected and disconnected only overwrite the activity's stored status.
 * After any of the three, onReceive redraws the status line and status icon from
 * activity.lastStatus and activity.lastLevel, so a plug event reuses the level of the last
 * battery-changed intent. All state lives in the activity's fields, not in the receiver.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import com.telnenor.batteryinfo.HomeActivity;
import com.telnenor.batteryinfo.R;

/**
 * HomeActivity's receiver: a battery change fills the home screen and keeps its level and status;
 * power connected and disconnected change only the status, at once.
 */
public class BatteryStateReceiver extends BroadcastReceiver {
    /**
     * BAND_ENDS[i] is the exclusive upper end of the band drawn with BAND_ICONS[i], so both arrays
     * must keep the same length and order; e.g. level 45 is not below 20 or 30 but is below 50, so
     * it gets index 2, the 3-bar icon.
     */
    private static final int[] BAND_ENDS = {20, 30, 50, 70, 90, 95};
    private static final int[] BAND_ICONS = {R.drawable.baseline_battery_1_bar_24, R.drawable.baseline_battery_2_bar_24,
            R.drawable.baseline_battery_3_bar_24, R.drawable.baseline_battery_4_bar_24,
            R.drawable.baseline_battery_5_bar_24, R.drawable.baseline_battery_6_bar_24};

    private final HomeActivity activity;

    public BatteryStateReceiver(HomeActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A plug event carries no level extras, so it skips showBattery and only sets the status
        // it implies.
        if (Intent.ACTION_POWER_CONNECTED.equals(action)) activity.lastStatus = BatteryManager.BATTERY_STATUS_CHARGING;
        else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) activity.lastStatus = BatteryManager.BATTERY_STATUS_DISCHARGING;
        else showBattery(intent);

        // Runs for every action, so the status text and icon follow a plug event at once.
        show(activity.statusText, R.string.status, name(R.array.status_names, activity.lastStatus));
        activity.statusImage.setImageResource(activity.lastStatus == BatteryManager.BATTERY_STATUS_CHARGING
                ? R.drawable.baseline_battery_charging_full_24 : icon(activity.lastLevel));
    }

    private void showBattery(Intent intent) {
        // Integer division truncates to a whole percent: level 120 on scale 200 gives 60. A
        // missing level reads 0 and a missing scale 100.
        activity.lastLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        activity.lastStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        show(activity.levelText, R.string.level, activity.lastLevel);
        activity.batteryImage.setImageResource(icon(activity.lastLevel));
        // The extra is in tenths of a degree: 305 shows 30.5.
        show(activity.temperatureText, R.string.temperature, intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
        show(activity.voltageText, R.string.voltage, voltage);
        show(activity.technologyText, R.string.technology, technology != null ? technology : activity.getString(R.string.unknown));
        show(activity.healthText, R.string.health, name(R.array.health_names, intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)));
        show(activity.pluggedText, R.string.plugged, name(R.array.plugged_names, intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));

        // Properties a device doesn't give read as Integer.MIN_VALUE (current in µA, charge in µAh).
        BatteryManager manager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        int current = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        int charge = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        boolean hasCurrent = current != Integer.MIN_VALUE;
        boolean hasCharge = charge != Integer.MIN_VALUE;
        // µA to mA, truncated: 1500000 gives 1500.
        show(activity.currentText, R.string.current, value(hasCurrent, R.string.milliamps, current / 1000));
        // mV times µA is nanowatts; the double keeps the product from overflowing int, as 4000 ×
        // 1500000 = 6e9, which gives 6.00 W.
        show(activity.powerText, R.string.power, value(hasCurrent, R.string.watts, voltage * (double) current / 1e9));
        show(activity.chargeStatusText, R.string.charge_status, value(hasCharge, R.string.milliamp_hours, charge / 1000));
        // Charge in µAh / 10 / level % estimates full capacity in mAh: 2400000 / 10 / 60 = 4000.
        // The amount is computed even when unknown, so Math.max keeps a level of 0 from dividing
        // by zero.
        show(activity.capacityText, R.string.capacity, value(hasCharge && activity.lastLevel > 0, R.string.milliamp_hours,
                charge / 10 / Math.max(activity.lastLevel, 1)));

        // The card with the time to full shows only while the device knows that time.
        long time = manager.computeChargeTimeRemaining();
        activity.cardView.setVisibility(time >= 0 ? View.VISIBLE : View.GONE);
        // Milliseconds split into whole hours and leftover minutes: 5400000 gives 1 h and 90 % 60
        // = 30 min.
        if (time >= 0) activity.timeText.setText(activity.getString(R.string.time, time / 3600000, time / 60000 % 60));
    }

    private void show(TextView view, int format, Object value) {
        view.setText(activity.getString(format, value));
    }

    private String value(boolean known, int unit, Object amount) {
        // An unknown value shows only the unknown string, with no unit.
        return known ? activity.getString(unit, amount) : activity.getString(R.string.unknown);
    }

    /** The name of a BatteryManager value; the array's first item for a value past its end. */
    private String name(int names, int value) {
        String[] items = activity.getResources().getStringArray(names);
        // Negative values also fall back to the first item.
        return items[value >= 0 && value < items.length ? value : 0];
    }

    /** The icon for a level, in BatteryWidget.onUpdate's bands. */
    private static int icon(int level) {
        // Level 100 passes every band end and reaches the full icon, as do 95 to 99; only values
        // outside 10 to 100 get the alert icon.
        if (level < 10 || level > 100) return R.drawable.baseline_battery_alert_24;
        for (int i = 0; i < BAND_ENDS.length; i++) if (level < BAND_ENDS[i]) return BAND_ICONS[i];
        return R.drawable.baseline_battery_full_24;
    }
}
