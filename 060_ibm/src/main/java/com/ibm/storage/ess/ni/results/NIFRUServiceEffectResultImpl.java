/*
 * Holds a service effect code together with the success flag and error code kept by the
 * NIResultImpl base. It also acts as a base class: NIFRURepairResultImpl extends it and adds a FRU
 * ID.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFRUServiceEffectResult;

/******************************************************************************
 * Implementation of a <code>NIFRUServiceEffectResult</code>.
 * 
 *
 */
public class NIFRUServiceEffectResultImpl 
    extends NIResultImpl 
    implements NIFRUServiceEffectResult
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Package-private, so classes in this package, such as NIFRURepairResultImpl, read it directly
     * instead of calling the getter.
     */
    int serviceEffect;

    public NIFRUServiceEffectResultImpl(int serviceEffect, boolean success, int errorcode) {
        super(success, errorcode);
        this.serviceEffect = serviceEffect;
    }
    
    /**
     * Integer that specifies the service effect
     * of performing repair.
     * 
     *@return serviceEffect
     */
    public int getServiceEffectIndex() {
        return this.serviceEffect;
    }
    /**
     * Return results String
     */
    public String toString() {
        String buffer = super.toString();
        // The service effect is added after the base text, with a leading space and no separator.
        buffer += " serviceEffect=" + this.serviceEffect;
        return buffer;
    }   
}
