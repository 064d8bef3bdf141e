/*
 * Tests FreeActivity with and without the READ_PHONE_STATE permission, working through its static
 * fields. With the permission, a search is expected to trim the text, join the words with
 * underscores, set the search state, and empty both the free list and the load counter. Without
 * it, the search button gets no listener, and Back offers Stay or Exit. AppHost.exitOf catches the
 * System.exit call that Exit makes and reports its status.
 */
package com.brimenix.amarsticker;

import android.Manifest;
import android.view.KeyEvent;
import android.widget.EditText;

import com.brimenix.sricker.holder.AllFreeList;
import com.brimenix.sricker.model.FreeListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The free screen: its search rules, the bare screen and the stay/exit prompt. */
public class FreeActivityTest extends AppHost {

    @Test
    public void withPhoneStateTheSearchResetsTheFreeList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The dialogs are static and outlive earlier activities; nulling them means this activity
        // must create both anew, or the isShowing calls fail.
        FreeActivity.dialogEnterMSISDN = FreeActivity.dialogPincode = null;
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        assertFalse(FreeActivity.dialogEnterMSISDN.isShowing() || FreeActivity.dialogPincode.isShowing());
        EditText field = free.findViewById(R.id.search_edittext);
        // Each pair is the typed text and the expected searchText. The words of " happy new year "
        // become happy_new_year, while blank or empty text gives an empty search with
        // searchresultState false.
        for (String[] search : new String[][]{{" happy new year ", "happy_new_year"}, {"   ", ""}, {"", ""}}) {
            // An entry and a counter of 20 are planted before each search, so the sum check shows
            // that the search cleared both.
            AllFreeList.setFreeList(new FreeListModel());
            FreeActivity.loadcounter = 20;
            field.setText(search[0]);
            free.findViewById(R.id.search_image).performClick();
            assertEquals(search[1], ReflectionHelpers.getField(free, "searchText"));
            assertEquals(!search[1].isEmpty(), FreeActivity.searchresultState);
            assertEquals(0, AllFreeList.getAllFreeList().size() + FreeActivity.loadcounter);
        }
    }

    @Test
    public void withoutPhoneStateTheScreenStaysBareAndBackAsksStayOrExit() {
        // Without the permission no pin dialog is created, so the field set to null here stays
        // null.
        FreeActivity.dialogPincode = null;
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        assertNull(FreeActivity.dialogPincode);
        assertFalse(free.findViewById(R.id.search_image).hasOnClickListeners());
        assertTrue(free.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("Stay", "Exit"), List.of(prompt.getItems()).stream().map(String::valueOf).toList());
        // Stay closes the prompt without finishing the activity.
        prompt.clickOnItem(0);
        assertFalse(free.isFinishing());
        // Exit must call System.exit(0), which exitOf turns into the string exit 0 instead of
        // ending the JVM, and must finish the activity.
        assertEquals("exit 0", exitOf(() -> prompt.clickOnItem(1)));
        assertTrue(free.isFinishing());
    }
}
