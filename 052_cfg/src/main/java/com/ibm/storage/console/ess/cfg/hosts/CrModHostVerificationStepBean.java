package com.ibm.storage.console.ess.cfg.hosts;

/**
 * This bean contains the history information to redisplay the Verification step
 * in the Add Host wizard.
 * 
 */
public class CrModHostVerificationStepBean {

    /**
     * The table with verification elements
     */
    private VerificationTableModel verificationTable;

    /**
     * Set the verification table
     * 
     * @param verificationTable a VerificationTableModel
     */
    public void setVerificationTable(VerificationTableModel verificationTable) {
        // The table is kept by reference. getVerificationTable returns this same instance, or null
        // if it was never set.
        this.verificationTable = verificationTable;
    }

    /**
     * Gets the verification table
     *
     * @return a VerificationTableModel
     */
    public VerificationTableModel getVerificationTable() {
        return verificationTable;
    }

}
