package com.brimenix.amarsticker.modelnotification;

/**
 * One entry of NotificationDataModel's "NotificationResult" list; its fields are RefModel's.
 */
public class NotificationResult extends RefModel {
}
