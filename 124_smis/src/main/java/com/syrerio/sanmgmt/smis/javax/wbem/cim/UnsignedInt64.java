/*
 * Holds an unsigned 64-bit CIM integer as a BigInteger checked against 0..2^64-1. The long and
 * String constructors delegate to the BigInteger one, so a single range check covers all three,
 * and the Number conversions narrow through BigInteger.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Unsigned 64-bit CIM integer (0 to 2^64-1).
 */
public class UnsignedInt64 extends Number implements Serializable
{
    public static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private BigInteger value;

    public UnsignedInt64(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(MAX_VALUE) > 0)
            throw new NumberFormatException("uint64 out of range: " + value);
        this.value = value;
    }

    public UnsignedInt64(long value) {
        this(BigInteger.valueOf(value));
    }

    public UnsignedInt64(String value) {
        // Surrounding blanks are trimmed before parsing, and non-digits raise
        // NumberFormatException.
        this(new BigInteger(value.trim()));
    }

    public BigInteger bigIntegerValue() {
        return this.value;
    }

    public int intValue() {
        return this.value.intValue();
    }

    /**
     * Keeps only the low 64 bits, so values above Long.MAX_VALUE come back negative; MAX_VALUE
     * yields -1.
     */
    public long longValue() {
        return this.value.longValue();
    }

    public float floatValue() {
        return this.value.floatValue();
    }

    public double doubleValue() {
        return this.value.doubleValue();
    }

    public boolean equals(Object obj) {
        return (obj instanceof UnsignedInt64) && ((UnsignedInt64)obj).value.equals(this.value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return this.value.toString();
    }
}
