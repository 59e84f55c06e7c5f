/*
 * Remote code load result that carries the preload code level returned by a query.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;

public interface NIRCLPreLoadLevelQueryResult extends NIRemoteCodeLoadResult {
    public NIRCLPreLoadLevel getPreloadLevel();
}
