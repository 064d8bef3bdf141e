/*
 * Checks whether strings look like email addresses in two independent ways. isValidEmailAddress
 * tests for an "@", a dot, no trailing dot and a final dot-separated part of at least two
 * characters. validateEmail requires a lowercase pattern match plus the same final-part length.
 */
package com.brimenix.sricker.util;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUtil {

    public static boolean isValidEmailAddress( final String p_emailAddress ) {
        if( p_emailAddress == null ) {
            return false;
        }
        if( p_emailAddress.indexOf( "@" ) < 0 ) {
            return false;
        }
        if( p_emailAddress.indexOf( "." ) < 0 ) {
            return false;
        }
        if( p_emailAddress.endsWith( "." ) ) {
            return false;
        }
        return lastEmailFieldTwoCharsOrMore( p_emailAddress );
    }
    private static boolean lastEmailFieldTwoCharsOrMore(
            final String p_emailAddress ) {
        if( p_emailAddress == null ) {
            return false;
        }
        final StringTokenizer l_st = new StringTokenizer( p_emailAddress, "." );
        String l_lastToken = null;
        while ( l_st.hasMoreTokens() ) {
            l_lastToken = l_st.nextToken();
        }
        if( l_lastToken != null && l_lastToken.length() >= 2 ) {
            return true;
        }
        return false;
    }
    // Validation | return true / false
    public static boolean validateEmail(final String emailAddress) {
        final Pattern l_pattern = Pattern.compile( "^[a-z][a-z0-9_.]*@[a-z][a-z0-9_.]{1,}\\.[a-z]"
                + "[a-z0-9_]{1,}$" );
        final Matcher l_matcher = l_pattern.matcher( emailAddress );
        boolean l_EMAILVALIDATION = l_matcher.matches();
        final StringTokenizer l_st = new StringTokenizer( emailAddress, "." );
        String l_lastToken = null;
        while ( l_st.hasMoreTokens() ) {
            l_lastToken = l_st.nextToken();
        }
        // Short-circuit evaluation keeps l_lastToken, which is null when the input holds only
        // dots, from being dereferenced unless the pattern matched.
        if( l_EMAILVALIDATION && l_lastToken.length() >= 2
                && emailAddress.length() - 1 != l_lastToken.length() ) {
            return true;
        } else {
            return false;
        }
    }
}
