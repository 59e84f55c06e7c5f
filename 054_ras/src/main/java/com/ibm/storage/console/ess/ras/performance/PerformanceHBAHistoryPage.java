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

/**
 * <p>
 * This is the <code>PerformanceHBAHistoryPage</code> class.
 * </p>
 * 
 */
public class PerformanceHBAHistoryPage extends EssPage {

	private static final String ACTION_PRINT_REPORT = "PrintReport";
	private static final String ACTION_DOWNLOAD_SPREADSHEET = "DownloadSpreadsheet";

	private EssTable historyTable;

	// ==================== Inner Classes ====================

	/**
	 * private inner class that implements the ICommandListener
	 */
	private class TableCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.log(this, "commandPerformed()", null);
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}

	// ==================== PUBLIC METHODS ====================

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * set the history table
	 * 
	 * @param Table
	 *            the Table to set
	 */
	public void setHistoryTable(EssTable Table) {
		LogUtilities.logEntry(this, "setPerformanceTable()", null);
		this.historyTable = Table;
		LogUtilities.logExit(this, "setPerformanceTable()", null);
	}

	/**
	 * get the history table
	 * 
	 * @return history table object
	 */
	public EssTable getHistoryTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getPerformanceHBAHistoryTable()", null);
		// The feature value is passed to EssTable unchanged; it is only read when the table is
		// first built.
		int features = 1711;
		// The table is built once and reused. The column it shows comes from the shared data
		// "PARAMETER_COLUMN_NAME" and is read only here, so a new column name takes effect only
		// after resetHistoryTable clears the table.
		if (historyTable == null) {

			historyTable = new EssTable(getModel().getHistoryTableModel((String) getSharedData("PARAMETER_COLUMN_NAME")),
					features,
					null, getLocale(), getConsole());
			// The initial sort is on column index 1, and rows are paged ten at a time.
			historyTable.setSortedColumn(1, true);
			historyTable.setSelectionMode(-1);
			historyTable.setRowsPerPage(10);
		}

		LogUtilities.logExit(this, "getPerformanceHBAHistoryTable()", null);
		return historyTable;
	}

	/**
	 * Use getMainLayout when you need to set text configurations when initially creating your page.  Modify
	 * mainLayout directly if you need to switch to a new layout or make changes after initial page create.
	 * @param mainLayout mainLayout
	 */
	public void setMainLayout(WBoxLayout mainLayout) {
		LogUtilities.logEntry(this, "setMainLayout(WBoxLayout)", null);
		this.mainLayout = mainLayout;
		// Any layout passed in is forced to vertical, so children added in create stack top to
		// bottom in the order they are added.
		mainLayout.setOrientation("vertical");
		LogUtilities.logExit(this, "setMainLayout(WBoxLayout)", null);
	}

	public WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		// The layout is created lazily through setMainLayout, so the vertical orientation also
		// applies to the default layout.
		if (mainLayout == null) {
			setMainLayout(new WBoxLayout());
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	public PerformanceHBAHistoryModel getModel(){
		LogUtilities.logEntry(this, "getModel()", null);
		// This cast throws ClassCastException if the page was given a model of any other type.
		return (PerformanceHBAHistoryModel)m_model;
	}

	/**
	 * Returns the component to display the last refresh time.
     * @return WRefreshComponent
	 */
	public WRefreshComponent getRefreshButtonComp(){
		// The component is created and registered once; later calls return the same instance.
		if(null == refreshComponent){
			refreshComponent = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
			setRefreshComponent(refreshComponent);
		}
		return refreshComponent;
	}

	/**
	 * create dialog contents
	 *
	 * @return container containing contents
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
  	 
  	// The refresh component is added before the history table, so it appears above it.
  	getMainLayout().setGap(15);
	
	getMainLayout().add(getRefreshButtonComp());
  	 
  	new TableCommandListener();
	activateMenuItems();
	
  	// add history table object
  	getMainLayout().add(getHistoryTable());
  	 
  	LogUtilities.logExit(this, "create()", null);
	return getMainLayout();
	}

	public void refresh() {
		LogUtilities.log(this, "refresh()", null);
		LogUtilities.log(this, "refresh()", null);
	}

	/**
	 * Reset table contents.
	 *
	 * @throws ConsoleException
	 */
	public void resetHistoryTable() throws ConsoleException {
		LogUtilities.logEntry(this, "resetHistoryTable()", null);
		// The next getHistoryTable call rebuilds the table from the current model and column name.
		historyTable = null;
		LogUtilities.logExit(this, "resetHistoryTable()", null);
	}

	// ==================== PRIVATE METHODS ====================

	private boolean isMenuItemActive(String menuItem) throws ConsoleException {
		LogUtilities.logEntry(this, "isMenuItemActive()", null);

		LogUtilities.logExit(this, "isMenuItemActive()", null);

		boolean isActive = false;

		boolean isRealtime = (1 == getMode());

		return false;
	}

	/**
	 * activate menu items for this object
	 * 
	 * @throws ConsoleException
	 */
	private void activateMenuItems() throws ConsoleException {
		LogUtilities.logEntry(this, "activateMenuItems()", null);

		LogUtilities.logExit(this, "activateMenuItems()", null);
	}

	// ==================== PRIVATE MEMBERS ====================
	private WBoxLayout mainLayout = null;
	private WRefreshComponent refreshComponent = null;

}
