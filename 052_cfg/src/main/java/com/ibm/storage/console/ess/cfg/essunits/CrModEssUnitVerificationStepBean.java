package com.ibm.storage.console.ess.cfg.essunits;

/**
 * The bean for the Verification step of the Create Modify wizard.
 * 
 *
 */

public class CrModEssUnitVerificationStepBean {
    
    public void setVerificationTableModel(CrModEssUnitVerificationTableModel newTableModel) {
        verificationTableModel = newTableModel;
    }
    
    /**
     * This returns null until setVerificationTableModel has been called.
     */
    public CrModEssUnitVerificationTableModel getVerificationTableModel() {
        return verificationTableModel;
    }

    /**
     * The table model for the verification table.
     */
    private CrModEssUnitVerificationTableModel verificationTableModel = null;
}
