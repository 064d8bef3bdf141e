/*
 * Reads a stored token and reads or writes a first-install flag in the private preferences file
 * AmarStickerPref. Every instance opens that same file, so all instances see the same values.
 */
package com.brimenix.amarsticker.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private static final String PREFS_NAME = "AmarStickerPref";
    private static final String TOKEN = "token";
    private static final String FIRST_INSTALL = "firstInstall";

    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // A missing token reads as an empty string.
        return preferences.getString(TOKEN, "");
    }

    public boolean isFirstInstall() {
        // Reads false until firstInstall has stored a value.
        return preferences.getBoolean(FIRST_INSTALL, false);
    }

    public void firstInstall(boolean firstInstall) {
        // commit writes at once, so a read right after this call sees the new flag.
        preferences.edit().putBoolean(FIRST_INSTALL, firstInstall).commit();
    }
}
