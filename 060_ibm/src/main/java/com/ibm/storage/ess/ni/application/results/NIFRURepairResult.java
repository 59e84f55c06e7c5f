package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * ***************************************************************************
 * Implementation of a <code>NIFRURepairResult</code>.
 */
public interface NIFRURepairResult extends NIFRUServiceEffectResult
{
    /**
     * Integer that specifies the service effect
     * of performing repair.
     *
     * @return serviceEffect
     */
    public int getServiceEffectIndex();

    /**
     * Returns the FRU ID of this result.
     * @return NIFRUID
     */
    public NIFRUID getFRUID();
}
