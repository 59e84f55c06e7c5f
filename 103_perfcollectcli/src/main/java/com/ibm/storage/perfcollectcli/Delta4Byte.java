package com.ibm.storage.perfcollectcli;

/**
 *
 * This class is used to represent a 4 byte, unsigned delta value.
 */
public class Delta4Byte extends Delta {
    
    /**
     * Constructor.
     * 
     * Value is truncated to fit in 4 bytes.
     * 
     * @param value The delta value.
     */
    public Delta4Byte(long value) {
        // Keeps only the low 32 bits, so -1 becomes 4294967295.
        super(value & 0xFFFFFFFFL);
    }
}
