package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Hashtable;

/**
 * Page for modifying an LCU. Presents the user with information and options
 * to be obtained.
 */
public class ModifyLcuFormPage extends EssFormPage {
	private static final String CCS_TIMEOUT_ENTRY_NAME = "ccsTimeoutTextEntry";

	private static final String CREATE_VOLUME_BUTTON_NAME = "createVolumeButton";

	private static final String CRITICAL_MODE_CHECKBOX_NAME = "criticalModeCheckbox";

	private static final String LCU_TYPE_COMBO_NAME = "lcuTypeCombobox";

	private static final String SSID_ENTRY_NAME = "ssidTextEntry";

	private static final String XRC_TIMEOUT_ENTRY_NAME = "xrcTimeoutTextEntry";

	private static final String LCUID_ENTRY_NAME = "lcuidTextEntry";

	private WButton createVolumeButton;

	private WCheckBox criticalModeCheckBox;

	private WComboBox lcuTypeComboBox;

	private WEmbeddedForm buttonForm;

	private WNumberTextEntry ccsTimeoutTextEntry;

	private WNumberTextEntry xrcTimeoutTextEntry;

	private WTextEntry lcuidTextEntry;

	private WTextEntry ssidTextEntry;

	/**
	 * Constructs a ModifyLcuFormPage.
	 */

	public ModifyLcuFormPage() {
		super();
		LogUtilities.log(this, "ModifyLcuFormPage()", "Constructor");
	}

	/**
	 * Get the widget required to enter the conc copy session timeout.
	 * @return the input widget.
	 */

	public WNumberTextEntry getCcsTimeoutTextEntry() {
		if (null == ccsTimeoutTextEntry) {
			ccsTimeoutTextEntry = PsUtilities.createNumberTextEntry(
					CCS_TIMEOUT_ENTRY_NAME, getString(
							"LAB_LCU_WIZARD_LABEL_CONC_COPY_SESS_TIMEOUT"), 0,
					false);
			ccsTimeoutTextEntry.setText(getPageModel().getCcsTimeout() + "");
			// At most 8 characters, so a plain digit string is at most 99999999, well under the
			// int limit of 2147483647 that onApply parses into.
			ccsTimeoutTextEntry.setMaxLength(8);
			ccsTimeoutTextEntry.addConsumer(this);
		}
		return ccsTimeoutTextEntry;
	}

	/**
	 * Returns the context for favorites.
	 * 
	 * @return always null, as this page is not added to favorites.
	 */

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Get the button that launches the create volume task.
	 * @return the button.
	 */

	public WButton getCreateVolumeButton() {
		if (null == createVolumeButton) {
			createVolumeButton = PsUtilities.createButton(
					CREATE_VOLUME_BUTTON_NAME, getString(
							"LAB_LCU_WIZARD_LABEL_CREATE_VOLUME"), false);
			createVolumeButton.addCommandListener(new ControlsCommandListener());
		}
		return createVolumeButton;
	}

	/**
	 * Get the widget required to enter the critical mode.
	 * @return the input widget.
	 */

	public WCheckBox getCriticalModeCheckBox() {
		if (null == criticalModeCheckBox) {
			criticalModeCheckBox = PsUtilities.createCheckBox(
					CRITICAL_MODE_CHECKBOX_NAME, null, getString(
							"LAB_LCU_WIZARD_LABEL_CRITICAL_MODE_ENABLED"),
					getPageModel().isCriticalModeEnabled());
		}
		return criticalModeCheckBox;
	}

	/**
	 * Get the widget required to enter the lcu type.
	 * @return the input widget.
	 */

	public WComboBox getLcuTypeComboBox() throws ConsoleException {
		if (null == lcuTypeComboBox) {
			lcuTypeComboBox = PsUtilities.createComboBox(LCU_TYPE_COMBO_NAME,
					getString("LAB_LCU_WIZARD_LABEL_LCU_TYPE"), getModel()
							.getLcuTypeListModel());
			lcuTypeComboBox
					.setStatus(1);
		}
		return lcuTypeComboBox;
	}

	/**
	 * Get the widget used to display the lcuid. The page model fills in the
	 * value.
	 * 
	 * @return the widget.
	 */

	public WTextEntry getLcuidTextEntry() {
		if (null == lcuidTextEntry) {
			lcuidTextEntry = PsUtilities.createTextEntry(LCUID_ENTRY_NAME,
					getString("LAB_LCU_WIZARD_LABEL_LCUID"), 0, false);
			NILSSID lcuID = getModel().getLcuID();
			// The read-only field shows the LSS number of the LCU being modified in hex, formatted
			// to width 2.
			lcuidTextEntry.setText(PsUtilities.intToHexString(lcuID
					.getLSSNumber(), 2));
			lcuidTextEntry.setReadOnly(true);
		}
		return lcuidTextEntry;
	}

	/**
	 * Get the model.
	 * @return the model.
	 */

	public ModifyLcuModel getModel() {
		// m_model must be a ModifyLcuModel. Otherwise this cast throws ClassCastException.
		ModifyLcuModel lcuModifyPageModel = (ModifyLcuModel) m_model;
		return lcuModifyPageModel;
	}

	/**
	 * Get the widget used by the user to enter the ssid.
	 * The page model fills in the default value; the entered value is checked
	 * by an SsidValidator.
	 * 
	 * @return the widget.
	 */

	public WTextEntry getSsidTextEntry() {
		if (null == ssidTextEntry) {
			ssidTextEntry = PsUtilities.createTextEntry(SSID_ENTRY_NAME,
					getString("LAB_LCU_WIZARD_LABEL_SSID"), 0, false);
			ssidTextEntry.setText(PsUtilities.intToHexString(getPageModel()
					.getSsid(), 4));
			ssidTextEntry.setStatus(1);
			// The size 4 must match the 4-digit width used for the text above. The validator
			// accepts exactly that length. This page serves as both the message consumer and the
			// page that shows errors.
			ssidTextEntry.addValidator(new SsidValidator(4, this,
					getPageModel(), this));
		}
		return ssidTextEntry;
	}

	/**
	 * Get the widget required to enter the xrc session timeout.
	 * 
	 * @return the input widget, or null for a 1750.
	 */

	public WNumberTextEntry getXrcTimeoutTextEntry() {
		// Returns null for a 1750, so callers must check isreef() first, as createContainer and
		// onApply do.
		if (!isreef()) {
			if (null == xrcTimeoutTextEntry) {
				xrcTimeoutTextEntry = PsUtilities.createNumberTextEntry(
						XRC_TIMEOUT_ENTRY_NAME, getString(
								"LAB_LCU_WIZARD_LABEL_ZOS_GLOB_MIRR_SESS_TIMEOUT"),
						0, true);
				xrcTimeoutTextEntry.setText(getPageModel().getXrcTimeout() + "");
				xrcTimeoutTextEntry.setMaxLength(8);
				xrcTimeoutTextEntry.addConsumer(this);
			}

			return xrcTimeoutTextEntry;
		}
		return null;
	}

	/**
	 * Creates the page's body. Configures the user assistance text area and the
	 * buttons shown.
	 * 
	 * @return the container
	 */

	public WContainer createContainer() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", "");

		setUserAssistanceText("UAS_LCU_MODIFY_DEFINE_PROPERTIES_UA");
		setButtonsType(3);

		WGridLayout gridLayout = new WGridLayout(6, 2);
		gridLayout.setGap(20);
		gridLayout.setWidth("100%");
		gridLayout.add(getLcuidTextEntry());
		// The empty cell fills the second column, so the next widget starts on a new row of the
		// two-column grid.
		gridLayout.add(new WTextComponent());
		gridLayout.add(getSsidTextEntry());
		gridLayout.add(getLcuTypeComboBox());
		gridLayout.add(getCcsTimeoutTextEntry());
		gridLayout.add(new WTextComponent());
		if (!isreef()) {
			gridLayout.add(getXrcTimeoutTextEntry());
		}
		gridLayout.add(getCriticalModeCheckBox());
		getButtonForm().add(getCreateVolumeButton());
		gridLayout.add(getButtonForm());

		LogUtilities.logExit(this, "create()", "");
		return gridLayout;
	}

	/**
	 * Returns true if the storage unit is of type 1750.
	 */
	public boolean isreef() {
		// Any type string other than "1750" is treated as a storage unit that supports the XRC
		// timeout.
		return getPageModel().getEssId().getType().equals("1750");
	}

	/**
	 * Called when the user clicks the Apply button.
	 * 
	 * @param cEvent
	 *            describes the event to be applied.
	 * @return always false.
	 */

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "applyFormPage(CommandEvent)", cEvent
				.getCommandName());

		Comparable[] selectedLcuTypes = null;

		// Uppercased because the validator accepts lower-case hex digits.
		getPageModel().setSsid(
				PsUtilities.hexStringToInt(getSsidTextEntry().getText()
						.toUpperCase()));

		selectedLcuTypes = ((AvailableLcuTypeListModel) getLcuTypeComboBox()
				.getModel()).getSelectedIds();

		// The LCU type changes only when exactly one entry is selected. Otherwise the model keeps
		// the type loaded in populate.
		if ((null != selectedLcuTypes) && (1 == selectedLcuTypes.length)) {
			getPageModel().setLcuType(
					((LcuTypeBean) selectedLcuTypes[0]).getLcuType());
		}

		// Empty or non-numeric text stores 0 instead of failing the apply.
		if ((null != getCcsTimeoutTextEntry().getText())
				&& (0 != getCcsTimeoutTextEntry().getText().trim().length())) {
			try {
				getPageModel().setCcsTimeout(
						(long) Integer.parseInt(getCcsTimeoutTextEntry()
								.getText().trim()));
			} catch (NumberFormatException e) {
				getPageModel().setCcsTimeout(0);
			}
		} else {
			getPageModel().setCcsTimeout(0);
		}
		if (!isreef()) {
			if ((null != getXrcTimeoutTextEntry().getText())
					&& (0 != getXrcTimeoutTextEntry().getText().trim().length())) {
				try {
					getPageModel().setXrcTimeout(
							(long) Integer.parseInt(getXrcTimeoutTextEntry()
									.getText().trim()));
				} catch (NumberFormatException e) {
					getPageModel().setXrcTimeout(0);
				}
			} else {
				getPageModel().setXrcTimeout(0);
			}
		}

		getPageModel()
				.setCriticalModeEnabled(getCriticalModeCheckBox().isChecked());

		// All values must be copied into the model before this call, which sends them to the
		// storage unit.
		getModel().modifyZSeriesLCU();

		// Reached only if the modify call did not throw, so a failed change leaves the page's
		// dirty state alone.
		setDirty(cEvent.getTriggerContext());

		LogUtilities.logExit(this, "applyFormPage(CommandEvent)", cEvent
				.getCommandName());
		return false;
	}

	/**
	 * Called when the user clicks the Cancel button.
	 * 
	 * @param cEvent
	 *            describes the event to be cancelled.
	 * @return true indicating that the action is always performed.
	 */

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return true;
	}

	/**
	 * Called when the user clicks the OK button.
	 * 
	 * @param cEvent
	 *            describes the event to be finished.
	 * @return true indicating that the action is always performed.
	 */

	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		// If onApply throws, the exception propagates and true is never returned.
		this.onApply(cEvent);
		return true;
	}

	// private helper methods.

	private WEmbeddedForm getButtonForm() {
		if (null == buttonForm) {
			buttonForm = new WEmbeddedForm();
		}
		return buttonForm;
	}

	private ModifyLcuModel getPageModel() {
		return getModel();
	}

	// private inner classes

	/**
	 * Implements the behavior of the buttons displayed on this page.
	 */

	private class ControlsCommandListener implements ICommandListener {
		/**
		 * Performs the action on the selected button.
		 * 
		 * @param cEvent
		 *            command event
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent)",
					cEvent.getCommandName());
			if (cEvent.getSource() instanceof WButton) {

				// The parameters carry the current LCU ID, so the create volume task starts in the
				// context of this LCU.
				Hashtable params = getPageModel().createParamsForLaunchTask();

				try {
					launchTaskInContext(cEvent,
							"zseriesvolumes.CreateVolumeAdapter", params);
				} catch (ConsoleException cEx) {
					// commandPerformed cannot throw ConsoleException, so a launch failure is shown
					// as a message page instead.
					showMessagePage(cEvent, cEx);
				}
			}
			LogUtilities.logExit(this, "commandPerformed(CommandEvent)",
					cEvent.getCommandName());
		}
	}
}
