/*
 * Supplies a two-column table model with "Attribute" and "Value" headers. populate only clears
 * rows, so the table never shows data rows.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class PathsPropertiesLabelTableModel extends EssTableModel
{
	public PathsPropertiesLabelTableModel(EssDomainManager domainManager, boolean isTableReturnValue, IExtendedListSelectionListener pageListener, ConsoleResource resource) throws ConsoleException
	{
		super(domainManager, isTableReturnValue, pageListener);
		LogUtilities.logEntry(this,"PathsPropertiesLabelTableModel constructor", null);
		setConsoleResource(resource);
		createColumns();
		LogUtilities.logExit(this,"PathsPropertiesLabelTableModel constructor", null);
	}

	/**
	 * Only removes rows and adds none, so the table stays empty after every call.
	 */
	public void populate() throws ConsoleException
	{
		removeAllRows();
	}
	
	/**
	 * The column order matches the data model's rows, which put the attribute first and the value
	 * second. Both columns pass 0 and true to EssTableColumn.
	 */
	private void createColumns() throws ConsoleException
	{
  		LogUtilities.logEntry(this, "createColumns ()", null);
		Vector columns = new Vector();
		EssTableColumn column = new EssTableColumn("Attribute", 0, true);
		columns.addElement(column);
    
		column = new EssTableColumn("Value", 0, true);
		columns.addElement(column);
    
		setColumns(columns);

		LogUtilities.logExit(this, "createColumns ()", null);
	}
}
