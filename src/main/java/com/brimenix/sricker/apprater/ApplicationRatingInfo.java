package com.brimenix.sricker.apprater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Retrieves relevant information about the application
 */
public final class ApplicationRatingInfo
{
    // Private variables
    private String applicationName;
    private int applicationVersionCode;
    private String applicationVersionName;

    /** Returns the application's name */
    public String getApplicationName() {
        return applicationName;
    }

    /** Returns the application's version code */
    public int getApplicationVersionCode() {
        return applicationVersionCode;
    }

    /** Returns the application's version name */
    public String getApplicationVersionName() {
        return applicationVersionName;
    }

    /** Hidden Constructor */
    private ApplicationRatingInfo() {
        /* Do nothing: Should only be constructed with the createApplicationInfo method */
    }

    /** Builds the rating info from the package data of the given context's application */
    public static ApplicationRatingInfo createApplicationInfo(final Context context)
    {
        // Both lookups use the package name of the context's own application, so the result always
        // describes the running app.
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        try {
            // Flags 0 ask only for the basic fields, and label and version need nothing more.
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            packageInfo = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
        }
        catch (final PackageManager.NameNotFoundException e) {
            /* Do Nothing */
        }

        final ApplicationRatingInfo ratingInfo = new ApplicationRatingInfo();
        // The label is loaded through the package manager, so this is the app name as the launcher
        // shows it.
        ratingInfo.applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        // The version code is the integer that orders builds. The version name is only the display
        // string.
        ratingInfo.applicationVersionCode = packageInfo.versionCode;
        ratingInfo.applicationVersionName = packageInfo.versionName;

        return ratingInfo;
    }
}
