/*
 * Gson-mapped wrapper for a response whose list sits under the JSON key NotificationResult; the
 * list is read and replaced only through its getter and setter.
 */
package com.brimenix.amarsticker.modelnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationDataModel {

    /**
     * Starts as null, so a reply without the NotificationResult key leaves it null and callers
     * must check before iterating.
     */
    @SerializedName("NotificationResult")
    @Expose
    private List<NotificationResult> notificationResult = null;


    public List<NotificationResult> getNotificationResult() {
        return notificationResult;
    }

    public void setNotificationResult(List<NotificationResult> notificationResult) {
        this.notificationResult = notificationResult;
    }

}
