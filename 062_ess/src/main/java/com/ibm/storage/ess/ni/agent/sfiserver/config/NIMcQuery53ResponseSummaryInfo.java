/*
 * Parses the per-pool summary entries of a query-53 response into value objects and prints them as
 * text. extractSummaryInfo reads the response header through NIMcQuery53ResponseHeader to get the
 * data length and the pool count. It then walks fixed 8-byte entries placed after a 32-byte
 * header, reading a pool ID, two percentage bytes, a 16-bit flag word and an extent-size byte at
 * the offsets declared as constants. Each entry that fits inside the reported length becomes a
 * valid instance, and any entry that does not becomes an instance marked invalid. toString and
 * toSimpleString print every field, or only a fixed marker when the instance is invalid.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIMcQuery53ResponseSummaryInfo
{
    /**
     * Layout of one entry: pool ID in bytes 0-1, warning percentage in byte 2, threshold
     * percentage in byte 3, flag word in bytes 4-5 and extent-size byte in byte 6; byte 7 is never
     * read.
     */
    protected static final int ENTRY_SIZE  = 8;

    /**
     * False for instances made by the pool-ID-only constructor and for entries that ran past the
     * response data; both print methods check it before printing any field.
     */
    boolean   infoIsValid;
    
    protected static final int EXTENT_POOL_ID_IN_SUMMARY_OFFSET = 0;
    private int poolID;

    protected static final int REP_WARNING_PERCENTAGE_OFFSET = 2;
    private int repCapAvailableWarningPercentage;

    protected static final int REAL_EXTENT_THRESHOLD_PERCENTAGE_OFFSET = 3;
    /**
     * This initializer and the one on repContainsInaccessibleSpace have no lasting effect, because
     * both constructors end in the full constructor, which assigns every field.
     */
    private int realExtThresholdPercentage = 0;
    
    /**
     * The flag word is read as a 2-byte value, and each mask below tests one of its bits; for
     * example, flags 0xC800 decode to FB type, repository configured and extent sizes valid, with
     * every other flag false.
     */
    protected static final int EXTENT_POOL_FLAGS_OFFSET = 4;
    protected static final int FB_EXTENT_POOL_BIT = 0x8000;
    private boolean poolIsOfFBType;
    protected static final int REP_CONFIGURED_BIT = 0x4000;
    private boolean repConfigured;

    protected static final int ESE_VOLS_CONFIGURED_BIT = 0x2000;
    private boolean eseVolsConfigured;
    
    protected static final int STD_VOLS_CONFIGURED_BIT = 0x1000;
    private boolean stdVolsConfigured;
    
    protected static final int EXTENT_SIZES_VALID_BIT = 0x0800;
    private boolean extentSizesValid;
    
    protected static final int REPOSITORY_AT_WARNING_PERCENTAGE_BIT = 0x0400;
    private boolean repAtWarningPercentage;

    protected static final int NO_AVAILABLE_REPOSITORY_CAP_BIT = 0x0200;
    private boolean noAvailableRepCap;

    protected static final int REAL_CAP_AT_WARNING_PERCENTAGE_BIT = 0x0100;
    private boolean realCapAtWarningPercentage;

    protected static final int  NO_AVAILABLE_REAL_CAP_BIT = 0x0080;
    private boolean noAvailableRealCap;
    
    protected static final int  REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT = 0x0001;
    private boolean repContainsInaccessibleSpace = false;
    
    /**
     * Only one byte is read at this offset, and only the two masks below are applied to it; for
     * example, 0x41 sets both flag1GBExtents and flag16MBExtents, and 0x40 sets only the 1 GB
     * flag.
     */
    protected static final int EXTENT_SIZES_OFFSET    = 6;
    
    protected static final int FLAG_1GB_EXTENTS_BIT   = 0x40;
    private boolean flag1GBExtents;
    
    protected static final int FLAG_16MB_EXTENTS_BIT  = 0x01;
    private boolean flag16MBExtents;
    
    /**
     * Stores every argument exactly as passed, with no checks; extractSummaryInfo uses it both for
     * decoded entries and for entries that did not fit.
     */
    public NIMcQuery53ResponseSummaryInfo(    boolean infoIsValid,
                                              int poolID,
                                              int repCapAvailableWarningPercentage, 
                                              int realExtThresholdPercentage,
                                              boolean poolIsOfFBType, 
                                              boolean repConfigured,
                                              boolean eseVolsConfigured,
                                              boolean stdVolsConfigured,
                                              boolean repAtWarningPercentage,
                                              boolean noAvailableRepCap,
                                              boolean realCapAtWarningPercentage,
                                              boolean noAvailableRealCap,
                                              boolean repContainsInaccessibleSpace,
                                              boolean extentSizesValid,
                                              boolean flag1GBExtents,
                                              boolean flag16MBExtents )
    {
        this.infoIsValid                   = infoIsValid;
        this.poolID                        = poolID;
        this.repCapAvailableWarningPercentage     = repCapAvailableWarningPercentage;
        this.realExtThresholdPercentage    = realExtThresholdPercentage;
        this.poolIsOfFBType                = poolIsOfFBType;
        this.repConfigured                 = repConfigured;
        this.eseVolsConfigured             = eseVolsConfigured;
        this.stdVolsConfigured             = stdVolsConfigured;
        this.repAtWarningPercentage        = repAtWarningPercentage;
        this.noAvailableRepCap             = noAvailableRepCap;
        this.realCapAtWarningPercentage    = realCapAtWarningPercentage;
        this.noAvailableRealCap            = noAvailableRealCap;
        this.repContainsInaccessibleSpace  = repContainsInaccessibleSpace;
        this.extentSizesValid              = extentSizesValid;
        this.flag1GBExtents                 = flag1GBExtents;
        this.flag16MBExtents               = flag16MBExtents;
    }
    
    /**
     * Placeholder for a pool known only by its ID: it is marked invalid, both percentages are -1
     * and all flags are false, so neither print method shows these values.
     */
    public NIMcQuery53ResponseSummaryInfo(int poolID)
    {
        this(   false, 
                poolID, 
                -1, 
                -1, 
                false, false, false, false, false, false, false, false, false, false, false, false );
    }

    public boolean IsInfoValid() {
        return infoIsValid;
    }
    
    public int getExtentPoolID() {
        return poolID;
    }

    /**
     * Returns -1 for a pool-ID-only instance and 0 for an entry that ran past the response data,
     * so check IsInfoValid before using the value.
     */
    public int getRepCapAvailableWarningPercentage()
    {
        return repCapAvailableWarningPercentage;
    }
    
    public int getRealExtThresholdPercentage()
    {
        return realExtThresholdPercentage;
    }
    
    public boolean isPoolOfFBType() {
        return poolIsOfFBType;
    }

    public boolean repositoryConfigured()
    {
        return repConfigured;
    }
    
    public boolean eseVolsConfigured()
    {
        return eseVolsConfigured;
    }

    public boolean stdVolsConfigured()
    {
        return stdVolsConfigured;
    }

    public boolean isRepAtWarningPercentage() {
        return repAtWarningPercentage;
    }
    
    public boolean noAvailableRepCap() {
        return noAvailableRepCap;
    }
    
    public boolean isRealCapAtWarningPercentage() {
        return realCapAtWarningPercentage;
    }
    
    public boolean noAvailableRealCap() {
        return noAvailableRealCap;
    }
    
    public boolean repContainsInaccessibleSpace() {
        return repContainsInaccessibleSpace;
    }
    
    public boolean isExtentSizesValid() {
        return extentSizesValid;
    }
    
    public boolean isFlag1GBExtents() {
        return flag1GBExtents;
    }
    
    public boolean isFlag16MBExtents() {
        return flag16MBExtents;
    }
    
    /**
     * Returns one element per pool counted in the header and never leaves a slot null; a pool
     * count of zero gives an empty array.
     */
    public static NIMcQuery53ResponseSummaryInfo[] extractSummaryInfo(NIResponseData response)
    {
        
        // All entry offsets are measured from this start of the output data, and so is the end
        // bound used in the check below.
        int curOutputIndex = response.getIndexToOutputData();
        NIMcQuery53ResponseHeader header = NIMcQuery53ResponseHeader.extractHeader(response);
        // This length is counted from the start of the output data and includes the 32-byte
        // header, because it is compared against the end of each entry measured from that same
        // start.
        int sizeOfCurResponse = header.getLengthOfData();
        int numOfExtentPoolsInCurResponse = header.getCountOfPools();
        
        NIMcQuery53ResponseSummaryInfo[] summaryInfoArray = new NIMcQuery53ResponseSummaryInfo[numOfExtentPoolsInCurResponse];

        for (int counter=0; counter<numOfExtentPoolsInCurResponse; counter++) {
            // summary entries follow the 32-byte response header
            int currEntryIndex = curOutputIndex + 32 + (counter*ENTRY_SIZE);
            // Example with curOutputIndex 0 and a data length of 48: entry 0 spans 32-40 and entry
            // 1 spans 40-48, so both are decoded; entry 2 would end at 56, which is past 48, so it
            // becomes an invalid placeholder.
            if(currEntryIndex+ENTRY_SIZE <= sizeOfCurResponse+curOutputIndex) {
                int extentPoolID          = response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_ID_IN_SUMMARY_OFFSET, 2);
                int repositoryWarningPercentage = response.getIntValueFromByteArray(currEntryIndex+REP_WARNING_PERCENTAGE_OFFSET, 1);
                int realExtThresholdPercentage  = response.getIntValueFromByteArray(currEntryIndex+REAL_EXTENT_THRESHOLD_PERCENTAGE_OFFSET, 1);
                int extPoolFlags          = response.getIntValueFromByteArray(currEntryIndex+EXTENT_POOL_FLAGS_OFFSET, 2);
                // Each flag is true only when its own bit is set, whatever the other bits of the
                // word hold.
                boolean fbExtentPool      = ((extPoolFlags & FB_EXTENT_POOL_BIT) == FB_EXTENT_POOL_BIT);
                boolean repConfigured     = ((extPoolFlags & REP_CONFIGURED_BIT) == REP_CONFIGURED_BIT);
                boolean eseVolsConfigured = ((extPoolFlags & ESE_VOLS_CONFIGURED_BIT) == ESE_VOLS_CONFIGURED_BIT);
                boolean stdVolsConfigured = ((extPoolFlags & STD_VOLS_CONFIGURED_BIT) == STD_VOLS_CONFIGURED_BIT);
                boolean repAtWarningPercentage = ((extPoolFlags & REPOSITORY_AT_WARNING_PERCENTAGE_BIT) == REPOSITORY_AT_WARNING_PERCENTAGE_BIT);
                boolean noAvailableRepCap = ((extPoolFlags & NO_AVAILABLE_REPOSITORY_CAP_BIT) == NO_AVAILABLE_REPOSITORY_CAP_BIT);
                boolean realAtWarningPercentage = ((extPoolFlags & REAL_CAP_AT_WARNING_PERCENTAGE_BIT) == REAL_CAP_AT_WARNING_PERCENTAGE_BIT);
                boolean noAvailableRealCap = ((extPoolFlags & NO_AVAILABLE_REAL_CAP_BIT) == NO_AVAILABLE_REAL_CAP_BIT);
                boolean repContainsInaccessibleSpace = ((extPoolFlags & REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT) == REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT);
                
                boolean tmpExtentSizesValid           = ((extPoolFlags & EXTENT_SIZES_VALID_BIT) == EXTENT_SIZES_VALID_BIT);
                // The two extent-size flags are decoded whether or not tmpExtentSizesValid is set,
                // and both values are stored side by side.
                int tmpExtentSizes                  = response.getIntValueFromByteArray(currEntryIndex+EXTENT_SIZES_OFFSET, 1);
                boolean tmpFlag1GBExtents      = ((tmpExtentSizes & FLAG_1GB_EXTENTS_BIT) == FLAG_1GB_EXTENTS_BIT);
                boolean tmpFlag16MBExtents     = ((tmpExtentSizes & FLAG_16MB_EXTENTS_BIT) == FLAG_16MB_EXTENTS_BIT);
                                        
                summaryInfoArray[counter] = new NIMcQuery53ResponseSummaryInfo(true,  // packet is valid
                                                                               extentPoolID, 
                                                                               repositoryWarningPercentage,
                                                                               realExtThresholdPercentage, 
                                                                               fbExtentPool, 
                                                                               repConfigured,
                                                                               eseVolsConfigured,
                                                                               stdVolsConfigured,
                                                                               repAtWarningPercentage,
                                                                               noAvailableRepCap,
                                                                               realAtWarningPercentage,
                                                                               noAvailableRealCap,
                                                                               repContainsInaccessibleSpace,
                                                                               tmpExtentSizesValid,
                                                                               tmpFlag1GBExtents,
                                                                               tmpFlag16MBExtents
                                                                               );
            } else {
                // Fallback for an entry past the reported data: it has pool ID 0 and zero
                // percentages, unlike the -1 values set by the pool-ID-only constructor.
                summaryInfoArray[counter] = new NIMcQuery53ResponseSummaryInfo( false, 0, 0, 0,
                                                                               false, false, false, false, false, false,
                                                                               false, false, false, false, false, false );
            }
        }

        return summaryInfoArray;
    }

    @Override
    public String toString()
    {
        StringBuffer result = new StringBuffer("");
        result.append("Summary: [");
        // For a valid instance, every field is printed with its name; the threshold percentage
        // alone is followed by "%".
        if (infoIsValid)
        {
            result.append(" poolID: ").append(poolID);
            result.append(" repCapAvailableWarningPercentage: ").append(repCapAvailableWarningPercentage).append(", ");
            result.append(" realExtThresholdPercentage: ").append(realExtThresholdPercentage).append("%, ");
            result.append(" poolIsOfFBType: ").append(poolIsOfFBType).append(", ");
            result.append(" repConfigured: ").append(repConfigured).append(", ");
            result.append(" eseVolsConfigured: ").append(eseVolsConfigured).append(", ");
            result.append(" stdVolsConfigured: ").append(stdVolsConfigured).append(", ");
            result.append(" repAtWarningPercentage: ").append(repAtWarningPercentage).append(", ");
            result.append(" noAvailableRepCap: ").append(noAvailableRepCap).append(", ");
            result.append(" realCapAtWarningPercentage: ").append(realCapAtWarningPercentage).append(", ");
            result.append(" noAvailableRealCap: ").append(noAvailableRealCap).append(", ");
            result.append(" repContainsInaccessibleSpace: ").append(repContainsInaccessibleSpace).append(", ");
            result.append(" extentSizesValid: ").append(extentSizesValid).append(", ");
            result.append(" flag1GBExtents: ").append(flag1GBExtents).append(", ");
            result.append(" flag16MBExtents: ").append(flag16MBExtents);
        }
        else
        {
            result.append("Info is not vaild!");
        }
        // Both branches end with the same closing text, so valid and invalid instances share one
        // frame.
        result.append("].");
        return result.toString();
    }
    
    /**
     * Same content as toString, without the field names.
     */
    public String toSimpleString()
    {
        StringBuffer result = new StringBuffer("");
        result.append("Summary: [ ");
        if (infoIsValid)
        {
            // Fields keep the same order as in toString, so each value is identified only by its
            // position, e.g. "Summary: [ P3, 80, 90%, true, ... ]."
            result.append("P").append(poolID).append(", ");
            result.append(repCapAvailableWarningPercentage).append(", ");
            result.append(realExtThresholdPercentage).append("%, ");
            result.append(poolIsOfFBType).append(", ");
            result.append(repConfigured).append(", "); 
            result.append(eseVolsConfigured).append(", ");
            result.append(stdVolsConfigured).append(", ");
            result.append(repAtWarningPercentage).append(", ");
            result.append(noAvailableRepCap).append(", ");
            result.append(realCapAtWarningPercentage).append(", ");
            result.append(noAvailableRealCap).append(", ");
            result.append(repContainsInaccessibleSpace).append(", ");
            result.append(extentSizesValid).append(", ");
            result.append(flag1GBExtents).append(", ");
            result.append(flag16MBExtents);
        }
        else
        {
            result.append("Info is not vaild!");
        }
        result.append(" ].");
        return result.toString();
    }
}
