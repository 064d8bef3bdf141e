/*
 * Keeps at most one static wake lock: acquire releases any earlier lock before creating and
 * acquiring a new one, and release frees the current lock and clears the field.
 */
package com.brimenix.amarsticker;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;
    @SuppressWarnings("deprecation")
    public static void acquire(Context ctx) {
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        // The flags keep the screen fully on, turn it on when the lock is acquired, and leave it
        // on briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) wakeLock.release(); wakeLock = null;
    }
}
