/*
 * Remote code load result that carries the single current code level returned by a query.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLCurrentLevel;

public interface NIRCLCurrentLevelQueryResult extends NIRemoteCodeLoadResult {
    public NIRCLCurrentLevel getCurrentLevel();

}
