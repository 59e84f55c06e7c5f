/*
 * Result of a FRU panel light request, returning the lights through lights().
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIFRUPanelLight;

public interface NIFRUPanelLightResult extends NIResult
{
    /**
     * @return NIFRUPanelLight
     */
    public NIFRUPanelLight lights();
}
