/*
 * Fills a two-column attribute/value table with a fixed set of rows. populate clears the table and
 * adds six rows, each pairing a localized label with the literal text "value". The console
 * resource is set in the constructor, before any row is built, because createCells reads its
 * labels from it.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class PathsPropertiesDataTableModel extends EssTableModel
{
	/**
	 * The resource must be set before populate runs createCells, which reads its labels from it.
	 * createColumns adds no columns here.
	 */
	public PathsPropertiesDataTableModel(EssDomainManager domainManager, boolean isTableReturnValue, IExtendedListSelectionListener pageListener, ConsoleResource resource) throws ConsoleException
	{
		super(domainManager, isTableReturnValue, pageListener);
		LogUtilities.logEntry(this,"PathsPropertiesDataTableModel constructor", null);
		setConsoleResource(resource);
		createColumns();
		LogUtilities.logExit(this,"PathsPropertiesDataTableModel constructor", null);
	}

	/**
	 * Selected IDs are read only to log their count. Clearing rows before createCells keeps
	 * repeated calls at six rows.
	 */
	public void populate() throws ConsoleException
	{
		LogUtilities.log(this, "populate ()", "");
		Comparable[] selectedIds = returnSelectedIDs();
		LogUtilities.log(this, "populate ()", "selectedIds.length" + selectedIds.length);
		removeAllRows();
		createCells();
	}
	
	private void createCells() throws ConsoleException
	{
  	LogUtilities.logEntry(this, "createCells ()", "");

		// Rows are added in this fixed order, and every value cell holds the literal "value".
		Vector row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_PERSISTENT"),"value");
		addRow(row);
		row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_CHANGE_RECORDING"),"value");
		addRow(row);
		row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_RESTORABLE"),"value");
		addRow(row);
		row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_BACKGROUND_COPY"),"value");
		addRow(row);
		row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_SOURCE_WRITE_INHIBITED"),"value");
		addRow(row);
		row = createTableDataRow(getConsoleResource().getString("CSL_FLC_VP_TARGET_WRITE_INHIBITED"),"value");
		addRow(row);
		
		LogUtilities.logExit(this, "createCells ()", "");
	}
	
	private void createColumns()
	{
	}
	
	/**
	 * Builds one row, with the attribute cell at index 0 and the value cell at index 1, each
	 * passing 0 as the second cell argument.
	 */
	private Vector createTableDataRow(String attribute, String value) throws ConsoleException
	{
		LogUtilities.logEntry(this, "createTableDataRow ( String attribute, String value )", attribute +"," + value) ;
		
		Vector modelDataRow = new Vector();

		EssTableStringCellInfo attributeCell = new EssTableStringCellInfo(attribute, 0);
		modelDataRow.addElement(attributeCell);
    
		EssTableStringCellInfo valueCell;
		valueCell = new EssTableStringCellInfo(value, 0);
		modelDataRow.addElement(valueCell);
		
		LogUtilities.logExit(this, "createTableDataRow ( String attribute, String value )", "");
		return modelDataRow;
	}
}
