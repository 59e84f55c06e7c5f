package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * WEB extension to EssWizardStep
 *
 */
public class CreateHostVerificationStep extends EssWizardStep
{
	public CreateHostVerificationStep()	{
		super();
		LogUtilities.log(this, "CreateHostVerificationStep()", null);
	}

	/**
	 * Returns the layout.
     
	 * @return The layout object. 
	 */
	public WBoxLayout getLayout()
	{
		LogUtilities.logEntry(this, "getLayout()", null);
		if(mainLayout == null)
		{
			mainLayout = new WBoxLayout();
			mainLayout.setVertical();
			mainLayout.setGap(20);
		}

		LogUtilities.logExit(this, "getLayout()", null);
		return mainLayout;
	}

	/**
	 * Sets the step bean object.
     
	 * @param newStepBean - The CrModHostVerificationStepBean object.
	 */
	public void setStepBean(CrModHostVerificationStepBean newStepBean)	{
		stepBean = newStepBean;
	}

	/**
	 * Returns the step bean object.
     
	 * @return The CrModHostVerificationStepBean object.
	 */
	public CrModHostVerificationStepBean getStepBean()	{
		return stepBean;
	}

	/**
	 * Returns the Verification table. 
     
	 * @return The Verification table.
	 */
	public WTable getVerificationTable() {
		LogUtilities.logEntry(this, "getVerificationTable()", null);
		// The table is built once from the bean's model. Later updates call setModel on this same
		// table instead of creating a new one.
		if(null == verificationTable) {
			EssPropertiesTableModel tableModel = getStepBean().getVerificationTable();
			verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), tableModel);
		}	
		LogUtilities.logExit(this, "getVerificationTable()", null);
		return verificationTable;
	}
	
	/**
	 * Clears the error messages.
	 */
	public void clearErrorMessages()
	{
		LogUtilities.logEntry(this, "clearErrorMessages()", null);
		removeAllMessages();
		LogUtilities.logExit(this, "clearErrorMessages()", null);		
	}

	/**
	 * This method is called by the framework to create and initialize the content of the page.
     
	 * @return A Wcomponent object.
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this, "create()", null);
		
		this.setTitle(getPage().getString("LAB_CREATE_HS_VERIF_STEP_TITLE"));
		this.setTabText(getPage().getString("LAB_CREATE_HS_VERIF_STEP_TAB_TITLE"));
		this.setDescription(getPage().getString("UAS_CREATE_HS_VERIF_INSTRUCTIONS"));
				
		LogUtilities.logExit(this, "create()", null);	
		return getLayout();
	}

	/**
	 * Performs any required cleanup for the step.
	 */
	public synchronized void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", null);

		LogUtilities.logExit(this, "finalize()", null);
	}	
	
	/**
	 * Rebuilds the layout with the updated verification table.
	 * @throws ConsoleException Exception of Console such as CIM exception.
	 */
	public void initialize()throws ConsoleException
	{
		LogUtilities.logEntry(this, "initialize()", null);
			
		// Emptied first so that repeated calls leave exactly one table in the layout.
		getLayout().removeAll();
		
		// The update runs before the add, so the table placed in the layout already carries the
		// current model.
		updateVerificationTable();
        getLayout().add(getVerificationTable());
		
		LogUtilities.logExit(this, "initialize()", null);
	}
	
	/**
	 * Clears messages and updates the verification table.
	 * @throws ConsoleException Exception of Console such as CIM exception.
	 * @throws MultipleConsoleExceptions Groups multiple exceptions and throw them.
	 */
	public void refresh()throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "refresh()", null);
		clearErrorMessages();
	
		// Only the table's model changes here. The layout is not rebuilt, and the table already in
		// it shows the new data.
		updateVerificationTable();
		
		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * This method is called by refresh in order to update 
	 * values out of the CreateHostWizardModel
	 * @throws ConsoleException Exception of Console such as CIM exception.
	 */
	public void updateVerificationTable() throws ConsoleException
	{
		LogUtilities.logEntry(this, "updateDefinedPortsTable()", null);
			
		
		((CreateHostWizard) this.getPage()).getModel().populateVerificationTable();
		
		// The wizard model is populated first, then the bean's table model is set on the table.
		getVerificationTable().setModel(getStepBean().getVerificationTable());

		LogUtilities.logExit(this, "updateDefinedPortsTable()", null);
	}
	
	/**
	 * This step is always valid.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object data)
	{


		// Nothing on this step is editable, so it never blocks navigation.
		return true;
	}
	
private CrModHostVerificationStepBean stepBean;
private WBoxLayout mainLayout;
private WTable verificationTable;

}
