/*
 * Tests the selfie tab, the third tab of the host. press() clicks buttons by their label, and
 * picker() reads the two lists of the sticker-picker fragment. The first test picks a sticker,
 * takes a photo after the camera permission is granted and adds a text bubble limited by a
 * character counter. The second test checks that the tapped category stays the one reloaded, both
 * by refresh and by the next picker.
 */
package com.brimenix.amarsticker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimenix.GetPermision.FragmentPermission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelfieTabTest extends TabTestBase {

    /**
     * Set by open(); the tests need main to follow activities that the host starts.
     */
    private StickerTabActivity main;
    private SelfyActivity tab;

    private void press(String button) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view whose text matches the label, and clicks the first one found.
        tab.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private RecyclerView picker(int id) {
        // Fails if the picker fragment is not attached, so callers check for it first.
        return tab.getSupportFragmentManager().findFragmentById(R.id.frameLayoutSticker).getView().findViewById(id);
    }

    /**
     * The fragment check comes first, so picker() is never called while the fragment is absent.
     */
    private boolean picking(int categories, int stickers) {
        return tab.getSupportFragmentManager().findFragmentById(R.id.frameLayoutSticker) != null
                && picker(R.id.recyclerViewSelfieCategory).getAdapter().getItemCount() == categories
                && picker(R.id.recyclerViewSelfieStickers).getAdapter().getItemCount() == stickers;
    }

    private void open() {
        main = launch().get();
        main.getTabHost().setCurrentTab(2);
        tab = (SelfyActivity) main.getCurrentActivity();
    }

    @Test
    public void selfiePutsAPickedStickerOnTheCameraPhotoWithABubble() {
        open();
        press("Sticker");
        // Three categories are expected, with the sticker count of whichever category shows first:
        // two, three or four.
        assertTrue(idleUntil(10000, () -> picking(3, 3) || picking(3, 2) || picking(3, 4)));
        row(picker(R.id.recyclerViewSelfieCategory), 1).performClick();
        RecyclerView grid = picker(R.id.recyclerViewSelfieStickers);
        assertTrue(idleUntil(10000, () -> grid.getAdapter().getItemCount() == 2));
        // The sticker grid has four columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Round_Glasses", text(row(grid, 1), R.id.textViewStickerName));
        row(grid, 1).performClick();
        assertTrue(idleUntil(10000, () -> ((ImageView) tab.findViewById(R.id.imageViewSticker)).getDrawable() != null));
        // Picking a sticker closes the picker fragment.
        assertNull(tab.getSupportFragmentManager().findFragmentById(R.id.frameLayoutSticker));
        assertEquals("http://203.0.113.10/serviceapi/UploadedImages/2/round_glasses.png", SelfyActivity.stickerUrl);

        press("Camera");
        // Peeked rather than taken, so follow() can still start the permission screen from this
        // intent.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("openCamera", ask.getStringExtra("ReadPermission"));
        FragmentPermission permission = follow(main, FragmentPermission.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 114 is passed straight to the result method.
        permission.onRequestPermissionsResult(114, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        // With both permissions held, the second press opens the camera.
        press("Camera");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // the host (ActivityGroup) hands the camera's result to the tab's activity
        tab.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // assertSame shows that the exact bitmap from the camera's result is what the photo view
        // displays.
        assertSame(photo, ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.imageViewPhoto)).getDrawable()).getBitmap());

        press("Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_bubble_input);
        TextView count = dialog.findViewById(R.id.tv_show_count);
        // The counter starts at 33, shows 30 after "Hello" and goes to -1 for 67 characters.
        assertEquals("33", count.getText().toString());
        input.setText("Hello");
        assertEquals("30", count.getText().toString());
        input.setText("x".repeat(67));
        assertEquals("-1", count.getText().toString());
        dialog.findViewById(R.id.tv_action_done).performClick();
        // Done with the counter below zero keeps the dialog open and shows a toast.
        assertTrue(dialog.isShowing());
        assertEquals(tab.getString(R.string.abc_capital_off), ShadowToast.getTextOfLatestToast());
        input.setText("Hi there");
        // Text within the limit closes the dialog and appears in the bubble.
        dialog.findViewById(R.id.tv_action_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hi there", ((TextView) tab.findViewById(R.id.bubbleTextView)).getText().toString());
    }

    @Test
    public void aTappedCategoryIsReloadedByRefreshAndByTheNextPicker() throws Exception {
        open();
        press("Sticker");
        assertTrue(idleUntil(10000, () -> picking(3, 3) || picking(3, 2) || picking(3, 4)));
        // Taps the third category, whose request carries catid=3 and whose list has four stickers.
        row(picker(R.id.recyclerViewSelfieCategory), 2).performClick();
        assertTrue(idleUntil(10000, () -> picking(3, 4)));
        int mark = requests().size();
        pull(tab.findViewById(R.id.swipeRefreshLayoutSelfieStickers));
        // A second pull sent while the first is still pending.
        pull(tab.findViewById(R.id.swipeRefreshLayoutSelfieStickers)); // while the first is pending
        assertTrue(idleUntil(10000, () -> sent(mark, "uploadedImageCategory.aspx?catid=3") >= 1 && picking(3, 4)));
        idle(1000);
        // After both refreshes settle, the list still holds four stickers, so overlapping reloads
        // do not add duplicate rows.
        assertTrue(picking(3, 4));
        row(picker(R.id.recyclerViewSelfieStickers), 0).performClick();
        assertTrue(idleUntil(10000, () -> tab.getSupportFragmentManager().findFragmentById(R.id.frameLayoutSticker) == null));
        int next = requests().size();
        press("Sticker");
        // Reopening the picker loads the last tapped category exactly once.
        assertTrue(idleUntil(10000, () -> sent(next, "uploadedImageCategory.aspx?catid=3") == 1 && picking(3, 4)));
    }
}
