/*
 * Builds a page that stacks a refresh control above a paged history table in a vertical box
 * layout. The table is built lazily from the page model's history table model. The statistic
 * column comes from the shared-data entry "PARAMETER_COLUMN_NAME". The table is cached in a field
 * until resetHistoryTable clears it, and the next getHistoryTable call then rebuilds it from the
 * current shared value. create() builds the layout, the refresh control and the table through
 * their lazy getters, so it needs no earlier setup.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class PerformanceRaidHistoryPage extends EssPage {

	private static final String ACTION_PRINT_REPORT = "PrintReport";
	private static final String ACTION_DOWNLOAD_SPREADSHEET = "DownloadSpreadsheet";

	/**
	 * Returns null, so this page supplies no context when saved as a favorite.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * An injected table is returned as-is by getHistoryTable, so the sorting, selection and paging
	 * settings are not applied to it.
	 */
	public void setHistoryTable(EssTable Table) {
		LogUtilities.logEntry(this, "setPerformanceTable()", null);
		historyTable = Table;
		LogUtilities.logExit(this, "setPerformanceTable()", null);
	}
	/**
	 * Builds the table only while the cache is empty; later calls return the same instance until
	 * resetHistoryTable or setHistoryTable replaces it.
	 */
	public EssTable getHistoryTable()throws ConsoleException {
		LogUtilities.logEntry(this, "getPerformanceHBAHistoryTable()", null);
		// table feature flags
		int features= 1711;


		if ( historyTable == null ) {

			// The shared value is cast to String, so a non-String entry throws ClassCastException;
			// the model uses this name to choose the last column and its statistic.
			historyTable = new EssTable(getModel().getHistoryTableModel((String) getSharedData("PARAMETER_COLUMN_NAME"))
									,features
									,null
									,getLocale()
									,getConsole());

			// These settings are applied only to a table built here, with 10 rows shown per page.
			historyTable.setSortedColumn(1, true);
			historyTable.setSelectionMode(-1);
			historyTable.setRowsPerPage(10);

		}
		LogUtilities.logExit(this, "getPerformanceHBAHistoryTable()", null);    	
		return historyTable;
	}

	public void setMainLayout(WBoxLayout mainLayout) {
		LogUtilities.logEntry(this, "setMainLayout(WBoxLayout)", null);
		this.mainLayout = mainLayout;
		// Any layout passed in is switched to vertical, including the one getMainLayout creates
		// lazily.
		mainLayout.setOrientation("vertical");
		LogUtilities.logExit(this, "setMainLayout(WBoxLayout)", null);
	}

	public WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (mainLayout == null) {
			setMainLayout(new WBoxLayout());
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	/**
	 * Casts the inherited model, so a page given a model of another type fails here with
	 * ClassCastException.
	 */
	public PerformanceRaidHistoryModel getModel(){
		LogUtilities.logEntry(this, "getModel()", null);
		return (PerformanceRaidHistoryModel)m_model;
	}

	/**
	 * Created and registered through setRefreshComponent only once; later calls return the cached
	 * component.
	 */
	public WRefreshComponent getRefreshButtonComp(){
		if(null == refreshComponent){
			refreshComponent = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
			setRefreshComponent(refreshComponent);
		}
		return refreshComponent;

	}
	
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);

		getMainLayout().setGap(15);
		// The refresh control is added before the table so that it sits above the table in the
		// vertical layout.
		getMainLayout().add(getRefreshButtonComp()); 

		new TableCommandListener();

		activateMenuItems();

		// A ConsoleException while building the table propagates out of create after the refresh
		// control has already been added.
		getMainLayout().add(getHistoryTable());

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	public void refresh(){
		LogUtilities.log(this, "refresh()", null);
		LogUtilities.log(this, "refresh()", null);
	}

	public void resetHistoryTable() throws ConsoleException {
		LogUtilities.logEntry(this, "resetHistoryTable()", null);
		// Dropping the cache makes the next getHistoryTable rebuild the table, picking up a
		// changed column name in shared data.
		historyTable = null;
		LogUtilities.logExit(this, "resetHistoryTable()", null);
	}

	private class TableCommandListener implements ICommandListener 
	{
		public void commandPerformed(CommandEvent cEvent)  
		{
			LogUtilities.log(this, "commandPerformed()", null);

			LogUtilities.logExit(this, "commandPerformed()", null);
		}  //end command performed
	} 

	private boolean isMenuItemActive( String menuItem ) throws ConsoleException
	{
		LogUtilities.logEntry(this,"isMenuItemActive()", null);
		LogUtilities.logExit(this,"isMenuItemActive()", null);
		boolean isActive = false;
		boolean isRealtime = ( 1 == getMode() );

		return false;
	}


	private void activateMenuItems() throws ConsoleException
	{

		LogUtilities.logEntry(this,"activateItems()", null);
		LogUtilities.logExit(this,"activateMenuItems()", null);
	}

	private WBoxLayout mainLayout 			= null;
	private EssTable historyTable = null;
	private WRefreshComponent refreshComponent = null;

}
