package com.brimenix.amarsticker;

import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppHost {

    @Test
    public void mainScreenOpensWithItsFiveTabs() {
        StickerTabActivity main = launch().get();
        TabWidget tabs = main.getTabHost().getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tabTitleText)).getText().toString());
        }
        assertEquals(List.of("নিউ", "থিম", "সেলফি", "টপ", "গ্যালারি"), titles);
        assertTrue(main.findViewById(R.id.header_image_).isShown());
        assertTrue(main.findViewById(R.id.inviteFriend).isShown());
    }

    @Test
    public void newTabListsTheServersStickers() {
        NewActivity tab = (NewActivity) launch().get().getCurrentActivity();
        RecyclerView list = tab.findViewById(R.id.recyclerViewNew);
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 12));
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewStickerTitle);
        assertEquals("Happy New Year", title.getText().toString());
    }
}
