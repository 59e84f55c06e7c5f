package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Vector;

/**
 * Two-column table with one row per attribute. The value column starts as empty cells that
 * setColumnValues fills in.
 */
public class EssPropertiesTableModel 
	extends EssTableModel
{
	/**
	 * Constructor
	 * 
	 * @param		essDomainManager EssDomainManager class instance
	 * @param		attributes a Vector of EssTableStringCellInfo objects
	 * 				   				holding the attribute names
	 * @param		consoleResource A ConsoleResource instance
	 * 
	 * @exception	ConsoleException
	 */
	public EssPropertiesTableModel(EssDomainManager essDomainManager, 
		                           Vector attributes,
		                           ConsoleResource consoleResource)
	    throws ConsoleException
	{
		this(essDomainManager, attributes, consoleResource, false);
	}
	
	/**
	 * Constructor
	 * 
	 * @param		essDomainManager EssDomainManager class instance
	 * @param		attributes a Vector of EssTableStringCellInfo objects
	 * 				   				holding the attribute names
	 * @param		consoleResource A ConsoleResource instance
	 * @param		valColumnAllowsHyperlink	whether the value column
	 * 								may contain hyperlinks
	 * 
	 * @exception	ConsoleException
	 */
	public EssPropertiesTableModel(EssDomainManager essDomainManager, 
		                           Vector attributes,
		                           ConsoleResource consoleResource,
		                           boolean valColumnAllowsHyperlink)
	    throws ConsoleException
	{
		super(essDomainManager);
		
		// The resource must be set before configureTable, which reads the column headers from it.
		// The columns must exist before rows are added.
		setConsoleResource(consoleResource);
		configureTable(valColumnAllowsHyperlink);
		setColumnAttributtes(attributes);
	}
	
	/**
	 * Method sets the values in the ith row of the second column
	 * 
	 * @param		values	Vector containing EssTableStringCellInfo objects
	 */
	public void setColumnValues(Vector values)
	{
		int colIndex;
		int counter;
		EssTableStringCellInfo cellInfo;

		// Values must hold exactly one entry per row, or the call does nothing. Entries that are
		// not EssTableStringCellInfo leave that row's value unchanged.
		if(values.size() != this.getRowCount())
		{
			return;
		}
		
		// The column is found by the same localized header that configureTable used.
		colIndex = 
		    findColumn(getConsoleResource().
			    getString("CML_TABLE_COLUMN_VALUE"));
				
		for(counter = 0; counter < values.size(); counter++)
		{
			if(values.get(counter) instanceof 
			    com.ibm.storage.console.ess.gui.EssTableStringCellInfo)
			{
				cellInfo = 
				    (EssTableStringCellInfo)values.get(counter);			
				setValueAt(cellInfo, counter, colIndex);
			}
		}
		
	}

	private void setColumnAttributtes(Vector attributes)
	{
		Vector rowData = null;
		int counter;
		
		for(counter = 0; counter < attributes.size(); counter++)
		{
			// Entries that are not EssTableStringCellInfo are skipped, so the row count can be
			// lower than attributes.size(). setColumnValues then needs that lower count.
			if(attributes.get(counter) instanceof 
			    com.ibm.storage.console.ess.gui.EssTableStringCellInfo)
			{
						
				rowData = new Vector();
											
				rowData.add(attributes.get(counter));

				rowData.add(new EssTableStringCellInfo(""));
				addRow(rowData);	
			}		
		}	
	}
		
	private void configureTable(boolean valColumnAllowsHyperlink) 
		throws ConsoleException
	{
		Vector columns = new Vector();
		
		/* column 1 - attribute */
		
		columns.add(new EssTableColumn(
		    getConsoleResource().getString("CML_TABLE_COLUMN_ATTRIBUTE")));
			    
		/* column 2 - value */
		columns.add(
		    new EssTableColumn(
			    getConsoleResource().getString(
				    "CML_TABLE_COLUMN_VALUE"), valColumnAllowsHyperlink));
		
		setColumns(columns);
	}
}
