package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the data model for the refresh combo box.
 *
 */
public class PropertiesRefreshComboModel extends EssListModel {

	/**
	 * Defines a new list model for the refresh combo box.
	 * @param domainManager the domain manager
	 * @param  console to get resource.strings
	 */
	public PropertiesRefreshComboModel (EssDomainManager domainManager, ConsoleResource console) throws ConsoleException {
		super (domainManager);
		setConsoleResource(console);
	}

	/**
	* Get a value indicating which type is currently selected
	* @return an id int value
	*/
	public int getSelectedType () {
		final String methodName = "getSelectedType()";
		LogUtilities.logEntry(this, methodName, null);
		Comparable[] selIds = this.getSelectedIds();
		// 600 is the fallback when nothing is selected, and it matches the default that populate
		// selects. All values in this list are seconds.
		int selId = 600;
		if (selIds.length>0) {
			// This assumes the selected id is an Integer, as populate stores. Any other type
			// throws ClassCastException.
			selId = ((Integer)selIds[0]).intValue();
		}

		LogUtilities.logExit(this, methodName, "Currently selected:" + selId);
		return selId;
	}

	/**
	* Populate the list with the predefined refresh intervals
	* @throws ConsoleException _ex problem populating the list
	*/
	public void populate () throws ConsoleException {
		
		// The selection is captured before the list is cleared so it survives repopulation. An
		// empty selection becomes the 600 entry.
		Comparable[] selIds = this.getSelectedIds();

		// clear existing list
		this.removeAllElements();

		//Add in predefined values
		this.addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_30SEC_ITEM"),new Integer(30));
		this.addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_1MIN_ITEM"),new Integer(60));
		this.addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_5MIN_ITEM"),new Integer(300));
		this.addElement(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_REFRESH_COMBOBOX_10MIN_ITEM"),new Integer(600));

		if (selIds.length == 0) {
			this.setSelectedIds(new Integer[]{new Integer(600)});
		} else {
			this.setSelectedIds(selIds);
        }
	}

	/**
	* A Cleanup method
	*/
	public void releaseResources() {

	}
}
