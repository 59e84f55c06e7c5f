/*
 * Shows the progress of a backup-style operation in a non-resizable window: a grid of label/value
 * rows for location, status and object counts, plus Stop and Help buttons and a View button for
 * failed objects. The one-argument constructor builds both panels and then fills in localized
 * text, and ciAdjustNLS retitles the window for the function type. A caller then feeds status
 * repeatedly through ciUpdateBackupStatus, passing a bit mask of changed fields, and gets 101 back
 * if the public cancel flag was set, otherwise 140. Button presses go through actionPerformed to
 * the DActivityWindow handlers. ciActionComplete turns Stop into an OK button that asks the
 * controller to close the window.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.comgui.Utils;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DActivityLow extends DActivityWindow implements ActionListener {

	public DcgBaseController myController;

	private Panel ivjobjectPanel = null;

	private Panel ivjbuttonPanel = null;

	private Button ivjstopButton = null;

	private Button ivjhelpButton = null;

	private Button ivjViewButton = null;

	/**
	 * Set to STOP_ID whenever Stop is pressed; nothing in this class resets it.
	 */
	public int buttonID;

	private Label ivjVolumeLabel = null;

	private MultiLineLabel ivjVolumeField = null;

	private Label ivjStatusLabel = null;

	private Label ivjStatusField = null;

	private Label ivjObjectFailedLabel = null;

	private Label ivjObjectFailedField = null;

	private Label ivjObjectsInspectedLabel = null;

	private Label ivjObjectsInspectedField = null;

	private Label ivjObjectsBackedUpLabel = null;

	private Label ivjObjectsBackedUpField = null;

	private Label ivjObjectsMarkedInactiveLabel = null;

	private Label ivjObjectsMarkedInactiveField = null;

	private short rc;

	/**
	 * Read and cleared by ciUpdateBackupStatus. It hides the private field of the same name in
	 * DActivityWindow, which HandleStopButton and ciGetUserCancel use.
	 */
	public boolean userCanceled = false;

	/**
	 * Becomes true on the first update that reports a failed object; nothing in this class sets it
	 * back to false.
	 */
	public boolean bObjectFailed = false;

	/**
	 * Stored by ciAdjustNLS and read when Help is pressed to choose the help topic. Its default is
	 * 0, which selects the generic topic.
	 */
	public short ourFuncType;

	public static final int STOP_ID = 1;

	public static final int TOP = 3;

	/**
	 * Panels must be built before ciMakeWindowNLS runs, because that method sets text on labels
	 * and buttons that the panel builders create.
	 */
	public DActivityLow(DDsmFrame parent) {
		super(parent, "");

		setName("DActivityLow");

		// layout the screen

		setLayout(new BorderLayout());

		add("Center", getobjectPanel());

		add("South", getbuttonPanel());

		this.addWindowListener(this);
		setResizable(false);

		ciMakeWindowNLS();

		// Starting unstopped makes the first Stop press request a cancel in HandleStopButton
		// rather than ask to close the window.
		inStoppedState = false;

	}

	/**
	 * Types 0 to 2 share the general title, and any other value keeps the title set by
	 * ciMakeWindowNLS.
	 */
	public void ciAdjustNLS(short ourFuncType) {
		this.ourFuncType = ourFuncType;

		switch (ourFuncType) {
		case 0:
		case 1:
		case 2:
			setTitle(DDsmNLS.rb
					.getString("DSI_ACTIVE_TITLE"));
			break;
		case 3:
			setTitle(DDsmNLS.rb
					.getString("DSI_ACTIVE_TITLE_ARCHIVE"));
			// Only ciMakeWindowNLS sets the backed-up text, so a later call with another type
			// keeps this archived label.
			ivjObjectsBackedUpLabel.setText(DDsmNLS.rb
					.getString("DSI_ACTIVE_OBJECTS_ARCHIVED"));
			break;
		case 4:
			setTitle(DDsmNLS.rb
					.getString("DSI_ACTIVE_TITLE_ARCHDELETE"));
			break;
		default:
			break;
		}
	}

	/**
	 * Each set bit refreshes one row: 0x40 location, 8 failed, 0x10000 status message, 1
	 * inspected, 4 backed up and 2 marked inactive. For example, 0x45 (64 + 4 + 1) updates the
	 * location, backed-up and inspected rows and leaves the others as they are. Rows whose bits
	 * are clear keep their previous text.
	 */
	public short ciUpdateBackupStatus(DcgBackupStatus BStatus, int BActivity) {
		// BActivity is a bit mask telling which status fields changed
		if ((BActivity & 0x40) != 0) {
			//make a unicode string
			StringBuffer unicodePathName = new StringBuffer(BStatus.fileSpace);

			//call the path compression routine
			Utils.strCompressPathName(DcgBaseController.agentInfo,
					unicodePathName, (short) 90);

			//show the compressed path
			ivjVolumeField.setLabel(new String(unicodePathName));
			// invalidate marks the label for re-layout, and the pack call further down applies the
			// new size.
			ivjVolumeField.invalidate();
		}

		if ((BActivity & 8) != 0) {

			// Once a failure is seen, the View button stays enabled for the rest of the window's
			// life.
			if (BStatus.objectsFailed > 0) {
				bObjectFailed = true;
				ivjViewButton.setEnabled(true);
			}

			String temp;

			temp = DDsmNLS.numberFormatter.format(BStatus.objectsFailed);

			ivjObjectFailedField.setText(temp);
			ivjObjectFailedField.invalidate();
		}

		// The message is set unformatted, unlike the count fields, which go through the locale
		// number formatter.
		if ((BActivity & 0x10000) != 0) {
			ivjStatusField.setText(BStatus.statusMsg);
		}

		if ((BActivity & 1) != 0) {
			ivjObjectsInspectedField
					.setText(DDsmNLS.numberFormatter.format(BStatus.objectsExamined));

			ivjObjectsInspectedField.invalidate();
		}

		if ((BActivity & 4) != 0) {
			ivjObjectsBackedUpField.setText(DDsmNLS.numberFormatter
					.format(BStatus.objectsBackedUp));

			ivjObjectsBackedUpField.invalidate();
		}

		if ((BActivity & 2) != 0) {
			ivjObjectsMarkedInactiveField.setText(DDsmNLS.numberFormatter
					.format(BStatus.objectsExpired));

			ivjObjectsMarkedInactiveField.invalidate();
		}

		// If any interrupt from the user has made it this far, interrupt the
		// backup.
		if (userCanceled) {
			// The flag is cleared so each cancel is reported once, and the return skips the pack
			// and show steps below.
			userCanceled = false;
			return (101);
		}

		// Resizes the window to fit the new text. The first update that gets this far also makes
		// the window visible.
		this.pack();

		// make sure the window is visible
		if (!this.isShowing())
			this.show();

		// Returned on every update that finds no pending cancel.
		return (140);
	}

	/**
	 * Builds no components, so the methods that touch labels or buttons need the single-argument
	 * constructor instead.
	 */
	public DActivityLow(DDsmFrame parent, String title) {
		super(parent, title);

	}

	/**
	 * Both arguments are ignored and the existing window is returned.
	 */
	public DActivityLow ciCreateActivityLow(DBackupByTree theCaller, DBackupByTree theTree) {
		return this;
	}

	/**
	 * Return the buttonPanel property value.
	 *
	 * @return java.awt.Panel
	 */
	private Panel getbuttonPanel() {
		// Creates the Stop and Help buttons in a flow row and routes their events to
		// actionPerformed. The View button is built in the object panel instead.
		ivjstopButton = new Button();
		ivjhelpButton = new Button();
		ivjbuttonPanel = new Panel();
		ivjbuttonPanel.setName("buttonPanel");
		ivjbuttonPanel.setLayout(new FlowLayout());
		ivjbuttonPanel.add(ivjstopButton);
		ivjbuttonPanel.add(ivjhelpButton);
		ivjstopButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);
		return ivjbuttonPanel;
	}

	/**
	 * Sets the default title and every label and button caption. The header font goes only on the
	 * location label.
	 */
	private void ciMakeWindowNLS() {
		setTitle(DDsmNLS.rb.getString("DSI_ACTIVE_TITLE"));

		ivjVolumeLabel.setText(DDsmNLS.rb.getString("DSI_ACTIVE_LOCATION"));
		ivjVolumeLabel.setFont(headerFont);
		ivjStatusLabel.setText(DDsmNLS.rb.getString("DSI_ACTIVE_STATUS"));

		ivjObjectFailedLabel.setText(DDsmNLS.rb
				.getString("DSI_ACTIVE_OBJECTS_FAILED"));

		ivjViewButton.setLabel(DDsmNLS.rb.getString("DSI_ACTIVE_VIEW"));
		// Stays disabled until ciUpdateBackupStatus reports a failed object.
		ivjViewButton.setEnabled(false);

		ivjstopButton.setLabel(DDsmNLS.rb.getString("DSI_ACTIVE_STOP"));
		ivjhelpButton.setLabel(DDsmNLS.rb.getString("DSI_HELP_BUTTON"));

		ivjObjectsInspectedLabel.setText(DDsmNLS.rb
				.getString("DSI_ACTIVE_OBJECTS_INSPECTED"));
		ivjObjectsBackedUpLabel.setText(DDsmNLS.rb
				.getString("DSI_ACTIVE_OBJECTS_BACKED"));
		ivjObjectsMarkedInactiveLabel.setText(DDsmNLS.rb
				.getString("DSI_ACTIVE_OBJECTS_MARKED"));

	}

	/**
	 * Buttons are told apart by event source rather than by action command.
	 */
	public void actionPerformed(ActionEvent theEvent) {

		if (theEvent.getSource() instanceof Button) {

			Button theButton = (Button) theEvent.getSource();

			if (theButton == ivjstopButton) {
				HandleStopButton(ivjstopButton);
				// buttonID is recorded after HandleStopButton, whichever branch that method took.
				buttonID = DActivityLow.STOP_ID;
			} else if (theButton == ivjhelpButton) {
				if (DDsmApplet.DEBUG_GUI)
					DcgGlobalSoup.trObject.trPrint("Help button pressed");
				String helpString;
				// Backup types 0 to 2 and any unknown type share the generic help topic, while
				// archive and archive-delete have their own.
				switch (ourFuncType) {
				case 0:
				case 1:
				case 2:
					helpString = "HIDC_HIGH_HELPPB";
					break;
				case 3:
					helpString = "HIDC_DUMMY_HIGHARC_HELPPB";
					break;
				case 4:
					helpString = "HIDC_DUMMY_HIGHARCDEL_HELPPB";
					break;
				default:
					helpString = "HIDC_HIGH_HELPPB";
				}
				DHelp.displayHelp(helpString);
			} else if (theButton == ivjViewButton) {
				HandleFailedViewButton(ivjViewButton);
			}
		}
	}

	/**
	 * Informs are ignored by this window.
	 */
	public void ciListenToInforms(short inAction, Object inObj) {
	}

	/**
	 * The Stop button may be disabled by an earlier cancel request, so it is re-enabled here.
	 * Setting inStoppedState makes its next press ask the controller to close.
	 */
	public void ciActionComplete() {
		ivjstopButton.setLabel(DDsmNLS.rb.getString("DSI_ButtonOK"));
		ivjstopButton.setEnabled(true);
		inStoppedState = true;
	}

	/**
	 * Return the objectPanel property value.
	 *
	 * @return java.awt.Panel
	 */
	private Panel getobjectPanel() {
		// Each row is a label with gridwidth 1 anchored east, followed by a value whose REMAINDER
		// width ends the row. Rows run top to bottom as location, status, inspected, backed up,
		// failed with View, and marked inactive.
		GridBagConstraints constraintsivjVolumeLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjVolumeField = new GridBagConstraints();
		GridBagConstraints constraintsivjStatusLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjStatusField = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectFailedLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectFailedField = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsInspectedLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsInspectedField = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsBackedUpLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsBackedUpField = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsMarkedInactiveLabel = new GridBagConstraints();
		GridBagConstraints constraintsivjObjectsMarkedInactiveField = new GridBagConstraints();
		GridBagConstraints constraintsivjViewButton = new GridBagConstraints();
		ivjobjectPanel = new Panel();


		ivjobjectPanel.setLayout(new GridBagLayout());

		ivjVolumeLabel = new Label();
		constraintsivjVolumeLabel.anchor = GridBagConstraints.NORTHEAST;
		constraintsivjVolumeLabel.gridwidth = 1;
		constraintsivjVolumeLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjVolumeLabel.weightx = 0.0;
		constraintsivjVolumeLabel.weighty = 0.0;

 		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjVolumeLabel, constraintsivjVolumeLabel);
		ivjobjectPanel.add(ivjVolumeLabel);

		ivjVolumeField = new MultiLineLabel(3);

		ivjVolumeField.setBounds (0, 0, 220, 70);

 		constraintsivjVolumeField.anchor = GridBagConstraints.NORTHWEST;
		constraintsivjVolumeField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjVolumeField.fill = GridBagConstraints.NONE;
		constraintsivjVolumeField.insets = new Insets(5, 0, 2, 10);
		constraintsivjVolumeField.weightx = 0.0;
		constraintsivjVolumeField.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjVolumeField, constraintsivjVolumeField);
		ivjobjectPanel.add(ivjVolumeField);

		ivjStatusLabel = new Label();
		constraintsivjStatusLabel.anchor = GridBagConstraints.EAST;
		constraintsivjStatusLabel.gridwidth = 1;
		constraintsivjStatusLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjStatusLabel.weightx = 0.0;
		constraintsivjStatusLabel.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjStatusLabel, constraintsivjStatusLabel);
		ivjobjectPanel.add(ivjStatusLabel);

		// The preset blanks give the label a preferred width before any status message arrives.
		ivjStatusField = new Label("                              ");

		constraintsivjStatusField.anchor = GridBagConstraints.WEST;
		constraintsivjStatusField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjStatusField.fill = GridBagConstraints.HORIZONTAL;
		constraintsivjStatusField.insets = new Insets(0, 0, 2, 5);
		constraintsivjStatusField.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjStatusField, constraintsivjStatusField);
		ivjobjectPanel.add(ivjStatusField);

		ivjObjectsInspectedLabel = new Label();

		constraintsivjObjectsInspectedLabel.anchor = GridBagConstraints.EAST;
		constraintsivjObjectsInspectedLabel.gridwidth = 1;
		constraintsivjObjectsInspectedLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjObjectsInspectedLabel.weightx = 0.0;
		constraintsivjObjectsInspectedLabel.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsInspectedLabel, constraintsivjObjectsInspectedLabel);
		ivjobjectPanel.add(ivjObjectsInspectedLabel);

		ivjObjectsInspectedField = new Label();

		constraintsivjObjectsInspectedField.anchor = GridBagConstraints.WEST;
		constraintsivjObjectsInspectedField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjObjectsInspectedField.insets = new Insets(0, 0, 2, 5);
		constraintsivjObjectsInspectedField.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsInspectedField, constraintsivjObjectsInspectedField);
		ivjobjectPanel.add(ivjObjectsInspectedField);

		ivjObjectsBackedUpLabel = new Label();

		constraintsivjObjectsBackedUpLabel.anchor = GridBagConstraints.EAST;
		constraintsivjObjectsBackedUpLabel.gridwidth = 1;
		constraintsivjObjectsBackedUpLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjObjectsBackedUpLabel.weightx = 0.0;
		constraintsivjObjectsBackedUpLabel.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsBackedUpLabel, constraintsivjObjectsBackedUpLabel);
		ivjobjectPanel.add(ivjObjectsBackedUpLabel);

		ivjObjectsBackedUpField = new Label();
		constraintsivjObjectsBackedUpField.anchor = GridBagConstraints.WEST;
		constraintsivjObjectsBackedUpField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjObjectsBackedUpField.insets = new Insets(0, 0, 2, 5);
		constraintsivjObjectsBackedUpField.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsBackedUpField, constraintsivjObjectsBackedUpField);
		ivjobjectPanel.add(ivjObjectsBackedUpField);

		ivjObjectFailedLabel = new Label();
		constraintsivjObjectFailedLabel.anchor = GridBagConstraints.EAST;
		constraintsivjObjectFailedLabel.gridwidth = 1;
		constraintsivjObjectFailedLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjObjectFailedLabel.weightx = 0.0;
		constraintsivjObjectFailedLabel.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectFailedLabel, constraintsivjObjectFailedLabel);
		ivjobjectPanel.add(ivjObjectFailedLabel);

		ivjObjectFailedField = new Label();
		constraintsivjObjectFailedField.anchor = GridBagConstraints.WEST;
		// A gridwidth of 1 leaves room on this row for the View button, which then ends it.
		constraintsivjObjectFailedField.gridwidth = 1;
		constraintsivjObjectFailedField.insets = new Insets(0, 0, 2, 5);
		constraintsivjObjectFailedField.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectFailedField, constraintsivjObjectFailedField);
		ivjobjectPanel.add(ivjObjectFailedField);

		ivjViewButton = new Button();
		constraintsivjViewButton.anchor = GridBagConstraints.WEST;
		constraintsivjViewButton.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjViewButton.fill = GridBagConstraints.NONE;
		// The 65-pixel left inset pushes the View button away from the failed count.
		constraintsivjViewButton.insets = new Insets(0, 65, 2, 2);
		constraintsivjViewButton.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjViewButton, constraintsivjViewButton);
		ivjobjectPanel.add(ivjViewButton);

		ivjObjectsMarkedInactiveLabel = new Label();

		constraintsivjObjectsMarkedInactiveLabel.anchor = GridBagConstraints.EAST;
		constraintsivjObjectsMarkedInactiveLabel.gridwidth = 1;
		constraintsivjObjectsMarkedInactiveLabel.insets = new Insets(0, 5, 2, 5);
		constraintsivjObjectsMarkedInactiveLabel.weightx = 0.0;
		constraintsivjObjectsMarkedInactiveLabel.weighty = 0.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsMarkedInactiveLabel,
				constraintsivjObjectsMarkedInactiveLabel);
		ivjobjectPanel.add(ivjObjectsMarkedInactiveLabel);

		ivjObjectsMarkedInactiveField = new Label();
		constraintsivjObjectsMarkedInactiveField.anchor = GridBagConstraints.WEST;
		constraintsivjObjectsMarkedInactiveField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsivjObjectsMarkedInactiveField.insets = new Insets(0, 0, 2, 5);
		constraintsivjObjectsMarkedInactiveField.weightx = 1.0;

		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(
				ivjObjectsMarkedInactiveField,
				constraintsivjObjectsMarkedInactiveField);
		ivjobjectPanel.add(ivjObjectsMarkedInactiveField);

		// forward all the action events for this window to me.
		ivjViewButton.addActionListener(this);

		// actionPerformed compares sources, so this command string is not read in this class.
		ivjViewButton.setActionCommand("View");

		return ivjobjectPanel;
	}
}
