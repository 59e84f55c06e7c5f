package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public interface NICLResult extends NIResult
{
    /**
     * @return the transfers the request acted on, or null if there were none
     */
    public List getTransfers();
}
