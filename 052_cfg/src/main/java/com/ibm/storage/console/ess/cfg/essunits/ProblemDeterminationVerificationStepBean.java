package com.ibm.storage.console.ess.cfg.essunits;

/**
 * Holds the table model for the problem determination verification step.
 */
public class ProblemDeterminationVerificationStepBean {

	public ProblemDeterminationVerificationStepBean() {
	}

	/**
	 * This method will set the data model which is used for the status table
	 */
	public void setVerificationTableModel(ProblemDeterminationVerificationTableModel newTableModel) {
	   // Null is accepted, and getVerificationTableModel then returns null.
	   verificationTableModel = newTableModel;
	}

	/**
	 * This method will return the data model which is used for the status table
	 */
	public ProblemDeterminationVerificationTableModel getVerificationTableModel() {
	    return verificationTableModel;
	}
	
	
    /**
     * Stays null until setVerificationTableModel is called.
     */
    private ProblemDeterminationVerificationTableModel verificationTableModel = null;
	
    
}
