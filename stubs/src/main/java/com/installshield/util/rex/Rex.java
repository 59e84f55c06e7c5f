package com.installshield.util.rex;

/**
 * Stand-in for the wizard installer runtime: regular-expression helper.
 */
public final class Rex {

    private Rex() { }

    /** Whether the whole string matches the pattern. */
    public static boolean matches(String s, String pattern) {
        return s != null && pattern != null && java.util.regex.Pattern.matches(pattern, s);
    }
}
