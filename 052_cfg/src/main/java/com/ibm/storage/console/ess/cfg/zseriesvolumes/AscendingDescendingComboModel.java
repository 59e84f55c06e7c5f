/*
 * Builds a two-entry choice list for ascending or descending order, with localized labels and the
 * ASCENDING and DESCENDING constants as ids. populate clears and refills the entries, then
 * restores either the given id or the model's earlier selection.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

public class AscendingDescendingComboModel extends EssListModel {

	public static final String ASCENDING = "ASCENDING";
	public static final String DESCENDING = "DESCENDING";

	public AscendingDescendingComboModel(EssDomainManager domainManager) throws ConsoleException {
		super(domainManager);
	}

	public void populate() throws ConsoleException {
		LogUtilities.logEntry(this, "populate", "(  )");
		populate(null);
		LogUtilities.logExit(this, "populate", "(  )");
	}

	public void populate(Comparable selId) throws ConsoleException {
		LogUtilities.logEntry(this, "populate", "( Comparable )");

		Comparable[] ids;
		// A null selId carries the current selection over the rebuild.
		if (null == selId) {
			ids = getSelectedIds();
		} else {
			ids = new Comparable[1];
			ids[0] = selId;
		}

		removeAllElements();

		addElement(getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_ASCENDING_STR"), AscendingDescendingComboModel.ASCENDING);
		addElement(getConsoleResource().getString("LAB_ZVOL_CR_MOD_DEF_VOL_PROP_DESCENDING_STR"), AscendingDescendingComboModel.DESCENDING);

		// Falls back to ASCENDING when nothing was selected.
		if (0 == ids.length) {
			ids = new Comparable[1];
			ids[0] = AscendingDescendingComboModel.ASCENDING;
		}
		setSelectedIds(ids);

		LogUtilities.logExit(this, "populate", "( Comparable )");
	}

}
