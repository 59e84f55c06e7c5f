package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the Model Class that contains the functionality to fill in the combo
 * box in the Volumes panel of the Establish Wizard
 */
public class AdditionalWizardFilterComboModel extends EssListModel {

	/**
	 * These are the same first three keys as AdditionalFilterComboModel, plus ALL_VOL for a fourth
	 * choice.
	 */
	public static final String LSS = "LSS";
	public static final String HOST = "HOST";
	public static final String VOL_GRP = "VOL_GRP";
	public static final String ALL_VOL = "ALL_VOL";

	/**
	 * Constructor
	 * 
	 * @param inDomainManager
	 * @throws ConsoleException
	 */
	public AdditionalWizardFilterComboModel(EssDomainManager inDomainManager)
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
		// The list is cleared first so that repeated calls keep exactly four entries, in this
		// order.
		removeAllElements();
		addElement(getConsoleResource().getString("CSL_PPRC_LSS"), LSS);
		addElement(getConsoleResource().getString("CSL_PPRC_HOST"), HOST);
		addElement(getConsoleResource().getString("CSL_PPRC_VOL_GRP"), VOL_GRP);
		addElement(getConsoleResource().getString("CSL_PPRC_ALL_VOLUMES"),
				ALL_VOL);
		LogUtilities.logExit(this, "populate ()", "");
	}
}
