/*
 * Tests the Theme tab, the second tab. It waits for the three categories and reads each title from
 * a freshly inflated row. It then opens the first category in its detail activity, checks its
 * three stickers, and shares the first one, checking the shared file name and a share log with
 * Menu set to Theme.
 */
package com.brimenix.amarsticker;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThemeTabTest extends TabTestBase {

    @Test
    public void themeTabListsCategoriesOpensOneAndShares() {
        StickerTabActivity main = launch().get();
        main.getTabHost().setCurrentTab(1);
        ThemeActivity tab = (ThemeActivity) main.getCurrentActivity();
        ListView themes = tab.findViewById(R.id.listViewTheme);
        assertTrue(idleUntil(10000, () -> themes.getAdapter().getCount() > 0));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < themes.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build and bind a new row for each position.
            titles.add(text(themes.getAdapter().getView(i, null, themes), R.id.title));
        }
        assertEquals(List.of("Love_and_Romance", "Festival", "Funny_Faces"), titles);

        themes.getAdapter().getView(0, null, themes).performClick();
        // Takes the detail activity that the click on the first category started.
        ThemeDetailActivity detail = follow(tab, ThemeDetailActivity.class).get();
        ListView stickers = detail.findViewById(R.id.listViewThemeDetail);
        ListAdapter adapter = stickers.getAdapter();
        assertTrue(idleUntil(10000, () -> adapter.getCount() == 3));
        View row = adapter.getView(0, null, stickers);
        assertEquals("I_Love_You", text(row, R.id.tvStickerTitle));

        // Started before the click, because logs() records only requests queued afterwards.
        List<String> logs = logs();
        stickers.performItemClick(row, 0, 0);
        assertEquals("I_Love_You.png", shared().getName());
        assertTrue(logs.stream().anyMatch(l -> l.contains("\"Menu\":\"Theme\"") && l.contains("\"Action\":\"share\"")));
    }
}
