package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.filter.IFilterModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the Model Class that contains the functionality to fill in the combo
 * box in Table Filter and Find Dialog of PPRC Task
 */
public class AdditionalFilterComboModel extends IFilterModel {

	/**
	 * Each constant is stored as the value of a combo entry, while the visible text comes from the
	 * console resources.
	 */
	public static final String LSS = "LSS";
	public static final String HOST = "HOST";
	public static final String VOL_GRP = "VOL_GRP";

	/**
	 * Constructor
	 * 
	 * @param inDomainManager
	 * @throws ConsoleException
	 */
	public AdditionalFilterComboModel(EssDomainManager inDomainManager)
			throws ConsoleException {
		super(inDomainManager);
		LogUtilities.logEntry(this, "AdditionalFilterComboModel constructor",
				"");
		LogUtilities.logExit(this, "AdditionalFilterComboModel constructor", "");
	}

	/**
	 * @see com.ibm.storage.console.ess.cs.filter.IFilterModel#populate()
	 */
	public void populate() {
		LogUtilities.logEntry(this, "populate ()", "");
		// The list is cleared first so that repeated populate calls keep exactly three entries, in
		// this order.
		removeAllElements();
		addElement(getConsoleResource().getString("CSL_PPRC_LSS"), LSS);
		addElement(getConsoleResource().getString("CSL_PPRC_HOST"), HOST);
		addElement(getConsoleResource().getString("CSL_PPRC_VOL_GRP"), VOL_GRP);
		LogUtilities.logExit(this, "populate ()", "");
	}

}
