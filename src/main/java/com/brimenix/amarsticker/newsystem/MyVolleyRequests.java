package com.brimenix.amarsticker.newsystem;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brimenix.amarsticker.app.AppController;

/**
 * Sends one string request with Volley through the app's shared queue and relays the outcome to an
 * AllVolleyInterfaces.ResponseString callback. The method returns at once. getResponse or
 * getResponseErr runs later, on Volley's delivery thread, which by default is the main thread.
 */
public class MyVolleyRequests {

    public static void getAllStickers(Context context,int method, String url,AllVolleyInterfaces.ResponseString responseString){
        StringRequest request=new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("FromServer",response);
                responseString.getResponse(response);
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                // Throwable.getMessage may return null, so getResponseErr can receive null instead
                // of error text.
                responseString.getResponseErr(error.getMessage());

            }
        });

        // Uses the single queue held by AppController, so this request shares its threads and
        // cache with the app's other Volley calls.
        RequestQueue requestQueue= AppController.getInstance().getRequestQueue();
        requestQueue.add(request);
    }
}
