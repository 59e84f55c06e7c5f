/*
 * Properties page that shows the DDMs table for the selected array. The table is built lazily from
 * the table model held by the page's DDMsPropsModel, so that model must be in place before
 * getDdmsTable or createContainer runs. createContainer sets the help text, places the table alone
 * in a box layout and returns it. Apply reports false, while OK and cancel report true, and none
 * of the three changes any data.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class DDMsPropsFormPage extends EssFormPage implements
														ICommandListener {

	private EssTable ddmsTable;

	public Hashtable getContextForFavorites() {
		// Favorites are not implemented for this panel
		return null;
	}


	public void setDdmsTable(EssTable ddmsTable) 
	{
		this.ddmsTable = ddmsTable;
	}

	public EssTable getDdmsTable() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getTableProperties",null);
		
		// The table is built once, on first request, and reused afterwards; setDdmsTable can
		// replace it, and setting null makes the next call build a new one.
		if (null == ddmsTable) {

			int features = 8;

			ddmsTable = new EssTable(getStateStatusPanelModel().getDdmsTableModel(),features, null, getLocale(),getConsole());

			// no row selection
			ddmsTable.setSelectionMode(-1);
			ddmsTable.setFooterVisible(false);
			ddmsTable.setActionbarVisible(false);
			

		}

		return ddmsTable;
	}

	public DDMsPropsModel getStateStatusPanelModel() 
	{
		LogUtilities.logEntry(this, "getStateStatusPanelModel", "");
		// Casts the base page's model, so this page must be given a DDMsPropsModel or the cast
		// fails.
		return (DDMsPropsModel) m_model;
	}

	public void commandPerformed(CommandEvent event) {

		
		
	}

	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this, "createContainer()", null);

		// Set the ua text
		setUserAssistanceText("UAS_ARRAY_DDMs_NOTEBOOK_UA");

	    setButtonsType(1);
	    
	    WBoxLayout boxLayout = new WBoxLayout();

		boxLayout.setGap(20);

	    boxLayout.add(getDdmsTable());

		LogUtilities.logExit(this, "createContainer()", null);
		
		
		return boxLayout;
	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		
		return true;
	}

	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		
		return true;
	}


}
