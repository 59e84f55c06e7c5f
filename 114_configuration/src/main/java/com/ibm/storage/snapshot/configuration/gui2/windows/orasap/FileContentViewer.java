/*
 * A read-only viewer that loads a whole file when the window is built and shows it in a bordered
 * text box sized from the terminal, with a single OK button that closes the window. The
 * constructor stores the file before calling init, which reads it, fills mainPanel and then has
 * the base class build the window. updateWindow is empty, so the text stays as it was read at
 * construction.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.orasap;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindowWithButtons;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedAppsSelectorWindowStrings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;
import java.util.List;

public class FileContentViewer extends ConfigWindowWithButtons {

	Panel mainPanel;
	File fileToShow;

	public FileContentViewer(String title, ConfigWindow parantWindow, File fileToShow) {
		super(title, parantWindow);
		this.fileToShow = fileToShow;
		// init reads fileToShow, so the field must be assigned before this call.
		init();
	}

	protected void init() {

		mainPanel = new Panel();
		mainPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
		int allColumns = WindowManager.getInstance().getScreen().getTerminalSize().getColumns();
		int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
		try {
			// Reads the whole file into memory and decodes the bytes with the platform default
			// charset.
			String fileContent = new String(Files.readAllBytes(Paths.get(fileToShow.getAbsolutePath())));
			// The box is six columns narrower than the terminal and rows/1.4 rows high: on a
			// 120x40 terminal that gives 114 columns and 28 rows, since 40/1.4 = 28.57 is
			// truncated.
			TextBox fileTextBox = new TextBox(new TerminalSize(allColumns - 6, (int) (allRows / 1.4)), fileContent);
			fileTextBox.setCaretWarp(true);
			// The caret starts at the top-left so the view opens at the first line, and read-only
			// mode prevents edits to the displayed text.
			fileTextBox.setCaretPosition(0, 0);
			fileTextBox.setReadOnly(true);

			mainPanel.addComponent(fileTextBox.withBorder(Borders.singleLine()),
					LinearLayout.createLayoutData(LinearLayout.Alignment.Fill));
		} catch (IOException e) {
			// If the read fails, an error dialog is shown and mainPanel stays empty, but the
			// window is still built below.
			WindowManager.getInstance().getDialogBuilder()
					.showErrorDialog("Can not open file " + fileToShow.getAbsolutePath() + ": " + e.getMessage());
		}

		// buildWindow runs after mainPanel is assigned, because getMainComponent returns that
		// field.
		super.buildWindow();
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
				close();
			}
		}));
		return b;
	}

	@Override
	public void updateWindow() {
	}
	
	

}
