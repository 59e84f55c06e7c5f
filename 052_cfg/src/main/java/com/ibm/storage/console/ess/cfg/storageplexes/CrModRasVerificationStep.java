package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class defines the Verification step in the create and modify wizards for Ras.
 * 
 * <br><br><i>This class is an internal implementation class and is not part of
 * the public API.  Use of this class outside this library is strongly discouraged
 * as it is subject to change without notice.</i>
 */

public class CrModRasVerificationStep extends EssWizardStep 
{
	/**
	 * Returns the table containing verification properties.
	 * Creates it if it doesn't already exist.
	 * 
	 * @return EssTable - Verification table, complete with model
	 */
	public EssTable getTableVerificationProperty() 
				throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getTableVerificationProperty()", null);

		if (null == tableVerificationProperty)
		{
			// The cast requires the page to be a ModifyStoragePlexRasWizard. The table is built
			// once from the props table model and reused.
			tableVerificationProperty = EssUtilities.createPropsTable( 
													getPage().getConsoleResource(), 
													((ModifyStoragePlexRasWizard)getPage()).getModel().getPropsTableModel() );
		}

		LogUtilities.logExit(this, "getTableVerificationProperty()", null);
		return tableVerificationProperty;
	}

	/**
	 * Creates the container and Nodes. 
	 * 
     * @return WContainer Created container
     */
	public WContainer create() 
				throws ConsoleException 
	{
		LogUtilities.logEntry(this, "create()", null);

		// Title and tab text use the same string key.
		setTitle(((EssWizardPage)getPage()).getString("LAB_WIZARD_STEP_TITLE_VERIFICATION"));
		setTabText(((EssWizardPage)getPage()).getString("LAB_WIZARD_STEP_TITLE_VERIFICATION"));
		setDescription(((EssWizardPage)getPage()).getString("UAS_WIZARD_STEP_DESCR_VERIFICATION_UA"));

		WBoxLayout layout = new WBoxLayout("vertical");
		layout.add(getTableVerificationProperty());
		
		LogUtilities.logExit(this, "create()", null);
		return layout; 
	}

	/**
	 * Logs the finalization of this step.
	 * 
     */
	public void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", null);
	}

	/**
	 * Refreshes the information in the step.  
	 * 
     */
	public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh", null);
		((ModifyStoragePlexRasWizard)getPage()).getModel().fillVerificationTableModel();
		LogUtilities.logExit(this, "refresh", null);
	}

	/**
	 * Checks if the structure represented is valid.  Warning displayed
	 * if unit address is not valid in Logical Rank Table
	 * 
     * @param tc - Trigger context
     * @param comp - Component being validated
     * @param newValue - New value of the component
	 * @return boolean - validation passed(true) or not
     */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)	
	{
		// On failure the exception goes to the step's messages and false keeps the wizard on this
		// step.
		LogUtilities.logEntry(this, "validate()", null);
		
		try
		{
			// The following method will throw a console exception if the 
			// storage unit doesn't show up in the LRT
			getModel().verifySelectedSuActiveInLRTs();
		}
		catch (ConsoleException ce)
		{
			addMessage(ce);
			return false;
		}
		
		LogUtilities.logExit(this, "validate()", null);
		return true;
	}

	/**
	 * This method returns the model for this step.
	 * @return The model
	 */
	protected CreateStoragePlexModel getModel()
	{
		// The cast requires the page to be a CreateStoragePlexWizard.
		return ((CreateStoragePlexWizard)getPage()).getModel();
	}
	
	/* Private members */
	private EssTable    tableVerificationProperty = null;
}
