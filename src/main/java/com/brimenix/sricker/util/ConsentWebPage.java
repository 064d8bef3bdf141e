/*
 * Runs a subscription consent flow. A cancellable dialog appears at once while a POST with the
 * MSISDN goes through the shared Volley queue, and the returned "Urls" page is then loaded into
 * the dialog's WebView, which watches each page start for a redirect back to the portal. That
 * redirect dismisses the dialog and hands the full redirect URL to the callback: success when it
 * contains "isChargeSuccess", unSuccess otherwise. Request errors and a missing or empty "Urls"
 * only print or do nothing, so the dialog stays open and no callback fires.
 */
package com.brimenix.sricker.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brimenix.amarsticker.R;
import com.brimenix.amarsticker.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentWebPage {

    /**
     * Both methods receive the whole redirect URL, not only the number.
     */
    public interface ConsentCallBack {
        void success(String mobileNo);

        void unSuccess(String errorMobileNo);
    }

    public static void  showConsent(Activity mContext, String msisdn, final ConsentCallBack consentCallBack) {
        // msisdn is placed into the query string as given, without URL encoding.
        final String subscribeRequestAPI ="http://wap.portal.example/subscriptionapi/api/Charge/SubscriptionUrl?MSISDN="+msisdn+"&type=amamrsticker";
        final Dialog dialogMNO = new Dialog(mContext);
        dialogMNO.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMNO.setContentView(R.layout.concent_web_dialog);
        dialogMNO.setCancelable(true);

        // The null body means the POST carries only the query-string parameters.
        JsonObjectRequest concentRequest =new JsonObjectRequest(Request.Method.POST, subscribeRequestAPI, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        try {
                               // getString throws JSONException when "Urls" is absent, and that
                               // lands in the catch below.
                               String requestUrl =  jsonObject.getString("Urls");
                               if(!requestUrl.isEmpty()&&requestUrl!=null)
                               {
                                   final WebView webViewConsent = dialogMNO.findViewById(R.id.webViewConsent);
                                   webViewConsent.getSettings().setJavaScriptEnabled(true);
                                   webViewConsent.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                                            Log.d("working", url);
                                            // A redirect back to the portal ends the charge flow
                                            if(url.contains("http://wap.portal.example/?msisdn="))
                                            {
                                                if(url.contains("isChargeSuccess"))
                                                {
                                                    dialogMNO.dismiss();
                                                    consentCallBack.success(url);
                                                }
                                                else
                                                {
                                                    dialogMNO.dismiss();
                                                    consentCallBack.unSuccess(url);
                                                }

                                            }
                                       }


                                    });
                                    // Only spaces are escaped to %20; all other characters pass
                                    // through as the server sent them.
                                    webViewConsent.loadUrl(requestUrl.replaceAll(" ","%20"));

                               }

                        }
                        catch (JSONException e)
                        {
                               e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        });

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Each attempt gets a 30-second timeout, with Volley's default retry count and backoff
        // multiplier.
        concentRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(concentRequest);


        // The dialog is shown before the response arrives, so the user sees an empty dialog until
        // the WebView loads.
        dialogMNO.show();
    }




}
