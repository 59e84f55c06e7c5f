/*
 * Extends the consistency group attribute with a critical-mode flag. The LSS, timeout and validity
 * go to the superclass constructor, and isCriticalHeavyMode reports the flag as it was given.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIPPRCConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIPPRCConsistencyGroupAttributeImpl extends
        NIConsistencyGroupAttributeImpl implements NIPPRCConsistencyGroupAttribute,
        Serializable{

    private static final Logger logger = NILoggerFactory
    .getLogger(NIPPRCConsistencyGroupAttributeImpl.class);
    
    private static final long serialVersionUID = 1L;

    private boolean criticalMode;
    private boolean valid;

    public NIPPRCConsistencyGroupAttributeImpl(NILSSID lss,
            long timeOutInSeconds, boolean criticalMode, boolean valid) {
        super(lss, timeOutInSeconds, valid);
        this.criticalMode = criticalMode;
    }
    
    /**
     * There is no setter, so the flag stays as the constructor set it.
     */
    public boolean isCriticalHeavyMode(){
        return criticalMode;
    }
}
