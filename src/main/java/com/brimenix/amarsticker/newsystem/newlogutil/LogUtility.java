/*
 * Builds a JSON body from the given log fields and posts it on the app's shared Volley queue. The
 * method returns at once, and the outcome arrives later through menuLog.
 */
package com.brimenix.amarsticker.newsystem.newlogutil;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brimenix.amarsticker.app.AppController;
import com.brimenix.amarsticker.newsystem.AllApi;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtility {

    /**
     * Posts one menu log as JSON to AllApi.LOG_API_SECURED on the app's queue. menuLog gets the
     * response text, or the error's message.
     */
    public static void sendLog(Context context, String appName, String menu, String msisdn, String model,
                               String manufacturer, String os, String action, String contentId,
                               String contentTitle, String duration, final LogInterface.MenuLog menuLog)
            throws JSONException {
        // A null argument leaves its key out of the body, because put with a null value removes
        // the mapping.
        final JSONObject log = new JSONObject();
        log.put("AppName", appName);
        log.put("Menu", menu);
        log.put("MSISDN", msisdn);
        log.put("Model", model);
        log.put("Manufacturer", manufacturer);
        log.put("OS", os);
        log.put("Action", action);
        log.put("ContentId", contentId);
        log.put("ContentTitle", contentTitle);
        log.put("Duration", duration);

        // Volley delivers both callbacks on the main thread. An error's getMessage() can be null,
        // in which case menuLog receives null.
        StringRequest request = new StringRequest(Request.Method.POST, AllApi.LOG_API_SECURED,
                response -> menuLog.logResult(response),
                error -> menuLog.logResult(error.getMessage())) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            // Overriding getBody sends the JSON text as the raw UTF-8 body instead of
            // StringRequest's form parameters. The object is final and is not changed after it is
            // built.
            @Override
            public byte[] getBody() {
                return log.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        // This requires AppController's onCreate to have run; otherwise getInstance() is null.
        AppController.getInstance().addToRequestQueue(request);
    }
}
