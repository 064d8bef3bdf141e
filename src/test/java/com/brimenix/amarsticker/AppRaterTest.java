/*
 * Tests AppRater through Robolectric's shared preferences. Launches are counted either by the full
 * app start from AppHost or by direct app_load calls. Elapsed days are faked by moving the stored
 * first-launch time back. The prompt is found among the shown dialogs by its title. The tests
 * check the fifth-launch and third-day thresholds, that Rate opens the store link, that Later
 * keeps asking, and that Rate or No thanks stop it.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateUtils;

import com.brimenix.sricker.apprater.AppRater;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The app rating prompt and the launches and days it waits for. */
public class AppRaterTest extends AppHost {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    /** The host's clock moves on: the first launch is so many days further back. */
    static void daysPass(double days) {
        // Moving the stored time back has the same effect as the clock moving forward: daysPass(3)
        // subtracts 259200000 ms. The (long) cast drops any fraction of a millisecond.
        prefs().edit().putLong("date_firstlaunch", prefs().getLong("date_firstlaunch", 0) - (long) (days * DateUtils.DAY_IN_MILLIS)).commit();
    }

    static AlertDialog prompt() {
        // Only a showing AlertDialog titled with the app name counts, so closed prompts and other
        // dialogs raised by the launched screens are ignored.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof AlertDialog
                && "Rate Amar Sticker".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).findFirst().orElse(null);
    }

    static void answer(int button) {
        assertNotNull(prompt());
        // Idling the main looper runs what the click posted, so the button's listener and the
        // dismissal have taken effect before the test goes on.
        prompt().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fifthLaunchThreeDaysOnAsksAndRateOpensTheMarket() {
        // Four full app starts give counts 1 to 4; these are below the count threshold, so no
        // prompt can have shown yet.
        for (int i = 0; i < 4; i++) {
            launch();
        }
        daysPass(3);
        assertNull(prompt());
        launch();
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent market;
        // Skips the activities the launches started until it reaches the first one with
        // ACTION_VIEW, which is the store intent from Rate.
        while (!Intent.ACTION_VIEW.equals((market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getAction())) {
        }
        assertEquals("market://details?id=com.brimenix.amarsticker", market.getDataString());
        // Rate stored the flag, so a sixth launch shows nothing.
        launch();
        assertNull(prompt());
    }

    @Test
    public void asksFromTheFifthLaunchAndThirdDayUntilNoThanks() {
        // A bare Activity serves as the context, so app_load runs without starting the app's
        // screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            AppRater.app_load(activity);
        }
        daysPass(3);
        AppRater.app_load(activity);
        // Count 4 after three days: the count threshold still blocks the prompt.
        assertNull(prompt());
        // Count 5 shows the prompt, and Later only closes it.
        AppRater.app_load(activity);
        answer(AlertDialog.BUTTON_NEUTRAL);
        // Clearing the preferences resets both the count and the first-launch time for a second
        // run.
        prefs().edit().clear().commit();
        for (int i = 0; i < 5; i++) {
            AppRater.app_load(activity);
        }
        // After five launches and 2.9 days, the sixth launch passes the count threshold but not
        // the time threshold.
        daysPass(2.9);
        AppRater.app_load(activity);
        assertNull(prompt());
        // Another 0.1 day reaches three days, so the prompt shows.
        daysPass(0.1);
        AppRater.app_load(activity);
        answer(AlertDialog.BUTTON_NEUTRAL);
        // Later stored no flag, so the next launch asks again; No thanks then stops the prompt for
        // good.
        AppRater.app_load(activity);
        answer(AlertDialog.BUTTON_NEGATIVE);
        AppRater.app_load(activity);
        assertNull(prompt());
    }
}
