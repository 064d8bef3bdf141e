/*
 * Sends a like for one sticker content code as a GET request on the app-wide Volley queue, then
 * hands the reply, with quotes stripped, to the callback. On network failure the error is only
 * printed and the callback is never called.
 */
package com.brimenix.amarsticker.repository

import android.content.Context
import android.util.Log

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.brimenix.amarsticker.StickerTabActivity
import com.brimenix.amarsticker.app.AppController
import com.brimenix.amarsticker.newsystem.AllApi

import org.json.JSONException

class OperationRepository(var context: Context) {
    companion object{
        const val TAG = "OperationRepository"
    }
    fun putStickerLike( contentCode : String, callback: (String) ->Unit){
        // MSISDN falls back to "wifi" when resultMno equals "ERROR" in any letter case; IMEI is
        // sent empty.
        val reportUrl = "${AllApi.LIKE_URL}$contentCode&MSISDN=${if (StickerTabActivity.resultMno.equals( "ERROR", ignoreCase = true )) "wifi" else StickerTabActivity.resultMno}&IMEI="
        val request = StringRequest(Request.Method.GET, reportUrl, { response ->
            try {
                try {

                    // A reply such as "\"12\"" becomes "12".
                    val likeCount = response.replace("\"", "")
                    callback(likeCount)

                } catch ( ex: Exception ) {
                    Log.d( TAG, "onResponse: ${ex.message}")
                }
            } catch ( e: JSONException ) {
                e.printStackTrace()
            }
        }, { error ->
            error.printStackTrace()
        } )
        val requestQueue = AppController.getInstance().requestQueue
        // Each attempt waits up to 30000 ms before retrying.
        request.retryPolicy = DefaultRetryPolicy(
            30000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue.add(request)
    }
}
