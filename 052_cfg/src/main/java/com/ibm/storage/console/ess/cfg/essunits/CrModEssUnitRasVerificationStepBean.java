package com.ibm.storage.console.ess.cfg.essunits;

/**
 * The bean for the Verification step of the Create Modify wizard.
 * 
 *
 */

public class CrModEssUnitRasVerificationStepBean {
    
    public void setVerificationTableModel(CrModEssUnitRasVerificationTableModel newTableModel) {
        verificationTableModel = newTableModel;
    }
    
    /**
     * This returns null until setVerificationTableModel has been called, so callers must set the
     * model first.
     */
    public CrModEssUnitRasVerificationTableModel getVerificationTableModel() {
        return verificationTableModel;
    }

    /**
     * The table model for the verification table.
     */
    private CrModEssUnitRasVerificationTableModel verificationTableModel = null;
}
