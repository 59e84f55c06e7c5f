/*
 * Builds a page that shows resources in a paged table, with a storage complex filter, a resource
 * type filter on the DS6000 app type only, a refresh control, and row actions and cell links that
 * open detail tasks through a TaskLauncher. create() fills the lazily built layouts, registers the
 * listeners and actions, then sets which actions are visible. Selection changes and browserRefresh
 * recompute that visibility through isMenuItemActive, which reads the current selection, the
 * resource type filter and the app type. Filter changes repopulate the model and call
 * checkForEmptyTable, which replaces the table with a read-only message when no rows remain.
 */
package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.ras.utils.RasPsUtilities;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * Widgets and listeners live in fields that the getters fill on first use, so create(), the inner
 * listeners and releaseResources all work on the same instances; once releaseResources has nulled
 * them, the next getter call builds fresh ones.
 */
public class MainSystemSummaryPage extends EssPage {

    /**
     * Programmatic IDs for the menu items. All of these are displayed on the detailed view table; their availability
     * depends on what's currently selected in the table.
     */
    private static final String ACTION_PHYSICAL_SUMMARY = "PhysicalSummary";

    /**
     * Each action ID has three uses: the command name registered in create(), the key whose
     * visibility activateMenuItems sets, and the command name TableCommandListener matches without
     * regard to case.
     */
    private static final String ACTION_PHYSICAL_RESOURCE_STATE = "PhysicalResourceState";

    private static final String ACTION_LOG = "Logs";

    private static final String ACTION_LOG_RESOURCE = "LogsResource";

    private static final String ACTION_REPAIR = "Repair";

    private static final String ACTION_LOGICAL_RESOURCE_STATE = "LogicalResourceState";

    /**
     * Print and download spreadsheet menu options
     */
    private static final String ACTION_PRINT_REPORT = "PrintReport";

    private static final String ACTION_DOWNLOAD_SPREADSHEET = "DownloadSpreadsheet";

    /**
     * This is the componentID for the storage complex filter ComboBox
     */
    public static final String FILTER_SC_COMBOBOX = "FILTER_SC_COMBOBOX";

    /**
     * This is the componentID for the resource type filter ComboBox
     */
    public static final String FILTER_RESOURCE_COMBOBOX = "FILTER_RESOURCE_COMBOBOX";

    /**
     * Built on the first call to getSystemOverviewTable; releaseResources sets it to null, so a
     * later call builds a new table from the current model.
     */
    private EssTable systemOverviewTable;

    /**
     * Created inside getSystemOverviewTable because the EssTable constructor takes it, so cell
     * links reach it from the moment the table exists.
     */
    private HyperlinkCommandListener hyperlinkCommandListener;

    /**
     * Created together with resourceComboBox, so the two are either both set or both null, which
     * removeListeners depends on.
     */
    private ResourceTypeComboBoxSelectionListener resTypeComboBoxSelectionListener;

    /**
     * Created together with storageComplexComboBox and removed from it in removeListeners.
     */
    private StoragePlexFilterComboBoxSelectionListener spFilterComboBoxSelectionListener;

    /**
     * Handles the user actions added to the table.
     */
    private TableCommandListener commandListener;

    /**
     * The object which handles selection changes in the table.
     */
    private TableSelectionListener tableSelectionListener;

    /**
     * Returns null so that this page does not show up on the Favorites page.
     * 
     * @return null
     */
    public Hashtable getContextForFavorites() {
        LogUtilities.logEntry(this, "getContextForFavorites()", null);
        LogUtilities.logExit(this, "getContextForFavorites()", null);
        return null;
    }

    /**
     * Return the WBoxLayout object for the filter layout. Allocate and initialize a member variable if necessary. And,
     * return the WBoxLayout object.
     * 
     * @return WBoxLayout the filter layout
     */
    public WBoxLayout getFilterLayout() {

        // Built empty on first use; after releaseResources the next call gives a new, empty
        // layout, so anything added earlier has to be added again.
        if (filterLayout == null) {

            filterLayout = new WBoxLayout("horizontal");
        }
        return filterLayout;
    }

    /**
     * Return the WBoxLayout that will contain other components on this page. And, return the WBoxLayout object.
     * 
     * @return WBoxLayout the main layout
     */
    public WBoxLayout getMainLayout() {

        if (mainLayout == null) {

            mainLayout = new WBoxLayout("vertical");
        }
        return mainLayout;
    }

    /**
     * Get this page's EssModel object.
     * 
     * @return MainSystemSummaryModel
     */
    public MainSystemSummaryModel getModel() {
        return (MainSystemSummaryModel) m_model;
    }

    /**
     * Return the WRefreshComponent object with the refresh button.
     */
    public WRefreshComponent getRefreshButtonComp() {

        if (null == refreshComponent) {

            // Created once and also registered with the page through setRefreshComponent, so the
            // page and this field refer to the same component until releaseResources clears the
            // field.
            refreshComponent = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON",
                "CML_LABEL_REFRESH_DATETIME");
            this.setRefreshComponent(refreshComponent);
        }
        return refreshComponent;
    }

    /**
     * Return the WBoxLayout for refresh instructions. Allocate and initialize a member variable if necessary. And,
     * return the WBoxLayout object.
     * 
     * @return WBoxLayout the refresh layout
     */
    public WBoxLayout getRefreshLayout() {

        if (refreshLayout == null) {

            refreshLayout = new WBoxLayout("horizontal");
        }
        return refreshLayout;

    }

    /**
     * Return the EssTable containing the actual data. Allocate and initialize a member variable if necessary. And,
     * return the EssTable object.
     * 
     * @return EssTable the system overview table
     */
    public EssTable getSystemOverviewTable() throws ConsoleException {

        String methodName = "getSystemOverviewTable(  )";
        LogUtilities.logEntry(this, methodName, null);

        if (null == systemOverviewTable) {

            int features = 1967;

            // The listener has to exist before the table is built, because the constructor
            // receives it; any later replacement would not reach the table.
            hyperlinkCommandListener = new HyperlinkCommandListener();

            systemOverviewTable = new EssTable(getModel().getSystemOverviewTableModel(), features,
                hyperlinkCommandListener, getLocale(), getConsole());

            // Set only when the table is first built: sorting on column index 1, selection mode 0,
            // and pages of 10 rows.
            systemOverviewTable.addSortedColumn(1, true);
            systemOverviewTable.setSelectionMode(0);
            systemOverviewTable.setRowsPerPage(10);

        }

        LogUtilities.logExit(this, methodName, null);
        return systemOverviewTable;
    }

    /**
     * Return the WBoxLayout for the table. Allocate and initialize a member variable if necessary. And, return the
     * WBoxLayout object.
     * 
     * @return WBoxLayout the table layout
     */
    public WBoxLayout getTableLayout() {

        if (tableLayout == null) {

            tableLayout = new WBoxLayout("vertical");
        }
        return tableLayout;

    }

    /**
     * Update the table area and the visible menu items when the browser refreshes the page.
     */
    public void browserRefresh(TriggerContext tc) {

        String methodName = "browserRefresh( TriggerContext )";
        LogUtilities.logEntry(this, methodName, null);

        try {
            // The empty check runs first and decides whether the table or the message is shown;
            // visibility is then recomputed. A ConsoleException is only logged, and the layout
            // keeps whatever it last held.
            checkForEmptyTable();
            activateMenuItems();
        } catch (ConsoleException ce) {
            LogUtilities.logError(this, methodName, ce);
        }
        LogUtilities.logExit(this, methodName, null);

    }

    /**
     * Create and return the UI tree for this page
     * 
     * @return WContainer -- a WBoxLayout object
     */
    public WContainer create() throws ConsoleException {

        String methodName = "create( )";
        LogUtilities.logEntry(this, methodName, null);

        getMainLayout().setGap(15);
        getFilterLayout().setWidth("50%");
        getFilterLayout().add(getStoragePlexComboBox());
        // The resource type combo box is added only when the domain manager reports the DS6000 app
        // type; otherwise resourceComboBox stays null and removeListeners skips it.
        if (getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP)) {
            getFilterLayout().add(getResourceComboBox());
        }
        getRefreshLayout().add(getRefreshButtonComp());
        // Attached to the table's model rather than to the table widget, so every selection change
        // in the model calls activateMenuItems.
        tableSelectionListener = new TableSelectionListener();
        getSystemOverviewTable().getModel().addListSelectionListener(tableSelectionListener);

        // ////// ACTION ITEMS ////
        commandListener = new TableCommandListener();

        // All five actions share one commandListener, which tells them apart by the command name
        // given as the second argument; the labels come from the console resource bundle.
        getSystemOverviewTable().addUserAction(
            getConsoleResource().getString("RAS_SYSTEM_SUMMARY_ACTION_PHYSICAL_SUMMARY"), ACTION_PHYSICAL_SUMMARY,
            "WTABLE_ACTION_ITEM", commandListener);

        getSystemOverviewTable().addUserAction(
            getConsoleResource().getString("RAS_SYSTEM_SUMMARY_ACTION_PHYSICAL_RESOURCE_STATE"),
            ACTION_PHYSICAL_RESOURCE_STATE, "WTABLE_ACTION_ITEM", commandListener);

        getSystemOverviewTable().addUserAction(
            getConsoleResource().getString("RAS_SYSTEM_SUMMARY_ACTION_LOGICAL_RESOURCE_STATE"),
            ACTION_LOGICAL_RESOURCE_STATE, "WTABLE_ACTION_ITEM", commandListener);

        getSystemOverviewTable().addUserAction(getConsoleResource().getString("RAS_SYSTEM_SUMMARY_ACTION_LOGS"),
            ACTION_LOG, "WTABLE_ACTION_ITEM", commandListener);

        getSystemOverviewTable().addUserAction(
            getConsoleResource().getString("RAS_SYSTEM_SUMMARY_ACTION_LOGS_FOR_RESOURCE"), ACTION_LOG_RESOURCE,
            "WTABLE_ACTION_ITEM", commandListener);

        // Runs after all five actions are registered, so every ID it sets refers to an existing
        // action. With no selection at this point, only Logs can be visible, and only on the
        // DS6000 app type.
        activateMenuItems();

        // Creates a container to hold the data
        getMainLayout().add(
            RasPsUtilities.createTextComponent(getString("RUA_SYS_SUMMARY_PREFILTER_INSTRUCTIONS_UA")));
        // The order of these adds sets the vertical order on the page: instructions text, filters,
        // refresh control, then the table area.
        getMainLayout().add(getFilterLayout());
        getMainLayout().add(getRefreshLayout());
        // The table layout starts out holding the table; checkForEmptyTable later swaps its single
        // child between the table and the message.
        getTableLayout().add(getSystemOverviewTable());
        getMainLayout().add(getTableLayout());

        LogUtilities.logExit(this, methodName, null);
        return getMainLayout();
    }

    /**
     * Remove the listeners and set the class member variables which may reference other objects to null.
     */
    public void releaseResources() {

        String methodName = "releaseResources(  )";
        LogUtilities.logEntry(this, methodName, null);

        try {
            // Listeners are removed before the fields are nulled, because removeListeners reads
            // resourceComboBox, storageComplexComboBox and systemOverviewTable; nulling them first
            // would skip every removal. A failure is logged and the cleanup still goes on.
            removeListeners();
        } catch (ConsoleException ce) {
            LogUtilities.logError(this, methodName, ce);
        }

        mainLayout = null;
        // Once the model is dropped, getModel() returns null, which checkForEmptyTable guards
        // against.
        m_model = null;
        refreshComponent = null;
        systemOverviewTable = null;
        launcher = null;
        filterLayout = null;
        refreshLayout = null;
        tableLayout = null;
        resourceComboBox = null;
        storageComplexComboBox = null;
        storagePlexFilterComboBox = null;
        resTypeComboBoxSelectionListener = null;
        hyperlinkCommandListener = null;
        spFilterComboBoxSelectionListener = null;
        commandListener = null;
        tableSelectionListener = null;

        LogUtilities.logExit(this, methodName, null);
    }

    public void removeListeners() throws ConsoleException {

        // Each removal is guarded because a widget exists only if its getter has run; the resource
        // combo box, for example, is never built outside the DS6000 app type.
        if (resourceComboBox != null) {
            resourceComboBox.removeCommandListener(resTypeComboBoxSelectionListener);
        }

        if (storageComplexComboBox != null) {
            storageComplexComboBox.removeCommandListener(spFilterComboBoxSelectionListener);
        }

        if (systemOverviewTable != null) {
            systemOverviewTable.getModel().removeListSelectionListener(tableSelectionListener);
        }
    }

    private boolean isMenuItemActive(String menuItem) throws ConsoleException {

        String methodName = "isMenuItemActive( String )";
        LogUtilities.logEntry(this, methodName, "Menu item=" + menuItem);

        // Starts false, and only the block that matches menuItem can change it, so any item not
        // named below stays hidden.
        boolean isActive = false;

        int selections = getModel().getSystemOverviewTableModel().getSelectedRowCount();
        boolean isDS6000type = getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP);

        // Row-specific actions are considered only when exactly one row is selected; with zero or
        // several rows, every item except Logs stays false.
        if (selections == 1) {

            int selectedRow = getModel().getSystemOverviewTableModel().getSelectedRows()[0]; // only one row will be
            // selectable at a time

            SystemSummaryTableId id = (SystemSummaryTableId) getModel().getSystemOverviewTableModel().getIdObject(
                selectedRow);
            // The row's own resource type is mapped to a generic type; only a generic type of 2
            // counts as a physical row here.
            int genericResType = SystemSummaryUtilities.getGenericResourceTypeByType(id.getResourceType());
            boolean isPhysicalRowSelected = (genericResType == 2);

            // When the resource type filter is neither 3 nor 2, only LogicalResourceState can be
            // switched on, and this branch does not check the app type. Example: filter 1 with a
            // non-physical row selected gives LogicalResourceState true and all other row actions
            // false.
            if (getModel().getResourceComboModel().getSelectedType() != 3
                && getModel().getResourceComboModel().getSelectedType() != 2) {
                if ("LogicalResourceState" == menuItem) {
                    if (!isPhysicalRowSelected) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }
            } else {

                // Reached when the filter is 3 or 2. The three physical actions use the same test:
                // DS6000 app type and a physical row. Example: filter 2, DS6000, row generic type
                // 2 gives all three true, while LogicalResourceState stays false because this
                // branch never sets it.
                if ("PhysicalSummary" == menuItem) {
                    if (isDS6000type && isPhysicalRowSelected) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }

                if ("PhysicalResourceState" == menuItem) {
                    if (isDS6000type && isPhysicalRowSelected) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }

                if ("LogsResource" == menuItem) {
                    if (isDS6000type && isPhysicalRowSelected) {
                        isActive = true;
                    } else {
                        isActive = false;
                    }
                }
            }
        }

        // Checked outside the selection block, so Logs depends only on the app type and shows on
        // DS6000 even with zero or several rows selected.
        if ("Logs" == menuItem) {
            if (isDS6000type) {
                isActive = true;
            } else {
                isActive = false;
            }

        }

        LogUtilities.logExit(this, methodName, "Menu active=" + isActive);
        return isActive;
    }

    /**
     * Assembles a message to be displayed when there are no potential problems. The type of problems to be filtered
     * from the table depends on what's currently in the Resource Type bar.
     * 
     * @param selItem
     *            the value corresponding to the currently selected item in the resource type bar
     * @return a textarea displaying a text message
     * @throws ConsoleException
     */
    private WTextArea getMessageResourcesOk(int selItem) throws ConsoleException {
        String methodName = "getMessageResourcesOk( int )";
        LogUtilities.logEntry(this, methodName, "Sel. item=" + selItem);

        StringBuffer message = new StringBuffer();
        // The message reads: storage complex label, a space, the selected complex's nickname, a
        // line separator, then a status line chosen by selItem.
        message.append(getString("RAS_SYSTEM_SUMMARY_MSG_STORAGE_COMPLEX"));

        // Get the Nickname for selected storage complex
        Comparable[] selIds = getModel().getStoragePlexComboModel().getSelectedIds();
        message.append(" ");
        // Uses only the first selected storage complex id and expects at least one to be selected;
        // the nickname is the combo item stored under that id.
        String sPlexNickname = (String) getModel().getStoragePlexComboModel().getItemById(selIds[0]);
        message.append(sPlexNickname);

        String newLine = System.getProperty("line.separator");
        message.append(newLine);
        // 1, 2 and 3 choose the logical, physical and all-resources status lines; any other value
        // appends nothing after the line separator.
        switch (selItem) {
            case 1:
                message.append(getString("RAS_SYSTEM_SUMMARY_ALL_LOGICAL_RESOURCES_NORMAL"));
                break;

            case 2:
                message.append(getString("RAS_SYSTEM_SUMMARY_ALL_PHYSICAL_RESOURCES_NORMAL"));
                break;

            case 3:
                message.append(getString("RAS_SYSTEM_SUMMARY_ALL_RESOURCES_NORMAL"));
                break;
        }

        // Two rows of 50 columns, enough for the complex line and the status line; read-only so it
        // serves only as a notice.
        int rows = 2;
        int columns = 50;
        WTextArea wta = new WTextArea();
        wta.setRows(rows);
        wta.setColumns(columns);
        wta.setText(message.toString());
        wta.setReadOnly(true);

        LogUtilities.logExit(this, methodName, "Text to be displayed:" + message.toString());
        return wta;
    }

    /**
     * Create, initialize, and return the WComboBox for resource type filtering. Assign it component identifier
     * FILTER_RESOURCE_COMBOBOX and add the resTypeComboBoxSelectionListener as a command listener.
     * 
     * @return WComboBox
     */
    private WComboBox getResourceComboBox() throws ConsoleException {

        if (null == resourceComboBox) {

            // Built through RasPsUtilities with the FILTER_RESOURCE_COMBOBOX component ID and
            // bound to the model's resource combo model, whose selected type isMenuItemActive and
            // checkForEmptyTable read.
            resourceComboBox = RasPsUtilities.createComboBox(FILTER_RESOURCE_COMBOBOX,
                getString("RAS_SYSTEM_SUMMARY_RESOURCE_COMBOBOX"), getModel().getResourceComboModel());

            resTypeComboBoxSelectionListener = new ResourceTypeComboBoxSelectionListener();
            resourceComboBox.addCommandListener(resTypeComboBoxSelectionListener);

        }

        return resourceComboBox;
    }

    private WComboBox getStoragePlexComboBox() throws ConsoleException {

        if (null == storageComplexComboBox) {

            // Bound to the storage complex combo model, whose selected ids getMessageResourcesOk
            // reads when the table is empty.
            storageComplexComboBox = RasPsUtilities.createComboBox(FILTER_SC_COMBOBOX,
                getString("RAS_CMN_STATIC_TEXT_STORAGE_COMPLEX"), getModel().getStoragePlexComboModel());

            spFilterComboBoxSelectionListener = new StoragePlexFilterComboBoxSelectionListener();
            storageComplexComboBox.addCommandListener(spFilterComboBoxSelectionListener);

        }

        return storageComplexComboBox;
    }

    private void activateMenuItems() throws ConsoleException {

        // Each call to isMenuItemActive reads the selection, filter and app type afresh, so
        // visibility always matches the state at the time of the call.
        getSystemOverviewTable().setUserActionVisible(ACTION_PHYSICAL_SUMMARY,
            isMenuItemActive(ACTION_PHYSICAL_SUMMARY));
        getSystemOverviewTable().setUserActionVisible(ACTION_PHYSICAL_RESOURCE_STATE,
            isMenuItemActive(ACTION_PHYSICAL_RESOURCE_STATE));
        getSystemOverviewTable().setUserActionVisible(ACTION_LOGICAL_RESOURCE_STATE,
            isMenuItemActive(ACTION_LOGICAL_RESOURCE_STATE));
        getSystemOverviewTable().setUserActionVisible(ACTION_LOG, isMenuItemActive(ACTION_LOG));
        getSystemOverviewTable().setUserActionVisible(ACTION_LOG_RESOURCE, isMenuItemActive(ACTION_LOG_RESOURCE));

    }

    /**
     * If the table has no rows, show a text area which indicates that everything is fine. Otherwise, show the table.
     * 
     * @throws ConsoleException
     */
    private void checkForEmptyTable() throws ConsoleException {

        String methodName = "checkForEmptyTable()";
        LogUtilities.logEntry(this, methodName, null);

        // Shows the message only when a model exists and has no rows; with a null model the else
        // branch runs and shows the table.
        if (getModel() != null && getModel().getSystemOverviewTableModel().getRowCount() == 0) {

            // Both branches clear the layout before adding, so tableLayout holds exactly one child
            // and never shows the table and the message together.
            getTableLayout().removeAll();
            // The selected resource type picks the status line; for example, type 2 yields the
            // all-physical-resources-normal text.
            int selItem = getModel().getResourceComboModel().getSelectedType();
            getTableLayout().add(getMessageResourcesOk(selItem));

        } else {

            getTableLayout().removeAll();
            getTableLayout().add(getSystemOverviewTable());
        }
        LogUtilities.logExit(this, methodName, null);
    }

    // Class Variables

    private TaskLauncher launcher = new TaskLauncher(this);

    /**
     * Horizontal row holding the storage complex combo box and, on DS6000, the resource type combo
     * box; its width is set to 50% in create().
     */
    private WBoxLayout filterLayout = null;

    private WBoxLayout mainLayout = null;

    /**
     * Horizontal row that holds only the refresh component.
     */
    private WBoxLayout refreshLayout = null;

    /**
     * Holds either the table or the all-normal message, as decided by checkForEmptyTable.
     */
    private WBoxLayout tableLayout = null;

    /**
     * Stays null unless create() found the DS6000 app type.
     */
    private WComboBox resourceComboBox;

    /**
     * Always built in create(), since the storage complex filter is added whatever the app type.
     */
    private WComboBox storageComplexComboBox = null;

    private WComboBox storagePlexFilterComboBox;

    private WRefreshComponent refreshComponent = null;

    /**
     * Handles clicks on links inside table cells. It finds the row from the request, not from the
     * current selection, so a link works whatever is selected.
     */
    private class HyperlinkCommandListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {

            String methodName = "commandPerformed( CommandEvent )";
            LogUtilities.logEntry(this, methodName, null);

            try {
                // Both values come from request parameters sent with the link click: which column
                // was clicked and the key of the row's resource.
                String columnName = cEvent.getTriggerContext().getRequest().getParameter(
                    "PARAMETER_COLUMN_NAME");

                String resourceIDKey = cEvent.getTriggerContext().getRequest().getParameter(
                "PARAM_RESOURCE_ID");

                SystemSummaryTableId rowId = (SystemSummaryTableId) getModel().getSystemOverviewTableModel().getIdByKey(
                    resourceIDKey);

                EssDomain domain = rowId.getDomain();
                NIStorageFacilityID storageFacilityId = rowId.getStorageFacilityId();
                NIESSID essId = rowId.getEssId();

                // Dispatches on the clicked column. The status and resource columns split into
                // logical and physical launches by the row's type; the storage unit and storage
                // image columns open by facility id and ESS id; any other column does nothing.
                if (columnName.equals("RAS_SYSTEM_SUMMARY_COLUMN_NAME_STATUS")) {

                    if (rowId.isLogicalType()) {

                        launcher.launchLogicalStatusTask(cEvent, rowId.getResourceType(), rowId.getEssId(), rowId
                            .getResourceId());
                    } else {

                        launcher.launchPhysicalStatusTask(cEvent, getModel().getEssDomainManager(),
                            getConsoleResource(), domain, storageFacilityId, essId, rowId.getResourceType(), rowId
                                .getResourceId());
                    }

                } else if (columnName.equals("RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE")) {

                    if (rowId.isLogicalType()) {

                        launcher.launchLogicalResourceTask(cEvent, rowId.getResourceType(), rowId.getEssId(), rowId
                            .getResourceId());
                    } else {

                        launcher.launchPhysicalResourceTask(cEvent, getModel().getEssDomainManager(),
                            getConsoleResource(), domain, storageFacilityId, essId, rowId.getResourceType(), rowId
                                .getResourceId());
                    }

                } else if (columnName.equals("RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_UNIT")) {

                    launcher.launchStorageUnitTask(cEvent, storageFacilityId);

                } else if (columnName.equals("RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_IMAGE")) {

                    launcher.launchStorageImageTask(cEvent, essId);
                }

            } catch (ConsoleException ce) {

                // A ConsoleException from a lookup or launch is shown to the user as a message
                // page for this event.
                showMessagePage(cEvent, ce);
            }

            LogUtilities.logExit(this, methodName, null);
        }

    }

    private class ResourceTypeComboBoxSelectionListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {

            String methodName = "commandPerformed( CommandEvent )";
            LogUtilities.logEntry(this, methodName, null);

            try {

                // The table is repopulated from the current filter choices, then
                // checkForEmptyTable decides between table and message; menu visibility is not
                // recomputed here.
                getModel().populateTableOnly();
                checkForEmptyTable();

            } catch (ConsoleException ce) {

                showMessagePage(cEvent, ce);
            }
            LogUtilities.logExit(this, methodName, null);
        }
    }

    private class StoragePlexFilterComboBoxSelectionListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {

            String methodName = "commandPerformed( CommandEvent )";
            LogUtilities.logEntry(this, methodName, null);

            try {

                // Same steps as the resource type listener, so either filter change leaves the
                // table area in the same state.
                getModel().populateTableOnly();
                checkForEmptyTable();

            } catch (ConsoleException ce) {

                showMessagePage(cEvent, ce);
            }
            LogUtilities.logExit(this, methodName, null);
        }
    }

    private class TableCommandListener implements ICommandListener {

        public void commandPerformed(CommandEvent cEvent) {

            String methodName = "commandPerformed( CommandEvent )";
            LogUtilities.logEntry(this, methodName, null);

            Hashtable components = new Hashtable();
            SystemSummaryTableId tableId = null;

            try {

                SystemSummaryTableModel tableModel = (SystemSummaryTableModel) getSystemOverviewTable().getModel();

                // Only the first selected row is used. With no selection, the four row actions do
                // nothing and tableId stays null.
                int[] selections = tableModel.getSelectedRows();
                if (selections.length > 0) {

                    tableId = (SystemSummaryTableId) tableModel.getIdObject(selections[0]);

                    if (cEvent.getCommandName().equalsIgnoreCase(ACTION_PHYSICAL_SUMMARY)) {

                        launcher.launchPhysicalSummaryTask(cEvent, tableId.getDomain().getId(), tableId
                            .getStorageFacilityId());

                    } else if (cEvent.getCommandName().equalsIgnoreCase(ACTION_PHYSICAL_RESOURCE_STATE)) {

                        launcher.launchPhysicalResourceTask(cEvent, getModel().getEssDomainManager(),
                        getConsoleResource(), tableId.getDomain(), tableId.getStorageFacilityId(), tableId
                        .getEssId(), tableId.getResourceType(), tableId.getResourceId());

                    } else if (cEvent.getCommandName().equalsIgnoreCase(ACTION_LOGICAL_RESOURCE_STATE)) {

                        launcher.launchLogicalResourceTask(cEvent, tableId.getResourceType(), tableId.getEssId(),
                        tableId.getResourceId());

                    } else if (cEvent.getCommandName().equalsIgnoreCase(ACTION_LOG_RESOURCE)) {

                        launcher.launchResourceLogsTask(cEvent, tableId.getDomain().getId(), tableId
                            .getStorageFacilityId(), tableId.getResourceId());
                    }
                }

                // Checked outside the selection test, so Logs always launches; with no selected
                // row it passes null for both the domain id and the facility id.
                if (cEvent.getCommandName().equalsIgnoreCase(ACTION_LOG)) {

                    EssDomainID domainId = tableId != null ? tableId.getDomain().getId() : null;
                    NIStorageFacilityID sfId = tableId != null ? tableId.getStorageFacilityId() : null;
                    launcher.launchMainLogsTask(cEvent, domainId, sfId);
                }

            } catch (ConsoleException ce) {

                showMessagePage(cEvent, ce);
            }

            LogUtilities.logExit(this, methodName, null);
        }
    }

    private class TableSelectionListener implements IExtendedListSelectionListener {

        public void valueChanged(final ExtendedListSelectionEvent event) {

            LogUtilities.logEntry(this, "valueChanged()", null);

            TriggerContext tc = (TriggerContext) (Object) event.getContext();

            try {

                // Recomputes which actions are visible for the new selection; a failure goes to
                // standard error with a stack trace instead of through LogUtilities.
                activateMenuItems();

            } catch (Exception e) {

                System.err.println(e);
                e.printStackTrace();
            }
            LogUtilities.logExit(this, "valueChanged()", null);
        }
    }
}
