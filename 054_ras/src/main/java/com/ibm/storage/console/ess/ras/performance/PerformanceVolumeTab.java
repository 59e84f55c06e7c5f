/*
 * Empty package-private class with no fields or methods.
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
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Nothing is built until create or a getter runs, and getPage must return a PerformanceNotebook,
 * because every notebook and model lookup here goes through the cast in getNotebook.
 */
public class PerformanceVolumeTab extends EssNotebookTab {

    // ////////////////////////////////////////////////////////////
    //
    // Constants.
    //
    // ////////////////////////////////////////////////////////////

    private static final String REFRESH_TIME_LABEL_ID = "RefreshTimeLabelId"; //$NON-NLS-1$

    /**
     * Component ID given to the refresh button when getRefreshButton first creates it; the
     * last-refresh label gets its ID from the constant above.
     */
    private static final String REFRESH_BUTTON_ID = "RefreshButton"; //$NON-NLS-1$

    /**
     * The three index constants follow the order in which getVolumeComboBox adds its labels:
     * prompt at 0, total at 1, volume list at 2; ResourceComboBoxListener compares the selected
     * item's index against them, so reordering the labels means changing these values as well.
     */
    private static final int COMBOBOX_VOLUMES_ELEMENT = 2;

    private static final int COMBOBOX_SUM_VOLUMES_ELEMENT = 1;

    /**
     * Index of the prompt entry; the listener does not test against it, because any index other
     * than 1 or 2 already falls through to filter 0.
     */
    private static final int COMBOBOX_SELECT_ELEMENT = 0;

    // ////////////////////////////////////////////////////////////
    //
    // Layouts.
    //
    // ////////////////////////////////////////////////////////////

    /**
     * Returns the boxLayout of the page.
     * 
     * @return The boxLayout.
     */
    public WBoxLayout getBoxLayout() {
        LogUtilities.logEntry(this, "getBoxLayout()", null); //$NON-NLS-1$
        // Created on first call only; create later fills it with the combo box, the refresh row
        // and the table, in that order, and nests it inside the global layout.
        if ( boxLayout == null ) {
            boxLayout = new WBoxLayout( "vertical" ); //$NON-NLS-1$
        }
        LogUtilities.logExit(this, "getBoxLayout()", null); //$NON-NLS-1$
        return boxLayout;
    }

    /**
     * This method returns the global layout of the Tab.
     * 
     * @return WBoxLayout The global layout.
     */
    public WBoxLayout getGlobalLayout() {
        LogUtilities.logEntry(this, "getGlobalLayout", null); //$NON-NLS-1$
        // The outer container that create returns; it holds only the inner box layout, and create
        // gives it a gap of 10 against 20 for the inner box.
        if ( null == globalLayout ) {
            globalLayout = new WBoxLayout( "vertical" ); //$NON-NLS-1$
        }
        LogUtilities.logExit(this, "getGlobalLayout", null); //$NON-NLS-1$
        return globalLayout;
    }

    /**
     * Returns the tabModel for the tab
     * 
     * @return PerformanceVolumeModel - The tab model
     */
    public PerformanceVolumeModel getModel() {
        LogUtilities.logEntry(this, "getModel()", null); //$NON-NLS-1$
        PerformanceVolumeModel pvm = null;
        try {
            // The model is fetched from the notebook model on every call rather than cached in a
            // field. On ConsoleException the stack trace is printed and null is returned, so each
            // caller that chains on getModel() depends on this lookup succeeding.
            pvm = getNotebookModel().getPerformanceVolumeModel();
        } catch (ConsoleException e) {
            e.printStackTrace();
        }
        LogUtilities.logExit(this, "getModel()", null); //$NON-NLS-1$
        return pvm;
    }

    // ////////////////////////////////////////////////////////////
    //
    // Components
    //
    // ////////////////////////////////////////////////////////////

    /**
     * This method returns the refresh button
     * 
     * @return WButton - an refresh button
     * @throws ConsoleException
     */
    public WButton getRefreshButton() throws ConsoleException {
        LogUtilities.logEntry(this, "getRefreshComponent()", //$NON-NLS-1$
                null);
        // Built once with the localized refresh text; its listener is attached in create, not
        // here, so a button obtained only through this getter has no command listener.
        if ( null == refreshButton ) {
            refreshButton = PsUtilities.createButton( REFRESH_BUTTON_ID, 
                    getPage().getString("RAS_MONITOR_SYSTEM_STATUS_REFRESH_BUTTON"),  //$NON-NLS-1$
                    false );    
        }
       
        LogUtilities.logExit(this, "getTableModel()", //$NON-NLS-1$
                null);
        return refreshButton;
    }

    /**
     * This method get the refresh layout section
     * 
     * @return WBoxLayout
     * @throws ConsoleException
     */
    public WBoxLayout getRefreshLayout() throws ConsoleException {
        LogUtilities.logEntry( this, "getRefreshLayout()", null);
        // Horizontal row that holds the refresh button followed by the time label; create sets its
        // width to 70% and fills it.
        if ( refreshLayout == null ) {
            refreshLayout = new WBoxLayout( "horizontal" ); //$NON-NLS-1$
        }
        LogUtilities.logExit( this, "getRefreshLayout()", null );
        return refreshLayout;
    }

    /**
     * This method (re)gets the refresh time of the Tab.
     * 
     * @return WLabelComponent - The time component
     * @throws ConsoleException
     */
    public WLabelComponent getRefreshTime() throws ConsoleException {
        LogUtilities.logEntry(this, "getRefreshTime()", null); //$NON-NLS-1$
        // The text is fixed when the label is first created: the localized last-refresh string, "
        // : ", then the result of the model's updateTimeStamp(). Later changes come only from
        // RefreshButtonListener calling setText on this same cached label.
        if ( refreshLabel == null ) {
            refreshLabel = PsUtilities.createLabel( REFRESH_TIME_LABEL_ID, 
                    getPage().getString("RAS_PERFORMANCE_LAST_REFRESH") + " : " +  //$NON-NLS-1$ //$NON-NLS-2$
                    getModel().updateTimeStamp() );
        }
        LogUtilities.logExit(this, "getRefreshTime()", null); //$NON-NLS-1$
        return refreshLabel;
    }

    /**
     * This method returns the table that show the overview information.
     * 
     * @return WTable The table.
     * @throws ConsoleException
     */
    public WTable getTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getTable()", null); //$NON-NLS-1$
        int features = 1967;
        // Built once over the table model returned by getModel().getTableModel(), with
        // HyperlinkCommandListener receiving cell link clicks and the locale and console taken
        // from the notebook. Later calls return this same table, so the sort, selection, toolbar
        // and five-rows-per-page settings below are applied only on creation.
        if ( volumeTable == null ) {
            volumeTable = new EssTable( getModel()
                    .getTableModel(), features, new HyperlinkCommandListener(),
                    getNotebook().getLocale() , getNotebook().getConsole());
            volumeTable.setSortedColumn( 1, true );
            
            volumeTable.setSelectionMode( -1 );
            volumeTable.setToolbarVisible( true );
            volumeTable.setRowsPerPage( 5 );
        }
        LogUtilities.logExit(this, "getTable()", null); //$NON-NLS-1$
        return volumeTable;
    }

    /**
     * This method returns the combo box .
     * 
     * @return WComboBox
     * @throws ConsoleException
     */
    public WComboBox getVolumeComboBox() throws ConsoleException {
        LogUtilities.logEntry(this, "geComboBox()", null); //$NON-NLS-1$
        // The label list is built on every call, but it is used only on the first call, when the
        // combo box does not exist yet.
        List elementsLabel = new ArrayList();
        if (volumeComboBox == null) {
            
            // Adding order fixes the item indices that ResourceComboBoxListener tests: select
            // prompt 0, total 1, per-volume list 2.
            elementsLabel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT"));
            elementsLabel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_TOTAL"));
            elementsLabel.add(getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_VOLUME"));

            // The combo box is created over the volume tab list model first, and the three labels
            // are then loaded into that same list model, so the items exist only after this block
            // has run.
            volumeComboBox = PsUtilities.createComboBox(
                    "VOLUME_COMBOBOX",  //$NON-NLS-1$
                    getPage().getString("RAS_PERFORMANCE_VOLUME_REFRESH_COMBOBOX_LABEL"), //$NON-NLS-1$
                    getModel().getVolumeTabListModel() );

            getModel().getVolumeTabListModel().populate(elementsLabel);
        }
        LogUtilities.logExit(this, "getComboBox()", null); //$NON-NLS-1$
        return volumeComboBox;
    }

    // ////////////////////////////////////////////////////////////
    //
    // Utility methods.
    //
    // ////////////////////////////////////////////////////////////

    /**
     * Creates and returns the composite component for the tab's content.
     * 
     * @return WContainer - The page or section.
     * @throws ConsoleException
     */
    public WContainer create() throws ConsoleException {
        // Meant to run once per tab instance. The getters reuse cached components, but the
        // addCommandListener and add calls here run again on each call, so a second call would
        // register a second listener on the same combo box and button and add the same children
        // again.
        LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$
        // The tab text is resolved to a localized string here, while the title and user-assistance
        // values are passed as resource keys.
        setTabText( getPage().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TEXT") ); //$NON-NLS-1$
        setNotebookTabTitle( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TITLE" ); //$NON-NLS-1$

        setUserAssistanceText( "RUA_MONITOR_SYSTEM_PERF_VOLUME_TAB_UA" ); //$NON-NLS-1$

        // Gaps are set before any child is added; the inner box spaces its three rows by 20 and
        // the global layout uses 10.
        getBoxLayout().setGap( 20 );
        getGlobalLayout().setGap( 10 );

        //COMBOBOX SETTINGS
        getVolumeComboBox().addCommandListener( new ResourceComboBoxListener() );
        // getVolumeComboBox returns the cached box here, the same instance that just received the
        // listener.
        getBoxLayout().add( getVolumeComboBox() );
        
//      Refresh Layout
        getRefreshLayout().setWidth( "70%" ); //$NON-NLS-1$

        // The listener is attached before the button goes into the row; the row then holds the
        // button followed by the label from getRefreshTime.
        getRefreshButton().addCommandListener( new RefreshButtonListener() );
        getRefreshLayout().add( getRefreshButton() );

        // The first getRefreshTime call creates the label and so reads the model timestamp once
        // while the tab is being built.
        getRefreshLayout().add( getRefreshTime() );

        
        // Final order inside the box: combo box, refresh row, table.
        getBoxLayout().add( getRefreshLayout() );
        getBoxLayout().add( getTable() );

        
        // The caller receives the global layout, not the inner box, as the tab content.
        getGlobalLayout().add( getBoxLayout() );
        
        LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
        return getGlobalLayout();
    }

    // ////////////////////////////////////////////////////////////
    //
    // Common methods.
    //
    // ////////////////////////////////////////////////////////////

    /**
     * This method returns the notebook object that the tab is in.
     * 
     * @return PerformanceNotebook The notebook.
     */
    private PerformanceNotebook getNotebook() {
        LogUtilities.logEntry(this, "getNotebook", null); //$NON-NLS-1$
        LogUtilities.logExit(this, "getNotebook()", null); //$NON-NLS-1$
        // Casts the page to PerformanceNotebook; a page of any other type makes this throw
        // ClassCastException.
        return (PerformanceNotebook) getPage();
    }

    /**
     * This method returns the model that the notebook has.
     * 
     * @return PerformanceNotebookModel The model.
     */
    private PerformanceNotebookModel getNotebookModel() {
        LogUtilities.logEntry(this, "getNotebookModel", null); //$NON-NLS-1$
        LogUtilities.logExit(this, "getNotebookModel()", null); //$NON-NLS-1$
        // The notebook model is looked up through the notebook on each call, never cached in this
        // tab.
        return getNotebook().getModel();
    }

    // ////////////////////////////////////////////////////////////
    //
    // Member variables.
    //
    // ////////////////////////////////////////////////////////////
    
    
    private WBoxLayout boxLayout = null;
    
    /**
     * Every component field stays null until its getter first runs, then holds that same instance
     * for the life of the tab.
     */
    private WBoxLayout globalLayout = null;

    private WBoxLayout refreshLayout = null;

    private WButton refreshButton = null;

    private WComboBox volumeComboBox = null;

    private WLabelComponent refreshLabel = null;

    private WTable volumeTable = null;
    

    
    // ////////////////////////////////////////////////////////////
    // //
    // Hyperlink listener //
    // //
    // ////////////////////////////////////////////////////////////
    private class HyperlinkCommandListener implements ICommandListener {
        /**
         * Handles a click on a linked table cell. It reads the PARAMETER_COLUMN_NAME and
         * PARAM_RESOURCE_ID request parameters, the same names that
         * PerformanceVolumeTableModel.createModelRow attaches to each metric cell, builds the task
         * parameters, and launches the volume history task for the column keys tested below.
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed()", null); //$NON-NLS-1$

            String columnName = cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_COLUMN_NAME" ); //$NON-NLS-1$
            String resourceName = cEvent.getTriggerContext().getRequest().getParameter( "PARAM_RESOURCE_ID" ); //$NON-NLS-1$
            // The resource's entry from the notebook database and the clicked column key travel
            // together as the task parameters.
            Hashtable params = new Hashtable();
            try {
                params.put("PARAMETER_HISTORY_STATS", //$NON-NLS-1$
                        getNotebookModel().getDatabase().get( resourceName ) );
                params.put("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
            } catch (ConsoleException e) {
                // The task is not launched without its parameters; the error is shown instead
                LogUtilities.logError(this, "commandPerformed (...) ", e); //$NON-NLS-1$
                getNotebook().showMessagePage( cEvent, e );
                LogUtilities.logExit(this, "commandPerformed()", null); //$NON-NLS-1$
                return;
            }

            // Read Disk Service Time
            if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME" ) ) { //$NON-NLS-1$

                
                try {
                    // The shared data is set before the launch, so it is already in place when the
                    // task starts.
                    getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                    getNotebook().launchTaskInContext(cEvent,"performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                    
                } 
                catch (ConsoleException cEx) {
                    // A failed launch is logged and a message page is shown in place of the task.
                    LogUtilities.logError(this,
                            "commandPerformed (...) ", cEx); //$NON-NLS-1$            
                    getNotebook().showMessagePage( cEvent, cEx );
                }
            } else {
                // Read IO SEC
                if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC" ) ) { //$NON-NLS-1$
                    try {
                        getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                        getNotebook().launchTaskInContext(cEvent, "performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                        
                    } catch (ConsoleException cEx) {
                        LogUtilities.logError(this, "commandPerformed (...) ", cEx); //$NON-NLS-1$
                        
                        getNotebook().showMessagePage( cEvent, cEx );
                    }
                } else {
                    // Write IO SEC
                    if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC" ) ) { //$NON-NLS-1$
                        try {
                            getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                            getNotebook().launchTaskInContext(cEvent, "performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                            
                        } catch (ConsoleException cEx) {
                            LogUtilities.logError(this, "commandPerformed (...) ", cEx); //$NON-NLS-1$
                            
                            getNotebook().showMessagePage( cEvent, cEx );
                        }
                    } else {
                        // Read Kb IO
                        if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO" ) ) { //$NON-NLS-1$
                            try {
                                getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                                getNotebook().launchTaskInContext(cEvent, "performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                                
                            } catch (ConsoleException cEx) {
                                LogUtilities.logError(this, "commandPerformed (...) ", cEx); //$NON-NLS-1$
                                
                                getNotebook().showMessagePage( cEvent, cEx );
                            }
                        } else {
                            // Write Kb Io
                            if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO" ) ) { //$NON-NLS-1$
                                try {
                                    getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                                    getNotebook().launchTaskInContext(cEvent, "performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                                } catch (ConsoleException cEx) {
                                    LogUtilities.logError(this, "commandPerformed (...) ", cEx); //$NON-NLS-1$
                                    
                                    getNotebook().showMessagePage( cEvent, cEx );
                                }
                            } else {
                                // Read Hit Percentage
                                if ( columnName.equals( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE" ) ) { //$NON-NLS-1$
                                    try {
                                        getNotebook().setSharedData("PARAMETER_COLUMN_NAME", columnName); //$NON-NLS-1$
                                        getNotebook().launchTaskInContext(cEvent, "performance.PerformanceVolumeHistoryAdapter", params); //$NON-NLS-1$
                                    } catch (ConsoleException cEx) {
                                        LogUtilities.logError(this, "commandPerformed (...) ", cEx); //$NON-NLS-1$
                                        
                                        getNotebook().showMessagePage( cEvent, cEx );
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached after every branch, including failed launches and unmatched columns; only
            // the early return in the parameter block skips it.
            LogUtilities.logExit(this, "commandPerformed()", null); //$NON-NLS-1$
        }
    }

    // ////////////////////////////////////////////////////////////
    // //
    // Rerfresh Listener Class. //
    // //
    // ////////////////////////////////////////////////////////////
    private class RefreshButtonListener implements ICommandListener {
        /**
         * Rewrites the label first, then asks the notebook model to refresh the volume table; a
         * ConsoleException while building the label text is only logged and does not stop the
         * table refresh.
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed()", null); //$NON-NLS-1$
            try {
                // getRefreshTime returns the cached label already placed in the refresh row, so
                // setText changes that same label rather than creating a new one.
                getRefreshTime().setText(
                        getPage().getString( "RAS_PERFORMANCE_LAST_REFRESH" ) + " : " + getModel().updateTimeStamp() ); //$NON-NLS-1$ //$NON-NLS-2$
            } catch (ConsoleException e) {
                LogUtilities.logError(this, "commandPerformed( CommandEvent cEvent )", //$NON-NLS-1$
                        e);
            }

            getNotebookModel().refreshVolumeTable();

            LogUtilities.logExit(this, "commandPerformed()", null); //$NON-NLS-1$
        }
    }
    
    // ////////////////////////////////////////////////////////////
    // //
    // Combo Box Listener Class. //
    // //
    // ////////////////////////////////////////////////////////////
    private class ResourceComboBoxListener implements ICommandListener {
        /**
         * Maps the selected item's index to a model filter: index 1 (total) gives filter 1, index
         * 2 (per-volume list) gives filter 2, and the prompt at 0 or any other index gives filter
         * 0. For example, choosing the third label yields index 2 and setSelectedFilter(2).
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed()", //$NON-NLS-1$
                    null);
            try {
                // Apply the selected filter and repopulate the model
                
                if ( getModel().getVolumeTabListModel().getItemIndex( getVolumeComboBox().getSelectedObject() ) == COMBOBOX_SUM_VOLUMES_ELEMENT ) {
                    getModel().setSelectedFilter( 1 );
                } else if ( getModel().getVolumeTabListModel().getItemIndex( getVolumeComboBox().getSelectedObject() ) == COMBOBOX_VOLUMES_ELEMENT ) 
                        
                {
                    getModel().setSelectedFilter( 2 );
                } else {
                    getModel().setSelectedFilter( 0 );
                }
                // Runs after every selection, including the prompt, with the filter already set,
                // and repopulates from the whole notebook database; a ConsoleException here is
                // only logged and no message page is shown.
                getModel()
                        .populate( getNotebookModel().getDatabase() );
                        

            } catch (ConsoleException e) {
                LogUtilities
                        .logError(
                                this,
                                "commandPerformed( CommandEvent cEvent )", //$NON-NLS-1$
                                e);
            }

            LogUtilities.logExit(this, "commandPerformed()", //$NON-NLS-1$
                    null);
        }
    }
}
