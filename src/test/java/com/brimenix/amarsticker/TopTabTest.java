/*
 * Tests the Top tab, the fourth tab. open() waits for twelve rows. The first test likes row 0 and
 * checks both the shown count and the like request, then searches and shares. The second test
 * checks that a like counts up from the shown value and treats an empty count as zero.
 */
package com.brimenix.amarsticker;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brimenix.sricker.holder.AllTopList;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopTabTest extends TabTestBase {

    /**
     * Set by open(); search() and the tests use them.
     */
    private TopActivity tab;
    private ListView list;

    /**
     * Types the query, clicks search, then waits until the list shows the expected number of rows.
     */
    private void search(String text, int count) {
        ((EditText) tab.findViewById(R.id.search_edittext)).setText(text);
        tab.findViewById(R.id.search_image).performClick();
        assertTrue(idleUntil(10000, () -> list.getAdapter().getCount() == count));
    }

    private void open() {
        StickerTabActivity main = launch().get();
        main.getTabHost().setCurrentTab(3);
        tab = (TopActivity) main.getCurrentActivity();
        list = tab.findViewById(R.id.listViewTop);
        assertTrue(idleUntil(10000, () -> list.getAdapter().getCount() == 12));
        idle(500);
    }

    @Test
    public void topTabListsLikesSearchesAndShares() throws Exception {
        open();
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(0, null, list);
        // The content code of row 0, which the like request must carry.
        String code = AllTopList.getTopList(0).getGraphicsCode();
        int likes = Integer.parseInt(text(row, R.id.top_like_counter));
        int mark = requests().size();
        row.findViewById(R.id.linear_).performClick();
        // The shown count rises by one at once, without waiting for the server.
        assertEquals("" + (likes + 1), text(row, R.id.top_like_counter));
        // Exactly one like request is sent, carrying the phone number and that content code.
        assertTrue(idleUntil(10000, () -> sent(mark, "LikeUrl?contentCode= MSISDN=8801700000001&ContentCode=" + code) == 1));

        search("eid", 1);
        assertEquals("Eid Mubarak", text(adapter.getView(0, null, list), R.id.title));
        assertEquals("Tk 2", text(adapter.getView(0, null, list), R.id.price));
        search("zzz", 0);
        // A query of a single space brings back all twelve rows, like an empty one.
        search(" ", 12);

        List<String> logs = logs();
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        assertEquals(AllTopList.getTopList(0).getContentTitle() + ".png", shared().getName());
        assertTrue(logs.stream().anyMatch(l -> l.contains("\"Menu\":\"Top\"") && l.contains("\"Action\":\"share\"")));
    }

    @Test
    public void aLikeCountsFromTheShownCountAndAnEmptyOneCountsAsNone() {
        open();
        // An empty like value is stored in row 1's data before the row is built.
        AllTopList.getTopList(1).setLike("");
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.linear_).performClick();
        // The empty count is read as zero, so the first like shows "1".
        assertEquals("1", text(row, R.id.top_like_counter));
        row.findViewById(R.id.linear_).performClick();
        // The row is passed back as convertView and bound again, so "2" shows that the second like
        // counted on from the stored value.
        assertEquals("2", text(list.getAdapter().getView(1, row, list), R.id.top_like_counter));
    }
}
