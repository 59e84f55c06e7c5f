/*
 * Lists remote systems in a table with hostname, type, status and device class columns and opens
 * the details window for the chosen row or for a new system. The list comes from the constructor
 * and is replaced in updateWindow by a fresh REST fetch, after which generateTable rebuilds the
 * rows and the select action. Rows are built in list order, so a selected row index is also the
 * list index.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.RemoteSystemPropertiesContainer;

import java.util.ArrayList;
import java.util.List;

public class RemoteSystemsSelectorWindow extends TableBasedSelectorWindow {

    /**
     * Source of both the table rows and the lookup on selection; updateWindow replaces it.
     */
    private List<RemoteSystemPropertiesContainer> remoteSystems;

    public RemoteSystemsSelectorWindow(String title, List<String> tableHeaders,
            List<RemoteSystemPropertiesContainer> remoteSystems, ConfigWindow parantWindow) {
        super(title, parantWindow);

        this.remoteSystems = remoteSystems;

        generateTable(tableHeaders);
    }

    /**
     * One row buffer is reused: it is copied into the content and then cleared, so each table row
     * is its own list. Types are mapped as in the details window, e.g. backupSystem shows as
     * backup.
     */
    private void generateTable(List<String> tableHeaders) {
        List<List<String>> tableContent = new ArrayList<List<String>>();
        List<String> tableRow = new ArrayList<String>();

        for (RemoteSystemPropertiesContainer remSysProps : remoteSystems) {
            tableRow.add(remSysProps.getHostName());
            String type = remSysProps.getType();
            if (type.equals("cloneSystem")) {
                type = RemoteSystemDetailsWindow.TYPE_CLONING;
            }
            else if (type.equals("backupSystem")) {
                type = RemoteSystemDetailsWindow.TYPE_BACKUP;
            }
            tableRow.add(type);
            tableRow.add(remSysProps.getStatus());
            tableRow.add(remSysProps.getDeviceClass());

            tableContent.add(new ArrayList<String>(tableRow));
            tableRow.clear();
        }

        // Captured for the anonymous Runnable, where this would mean the Runnable itself.
        RemoteSystemsSelectorWindow thisWindow = this;

        final Runnable selectActions = new Runnable() {
            @Override
            public void run() {
                RemoteSystemPropertiesContainer remoteSys = null;
                // An empty list has no row to look up, so selecting opens the details window for a
                // new system.
                if (!remoteSystems.isEmpty()) {
                    remoteSys = remoteSystems.get(table.getTable().getSelectedRow());
                }
                WindowManager.getInstance().showRemoteSystemDetails(thisWindow, remoteSys, remoteSys == null);

            }
        };

        init(new ConfigTable.TableParameters(tableHeaders, tableContent, selectActions));
    }

    @Override
    public void updateWindow() {
        // Stays null when the fetch throws, after the error dialog is shown.
        List<RemoteSystemPropertiesContainer> remoteSystems = null;
        try {
            remoteSystems = RestClient.getInstance().getRemoteSystems();
        } catch (RestClientException e) {
            WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
        }
        // show an empty table if the systems could not be fetched
        this.remoteSystems = remoteSystems != null ? remoteSystems : new ArrayList<RemoteSystemPropertiesContainer>();
        generateTable(RemoteSystemsSelectorWindowStrings.getTableHeaders());
    }

    @Override
    protected List<Button> getButtons() {
        List<Button> buttonList = new ArrayList<>();

        RemoteSystemsSelectorWindow thisWindow = this;

        buttonList.add(new Button(RemoteSystemsSelectorWindowStrings.getAddRemoteSystemButtonString(), new Runnable() {
            @Override
            public void run() {
                // Adding opens the details window with no container and isNewSystem set.
                WindowManager.getInstance().showRemoteSystemDetails(thisWindow, null, true);
            }
        }));

        buttonList.add(new Button(RemoteSystemsSelectorWindowStrings.getExitButtontring(), new Runnable() {
            @Override
            public void run() {
                close();
            }
        }));

        return buttonList;
    }
}
