/*
 * Calls the helpers the screens rely on, each one directly: JSON parsers that fill static holders,
 * phone-number, email and length checks, sticker folder set-up, preferences and connectivity,
 * dialogs, background detection, wake locks, a broadcast, rating info, a success-log POST and list
 * adapters binding their rows. The holders and preferences are static or app-wide, so a test
 * empties the holders whose sizes it checks. Network calls are checked against AppHost's request
 * record: before holds the record's size when a test starts, and sent(before, ...) looks for a
 * matching line after it.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brimenix.amarsticker.ThemeStickerView.utils.CommonUtils;
import com.brimenix.sricker.apprater.ApplicationRatingInfo;
import com.brimenix.sricker.customadapter.CustomTabListAdapter;
import com.brimenix.sricker.customadapter.SelfiStickerAdapter;
import com.brimenix.sricker.customadapter.SelfiThemeStickerAdopter;
import com.brimenix.sricker.customadapter.ThemeListAdapter;
import com.brimenix.sricker.holder.*;
import com.brimenix.sricker.model.*;
import com.brimenix.sricker.netactivity.ServerSideActivity;
import com.brimenix.sricker.parser.*;
import com.brimenix.sricker.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The library calls the screens rest on, each called on its own as its callers call it. */
public class LibraryTest extends AppHost {
    /**
     * Parsers join the physical file name to this base and add an extension: sticker 2 becomes
     * FILE + "2.png" or FILE + "2.gif".
     */
    static final String FILE = "http://wap.content-portal.example/CMS/content/graphics/Stickers/D320x240/f";
    /**
     * The Robolectric application, passed to every helper as its context.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one sticker JSON object whose code, title, file name and like count all carry i, with
     * the given preview URL. The preview's extension is what the new-list parser takes as the file
     * type.
     */
    static String sticker(int i, String preview) {
        return "{\"GraphicsCode\":\"A" + i + "\",\"ContentTitle\":\"T" + i + "\",\"ContentType\":\"Sticker\",\"PhysicalFileName\":\"f" + i
                + "\",\"PreviewURL\":\"" + preview + "\",\"ChargeType\":\"Paid\",\"Like\":\"" + i + "\"}";
    }

    @Test
    public void parsersFillTheirHoldersAndRefuseAnEmptyReply() throws Exception {
        // Two stickers, the first with a PNG preview and the second with a GIF one.
        String reply = "{\"stickers\":[" + sticker(1, "a.png") + "," + sticker(2, "b.gif") + "]}";
        // The holders are static and outlive a test, so they are emptied before their contents are
        // checked.
        AllFreeList.removeFreeList();
        AllNewList.removeNewList();
        // Both parsers read the same reply into their own holders.
        assertTrue(FreeListParser.connect(app, reply) && NewListParser.connect(app, reply));
        // The free list gives sticker 2 a .png file even though its preview is a GIF; the new list
        // takes the preview's extension (2.gif).
        assertEquals(FILE + "2.png", AllFreeList.getFreeList(1).getPhysicalFile());
        assertEquals(FILE + "1.png", AllNewList.getNewList(0).getPhysicalFile());
        assertEquals(FILE + "2.gif", AllNewList.getNewList(1).getPhysicalFile());
        assertEquals("2", AllNewList.getNewList(1).getLike());
        // The ad reply is a bare JSON array, not wrapped in a stickers object.
        assertTrue(AdplayListParser.connect(app, "[{\"AppID\":\"1\",\"URL\":\"u1\",\"BannaerImg\":\"i1\"},"
                + "{\"AppID\":\"2\",\"URL\":\"u2\",\"BannaerImg\":\"i2\"}]"));
        assertEquals("u2", AllAdPlayList.adplayListModels.get(1).getURL());
        assertTrue(ThemeListParser.connect(app, "{\"stickers\":[{\"CategoryCode\":\"C1\",\"CategoryImage\":\"c.png\",\"CategoryTitle\":\"Love\"}]}"));

        // Every call returns false, so nothing short-circuits and all six parsers see the empty
        // reply.
        assertFalse(FreeListParser.connect(app, "") || NewListParser.connect(app, "") || TopListParser.connect(app, "")
                || ThemeDetailListParser.connect(app, "") || ThemeListParser.connect(app, "") || AdplayListParser.connect(app, ""));
        // After the empty replies the free list still holds its two entries, but the theme and ad
        // lists filled above read as empty.
        assertEquals(2, AllFreeList.getAllFreeList().size());
        assertEquals(0, AllThemeList.getAllThemeList().size() + AllAdPlayList.adplayListModels.size());
    }

    @Test
    public void msisdnEmailAndLengthChecks() {
        // Returns 1 for the 11-digit form and 2 for the 13-digit form starting with 880. It
        // returns 0 for a wrong length, a wrong prefix, a non-digit or an empty string.
        Utilities u = new Utilities();
        assertEquals(1, u.msisdnVerification("01712345678"));
        assertEquals(2, u.msisdnVerification("8801712345678"));
        for (String no : new String[]{"88017123456", "9901712345678", "880171234567", "88017123456789", "0171234567", "017123456a8", ""}) {
            assertEquals(no, 0, u.msisdnVerification(no));
        }
        // Rejects null, a missing @, a domain without a dot, a trailing dot and a one-letter last
        // label.
        assertTrue(WebUtil.isValidEmailAddress("a@b.com"));
        for (String no : new String[]{null, "ab.com", "a@bcom", "a@b.com.", "a@b.c"}) {
            assertFalse(no, WebUtil.isValidEmailAddress(no));
        }
        // Stricter than the check above: it accepts an underscore and a multi-part domain, but
        // rejects an upper-case letter, a leading digit, a one-letter domain name and a one-letter
        // last label.
        assertTrue(WebUtil.validateEmail("ab_c@mail.co.uk"));
        for (String no : new String[]{"Abc@mail.com", "1a@mail.com", "a@m.com", "a@mail.c"}) {
            assertFalse(no, WebUtil.validateEmail(no));
        }
        // The four cases fit a count of one per non-ASCII character and a half per ASCII one,
        // rounded up: "abc" gives 1.5, so 2, and "অআa" gives 2.5, so 3.
        assertEquals(0, CommonUtils.calculateLength(""));
        assertEquals(1, CommonUtils.calculateLength("a"));
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(3, CommonUtils.calculateLength("অআa"));
    }

    @Test
    public void createFolderEmptiesAnExistingStickerFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "sticker_demo");
        new File(dir, "full").mkdirs();
        new File(dir, "full/x.png").createNewFile();
        new File(dir, "a.png").createNewFile();
        new File(dir, "empty").mkdir();
        // Only the subfolder that holds a file survives in the listing; the loose a.png and the
        // empty subfolder are removed.
        new Utilities().createFolder();
        assertArrayEquals(new String[]{"full"}, dir.list());
    }

    @Test
    public void preferencesDefaultsStaleRegistrationAndOnline() {
        // An unset address reads as empty. The values read below before any are set are the
        // defaults: login "false", push item "1", photo and shake on, and first-time and logged-in
        // off.
        assertEquals("", SharedPreferencesHelper.getMailAddress(app));
        SharedPreferencesHelper.setMailAddress(app, "ann@mail.example");
        SharedPreferencesHelper.setSelectedUserid(app, "u7");
        assertEquals("ann@mail.example", SharedPreferencesHelper.getMailAddress(app));
        assertEquals("u7", SharedPreferencesHelper.getSelectedUserid(app));
        assertEquals("false", SharedPreferencesHelper.getSelectedLogin(app));
        assertEquals("1", SharedPreferencesHelper.getPushITem(app));
        assertTrue(SharedPreferencesHelper.isPhotoEnabled(app) && SharedPreferencesHelper.isShakeEnabled(app));
        assertFalse(SharedPreferencesHelper.getFirstTime(app) || SharedPreferencesHelper.isLoggedIn(app));
        SharedPreferencesHelper.setSelectedUSERNAME(app, "bob");
        // Both flags read "true" here, though only the user name has been set.
        assertEquals("true", SharedPreferencesHelper.getSelectedFBOREMAIL(app));
        assertEquals("true", SharedPreferencesHelper.getSelectedVibration(app));

        assertEquals("", SharedPreferencesHelper.getRegistrationId(app));
        SharedPreferencesHelper.storeRegistrationId(app, "reg1");
        assertEquals("reg1", SharedPreferencesHelper.getRegistrationId(app));
        // Raising the installed versionCode makes the stored id read as empty, so an id counts
        // only for the version that stored it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode++;
        assertEquals("", SharedPreferencesHelper.getRegistrationId(app));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting already counts as online; a disconnected one, or none
        // at all, does not.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(SharedPreferencesHelper.isOnline(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(SharedPreferencesHelper.isOnline(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(SharedPreferencesHelper.isOnline(app));
    }

    @Test
    public void alertAndBusyDialogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With true the alert gets Yes and No buttons.
        new AlertDialogManager().showAlertDialog(activity, "Title", "Text", true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(alert).getTitle().toString());
        assertEquals("Yes", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // With null passed, the alert still has a positive button, but it is GONE.
        new AlertDialogManager().showAlertMessage(activity, "Title", "Exit?", null);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit?", shadowOf(alert).getMessage().toString());
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());

        // false makes the busy dialog non-cancelable; its text goes into busytextview.
        BusyDialog busy = new BusyDialog(activity, false, "Loading");
        busy.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Loading", ((TextView) shown.findViewById(R.id.busytextview)).getText().toString());
        assertFalse(shadowOf(shown).isCancelable());
        busy.dismis();
        assertFalse(shown.isShowing());
        // Takes the same arguments; passing true makes this one cancelable.
        new BusyDialogTheme(activity, true, "Wait").show();
        shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing() && shadowOf(shown).isCancelable());
        assertEquals("Wait", ((TextView) shown.findViewById(R.id.busytextview)).getText().toString());
    }

    @Test
    public void backgroundCheckWakeLockBroadcastAndRatingInfo() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[]{app.getPackageName()};
        // The importance of the process listing this package decides the answer: foreground means
        // not in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        assertFalse(AppsBackgroundCheck.isAppIsInBackground(app));
        // The same object is changed in place; the check reads it again.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        assertTrue(AppsBackgroundCheck.isAppIsInBackground(app));

        WakeLocker.acquire(app);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        // A second acquire leaves the first lock released and holds the new one.
        WakeLocker.acquire(app);
        PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
        assertTrue(!first.isHeld() && second.isHeld());
        WakeLocker.release();
        // The extra release, made when nothing new is held, passes without an error.
        WakeLocker.release();
        assertFalse(second.isHeld());

        // Sends one broadcast whose action and message extra are read back from the newest intent
        // sent.
        CommonUtilities.displayMessage(app, "hello");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, last.getAction());
        assertEquals("hello", last.getStringExtra(CommonUtilities.EXTRA_MESSAGE));

        ApplicationRatingInfo info = ApplicationRatingInfo.createApplicationInfo(app);
        assertEquals("Amar Sticker", info.getApplicationName());
        assertEquals("1.0", info.getApplicationVersionName());
    }

    @Test
    public void successLogIsPostedToTheLogServer() throws Exception {
        int before = requests().size();
        new ServerSideActivity().httpServerPostSuccessLog("share", "a@b.com", "8801712345678", "AS1012", "Maker", "Model",
                "720x1280", "", "10.0.0.2", "ANDROID", "STCKR_GGL_AND_APP", "1");
        // The body is form-encoded in argument order: the @ becomes %40, and the empty APN is sent
        // as APN=.
        assertTrue(sent(before, "POST http://www.sticker-vendor.example/sticker_app_server/user_success_log_stickerapp.php "
                + "Action=share&MailAddress=a%40b.com&MSISDN=8801712345678&ContentCode=AS1012&HS_MANUFACTURER=Maker&HS_MODEL=Model"
                + "&HS_DIM=720x1280&APN=&IP=10.0.0.2&OS=ANDROID&Source=STCKR_GGL_AND_APP&successPayStatus=1") > 0);
    }

    @Test
    public void rowsBindTheirBranches() throws Exception {
        int before = requests().size();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        AllThemeList.removeThemeList();
        // Two themes, a GIF image and then a PNG one.
        for (String image : new String[]{"fest.gif", "love.png"}) {
            ThemeListModel theme = new ThemeListModel();
            theme.setCategoryImage(image);
            theme.setCategoryTitle(image);
            AllThemeList.setThemeList(theme);
        }
        ThemeListAdapter themes = new ThemeListAdapter(activity);
        // A GIF category image shows the first image view and hides the second.
        View row = themes.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.thenetitleimageView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.thenetitleimageView1).getVisibility());
        // The row is passed back for reuse, and the PNG theme flips both views, so a recycled row
        // is re-bound both ways.
        row = themes.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.thenetitleimageView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.thenetitleimageView1).getVisibility());

        // a sticker with no like count yet, liked while the number is unknown ("ERROR")
        String mno = StickerTabActivity.resultMno;
        // resultMno is static; it is set to "ERROR" for this click and restored in finally so that
        // later tests see the earlier value.
        StickerTabActivity.resultMno = "ERROR";
        try {
            TopListModel top = new TopListModel();
            top.setGraphicsCode("AS9999");
            top.setContentTitle("No_Likes");
            top.setChargeType("Free");
            top.setLike("");
            AllTopList.removeTopList();
            AllTopList.setTopList(top);
            CustomTabListAdapter tops = new CustomTabListAdapter(activity);
            row = tops.getView(0, null, parent);
            // With no like count, the click shows 1 at once; the like is then posted, and
            // asyncCheck turns true when that has finished.
            row.findViewById(R.id.linear_).performClick();
            assertEquals("1", ((TextView) row.findViewById(R.id.top_like_counter)).getText().toString());
            assertTrue(idleUntil(5000, () -> tops.asyncCheck));
            // While the number is unknown, the like is posted with an empty MSISDN and an empty
            // IMEI.
            assertTrue(sent(before, "POST http://203.0.113.10/serviceapi/api/amarsticker/LikeUrl?contentCode= MSISDN=&ContentCode=AS9999&IMEI=") > 0);
        } finally {
            StickerTabActivity.resultMno = mno;
        }

        // the two selfie adapters encode the spaces of an image URL
        selfiStickerList sticker = new selfiStickerList();
        // The trailing space is dropped and the inner space is sent as %20.
        sticker.setPreviewUrlTransperrent("http://203.0.113.10/CMS/Assets/Images/AS/Transparent/my cat.png ");
        AllselfiStickerList.removeSelfiStickerList();
        AllselfiStickerList.setSelfiStickerList(sticker);
        new SelfiStickerAdapter(activity).getView(0, null, parent);
        SelfiThemeListModel category = new SelfiThemeListModel();
        category.setImageUrl("http://203.0.113.10/CMS/Assets/Images/AS/Selfie/big dog.png");
        AllSelfiThemeListModel.removeSelfiThemeListModel();
        AllSelfiThemeListModel.setSelfiThemeListModel(category);
        new SelfiThemeStickerAdopter(activity).getView(0, null, parent);
        // Both image loads arrive after getView returns, so the test waits up to 5 s for the two
        // GETs.
        assertTrue(idleUntil(5000, () -> sent(before, "GET http://203.0.113.10/CMS/Assets/Images/AS/Transparent/my%20cat.png") > 0
                && sent(before, "GET http://203.0.113.10/CMS/Assets/Images/AS/Selfie/big%20dog.png") > 0));
    }
}
