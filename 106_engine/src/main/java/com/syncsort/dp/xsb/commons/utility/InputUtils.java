/*
 * Checks that an int or long argument is greater than zero and returns it unchanged, so the check
 * fits inside an assignment; zero or a negative value throws IllegalArgumentException naming that
 * value.
 */
package com.syncsort.dp.xsb.commons.utility;

/**
 * Argument checks that return the value they accept.
 */
public final class InputUtils {

    private InputUtils() {
    }

    public static int requirePositive(int value) {
        if (value <= 0) {
            throw new IllegalArgumentException("Value must be positive: " + value);
        }
        return value;
    }

    public static long requirePositive(long value) {
        if (value <= 0) {
            throw new IllegalArgumentException("Value must be positive: " + value);
        }
        return value;
    }
}
