package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIFRURepairResult;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/******************************************************************************
 * Implementation of a <code>NIFRURepairResult</code>.
 * 
 *
 */
public class NIFRURepairResultImpl 
    extends NIFRUServiceEffectResultImpl 
    implements NIFRURepairResult {

    private static final long serialVersionUID = 1L;

    /**
     * This field is package-private and stored as given.
     */
    NIFRUID fruId;
        
    public NIFRURepairResultImpl(NIFRUID fruId, int serviceEffect, boolean success, int errorcode) {
        super(serviceEffect, success, errorcode);
        this.fruId = fruId;
    }
    
    /**
     * Integer that specifies the service effect
     * of performing repair.
     * 
     *@return serviceEffect
     */
    public int getServiceEffectIndex() {
        // This reads the package-private serviceEffect field inherited from
        // NIFRUServiceEffectResultImpl, so it returns the same value as the base getter.
        return this.serviceEffect;

    }
    
    /**
     * Returns the FRU ID of this result.
     * @return NIFRUID
     */
    public NIFRUID getFRUID() {
        return fruId;
    }

    /**
     * Return results String
     */
    public String toString() {

        String buffer = new String(super.toString());
        // fruId must not be null here, because toString is called on it directly instead of going
        // through concatenation.
        buffer += " fruID=" + this.fruId.toString();
        return buffer;
    }   
}
