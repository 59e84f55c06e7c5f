/*
 * Holds an unsigned 8-bit CIM integer in a long checked against 0..255 at construction. The String
 * constructor trims and parses, then goes through the same check, so both constructors reject bad
 * input with NumberFormatException.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * Unsigned 8-bit CIM integer (0 to 255).
 */
public class UnsignedInt8 extends Number implements Serializable
{
    public static final long MAX_VALUE = 255L;

    private long value;

    public UnsignedInt8(long value) {
        if (value < 0 || value > MAX_VALUE)
            throw new NumberFormatException("uint8 out of range: " + value);
        this.value = value;
    }

    public UnsignedInt8(String value) {
        // Long.parseLong also throws NumberFormatException, so "256" fails at the range check and
        // "x" fails at the parse, with the same exception type.
        this(Long.parseLong(value.trim()));
    }

    public int intValue() {
        return (int)this.value;
    }

    public long longValue() {
        return this.value;
    }

    public float floatValue() {
        return this.value;
    }

    public double doubleValue() {
        return this.value;
    }

    public boolean equals(Object obj) {
        return (obj instanceof UnsignedInt8) && ((UnsignedInt8)obj).value == this.value;
    }

    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public String toString() {
        return Long.toString(this.value);
    }
}
