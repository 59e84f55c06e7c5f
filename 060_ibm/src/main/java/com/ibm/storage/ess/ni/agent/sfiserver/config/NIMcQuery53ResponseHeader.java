/*
 * Decodes the fixed 32-byte header at the start of a query-53 reply's output area into an
 * immutable object holding the data length, the pool count and three flag bits. extractHeader
 * reads every value at an offset from response.getIndexToOutputData(), so the result depends on
 * which reply the response object currently points at. NIMcQuery53ResponseSummaryInfo calls it
 * first, to learn how many summary entries follow and how far the reply's data reaches.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIMcQuery53ResponseHeader
{
    // Size of the header that precedes the entries in the output data.
    protected static final int HEADER_SIZE = 32;

    // offset of the length of the response data
    private static final int SIZE_OF_RESPONSE_INDEX = 0;

    /**
     * Two-byte value at offset 0. The summary parser measures it from the output index and uses it
     * as the limit past which entries are not read; it is -1 in a header built by the no-argument
     * constructor.
     */
    private int lengthOfData;

    protected static final int NUMBER_OF_RESPONSES_INDEX = 2;
    /**
     * Two-byte value at offset 2; it sets the length of the array extractSummaryInfo returns.
     */
    private int countOfPools;

    // Can have one or more of the following flags set:
    protected static final int FLAGS_INDEX = 4;

    // Detailed info is valid
    protected static final int FLAG_DETAILED_INFO_IS_VALID_BIT = 0x8000;
    private boolean detailedInfoIsValid;

    // Bitmap is for odd LSS, else even LSS:
    protected static final int FLAG_ODD_LSS_VOL_BITMAP_BIT = 0x4000;
    private boolean bitmapIsForOddLssVol;

    // Extent Pool is owned by partner cluster:
    protected static final int FLAG_EXTPOOL_OWNED_BY_PARTNER_BIT = 0x2000;
    private boolean poolIsOwnedByPartner;

    // Image Type:
    protected static final int SFI_IMAGE_TYPE_INDEX = 6;
    // Image Model:
    protected static final int SFI_IMAGE_MODEL_INDEX = 12;
    // Image Sequence Number:
    protected static final int SFI_SEQUENCE_NUMBER_INDEX = 15;

    /**
     * Placeholder header with -1 for length and count and every flag false.
     */
    NIMcQuery53ResponseHeader()
    {
        this(-1, -1, false, false, false);
    }

    NIMcQuery53ResponseHeader(int lengthOfData,
                              int countOfPools,
                              boolean detailedInfoIsValid,
                              boolean bitmapIsForOddLssVol,
                              boolean poolIsOwnedByPartner)
    {
        this.lengthOfData = lengthOfData;
        this.countOfPools = countOfPools;
        this.detailedInfoIsValid = detailedInfoIsValid;
        this.bitmapIsForOddLssVol = bitmapIsForOddLssVol;
        this.poolIsOwnedByPartner = poolIsOwnedByPartner;
    }

    /**
     * Reads the length, count and flags words at offsets 0, 2 and 4 and turns the flags into
     * booleans; no field is compared against the size of the buffer.
     */
    public static NIMcQuery53ResponseHeader extractHeader(NIResponseData response)
    {
        int curOutputIndex = response.getIndexToOutputData();
        int tmpLengthOfData;
        int tmpCountOfPools;
        boolean tmpDetailedInfoIsValid;
        boolean tmpBitmapIsForOddLssVol;
        boolean tmpPoolIsOwnedByPartner;
        tmpLengthOfData =
            response.getIntValueFromByteArray(curOutputIndex +
                                              SIZE_OF_RESPONSE_INDEX, 2);
        tmpCountOfPools =
            response.getIntValueFromByteArray(curOutputIndex +
                                              NUMBER_OF_RESPONSES_INDEX, 2);
        int headerFlags =
            response.getIntValueFromByteArray(curOutputIndex + FLAGS_INDEX, 2);
        tmpDetailedInfoIsValid =
                (headerFlags & FLAG_DETAILED_INFO_IS_VALID_BIT) ==
                FLAG_DETAILED_INFO_IS_VALID_BIT;
        tmpBitmapIsForOddLssVol =
                (headerFlags & FLAG_ODD_LSS_VOL_BITMAP_BIT) ==
                FLAG_ODD_LSS_VOL_BITMAP_BIT;
        tmpPoolIsOwnedByPartner =
                (headerFlags & FLAG_EXTPOOL_OWNED_BY_PARTNER_BIT) ==
                FLAG_EXTPOOL_OWNED_BY_PARTNER_BIT;
        return new NIMcQuery53ResponseHeader(tmpLengthOfData,
                                             tmpCountOfPools,
                                             tmpDetailedInfoIsValid,
                                             tmpBitmapIsForOddLssVol,
                                             tmpPoolIsOwnedByPartner);
    }

    public int getLengthOfData()
    {
        return lengthOfData;
    }

    public int getCountOfPools()
    {
        return countOfPools;
    }

    public boolean isDetailedInfoValid()
    {
        return detailedInfoIsValid;
    }

    public boolean isBitmapForOddLssVol()
    {
        return bitmapIsForOddLssVol;
    }

    public boolean isPoolOwnedByPartner()
    {
        return poolIsOwnedByPartner;
    }

    /**
     * Lists every field on one line.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer("");
        result.append("Header: [");
        result.append(" lengthOfData: ").append(lengthOfData).append(", ");
        result.append(" countOfPools: ").append(countOfPools);
        result.append(" detailedInfoIsValid: ").append(detailedInfoIsValid);
        result.append(" bitmapIsForOddLssVol: ").append(bitmapIsForOddLssVol);
        result.append(" poolIsOwnedByPartner: ").append(poolIsOwnedByPartner);
        result.append("]. ");
        return result.toString();
    }
}
