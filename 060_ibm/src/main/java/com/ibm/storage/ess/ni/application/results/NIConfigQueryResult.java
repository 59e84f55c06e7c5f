package com.ibm.storage.ess.ni.application.results;

import java.util.List;

/**
 * Implements the NIConfigQueryResult interface.
 */
public interface NIConfigQueryResult extends NIResult
{
    public List getResourceList();

    public int getSize();

    /**
     * Null entries are skipped. Any failed part makes the whole result fail with the code of the
     * last failed part, and its resources are left out. Resources from successful parts are merged
     * in order, with duplicates dropped by equals.
     */
    public Object combine(Object[] objects);

    /**
     * Changes the resources in the result to be initialized for downlevel
     * values.
     */
    public void toDownlevelVersion();
}
