/*
 * Holds one static row count shared across the app; zero until assigned.
 */
package com.brimenix.amarsticker;

public class AllDataCount {
	
    public static int row_count;
}
