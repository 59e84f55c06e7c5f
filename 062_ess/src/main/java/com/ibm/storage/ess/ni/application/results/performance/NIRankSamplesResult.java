package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

/**
 * result of a query for rank performance sample data.
 */
public interface NIRankSamplesResult extends NISamplesResult
{
    /**
     * Return the id of the rank for which this is a samples result.
     * @return the rank id of the rank this is a samples result for.
     */
    NIRankID getRankID();

    /**
     * Return the id of the mArray for which this is a samples result.
     * @return the mArray id of the mArray this is a samples result for.
     */
    NIMArrayID getMArrayID();
    
    

}
