/*
 * Builds the General Info tab of the storage unit configure notebook and keeps it in step with the
 * notebook's EssUnitConfigureModel. create() lays out a vertical box holding an editable nickname
 * entry, a character-limited description area, a 2-by-2 grid of processor card IP labels and
 * values, and a serial number row, and fills each widget from the model. refreshCustom() copies
 * the same model values into the widgets again. apply() writes only the nickname and description
 * back into the model, so the IP and serial number fields are display only. Each widget is created
 * lazily by its private getter, so create(), refreshCustom() and apply() all work on the same
 * instances.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextEntryStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * This is the General Info tab on the Configure Ess Units Notebook.
 */
public class EssUnitConfigureGeneralTab extends EssNotebookTab {

	/**
	 * Length limit passed to PsUtilities.createTextEntry when the nickname entry is built.
	 */
	public static final int MAX_NICKNAME_LEN = 16;

	/**
	 * Character limit applied to the description area through setNrOfChars in
	 * getDescriptionText().
	 */
	public static final int MAX_DESCRIPTION_LEN = 256;

	/**
	 * Row count passed to the description text area constructor.
	 */
	public static final int DESCRIPTION_ROWS = 4;

	/**
	 * Component ID strings handed to the widgets and labels as they are created.
	 */
	public static final String NICKNAME_ID = "NICKNAME_ID";

	public static final String DESCRIPTION_ID = "DESCRIPTION_ID";

	public static final String PROCESSOR_CARD1_IP_LABEL_ID = "PROCESSOR_CARD1_IP_LABEL_ID";

	public static final String PROCESSOR_CARD2_IP_LABEL_ID = "PROCESSOR_CARD2_IP_LABEL_ID";

	public static final String PROCESSOR_CARD1_IP_ID = "PROCESSOR_CARD1_IP_ID";

	public static final String PROCESSOR_CARD2_IP_ID = "PROCESSOR_CARD2_IP_ID";

	public static final String PROCESSOR_CARD1_MAC_ADDRESS_LABEL_ID = "PROCESSOR_CARD1_MAC_ADDRESS_LABEL_ID";

	public static final String PROCESSOR_CARD2_MAC_ADDRESS_LABEL_ID = "PROCESSOR_CARD2_MAC_ADDRESS_LABEL_ID";

	public static final String PROCESSOR_CARD1_MAC_ADDRESS_ID = "PROCESSOR_CARD1_MAC_ADDRESS_ID";

	public static final String PROCESSOR_CARD2_MAC_ADDRESS_ID = "PROCESSOR_CARD2_MAC_ADDRESS_ID";

	public static final String SERIAL_NUMBER_ID = "SERIAL_NUMBER_ID";

	public static final String SERIAL_NUMBER_LABEL_ID = "SERIAL_NUMBER_LABEL_ID";

	/**
	 * Vertical box that create() returns; getMainLayout() builds it once, so every section is
	 * added to the same container.
	 */
	private WBoxLayout mainLayout;

	private WGridLayout ipLabelsLayout;

	private WGridLayout macLabelsLayout;

	private WTextAreaWithCharsLimit descriptionText;

	private WTextComponent processorCard1IP;

	private WTextComponent processorCard2IP;

	private WTextComponent serialNumber;

	private WTextEntry nickname;

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#getModel()
	 */
	public EssUnitConfigureModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		// Casts the owning page to EssUnitConfigureNotebook, so this tab must sit in that notebook
		// type or the cast throws ClassCastException.
		return ((EssUnitConfigureNotebook) this.getPage()).getModel();
	}

	/**
	 * Retrieves the current values in the GUI components , and sets them into
	 * the model
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#apply(com.ibm.psw.wcl.core.CommandEvent)
	 */
	public boolean apply(CommandEvent ce) throws ConsoleException {

		LogUtilities.logEntry(this, "apply(CommandEvent)", null);

		// Only the two editable fields are written back, and the IP and serial number labels are
		// never read here. The text is stored without any checks, and the method always returns
		// true.
		getModel().setStorageUnitNickname(getNickname().getText());
		getModel().setStorageUnitDescription(getDescriptionText().getText());

		LogUtilities.logExit(this, "apply(CommandEvent)", null);
		return true;
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#create()
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);
		this.setTabText(getPage().getString("RLB_ESS_UNITS_CONFIGURE_GEN_INFO_TITLE"));
		this.setNotebookTabTitle("RLB_ESS_UNITS_CONFIGURE_GEN_INFO_TAB_TITLE");
		this.setUserAssistanceText("RFU_ESS_UNITS_CONFIGURE_GEN_INFO_DESCRIPTION");

		// Each widget is added to its layout and then filled from the model. Because the getter
		// creates the widget on its first call, the add and the setText act on the same instance.
		getMainLayout().add(getNickname());
		getNickname().setText(getModel().getStorageUnitNickname());
		getMainLayout().add(getDescriptionText());
		getDescriptionText().setText(getModel().getStorageUnitDescription());

		// The add order fixes the grid positions: card 1 label, card 2 label, card 1 value, card 2
		// value. The two labels are therefore placed before their values in the 2-by-2 grid.
		getIpLabelsLayout().add(
				PsUtilities
						.createLabel(PROCESSOR_CARD1_IP_LABEL_ID, getPage()
								.getString("RLB_ESS_UNITS_CONFIGURE_GEN_INFO_PROCESSOR_CARD_IP1")));

		getIpLabelsLayout().add(
				PsUtilities
						.createLabel(PROCESSOR_CARD2_IP_LABEL_ID, getPage()
								.getString("RLB_ESS_UNITS_CONFIGURE_GEN_INFO_PROCESSOR_CARD_IP2")));

		getIpLabelsLayout().add(getProcessorCard1IP());
		getProcessorCard1IP().setText(getModel().getProcessorCard1IPText());
		getIpLabelsLayout().add(getProcessorCard2IP());
		getProcessorCard2IP().setText(getModel().getProcessorCard2IPText());

		getMainLayout().add(getIpLabelsLayout());

		// The serial number row is a local horizontal box, unlike the IP grid, which is kept in a
		// field. Its value comes from the model's getMtms().
		WBoxLayout bottomlayout = new WBoxLayout("horizontal");
		bottomlayout.add(PsUtilities.createLabel(SERIAL_NUMBER_LABEL_ID, getPage().getString(
				"RLB_ESS_UNITS_CONFIGURE_GEN_INFO_SERIAL_NUMBER")));
		bottomlayout.add(getSerialNumber());
		getSerialNumber().setText(getModel().getMtms());
		getMainLayout().add(bottomlayout);

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}

	/**
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#refreshCustom()
	 */
	public void refreshCustom() {

		LogUtilities.logEntry(this, "refreshCustom()", "");

		// Re-reads all five model values so the tab shows the model's current state. Unlike
		// apply(), it also covers the display-only IP and serial number labels.
		getNickname().setText(getModel().getStorageUnitNickname());
		getDescriptionText().setText(getModel().getStorageUnitDescription());
		getProcessorCard1IP().setText(getModel().getProcessorCard1IPText());
		getProcessorCard2IP().setText(getModel().getProcessorCard2IPText());
		getSerialNumber().setText(getModel().getMtms());

		LogUtilities.logExit(this, "refreshCustom()", "");
	}

	/**
	 * Creates and returns a character-limited text area for the description
	 * 
	 * @return the descriptionText
	 */
	private WTextAreaWithCharsLimit getDescriptionText() {
		LogUtilities.logEntry(this, "getDescriptionText()", null);
		// Built only on the first call; later calls return the same area, so its text carries
		// across create(), refreshCustom() and apply().
		if (null == descriptionText) {
			descriptionText = new WTextAreaWithCharsLimit(DESCRIPTION_ID, DESCRIPTION_ROWS,
					64, getPage().getString(
							"RLB_ESS_UNITS_CONFIGURE_GEN_INFO_DESCRIPTION_TEXT"));

			/*
			 * Set the style info
			 */
			AStyleInfo style = new BaseTextEntryStyleInfo();
			if (style != null) {
				// Sets a 10pt font size on several style keys of a new BaseTextEntryStyleInfo
				// before it is attached to the area.
				style.setStyleValue("inp3", "font-size", "10pt");
				style.setStyleValue("te1", "font-size", "10pt");
				style.setStyleValue("te3", "font-size", "10pt");
				style.setStyleValue("te2", "font-size", "10pt");
				style.setStyleValue("te5", "font-size", "10pt");
				style.setStyleValue("te4", "font-size", "10pt");
			}
			descriptionText.setStyleInfo(style);

			descriptionText.addConsumer(this);
			// Caps the description at MAX_DESCRIPTION_LEN, which is 256 characters.
			descriptionText.setNrOfChars(MAX_DESCRIPTION_LEN);

		}
		// descriptionText was assigned above if it was null, so it is non-null here and toString()
		// is called on a real object.
		LogUtilities.logExit(this, "getDescriptionText()", descriptionText.toString());
		return descriptionText;
	}

	/**
	 * Returns the layout that contains the ip labels and componenets
	 * 
	 * @return the ipLabelsLayout
	 */
	private WGridLayout getIpLabelsLayout() {
		LogUtilities.logEntry(this, "getIpLabelsLayout()", null);
		if (ipLabelsLayout == null) {
			// Two-by-two grid built once; create() fills it with the two IP labels followed by the
			// two IP value labels.
			ipLabelsLayout = new WGridLayout(2, 2);
		}
		LogUtilities.logExit(this, "getIpLabelsLayout()", null);
		return ipLabelsLayout;
	}

	/**
	 * Returns the layout for the mac labels and componenets
	 * 
	 * @return the macLabelsLayout
	 */
	private WGridLayout getMacLabelsLayout() {
		LogUtilities.logEntry(this, "getMacLabelsLayout()", null);
		if (macLabelsLayout == null) {
			macLabelsLayout = new WGridLayout(2, 2);
		}
		LogUtilities.logExit(this, "getMacLabelsLayout()", null);
		return macLabelsLayout;
	}

	/**
	 * Returns the main layout that holds the nickname, description, ip
	 * layout and serial number.
	 * 
	 * @return the mainLayout
	 */
	private WBoxLayout getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (mainLayout == null) {
			mainLayout = new WBoxLayout("vertical");
			// Gap of 10 between the stacked nickname, description, IP grid and serial number
			// sections.
			mainLayout.setGap(10);
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	/**
	 * Creates and returns a WTextEntry for the nickname
	 * 
	 * @return the nickname
	 */
	private WTextEntry getNickname() {
		LogUtilities.logEntry(this, "getNickname()", null);

		if (null == nickname) {
			// Nickname entry limited to MAX_NICKNAME_LEN, which is 16 characters; it is built once
			// and reused on later calls.
			nickname = PsUtilities.createTextEntry(NICKNAME_ID, getPage().getString(
					"RLB_ESS_UNITS_CONFIGURE_GEN_INFO_NICKNAME"), MAX_NICKNAME_LEN, false);
		}
		LogUtilities.logExit(this, "getNickname()", null);
		return nickname;
	}

	/**
	 * the processorCard1IP
	 */
	private WTextComponent getProcessorCard1IP() {
		LogUtilities.logEntry(this, "getProcessorCard1IP()", null);
		if (null == processorCard1IP) {

			// Created with empty text; create() and refreshCustom() fill it from the model's
			// getProcessorCard1IPText().
			processorCard1IP = PsUtilities.createLabel(PROCESSOR_CARD1_IP_ID, "");
		}
		LogUtilities.logExit(this, "getProcessorCard1IP()", null);
		return processorCard1IP;
	}

	/**
	 * the processorCard2IP
	 */
	private WTextComponent getProcessorCard2IP() {
		LogUtilities.logEntry(this, "getProcessorCard2IP()", null);
		if (null == processorCard2IP) {
			// Created with empty text; create() and refreshCustom() fill it from
			// getProcessorCard2IPText().
			processorCard2IP = PsUtilities.createLabel(PROCESSOR_CARD2_IP_ID, "");
		}
		LogUtilities.logExit(this, "getProcessorCard2IP()", null);
		return processorCard2IP;
	}

	/**
	 * the serialNumber
	 */
	private WTextComponent getSerialNumber() {
		LogUtilities.logEntry(this, "getSerialNumber()", null);
		if (null == serialNumber) {
			// Empty label that create() and refreshCustom() later set to the model's getMtms()
			// value.
			serialNumber = PsUtilities.createLabel(SERIAL_NUMBER_ID, "");
		}
		LogUtilities.logExit(this, "getSerialNumber()", null);
		return serialNumber;
	}
}
