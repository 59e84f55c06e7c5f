package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.MultiLineLabel;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBackupStatus;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ui.awt.DFciWindow;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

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

/**
 * The Activity Window shown to the user during processing
 */
public class DActivityLow extends DActivityWindow
		implements ActionListener, dstypes, GlobalConst {

	private Panel ivjobjectPanel = null;
	private Panel ivjbuttonPanel = null;
	private Button ivjstopButton = null;
	private Button ivjhelpButton = null;
	private Button ivjViewButton = null;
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
	private Label ivjObjectsUpdatedLabel = null;
	private Label ivjObjectsUpdatedField = null;
	private short rc;
	public boolean userCanceled = false;
	public boolean bObjectFailed = false;
	public short ourFuncType;
	// Manifest Constants
	// ID's for STOP button
	public final static int STOP_ID = 1;
	/**
	 * pad amount on top
	 */
	public final static int TOP = 3;

	/**
	 * The constructor for the low-level client, archive-type dialog.
	 *
	 * @param parent DDsmFrame
	 */
	public DActivityLow(DDsmFrame parent) {
		// The panels must be built before ciMakeWindowNLS runs, because that method sets text and
		// fonts on the components they create.
		super(parent, "");
		this.setName("DActivityLow");
		this.setLayout(new BorderLayout());

		this.add("Center", this.getobjectPanel());
		this.add("South", this.getbuttonPanel());
		this.addWindowListener(this);
		this.setResizable(false);

		this.ciMakeWindowNLS();
		// Stop starts out as a cancel request; ciActionComplete later flips this so the next press
		// goes to the controller instead.
		inStoppedState = false;

	}

	/**
	 * The constructor for the low-level client, archive-type dialog.
	 *
	 * @param parent DDsmFrame
	 * @param title  The title for the dialog box
	 */
	public DActivityLow(DDsmFrame parent, String title) {
		// This constructor builds no panels, so every component field stays null. Methods that
		// touch components need the one-argument constructor.
		super(parent, title);
	}

	/**
	 * Act on the various user interface events that could occur in this dialog.
	 *
	 * @param a Action Event generated for this dialog box
	 */
	public void actionPerformed(ActionEvent a) {
		if (a.getSource() instanceof Button) {
			Button source = (Button) a.getSource();
			// user clicked STOP
			if (source == ivjstopButton) {
				HandleStopButton(ivjstopButton);
				// This is set on every Stop press, including presses after the button has been
				// relabelled OK.
				buttonID = STOP_ID;
			}
			// user clicked HELP
			else if (source == ivjhelpButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Help button pressed");

				// ourFuncType is set only by ciAdjustNLS. It keeps its default 0 until then, which
				// selects the general help topic.
				switch (ourFuncType) {
				case 0:
				case 1:
				case 2:
					DFcgHelp.displayHelp("HIDC_HIGH_HELPPB");
					break;
				case 3:
					DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARC_HELPPB");
					break;
				case 4:
					DFcgHelp.displayHelp("HIDC_DUMMY_HIGHARCDEL_HELPPB");
					break;
				default:
					DFcgHelp.displayHelp("HIDC_HIGH_HELPPB");
				}// end switch
			} //end help button
			else if (source == ivjViewButton) {
				HandleFailedViewButton(ivjViewButton);
			}
		} // end if
	}

	/**
	 * Relabels Stop as OK and re-enables it, since HandleStopButton disabled it on the first
	 * press. With inStoppedState true, the next press sends the stop inform.
	 */
	public void ciActionComplete() {
		DFciGuiUtil.ciSetButtonText(ivjstopButton, DFcgNLS.rb.getString("DSI_ButtonOK")); //$NON-NLS-1$
		DFciGuiUtil.ciDisEnableButton(ivjstopButton, true);
		inStoppedState = true;
	}

	/**
	 * Provide the current operation with a window label.
	 *
	 * @param x The current operation
	 */
	public void ciAdjustNLS(short x) {
		// This is kept so the Help button can pick the topic that matches the window title chosen
		// here.
		this.ourFuncType = x;
		switch (x) {
		case 0:
		case 1:
		case 2: {
			DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE")); //$NON-NLS-1$
			break;
		}
		case 3: {
			DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE_ARCHIVE")); //$NON-NLS-1$
			// Archive and archive-delete reuse the backed-up row for their own count. Cases 0 to 2
			// and unknown values do not restore this label.
			DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_ARCHIVED")); //$NON-NLS-1$
			break;
		}
		case 4: {
			DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE_ARCHDELETE")); //$NON-NLS-1$
			DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_DELETED")); //$NON-NLS-1$
			break;
		}
		default: {
		}
		} // end switch
	}

	/**
	 * DActivityLow for archive to delete
	 *
	 * @param copyInfo    the old activity where we got the info
	 * @param aController the controller for the new dialog
	 * @return this activity
	 */
	public DActivityLow ciCreateActivityLow(DArchiveDeleteByTree copyInfo, DArchiveDeleteByTree aController) {
		return this;
	}

	/**
	 * DActivityLow for restore, retrieve, or redo restore prompted
	 *
	 * @param oldActivity the old activity where we got the info
	 * @param aController the controller for the new dialog
	 * @return this activity
	 */
	public DActivityLow ciCreateActivityLow(DBackupByTree oldActivity, DBackupByTree aController) {
		return this;
	}

	/**
	 * The controller will call the prompt when infoms arrive that it needs to "listen to"
	 *
	 * @param informsObj informs that controller needs to .listen to
	 */
	public void ciListenToInforms(DFcgInforms informsObj) {

	}

	/**
	 * Define every NLS string used by our frame. This method is used for
	 * windows which this gui toolkit created. It is $not necessary to call
	 * all the methods that set attributes. This is mainly used for
	 * uniform foiowing of standards or to correct a typo in the panel
	 * labels.
	 */
	public void ciMakeWindowNLS() {
		// Runs once from the constructor. ciAdjustNLS may later replace the title and the
		// backed-up label.
		DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_ACTIVE_TITLE")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjVolumeLabel, DFcgNLS.rb.getString("DSI_ACTIVE_LOCATION")); //$NON-NLS-1$
		ivjVolumeLabel.setFont(DFciWindow.getDefaultHeaderFont());
		DFciGuiUtil.ciSetStaticText(ivjStatusLabel, DFcgNLS.rb.getString("DSI_ACTIVE_STATUS")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjObjectFailedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_FAILED")); //$NON-NLS-1$
		DFciGuiUtil.ciSetButtonText(ivjViewButton, DFcgNLS.rb.getString("DSI_ACTIVE_VIEW")); //$NON-NLS-1$
		// View starts disabled. ciUpdateBackupStatus enables it once a failure count above zero
		// arrives, and nothing here disables it again.
		DFciGuiUtil.ciDisEnableButton(ivjViewButton, false);
		DFciGuiUtil.ciSetButtonText(ivjstopButton, DFcgNLS.rb.getString("DSI_ACTIVE_STOP")); //$NON-NLS-1$
		DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.rb.getString("DSI_HELP_BUTTON")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjObjectsInspectedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_INSPECTED")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_BACKED")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjObjectsMarkedInactiveLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_MARKED")); //$NON-NLS-1$
		DFciGuiUtil.ciSetStaticText(ivjObjectsUpdatedLabel, DFcgNLS.rb.getString("DSI_ACTIVE_OBJECTS_UPDATED")); //$NON-NLS-1$
	}

	/**
	 * Update the values for the backup status infowation.
	 *
	 * @param status is the BackupStatus object that contains status information
	 * @param variableMask specifies what has been chnaged in the status object.
	 * @return short to tellthe controller whether the user wants to cancel the process
	 */
	public short ciUpdateBackupStatus(DcgBackupStatus status, int variableMask) {
		// Each mask bit selects one field to refresh, and unset bits leave their field's text as
		// it was. 0x40 covers the file space, 8 failed, 0x10000 status text, 1 examined, 4 backed
		// up, 2 expired, 0x20000 updated and 0x80000 deleted.
		if ((variableMask & 0x40) != 0) {

			// The buffer holds a copy of fileSpace for the path helper, and its contents
			// afterwards become the label.
			StringBuffer label = new StringBuffer(status.fileSpace);

			DStringUtils.strCompressPathName(DcgBaseController.agentInfo, label, (short) 90);
			ivjVolumeField.setLabel(new String(label));
			ivjVolumeField.invalidate();
		}
		if ((variableMask & 8) != 0) {
			// A count of zero leaves View and bObjectFailed as they were, so one earlier failure
			// keeps the button enabled.
			if (status.objectsFailed > 0) {
				bObjectFailed = true;
				DFciGuiUtil.ciDisEnableButton(ivjViewButton, true);
			}
			String bs = (DFcgNLS.numberFormatter.format(status.objectsFailed));
			DFciGuiUtil.ciSetStaticText(ivjObjectFailedField, bs);
			ivjObjectFailedField.invalidate();
		}
		if ((variableMask & 0x10000) != 0) {
			//read status string
			DFciGuiUtil.ciSetStaticText(ivjStatusField, status.statusMsg);
		}
		if ((variableMask & 1) != 0) {
			// read subordinate info
			DFciGuiUtil.ciSetStaticText(ivjObjectsInspectedField,
					DFcgNLS.numberFormatter.format(status.objectsExamined));
			ivjObjectsInspectedField.invalidate();
		}
		if ((variableMask & 4) != 0) {
			DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpField, DFcgNLS.numberFormatter.format(status.objectsBackedUp));
			ivjObjectsBackedUpField.invalidate();
		}
		if ((variableMask & 2) != 0) {
			DFciGuiUtil.ciSetStaticText(ivjObjectsMarkedInactiveField, DFcgNLS.numberFormatter.
			format(status.objectsExpired));
			ivjObjectsMarkedInactiveField.invalidate();
		}
		// This writes into the same field as bit 4. When both bits are set, the deleted count wins
		// because it is written last.
		if ((variableMask & 0x80000) != 0) {
			DFciGuiUtil.ciSetStaticText(ivjObjectsBackedUpField, DFcgNLS.numberFormatter.format(status.objectsDeleted));
			ivjObjectsBackedUpField.invalidate();
		}
		if ((variableMask & 0x20000) != 0) {
			DFciGuiUtil.ciSetStaticText(ivjObjectsUpdatedField, DFcgNLS.numberFormatter.format(status.objectsUpdated));
			ivjObjectsUpdatedField.invalidate();
		}
		// The flag is cleared before returning 101, so only one update reports the cancel. This
		// checks this class's own userCanceled field.
		if (userCanceled) {
			userCanceled = false;
			return (101);
		} else {
			// Repacking on every update lets the window grow to fit new text. The first update
			// that does not cancel also makes the window visible.
			pack();
			if (!isShowing())
				show();
			return (140);
		}
	}

	/**
	 * Return the buttonPanel property value.
	 *
	 * @return Panel
	 */
	private Panel getbuttonPanel() {
		// create the two buttons
		ivjstopButton = new Button();
		ivjhelpButton = new Button();

		// add them to the panel
		ivjbuttonPanel = new Panel();
		ivjbuttonPanel.setName("buttonPanel");
		ivjbuttonPanel.setLayout(new FlowLayout());
		ivjbuttonPanel.add(ivjstopButton);
		ivjbuttonPanel.add(ivjhelpButton);

		// set the ActionListeners
		ivjstopButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);

		return ivjbuttonPanel;
	}

	/**
	 * Return the objectPanel property value.
	 *
	 * @return Panel
	 */
	private Panel getobjectPanel() {

		// Every row is a right-anchored label with gridwidth 1, followed by a left-anchored field
		// whose REMAINDER width ends the row.
		GridBagConstraints constraints;
		ivjobjectPanel = new Panel();

		ivjobjectPanel.setLayout(new GridBagLayout());

		// Default attributes for our labels and text fields
		//Label
		ivjVolumeLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.NORTHEAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjVolumeLabel, constraints);
		ivjobjectPanel.add(ivjVolumeLabel);
		//Field
		ivjVolumeField = new MultiLineLabel(3);
		ivjVolumeField.setBounds(0, 0, 220, 70);
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.NORTHWEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.fill = constraints.NONE;
		constraints.insets = new Insets(5, 0, 2, 10);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjVolumeField, constraints);
		ivjobjectPanel.add(ivjVolumeField);
		// Label
		ivjStatusLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjStatusLabel, constraints);
		ivjobjectPanel.add(ivjStatusLabel);
		// Field
		ivjStatusField = new Label("                              ");
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.fill = constraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjStatusField, constraints);
		ivjobjectPanel.add(ivjStatusField);
		// Label
		ivjObjectsInspectedLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedLabel, constraints);
		ivjobjectPanel.add(ivjObjectsInspectedLabel);
		// Field
		ivjObjectsInspectedField = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsInspectedField, constraints);
		ivjobjectPanel.add(ivjObjectsInspectedField);
		// Label
		ivjObjectsBackedUpLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsBackedUpLabel, constraints);
		ivjobjectPanel.add(ivjObjectsBackedUpLabel);
		// Field
		ivjObjectsBackedUpField = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsBackedUpField, constraints);
		ivjobjectPanel.add(ivjObjectsBackedUpField);
		// Label
		ivjObjectFailedLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedLabel, constraints);
		ivjobjectPanel.add(ivjObjectFailedLabel);
		// Field
		ivjObjectFailedField = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		// Unlike the other fields, this one ends no row, which lets the View button share the
		// failed-objects row.
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectFailedField, constraints);
		ivjobjectPanel.add(ivjObjectFailedField);
		// Button,  "view" to view errors file
		ivjViewButton = new Button();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.fill = constraints.NONE;
		constraints.insets = new Insets(0, 65, 2, 2	);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjViewButton, constraints);
		ivjobjectPanel.add(ivjViewButton);
		//Label
		ivjObjectsMarkedInactiveLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsMarkedInactiveLabel, constraints);
		ivjobjectPanel.add(ivjObjectsMarkedInactiveLabel);
		//Field
		ivjObjectsMarkedInactiveField = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.WEST;
		constraints.gridwidth = constraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsMarkedInactiveField, constraints);
		ivjobjectPanel.add(ivjObjectsMarkedInactiveField);
		//Label
		ivjObjectsUpdatedLabel = new Label();
		constraints = new GridBagConstraints();
		constraints.anchor = constraints.EAST;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, 5, 2, 5);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsUpdatedLabel, constraints);
		ivjobjectPanel.add(ivjObjectsUpdatedLabel);
		//Field
		ivjObjectsUpdatedField = new Label("                                ");
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 2, 5);
		constraints.weightx = 1.0;
		((GridBagLayout) ivjobjectPanel.getLayout()).setConstraints(ivjObjectsUpdatedField, constraints);
		ivjobjectPanel.add(ivjObjectsUpdatedField);

		// Only View gets its listener here. Stop and Help get theirs in getbuttonPanel.
		ivjViewButton.addActionListener(this);
		ivjViewButton.setActionCommand("View");




		return ivjobjectPanel;
	}

}
