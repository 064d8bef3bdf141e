/*
 * Persists small user and app settings in private SharedPreferences files and reads them back with
 * fixed defaults, alongside a few app-version and network lookups. Each setter opens its file
 * through the given Context, puts one value and commits synchronously. Each getter reopens the
 * same file and returns the stored value, or a default when the key is absent. Most values share
 * PREFS_FILE_NAME, while the user name, the vibration flag and the GCM token each use a file of
 * their own. The registration id is stored together with the current version code, and
 * getRegistrationId returns it only while that code still matches.
 */
package com.brimenix.sricker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Holds no state of its own: every call looks its file up again through the Context passed in, so
 * values survive only through the preferences files.
 */
public final class SharedPreferencesHelper {

    // Log tag
    private static final String LOG_TAG = "SharedPreferencesHelper";

    // Name of the file
    private static final String PREFS_FILE_NAME = "AppPreferences";
    /**
     * The second and third files hold only the user name and the vibration flag. Keeping them
     * apart matters because those keys share a string with FBOREMAIL.
     */
    private static final String PREFS_FILE_NAME2 = "AppPreferences2";
    private static final String PREFS_FILE_NAME3 = "AppPreferences3";

    // Keys
    private static final String LOGIN = "false";
    /**
     * FBOREMAIL, VIBRATION and USERNAME all resolve to the key string "true", while LOGIN's key is
     * "false". They stay distinct only because FBOREMAIL lives in PREFS_FILE_NAME, USERNAME in
     * PREFS_FILE_NAME2 and VIBRATION in PREFS_FILE_NAME3. Moving any two of them into one file
     * would make them overwrite each other.
     */
    private static final String FBOREMAIL = "true";
    private static final String VIBRATION = "true";
    private static final String USERNAME = "true";

    /**
     * Used by both setGCMToken and setPushId, which write it into different files, so the GCM
     * token and the push id are independent values despite the common key.
     */
    private static final String APPLICATION_PUSHID = "pushid";
    private static final String APPLICATION_FirstFV = "FirstFV";
    private static final String APPLICATION_SecondFV = "SecondFV";
    private static final String APPLICATION_TrirdFV = "TrirdFV";


    /*Users Information*/

    private static final String UserMailAddress = "4";
    /**
     * File used only by the three GCM token methods. removeGCMToken clears this whole file, so any
     * other value placed in it would be erased as well.
     */
    private static final String PREFS_FILE_Token = "";
    private static final String SPONSOR = "Sponsor";
    private static final String USERID = "UserId";

    private static final String PushItem = "Item";


    //Name of the keys
    private static final String FIRSTTime = "FIRSTTime";
    /**
     * These keys, like FIRSTTime, are read with getBoolean, so storing a non-boolean under any of
     * them would make those reads throw ClassCastException.
     */
    private static final String WHATS_NEW = "whatsNew";
    private static final String PHOTO = "photo";
    private static final String SHAKE = "shake";
    private static final String LOGGED = "logged";

    /**
     * Stores under key "4" in the main file. commit() writes to disk on the calling thread, and
     * its success result is discarded, as in every setter here.
     */
    public static void setMailAddress(Context context, String mailId) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(UserMailAddress, mailId);
        editor.commit();
    }

    public static String getMailAddress(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        // Returns "" when no address was ever stored.
        return sharedPref.getString(UserMailAddress, "");
    }

    /*GCM Token store*/
    public static void setGCMToken(Context context, String token) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_FILE_Token, Context.MODE_PRIVATE).edit();
        editor.putString(APPLICATION_PUSHID, token);
        editor.commit();
    }

    /**
     * clear() drops every key in the token file, not only the push id. commit then persists the
     * emptied file, so a later getGCMToken returns "".
     */
    public static void removeGCMToken(Context context) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS_FILE_Token, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static String getGCMToken(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_FILE_Token,
                Context.MODE_PRIVATE);
        return sharedPref.getString(APPLICATION_PUSHID, "");
    }

    //USER ID
    public static String getSelectedUserid(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // Returns "" until setSelectedUserid has stored an id.
        return sharedPref.getString(USERID, "");
    }

    public static void setSelectedUserid(Context mContext, String userId) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(USERID, userId);
        editor.commit();
    }

    //login Or not
    public static String getSelectedLogin(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // Login state is kept here as a string defaulting to "false". It is separate from the
        // boolean LOGGED flag behind isLoggedIn, and setSelectedLogin and setLogin each update
        // only their own value.
        return sharedPref.getString(LOGIN, "false");
    }

    public static void setSelectedLogin(Context mContext, String login) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(LOGIN, login);
        editor.commit();
    }

    //FacebookORemail
    public static String getSelectedFBOREMAIL(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // Defaults to "true" when nothing was stored.
        return sharedPref.getString(FBOREMAIL, "true");
    }

    public static void setSelectedFBOREMAIL(Context mContext, String fbOrEmail) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(FBOREMAIL, fbOrEmail);
        editor.commit();
    }

    //User name
    public static String getSelectedUSERNAME(Context mContext) {
        // Reads from PREFS_FILE_NAME2, not the main file, and returns "" when unset.
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME2, mContext.MODE_PRIVATE);
        return sharedPref.getString(USERNAME, "");
    }

    public static void setSelectedUSERNAME(Context mContext, String userName) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME2,
                Context.MODE_PRIVATE).edit();
        editor.putString(USERNAME, userName);
        editor.commit();
    }

    /* USer Items */
    public static void setPushId(Context mContext, String id) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        // Writes "pushid" in the main file, independently of the GCM token kept under the same key
        // in the token file.
        editor.putString(APPLICATION_PUSHID, id);
        editor.commit();
    }

    public static String getPushId(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getString(APPLICATION_PUSHID, "");
    }

    /*FirstFV*/
    public static void setFirstFV(Context mContext, String id) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        // The first, second and third FV slots are plain strings in the main file, and each of
        // their getters returns "" when the slot is unset.
        editor.putString(APPLICATION_FirstFV, id);
        editor.commit();
    }

    public static String getFirstFV(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getString(APPLICATION_FirstFV, "");
    }

    /*SecondFV*/
    public static void setSecondFv(Context mContext, String id) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(APPLICATION_SecondFV, id);
        editor.commit();
    }

    public static String getSecondFv(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getString(APPLICATION_SecondFV, "");
    }

    /*TirdFV*/
    public static void setTrirdFv(Context mContext, String id) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(APPLICATION_TrirdFV, id);
        editor.commit();
    }

    public static String getTrirdFv(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        return sharedPref.getString(APPLICATION_TrirdFV, "");
    }

    /*Push item*/
    public static void setPushItem(Context mContext, String item) {
        SharedPreferences.Editor editor =
                mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(PushItem, item);
        editor.commit();
    }

    public static String getPushITem(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        // Defaults to "1" rather than "" when no item has been stored.
        return sharedPref.getString(PushItem, "1");
    }


    //VIBRATION
    public static String getSelectedVibration(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME3, mContext.MODE_PRIVATE);
        // Read from PREFS_FILE_NAME3, defaulting to "true", so vibration counts as on until
        // explicitly set otherwise.
        return sharedPref.getString(VIBRATION, "true");
    }

    public static void setSelectedVibration(Context mContext, String vibration) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME3,
                Context.MODE_PRIVATE).edit();
        editor.putString(VIBRATION, vibration);
        editor.commit();
    }
    public static boolean getFirstTime(Context mContext) {
        // Fetch Shared Prefrences data
        SharedPreferences sharedPref = mContext.getSharedPreferences(
               PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // Stays false until setFirstTime(context, true) has been committed.
        return sharedPref.getBoolean(FIRSTTime, false);
    }
    public static boolean getWhatsNew(Context mContext) {
        // Fetch Shared Prefrences data
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // False until setWhatsNew stores true.
        return sharedPref.getBoolean(WHATS_NEW, false);
    }

    // photo =========================================================================================
    public static boolean isPhotoEnabled( Context context ) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE );
        // Photo and shake both default to true, so those features count as enabled until
        // explicitly switched off.
        return sharedPref.getBoolean( PHOTO, true );
    }
    public static boolean isLoggedIn( Context context ) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE );
        // Reports false until setLogin(context, true) has been committed.
        return sharedPref.getBoolean( LOGGED, false );
    }
    public static void setLogin(Context context,boolean b) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences( PREFS_FILE_NAME, Context.MODE_PRIVATE ).edit();
        editor.putBoolean(LOGGED,b);
        editor.commit();
    }

    public static boolean isShakeEnabled( Context context ) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFS_FILE_NAME, Context.MODE_PRIVATE );
        return sharedPref.getBoolean( SHAKE, true );
    }

    public static void setPhotoEnable( Context context, boolean enable ) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences( PREFS_FILE_NAME, Context.MODE_PRIVATE ).edit();
        editor.putBoolean( PHOTO, enable );
        editor.commit();
    }

    public static void setShakeEnable( Context context, boolean enable ) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences( PREFS_FILE_NAME, Context.MODE_PRIVATE ).edit();
        editor.putBoolean( SHAKE, enable );
        editor.commit();
    }
    public static void setFirstTime( Context context, boolean enable ) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences( PREFS_FILE_NAME, Context.MODE_PRIVATE ).edit();
        editor.putBoolean( FIRSTTime, enable );
        editor.commit();
    }
    public static void setWhatsNew( Context context, boolean enable ) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences( PREFS_FILE_NAME, Context.MODE_PRIVATE ).edit();
        editor.putBoolean( WHATS_NEW, enable );
        editor.commit();
    }
    public static String getSponsor(Context mContext) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(
                PREFS_FILE_NAME, mContext.MODE_PRIVATE);
        // Returns "" when no sponsor was stored.
        return sharedPref.getString(SPONSOR, "");
    }

    public static void setSponsor(Context mContext, String sponsor) {
        SharedPreferences.Editor editor = null;
        editor = mContext.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(SPONSOR, sponsor);
        editor.commit();
    }
    //get app version
    public static CharSequence getVersionName(Context context) {

        // Stays "" if the package lookup fails. Flag 0 asks the PackageManager for no extra
        // package details.
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            Log.e(LOG_TAG, "", e);
        }

        return versionName;
    }

    //get app Verison Code
    public static int getVersionCode(Context context)  {

        // Falls back to 1 when the lookup fails, so storeRegistrationId and getRegistrationId
        // would then record and compare against 1.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            Log.e(LOG_TAG, "", e);
        }
        return versionCode;
    }

    public static boolean isOnline(Context context) {
        try {

            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks for a missing service and a missing active network, so a device with no
            // active connection returns false rather than throwing.
            if (connectivity != null) {
                NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    // isConnectedOrConnecting is also true while a connection is still being set
                    // up, so a network that never finishes connecting still reports online.
                    return activeNetworkInfo.isConnectedOrConnecting();
                }
            }
        } catch (Exception e) {
        }
        // Reached when the service or the active network is absent, or when any exception was
        // swallowed above, so every failure reads as offline.
        return false;
    }

    /*Gcm Register ID*/

    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";

    public static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        // The version code is captured at store time so that getRegistrationId can reject the id
        // after an app update.
        int appVersion = SharedPreferencesHelper.getVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // Both the id and its version go out in a single commit, so they are persisted together.
        editor.commit();
    }

    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        // An absent id and a stored empty string both end here and return "".
        if (registrationId.isEmpty()) {
            Log.w("GCM", "Registration not found.");
            return "";
        }
        // A stored registration id is only valid for the app version it was stored with
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // Defaulting to Integer.MIN_VALUE makes an id stored without a version fail the
        // comparison, unless the current code is itself MIN_VALUE. For example, an id stored under
        // code 5 read while the app is at 6 returns "". The stale id stays stored until
        // storeRegistrationId overwrites it.
        int currentVersion = SharedPreferencesHelper.getVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.w("GCM", "App version changed.");
            return "";
        }
        return registrationId;
    }

}
