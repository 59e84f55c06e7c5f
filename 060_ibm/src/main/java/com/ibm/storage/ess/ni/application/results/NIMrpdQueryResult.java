package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;

public interface NIMrpdQueryResult extends NIResult
{
    /**
     * Get mrpd data in the result
     *
     * @return NIMrpdData data returned by this query
     */
    public NIMrpdData getNIMrpdData();
}
