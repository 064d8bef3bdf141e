package com.brimenix.amarsticker.gcm.ServiceNotification;

public class Utils {

    /**
     * Id of the notification the app was opened from; empty when none.
     */
    public static String notificationId = "";
}
