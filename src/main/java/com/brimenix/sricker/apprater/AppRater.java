/*
 * Keeps a launch count and the first-launch time in the private apprater preferences, and app_load
 * shows a three-button dialog once both thresholds are met. Rate and No thanks each store a flag
 * that makes every later app_load return at once. Later only closes the dialog, so the counters
 * still pass and the next launch asks again.
 */
package com.brimenix.sricker.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Asks for a rating from the 5th launch on, once 3 days have passed since the first launch, until
 * the user rates or declines.
 */
public class AppRater
{
    private static final String PREFS_NAME = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DATE_FIRST_LAUNCH = "date_firstlaunch";
    private static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final long DAYS_UNTIL_PROMPT = 3;

    public static void app_load(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }
        // The count goes up before it is stored, so on the fifth call launchCount is 5 and the
        // count threshold holds.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(DATE_FIRST_LAUNCH, 0);
        // Zero means no first launch has been stored, so this call records the current time; later
        // calls keep that time.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        // Both values are stored on every call that gets past the flag, even when no dialog
        // follows.
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).putLong(DATE_FIRST_LAUNCH, firstLaunch).commit();

        // The product is computed as a long because its first factor is a long: 3 days gives
        // 259200000 ms.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            new AlertDialog.Builder(context)
                    .setTitle("Rate " + ApplicationRatingInfo.createApplicationInfo(context).getApplicationName())
                    .setPositiveButton("Rate", (dialog, which) -> {
                        // The flag is stored before the store view starts, so the prompt stays off
                        // whatever that start does.
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, new GoogleMarket().getMarketURI(context)));
                    })
                    .setNeutralButton("Later", null)
                    .setNegativeButton("No thanks", (dialog, which) -> prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit())
                    .show();
        }
    }
}
