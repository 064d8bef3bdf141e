package com.brimenix.amarsticker.app;

/**
 * Texts shared between screens: the server's version text and reason, the app's version name,
 * and the action the success log sends for a share.
 */
public class CommonString {

    public static String UpdateString = "";
    public static String updateReasonString = "";
    public static String versionName = "";
    public static String Action = "share";
}
