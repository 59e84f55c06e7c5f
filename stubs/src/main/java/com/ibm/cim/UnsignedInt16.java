/*
 * Stand-in for the CIM client library's unsigned 16-bit integer value.
 */
package com.ibm.cim;

import java.math.BigInteger;

public class UnsignedInt16 extends Number implements Comparable<UnsignedInt16> {

    private static final long serialVersionUID = 1L;

    private static final BigInteger LIMIT = BigInteger.ONE.shiftLeft(16);

    private final BigInteger value;

    public UnsignedInt16(long value) {
        this(BigInteger.valueOf(value));
    }

    public UnsignedInt16(String value) {
        this(new BigInteger(value.trim()));
    }

    public UnsignedInt16(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(LIMIT) >= 0) {
            throw new NumberFormatException(value + " is out of range for UnsignedInt16");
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

    public BigInteger bigIntegerValue() {
        return value;
    }

    public int compareTo(UnsignedInt16 o) {
        return value.compareTo(o.value);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt16 && value.equals(((UnsignedInt16) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
