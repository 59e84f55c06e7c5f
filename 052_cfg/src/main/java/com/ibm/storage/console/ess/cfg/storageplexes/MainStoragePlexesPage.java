package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * <p>Page for the Est Domain Manager Console. Contains all the components
 * needed to render list of defined storage plexes.</p>
 * 
 * 
 */
public class MainStoragePlexesPage extends EssPage implements IEssDomainManagerListener
{
    /**
     * Lazily created by getStoragePlexTable and cleared by releaseResources. Use the getter
     * instead of reading the field directly.
     */
    protected EssTable spTable;

                                              // bitmask for the features to be
                                              // available in the user action
                                              // bar of each table
    private final int features = 1967;

    /**
     * Id returned by addMessage for the last error from a delete attempt. It is removed at the
     * start of the next delete, and it is null when no such message is shown.
     */
    String idErrorMessage;

    /**
     * boolean value to let us know that we should remove all
     * the messages from the message page. Set to false
     * by the next user action or selection event that removes them.
     */
    private boolean m_removeMessages;

    public MainStoragePlexesPage()
    {
        final String method = "MainStoragePlexesPage(  )";
        LogUtilities.logEntry(this, method, null);
    }

    /**
     * Selections are stored only when at least one row is selected. On an empty selection or a
     * ConsoleException, the returned table is empty.
     */
    public Hashtable getContextForFavorites()
    {
        final String method = "getContextForFavorites()";
        LogUtilities.logEntry(this, method, null);
        Hashtable h = new Hashtable();
        try
        {
            Comparable[] selectedIds = getModel().getStoragePlexTableModel().returnSelectedIDs();

            if (selectedIds.length > 0)
            {
                LogUtilities.log(this, "length", "selectedIds.length = " + selectedIds.length);
                h.put("MAIN_STORAGE_PLEXES_SELECTIONS", selectedIds);
            }
        }
        catch (ConsoleException e)
        {
            LogUtilities.logError(this, method, e);
        }

        LogUtilities.logExit(this, method, null);
        return h;
    }

    /**
     * <p>Method getModel.</p>  Retrieves the data model for this page.
     * 
     * @return MainStoragePlexesModel
     */
    public MainStoragePlexesModel getModel()
    {
        final String method = "getModel()";
        LogUtilities.logEntry(this, method, null);
        // The page model must be a MainStoragePlexesModel, or this cast throws ClassCastException.
        return (MainStoragePlexesModel) m_model;
    }

    /**
     * <p>Method getStoragePlexTable.</p>  Retrieves the table containing 
     * defined storage plexes, creating it on first use.
     * 
     * @return EssTable
     * @throws ConsoleException
     */
    public EssTable getStoragePlexTable() throws ConsoleException
    {
        // The table is built once and cached. After releaseResources sets spTable to null, the
        // next call builds a fresh table from the current model.
        if (spTable == null)
        {
            final String method = "getStoragePlexTable()";
            LogUtilities.logEntry(this, method, null);
            spTable = new EssTable(getModel().getStoragePlexTableModel(), features, new HyperlinkCommandListener(),
                    getLocale(), getConsole());
            // The recursive call returns the table assigned above instead of building another one.
            getStoragePlexTable().setColumnFilterActive(0, true);
            LogUtilities.logExit(this, method, null);
        }
        return spTable;
    }

    /**
     * @param tc TriggerContext
     */
    public void browserRefresh(TriggerContext tc)
    {
        final String method = "browserRefresh( )";
        LogUtilities.logEntry(this, method, "");

        try
        {
            // Recomputes action visibility from the current selection, so a browser refresh shows
            // the same actions as a selection event.
            int selectedRows = getStoragePlexTable().getSelectedRowCount();
            resetUserActions(selectedRows);
        }
        catch (ConsoleException e)
        {
            LogUtilities.logError(this, method, e);
        }

        LogUtilities.logExit(this, method, "");
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.console.ess.adaptor.EssPage#create()
     */
    public WContainer create() throws ConsoleException
    {
        final String method = "create()";
        LogUtilities.logEntry(this, method, null);

        // The vertical layout places the refresh component above the table, in the order they are
        // added.
        WBoxLayout layout = new WBoxLayout("vertical");
        layout.setGap(20);

        // build a main storage plexes table
        configStoragePlexesTable();

        // add a refresh component
        WRefreshComponent rc =
            PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
        layout.add(rc);
        setRefreshComponent(rc);

        layout.add(getStoragePlexTable());

        add(layout);

        LogUtilities.logExit(this, method, null);
        return layout;
    }

    /**
     * 
     * @param domain
     * @throws ConsoleException
     * 
     * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAdded(EssDomain)
     */
    public void onDomainAdded(EssDomain domain) throws ConsoleException
    {
        final String method = "onDomainAdded( EssDomain domain )";
        LogUtilities.logEntry(this, method, null);
        LogUtilities.logExit(this, method, null);
    }

    /**
     * 
     * @param domain
     * @throws ConsoleException
     * 
     * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore(EssDomain)
     */
    public void onDomainAddedBefore(EssDomain domain) throws ConsoleException
    {
        final String method = "onDomainAddedBefore( EssDomain domain )";
        LogUtilities.logEntry(this, method, null);
        LogUtilities.logExit(this, method, null);
    }

    /**
     * 
     * @param domain
     * @throws ConsoleException
     * 
     * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemoved(EssDomain)
     */
    public void onDomainRemoved(EssDomain domain) throws ConsoleException
    {
        final String method = "onDomainRemoved( EssDomain domain )";
        LogUtilities.logEntry(this, method, null);
        LogUtilities.logExit(this, method, null);
    }

    /**
     * 
     * @param domain
     * @throws ConsoleException
     * 
     * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter(EssDomain)
     */
    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException
    {
        final String method = "onDomainRemovedAfter( EssDomain domain )";
        LogUtilities.logEntry(this, method, null);
        LogUtilities.logExit(this, method, null);
    }

    /**
     * <p>Method refresh.</p>  Nothing to refresh on this page.
     */
    public void refresh()
    {
        final String method = "refresh()";
        LogUtilities.logEntry(this, method, null);

        LogUtilities.logExit(this, method, null);
    }

    /**
     * <p>Method releaseResources.</p>  Removes this pages reference to the 
     * table for garbage collection.
     */
    public void releaseResources()
    {
        final String method = "releaseResources()";
        LogUtilities.logEntry(this, method, null);

        // The next call to getStoragePlexTable builds a new table.
        spTable = null;

        // The id of the last delete error is dropped together with the table.
        idErrorMessage = null;
        LogUtilities.logExit(this, method, null);
    }

    protected void setRemoveMessages(boolean removeMessages)
    {
        final String method = "setRemoveMessages()";
        LogUtilities.logEntry(this, method, null);
        m_removeMessages = removeMessages;
        LogUtilities.logExit(this, method, null);
    }

    /**
     * <p>Method addUserActionsRealtime.</p>
     * 
     * @throws ConsoleException
     */
    protected void addUserActionsRealtime() throws ConsoleException
    {
        final String method = "addUserActionsRealtime()";
        LogUtilities.logEntry(this, method, null);

        // add "Add" action to the table
        getStoragePlexTable().addUserAction(
            getString("LAB_STORAGE_PLEXES_ACTION_ADD"),
            "LAB_STORAGE_PLEXES_ACTION_ADD",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());

        // add "Add 2105" action to the table
        getStoragePlexTable().addUserAction(
            getString("LAB_STORAGE_PLEXES_ACTION_ADD2105"),
            "LAB_STORAGE_PLEXES_ACTION_ADD2105",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());

        // add "Remove" action to the Table
        getStoragePlexTable().addUserAction(
            getString("LAB_STORAGE_PLEXES_ACTION_REMOVE"),
            "LAB_STORAGE_PLEXES_ACTION_REMOVE",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Remove starts hidden until resetUserActionsRealtime sees at least one selected row.
        getStoragePlexTable().setUserActionVisible("LAB_STORAGE_PLEXES_ACTION_REMOVE", false);

        // add the "Reconnect" action to the Table
        getStoragePlexTable().addUserAction(
            getString("LAB_STORAGE_PLEXES_ACTION_RECONNECT"),
            "LAB_STORAGE_PLEXES_ACTION_RECONNECT",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Reconnect starts hidden until exactly one row is selected.
        getStoragePlexTable().setUserActionVisible("LAB_STORAGE_PLEXES_ACTION_RECONNECT", false);

        // add "Properties" action to the Table
        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_PROPERTIES"),
            "LAB_ACTION_PROPERTIES",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Properties starts hidden until exactly one modifiable plex is selected.
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_PROPERTIES", false);

        LogUtilities.logExit(this, method, null);
    }

    /**
     * <p>Method addUserActionsSimulated.</p>
     * 
     * @throws ConsoleException
     */
    protected void addUserActionsSimulated() throws ConsoleException
    {
        final String method = "addUserActionsSimulated()";
        LogUtilities.logEntry(this, method, null);

        // add "Import" action
        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_IMPORT"),
            "LAB_ACTION_IMPORT",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());

        // add "Create" action
        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_CREATE"),
            "LAB_ACTION_CREATE",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());

        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_DELETE"),
            "LAB_ACTION_DELETE",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Delete starts hidden until resetUserActionsSimulated sees at least one selected row.
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_DELETE", false);

        // add "Modify" action to the Table
        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_MODIFY"),
            "LAB_ACTION_MODIFY",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Modify starts hidden until exactly one row is selected.
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_MODIFY", false);

        // add the "Properties" action
        getStoragePlexTable().addUserAction(
            getString("LAB_ACTION_PROPERTIES"),
            "LAB_ACTION_PROPERTIES",
            "WTABLE_ACTION_ITEM",
            new UserActionCommandListener());
        // Properties starts hidden until exactly one connected domain is selected.
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_PROPERTIES", false);

        LogUtilities.logExit(this, method, null);
    }

    protected boolean hasToRemoveMessages()
    {
        return m_removeMessages;
    }

    /**
     * Keeps the message id so removeMessage can find this exact message later.
     */
    private void setIdErrorMessage(String idMesssage)
    {
        final String method = "setIdErrorMessage()";
        LogUtilities.logEntry(this, method, "");
        this.idErrorMessage = idMesssage;
        LogUtilities.logEntry(this, method, "");
    }

    private String getIdErrorMessage()
    {
        final String method = "getIdErrorMessage()";
        LogUtilities.log(this, method, "");
        return this.idErrorMessage;
    }

    private void addUserActions() throws ConsoleException
    {
        final String method = "addUserActions()";
        LogUtilities.logEntry(this, method, null);

        // mode 1: real time, mode 2: simulated
        if (getMode() == 1)
        {
            LogUtilities.log(this, method, "EssConsoleConstants.REALTIME");
            addUserActionsRealtime();
        }
        else if (getMode() == 2)
        {
            LogUtilities.log(this, method, "EssConsoleConstants.SIMULATED");
            addUserActionsSimulated();
        }

        LogUtilities.logExit(this, method, null);
    }

    private void configStoragePlexesTable() throws ConsoleException
    {
        final String method = "configStoragePlexesTable()";
        LogUtilities.logEntry(this, method, null);

        // add a selection listener to the table
        getModel().getStoragePlexTableModel().addListSelectionListener(new TableSelectionListener());

        // set the number of rows per page
        getStoragePlexTable().setRowsPerPage(10);

        // set the selection mode
        getStoragePlexTable().setSelectionMode(2);

        // Actions must exist before any visibility is set on them by resetUserActions.
        addUserActions();

        // Mode 1 is real time. The column is looked up by its localized header, like the sort
        // column below.
        if (getMode() == 1)
        {
            // Hide the existing storage plex column
            // which is not used in Real Time mode
            getStoragePlexTable()
                .getColumn(
                    getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX"))
                .setVisible(false);
        }

        // the table is sorted
        // by the name/nickname column

        // before fetching the column index we nees to know
        // the column name
        int colIndex =
            ((EssTableModel) getStoragePlexTable().getModel()).getColumnIndex(getConsoleResource().getString(
                "LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME"));

        // then the index of the column in the view
        // is retrieved
        getStoragePlexTable().setSortedColumn(getStoragePlexTable().convertColumnIndexToView(colIndex), true);

        LogUtilities.logExit(this, method, null);
    }

    /**
     * Deletes the selected storage plexes
     * @param ce - CommandEvent passed by the OK button
     */
    private void deleteSelectedStoragePlexes(final CommandEvent ce)
    {
        final String method = "deleteSelectedStoragePlexes( CommandEvent ce )";
        LogUtilities.logEntry(this, method, null);

        // OK removes with setDeleteSFs(true) and CONTINUE removes with setDeleteSFs(false). Any
        // other command only closes the dialog. The dialog is closed before
        // removeSelectedStoragePlexes runs because that method opens its own confirmation page.
        ICommandListener commandListener = new ICommandListener()
        {
            /**
             * Called when one of the command buttons are pressed.
             * @param cEvent CommandEvent
             * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
             */
            public void commandPerformed(CommandEvent cEvent)
            {
                String command = cEvent.getCommandName();
                if (command.equals("OK"))
                {

                    getModel().setDeleteSFs(true);

                    // close the message dialog
                    closeMessagePage(cEvent);

                    // invoke the common code for removing the selected storage storage plexes
                    removeSelectedStoragePlexes(cEvent);
                }
                else if (command.equals("CONTINUE"))
                {

                    getModel().setDeleteSFs(false);

                    // close the message dialog
                    closeMessagePage(cEvent);

                    // invoke the common code for removing the selected storage storage plexes
                    removeSelectedStoragePlexes(cEvent);
                }
                else
                {
                    // close the message dialog
                    closeMessagePage(cEvent);
                }
            }
        };

        List essUnitNicks = null;

        // remove the id error message, if is currently in the table
        if (null != getIdErrorMessage())
        {
            removeMessage(getIdErrorMessage());
        }

        try
        {
            essUnitNicks = getModel().getEssUnitsNicknameForSelectedSCs();
        }
        catch (ConsoleException e)
        {
            // add an error message (it will be removed by the above if statement)
            // and return
            setIdErrorMessage(addMessage(e));
            return;
        }

        // A null nickname list is treated the same as an empty one.
        int n = 0;
        if (essUnitNicks != null)
            n = essUnitNicks.size();

        // no ESS units affected: remove without asking about the flash copies
        if (n == 0)
        {
            getModel().setDeleteSFs(true);
            removeSelectedStoragePlexes(ce);
            return;
        }

        // Joins the affected nicknames into one insert, e.g. ["A", "B", "C"] gives "{A, B, C}" and
        // ["A"] gives "{A}". The separator is left off after the last item. Every list element is
        // cast to String.
        String[] inserts = new String[1];
        inserts[0] = "{";
        for (int i = 0; i < n; i++)
        {
            String token = i == (n - 1) ? "" : ", ";
            inserts[0] = inserts[0] + (String) essUnitNicks.get(i) + token;
        }
        inserts[0] = inserts[0] + "}";

        ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.STORAGE_PLEX_DELETE_OPTION, inserts);
        msg.addButton("OK", "OK_BUTTON", commandListener);
        msg.addButton("CONTINUE", "CONTINUE_BUTTON", commandListener);
        msg.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
        showMessagePage(ce, msg);

        LogUtilities.logExit(this, method, null);
    }

    /**
     * Handles the removal operation
     * @param ce (CommandEvent)
     */
    private void removeSelectedStoragePlexes(final CommandEvent ce)
    {
        final String method = "removeSelectedStoragePlexes( CommandEvent ce )";
        LogUtilities.logEntry(this, method, null);

        ICommandListener commandListener = new ICommandListener()
        {
            public void commandPerformed(CommandEvent cEvent)
            {
                String command = cEvent.getCommandName();
                if (command.equals("OK"))
                {
                    // Passed to the task under "Resource" and read back after it returns.
                    List ids = new ArrayList();

                    List niStoragePlexList = null;
                    try
                    {
                        // This check runs when OK is pressed, so a plex that became busy while the
                        // dialog was open is still caught. In real-time mode it is the only busy
                        // check before removal. On failure the dialog is closed and the error is
                        // shown, and no task is launched.
                        getModel().verifySelectedPlexesForActiveEssInLRTs(2);

                        // close the message dialog
                        closeMessagePage(cEvent);

                        // remove from server and repository
                        Hashtable params = new Hashtable();
                        params.put(
                            "SecurityRepository",
                            ((IEssConsole) getConsole()).getSecurityRepository(cEvent.getTriggerContext()));
                        params.put("Resource", ids);

                        launchLongRunningTask(
                            cEvent.getTriggerContext(),
                            "removeSelectedStoragePlexes",
                            params);

                        // The list read back under "Resource" after the task is what gets cleaned,
                        // not the empty list put in above, so the task may fill that list or store
                        // a new one under the same key.
                        ids = (List) params.get("Resource");

                        // clean the storage plex objects
                        getDataRepository().cleanSharedData(ids.toArray());

                        // The removal changes the selection, so the action bar is recomputed from
                        // the new row count.
                        int selectedRows = getStoragePlexTable().getSelectedRowCount();
                        resetUserActions(selectedRows);
                    }
                    catch (ConsoleException e)
                    {
                        LogUtilities.logError(this, method, e);

                        // close the message dialog
                        closeMessagePage(cEvent);

                        showMessagePage(cEvent, e);
                    }
                }
                else
                {
                    // close the message dialog
                    closeMessagePage(cEvent);
                }
            }
        };

        if (getMode() == 1)
        {
            try
            {
                // the local domain must not be removed
                if (getModel().isLocalDomainSelected())
                {
                    showMessagePage(ce, new ConsoleException(CfgMessageConstants.STORAGE_PLEX_DELETE_LOCAL_SC_WARNING));
                    return;
                }
            }
            catch (ConsoleException e)
            {
                LogUtilities.logError(this, method, e);
                showMessagePage(ce, e);
                return;
            }
        }

        // generic message
        ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.STORAGE_PLEX_DELETE_CONFIRM);
        msg.addButton("OK", "OK_BUTTON", commandListener);
        msg.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
        showMessagePage(ce, msg);

        LogUtilities.logExit(this, method, null);
    }

    /**
     * Dispatches on mode exactly like addUserActions, so each mode only touches the actions it
     * added.
     */
    private void resetUserActions(int selectedRows) throws ConsoleException
    {
        final String method = "resetUserActions()";
        LogUtilities.logEntry(this, method, "selectedRows:" + selectedRows);

        if (getMode() == 1)
        {
            LogUtilities.log(this, method, "EssConsoleConstants.REALTIME");
            resetUserActionsRealtime(selectedRows);
        }
        else if (getMode() == 2)
        {
            LogUtilities.log(this, method, "EssConsoleConstants.SIMULATED");
            resetUserActionsSimulated(selectedRows);
        }

        LogUtilities.logExit(this, method, null);
    }

    private void resetUserActionsRealtime(int selectedRows) throws ConsoleException
    {
        final String method = "resetUserActionsRealtime()";
        LogUtilities.logEntry(this, method, "selectedRows:" + selectedRows);

        // Remove needs at least one row. Reconnect needs exactly one.
        getStoragePlexTable().setUserActionVisible(
            "LAB_STORAGE_PLEXES_ACTION_REMOVE",
            (selectedRows > 0));

        getStoragePlexTable().setUserActionVisible(
            "LAB_STORAGE_PLEXES_ACTION_RECONNECT",
            (selectedRows == 1));

        // Check if the selected storage plex can be modified
        boolean showProperties = false;
        if (selectedRows == 1)
        {
            // Index 0 is valid only because selectedRows is 1. This relies on the model's selected
            // IDs agreeing with the table's selected row count.
            EssDomainID id =
                (EssDomainID) getModel().getStoragePlexTableModel().returnSelectedIDs()[0];
            // Properties is offered in real-time mode only for a single plex that StoragePlexUtil
            // allows to be modified.
            showProperties =
                StoragePlexUtil.canModifyStoragePlex(getModel().getEssDomainManager(), id);
        }

        // The "Properties" action must only be visible if there is only one row is selected
        getStoragePlexTable().setUserActionVisible(
            "LAB_ACTION_PROPERTIES",
            (selectedRows == 1) && showProperties);

        LogUtilities.logExit(this, method, null);
    }

    private void resetUserActionsSimulated(int selectedRows) throws ConsoleException
    {
        final String method = "resetUserActionsSimulated()";
        LogUtilities.logEntry(this, method, "selectedRows:" + selectedRows);

        // set the remove visibility according to the number
        // selectedRows (rows selected)
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_DELETE", (selectedRows > 0));

        // set the modify user action
        getStoragePlexTable().setUserActionVisible("LAB_ACTION_MODIFY", (selectedRows == 1));

        // set the properties actions
        // This works only if a domain manager object is found
        // i.e. if a connection to a domain has been established
        boolean connected = false;
        if (selectedRows == 1)
        {
            EssDomainID id = (EssDomainID) getModel().getStoragePlexTableModel().returnSelectedIDs()[0];
            EssDomain localDomain = getModel().getEssDomainManager().getDomain(id);
            // A selected ID with no domain in the manager is reported through throwError with the
            // missing-domain message before checkConnection is reached.
            if (null == localDomain)
            {
                LogUtilities.throwError(
                    this,
                    method,
                    new ConsoleException(
                        CfgMessageConstants.STORAGE_PLEX_DELETE_MISSING_SC_MESSAGE,
                        "The domain received is null"));
            }

            // Properties is offered in simulated mode only when the selected domain reports a live
            // connection.
            connected = localDomain.checkConnection();
        }

        getStoragePlexTable().setUserActionVisible(
            "LAB_ACTION_PROPERTIES",
            (selectedRows == 1) && connected);
        LogUtilities.logExit(this, method, null);
    }

    /**
     * <p>Command listener for the user actions.  This class contains logic for control visibility
     * on the user action bar, different actions depending on the mode of the console.
     *
     */
    protected class UserActionCommandListener implements ICommandListener
    {
        /**
         * <p>Method commandPerformed.</p>  Handler for the user actions.
         * 
         * @param cEvent CommandEvent
         * 
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
         */
        public void commandPerformed(CommandEvent cEvent)
        {
            final String method = "commandPerformed()";
            LogUtilities.logEntry(this, method, null);

            // remove all the messages stored in the message list
            if (hasToRemoveMessages())
            {
                setRemoveMessages(false);
                removeAllMessages();
            }

            if (getMode() == 1)
            {
                commandPerformedRealtime(cEvent);
            }
            else if (getMode() == 2)
            {
                commandPerformedSimulated(cEvent);
            }

            LogUtilities.logExit(this, method, null);
        }

        /**
         * <p>Method commandPerformedRealtime.</p>  Handler for the user actions
         * when in Real Time mode of the console.
         * 
         * @param cEvent CommandEvent
         */
        private void commandPerformedRealtime(CommandEvent cEvent)
        {
            final String method = "commandPerformedRealtime()";
            LogUtilities.logEntry(this, method, null);

            // The command name is trimmed before comparing, so surrounding blanks do not stop a
            // match.
            if (cEvent.getCommandName().trim().equals("LAB_STORAGE_PLEXES_ACTION_ADD"))
            {
                LogUtilities.log(this, method, "Add StoragePlex");

                try
                {
                    LogUtilities.log(this, method, "Launching the Add task");
                    launchTask(cEvent, "storageplexes.AddStoragePlexAdapter");
                }
                catch (ConsoleException cEx)
                {
                    showMessagePage(cEvent, cEx);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_STORAGE_PLEXES_ACTION_ADD2105"))
            {
                LogUtilities.log(this, "commacommandPerformedRealtimendPerformed()", "Add 2105 CS Domain");

                try
                {
                    LogUtilities.log(this, method, "Launching the Add 2105 task");
                    launchTask(cEvent, "storageplexes.Add2105DomainAdapter");
                }
                catch (ConsoleException cEx)
                {
                    showMessagePage(cEvent, cEx);
                }
            }

            else if (cEvent.getCommandName().trim().equals("LAB_STORAGE_PLEXES_ACTION_REMOVE"))
            {
                LogUtilities.log(this, method, "Remove StoragePlex(es)");

                // This only opens the confirmation page. The actual removal happens in its
                // listener, which resets the actions again afterwards. This reset reflects the
                // selection as it is when the dialog opens.
                removeSelectedStoragePlexes(cEvent);

                try
                {
                    int selectedRows = getStoragePlexTable().getSelectedRowCount();
                    resetUserActions(selectedRows);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_STORAGE_PLEXES_ACTION_RECONNECT"))
            {
                LogUtilities.log(this, method, "Reconnect StoragePlex(es)");

                try
                {
                    // Reconnect errors are only logged. No message page is shown to the user.
                    getModel().reconnectSelectedStoragePlexes(
                        ((IEssConsole) getConsole()).getSecurityRepository(cEvent.getTriggerContext()));
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_ACTION_PROPERTIES"))
            {
                // only one domain els selected
                try
                {
                    Hashtable params = new Hashtable();

                    // Index 0 relies on Properties being visible only when exactly one row is
                    // selected.
                    EssDomainID id =
                        (EssDomainID) getModel().getStoragePlexTableModel().returnSelectedIDs()[0];
                    params.put("ESS_DOMAIN_ID", id);

                    launchTaskInContext(cEvent, "storageplexes.StoragePlexPropertiesAdapter", params);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }

            LogUtilities.logExit(this, method, null);
        }

        /**
         * <p>Method commandPerformedSimulated.</p>  Handler for the user actions
         * when in Simulated mode of the console.
         * 
         * @param cEvent CommandEvent
         */
        private void commandPerformedSimulated(CommandEvent cEvent)
        {
            final String method = "commandPerformedSimulated()";
            LogUtilities.logEntry(this, method, null);

            // required for removing error messages from the table
            removeAllMessages();

            if (cEvent.getCommandName().trim().equals("LAB_ACTION_IMPORT"))
            {
                try
                {
                    Hashtable params = new Hashtable();
                    // Import and Create both pass the model's nickname number under the same key.
                    params.put(
                        "ESS_NICKNAME_NUMBER",
                        getModel().getStoragePlexTableModel().getNicknameNumber());

                    launchTaskInContext(cEvent, "storageplexes.ImportStoragePlexAdapter", params);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_ACTION_CREATE"))
            {
                try
                {
                    Hashtable params = new Hashtable();
                    params.put(
                        "ESS_NICKNAME_NUMBER",
                        getModel().getStoragePlexTableModel().getNicknameNumber());

                    launchTaskInContext(cEvent, "storageplexes.CreateStoragePlexAdapter", params);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_ACTION_DELETE"))
            {

                // removesmessages previously set
                removeAllMessages();

                // check whether the selected ESS are used by long running tasks
                try
                {
                    getModel().verifySelectedPlexesForActiveEssInLRTs(2);
                }
                catch (ConsoleException e)
                {
                    // add an error message (it is removed on the next delete)
                    // and return
                    setIdErrorMessage(addMessage(e));
                    LogUtilities.logExit(this, "commandPerformed()", "Ess active in other LRTs");
                    return;
                }

                // invoke the message handling method
                // error / warning message will be added/rendered there
                deleteSelectedStoragePlexes(cEvent);

                try
                {
                    int selectedRows = getStoragePlexTable().getSelectedRowCount();
                    resetUserActions(selectedRows);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_ACTION_PROPERTIES"))
            {
                try
                {
                    Hashtable params = new Hashtable();
                
                    EssDomainID id =
                        (EssDomainID) getModel().getStoragePlexTableModel().returnSelectedIDs()[0];
                    params.put("ESS_DOMAIN_ID", id);

                    launchTaskInContext(cEvent, "storageplexes.StoragePlexPropertiesAdapter", params);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }
            else if (cEvent.getCommandName().trim().equals("LAB_ACTION_MODIFY"))
            {
                try
                {
                    Hashtable params = new Hashtable();

                    // Index 0 relies on Modify being visible only when exactly one row is
                    // selected.
                    EssDomainID id =
                        (EssDomainID) getModel().getStoragePlexTableModel().returnSelectedIDs()[0];

                    params.put("ESS_DOMAIN_ID", id);
                    launchTaskInContext(cEvent, "storageplexes.ModifyStoragePlexAdapter", params);
                }
                catch (ConsoleException e)
                {
                    LogUtilities.logError(this, method, e);
                }
            }

            LogUtilities.logExit(this, method, null);
        }
    }

    /**
     * <p class="TBComment"><strong>Inner Class : HyperlinkCommandListener</strong><br><br>
     * This class implements the hyperlink functionality within the cells of a table 
     * (more precisely it implements ICommandListener )  <br>
     *
     */
    private class HyperlinkCommandListener implements ICommandListener
    {
        /**
         * <p>This method handles the hyperlinks inside the table cells.</p>
         * @param cEvent CommandEvent
         */
        public void commandPerformed(CommandEvent cEvent)
        {
            final String method = "commandPerformed";
            LogUtilities.logEntry(this, method, null);

            // the key of the clicked domain is passed as a request parameter
            String linkId = cEvent.getTriggerContext().getRequest().getParameter("ESS_DOMAIN_ID");
            LogUtilities.log(this, "commandPerformed()", "linkId = " + linkId);

            Hashtable initParams = new Hashtable();

            try
            {
                EssDomainID domainId = (EssDomainID) getModel().getStoragePlexTableModel().getIdByKey(linkId);
                LogUtilities.log(this, "commandPerformed()", "domainId = " + domainId);
                initParams.put("ESS_DOMAIN_ID", domainId);

                launchTaskInContext(cEvent, "essunits.MainEssUnitsAdapter", initParams);
            }
            catch (ConsoleException e)
            {
                LogUtilities.logError(this, "commandPerformed()", e);
            }

            LogUtilities.logExit(this, method, null);
        }
    }

    /**
     * <p>Listener class for the table selection events.  This class will set 
     * the visibility of the action bar components.
     *
     */
    private class TableSelectionListener implements IExtendedListSelectionListener
    {
        /**
         * 
         * @param selEvent ExtendedListSelectionEvent
         * 
         * @see com.ibm.psw.wcl.core.IExtendedListSelectionListener#valueChanged(ExtendedListSelectionEvent)
         */
        public void valueChanged(ExtendedListSelectionEvent selEvent)
        {
            final String method = "valueChanged()";
            LogUtilities.logEntry(this, method, null);

            // remove all the messages stored in the message list
            if (hasToRemoveMessages())
            {
                setRemoveMessages(false);
                removeAllMessages();
            }

            try
            {
                // The count comes from the table, which the model's selected IDs are expected to
                // match.
                int selectedRows = getStoragePlexTable().getSelectedRowCount();
                resetUserActions(selectedRows);
                LogUtilities.logEntry(this, method, "resetUserActions( selectedRows " + selectedRows + " )");
            }
            catch (ConsoleException e)
            {
                LogUtilities.logError(this, method, e);
            }

            LogUtilities.logExit(this, method, null);
        }
    }

}
