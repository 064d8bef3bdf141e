package com.brimenix.amarsticker;

import com.brimenix.sricker.util.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {

    public final static int GET = 1;
    public final static int POST = 2;

    /**
     * Makes a GET or POST request to the url and returns the reply body, or null on failure.
     */
    public String makeServiceCall(String url, int method) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == POST ? "POST" : "GET");
            return HttpRequest.GetText(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
