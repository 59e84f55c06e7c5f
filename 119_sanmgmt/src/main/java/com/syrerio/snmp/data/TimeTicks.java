package com.syrerio.snmp.data;

import java.io.Serializable;

/**
 * An SNMP time in hundredths of a second (a 32-bit unsigned count).
 */
public class TimeTicks implements Serializable {
    private final long value;

    public TimeTicks(long value) {
        this.value = value & 0xffffffffL;
    }

    public long longValue() {
        return value;
    }

    public String toString() {
        return Long.toString(value);
    }
}
