package com.brimenix.amarsticker.gcm.ServiceNotification;

import com.brimenix.amarsticker.modelnotification.NotificationResult;

import java.util.Vector;

/**
 * One static vector shared across the app for notification results.
 */
public class AllNotificationList {

    public static Vector<NotificationResult> notificationResults = new Vector<NotificationResult>();

    public static Vector<NotificationResult> getAllNotificationList() {
        return notificationResults;
    }
}
