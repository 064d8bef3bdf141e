/*
 * Builds the store link for the running app from its package name, for AppRater's Rate button.
 */
package com.brimenix.sricker.apprater;

import android.content.Context;
import android.net.Uri;

/**
 * The Google Play store: market://details?id=<package>
 */
public class GoogleMarket implements Market
{
    @Override
    public Uri getMarketURI(final Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }
}
