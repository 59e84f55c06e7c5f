package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaOptions;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Allows the user to modify the backup options.
 *
 * @see     DcgBaseController
 */

public class DBackupOptionsDialog extends DDialog
	implements ItemListener, ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

	protected DcgBaseController myController;

	private JPanel groupBoxPanel = null;
	private JPanel ivjImagePanel = null;
	private JPanel buttonsPanel = null;
	private JButton OKButton = null;
	private JButton CancelButton = null;
	private JButton HelpButton = null;

	// ID of button pressed
	public int buttonID;

	private JLabel modifyLabel = null;
	private JCheckBox CompressFilesCheckBox = null;
	private JCheckBox CompressFilesAlwaysCheckBox = null;
	private JCheckBox MemoryEfficientIncrCheckBox = null;
	private JCheckBox securityCheckBox = null;
	private JCheckBox backupImageTOCCheckBox = null;
	private java.awt.Image smallImg;
	private JLabel ivjImage1 = null;
	private Container contentPane = getContentPane();

	/**
	 * buttonID starts at 0, which equals CANCEL_ID, so it reads as Cancel unless the OK button set
	 * it.
	 */
	public static final int OK_ID = 1;
	public static final int CANCEL_ID = 0;

	// this will be set by the controller, and all the data send back
	// from ciGetOptions() goes to here.

	private DcgBaOptions optDataObj;

	/**
	 * Only this constructor creates the components, lays them out and sets their texts. The other
	 * constructors leave every component field null.
	 */
	public DBackupOptionsDialog(JFrame owner)
	{
		super(owner, "", true);

		setName("DBckOptWindow");
		this.setModal(true);
		// The components must exist before createLayout places them and before ciMakeWindowNLS
		// labels them.
		createObjects();
		createLayout();
		this.addWindowListener(this);
		this.setResizable(false);
		ciMakeWindowNLS();
	}

	public DBackupOptionsDialog(JFrame owner, String title)
	{
		super(owner, title);
	}

	public DBackupOptionsDialog(JFrame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	public DBackupOptionsDialog(JFrame owner, boolean modal)
	{
		super(owner, modal);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof JButton)
		{
			JButton originator = (JButton) e.getSource();
			if (originator == OKButton)
			{
				// This writes the check box states into the object given to ciSetOptions, so the
				// caller's object is changed in place. Cancel skips this step and leaves that
				// object as it was.
				optDataObj = ciGetOptions();
				buttonID = OK_ID;
				this.dispose();
			} else
			if (originator == CancelButton)
			{
				buttonID = CANCEL_ID;
				this.dispose();
			} else
			if (originator == HelpButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Help button pressed");
				DFcgHelp.displayHelp("HIDC_BACKUPOPTIONS_HELPPB");
			}// end else
		} // end if
	} // end actionPerformed()

	/**
	 * Display the Backup Options Dialog box, until user presses OK or Cancel.
	 *
	 * @param commOptData	data this dlg box uses
	 * @return short 			0 on OK, 101 on Cancel
	 */
	public static short ciDoBackupOptions(DcgBaOptions commOptData, JFrame frame) {
		DBackupOptionsDialog curObj;
		// Any buttonID other than OK_ID or CANCEL_ID also returns 101.
		int kc = 101;

		curObj = new DBackupOptionsDialog(frame);
		// This must come before show(), because it sets the object that OK writes back into.
		curObj.ciSetOptions(commOptData);
		// The dialog is modal, so show() below blocks until a button disposes it.
		curObj.pack();
		// show the dialog and wait for user to hit either OK or cancel
		curObj.show();

		if (curObj.buttonID == curObj.OK_ID)
			kc = 0;
		else if (curObj.buttonID == curObj.CANCEL_ID)
			kc = 101;

		return (short) kc;
	} // end ciDoBackupOptions


	/**
	 *  Copy the check box states into the options object
	 *  controlled by the dialog box and return it.
	 *
	 */
	public DcgBaOptions ciGetOptions()
	{
		// If ciSetOptions was never called, optDataObj is null. The first assignment then throws,
		// the exception is caught, and null is returned.
		try {
			 // let's update the optDataObj before sending it back
			 optDataObj.enableCompression 		= DFciGuiUtil.ciGetCheckboxValue(CompressFilesCheckBox);
			 optDataObj.memEfficientIncremental = DFciGuiUtil.ciGetCheckboxValue(MemoryEfficientIncrCheckBox);
			 optDataObj.alwaysCompress  		= DFciGuiUtil.ciGetCheckboxValue(CompressFilesAlwaysCheckBox);
			 // This box is always hidden and is set from the options, so the value passed in is
			 // what gets stored.
			 optDataObj.backupImageTOC          = DFciGuiUtil.ciGetCheckboxValue(backupImageTOCCheckBox);

			 // The one security box drives both skip flags, inverted: checked clears both,
			 // unchecked sets both. Outside WinNT the box is hidden and ciSetOptions never sets
			 // it, yet its state still decides both flags.
			 if( DFciGuiUtil.ciGetCheckboxValue(securityCheckBox) )
			 {
				 optDataObj.skipNTPermissions = false;
				 optDataObj.skipNTSecurityCRC = false;
			 }
			 else
			 {
				 optDataObj.skipNTPermissions = true;
				 optDataObj.skipNTSecurityCRC = true;
			 }

		}
		catch (NullPointerException e) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("DBackupOptionsDialog::ciGetOptions(): caught NullPointerException");
		} // end catch

		 return optDataObj;

	} // end ciGetOptions()

	public void ciMakeWindowNLS() {
		// If any line fails, the rest will be missed;
		// the exception is caught and ignored.

		try {
			DFciGuiUtil.ciSetDialogTitle(this,       DFcgNLS.nlmessage(DSI_BACKOPT_TITEL));
			DFciGuiUtil.ciSetCheckboxText(CompressFilesCheckBox,	DFcgNLS.nlmessage(DSI_BACKOPT_COMPRESS));
			DFciGuiUtil.ciSetCheckboxText(CompressFilesAlwaysCheckBox,    DFcgNLS.nlmessage(DSI_BACKOPT_COMPRESS_GROW));
			DFciGuiUtil.ciSetCheckboxText(MemoryEfficientIncrCheckBox,    DFcgNLS.nlmessage(DSI_BACKOPT_EFFICIENT));
			DFciGuiUtil.ciSetCheckboxText(securityCheckBox,    DFcgNLS.nlmessage(DSJ_BACKOPTIONS_NTSECURITY_CHECK));
			DFciGuiUtil.ciSetCheckboxText(backupImageTOCCheckBox,    DFcgNLS.nlmessage(DSI_BACKUP_IMAGE_TOC));
			DFciGuiUtil.ciSetStaticText(modifyLabel,    DFcgNLS.nlmessage(DSI_BACKOPT_HEADER));

			DFciGuiUtil.ciSetButtonText(OKButton,    DFcgNLS.nlmessage(DSI_BACKOPT_OK));
			DFciGuiUtil.ciSetButtonText(CancelButton,    DFcgNLS.nlmessage(DSI_BACKOPT_CANCEL));
			DFciGuiUtil.ciSetButtonText(HelpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
		}
		catch (NullPointerException e) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("DBackupOptionsDialog::ciMakeWindowNLS(): caught NullPointerException");
		} // end catch
	} // end ciMakeWindowNLS()

	/**
	 * This method is used by the DcgBaseController to set the data in this dialog.
	 */
	public void ciSetOptions(DcgBaOptions commOptData0) {
		// first, this dialog will alias the passed DcgBaOptions object.
		optDataObj = commOptData0;

		// Any NullPointerException below, such as from a missing agent platform name, skips every
		// later step, including the forced-option locks.
		try {
			// now copy the data from BaseController,
			// which is actually 'box for box' with the dialog
			DFciGuiUtil.ciSetCheckboxValue(CompressFilesCheckBox,
								optDataObj.enableCompression);
			
			// if compression is OFF, then compress always should be disabled.
			// else, it's enable depends on the current enableCompression's value.
			
			if (optDataObj.enableCompression)
			{
				// This is set explicitly, since itemStateChanged runs only when the compress box
				// actually changes state.
				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true);	
			}
			else
				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);
			
						
			// Agents that don't support the 'skipNTPermissions' option(s)
			//   (i.e. anything but Windows NT) will not have the
			//   NT security checkbox visible!
			   
			if( (DcgSharedBaseController.agentInfo.agentPlatformName).equals("WinNT") )
			{
			    // The box shows the inverse of skipNTPermissions. skipNTSecurityCRC is not read
			    // when showing it.
			    if (optDataObj.skipNTPermissions)
			    	DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, false);
			    else
			    	DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, true);
			}
			else
			    securityCheckBox.setVisible(false);

			// Backup Image TOC checkbox is always hidden
			backupImageTOCCheckBox.setVisible(false);
			DFciGuiUtil.ciSetCheckboxValue(backupImageTOCCheckBox, optDataObj.backupImageTOC);

			DFciGuiUtil.ciSetCheckboxValue(MemoryEfficientIncrCheckBox,
					 optDataObj.memEfficientIncremental);
			DFciGuiUtil.ciSetCheckboxValue(CompressFilesAlwaysCheckBox,
					 optDataObj.alwaysCompress);

			// if the compression is forced, user can not change it.
			// The strategy is to disable the target so user can't interact with it.
			if( optDataObj.compressionForced == true )
				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesCheckBox,false);

			// This runs after the enableCompression step, so a forced value stays disabled even
			// when compression is on.
			if( optDataObj.compressAlwaysForced == true )
				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox,false);

			if( optDataObj.incrSpeedForced == true )
				DFciGuiUtil.ciDisEnableCheckbox(MemoryEfficientIncrCheckBox,false);

			// If any of the following is true, disable the NT Security box.
			if( (optDataObj.skipNTPermsForced == true) || (optDataObj.skipNTSecForced == true) )
				DFciGuiUtil.ciDisEnableCheckbox(securityCheckBox,false);

		} catch (NullPointerException e) {

			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("DBackupOptionsDialog::ciSetOptions(): caught NullPointerException");
		} // end catch

	} // end ciSetOptions()

	private void createLayout() {
		ivjImagePanel = new JPanel();
		GridBagLayout gbLayout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();

		contentPane.setLayout( new BorderLayout());

		groupBoxPanel.setLayout(gbLayout);
		ivjImagePanel.setLayout(new BorderLayout());
		ivjImagePanel.add("North", ivjImage1);

		// add the image panel to west part of whole content panel
		contentPane.add("West", ivjImagePanel);

		/////////////////////////////////////////////////////////////////////
		// add the components to the group box
		/////////////////////////////////////////////////////////////////////

		// add the header line
		modifyLabel.setFont(DDialog.defaultHeaderFont);
		constraints.anchor = GridBagConstraints.CENTER;
		// REMAINDER ends the row, so the header has the first row to itself.
		constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
		constraints.gridheight = 1;
		constraints.insets = new Insets(3, 5, 5, 5);
		constraints.weightx = 2.0;
		constraints.weighty = 0.0;
		gbLayout.setConstraints(modifyLabel, constraints);
		groupBoxPanel.add(modifyLabel);

		// add the backup options
		DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, new Insets(0,5,0,5));

		CompressFilesCheckBox.setFont(DDialog.defaultDialogFont);
		// setConstraints copies the constraints, so later changes to the shared object do not move
		// components already placed.
		gbLayout.setConstraints(CompressFilesCheckBox, constraints);
		groupBoxPanel.add(CompressFilesCheckBox);
		CompressFilesAlwaysCheckBox.setFont(DDialog.defaultDialogFont);
		// A left inset of 23 instead of 5 indents the always box under the compress box it depends
		// on. The next change restores 5 for the rest.
		constraints.insets   = new Insets(0,23,0,5);
		gbLayout.setConstraints(CompressFilesAlwaysCheckBox, constraints);
		groupBoxPanel.add(CompressFilesAlwaysCheckBox);
		MemoryEfficientIncrCheckBox.setFont(DDialog.defaultDialogFont);
		constraints.insets   = new Insets(0,5,0,5);
		gbLayout.setConstraints(MemoryEfficientIncrCheckBox, constraints);
		groupBoxPanel.add(MemoryEfficientIncrCheckBox);
		securityCheckBox.setFont(DDialog.defaultDialogFont);
		gbLayout.setConstraints(securityCheckBox, constraints);
		groupBoxPanel.add(securityCheckBox);
		backupImageTOCCheckBox.setFont(DDialog.defaultDialogFont);
		gbLayout.setConstraints(backupImageTOCCheckBox, constraints);
		groupBoxPanel.add(backupImageTOCCheckBox);

		// add the groupBoxPanel to the center
		contentPane.add("Center", groupBoxPanel);

		/**
		 *  add button panel to bottom
		 */
		OKButton.setFont(DDialog.defaultDialogFont);
		CancelButton.setFont(DDialog.defaultDialogFont);
		HelpButton.setFont(DDialog.defaultDialogFont);

		buttonsPanel.setLayout(new FlowLayout());
		buttonsPanel.add(OKButton);
		buttonsPanel.add(CancelButton);
		buttonsPanel.add(HelpButton);

		contentPane.add("South", buttonsPanel);

		/**
		 *  Add the listeners on this dialog
		 *
		 *  itemListener and key listener are for the check boxes.
		 */

		OKButton.addActionListener(this);
		CancelButton.addActionListener(this);
		HelpButton.addActionListener(this);

		// Only check boxes are registered as item sources, which the cast in itemStateChanged
		// relies on.
		CompressFilesCheckBox.addItemListener(this);
		CompressFilesAlwaysCheckBox.addItemListener(this);
		MemoryEfficientIncrCheckBox.addItemListener(this);
		securityCheckBox.addItemListener(this);

		CompressFilesCheckBox.addKeyListener(this);
		CompressFilesAlwaysCheckBox.addKeyListener(this);
		MemoryEfficientIncrCheckBox.addKeyListener(this);
		securityCheckBox.addKeyListener(this);

	}

	private void createObjects() {

		smallImg = DDsmImageLoader.getImage("option32.gif");
		// A missing image leaves a "?" label, so createLayout still has a component to place.
		if (smallImg != null)
		    ivjImage1 = new JLabel(new ImageIcon(smallImg));
		else
			ivjImage1 = new JLabel("?");

		// initialize the group box panel
		modifyLabel                = new JLabel();
		groupBoxPanel              = new JPanel();

		// add the new buttons
		buttonsPanel				= new JPanel();

		// add the new check boxes
		CompressFilesCheckBox       		= new JCheckBox();
		CompressFilesAlwaysCheckBox     	= new JCheckBox();
		MemoryEfficientIncrCheckBox 		= new JCheckBox();
		securityCheckBox = new JCheckBox();
		backupImageTOCCheckBox 		= new JCheckBox();

		OKButton = new JButton();
		CancelButton = new JButton();
		HelpButton  = new JButton();

		// Enter presses OK, which stores the check box states.
		this.getRootPane().setDefaultButton(OKButton);
	}

	/**
	 * Handle the event on the check boxes.
	 *
	 */
	public void itemStateChanged(ItemEvent ie)
	{

		// get the JComponent that caused this event
		JCheckBox target = (JCheckBox) ie.getSource();

		// Disabling the always box keeps its checked state as it was, and ciGetOptions still reads
		// that state into alwaysCompress.
		if (target == CompressFilesCheckBox)
		{
			// compress always is only enabled while compression is checked and it is not forced

			if (DFciGuiUtil.ciGetCheckboxValue(target)
				&& (optDataObj == null || !optDataObj.compressAlwaysForced))
			{			
				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true); // enable it
			}
			else{			

				DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false); // disable it
			}
		}
		else
			// securityCheckBox, MemoryEfficientIncrCheckBox and compressFilesAlwaysCheckBox do nothing.
			return;

	} // end itemStateChanged()

} // end DBackupOptionsDialog()
