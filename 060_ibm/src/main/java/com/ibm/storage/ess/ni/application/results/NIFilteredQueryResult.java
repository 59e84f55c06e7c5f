package com.ibm.storage.ess.ni.application.results;

import java.util.List;

public interface NIFilteredQueryResult extends NIResult
{
    /**
     * Returns the list of resource IDs from the query.
     * @return List
     */
    public List getResourceIDs();
}
