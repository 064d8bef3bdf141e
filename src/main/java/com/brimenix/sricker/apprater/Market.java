package com.brimenix.sricker.apprater;

import android.content.Context;
import android.net.Uri;

/**
 * Adapter for working with Market Specific methods
 */
public interface Market
{
    /**
     * Returns the Market URI
     *
     * @param context The context
     * @return The {@link Uri} of the market
     */
    public abstract Uri getMarketURI(final Context context);
}
