package power;

import android.os.PowerManager;

/**
 * The wake lock WidgetService keeps between runs; null when none is held.
 */
public class WakeLockHolder {
    public static PowerManager.WakeLock wakeLock;
}
