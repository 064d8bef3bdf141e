/*
 * Application subclass holding a property ID, a log tag, a static GENERAL_TRACKER value and an
 * enum naming three tracker kinds.
 */
package com.brimenix.amarsticker;

import android.app.Application;

public class MyApp extends Application {
    private static final String PROPERTY_ID = "UA-00000000-0";
    private static final String TAG = "MyApp";
    public static int GENERAL_TRACKER = 0;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }
}
