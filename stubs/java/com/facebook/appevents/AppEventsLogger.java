// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.android:facebook-core), whose app id
// and servers can't be had here: it logs each event it is given.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d("AppEventsLogger", eventName);
    }
}
