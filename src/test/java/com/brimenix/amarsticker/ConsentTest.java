package com.brimenix.amarsticker;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.brimenix.sricker.util.ConsentWebPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent page: the subscription URL, the charge page and the portal's answer. */
public class ConsentTest extends AppHost {

    final List<String> answers = new ArrayList<>();
    Dialog dialog;

    /**
     * Shows the consent page and waits until its WebView is given the charge page. A main screen that
     * an earlier test left can still send requests and show its update prompt meanwhile, so the page's
     * dialog is taken as it shows and its request is looked for among the server's.
     */
    WebView open() throws Exception {
        int before = requests().size();
        ConsentWebPage.showConsent(Robolectric.buildActivity(Activity.class).setup().get(), "8801700000001",
                new ConsentWebPage.ConsentCallBack() {
                    public void success(String mobileNo) {
                        answers.add("paid " + mobileNo);
                    }

                    public void unSuccess(String errorMobileNo) {
                        answers.add("unpaid " + errorMobileNo);
                    }
                });
        dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.webViewConsent);
        assertTrue(idleUntil(10000, () -> shadowOf(page).getLastLoadedUrl() != null));
        assertTrue(requests().subList(before, requests().size()).contains(
                "POST http://wap.portal.example/subscriptionapi/api/Charge/SubscriptionUrl?MSISDN=8801700000001&type=amamrsticker"));
        return page;
    }

    @Test
    public void consentPageLoadsTheChargePageAndTheStandInPortalAnswersUnpaid() throws Exception {
        WebView page = open();
        // The page's part, as the host's WebView plays it: the charge page starts, the portal redirects.
        String charge = shadowOf(page).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(charge).openConnection();
        connection.setInstanceFollowRedirects(false);
        shadowOf(page).getWebViewClient().onPageStarted(page, charge, null);
        assertTrue(dialog.isShowing());
        shadowOf(page).getWebViewClient().onPageStarted(page, connection.getHeaderField("Location"), null);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("unpaid http://wap.portal.example/?msisdn=8801700000001"), answers);
    }

    @Test
    public void onlyThePortalsRedirectWithChargeSuccessIsPaid() throws Exception {
        WebView page = open();
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://other.example/?isChargeSuccess=true", null);
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://wap.portal.example/?msisdn=88017&isChargeSuccess=true", null);
        assertEquals(List.of("paid http://wap.portal.example/?msisdn=88017&isChargeSuccess=true"), answers);
    }
}
