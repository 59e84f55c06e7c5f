package com.ibm.storage.ess.ni.application.resource;

/**
 * Definition of segment size flag constants for Rank and ExtentPool
 * 
 */
public interface NISegmentSizeFlagsConstants {
    
    public static final int NI_SEGSIZE_NO_TYPE = 0x0;
    public static final int NI_SEGSIZE_1GB     = 0x40;
    public static final int NI_SEGSIZE_16MB    = 0x1;
    /**
     * MIX is the union of the two size bits: 0x40 | 0x1 = 0x41.
     */
    public static final int NI_SEGSIZE_MIX     = 0x41;

}
