/*
 * Callbacks for the log requests; MenuLog receives each request's result text.
 */
package com.brimenix.amarsticker.newsystem.newlogutil;

public interface LogInterface {

    interface MenuLog {
        void logResult(String result);
    }
}
