/*
 * Log constants; VERBOSE.APP_NAME is the app name that ShareSticker sends as AppName.
 */
package com.brimenix.amarsticker.newsystem.newlogutil;

import com.brimenix.amarsticker.AppConstant;

public class LogItem {

    public static class VERBOSE {
        public static final String APP_NAME = AppConstant.APP_NAME;
    }
}
