/*
 * Keeps the bytes of an octet string, taken either as UTF-8 text or as a copied byte array.
 * Equality and hashing use only the bytes, never the printable flag. toString shows printable
 * values as text and all others as colon-separated hex.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * An SNMP octet string. A printable one holds text (a community name, a message); the flag is
 * kept for display only.
 */
public class OctetString implements Serializable {
    private final byte[] value;
    private final boolean printable;

    public OctetString(String text) {
        this(text, true);
    }

    public OctetString(String text, boolean printable) {
        this.value = text.getBytes(StandardCharsets.UTF_8);
        this.printable = printable;
    }

    /**
     * Values built from raw bytes are never printable, so they always display as hex.
     */
    public OctetString(byte[] value) {
        this.value = value.clone();
        this.printable = false;
    }

    public byte[] toByteArray() {
        return value.clone();
    }

    public boolean isPrintable() {
        return printable;
    }

    public boolean equals(Object o) {
        // Two values with the same bytes are equal even when only one of them is printable.
        return (o instanceof OctetString) && java.util.Arrays.equals(value, ((OctetString) o).value);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(value);
    }

    public String toString() {
        if (printable) return new String(value, StandardCharsets.UTF_8);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) sb.append(':');
            // For example, the bytes {10, -1} print as 0a:ff.
            sb.append(String.format("%02x", value[i] & 0xff));
        }
        return sb.toString();
    }
}
