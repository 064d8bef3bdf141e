/*
 * Robolectric test of the New tab, driven through the tab host that launch() opens. It waits for
 * the twelve-sticker list, then checks that a pull and a return to the tab each reload the list.
 * It then runs a trimmed search, a search with no match and a cleared search. Last, it reads two
 * rows, likes one and shares one, checking that a share log goes out and that no second Volley
 * queue is started.
 */
package com.brimenix.amarsticker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewTabTest extends TabTestBase {

    @Test
    public void newTabListsRefreshesSearchesLikesAndShares() throws Exception {
        StickerTabActivity main = launch().get();
        NewActivity tab = (NewActivity) main.getCurrentActivity();
        RecyclerView list = tab.findViewById(R.id.recyclerViewNew);
        EditText search = tab.findViewById(R.id.search_edittext);
        // The list fills asynchronously, so the test polls for the full count of twelve before it
        // acts.
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 12));

        // Requests and dispatcher threads are counted now, so the later checks see only what the
        // refresh, like and search add.
        int mark = requests().size();
        long dispatchers = dispatchers();
        pull(tab.findViewById(R.id.swipeRefreshLayoutNew));
        main.getTabHost().setCurrentTab(1);
        main.getTabHost().setCurrentTab(0);
        // The pull and the switch back to tab 0 must together send exactly two list requests.
        assertTrue(idleUntil(10000, () -> sent(mark, "/NewStickers?") == 2));

        // The padded text shows that the query is trimmed and its inner space becomes an
        // underscore: " good night " is sent as "search=good_night".
        search.setText(" good night ");
        tab.findViewById(R.id.search_image).performClick();
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, sent(mark, "SearchNewSticker?search=good_night"));
        search.setText("zzz");
        tab.findViewById(R.id.search_image).performClick();
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 0));
        // An empty query brings back the full list of twelve, not an empty result.
        search.setText("");
        tab.findViewById(R.id.search_image).performClick();
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 12));

        // row() lays the list out first, so a holder exists; this one view is reused for every
        // check below.
        View row = row(list, 1);
        assertEquals("Happy New Year", text(row(list, 0), R.id.textViewStickerTitle));
        assertEquals("Free", text(row(list, 0), R.id.textViewStickerPrice));
        assertEquals("I Love You", text(row, R.id.textViewStickerTitle));
        assertEquals("Tk 2", text(row, R.id.textViewStickerPrice));
        assertTrue(idleUntil(10000, () -> ((ImageView) row.findViewById(R.id.imageViewStickerThumb)).getDrawable() != null));
        String likes = text(row, R.id.imageViewLikeCount);
        row.findViewById(R.id.relativeLayoutLikeClick).performClick();
        // The shown count must go up by exactly one, for example "5" becomes "6", once the like
        // request comes back.
        assertTrue(idleUntil(10000, () -> text(row, R.id.imageViewLikeCount).equals("" + (Integer.parseInt(likes) + 1))));
        assertEquals(dispatchers, dispatchers()); // the loads and the like use the app's one queue

        // The listener is added before the click, because logs() records only requests queued
        // after it is added.
        List<String> logs = logs();
        row.performClick();
        assertEquals("I_Love_You.png", shared().getName());
        assertTrue(logs.stream().anyMatch(l -> l.contains("\"Menu\":\"New\"") && l.contains("\"Action\":\"share\"")));
    }

    /** How many Volley network threads run now; each request queue the app starts adds its own. */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }
}
