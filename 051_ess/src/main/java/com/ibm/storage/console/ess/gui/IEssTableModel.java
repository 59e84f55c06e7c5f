package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.components.table.IExtendedTableModel;
import com.ibm.storage.console.ConsoleResource;

import java.util.Vector;

/**
 * IEssTableModel interface.<br>
 * <br>
 */
public interface IEssTableModel extends IExtendedTableModel {
   
	/**
	 * Returns the <code>IEssTableColumn</code>s for this model.
	 * @return Vector Vector of <code>IEssTableColumn</code>s
	 */
	public Vector getColumns();
	
	/**
	 * Returns a ConsoleResource 
	 * @return ConsoleResource
	 * @see ConsoleResource
	 */
	public ConsoleResource getConsoleResource();
	
	/**
	 * Returns the column index for the given column name.
	 * @param columnName The column name
	 */
	int getColumnIndex(String columnName);
 
}
