/*
 * A window that chooses the backup mode from a two-item radio list and shows content for the
 * chosen mode. The static tableMode decides what init adds: a button that configures the unnamed
 * client section, or a UTL file table loaded from the REST client with an add button. Changing the
 * radio selection sets tableMode and calls init, which rebuilds the whole panel and the window.
 * Adding a UTL file validates the chosen file, registers it through REST and then rebuilds. The OK
 * button saves the profile through WindowManager and closes the window.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.orasap;

import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.Label;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.RadioBoxList;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindowWithButtons;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedAppsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.serialization.UtlFile;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ProtectedOraSapDBWindow extends ConfigWindowWithButtons {

	private static final ExtLogger logger = ExtLogger.create(ProtectedOraSapDBWindow.class);
	protected Panel mainPanel;
	protected RadioBoxList<String> radioBoxList;
	protected ConfigTable utlFileTable;
	protected ConfigTable.TableParameters tableParametersUtl;

	/**
	 * CLIENT_TABLE and UTL_TABLE match the two radio items, and NO_TABLE shows only the radio
	 * list.
	 */
	protected enum TABLE_MODE {
		CLIENT_TABLE, UTL_TABLE, NO_TABLE
	};

	/**
	 * The field is static, so it is shared by every instance of this window and keeps its value
	 * after the window is closed.
	 */
	protected static TABLE_MODE tableMode = TABLE_MODE.NO_TABLE;

	class RadioBoxListener implements RadioBoxList.Listener {

		@Override
		public void onSelectionChanged(int selectedIndex, int previousSelection) {
			// The index follows the add order in createRadioList: 0 is the standalone item and 1
			// is the with-ERP item.
			switch (selectedIndex) {
			case 0:
				tableMode = TABLE_MODE.CLIENT_TABLE;
				break;

			case 1:
				tableMode = TABLE_MODE.UTL_TABLE;
				break;
			default :
				tableMode = TABLE_MODE.NO_TABLE;
			}

			// rebuild the whole window for the new mode
			init();
		}
	};

	public ProtectedOraSapDBWindow(ConfigWindow parentWindow) {
		super(ProtectedAppsSelectorWindowStrings.getTitleOraSapString(), parentWindow);
		init();
	}

	protected void init() {
		logger.entry();

		// createRadioList reads the previous radioBoxList before this assignment replaces it,
		// which is how the selection survives a rebuild.
		mainPanel = new Panel();
		radioBoxList = createRadioList();

		mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));

		mainPanel.addComponent(radioBoxList.withBorder(Borders.singleLine(
				ProtectedAppsSelectorWindowStrings.getBackupModeString())),
				LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));

		// Only the UTL branch can throw here; on failure an error dialog is shown and the window
		// is still built with the radio list alone.
		try {
			switch (tableMode) {
			case CLIENT_TABLE:
				Button showClientSection = new Button(ProtectedAppsSelectorWindowStrings.getConfigureStandaloneString(), new Runnable() {
					@Override
					public void run() {
						// The outer window is named explicitly because this inside the Runnable is
						// the Runnable itself.
						WindowManager.getInstance().showOrAddUnnamedClientSection(ProtectedOraSapDBWindow.this);
					}
				});

				Panel clientSectionButtonPanel = new Panel(new LinearLayout());
				clientSectionButtonPanel.addComponent(showClientSection,
						LinearLayout.createLayoutData(LinearLayout.Alignment.Center));
				mainPanel.addComponent(clientSectionButtonPanel.withBorder(Borders.singleLine()),
						LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
				mainPanel.addComponent(new Label(ProtectedAppsSelectorWindowStrings.getSPSClientSectionHelpString()),
						LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
				break;
			case UTL_TABLE:
				// tableParametersUtl is assigned even when the list is empty and the method
				// returns false, so a label is shown instead of a table.
				if (createTableParametersUtl()) {
					utlFileTable = createTableUTL();
					mainPanel.addComponent(utlFileTable.getTable().withBorder(Borders.singleLine()),
							LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
				} else {
					mainPanel.addComponent(new Label(
							ProtectedAppsSelectorWindowStrings.getEmptyUtlFileListString()).withBorder(Borders.singleLine(
									ProtectedAppsSelectorWindowStrings.getUtlFileListString())),
							LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
				}
				mainPanel.addComponent(getAddUtlFileButton(), LinearLayout.createLayoutData(LinearLayout.Alignment.Beginning));
				mainPanel.addComponent(new EmptySpace());
				mainPanel.addComponent(new Label(ProtectedAppsSelectorWindowStrings.getUtlFileListHelpString()),
						LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
				break;
			default:
				break;
			}
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}

		super.buildWindow();	
		logger.exit();
	}

	private Button getAddUtlFileButton() {
		Button addUtlFile = new Button(ProtectedAppsSelectorWindowStrings.getAddUtlFileString(), new Runnable() {
			@Override
			public void run() {
				// The start directory is $ORACLE_HOME/dbs when ORACLE_HOME is set and not empty,
				// and otherwise the JVM working directory.
				String defaultDir = System.getenv("ORACLE_HOME");
				if (defaultDir == null || defaultDir.isEmpty()) {
					defaultDir = System.getProperty("user.dir");
				} else {
					defaultDir = defaultDir + "/dbs";
				}
				File newUtlFile = WindowManager.getInstance().getDialogBuilder().showFileDialog(defaultDir);
				// check that the chosen file is a writable .utl file before registering it
				if (newUtlFile != null) {
					try {
						logger.trace(newUtlFile.getAbsolutePath());
						// An existing, writable regular file is required, otherwise message 15476
						// is shown with the file's absolute path.
						if (!newUtlFile.isFile() || !newUtlFile.exists() || !newUtlFile.canWrite()) {
							throw new Exception(MessageHandler.getMessage(15476,
								Arrays.asList(new String[] { newUtlFile.getAbsolutePath().toString() })));
						}
						// The check is a substring match for ".utl" on the absolute path.
						if (!newUtlFile.getAbsolutePath().contains(".utl")) {
							throw new Exception(ProtectedAppsSelectorWindowStrings.getAddUtlFileErrorString());
						}
						// The file is registered over REST before any local change, and any
						// exception shows a dialog and returns, so the table is not updated on
						// failure.
						RestClient.getInstance().addUtlFile(new UtlFile(newUtlFile.toPath()));					
					} catch (Exception e) {
						WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
						return;
					}
						tableParametersUtl.addRow(Arrays.asList(new String[] {newUtlFile.toString() }));
					// init rebuilds the panel, and in UTL mode it reloads the table parameters
					// from the REST client.
					init();
					utlFileTable.getTable().takeFocus();
					// The last row is selected, so a table with 3 rows selects index 2.
					utlFileTable.getTable().setSelectedRow(utlFileTable.getTable().getTableModel().getRowCount() - 1);
				}
			}
		});
		return addUtlFile;
	}

	private RadioBoxList<String> createRadioList() {
		// -1 marks the first build, when no earlier list exists, so no item is checked.
		int radioSelectedIndex = -1;
		if (radioBoxList != null) {
			radioSelectedIndex = radioBoxList.getSelectedIndex();
		}
		RadioBoxList<String> radioBox = new RadioBoxList<String>();
		radioBox.addItem(ProtectedAppsSelectorWindowStrings.getSPSStandaloneString());
		radioBox.addItem(ProtectedAppsSelectorWindowStrings.getSPSWithErpString());
		if (radioSelectedIndex >= 0) {
			// Both the checked and the highlighted index are restored so a rebuild keeps the
			// user's choice.
			radioBox.setCheckedItemIndex(radioSelectedIndex);
			radioBox.setSelectedIndex(radioSelectedIndex);
		}
		// The listener is attached only after the index is restored, so restoring does not reach
		// RadioBoxListener and re-enter init.
		radioBox.addListener(new RadioBoxListener());

		return radioBox;
	}

	private ConfigTable createTableUTL() {
		ConfigTable myTableUtl = new ConfigTable(tableParametersUtl);
		myTableUtl.createTable();
		return myTableUtl;
	}
	
	/**
	 * Builds one single-column row per UTL file path from the REST list and returns false when the
	 * list is empty.
	 */
	private boolean createTableParametersUtl() throws RestClientException {
		List<List<String>> content = new LinkedList<List<String>>();
		List<UtlFile> utlFiles = RestClient.getInstance().getUtlFiles();
	    for(UtlFile utlFile : utlFiles) {
	    	content.add(Arrays.asList(new String[] {utlFile.getAbsoluteFilePath().toString()}));
	    }
	    
		tableParametersUtl = new ConfigTable.TableParameters(
				Arrays.asList(new String[] { ProtectedAppsSelectorWindowStrings.getUtlFileListString() }),
				content, getTableListener());
	
		if(utlFiles.isEmpty()) {
			return false;
		}
		return true;
	}
	
	
	
	protected Runnable getTableListener() {
		return new Runnable() {
			@Override
			public void run() {
				// The path is read from the first cell of the selected row in the live table
				// model.
				List<String> row = utlFileTable.getTable().getTableModel().getRow(utlFileTable.getTable().getSelectedRow());
				File utlFilePath = new File(row.get(0));
				WindowManager.getInstance().showUtlFileSectionTable(ProtectedOraSapDBWindow.this, utlFilePath);
			}
		};
	}

	@Override
	protected Component getMainComponent() {
		return this.mainPanel;
	}

	@Override
	protected List<Button> getButtons() {
		List<Button> b = new LinkedList<Button>();
		b.add(new Button(ProtectedAppsSelectorWindowStrings.getButtonOkString(), new Runnable() {

			@Override
			public void run() {
				try {
					// close runs even when saving fails, after the error dialog has been shown.
					WindowManager.getInstance().saveProfile();
				} catch (RestClientException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				}
				close();
			}
		}));
		return b;
	}

	@Override
	public void updateWindow() {
		// Rebuilds from scratch, which refetches the UTL list when in UTL mode.
		init();
	}
}
