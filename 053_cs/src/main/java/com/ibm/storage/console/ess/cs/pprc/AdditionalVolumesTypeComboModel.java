package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the Model Class that contains the functionality to fill in the combo
 * box in Volumes panel of PPRC Wizard
 */
public class AdditionalVolumesTypeComboModel extends EssListModel {

	/**
	 * constructor
	 * 
	 * @param inDomainManager
	 * @throws ConsoleException
	 */
	public AdditionalVolumesTypeComboModel(EssDomainManager inDomainManager)
			throws ConsoleException {
		super(inDomainManager);
		LogUtilities.logEntry(this, "AdditionalFilterComboModel constructor",
				"");
		LogUtilities.logExit(this, "AdditionalFilterComboModel constructor", "");
	}

	/**
	 * @see com.ibm.storage.console.ess.gui.EssListModel#populate()
	 */
	public void populate() {
		LogUtilities.logEntry(this, "populate ()", "");
		// The list is cleared first so that repeated calls do not duplicate entries. Each stored
		// value is the resource key itself, so a selection is matched on "CSL_PPRC_ALL_FB" or
		// "CSL_PPRC_ALL_CKD".
		removeAllElements();
		addElement(getConsoleResource().getString("CSL_PPRC_ALL_FB"),
				"CSL_PPRC_ALL_FB");
		addElement(getConsoleResource().getString("CSL_PPRC_ALL_CKD"),
				"CSL_PPRC_ALL_CKD");
		LogUtilities.logExit(this, "populate ()", "");
	}
}
