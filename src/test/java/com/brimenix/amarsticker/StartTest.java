/*
 * Tests the start of the app: the main screen's five tabs and header, the logs and service it
 * starts, the alarm it sets, and the New tab's first list. A queue listener is registered before
 * launch, so the first queued request can be checked as the secured open_app log.
 */
package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.AlarmManager;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.gcm.ServiceNotification.MyReceiver;
import com.brimenix.amarsticker.gcm.ServiceNotification.NetworkedService;
import com.brimenix.amarsticker.newsystem.AllApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHost {

    @Test
    public void mainScreenOpensWithItsFiveTabs() throws Exception {
        List<Request<?>> queued = new ArrayList<>();
        // Added before launch, so the very first request the start queues is captured.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        });
        // Requests are counted from here, so sent() sees only what the launch sends.
        int from = requests().size();
        StickerTabActivity main = launch().get();
        TabWidget tabs = main.getTabHost().getTabWidget();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tabTitleText)).getText().toString());
        }
        // Tab titles in the order the host adds them.
        assertEquals(List.of("নিউ", "থিম", "সেলফি", "টপ", "গ্যালারি"), titles);
        assertTrue(main.findViewById(R.id.header_image_).isShown());
        assertTrue(main.findViewById(R.id.inviteFriend).isShown());

        // the start's logs, service and alarm
        assertEquals(AllApi.LOG_API_SECURED, queued.get(0).getUrl());
        // The body of the first queued log names the action open_app.
        assertTrue(new String(queued.get(0).getBody()).contains("\"Action\":\"open_app\""));
        assertTrue(idleUntil(10000, () -> sent(from, "user_access_log_stickerapp.php MSISDN=8801700000001&") > 0
                && sent(from, "AdAgency/AdAgencyLog {\"LogUrl\":\"null\"") > 0));
        // The start runs NetworkedService.
        assertEquals(NetworkedService.class.getName(), shadowOf((Activity) main).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The repeating alarm has an interval of 1000 ms and fires MyReceiver.
        assertEquals(1000, alarm.interval);
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTabListsTheServersStickers() {
        NewActivity tab = (NewActivity) launch().get().getCurrentActivity();
        RecyclerView list = tab.findViewById(R.id.recyclerViewNew);
        assertTrue(idleUntil(10000, () -> list.getAdapter().getItemCount() == 12));
        // Measure and layout make RecyclerView bind its holders; without them, the holder lookup
        // below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewStickerTitle);
        assertEquals("Happy New Year", title.getText().toString());
    }
}
