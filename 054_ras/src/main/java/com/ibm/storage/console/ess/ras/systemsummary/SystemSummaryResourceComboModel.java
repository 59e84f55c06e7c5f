package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

public class SystemSummaryResourceComboModel extends EssListModel
{



	/**
	 * ctor(s)
	 */
	public SystemSummaryResourceComboModel(EssDomainManager domainManager, ConsoleResource consoleResource) throws ConsoleException
	{
		super(domainManager);
		
		setConsoleResource( consoleResource );
	}




	/**
	 * Returns the type selected in the combo, or 4 if nothing is selected.
	 */
	public int getSelectedType()
	{
		String methodName = "getSelectedType()";
		LogUtilities.logEntry(this, methodName, null);

		
		Comparable[] selIds = getSelectedIds();
		// 4 is the fallback when nothing is selected; the combo itself only holds the ids 2, 1 and
		// 3.
		int selId = 4;
		
		
		// The first selected id is cast to Integer, matching what populate stores; any other id
		// type would throw ClassCastException.
		if (selIds.length > 0)
			selId = ((Integer)selIds[0]).intValue();
			
			
		LogUtilities.logExit(this, methodName, "Currently selected:" + selId);
		return selId;
	}




    /**
     * Populates the combobox.
     */
    public void populate() throws ConsoleException
    {
		//  Determine the currently selected value (if any) in the combo
		Comparable[] selIds = getSelectedIds();

		
		
		removeAllElements();


		// Ids are 2 for physical, 1 for logical and 3 for all; getSelectedType returns these
		// values to callers.
		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_PHYSICAL_ITEM"), new Integer(2));

		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_LOGICAL_ITEM"), new Integer(1));
		
		addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX_ALL_ITEM"), new Integer(3));

		// Reselect the previously selected item, if any.
		// If no item is selected, default to ALL
		if (selIds.length == 0)
			setSelectedIds(new Integer[]{ new Integer(3) });
		else
			setSelectedIds(selIds);
			
    }




	public void releaseResources()
	{
	}
}
