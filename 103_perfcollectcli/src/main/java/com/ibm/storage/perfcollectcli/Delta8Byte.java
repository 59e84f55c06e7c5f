package com.ibm.storage.perfcollectcli;

/**
 *
 * This class is used to represent a 8 byte delta value.
 */
public class Delta8Byte extends Delta {
    
    /**
     * Constructor.
     * 
     * Value passed in unmodified.
     * 
     * @param value The delta value.
     */
    public Delta8Byte(long value) {
        // Full signed 64-bit value is kept; no masking, unlike Delta4Byte.
        super(value);
    }
}
