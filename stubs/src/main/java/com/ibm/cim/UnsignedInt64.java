/*
 * Stand-in for the CIM client library's unsigned 64-bit integer value.
 */
package com.ibm.cim;

import java.math.BigInteger;

public class UnsignedInt64 extends Number implements Comparable<UnsignedInt64> {

    private static final long serialVersionUID = 1L;

    private static final BigInteger LIMIT = BigInteger.ONE.shiftLeft(64);

    private final BigInteger value;

    public UnsignedInt64(long value) {
        this(BigInteger.valueOf(value));
    }

    public UnsignedInt64(String value) {
        this(new BigInteger(value.trim()));
    }

    public UnsignedInt64(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(LIMIT) >= 0) {
            throw new NumberFormatException(value + " is out of range for UnsignedInt64");
        }
        this.value = value;
    }

    public int intValue() {
        return value.intValue();
    }

    public long longValue() {
        return value.longValue();
    }

    public float floatValue() {
        return value.floatValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    /** The value as a BigInteger (it is never negative). */
    public BigInteger abs() {
        return value;
    }

    public BigInteger bigIntegerValue() {
        return value;
    }

    public int compareTo(UnsignedInt64 o) {
        return value.compareTo(o.value);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt64 && value.equals(((UnsignedInt64) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
