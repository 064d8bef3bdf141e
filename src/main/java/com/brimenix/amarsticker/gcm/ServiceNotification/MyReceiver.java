package com.brimenix.amarsticker.gcm.ServiceNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Started by the alarm and the "restartApps" broadcast; (re)starts NetworkedService.
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, NetworkedService.class));
    }
}
