package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;

import java.util.List;

/**
 * The list is untyped, so callers must cast each element themselves.
 */
public interface NISyslogTLSQueryResult extends NISecurityResult {

    /**
     * @return A list of resources that are configured and available for consumption by the caller.
     */
    public List getResourceList();
}
