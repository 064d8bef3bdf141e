/*
 * Small helpers for preparing a storage folder and classifying phone number strings.
 */
package com.brimenix.amarsticker;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Utilities {

    public void createFolder() {

        try {
            // Creates the sticker_demo folder under external storage if it is absent; if it
            // exists, deletes its direct entries, and any subfolder that still has contents stays
            // because File.delete fails on it; exceptions are only logged.
            File mediaFile = new File(Environment.getExternalStorageDirectory() + "/sticker_demo");
            if (!mediaFile.exists()) {
                mediaFile.mkdir();
            } else if (mediaFile.isDirectory()) {
                String[] children = mediaFile.list();
                for (int i = 0; i < children.length; i++) {
                    new File(mediaFile, children[i]).delete();
                }
            }
        } catch (Exception e) {
            Log.i("EXCEPTION", "" + e.getMessage());

        }
    }

    /**
     * Returns 2 for a 13-digit number starting with 88, 1 for an 11-digit number not starting with
     * 88, and 0 otherwise, including any non-digit input; for example "88017..." with 13 digits
     * gives 2, while "017..." with 12 digits gives 0.
     */
    public int msisdnVerification(String msisdn) {
        if (!msisdn.matches("^[0-9]+$")) {
            return 0;

        } else if ((msisdn.length() == 13) || (msisdn.length() != 11)) {
            if (msisdn.length() > 13) {

                return 0;

            } else if (msisdn.length() == 12) {

                return 0;

            } else if ((msisdn.length() == 13) && (!msisdn.substring(0, 2).equals("88"))) {
                return 0;


            } else if ((msisdn.length() == 13) && (msisdn.substring(0, 2).equals("88"))) {
                return 2;
            }

        } else if (msisdn.length() == 11) {

            if (!msisdn.substring(0, 2).equals("88")) {

                return 1;
            }
        }
        return 0;

    }

}
