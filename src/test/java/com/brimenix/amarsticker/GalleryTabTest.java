/*
 * Tests the gallery tab, tab index 4 and a MySticker, using files written into the sticker
 * download directory. With storage granted, the list shows display names newest first. A tap
 * reports the share through the tab's WebView and shares the file, and a pull to refresh picks up
 * a new file. Without the grant, opening the tab first starts FragmentPermission, and the list
 * appears only after the grant and a pause and resume of the main screen.
 */
package com.brimenix.amarsticker;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.brimenix.GetPermision.FragmentPermission;
import com.brimenix.amarsticker.app.AppController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTabTest extends TabTestBase {

    /**
     * Writes a one-byte file and sets its modification time age ms into the past, which is what
     * orders the list. setLastModified must succeed, or the ordering checks would not hold.
     */
    private static File sticker(String name, long age) throws Exception {
        File file = new File(AppController.getStickerDownloadDirectory() + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }

    /**
     * Reads the name each adapter row displays, in adapter order, through the base class helpers.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i), R.id.ColPicname));
        }
        return names;
    }

    @Test
    public void galleryListsNewestFirstSharesAndRefreshes() throws Exception {
        // Storage is granted first, so the tab lists at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The share report carries this account's address URL-encoded: + becomes %2B and @ becomes
        // %40.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann+b@mail.example", "com.google"));
        // The ages are 30, 10 and 20 seconds, so newest first gives Eid Mubarak, Miss You, Good
        // Night.
        sticker("Good_Night.png", 30000);
        File newest = sticker("Eid_Mubarak.jpg", 10000);
        sticker("Miss_You.png", 20000);
        StickerTabActivity main = launch().get();
        main.getTabHost().setCurrentTab(4);
        MySticker tab = (MySticker) main.getCurrentActivity();
        RecyclerView list = tab.findViewById(R.id.recyclerViewGallery);
        // The list fills asynchronously, so the looper runs until all three rows are there.
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 3));
        assertEquals(List.of("Eid Mubarak", "Miss You", "Good Night"), names(list));

        List<String> logs = logs();
        // The share report is loaded into wv1, so the tap waits until that field is set.
        assertTrue(idleUntil(10000, () -> tab.wv1 != null));
        row(list, 0).performClick();
        String report = shadowOf(tab.wv1).getLastLoadedUrl();
        // The report carries the encoded email and ends with the name of the tapped file, the
        // newest one at row 0.
        assertTrue(report.startsWith("https://wap.stickerhost.example/GCMPanel/Response.aspx?email=ann%2Bb%40mail.example&action=share"));
        assertTrue(report.endsWith("&image_title=Eid_Mubarak.jpg"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the alert shares the file, and shared() must then return the newest file.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(newest, shared());
        assertTrue(logs.stream().anyMatch(l -> l.contains("\"Action\":\"share\"") && l.contains("Eid_Mubarak.jpg")));

        // Age 0 makes this file newer than the others, so after the pull it tops the list.
        sticker("Crazy_Eyes.png", 0);
        pull(tab.findViewById(R.id.swipeRefreshLayoutGallery));
        assertEquals(List.of("Crazy Eyes", "Eid Mubarak", "Miss You", "Good Night"), names(list));
    }

    @Test
    public void galleryAsksForStorageFirstThenLists() throws Exception {
        // No storage is granted here, so opening the tab starts the permission screen instead of
        // listing.
        sticker("Thank_You.png", 0);
        ActivityController<StickerTabActivity> main = launch();
        main.get().getTabHost().setCurrentTab(4);
        // peek leaves the intent in place, so follow can take it and start FragmentPermission.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("ReadStorage", ask.getStringExtra("ReadPermission"));
        FragmentPermission permission = follow(main.get(), FragmentPermission.class).get();
        // The permission is granted before the result callback is delivered, and that callback
        // then finishes the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.onRequestPermissionsResult(113, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        // Pausing and resuming the main screen resumes the tab again, after which it lists the
        // file.
        main.pause().resume();
        RecyclerView list = main.get().getCurrentActivity().findViewById(R.id.recyclerViewGallery);
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 1));
        assertEquals(List.of("Thank You"), names(list));
    }
}
