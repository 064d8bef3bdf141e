/*
 * Provides a static logging entry point whose body discards every message.
 */
package com.brimenix.sricker.util;

public class PrintLog {

    public static void p(String str) {
    }


}
