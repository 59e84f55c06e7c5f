/*
 * Result holding performance samples together with a rank identifier and an mArray identifier.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIRankSamplesResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.util.List;

public class NIRankSamplesResultImpl extends NISamplesResultImpl implements NIRankSamplesResult
{
    private static final long serialVersionUID = 1L;
    private NIRankID rankID;
    private NIMArrayID mArrayID;
    
    /**
     * Hands the samples, success flag and code to the superclass before storing both identifiers;
     * neither identifier is checked, so either getter can return null.
     */
    public NIRankSamplesResultImpl(NIRankID rankID, NIMArrayID mArrayID, List samples, boolean success, long code)
    {
        super(samples, success, code);
        this.rankID = rankID;
        this.mArrayID = mArrayID;
    }

    public NIRankID getRankID()
    {
        return this.rankID;
    }

    public NIMArrayID getMArrayID()
    {
        return this.mArrayID;
    }
}
