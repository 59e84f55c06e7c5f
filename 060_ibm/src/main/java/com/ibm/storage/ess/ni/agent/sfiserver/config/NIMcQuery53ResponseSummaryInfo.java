/*
 * Parses the per-extent-pool summary entries of a query-53 reply into immutable value objects.
 * extractSummaryInfo first decodes the header through NIMcQuery53ResponseHeader.extractHeader to
 * get the data length and pool count. It then walks fixed 8-byte entries that start 32 bytes past
 * the output index, reading a two-byte pool ID, two one-byte percentages and a two-byte flags word
 * whose bits become booleans. An entry that would run past the header's stated length is still
 * placed in the array, as an invalid placeholder, so the array length always equals the reported
 * pool count. toString and toSimpleString print the fields only for valid entries.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIMcQuery53ResponseSummaryInfo
{
    /**
     * Entry n starts at output index + 32 + 8 * n. The offsets below are relative to that start
     * and cover bytes 0 through 5, so bytes 6 and 7 of each entry are never read.
     */
    protected static final int ENTRY_SIZE = 8;

    /**
     * Package-private. Only entries parsed from the reply are marked true; in an invalid instance
     * the other fields hold placeholders, 0 or -1 depending on which constructor made it.
     */
    boolean infoIsValid;
    // offset from the start of the entry
    protected static final int EXTENT_POOL_ID_IN_SUMMARY_OFFSET = 0;
    private int poolID;

    // - Repository capacity warning percentage
    protected static final int REP_WARNING_PERCENTAGE_OFFSET = 2;
    /**
     * Read as a single byte at offset 2.
     */
    private int repCapAvailableWarningPercentage;

    // - Real extent threshold percentage
    protected static final int REAL_EXTENT_THRESHOLD_PERCENTAGE_OFFSET = 3;
    /**
     * Single byte at offset 3. Every constructor overwrites this initializer.
     */
    private int realExtThresholdPercentage = 0;
   
    // - Extent Pool Flags
    protected static final int EXTENT_POOL_FLAGS_OFFSET = 4;

    // 1 - FB extent Pool Bit
    protected static final int FB_EXTENT_POOL_BIT = 0x8000;
    private boolean poolIsOfFBType;
    // 1 - Repository configured on the pool
    protected static final int REP_CONFIGURED_BIT = 0x4000;
    private boolean repConfigured;
    // 1 - ESE volumes configured on the pool
    protected static final int ESE_VOLS_CONFIGURED_BIT = 0x2000;
    private boolean eseVolsConfigured;
    // 1 - Standard volumes configured on the pool
    protected static final int STD_VOLS_CONFIGURED_BIT = 0x1000;
    private boolean stdVolsConfigured;
    // 1 - ESE Repository capacity available within the range
    protected static final int REPOSITORY_AT_WARNING_PERCENTAGE_BIT = 0x0400;
    private boolean repAtWarningPercentage;

    // 1 - Repository capacity unavailable
    protected static final int NO_AVAILABLE_REPOSITORY_CAP_BIT = 0x0200;
    private boolean noAvailableRepCap;

    // 1 - Real capacity available within the range
    protected static final int REAL_CAP_AT_WARNING_PERCENTAGE_BIT = 0x0100;
    private boolean realCapAtWarningPercentage;

    // 1 - Real capacity unavailable
    protected static final int NO_AVAILABLE_REAL_CAP_BIT = 0x0080;
    private boolean noAvailableRealCap;

    // 1 - Repository contains inaccessible space
    protected static final int REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT = 0x0001;
    /**
     * The full constructor overwrites this initializer as well.
     */
    private boolean repContainsInaccessibleSpace = false;

    /**
     * Stores each value as given, with no range checks. extractSummaryInfo uses it for both parsed
     * entries and placeholders.
     */
    public NIMcQuery53ResponseSummaryInfo(boolean infoIsValid,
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
                                          boolean repContainsInaccessibleSpace)
    {
        this.infoIsValid = infoIsValid;
        this.poolID = poolID;
        this.repCapAvailableWarningPercentage = repCapAvailableWarningPercentage;
        this.realExtThresholdPercentage = realExtThresholdPercentage;
        this.poolIsOfFBType = poolIsOfFBType;
        this.repConfigured = repConfigured;
        this.eseVolsConfigured = eseVolsConfigured;
        this.stdVolsConfigured = stdVolsConfigured;
        this.repAtWarningPercentage = repAtWarningPercentage;
        this.noAvailableRepCap = noAvailableRepCap;
        this.realCapAtWarningPercentage = realCapAtWarningPercentage;
        this.noAvailableRealCap = noAvailableRealCap;
        this.repContainsInaccessibleSpace = repContainsInaccessibleSpace;
    }

    /**
     * Builds an invalid entry for a known pool ID, with -1 in both percentages and every flag
     * false. The placeholder made inside extractSummaryInfo differs: it uses 0 for the ID and both
     * percentages.
     */
    public NIMcQuery53ResponseSummaryInfo(int poolID)
    {
        this(false,
             poolID,
             -1,
             -1,
             false,
             false,
             false,
             false,
             false,
             false,
             false,
             false,
             false);
    }

    /**
     * Check this before trusting any other getter, because invalid entries carry placeholder
     * values.
     */
    public boolean IsInfoValid()
    {
        return infoIsValid;
    }

    public int getExtentPoolID()
    {
        return poolID;
    }

    public int getRepCapAvailableWarningPercentage()
    {
        return repCapAvailableWarningPercentage;
    }

    public int getRealExtThresholdPercentage()
    {
        return realExtThresholdPercentage;
    }

    public boolean isPoolOfFBType()
    {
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

    public boolean isRepAtWarningPercentage()
    {
        return repAtWarningPercentage;
    }

    public boolean noAvailableRepCap()
    {
        return noAvailableRepCap;
    }

    public boolean isRealCapAtWarningPercentage()
    {
        return realCapAtWarningPercentage;
    }

    public boolean noAvailableRealCap()
    {
        return noAvailableRealCap;
    }

    public boolean repContainsInaccessibleSpace()
    {
        return repContainsInaccessibleSpace;
    }

    /**
     * Returns one element per pool the header reports, or an empty array when the count is 0. An
     * entry is parsed only when its 8 bytes end within lengthOfData bytes of the output index.
     * Example: with length 48 and count 3, entries start at offsets 32, 40 and 48 and would end at
     * 40, 48 and 56. The first two are parsed, and the third exceeds 48 and becomes an invalid
     * placeholder.
     */
    public static NIMcQuery53ResponseSummaryInfo[] extractSummaryInfo(NIResponseData response)
    {
        int curOutputIndex = response.getIndexToOutputData();
        NIMcQuery53ResponseHeader header =
            NIMcQuery53ResponseHeader.extractHeader(response);
        int sizeOfCurResponse = header.getLengthOfData();
        int numOfExtentPoolsInCurResponse = header.getCountOfPools();
        NIMcQuery53ResponseSummaryInfo[] summaryInfoArray =
            new NIMcQuery53ResponseSummaryInfo[numOfExtentPoolsInCurResponse];
        for (int counter = 0; counter < numOfExtentPoolsInCurResponse;
                counter++)
        {
            // The offset grows by ENTRY_SIZE per pool; it is measured from the same output index
            // as the header, not from the end of the header.
            int currEntryIndex =
                curOutputIndex +
                NIMcQuery53ResponseHeader.HEADER_SIZE + counter * ENTRY_SIZE;

            // indicates the index of the start of the current response
            // plus the entry size bytes beyond that will contain all of
            // the values for the current entry. If this value goes beyond the
            // end of the entire response then the information cannot be
            // extracted and should be ignored.
            if (currEntryIndex + ENTRY_SIZE <=
                sizeOfCurResponse + curOutputIndex)
            {
                // The pool ID takes two bytes and each percentage one byte, matching the offset
                // constants 0, 2 and 3.
                int extentPoolID =
                    response.getIntValueFromByteArray(currEntryIndex + EXTENT_POOL_ID_IN_SUMMARY_OFFSET,2);
                int repositoryWarningPercentage =
                    response.getIntValueFromByteArray(currEntryIndex +
                                                      REP_WARNING_PERCENTAGE_OFFSET, 1);
                int realExtThresholdPercentage =
                    response.getIntValueFromByteArray(currEntryIndex +
                                                      REAL_EXTENT_THRESHOLD_PERCENTAGE_OFFSET, 1);
                // Each boolean below tests one bit of this word with (flags & bit) == bit. Bits
                // not named by a constant, such as 0x0800, are ignored.
                int extPoolFlags = response.getIntValueFromByteArray(currEntryIndex + EXTENT_POOL_FLAGS_OFFSET,2);
                boolean fbExtentPool =
                    (extPoolFlags & FB_EXTENT_POOL_BIT) ==
                    FB_EXTENT_POOL_BIT;
                boolean repConfigured =
                    (extPoolFlags & REP_CONFIGURED_BIT) ==
                    REP_CONFIGURED_BIT;
                boolean eseVolsConfigured =
                    (extPoolFlags & ESE_VOLS_CONFIGURED_BIT) ==
                    ESE_VOLS_CONFIGURED_BIT;
                boolean stdVolsConfigured =
                    (extPoolFlags & STD_VOLS_CONFIGURED_BIT) ==
                    STD_VOLS_CONFIGURED_BIT;
                boolean repAtWarningPercentage =
                    (extPoolFlags & REPOSITORY_AT_WARNING_PERCENTAGE_BIT) ==
                    REPOSITORY_AT_WARNING_PERCENTAGE_BIT;
                boolean noAvailableRepCap =
                    (extPoolFlags & NO_AVAILABLE_REPOSITORY_CAP_BIT) ==
                    NO_AVAILABLE_REPOSITORY_CAP_BIT;
                boolean realAtWarningPercentage =
                    (extPoolFlags & REAL_CAP_AT_WARNING_PERCENTAGE_BIT) ==
                    REAL_CAP_AT_WARNING_PERCENTAGE_BIT;
                boolean noAvailableRealCap =
                    (extPoolFlags & NO_AVAILABLE_REAL_CAP_BIT) ==
                    NO_AVAILABLE_REAL_CAP_BIT;
                boolean repContainsInaccessibleSpace =
                    (extPoolFlags & REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT) ==
                    REPOSITORY_CONTAINS_INACCESSIBLE_SPACE_BIT;
                // Parsed entries are the only ones built with infoIsValid true.
                summaryInfoArray[counter] =
                        new NIMcQuery53ResponseSummaryInfo(true, extentPoolID,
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
                                                           repContainsInaccessibleSpace);
            } else
            {
                // A placeholder keeps the array slot filled, so the array is never shorter than
                // the pool count and has no null slot. Callers must check IsInfoValid, because
                // pool ID 0 and the zero percentages here are not read from the reply.
                summaryInfoArray[counter] =
                        new NIMcQuery53ResponseSummaryInfo(false, 0, 0, 0, false, false, false,
                                                           false, false, false, false, false, false);
            }
        }
        return summaryInfoArray;
    }

    /**
     * An invalid entry prints only a marker, so placeholder zeros never appear as pool data.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer("");
        result.append("Summary: [");
        if (infoIsValid)
        {
            result.append(" poolID: ").append(poolID);
            result.append(" repCapAvailableWarningPercentage: ").append(repCapAvailableWarningPercentage).append(", ");
            // The real extent threshold is printed with a percent sign, while the repository
            // warning percentage is not.
            result.append(" realExtThresholdPercentage: ").append(realExtThresholdPercentage).append("%, ");
            result.append(" poolIsOfFBType: ").append(poolIsOfFBType).append(", ");
            result.append(" repConfigured: ").append(repConfigured).append(", ");
            result.append(" eseVolsConfigured: ").append(eseVolsConfigured).append(", ");
            result.append(" stdVolsConfigured: ").append(stdVolsConfigured).append(", ");
            result.append(" repAtWarningPercentage: ").append(repAtWarningPercentage).append(", ");
            result.append(" noAvailableRepCap: ").append(noAvailableRepCap).append(", ");
            result.append(" realCapAtWarningPercentage: ").append(realCapAtWarningPercentage).append(", ");
            result.append(" noAvailableRealCap: ").append(noAvailableRealCap).append(", ");
            result.append(" repContainsInaccessibleSpace: ").append(repContainsInaccessibleSpace);
        }
        else
        {
            result.append("Info is not vaild!");
        }
        result.append("].");
        return result.toString();
    }
    
    /**
     * Same values in the same order as toString but without field names, and with the pool ID
     * prefixed by P. For example, a valid pool 5 entry begins "Summary: [ P5, ".
     */
    public String toSimpleString()
    {
        StringBuffer result = new StringBuffer("");
        result.append("Summary: [ ");
        if (infoIsValid)
        {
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
            result.append(repContainsInaccessibleSpace);
        }
        else
        {
            result.append("Info is not vaild!");
        }
        result.append(" ].");
        return result.toString();
    }
}
