package com.brimenix.amarsticker.gcm.ServiceNotification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started, sticky service that keeps the app's process alive in the background.
 */
public class NetworkedService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
