/*
 * A properties notebook tab that shows general async pair information in a single table. The table
 * is created once from the notebook model's general props table model and then cached. create sets
 * the tab's labels and places the cached table in a box layout. getParentPage casts the hosting
 * page to PropsAsyncPprcNotebook. That notebook adds this tab first and selects index 0, so this
 * is the tab shown when the notebook opens.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Notebook Tab for General Tab of Async PPRC getProperties panel.
 *  
 * @see com.ibm.storage.console.ess.cs.asyncpprc.PropsAsyncPprcNotebook
 */
public class PropsAsyncPprcGeneralTab extends EssNotebookTab

{
	/**
	 * Table for general Async PPRC information.
	 */
	private EssTable generalPropsTable = null;

	/**
	 * constructor
	 */
	public PropsAsyncPprcGeneralTab()
	{
	}

	/**
	 * @return Returns the generalPropsTable.
	 */
	public EssTable getGeneralPropsTable() throws ConsoleException
	{
		// The table is built only on the first call, and later calls reuse it.
		if (generalPropsTable == null)
		{
			LogUtilities.logEntry(this, "getGeneralPropsTable () ", "");

			generalPropsTable = EssUtilities.createPropsTable(this
					.getParentPage().getConsoleResource(), getParentPage()
					.getModel().getGeneralPropsTableModel());

			LogUtilities.logExit(this, "getGeneralPropsTable () ", "");
		}
		return generalPropsTable;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create () ", "");

		// The tab text is resolved through the parent page, while the notebook title and the user
		// assistance text are passed as keys.
		setTabText(this.getParentPage().getString(
				"CSL_PROPS_ASYNC_GENERAL_TABTEXT"));

		setNotebookTabTitle("CSL_PROPS_ASYNC_GENERAL_TABTEXT");

		setUserAssistanceText("UAC_PROPS_ASYNC_GENERAL_TAB_UA");

		// The layout holds just the general table.
		WBoxLayout mainLayout = new WBoxLayout();

		//add table
		mainLayout.add(getGeneralPropsTable());

		LogUtilities.logExit(this, "create () ", "");
		return mainLayout;

	}

	/**
	 * Set generalPropsTable 
	 */
	private void setGeneralPropsTable(EssTable generalPropsTable)
	{
		LogUtilities.logEntry(this, "setGeneralPropsTable () ", "");
		this.generalPropsTable = generalPropsTable;
		LogUtilities.logExit(this, "setGeneralPropsTable () ", "");
	}

	/**
	 * Cast the WebPage to PropsAsyncPprcNotebook class.
	 * 
	 * @return Returns the PropsAsyncPprcNotebook.
	 */
	private PropsAsyncPprcNotebook getParentPage()
	{
		LogUtilities.logEntry(this, "getParentPage", "");
		// Throws ClassCastException if the tab is hosted by a page other than
		// PropsAsyncPprcNotebook.
		return (PropsAsyncPprcNotebook) this.getPage();
	}

}
