/*
 * Editor for a device-class parameter that can have several instances, laid out horizontally. Text
 * boxes from the superclass are on one side, and next to them is a list of the device-class
 * sections fetched from the server. Picking a list entry writes getBoxText of that class into the
 * first empty text box, and subclasses can override getBoxText to change the inserted text. A
 * button opens the device-class management window, and updateWindow rebuilds the window afterwards
 * through init.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.ActionListBox;
import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Direction;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.LinearLayout;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SingleParamDeviceClassWindow extends SingleParamTextBoxWindowSeveralInstances {

	public static String DEVICE_CLASS_PARAM_NAME = "DEVICE_CLASS";

	protected SingleParamDeviceClassWindow(String title, ProfileParameter profileparam,
			List<ProfileParameter> profileparams, ConfigWindow parantWindow, String section, String sectionID) {
		super(title, profileparam, profileparams, parantWindow, section, sectionID);
	}

	@Override
	protected Component getChoicesPanel() {
		Panel leftPanel = (Panel) super.getChoicesPanel();
		final SingleParamDeviceClassWindow thisWindow = this;

		int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();

		// The list gets a quarter of the terminal width (getTerminalSizeDivideInt) and rows/1.8
		// minus 2 in height. Example: 40 rows gives 22 minus 2, so 20 rows, which keeps it 2 rows
		// shorter than the help text.
		TerminalSize size = new TerminalSize(
				WindowManager.getInstance().getScreen().getTerminalSize().getColumns() / this.getTerminalSizeDivideInt(),
				(int) (allRows / 1.8) - 2);
		ActionListBox actionListBox = new ActionListBox(size);
		try {
			List<String> deviceClasses = RestClient.getInstance()
					.getProfileSectionsOfType(ProfileValues.SECTION.DEVICE_CLASS);

			for (final String dc : deviceClasses) {
				actionListBox.addItem(dc, new Runnable() {

					@Override
					public void run() {
						// Each entry captures its own class name, so selecting it always inserts
						// that name.
						SingleParamDeviceClassWindow.this.getFirstEmptyTextBox()
								.setText(SingleParamDeviceClassWindow.this.getBoxText(dc));
					}
				});

			}
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}

		leftPanel.setLayoutManager(new LinearLayout(Direction.VERTICAL));
		// An empty panel puts a blank line above the bordered list.
		leftPanel.addComponent(new Panel().addComponent(new EmptySpace()));
		leftPanel.addComponent(actionListBox
				.withBorder(Borders.singleLine(SingleParameterWindowStrings.getAvailableDeviceClassesString())));

		leftPanel.addComponent(
				new Button(SingleParameterWindowStrings.getManageStorageString(), new Runnable() {

					@Override
					public void run() {
						// Passes this window as the parent, so the management window can refresh
						// it after changes.
						WindowManager.getInstance().showDeviceClassManageAndAddWindow(thisWindow,
								SingleParamDeviceClassWindow.this.profileparam, SingleParamDeviceClassWindow.this.section,
								SingleParamDeviceClassWindow.this.sectionID);
					}

				}));

		return leftPanel;
	}

	protected String getBoxText(String deviceClassName) {
		return deviceClassName;
	}

	@Override
	protected void setlayoutManagerForMainPanel() {
		this.mainPanel.setLayoutManager(new LinearLayout(Direction.HORIZONTAL));
	}

	@Override
	protected TerminalSize getHelpTextSize() {
		int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
		// Help text height is rows/1.8 truncated, for example 22 rows on a 40-row terminal.
		return new TerminalSize(this.helpTextColumns, (int) (allRows / 1.8));
	}

	@Override
	public void updateWindow() {
		this.init();
	}

	/**
	 * Passes the editor every parameter from the section that shares the edited parameter's name,
	 * one per text box instance.
	 */
	protected static SingleParamDeviceClassWindow createSingleParamDeviceClassWindow(String title,
			ProfileParameter profileparam, List<ProfileParameter> allParamsFromSection, ConfigWindow parentWindow,
			String section, String sectionID) {
		List<ProfileParameter> allOfTheSameType = new ArrayList<>();
		for (ProfileParameter p : allParamsFromSection) {
			if (p.getParameterName().equals(profileparam.getParameterName())) {
				allOfTheSameType.add(p);
			}
		}

		return new SingleParamDeviceClassWindow(title, profileparam, allOfTheSameType, parentWindow, section, sectionID);
	}

	@Override
	public int getTerminalSizeDivideInt() {
		return 4;
	}

	/**
	 * Walks the text boxes in the map's iteration order and returns the first with null or empty
	 * text. If all are filled it returns the last box, so a new choice overwrites it. It returns
	 * null if there are no boxes.
	 */
	protected TextBox getFirstEmptyTextBox() {
		Iterator<Map.Entry<ProfileParameter, TextBox>> iterator = this.params2textBoxe.entrySet().iterator();
		TextBox result = null;
		while (iterator.hasNext()) {
			Map.Entry<ProfileParameter, TextBox> entry = iterator.next();
			result = entry.getValue();
			if ((result.getText() == null) || (result.getText().isEmpty())) {
				return result;
			}
		}
		return result;
	}

}
