// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which can't start
// without Google's project set-up and servers: it records the topics subscribed to.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final List<String> topics = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.d("FirebaseMessaging", "subscribeToTopic: " + topic);
    }
}
