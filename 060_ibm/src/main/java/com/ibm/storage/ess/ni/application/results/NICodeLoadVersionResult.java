/*
 * Code load result whose payload is an array of NIVersion objects.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIVersion;

public interface NICodeLoadVersionResult extends NICodeLoadResult
{
    public NIVersion[] getVersion();
}
