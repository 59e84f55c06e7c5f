package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * AddStorageUnitVerificationStep - This class, a content node, defines one
 * step in the Add a Storage Unit wizard. More specifically, it creates a
 * table of the options that were collected, allowing the user one more chance
 * to review the information before continuing.
 * 
 * <br><br><i>This class is an internal implementation class and is not part of
 * the public API.  Use of this class outside this library is strongly discouraged
 * as it is subject to change without notice.</i>
 */
public class AddStorageUnitVerificationStep extends EssWizardStep {

	/**
	 * This method retrieves a table for use in viewing the information entered in the
	 * Add a Storage Unit wizard.  If the table does not exist yet, this method 
	 * creates it using the information in the model.
	 * 
	 * @return The table.
	 */
	public EssTable getTableVerificationProperty() throws ConsoleException {
		// Builds the table only on the first call and then returns the same instance, so later
		// changes have to reach it through its table model rather than through a new table.
		LogUtilities.logEntry(this, "getTableVerificationProperty()", null);

		if (null == tableVerificationProperty){

			// The cast requires the page hosting this step to be an AddStorageUnitRasWizard; any
			// other page throws ClassCastException.
			tableVerificationProperty = 
					EssUtilities.createPropsTable(
						getPage().getConsoleResource(), 
						((AddStorageUnitRasWizard)getPage()).
							getModel().
							getVerificationPropertyTableModel());
		}

		LogUtilities.logExit(this, "getTableVerificationProperty()", null);
		return tableVerificationProperty;
	}

	/**
	 * This method creates the containers and nodes that make up the table in which entries are viewed.
	 * 
	 * @return The container in which the table is displayed.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		setTitle(getPage().getString("RLB_ADD_STORAGE_UNIT_VERIFICATION_STEP_TITLE"));
		setDescription(getPage().getString("RFU_ADD_STORAGE_UNIT_VERIFICATION_STEP_DESCRIPTION"));
		setTabText(getPage().getString("RLB_ADD_STORAGE_UNIT_VERIFICATION_STEP_TAB_TITLE"));

		// The gap of 10 applies between the components of this layout; with only the table in it,
		// the gap is not visible.
		WBoxLayout mainLayout = new WBoxLayout();
		mainLayout.setGap(10);

		// Add all panels, tables, etc. that were defined above into
		// the main container.
		mainLayout.add(getTableVerificationProperty());
		// The layout is both added to this step and returned to the caller.
		add(mainLayout);
		
		LogUtilities.logExit(this, "create()", null);
		return mainLayout; 
	}

	/**
	 * This method runs when this class is removed from memory by the garbage collector.
	 */
	public void finalize(){
		// Only logs entry and exit; there is nothing for this step to release.
		LogUtilities.logEntry(this, "finalize()", null);
		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * This method runs after the context has been set so we can display the information 
	 * that the user entered using the Add a Storage Unit wizard.
	 */
	public void refresh() 
			throws MultipleConsoleExceptions, ConsoleException {
		LogUtilities.logEntry(this, "refresh()", null);
		
		// The base refresh runs first, then the model shows the future storage unit information.
		super.refresh();
		
		((AddStorageUnitRasWizard)getPage()).
				getModel().
				showFutureASUInformation();

		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * This step always accepts, since it only displays values already entered.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) { 
		LogUtilities.log(this, "validate", "true");
		return true;
	}

	// The table in which the selections for this step are displayed.
	private EssTable tableVerificationProperty = null;
}
