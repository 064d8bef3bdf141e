/*
 * Callback contract that Volley requests use to hand back either the response body or an error
 * message.
 */
package com.brimenix.amarsticker.newsystem;

public class AllVolleyInterfaces {

    public interface ResponseString{
        void getResponse(String response);
        void getResponseErr(String error);
    }
}
