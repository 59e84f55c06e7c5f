/*
 * Lists instances for migration in a table, with an Exit button. Selecting a row takes its second
 * column as the SID and asks the window manager to show the details for it, passing this window
 * along. updateWindow reloads the rows from the window manager and re-initialises the table with
 * the same headers and select action.
 */
package com.ibm.storage.snapshot.configuration.gui2.migration;

import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.TableBasedSelectorWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MigrationStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * This {@link TableBasedSelectorWindow} is used to select a instance for migration.
 */
public class MigrationInstanceListWindow extends TableBasedSelectorWindow {

    private Runnable selectActions;
    List<List<String>> tableContent;
    List<String> tableHeaders;

    private static final ExtLogger logger = ExtLogger.create(MigrationInstanceListWindow.class);

    public MigrationInstanceListWindow(String title, List<String> tableHeaders, List<List<String>> tableContent, ConfigWindow parantWindow) {
	super(title, parantWindow);
	this.tableContent = tableContent;
	this.tableHeaders = tableHeaders;
	MigrationInstanceListWindow thisWindow = this;
	// The action reads the tableContent field each time it runs, so after updateWindow swaps in a
	// new list, the selected index is looked up in that list.
	selectActions = new Runnable() {
	    @Override
	    public void run() {
		// An empty table makes selection a no-op, so get is never called on an empty list.
		if (!thisWindow.tableContent.isEmpty()) {
		    List<String> selectedRow = thisWindow.tableContent.get(table.getTable().getSelectedRow());
		    String sid = "";
		    if (selectedRow != null && !selectedRow.isEmpty()) {
			// Column index 1 is taken as the SID: for a row such as [a, b, c] the details are
			// requested for "b".
			sid = selectedRow.get(1);
			WindowManager.getInstance().showInstanceDetails(thisWindow, sid);
		    }
		}
	    }
	};
	init(new ConfigTable.TableParameters(tableHeaders, tableContent, selectActions));
    }

    @Override
    protected List<Button> getButtons() {
	List<Button> buttonList = new ArrayList<Button>();
	buttonList.add(new Button(MigrationStrings.getExitString(), new Runnable() {
	    @Override
	    public void run() {
		// Exit stops the whole window manager rather than closing only this window.
		WindowManager.getInstance().stop();
	    }
	}));

	return buttonList;
    }

    @Override
    public void updateWindow() {
	logger.entry();
	// Rows are fetched fresh rather than edited in place; the headers and the select action stay
	// the same.
	tableContent = WindowManager.getInstance().getInstanceListTableContent();
	init(new ConfigTable.TableParameters(tableHeaders, tableContent, selectActions));
	logger.exit();
    }

    @Override
    protected Component getMainComponent() {
	Panel mainComponent = new Panel();
	mainComponent.setLayoutManager(new LinearLayout(Direction.VERTICAL));
	mainComponent.addComponent(new Label(MigrationStrings.getListInstanceDescriptionString()));
	mainComponent.addComponent(new EmptySpace());
	mainComponent.addComponent(table.getTable().withBorder(Borders.singleLine()));
	mainComponent.addComponent(new EmptySpace());
	mainComponent.addComponent(new Label(MigrationStrings.getSelectInstanceString()));
	return mainComponent;
    }
}
