/*
 * Stand-in for the CIM client library's unsigned 64-bit integer value.
 */
package com.ibm.cim;

import java.math.BigInteger;

/** Callers take it as a BigInteger (the CLI statistics provider assigns it to one), so it is one. */
public class UnsignedInt64 extends BigInteger {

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
        super(inRange(value).toByteArray());
        this.value = value;
    }

    private static BigInteger inRange(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(LIMIT) >= 0) {
            throw new NumberFormatException(value + " is out of range for UnsignedInt64");
        }
        return value;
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
