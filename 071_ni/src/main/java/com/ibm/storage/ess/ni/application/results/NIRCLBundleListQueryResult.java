/*
 * Result of a remote code load bundle list query, holding the bundles found and any error messages
 * as strings.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLBundle;

import java.util.List;

public interface NIRCLBundleListQueryResult extends NIRemoteCodeLoadResult {
    public List<NIRCLBundle> getBundleList();   

    public List<String> getErrorMessage();
}
