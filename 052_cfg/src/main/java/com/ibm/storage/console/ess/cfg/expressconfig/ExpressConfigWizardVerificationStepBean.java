/*
 * Carries the verification table model between the wizard model and the verification step. The
 * setter accepts null and simply replaces any earlier model. A non-null model has its row count,
 * class and text logged before it is stored, and the getter returns whatever was last set.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.util.LogUtilities;

public class ExpressConfigWizardVerificationStepBean
{
	public ExpressConfigWizardVerificationStepBean()
	{
		LogUtilities.log(this, "ExpressConfigWizardVerificationStepBean()", "");
	}
	
	public void setVerificationTableModel(	ExpressConfigWizardVerificationTableModel model)
	{
		LogUtilities.logEntry(this, "setVerificationTableModel()", null);
		if(	model != null)
		{
			LogUtilities.log(this, "setVerificationTableModel()", "model size = " + model.getRowCount());
			LogUtilities.log(this, "setVerificationTableModel()", "model class = " + model.getClass());
			LogUtilities.log(this, "setVerificationTableModel()", "model = " + model.toString());
		}
		verificationTableModel = model;
		LogUtilities.logExit(this, "setVerificationTableModel()", null);
	}
	
	public ExpressConfigWizardVerificationTableModel getVerificationTableModel()
	{
		return verificationTableModel;
	}
	
	protected ExpressConfigWizardVerificationTableModel verificationTableModel;

}
