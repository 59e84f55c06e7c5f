/*
 * A list window that shows instances as table rows and lets the user activate a row to open that
 * instance's client section table. The constructor stores the table content and builds one
 * selection Runnable, and both the first table and every rebuilt table use that Runnable.
 * updateWindow passes the same tableContent list to WindowManager.getAllInstancesAsTableContent
 * and then rebuilds the table from it. The selection handler reads tableContent, so the list must
 * stay in the same row order as the displayed table. The buttons open the add-client-section
 * window with this window as parent, or close it.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.oraplain;

import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.TableBasedSelectorWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedAppsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.ArrayList;
import java.util.List;

public class ProtectedAppsSelectorOraPlainWindow extends TableBasedSelectorWindow {

	private static final ExtLogger logger = ExtLogger.create(ProtectedAppsSelectorOraPlainWindow.class);

	List<List<String>> tableContent;
	
	private Runnable selectActions;

	public ProtectedAppsSelectorOraPlainWindow(String title, List<String> tableHeaders, List<List<String>> tableContent,
			ConfigWindow parantWindow) {
		super(title, parantWindow);
		// Inside the anonymous Runnable, this refers to the Runnable, so the local variable gives
		// it access to the window's fields.
		ProtectedAppsSelectorOraPlainWindow thisWindow = this;
		this.tableContent = tableContent;
		this.selectActions =	new Runnable() {
				
				@Override
				public void run() {
					logger.trace("thisWindow.tableContent.size() = " + thisWindow.tableContent.size());
					// With no rows, get() on the empty list would throw, so an activation on an
					// empty table does nothing.
					if(!thisWindow.tableContent.isEmpty()) {
						// The table's selected row index is used directly as an index into
						// tableContent.
						List<String> selectedRow = thisWindow.tableContent.get(table.getTable().getSelectedRow());
						String sectionID = "";
						// The first cell of the row is the section ID, and a row with no cells
						// opens nothing.
						if (selectedRow != null && !selectedRow.isEmpty()) {
							sectionID = selectedRow.get(0);
							WindowManager.getInstance().showClientSectionTable(thisWindow, sectionID);
						}
					}
				}
			};
		// init receives the shared selectActions, so updateWindow can later rebuild the table with
		// the same handler.
		init(new ConfigTable.TableParameters(tableHeaders, tableContent, this.selectActions));
	}

	@Override
	protected List<Button> getButtons() {
		List<Button> buttonList = new ArrayList<Button>();
		ProtectedAppsSelectorOraPlainWindow thisWindow = this;
		buttonList.add(new Button(ProtectedAppsSelectorWindowStrings.getProtectAddDbButtonString(), new Runnable() {

			@Override
			public void run() {
				WindowManager.getInstance().showAddClientSectionOraPlainWindow(thisWindow);
			}
		}));
		buttonList.add(new Button(ProtectedAppsSelectorWindowStrings.getExitButtontring(), new Runnable() {

			@Override
			public void run() {
				close();
			}
		}));
		return buttonList;
	}

	@Override
	public void updateWindow() {
		logger.entry();
		// The list is handed to WindowManager before the rebuild, so the new table shows whatever
		// that call leaves in tableContent.
		WindowManager.getInstance().getAllInstancesAsTableContent(tableContent);
		init(new ConfigTable.TableParameters(ProtectedAppsSelectorWindowStrings.getTableHeaders(), tableContent, this.selectActions));
		logger.exit();
	}

}
