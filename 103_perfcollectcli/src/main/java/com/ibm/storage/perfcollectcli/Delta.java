package com.ibm.storage.perfcollectcli;

/**
 *
 * A class representing a delta value.
 */
public class Delta {
    
    /** The value of this delta */
    private long value;
    
    /**
     * Generic Delta constructor.
     * 
     * Unmodified value passed in.
     * 
     * @param value Delta value
     */
    public Delta(long value) {
        // Stored as given; subclasses apply any masking before calling this.
        this.value = value;
    }
    
    /**
     * Converts Delta to a String.
     * 
     * @return Delta String value
     */
    public String toString() {
        // Signed decimal form of the stored long.
        return Long.toString(value);
    }
    
    /**
     * Retrieves Delta value.
     * 
     * @return Delta value
     */
    public long longValue() {
        return value;
    }
}
