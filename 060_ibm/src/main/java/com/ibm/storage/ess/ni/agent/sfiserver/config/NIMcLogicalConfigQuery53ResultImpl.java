/*
 * Holds the result of one logical configuration query 53 response: the base resource ID, success
 * flag and error code, plus a header, a summary array and version-specific detailed info. The
 * result builder in this package fills all three parts for a successful response. For a failed one
 * it passes a null header and placeholder summary and detail built from extent pool numbers. Both
 * string methods add these extra parts only for successful results.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

/**
 * Implementation of <code>NIMcLogicalConfigQuery53Result</code> object.
 */
public class NIMcLogicalConfigQuery53ResultImpl
    extends NIConfigResultImpl
    implements NIMcLogicalConfigQuery53Result
{
    private static final long serialVersionUID = 1L;
    /**
     * Null on failed results, because the builder passes no header for them.
     */
    private NIMcQuery53ResponseHeader header;
    private NIMcQuery53ResponseSummaryInfo[] summaryInfoArray;
    /**
     * Holds a version 1, 2 or 3 detailed info object, or null when the builder has no detailed
     * version to supply, as for summary queries.
     */
    private NIMcQuery53ResponseDetailedInfo detailedInfo;

    /**
     * Response header.
     * 
     * 
     * @return NIMcQuery53ResponseHeader object describing the data response header.
     */
    @Override
    public NIMcQuery53ResponseHeader getHeaderInfo()
    {
        return header;
    }

    @Override
    public NIMcQuery53ResponseSummaryInfo[] getSummaryInfoArray()
    {
        return summaryInfoArray;
    }

    /**
     * Response detailed info based on version type (e.g. NIMcQuery53ResponseDetailedInfoVer1;
     * NIMcQuery53ResponseDetailedInfoVer2; NIMcQuery53ResponseDetailedInfoVer3).
     * 
     * 
     * @return NIMcQuery53ResponseDetailedInfo object describing the values for requested version of detailed
     *         info (e.g. NIMcQuery53ResponseDetailedInfoVer1, 2, or 3) for the extent pool provided in the
     *         query request.
     */
    @Override
    public NIMcQuery53ResponseDetailedInfo getDetailedInfo()
    {
        return detailedInfo;
    }

    /**
     * errorCode is a long so callers can pass a 32-bit sense code masked as unsigned; for example,
     * 0xffffffffL & 0xbe74130c stays positive instead of becoming a negative int.
     */
    public NIMcLogicalConfigQuery53ResultImpl(NIResourceID id,
                                              boolean success,
                                              long errorCode,
                                              NIMcQuery53ResponseHeader header,
                                              NIMcQuery53ResponseSummaryInfo[] summaryInfoArray,
                                              NIMcQuery53ResponseDetailedInfo detailedInfo)
    {
        super(id, success, errorCode);
        this.header = header;
        this.summaryInfoArray = summaryInfoArray;
        this.detailedInfo = detailedInfo;
    }

    @Override
    public String toString()
    {
        StringBuffer result = new StringBuffer(super.toString());
        // The extra parts are appended only for successful results, so a failed result prints just
        // the base text and its null header is never touched.
        if (super.isSuccessful())
        {
            result.append(", McLogicalConfigQuery53ResultImpl: [" + "\n");
            result.append("Header Info:" + "\n").append(this.header.toString()).append(",\n");

            result.append("Summary Info:" + "\n");
            for (int i = 0; i < summaryInfoArray.length; i++)
            {
                result.append(summaryInfoArray[i].toString());
                result.append("\n");
            }
            result.append("\n");

            result.append("DetailedInfo:" + "\n").append(this.detailedInfo.toString());
        }
        return result.toString();
    }

    /**
     * returns only the main members, header, summary, and detail.
     * 
     * 
     * @return string
     */
    public String toSimpleString()
    {
        // Same layout as toString, but each summary entry and the detail use toSimpleString
        // instead of toString.
        StringBuffer result = new StringBuffer(super.toString());
        if (super.isSuccessful())
        {
            result.append(", McLogicalConfigQuery53ResultImpl: [" + "\n");
            result.append("Header Info:" + "\n").append(this.header.toString()).append(",\n");

            result.append("Summary Info:" + "\n");
            for (int i = 0; i < summaryInfoArray.length; i++)
            {
                result.append(summaryInfoArray[i].toSimpleString());
                result.append("\n");
            }
            result.append("\n");

            result.append("Detail Info:" + "\n").append(this.detailedInfo.toSimpleString());
        }

        return result.toString();
    }
}
