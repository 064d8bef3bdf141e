/*
 * Drives the main tab screen through AppHost's launch and idle helpers. The tests cover start-up
 * with no network, a push message choosing the first tab, swipes and the tab step methods, back on
 * every tab, the invite share, the rotating ad banner, the update prompt and the install and token
 * logs. The ad timer task and its static index are reached with ReflectionHelpers. Requests are
 * checked either through AppHost's record or through a RequestQueue listener that keeps each
 * queued Volley request.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.sricker.holder.AllAdPlayTextList;
import com.brimenix.sricker.model.AdplayTextListModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the main screen does (offline start, swipes, back, invite, ad banner, update prompt, start-up logs) and the rules they rest on. */
public class MainScreenTest extends AppHost {

    @Test
    public void offlineStartShowsTheErrorAndNoTabs() {
        // Set before launch, so the start-up connectivity check finds no active network at all.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StickerTabActivity main = launch().get();
        assertEquals("Please Connect With Internet(Recommended Mobile internet)",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // When offline, no tabs are added.
        assertEquals(0, main.getTabHost().getTabWidget().getTabCount());
    }

    @Test
    public void topPushMessageStartsOnTheTopTab() {
        // pushMessage is static; it is reset in finally so other launches start normally.
        AppConstant.pushMessage = "topActivity";
        try {
            assertEquals(3, launch().get().getTabHost().getCurrentTab());
        } finally {
            AppConstant.pushMessage = "";
        }
    }

    @Test
    public void swipesMoveBetweenTabsButNotOnSelfie() {
        StickerTabActivity main = launch().get();
        TabHost tabs = main.getTabHost();
        swipe(main, 10, 309); // 299 px right and 249 px left fall short
        swipe(main, 300, 51);
        assertEquals(0, tabs.getCurrentTab());
        // Exactly 300 px to the right steps forward one tab, and exactly 250 px to the left steps
        // back one.
        swipe(main, 10, 310);
        assertEquals(1, tabs.getCurrentTab());
        swipe(main, 300, 50);
        assertEquals(0, tabs.getCurrentTab());
        // From tab 0, three forward swipes and one back swipe must leave tab 2.
        swipe(main, 10, 310);
        swipe(main, 10, 310);
        swipe(main, 10, 310);
        swipe(main, 300, 50);
        assertEquals(2, tabs.getCurrentTab());
    }

    /**
     * A down, one midway move and an up, all at y 20 and 10 ms apart; only x changes, so the
     * distance is to minus from.
     */
    private static void swipe(StickerTabActivity main, float from, float to) {
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 20, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (from + to) / 2, 20, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 20, 0));
    }

    @Test
    public void tabStepsWrapBetweenTopAndNewAndLeaveGallery() {
        StickerTabActivity main = launch().get();
        TabHost tabs = main.getTabHost();
        // Stepping back from tab 0 wraps to 3 and stepping forward from 3 wraps to 0; stepping
        // forward from tab 4 also goes to 0.
        main.tabDecrement();
        assertEquals(3, tabs.getCurrentTab());
        main.tabIncrement();
        assertEquals(0, tabs.getCurrentTab());
        tabs.setCurrentTab(4);
        main.tabIncrement();
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void backOnEachTabAsksStayOrExit() {
        StickerTabActivity main = launch().get();
        TabHost tabs = main.getTabHost();
        // Tabs 0 to 3 share a list dialog with Stay and Exit, while tab 4 shows its own alert with
        // an Exit button.
        for (int tab = 0; tab < 5; tab++) {
            tabs.setCurrentTab(tab);
            pressBack(main);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Do you want to exit?", shadowOf(prompt).getTitle());
            if (tab < 4) {
                assertArrayEquals(new CharSequence[]{"Stay", "Exit"}, shadowOf(prompt).getItems());
                // Item 0 is Stay.
                shadowOf(prompt).clickOnItem(0);
            } else { // Gallery's own exit alert
                assertEquals("Exit", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText());
                prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                idle(100); // the dialog posts its clicks
            }
            // Staying must leave both the main screen and the tab's own activity unfinished, and
            // the same tab selected.
            assertFalse(main.isFinishing() || main.getCurrentActivity().isFinishing());
            assertEquals(tab, tabs.getCurrentTab());
        }
        pressBack(main);
        AlertDialog galleryExit = ShadowAlertDialog.getLatestAlertDialog();
        // Exit on the tab 4 alert ends the app with status 0, as exitOf reports it.
        assertEquals("exit 0", exitOf(() -> {
            galleryExit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);
        }));
        tabs.setCurrentTab(0);
        pressBack(main);
        // Item 1, Exit, on the list dialog also exits with status 0 and finishes the main screen.
        assertEquals("exit 0", exitOf(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)));
        assertTrue(main.isFinishing());
    }

    /** Back as the platform delivers it once the tab is drawn: down and up on the main window, whose focus is in the tab's screen. */
    private static void pressBack(StickerTabActivity main) {
        idle(100);
        View window = main.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void inviteFriendSharesTheAppLink() {
        StickerTabActivity main = launch().get();
        main.findViewById(R.id.inviteFriend).performClick();
        // The click starts a chooser that wraps a plain-text SEND intent.
        Intent chooser = shadowOf((Activity) main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the shared text is compared.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("get it for FREE: http://goo.gl/qK7HRw"));
    }

    @Test
    public void adBannerRotatesOpensItsLinkAndCloses() {
        StickerTabActivity main = launch().get();
        View bar = main.findViewById(R.id.adplay_linear);
        TextView ad = main.findViewById(R.id.adplay_banner_ad);
        assertEquals(View.GONE, bar.getVisibility());
        // The bar starts hidden and shows once ad texts have arrived, within 10 s.
        assertTrue(idleUntil(10000, () -> bar.getVisibility() == View.VISIBLE));
        // Marks when the first text appeared, so the next rotation can be checked to come more
        // than 4.5 s later.
        long shown = System.currentTimeMillis();
        Animation first = ad.getAnimation();
        assertEquals("Get 50 new stickers this week", AllAdPlayTextList.getAllAdplayTextList().get(0).getTitle());
        String link = null;
        // Finds the link of the text now on the banner, so the click can be checked against it.
        for (AdplayTextListModel text : AllAdPlayTextList.getAllAdplayTextList()) {
            link = text.getTitle().contentEquals(ad.getText()) ? text.getNavurl() : link;
        }
        ad.performClick();
        assertEquals(link, shadowOf((Activity) main).getNextStartedActivity().getDataString());
        // A new animation object marks the next rotation step.
        assertTrue(idleUntil(6000, () -> ad.getAnimation() != first));
        assertTrue(System.currentTimeMillis() - shown > 4500);
        // Close hides the bar and stops the rotation: 5.5 s later the animation is still the same
        // object.
        main.findViewById(R.id.close).performClick();
        Animation last = ad.getAnimation();
        idle(5500);
        assertEquals(View.GONE, bar.getVisibility());
        assertSame(last, ad.getAnimation());

        // a main screen that is destroyed stops its rotation too
        ActivityController<StickerTabActivity> again = launch();
        TextView againAd = again.get().findViewById(R.id.adplay_banner_ad);
        assertTrue(idleUntil(10000, () -> againAd.getAnimation() != null));
        // Destroying the screen through its controller stops its rotation as well.
        again.pause().stop().destroy();
        Animation left = againAd.getAnimation();
        idle(5500);
        assertSame(left, againAd.getAnimation());
    }

    @Test
    public void adRotationWrapsAndHidesWithoutTexts() {
        StickerTabActivity main = launch().get();
        // The task exists only after the start-up server work; it is taken and its timer stopped,
        // so each tick runs only when the test calls it.
        assertTrue(idleUntil(10000, () -> ReflectionHelpers.getField(main, "adplayTimerTask") != null));
        TimerTask tick = ReflectionHelpers.getField(main, "adplayTimerTask");
        main.stopTimer();
        TextView ad = main.findViewById(R.id.adplay_banner_ad);
        List<AdplayTextListModel> texts = AllAdPlayTextList.getAllAdplayTextList();
        // countIndex is static; starting it at 2 makes the ticks show texts 2, 0 and 1, so the
        // index wraps to 0 after text 2.
        ReflectionHelpers.setStaticField(StickerTabActivity.class, "countIndex", 2);
        tick.run();
        assertEquals(texts.get(2).getTitle(), ad.getText().toString());
        tick.run();
        assertEquals(texts.get(0).getTitle(), ad.getText().toString());
        tick.run();
        assertEquals(texts.get(1).getTitle(), ad.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adplay_linear).getVisibility());
        AllAdPlayTextList.removeAdplayTextList();
        // With the text list emptied, a tick hides the bar.
        tick.run();
        assertEquals(View.GONE, main.findViewById(R.id.adplay_linear).getVisibility());
    }

    @Test
    public void updatePromptShowsTheReasonOpensTheMarketAndLogs() {
        StickerTabActivity main = launch().get();
        assertTrue(idleUntil(10000, () -> ReflectionHelpers.getField(main, "adplayTimerTask") != null)); // its server task is done
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("New stickers and faster loading. Please update.",
                ((TextView) prompt.findViewById(R.id.update_text)).getText().toString());
        // Update closes the prompt and opens the market details page for this package.
        prompt.findViewById(R.id.update_app).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=com.brimenix.amarsticker", shadowOf((Activity) main).getNextStartedActivity().getDataString());
        // The first UpdateLog entry is the log URL, carrying the email, MNO, app name and version.
        String log = ShadowLog.getLogsForTag("UpdateLog").get(0).msg;
        assertTrue(log.startsWith("http://updates.example/appbuddy/All_AppUpdateLog.php?Email="));
        assertTrue(log.contains("&MNO=8801700000001&AppName=stk&AppVersion=3.0"));
    }

    @Test
    public void updatePromptOnlyForAnotherVersionAndTheCrossClosesIt() {
        StickerTabActivity main = launch().get();
        assertTrue(idleUntil(10000, () -> ReflectionHelpers.getField(main, "adplayTimerTask") != null)); // its server task is done
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The cross closes the prompt without starting any activity.
        prompt.findViewById(R.id.imageView1).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf((Activity) main).getNextStartedActivity());
        main.stopTimer();
        // the app is version 1.0: the same text (spaces aside) or none shows nothing
        for (String server : new String[]{"", " 1.0\n"}) {
            StickerTabActivity.UpdateString = server;
            // Calling onPostExecute directly replays the end of the server task with each
            // UpdateString; stopTimer after each call leaves no banner timer running.
            main.new serverAccessAsynTask().onPostExecute(null);
            main.stopTimer();
        }
        // No new dialog was shown, so the latest is still the first prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void installLogOncePerInstallAndTokenOnlyWhenStored() {
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        // Records every request placed on the app's Volley queue, including those the screen makes
        // by itself.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        });
        launch();
        idle(4000); // the token is looked up 3 s after the start, and once more 5 s later
        // One install log after the first start, and no SaveToken request while no token is
        // stored.
        assertEquals(1, installLogs());
        assertFalse(sent(queued).contains("SaveToken"));
        // Storing a token under AmarStickerPref lets the next lookup send it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AmarStickerPref", Context.MODE_PRIVATE).edit().putString("token", "t-42").commit();
        assertTrue(idleUntil(6000, () -> sent(queued).contains("\"Token\":\"t-42\"")));
        launch();
        // A second launch sends SaveToken again: splitting on its path gives 3 pieces for 2 sends,
        // and no new install log appears.
        assertTrue(idleUntil(6000, () -> sent(queued).split("TokenManage/SaveToken").length == 3));
        assertEquals(1, installLogs());
    }

    /** The install log goes to an https host; it fails here, and its error line counts the sends. */
    private static long installLogs() {
        return ShadowLog.getLogsForTag("SuccessLog").stream().filter(log -> log.msg.contains("NoConnectionError")).count();
    }

    /**
     * Joins each queued request as its URL, a space and its body, one per line, so tests can
     * search the text; an AuthFailureError from getBody is rethrown unchecked.
     */
    private static String sent(List<Request<?>> queued) {
        StringBuilder all = new StringBuilder();
        for (Request<?> request : queued) {
            try {
                byte[] body = request.getBody(); // none for the tabs' GET loads
                all.append(request.getUrl()).append(' ').append(body == null ? "" : new String(body)).append('\n');
            } catch (AuthFailureError e) {
                throw new IllegalStateException(e);
            }
        }
        return all.toString();
    }
}
