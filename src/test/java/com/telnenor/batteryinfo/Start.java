/*
 * Helpers for the tests, plus a start test that launches the app's launcher screen on a battery
 * described by system properties and prints what the screen shows. giveBattery stands in for the
 * device's battery broadcast. texts flattens a view tree into the lines a user would see. start
 * sets defaults, overrides them from -D properties, sets up the BatteryManager shadow, builds the
 * launch activity and prints its decor view.
 */
package com.telnenor.batteryinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start in Robolectric, on the battery given by -D properties (README.md). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Gives the battery as the device does: a sticky ACTION_BATTERY_CHANGED with these extras ("level=50 scale=100"). */
    static void giveBattery(String extras) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        for (String extra : extras.split(" ")) {
            String[] nameAndValue = extra.split("=");
            // Each item must be name=value. Whole numbers, including negative ones, go in as int
            // extras because the receiver reads them with getIntExtra; anything else is a string,
            // like technology.
            if (nameAndValue[1].matches("-?\\d+")) battery.putExtra(nameAndValue[0], Integer.parseInt(nameAndValue[1]));
            else battery.putExtra(nameAndValue[0], nameAndValue[1]);
        }
        // Sticky, so receivers registered later still get it. A new call replaces the previous
        // intent, so extras left out are dropped.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    /** The texts a view shows, a line each. */
    static String texts(View view) {
        // isShown is false for views inside a hidden parent too, so a GONE card drops all its
        // lines.
        if (view instanceof TextView && view.isShown()) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        // The instanceof test ends the loop at once for views that are not groups, which add
        // nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String extras = "level=85 scale=100 status=3 health=2 temperature=305 voltage=4200 technology=Li-ion";
        for (String name : "level scale plugged status health temperature voltage technology".split(" "))
            if (System.getProperty(name) != null) extras += " " + name + "=" + System.getProperty(name);
        giveBattery(extras);
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // An absent property becomes Integer.MIN_VALUE, which the receiver shows as unknown; an
        // absent timeToFull gives -1, which hides the card.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, Integer.getInteger("current", Integer.MIN_VALUE));
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, Integer.getInteger("charge", Integer.MIN_VALUE));
        shadowOf(battery).setChargeTimeRemaining(Long.getLong("timeToFull", -1));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen is whatever the manifest marks as launcher, built with the launch intent.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // The decor view also holds the action bar, so its title is printed too.
        System.out.print(texts(screen.getWindow().getDecorView()));
    }
}
