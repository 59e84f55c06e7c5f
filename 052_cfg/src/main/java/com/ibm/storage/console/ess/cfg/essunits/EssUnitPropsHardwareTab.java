/*
 * Shows a storage unit's hardware properties as a tab of values that cannot be edited. create sets
 * the tab text, title key and user assistance key, then adds a properties table built from the
 * model's hardware table model to a box layout with a gap of 5. The model is reached by casting
 * the page to EssUnitPropsNotebook, so the page must be set before create or any getter that reads
 * the model. Layout, table and button are each built once by their getters and reused afterwards.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class EssUnitPropsHardwareTab extends EssNotebookTab {
	private EssTable hardwareTable = null;
	private WBoxLayout boxLayout = null;
	private WButton btnViewPhysEncl = null;

	/**
	 * Gets the boxLayout.
	 * @return Returns a WBoxLayout
	 */
	public WBoxLayout getBoxLayout() {
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if (boxLayout == null) {
			boxLayout = new WBoxLayout();
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}
	
	
	/**
	 * Create the View physical enclosures button
	 * @return WButton
	 */
	public WButton getBtnViewPhysEncl() {
		LogUtilities.logEntry(this, "getBtnViewPhysEncl()", null);
	    if (btnViewPhysEncl == null) {
			// The same resource key serves as the component ID and as the key for the label text
			// read from the page.
			btnViewPhysEncl = PsUtilities.createButton(
			        "LAB_ESS_UNITS_PROPS_HARD_TAB_VIEW_PHYS_ENCL_BTN",
				    	getPage().getString("LAB_ESS_UNITS_PROPS_HARD_TAB_VIEW_PHYS_ENCL_BTN"),
				    	true);
		}

	    LogUtilities.logExit(this, "getBtnViewPhysEncl()", null);
		return btnViewPhysEncl;
	}
		
	 /**
     * Create the hardware table
     * @return EssTable
     */
    public EssTable getHardwareTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getHardwareTable()", null);

        // The table is built from the model only on the first call; later calls return that same
        // table.
        if (null == hardwareTable){
            hardwareTable = EssUtilities.createPropsTable(
                getPage().getConsoleResource(), getModel().getHardwareTableModel());
        }
        
        LogUtilities.logExit(this, "getHardwareTable()", null);

        return hardwareTable;
    }

	/**
	 * This calls the EssUnitPropsNotebook to get the model from there.
	 * @return model
	 */
	public EssUnitPropsModel getModel() {
		// Throws ClassCastException if the page is not an EssUnitPropsNotebook.
		return ((EssUnitPropsNotebook) getPage()).getModel();
	
	}
	
	
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		setTabText(getPage().getString("LAB_ESS_UNITS_PROPS_HARD_TAB_TEXT"));
		setNotebookTabTitle("LAB_ESS_UNITS_PROPS_HARD_TAB_TITLE");
		setUserAssistanceText("UAS_ESS_UNITS_PROPS_HARD_TAB_UA");
		
		// The gap is set on the shared layout on each create call, before the table is added.
		getBoxLayout().setGap(5);

		
		// This is the hardware properties table which contains the set of values
		// which are not editable
		getBoxLayout().add(getHardwareTable());
		
		LogUtilities.logExit(this, "create()", null);
		return getBoxLayout();
	}
		
}
