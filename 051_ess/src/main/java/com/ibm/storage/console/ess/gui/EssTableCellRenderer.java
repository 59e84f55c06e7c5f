/*
 * Prepares a cell through the base renderer, then copies the cell-info's background and foreground
 * colors onto the returned EssAWCell.
 */
package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.gui.BaseTableCellRenderer;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Implementation of the EssTable cell renderer. It prepares the cell for
 * rendering
 */
public class EssTableCellRenderer extends BaseTableCellRenderer {

	public EssAWCell prepareCell(EssAWCell awCell, EssTableCellInfo cInfo) throws ConsoleException {
		// Null arguments are handed to LogUtilities.throwError before the base renderer is called.
		if (null == awCell || null == cInfo) {
			LogUtilities.throwError(this, "prepareCell", new ConsoleException(ConsoleConstants.FATAL_ERROR,
					"null parameters"));
		}
		awCell = (EssAWCell) super.prepareCell(awCell, cInfo);
		// Either color may be null here; both are passed on as they are.
		awCell.setColors(cInfo.getBackgroundColor(), cInfo.getForegroundColor());
		return awCell;
	}
}
