/*
 * Parses a dotted object identifier into an int array and prints it back in dotted form, always
 * without a leading dot. Equality and hashing both work on the array contents, so two OIDs built
 * from the same numbers match as map keys.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * An SNMP object identifier, such as 1.3.6.1.4.1.2.
 */
public class OID implements Serializable {
    private final int[] value;

    public OID(String dotted) {
        // A single leading dot is dropped. StringTokenizer also merges runs of dots, so "1..3"
        // yields the two parts 1 and 3.
        StringTokenizer st = new StringTokenizer(dotted.startsWith(".") ? dotted.substring(1) : dotted, ".");
        value = new int[st.countTokens()];
        for (int i = 0; i < value.length; i++) {
            // A part that is not a number makes parseInt throw NumberFormatException before the
            // length check is reached.
            value[i] = Integer.parseInt(st.nextToken());
        }
        // The length check runs only after parsing, so "5" and "" both fail here.
        if (value.length < 2) {
            throw new IllegalArgumentException("An OID needs at least two parts: " + dotted);
        }
    }

    public int[] toIntArray() {
        return value.clone();
    }

    public boolean equals(Object o) {
        return (o instanceof OID) && java.util.Arrays.equals(value, ((OID) o).value);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(value);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) sb.append('.');
            sb.append(value[i]);
        }
        return sb.toString();
    }
}
