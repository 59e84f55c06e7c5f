/*
 * Shows a modal dialog where the user picks which event logs (application, security, system) to
 * restore, and returns that choice as bit flags. The static entry point builds the dialog and
 * attaches the controller. It lays out the panels, applies the localized text and resets the
 * state, then blocks in show() until a button handler or a window close disposes the dialog. The
 * handlers record buttonID, and the restore path builds eventLogFlags, which the entry point
 * copies into the return structure. On cancel it sends inform 3610 to the controller, unless
 * windowClosing already did, and returns 101.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgEventLogController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgEventLogRet;
import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class DRestoreEventLog extends DDsmDialog implements ActionListener {
	public DcgEventLogController	myController;		// keep a reference to controller

	private Panel	groupBoxPanel = null;
	private Panel	imagePanel = null, buttonPanel = null;
	private Button	restoreButton = null, cancelButton = null, helpButton = null;

	/**
	 * Starts at 0, which equals CANCEL_ID, so a dialog that was never confirmed reads as
	 * cancelled.
	 */
	public int buttonID;

	private Label	dialogTitleText = null;
	private Label	groupboxText = null, machineText = null, machineLabel=null;
	private GroupBox	eventLogGroup = null;
	private Checkbox 	applicationCB = null, securityCB = null, systemCB = null;
	public Image		smallImg;
	private DDsmImageLabel ivjImage = null;

	/**
	 * Bit mask of the selected logs; 0 means none are selected, which blocks the restore.
	 */
	private int			eventLogFlags;
	/**
	 * Set only by windowClosing, so the entry point knows the inform was already sent and does not
	 * send it a second time.
	 */
	private boolean		cancelInformed = false;

	public static final int RESTORE_ID = 1;
	public static final int CANCEL_ID = 0;

	/**
	 * Returns 0 on restore and 101 on cancel; pedr is written only on restore. The panels must be
	 * built before ciMakeWindowNLS and initDialog run, because those panel builders create the
	 * labels, checkboxes and buttons that both methods dereference.
	 */
	public static short ciDoRestoreEventLog(Frame owner, DcgEventLogController edc, DcgEventLogRet pedr)
		{
		short rc = 0;

		DRestoreEventLog dio = new DRestoreEventLog(owner);
		dio.myController = edc;

		dio.add("Center", dio.getgroupBoxPanel());
		dio.add("South", dio.getbuttonPanel());

		dio.ciMakeWindowNLS();

		dio.initDialog();
		dio.pack();
		// The dialog is modal, so this call returns only after dispose(), and buttonID and
		// eventLogFlags are final by then.
		dio.show();

		/* see if they hit RESTORE or CANCEL button */
		if (dio.buttonID == RESTORE_ID)
			{
			/* user decided to restore; pass back the event log flags */
			pedr.dwEventLogFlags = dio.eventLogFlags;
			}
		else if (dio.buttonID == CANCEL_ID)
			{
			if (!dio.cancelInformed)
				edc.cgListenToInforms((short) 3610, null, edc);
			rc = 101;
			}

		dio = null;

		return rc;

		}

	/**
	 * Help leaves buttonID unchanged and the dialog open; only cancel disposes the dialog
	 * directly, while restore may keep it open.
	 */
	public void actionPerformed(ActionEvent e) {
		if (((e.getSource()) instanceof Button)) {
			Button b = (Button)(e.getSource());

			if (b == restoreButton){
				buttonID = RESTORE_ID;
				handleEventLogRestoreButton();
			} else if (b == cancelButton) {
				buttonID = CANCEL_ID;
				dispose();
			} else if (b == helpButton) {
				DHelp.displayHelp("HIDC_EVENTREST_HELP_BUTTON");
			}
		}
	}


  /**
   * The two labels created here are placeholders; getgroupBoxPanel replaces both with the
   * instances that are actually shown.
   */
  public DRestoreEventLog(Frame parent)
	{
	super(parent, "", true);

	this.setName("EventLog");

	this.setLayout(new BorderLayout());
	this.setModal(true);

	add("West", getimagePanel());

	machineText = new Label();
	machineLabel = new Label();

	addWindowListener(this);

	setResizable(false);
	}

/**
 * A title-bar close counts as cancel: it sets buttonID to CANCEL_ID and marks the inform as
 * already sent.
 */
public void windowClosing(WindowEvent e)
	{
	if (DDsmApplet.DEBUG_GUI)
		{
		DcgGlobalSoup.trObject.trPrint("at start of DRestoreEventLog.windowClosing()");
		}
	/* Stop listening for informs before the dialog closes. */
	myController.cgListenToInforms((short) 3610, null, myController);
	buttonID = CANCEL_ID;
	cancelInformed = true;

	super.windowClosing(e);	// in DDsmDialog

	if (DDsmApplet.DEBUG_GUI)
		{
		DcgGlobalSoup.trObject.trPrint("at end of DRestoreEventLog.windowClosing()");
		}
	}

	/**
	 * eventLogFlags is 0 on every entry, because initDialog clears it and any nonzero result
	 * disposes the dialog. So the first plain assignment is safe to combine with the ORs that
	 * follow. Example: with application and system checked, 0x8000000 | 0x2000000 gives 0xA000000.
	 */
	public void handleEventLogRestoreButton(){

		if (applicationCB.getState())
			eventLogFlags = 0x8000000;

		if (securityCB.getState())
			eventLogFlags |= 0x4000000;

		if (systemCB.getState())
			eventLogFlags |= 0x2000000;

		// With no log checked the dialog stays open after the alert, and buttonID keeps RESTORE_ID
		// until another button is pressed or the dialog is closed.
		if (eventLogFlags == 0)
		    {
				// A separate Frame serves as owner for the alert and is disposed once the alert
				// call returns.
				Frame alertOwner = new Frame();
				new DMessageAlertBox(alertOwner).msgAlertBoxString(
			    DDsmNLS.rb.getString("DSW_SelectKeyRequired"),
			    1,
			    DDsmNLS.rb.getString("DSI_GENERIC_TITLE") );
				alertOwner.dispose();
			    }
		else
			{
			dispose();
			}
	}

	/**
	 * All three logs start checked. The machine name is filled in only when a controller is
	 * attached.
	 */
	public void initDialog()
		{

		/* start with no event logs selected */
		eventLogFlags = 0;

		if (myController != null)
			{
			machineText.setText(DcgBaseController.agentInfo.win32ComputerName);
		}

		applicationCB.setState(true);
		securityCB.setState(true);
		systemCB.setState(true);
		}

	/**
	 * Builds a new panel on every call, unlike the lazy image getter, so it must be called only
	 * once per dialog. Rows: the title spans the full width, the right-aligned machine label sits
	 * beside the machine name that fills to the row end, and the group box takes the last row.
	 */
	private Panel getgroupBoxPanel()
		{
			GridBagConstraints	c = new GridBagConstraints();

		groupBoxPanel = new Panel();
		groupBoxPanel.setName("groupBoxPanel");
		groupBoxPanel.setLayout(new GridBagLayout());

		dialogTitleText = new Label();
		dialogTitleText.setFont(headerFont);

		// One constraints object is reused for every child, so settings not reset here, such as
		// fill, carry over to later children.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.weightx = 2.0;
		c.weighty = 0.0;
		c.insets = new Insets(3,3,3,0);

		((GridBagLayout)(groupBoxPanel.getLayout())).setConstraints(dialogTitleText, c);
		groupBoxPanel.add(dialogTitleText);

		machineLabel = new Label();

		machineLabel.setAlignment(Label.RIGHT);
		c.gridwidth = 1;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.EAST;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.insets = new Insets(0,0,0,2);

		((GridBagLayout)(groupBoxPanel.getLayout())).setConstraints(machineLabel, c);
		groupBoxPanel.add(machineLabel);

		machineText = new Label();
		machineText.setAlignment(Label.LEFT);
		c.gridwidth = GridBagConstraints.REMAINDER;
		// fill stays HORIZONTAL for the group box row as well.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 2.0;
		c.weighty = 1.0;
		c.insets = new Insets(0,0,0,0);

		((GridBagLayout)(groupBoxPanel.getLayout())).setConstraints(machineText, c);
		groupBoxPanel.add(machineText);


		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0.0;
		c.insets = new Insets(2,0,2,2);

		((GridBagLayout)(groupBoxPanel.getLayout())).setConstraints(geteventLogGroup(), c);
		// The geteventLogGroup call in the setConstraints line above assigns eventLogGroup;
		// without it this add would receive null.
		groupBoxPanel.add(eventLogGroup);

		c = null;
		return groupBoxPanel;
		}

	/**
	 * Must run after the panels exist. Only the title and restore button use the EVENTREST keys;
	 * the shared labels use the EVENTBACK keys.
	 */
	private void ciMakeWindowNLS()
		{
		this.setTitle(DDsmNLS.rb.getString("DSW_EVENTREST_TITLE"));
		dialogTitleText.setText(DDsmNLS.rb.getString("DSW_EVENTREST_TITLE"));
		machineLabel.setText(DDsmNLS.rb.getString("DSW_EVENTBACK_MACHINE"));
		eventLogGroup.setTitle(DDsmNLS.rb.getString("DSW_EVENTBACK_GROUPBOX"));
		applicationCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_APPLICATIONCHECK"));
		securityCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_SECURITYCHECK"));
		systemCB.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_SYSTEMCHECK"));

		restoreButton.setLabel(DDsmNLS.rb.getString("DSW_EVENTREST_RESTORE"));
		cancelButton.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_CANCEL"));
		helpButton.setLabel(DDsmNLS.rb.getString("DSW_EVENTBACK_HELP"));
		}

	/**
	 * Each checkbox has gridwidth REMAINDER, so the three are stacked one per row and stretched
	 * horizontally. The dialog itself listens for key events on them.
	 */
	private GroupBox geteventLogGroup()
		{

		GridBagConstraints	c = new GridBagConstraints();
		eventLogGroup = new GroupBox();
		eventLogGroup.setName("eventLogGroup");
		eventLogGroup.setLayout(new GridBagLayout());

		applicationCB = new Checkbox();
		applicationCB.addKeyListener(this);

		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.insets = new Insets(0,2,0,2);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.weighty = 0.0;

		((GridBagLayout)eventLogGroup.getLayout()).setConstraints(applicationCB, c);
		eventLogGroup.add(applicationCB);

		securityCB = new Checkbox();
		securityCB.addKeyListener(this);

		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,2,0,2);
		c.weightx = 1.0;

		((GridBagLayout)eventLogGroup.getLayout()).setConstraints(securityCB, c);
		eventLogGroup.add(securityCB);

		systemCB= new Checkbox();
		systemCB.addKeyListener(this);

		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,2,0,2);
		c.weightx = 1.0;

		((GridBagLayout)eventLogGroup.getLayout()).setConstraints(systemCB, c);
		eventLogGroup.add(systemCB);

		return eventLogGroup;
		}
	/**
	 * Built once and cached; the constructor calls it to fill the West region.
	 */
	private Panel getimagePanel() {
		if (imagePanel == null) {
			imagePanel = new Panel();
			imagePanel.setLayout(new BorderLayout());
			imagePanel.add("North", getImage());
		}
		return imagePanel;
	}
	/**
	 * Return the Image property value.
	 * @return the image label
	 */
	private DDsmImageLabel getImage() {
		// The image is loaded only on the first call and reused afterwards.
		if (ivjImage == null) {
			smallImg = DDsmImageLoader.getImage("eventlg.gif");
			ivjImage = new DDsmImageLabel(smallImg);
			repaint();
		};
		return ivjImage;
	}
	/**
	 * Creates the three buttons that ciMakeWindowNLS later labels and routes their clicks to
	 * actionPerformed. Restore is registered as the default button through DDsmDialog.
	 */
	private Panel getbuttonPanel()
		{
		restoreButton = new Button();
		cancelButton = new Button();
		helpButton = new Button();

		buttonPanel = new Panel();
		buttonPanel.setName("buttonPanel");
		buttonPanel.setLayout(new FlowLayout());

		buttonPanel.add(restoreButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);

		restoreButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);

		this.setDefaultButton(restoreButton);

		return buttonPanel;
		}
	}
