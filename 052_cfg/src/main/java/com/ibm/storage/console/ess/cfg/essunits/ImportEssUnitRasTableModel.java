/*
 * Describes a four-column table for imported storage unit data: nickname, machine type, advanced
 * function and total raw capacity. getColumns builds the header cells from resource strings, and
 * setTableData supplies one set of string cells in that same order, so the two must stay matched
 * in count and order.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class ImportEssUnitRasTableModel extends EssPropertiesTableModel {
	public ImportEssUnitRasTableModel(EssDomainManager manager,
			ConsoleResource resource) throws ConsoleException {
		// getColumns is static because it is evaluated as an argument to the parent constructor,
		// before this object exists, so it can rely only on the resource passed in.
		super(manager, getColumns(resource), resource);
		setConsoleResource(resource);
	}

	public static Vector getColumns(ConsoleResource resource)
			throws ConsoleException {
		LogUtilities.logExit("ImportEssUnitTableModel", "getColumns()", "");

		Vector columns = new Vector();
		EssTableStringCellInfo column = null;

		column = new EssTableStringCellInfo(resource
				.getString("LAB_ESS_UNITS_NICKNAME_COL"));
		columns.addElement(column);

		column = new EssTableStringCellInfo(resource
				.getString("LAB_IMPORT_ESSUNIT_MACHINE_TYPE_COL"));
		columns.addElement(column);

		column = new EssTableStringCellInfo(resource
				.getString("LAB_ESS_UNITS_ADVANCED_FUNCTION_COL"));
		columns.addElement(column);

		column = new EssTableStringCellInfo(resource
				.getString("LAB_IMPORT_ESSUNIT_TOTAL_RAW"));
		columns.addElement(column);

		LogUtilities.logExit("ImportEssUnitTableModel", "getColumns()", "");

		return columns;
	}

	/**
	 * The four arguments map by position onto the columns built in getColumns, so the second
	 * argument appears under the machine type header; reordering either method without the other
	 * shows values under the wrong headers.
	 */
	public void setTableData(String nickname, String hostType,
			String advancedFunc, String storageUnitCapacity)
			throws ConsoleException {
		LogUtilities.logEntry(this, "setTableData()", null);
		Vector values = new Vector();

		EssTableStringCellInfo stringCell = null;

		stringCell = new EssTableStringCellInfo(nickname);
		values.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(hostType);
		values.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(advancedFunc);
		values.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(storageUnitCapacity);
		values.addElement(stringCell);

		// All four cells are handed to the parent model together in header order.
		setColumnValues(values);
		LogUtilities.logExit(this, "setTableData()", null);

	}
}
