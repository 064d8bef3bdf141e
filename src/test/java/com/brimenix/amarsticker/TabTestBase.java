package com.brimenix.amarsticker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.AllApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tab tests share: the menu logs queued for the https log API, the shared file, rows. */
abstract class TabTestBase extends AppHost {

    /** The bodies of the menu logs the app queues from now on. */
    static List<String> logs() {
        List<String> bodies = new ArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && AllApi.LOG_API_SECURED.equals(request.getUrl())) {
                    bodies.add(new String(request.getBody()));
                }
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        });
        return bodies;
    }

    /** The file of the next share chooser that reaches the host; it must be in the sticker folder. */
    static File shared() {
        Intent[] chooser = new Intent[1];
        assertTrue(idleUntil(20000, () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser[0] = next;
            }
            return chooser[0] != null;
        }));
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.isFile());
        assertEquals(AppController.getStickerDownloadDirectory(), file.getParent() + "/");
        return file;
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A pull to refresh, as the layout hands it to its listener. */
    static void pull(SwipeRefreshLayout layout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

}
