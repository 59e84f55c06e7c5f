package com.ibm.storage.ess.ni.application.results.security;

import com.ibm.storage.ess.ni.application.results.NIResult;
import java.util.List;

/**
 * This class is the result object for a query NIAuthenticationPolicys call.
 */
public interface NIPolicyQueryResult extends NIResult
{
    public List getPolicys();

    /**
     * Replaces the list after construction, so later getPolicys calls return the new one.
     */
    public void setPolicys(List policysList);
}
