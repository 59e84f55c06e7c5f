package com.ibm.storage.ess.ni.application.results;

/**
 * ***************************************************************************
 * Implementation of a <code>NIFRUServiceEffectResult</code>.
 */
public interface NIFRUServiceEffectResult extends NIResult
{
    /**
     * Integer that specifies the service effect
     * of performing repair.
     *
     * @return serviceEffect
     */
    public int getServiceEffectIndex();
}
