/*
 * Tests the two push entry points: the notification handler, which downloads and shares a sticker,
 * and the old push activity, which reports the launch and queues a download. DownloadManager runs
 * as a Robolectric shadow. finishDownload plays the host's part: it fills the destination, marks
 * the request successful and broadcasts completion, then checks that a chooser shares that file.
 * LegacyRequest places public-folder downloads the way a device would, so the saved path can be
 * compared with the app's sticker folder.
 */
package com.brimenix.amarsticker;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.brimenix.amarsticker.app.AppController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker notification and the old push launch, with the host's downloads. */
@Config(shadows = NotificationTest.LegacyRequest.class)
public class NotificationTest extends AppHost {

    /**
     * The host's public folders, as on a device: under the external storage directory (Robolectric keeps
     * them apart), any name (an app of API 23 has legacy storage; Robolectric takes the standard ones only).
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The request being built, returned so that chained builder calls act on the same object.
         */
        @RealObject DownloadManager.Request real;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String type, String subPath) {
            // The folder is created before the destination is set, so copying into it later does
            // not fail on a missing parent.
            File dir = new File(Environment.getExternalStorageDirectory(), type);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return real;
        }
    }

    /**
     * The shadow of the application's DownloadManager; it records every enqueued request.
     */
    static ShadowDownloadManager downloads() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
    }

    static String log(String tag) {
        // Gives the first message under the tag that mentions PushResponse, or null when there is
        // none, so tests can also assert that no report was made.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.contains("PushResponse")).findFirst().orElse(null);
    }

    /** Checks the download queued last (source, file), finishes it as the host would and sees that file shared. */
    static void finishDownload(StickerTabActivity main, String url, String name) throws Exception {
        // enqueueid holds the id of the download the app queued most recently.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(StickerTabActivity.enqueueid));
        assertEquals(url, request.getUri().toString());
        File file = new File(request.getDestination().getPath());
        // The destination must be the sticker folder plus the expected name, for example "Red
        // Heartv.png".
        assertEquals(AppController.getStickerDownloadDirectory() + name, file.getPath());
        // Copies the source's bytes into the destination, so the finished download has real
        // content to share.
        Files.copy(new URL(url).openStream(), file.toPath());
        // The status is set before the broadcast, so the receiver already sees a successful
        // download for that id.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent[] chooser = new Intent[1];
        // A one-slot array carries the intent out of the lambda; started activities are polled
        // until a chooser appears.
        assertTrue(idleUntil(5000, () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction())));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Before
    public void device() {
        // Points the public folders at the external storage root, matching where LegacyRequest
        // puts downloads.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // notiClick is static, so it is reset to keep one test's value out of the next.
        NotifActivityHandler.notiClick = false;
    }

    @Test
    public void stickerNotificationDownloadsAndSharesTheSticker() throws Exception {
        String url = "http://media.example/push/red_heart.png";
        // A DoDownload of "4" together with an image and a title is the combination that starts a
        // download.
        NotifActivityHandler handler = Robolectric.buildActivity(NotifActivityHandler.class, new Intent()
                .putExtra("NotificationImage", url).putExtra("StickerTitle", "Red Heart?").putExtra("DoDownload", "4")).setup().get();
        // The handler finishes itself at once and hands over to the main activity.
        assertTrue(handler.isFinishing());
        StickerTabActivity main = follow(handler, StickerTabActivity.class).get();
        assertTrue(idleUntil(10000, () -> downloads().getRequestCount() == 1 && log("KeyHash") != null));
        assertTrue(log("KeyHash").matches("https://portal.example/gcmtrack/api/Gcm/PushResponseparams: \\[email=.*, action=launch, .*, ap=stk\\]"));
        finishDownload(main, url, "Red Heartv.png"); // a "?" is saved as "v"
    }

    @Test
    public void withoutTheDownloadExtrasNoDownloadStarts() {
        // Three cases: no extras, image and title without DoDownload, and DoDownload "2"; none may
        // start a download.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("NotificationImage", "http://media.example/a.png")
                .putExtra("StickerTitle", "A"), new Intent().putExtra("NotificationImage", "http://media.example/a.png")
                .putExtra("StickerTitle", "A").putExtra("DoDownload", "2")}) {
            NotifActivityHandler handler = Robolectric.buildActivity(NotifActivityHandler.class, intent).setup().get();
            assertTrue(handler.isFinishing());
            follow(handler, StickerTabActivity.class);
        }
        // Waits long enough for any delayed work, so a count of zero is meaningful.
        idle(3000);
        assertEquals(0, downloads().getRequestCount());
        assertNull(log("KeyHash"));
    }

    @Test
    public void oldPushLaunchReportsAndQueuesThePushSticker() throws Exception {
        int before = requests().size();
        // A DO of "2" is the value that reports the launch, fetches the push sticker and queues
        // its download.
        GCMicondownload push = Robolectric.buildActivity(GCMicondownload.class, new Intent().putExtra("DO", "2")).setup().get();
        StickerTabActivity main = follow(push, StickerTabActivity.class).get();
        assertTrue(idleUntil(10000, () -> downloads().getRequestCount() == 1 && log("DevLog") != null));
        assertTrue(log("DevLog").contains("action=launch, handset_name=robolectric, handset_model=robolectric, msisdn=8801700000001, ap=stk"));
        // Only requests made since this activity started are searched.
        assertTrue(requests().subList(before, requests().size()).contains("GET http://wap.stickerhost.example/GCMPanel/Amar_stickerInPush.aspx"));
        assertEquals("Sticker downloaded successfully", ShadowToast.getTextOfLatestToast());
        finishDownload(main, "http://wap.content-portal.example/CMS/content/graphics/Stickers/D320x240/pohela_boishakh.png",
                "Pohela_Boishakh.png");
    }

    @Test
    public void otherPushValuesOnlyAnswerWithAToast() {
        // Other DO values show only a toast: "3" shows "working" and "5" shows "Something went
        // wrong".
        Robolectric.buildActivity(GCMicondownload.class, new Intent().putExtra("DO", "3")).setup();
        assertEquals("working", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(GCMicondownload.class, new Intent().putExtra("DO", "5")).setup();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertEquals(0, downloads().getRequestCount());
        assertNull(log("DevLog"));
    }
}
