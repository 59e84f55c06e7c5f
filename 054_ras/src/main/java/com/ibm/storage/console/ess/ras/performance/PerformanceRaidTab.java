/*
 * Builds the RAID tab of the performance notebook: a vertical layout holding a filter combo box, a
 * refresh row (button plus last-refresh label) and a paged, sortable table. Each component is
 * created lazily by its getter, cached in a field, and assembled once in create(). Data comes from
 * the PerformanceRaidModel, which getModel fetches from the notebook model on every call rather
 * than caching it. Three listeners drive the tab: the combo box listener sets a filter index and
 * repopulates the model from the notebook database, the refresh listener reloads the table data
 * and timestamp label, and the hyperlink listener opens a history task for a clicked rate or
 * service-time column.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * ESS implementation of the RAID tab of the Monitor -> System Performance notebook.
 *
 */

public class PerformanceRaidTab extends EssNotebookTab
{

    // ID Constants
    private static final String REFRESH_BUTTON_ID = "RefreshButton";

    /**
     * Inner vertical column holding the combo box, the refresh row and the table; create() nests
     * it inside globalLayout.
     */
    private WBoxLayout boxLayout;
    /**
     * Outermost container, returned by create() as the tab panel.
     */
    private WBoxLayout globalLayout;
    /**
     * Horizontal row holding the Refresh button and the last-refresh label.
     */
    private WBoxLayout refreshLayout;
    
    /**
     * Returns and or creates the layout for this tab
     * @return - WBoxLayout
     */
    public WBoxLayout getBoxLayout()
    {
        // Created on the first call and reused afterwards, so the several getBoxLayout() calls in
        // create() all set gaps on, and add children to, one layout.
        LogUtilities.logEntry(this, "getBoxLayout()", null);
        if (boxLayout == null)
        {
            boxLayout = new WBoxLayout("vertical");
        }
        LogUtilities.logExit(this, "getBoxLayout()", null);
        return boxLayout;
    }

    /** 
     * Returns the layout for the performance raid notebook,
     * creating and initializing the object, if necessary.
     * 
     * @return The layout.
     */
    public WBoxLayout getGlobalLayout()
    {
        final String methodName = "getGlobalLayout";
        
        LogUtilities.logEntry(this, methodName, "");
        if (null == globalLayout)
        {
            globalLayout = new WBoxLayout("vertical");
        }
        LogUtilities.logExit(this, methodName, "");
        return globalLayout;
    }

    /** 
     * Returns the RAID performance model held by the notebook model.
     * Errors are added as messages and null is returned.
     * 
     * @return The model.
     */
    public PerformanceRaidModel getModel()
    {
        final String methodName = "getModel";
        LogUtilities.logEntry(this, methodName, "");
        PerformanceRaidModel prm = null;
        try
        {
            // The model is looked up through the notebook model on every call and is never stored
            // here. If the lookup throws, the error is recorded with addMessage and null is
            // returned instead.
            prm = getNotebookModel().getPerformanceRaidModel();
        }
        catch (ConsoleException ce)
        {
            addMessage(ce);
        }
        LogUtilities.logExit(this, methodName, "");
        return prm;
    }

    // The Refresh button.
    private WButton refreshButton = null;
    
    private WComboBox  raidComboBox ;
    
    /** 
     * Returns the filter combo box for this panel,
     * creating and initializing the object, if necessary.
     * 
     * @return The filter combo box.
     */
    public WComboBox getRaidComboBox() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getRaidComboBox()", null);
        if (raidComboBox == null)
        {
            // The entries are added in the order select, total, rank, so they take positions 0, 1
            // and 2 in the combo model. ResourceComboBoxListener matches entries by their text,
            // not by position.
            ArrayList raidListModel = new ArrayList();
            raidListModel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT"));
            raidListModel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_TOTAL"));
            raidListModel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_RANK"));
           
        
            // The combo model is filled before the combo box is built, because createComboBox
            // receives that same model. Each call to getModel() here performs a fresh lookup.
            getModel().getRaidComboModel().populate(raidListModel);
            raidComboBox = PsUtilities.createComboBox("RAID_COMBOBOX", getPage().getString("RAS_PERFORMANCE_RAID_REFRESH_COMBOBOX_LABEL"), getModel().getRaidComboModel());
        }
        LogUtilities.logExit(this, "getRaidComboBox()", null);
        return raidComboBox;
    }

    
    
    // Initializes the Refresh button.
    public WButton getRefreshButton() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getRefreshComponent()", null);
        if (null == refreshButton)
        {
            // Built only on the first call. create() attaches RefreshButtonListener to this cached
            // instance.
            refreshButton = PsUtilities.createButton(REFRESH_BUTTON_ID, 
                    getPage().getString("RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON"), false);
        }
        LogUtilities.logExit(this, "getTableModel()", null);
        return refreshButton;
    }

    // Provides the Refresh layout.
    public WBoxLayout getRefreshLayout() {
        LogUtilities.logEntry(this, "getRefreshLayout()", null);
        if (refreshLayout == null) {
            refreshLayout = new WBoxLayout("horizontal");
        }
        LogUtilities.logExit(this, "getRefreshLayout()", null);
        return refreshLayout;
    }
    
    // The Refresh label.
    private WLabelComponent refreshLabel = null;
    
    // Initializes the Refresh Time Label.
    public WLabelComponent getRefreshTime() {
        LogUtilities.logEntry(this, "getRefreshTime()", null);
        if (refreshLabel == null) {
            // The text is fixed when the label is first built: the localized prefix, one space,
            // then the model's date and time. Later updates come from RefreshButtonListener
            // calling setText, because this getter never rebuilds the label.
            refreshLabel = PsUtilities.createLabel("refreshLabel", 
                    getPage().getString("RAS_PERFORMANCE_LAST_REFRESH") 
                         + " " + getModel().getDateTime());
        }
        LogUtilities.logExit(this, "getRefreshTime()", null);
        return refreshLabel;
    }

    private WRefreshComponent refreshComponent = null;

    
    // The table.
    private WTable raidTable;
    
    /** 
     * Returns the RAID performance table, creating and
     * initializing it, if necessary.
     * 
     * @return The RAID performance table.
     */
    public WTable getTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getTable()", null);
        int features = 1967;
        if (raidTable == null) {
        	// The table is built once on the model's table model. The feature value and the
        	// notebook's locale and console are passed to EssTable unchanged. Clicks on table
        	// links go to a HyperlinkCommandListener.
        	raidTable = new EssTable(getModel().getTableModel(),
                    features, new HyperlinkCommandListener(), getNotebook().getLocale(), getNotebook().getConsole());
        	raidTable.setSortedColumn(1, true);
        	raidTable.setSelectionMode(-1);
        	raidTable.setToolbarVisible(true);
        	// Only five rows are shown per page; the toolbar stays visible.
        	raidTable.setRowsPerPage(5);
        }
        
        LogUtilities.logExit(this, "getTable()", null);
        
        return raidTable;
    }

    /**
     * Handles a link click in the table. It reads the column name and the resource id from the
     * request, then looks up that resource's history statistics in the notebook database. For six
     * read/write rate and service-time columns, it launches the RAID history task. A click on any
     * other column launches nothing. The column name parameter must be present, because equals is
     * called on it directly.
     */
    private class HyperlinkCommandListener implements ICommandListener
    {
        public void commandPerformed(CommandEvent cEvent)
        {
            LogUtilities.logEntry(this, "commandPerformed()", null);

            final String columnName = cEvent.getTriggerContext()
                    .getRequest().getParameter("PARAMETER_COLUMN_NAME");
            final String resourceName = cEvent.getTriggerContext()
                    .getRequest().getParameter("PARAM_RESOURCE_ID");
            // Carries the history statistics and the column name into the launched task.
            Hashtable params = new Hashtable();

            try
            {
                // History statistics are looked up by the resource identifier. If the lookup
                // throws, the error is shown and the history task is not launched.
                params
                        .put(
                                "PARAMETER_HISTORY_STATS",
                                getNotebookModel().getDatabase().get(
                                        resourceName));
                params.put("PARAMETER_COLUMN_NAME", columnName);
            }
            catch (ConsoleException e)
            {
                // The lookup failed; the error is shown and no history task is launched.
                LogUtilities.logError(this, "commandPerformed (...) ", e);
                getNotebook().showMessagePage(cEvent, e);
                LogUtilities.logExit(this, "commandPerformed()", null);
                return;
            }

            // The six branches differ only in the column key they match. Each one stores the
            // column name as notebook shared data and passes it in params, then launches the same
            // history adapter. For example, a click in the read I/O per second column stores that
            // key and opens the history view for the clicked resource.
            if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    // A failed launch shows the error page. Control still falls through to the
                    // exit log at the end of the method.
                    getNotebook().showMessagePage(cEvent, cEx);
                }
            } else if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    getNotebook().showMessagePage(cEvent, cEx);
                }
            }
            else if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    getNotebook().showMessagePage(cEvent, cEx);
                }
            }
            else if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    getNotebook().showMessagePage(cEvent, cEx);
                }

            }

            else if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    getNotebook().showMessagePage(cEvent, cEx);
                }

            }
            else if (columnName
                    .equals("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK"))
            {

                try
                {
                    getNotebook().setSharedData(
                            "PARAMETER_COLUMN_NAME",
                            columnName);
                    getNotebook()
                            .launchTaskInContext(cEvent,
                                    "performance.PerformanceRaidHistoryAdapter",
                                    params);

                }
                catch (ConsoleException cEx)
                {
                    LogUtilities.logError(this, "commandPerformed (...) ", cEx);
                    getNotebook().showMessagePage(cEvent, cEx);
                }

            }
           
        
            // Reached on every path except the failed lookup, which logs its own exit before
            // returning early.
            LogUtilities.logExit(this, "commandPerformed()", null);
        }
    }
    
    

    /** This command listener is invoked when the Refresh button is pressed */
    private class RefreshButtonListener implements ICommandListener 
    {

        /** Refreshes the RAID table and the page. */
        public void commandPerformed(CommandEvent cEvent) {
            // A ConsoleException is recorded and shown on the message page. A
            // MultipleConsoleExceptions is only recorded as a message, and no message page is
            // shown.
            LogUtilities.logEntry(this, "commandPerformed()", null);
            // Do the refresh...
            try {
                // The table data is refreshed first, the label second, and the page is redrawn last,
                // so the redraw shows the new values.
                getNotebookModel().refreshRaidTable();
                // getRefreshTime() returns the cached label already placed in the refresh row, so
                // setText changes the label the user sees.
                getRefreshTime().setText(getPage().getString("RAS_PERFORMANCE_LAST_REFRESH")
                        + " " + getModel().getDateTime());
                getNotebook().refreshPage();
            } catch (ConsoleException ce) {
                addMessage(ce);
                getNotebook().showMessagePage(cEvent, ce);
            } catch (MultipleConsoleExceptions mce) {
                addMessage(mce);
                    }
            LogUtilities.logExit(this, "commandPerformed()", null);
        }
    }
    
    
    
/**
 * Maps the text chosen in the combo box to a filter index: total to 0, rank to 1, select to 2. It
 * then repopulates the model from the notebook database and redraws the page. For example,
 * choosing the rank entry calls setSelectedFilter(1). If the text matches none of the three
 * strings, the previous filter stays in place, but the model is still repopulated.
 */
private class ResourceComboBoxListener implements ICommandListener 
{
    /** Applies the filter chosen in the combo box and repopulates the model. */
    public void commandPerformed(CommandEvent cEvent) 
    {
        LogUtilities.logEntry(this, "commandPerformed()", null);
 
        try {
            final int allRanksElementIntex = 0;
            final int rankElementIndex = 1;
            final int selectElementIndex = 2;
        	
        	   // The current value is cast to String, so the combo entries must be the strings
        	   // added in getRaidComboBox. The three checks are separate ifs, and since the three
        	   // texts differ, at most one filter is set.
        	   if (((String)getRaidComboBox().getCurrentValue()).equals
        	   (getPage().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_TOTAL")))
               {
           
                	getModel().setSelectedFilter(allRanksElementIntex);

               }
        	   if (((String)getRaidComboBox().getCurrentValue()).equals
                       (getPage().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_RANK")))
                   {
               
                    	getModel().setSelectedFilter(rankElementIndex);

                   }
        	   if (((String)getRaidComboBox().getCurrentValue()).equals
                       (getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT")))
                   {
               
                	   getModel().setSelectedFilter(selectElementIndex);
                	  

                   }
        	   
        	   // The model is repopulated only after the filter is set, so the rebuilt data
        	   // reflects the new choice. refreshPage then redraws the tab with that data.
        	   getModel().populate(getNotebookModel().getDatabase());
        	   getNotebook().refreshPage();
        }
        catch (ConsoleException e) {
		    LogUtilities.logError(this, "commandPerformed (...) ", e);
		    getNotebook().showMessagePage(cEvent, e);
		}
	            
				catch (MultipleConsoleExceptions e) {
				addMessage(e);
			}
        LogUtilities.logExit(this, "commandPerformed()", null);
    }
}




    /**
     * The page is cast to PerformanceNotebook. The tab therefore has to sit in a
     * PerformanceNotebook page, otherwise a ClassCastException is thrown.
     */
    private PerformanceNotebook getNotebook() {
        LogUtilities.logExit(this, "getNotebook()", null);
		LogUtilities.logExit(this, "getNotebook()", null);
			return ((PerformanceNotebook)getPage());
	}

	/**
	 * The notebook model is not cached and is fetched through getNotebook() on each call.
	 */
	private PerformanceNotebookModel getNotebookModel() {
        LogUtilities.logEntry(this, "getNotebookModel()", null);
		LogUtilities.logExit(this, "getNoteBookModel()", null);
			return (getNotebook().getModel());
	}

	/**
     * Creates the panel for this tab.
     * 
     * @return The new tab panel component.
     */

    public WContainer create() throws ConsoleException
    {
    	// The tab text is set from a localized string, while the title and user-assistance text
    	// are set by resource key. The listeners are attached before the components are added to
    	// the layouts. create() is meant to run once: the getters return cached instances, so a
    	// second call would add another listener and duplicate children to the same components.
    	LogUtilities.logEntry(this, "create()", null);
    	setTabText(getPage().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TEXT"));
    	setNotebookTabTitle("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TITLE");
    	setUserAssistanceText("RUA_MONITOR_SYSTEM_PERF_RAID_TAB_UA");
    	getBoxLayout().setGap(20);
    	getRefreshLayout().setWidth("70%");
    	getGlobalLayout().setGap(10);
    	getRaidComboBox().addCommandListener(new ResourceComboBoxListener());
    	// Children are added top to bottom: combo box, refresh row, then table.
    	getBoxLayout().add(getRaidComboBox());
    	
    	getRefreshButton().addCommandListener(new RefreshButtonListener());
    	getRefreshLayout().add(getRefreshButton());
 		// Within the horizontal row, the button comes first and the label follows it. The row is
 		// limited to 70% of the width.
 		getRefreshLayout().add(getRefreshTime()); 
 		getBoxLayout().add(getRefreshLayout());
                
    	getBoxLayout().add(getTable());
    	// The inner column is placed in the global layout, which is returned as the tab's panel.
    	getGlobalLayout().add(getBoxLayout());
        LogUtilities.logExit(this, "create()", null);
        return getGlobalLayout();
    }

}
