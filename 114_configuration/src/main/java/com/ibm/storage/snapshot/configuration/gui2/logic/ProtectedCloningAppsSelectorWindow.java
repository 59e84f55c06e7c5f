/*
 * Table-based selector window listing cloning sections. Selecting a row opens the cloning section
 * table for that row's first-column value, the add button opens the add-cloning-section window,
 * and the exit button closes this window. The selection action is built once in the constructor
 * and reused each time updateWindow rebuilds the table from the shared tableContent list.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.TableBasedSelectorWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedCloningAppsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.ArrayList;
import java.util.List;

public class  ProtectedCloningAppsSelectorWindow extends TableBasedSelectorWindow {
    private static final ExtLogger logger = ExtLogger.create(ProtectedCloningAppsSelectorWindow.class);
    /**
     * The same list object is given to the table. The selection action indexes it by the selected
     * table row, so its order must match the rows shown.
     */
    protected List<List<String>> tableContent;

    protected Runnable selectActions;

    public ProtectedCloningAppsSelectorWindow(String title, List<String> tableHeaders, List<List<String>> tableContent, ConfigWindow parentWindow) {
        super(title, parentWindow);
        this.tableContent = tableContent;

        // A named reference lets the anonymous Runnables reach this window's fields and pass the
        // window on as the parent.
        ProtectedCloningAppsSelectorWindow thisWindow = this;

        this.selectActions = new Runnable() {
            @Override
            public void run() {
                logger.trace("thisWindow.tableContent.size() = "+thisWindow.tableContent.size());
                // An empty list means there is no row to select, so nothing happens.
                if (!thisWindow.tableContent.isEmpty()) {
                    // The selected row index picks the matching entry; for example, with row 2
                    // selected, tableContent.get(2) is read.
                    List<String> selectedRow = thisWindow.tableContent.get(table.getTable().getSelectedRow());
                    String sectionID = "";
                    if (selectedRow != null && !selectedRow.isEmpty()) {
                        // The first column holds the section ID. A null or empty row opens
                        // nothing.
                        sectionID = selectedRow.get(0);

                        WindowManager.getInstance().showCloningSectionTable(thisWindow, sectionID);
                    }
                }
            }
        };

        // init has to come after selectActions is assigned, because the table parameters capture
        // the action.
        init(new ConfigTable.TableParameters( tableHeaders, tableContent, selectActions));
    }

    @Override
    protected List<Button> getButtons () {
        List<Button> buttonList = new ArrayList<>();

        ProtectedCloningAppsSelectorWindow thisWindow = this;

        buttonList.add(new Button(ProtectedCloningAppsSelectorWindowStrings.getCloneAddDbButtonString(), new Runnable() {
            @Override
            public void run() {
                WindowManager.getInstance().showAddCloningSectionWindow(thisWindow);
            }
        }));

        buttonList.add(new Button(ProtectedCloningAppsSelectorWindowStrings.getExitButtontring(), new Runnable() {
            @Override
            public void run() {
                close();
            }
        }));

        return buttonList;
    }

    @Override
    public void updateWindow () {
        logger.entry();

        // WindowManager receives the existing list object. The table is then rebuilt from that
        // list using the header strings from ProtectedCloningAppsSelectorWindowStrings, not the
        // headers that were passed to the constructor.
        WindowManager.getInstance().getAllCloningInstancesAsTableContent(this.tableContent);

        init(new ConfigTable.TableParameters(
            ProtectedCloningAppsSelectorWindowStrings.getTableHeaders(),
            this.tableContent,
            selectActions
        ));

        logger.exit();
    }
}
