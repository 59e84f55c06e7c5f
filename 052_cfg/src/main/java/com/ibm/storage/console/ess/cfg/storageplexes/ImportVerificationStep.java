package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * The wizard step allows the user to see the specified information
 * required for import.
 */
public class ImportVerificationStep extends EssWizardStep {
	/**
	 * Constructor
	 */
	public ImportVerificationStep() {
		super();
		LogUtilities.log(this, "ImportVerificationStep(  )",
				"In Constructor");
	}

	/**
	 * Return verification property table
	 * @return the verification property table
	 * @throws ConsoleException on any exception 
	 */
	public EssTable getTableVerificationProperty() throws ConsoleException {
		LogUtilities.logEntry(this, "getTableVerificationProperty()", null);
		// Built once around the model's props table model; refresh() fills that model instead of
		// building a new table.
		if (null == tableVerificationProperty) {
			tableVerificationProperty = EssUtilities.createPropsTable(
					this.getPage().getConsoleResource(),
					((ImportStorageComplexWizard)getPage()).getModel().getPropsTableModel());
		}
		LogUtilities.logExit(this, "getTableVerificationProperty()", null);
		return tableVerificationProperty;

	}

	/**
	 * Creates this step
	 * 
	 * @return The layout containing the components of this step
	 */
	public WContainer create() {
		LogUtilities.logEntry(this, "create()", null );
		// set the step's title
		setTitle(getPage().getString(
				"LAB_IMPORT_WIZARD_STEP_TITLE_VERIFICATION"));
		// set the step's tab text
		setTabText(getPage().getString(
				"LAB_IMPORT_WIZARD_STEP_TAB_VERIFICATION"));
		// set the step's description
		setDescription(getPage().getString(
				"UAS_IMPORT_WIZARD_STEP_VERIFICATION"));

		WBoxLayout layout = getMainLayout();
			try {
				layout.add( getTableVerificationProperty() );
			} catch (ConsoleException e) {
				LogUtilities.logError(this, "create()",e);
			}
		LogUtilities.logExit(this, "create()", null );
		return getMainLayout();
	}

	/**
	 * Does nothing besides logging
	 */
	public void finalize() {
		LogUtilities.logEntry(this, "finalize()", null );
		LogUtilities.logExit(this, "finalize()", null );
	}

	/**
	 * Refresh the verification table using the values previously stored in the
	 * model.
	 * @throws ConsoleException on any exception 
	 */
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh", null );

		// create properties model
		((ImportStorageComplexWizard) getPage()).getModel().fillVerificationTableModel() ;

		LogUtilities.logExit(this, "refresh", null );
	}

	/**
	 * This method is called by the Wizard framework to give the step an
	 * opportunity to perform validations when the user clicks Next or Finish.
	 * 
	 * @return true if an Object is valid; false otherwise.
	 */
	public boolean validate(TriggerContext context, WComponent object,
       Object newValue )
    {  	
		// The parameters are not used. The only check is against long-running tasks; a
		// ConsoleException adds its message to the step and returns false, which stops Next or
		// Finish.
		final String method = "validate()";
		LogUtilities.logEntry( this, method, "" );
		
		// validate fields for LR task
		try {
			getModel().verifySelectedPlexesForActiveEssInLRTs();
		} catch( ConsoleException ce ){
			LogUtilities.logError( this, method, ce );
			addMessage( ce );
			LogUtilities.logExit( this, method, "false" );
			return false;
		}  
	    LogUtilities.logExit( this, method, "true" ); 
	    return true;
	}

	/**
	 * @return the model
	 */
	ImportStorageComplexModel getModel() {
		// The cast requires the owning page to be an ImportStorageComplexWizard.
		return ((ImportStorageComplexWizard) getPage()).getModel();
	}

	/**
	 * @return the main layout of this step
	 */
	private WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (mainLayout == null) {
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(20);
		}
		LogUtilities.logExit(this, "getMainLayout()", null );
		return mainLayout;
	}

	
	// ------------------------- Variables ---------------------

	// Used to hold the dialog's components
	/**
	 * The property table that contains the general settings read only fields
	 */
	private EssTable tableVerificationProperty = null;

	/**
	 * Main layout holding the step's components
	 */
	private WBoxLayout mainLayout;

	
}
