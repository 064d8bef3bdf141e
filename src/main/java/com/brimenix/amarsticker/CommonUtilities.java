/*
 * Holds push-related constants and one broadcast helper: displayMessage puts the text under
 * EXTRA_MESSAGE in an intent with DISPLAY_MESSAGE_ACTION and calls sendBroadcast. Any receiver
 * registered for that action string gets the message, so sender and receivers must use these same
 * two constants.
 */
package com.brimenix.amarsticker;

import android.content.Context;
import android.content.Intent;

/**
 * 
 * This class defines the values used by displayMessage to broadcast messages for UI updates
 *
 */

public final class CommonUtilities {
    static final String SERVER_URL = "http://www.push-server.example/sticker_gcm_server/register.php";
    public static final String SENDER_ID = "GCM_SENDER_ID_PLACEHOLDER";
    public static final String DISPLAY_MESSAGE_ACTION ="com.brimenix.amarsticker.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";
    static final String TAG = "StickerApp GCM";

    
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
