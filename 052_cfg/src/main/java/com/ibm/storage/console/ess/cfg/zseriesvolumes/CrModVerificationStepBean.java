package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 *  This bean is the domain model for the verification step.
 *         
 */
public class CrModVerificationStepBean {
	
	// the EssPropertiesTableModel for the Verification Table
	private EssPropertiesTableModel verificationTableModel;
	
	// The mediator is the interface between the model and the adaptor objects.
	private ICrModModelMediator mediator;
	
	/**
	 * Constructor for CrModVerificationStepBean.
	 * 
	 * @param aMediator A ICrModModelMediator that will be used to communicate with the Domain Object Layers.
	 * @throws ConsoleException
	 */		
	public CrModVerificationStepBean(ICrModModelMediator aMediator) throws ConsoleException{
		LogUtilities.logEntry(this, "CrModVerificationStepBean", "-");

		// A null mediator goes to LogUtilities.throwError and is never stored.
		// formatVerificationData depends on this field being set.
		if (null == aMediator) {
			LogUtilities.throwError(this, "CrModVerificationStepBean", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		} else {
			setMediator(aMediator);
		}

		LogUtilities.logExit(this, "CrModVerificationStepBean", "-");

	}
	
	/**
	 * The mediator is the interface between the model and the adaptor objects.
	 * @param mediator An ICrModModelMediator .
	 */	
	public void setMediator(ICrModModelMediator mediator) {
		this.mediator = mediator;
	}
	/**
	 * The mediator is the interface between the model and the adaptor objects.
	 * @return An ICrModModelMediator .
	 */	
	public ICrModModelMediator getMediator() {
		return mediator;
	}

	/**
	 * @param verificationTableModel The verificationTableModel to set.
	 */
	public void setVerificationTableModel(EssPropertiesTableModel verificationTableModel) {
		// The model can be replaced at any time, but CrModVerificationStep keeps the table it
		// built from the first model it read.
		this.verificationTableModel = verificationTableModel;
	}

	/**
	 * @return Returns the verificationTableModel.
	 */
	public EssPropertiesTableModel getVerificationTableModel() {
		return verificationTableModel;
	}
	
	/**
	 * Calls the mediator method to format the verification data.
	 * @throws ConsoleException
	 */
	public void formatVerificationData() throws ConsoleException{
		// Runs on every refresh of the verification step, so the mediator can be called more than
		// once. It fails with NullPointerException if setMediator(null) was called.
		getMediator().formatVerificationData();	
	}
}
