/*
 * Exposes the app's C2D_MESSAGE permission name as a constant for code.
 */
package com.brimenix.amarsticker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brimenix.amarsticker.permission.C2D_MESSAGE";
    }
}
