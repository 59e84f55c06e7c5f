/*
 * Builds the performance page: a vertical layout with a refresh button above a paged table of
 * performance rows. The table is created once from the model's PerformanceTableModel and reused by
 * every later call, so create, both listeners and activateMenuItems all act on the same table.
 * create registers three row actions and then shows or hides them through activateMenuItems. The
 * selection listener repeats that check on every selection change, and the command listener
 * launches the report task when the view action is chosen.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class MainPerformancePage extends EssPage {
	
	public MainPerformancePage()
	{
		super();
	}
	
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		LogUtilities.logExit(this, "getContextForFavorites()", null);
		return null;
	}
	
	/**
	 * Forces vertical orientation on any layout passed in, so children stack top to bottom in the
	 * order create adds them.
	 */
	public void setMainLayout(WBoxLayout mainLayout) {
		LogUtilities.logEntry(this, "setMainLayout(WBoxLayout)", null);
		this.mainLayout = mainLayout;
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
	
	private class HyperlinkCommandListener implements ICommandListener {
		public void commandPerformed( CommandEvent event ) {
			LogUtilities.logEntry(this, "commandPerformed()", null);
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}
	
	/**
	 * Casts the inherited model. The page must hold a MainPerformanceModel, or this throws
	 * ClassCastException.
	 */
	public MainPerformanceModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return ((MainPerformanceModel) m_model);
	}
	
	public void setPerformanceTable(EssTable PerformanceTable) {
		LogUtilities.logEntry(this, "setPerformanceTable()", null);
		performanceTable = PerformanceTable;
		LogUtilities.logExit(this, "setPerformanceTable()", null);
	}
	
	/**
	 * Built lazily on the first call and cached. Later calls skip the setup and return the same
	 * table, sorted on column 1 and paged at ten rows.
	 */
	public EssTable getPerformanceTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getPerformanceTable()", null);
		int features = 175;
		
		if (performanceTable == null) {
			performanceTable = new EssTable(getModel().getPerformanceTableModel(), features,
                    new HyperlinkCommandListener(), getLocale(), getConsole());
			performanceTable.setSortedColumn(1,true);
			performanceTable.setSelectionMode(0);
			performanceTable.setRowsPerPage(10);
			
		}
		LogUtilities.logExit(this, "getPerformanceTable()", null);
		return performanceTable;
	}
	
	// Creates the refresh button component on first use
	public WRefreshComponent getRefreshButtonComp() {
		if (null == refreshComponent) {
			refreshComponent = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
			// The component is registered with the page only once, when it is first created.
			setRefreshComponent(refreshComponent);
		}
		return refreshComponent;
	}
	
	/**
	 * The refresh button is added before the table, so it appears above it. The listener and the
	 * three actions are attached before activateMenuItems sets their starting visibility. With no
	 * row selected yet, all three actions start hidden.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		getMainLayout().setGap(15);
		getMainLayout().add(getRefreshButtonComp());
		getPerformanceTable().getModel().addListSelectionListener(new TableSelectionListener());
		
		TableCommandListener commandListener = new TableCommandListener();
		getPerformanceTable().addUserAction(getConsoleResource().getString("RAS_PERFORMANCE_ACTION_VIEW_PERFORMANCE_REPORT"), ACTION_VIEW_PERFORMANCE_REPORT, "WTABLE_ACTION_ITEM",  commandListener);
		getPerformanceTable().addUserAction(getConsoleResource().getString("RAS_PERFORMANCE_ACTION_PRINT_REPORT"), ACTION_PRINT_REPORT, "WTABLE_ACTION_ITEM",  commandListener);
		getPerformanceTable().addUserAction(getConsoleResource().getString("RAS_PERFORMANCE_ACTION_DOWNLOAD_SPREADSHEET"), ACTION_DOWNLOAD_SPREADSHEET, "WTABLE_ACTION_ITEM",  commandListener);
		activateMenuItems();
		
		getMainLayout().add(getPerformanceTable());
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}
	
	/**
	 * Re-evaluates action visibility on each selection change. Any exception is dropped, so
	 * selection handling carries on.
	 */
	private class TableSelectionListener implements IExtendedListSelectionListener {
		public void valueChanged(ExtendedListSelectionEvent event) {
			LogUtilities.logEntry(this, "valueChanged()", null);
			TriggerContext tc = (TriggerContext)event.getContext();
			try {
				activateMenuItems();
			} catch (Exception e) {
			}
			LogUtilities.logExit(this, "valueChanged()", null);
		}
	}
	
	/**
	 * The view-report command launches the performance notebook adapter task. A ConsoleException
	 * from the launch is printed, not rethrown, so the event returns normally.
	 */
	private class TableCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.log(this, "commandPerformed()", null);
			if (cEvent.getCommandName().equalsIgnoreCase(ACTION_VIEW_PERFORMANCE_REPORT)) {
				try {
					launchTask(cEvent, "performance.PerformanceNotebookAdapter");
				} catch (ConsoleException ex) {
					ex.printStackTrace();
				}
			}
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}
	
	public void refresh() {
		LogUtilities.log(this, "refresh()", null);
		LogUtilities.log(this, "refresh()", null);
	}
	
	/**
	 * An action is active only when at least one row is selected and the page mode is 1. For
	 * example, two selected rows in mode 0 give false. The name is compared by reference, so only
	 * the ACTION_ constants themselves match.
	 */
	private boolean isMenuItemActive(String menuItem) throws ConsoleException {
		boolean isActive = false;
		boolean isRealtime = ((1 == getMode())?true:false);
		
		int selections = getPerformanceTable().getSelectedRowCount();
		
		if ((ACTION_VIEW_PERFORMANCE_REPORT == menuItem) && (selections > 0)) {
			if (isRealtime) return true;
			return false;
		}    else if ((ACTION_PRINT_REPORT == menuItem) && (selections > 0)) {
			if (isRealtime) return true;
			return false;
		}    else if ((ACTION_DOWNLOAD_SPREADSHEET == menuItem) && (selections > 0)) {
			if (isRealtime) return true;
			return false;
		}
		return false;
	}
	
	/**
	 * Each of the three calls reads the current selection count from the table.
	 */
	private void activateMenuItems() throws ConsoleException {
		getPerformanceTable().setUserActionVisible(ACTION_VIEW_PERFORMANCE_REPORT, isMenuItemActive(ACTION_VIEW_PERFORMANCE_REPORT));
		getPerformanceTable().setUserActionVisible(ACTION_PRINT_REPORT, isMenuItemActive(ACTION_PRINT_REPORT));
		getPerformanceTable().setUserActionVisible(ACTION_DOWNLOAD_SPREADSHEET, isMenuItemActive(ACTION_DOWNLOAD_SPREADSHEET));
	}
	
	private EssTable performanceTable;
	private WBoxLayout mainLayout = null;
	private WRefreshComponent refreshComponent  = null;
	/**
	 * These command names link each table action to its visibility check and to the command
	 * listener.
	 */
	private static final String ACTION_VIEW_PERFORMANCE_REPORT = "ViewPerformanceReport";
	private static final String ACTION_PRINT_REPORT = "PrintReport";
	private static final String ACTION_DOWNLOAD_SPREADSHEET = "DownloadSpreadsheet";

}
