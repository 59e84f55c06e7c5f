package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Modal dialog asking for an encryption key and its verification.
 */
public class DEncryptDialog extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

	private JPanel ivjenckeyGroup = null;
	private JPanel ivjkeyPanel = null;
	private JPanel ivjimagePanel = null;
	private JPanel ivjcheckboxPanel = null;
	private DButtonPanel ivjbuttonPanel = null;
	private JPanel ivjfilenamePanel = null;

	private JButton ivjokButton = null;
	private JButton ivjcancelButton = null;
	private JButton ivjhelpButton = null;
	private JButton ivjskipButton = null;
	public int buttonID;
	private JLabel ivjenckeyLabel = null;
	private JLabel ivjnewkeyLabel = null;
	private JLabel ivjverifykeyLabel = null;
	private JLabel ivjfilenameLabel = null;
	private JLabel ivjfilenameField = null;
	private JPasswordField ivjnewkeyField = null;
	private JPasswordField ivjverifykeyField = null;
	private JCheckBox ivjapplyallCheckBox = null;
	public java.awt.Image smallImg;
	private JLabel ivjImage = null;

	public static final int SKIP_ID = 2;
	public static final int OK_ID = 1;
	public static final int CANCEL_ID = 0;
	private int maxKeyLength;
	private String newKey;
	private String verifyKey;
	private boolean bShowSkip = false;

	private DEncryptDialogRet retObj;
	private DMessageAlertBox msgObj;
	boolean rc = false;	

	private Container contentPane = getContentPane();
	private GridBagLayout gridbag = new GridBagLayout();
/**
 * DEncryptDialog constructor comment.
 * @param parent java.awt.Frame
 */
public DEncryptDialog(JFrame parent, String title) {
	super(parent, title);
}
/**
 * DEncryptDialog constructor comment.
 * @param parent java.awt.Frame
 * @param modal boolean
 */
public DEncryptDialog(JFrame parent, String title, boolean modal) {
	super(parent, title, modal);
}
/**
 * DEncryptDialog constructor comment.
 */
public DEncryptDialog(JFrame parent, boolean isSkipShown) {
	super(parent, "", true);

	contentPane.setLayout(new BorderLayout());
	setModal(true);
	// Set before the panels are built below, because getbuttonPanel and getCheckboxPanel read it
	// to hide the skip button and the apply-all checkbox.
	bShowSkip = isSkipShown;
	

	// A NullPointerException while building is swallowed, so the dialog can still open with some
	// panels missing.
	try {
		contentPane.add("West", getimagePanel());
		contentPane.add("Center", getkeyPanel());
		contentPane.add("South", getbuttonPanel());
	} catch (java.lang.NullPointerException e) {}

	addWindowListener(this);

	setResizable(false);

	// Created once per dialog, so repeated DoEncryptDialog calls return the same object and a
	// newKey from an earlier OK stays in it after a later skip or cancel.
	retObj = new DEncryptDialogRet();

}

/**
 * process button events for Encryption Dialog
 */
public void actionPerformed(ActionEvent event) {
	if (event.getSource() instanceof JButton) {
		JButton b = (JButton) event.getSource();

		// buttonID starts at 0, which equals CANCEL_ID, so the dialog reports cancel unless a
		// button sets it otherwise.
		if (b == ivjokButton) {

			//get and validate password strings
			try {
				// Both fields are checked against the same range, from 1 to the maxKeyLength set
				// in DoEncryptDialog; any exception returns with the dialog still open and
				// buttonID unchanged.
				newKey = DGuiUtil.getAndValidateEncryptTF(ivjnewkeyField, 
								1, maxKeyLength, bShowSkip);
				verifyKey = DGuiUtil.getAndValidateEncryptTF(ivjverifykeyField, 
								1, maxKeyLength, bShowSkip);
			} catch (Exception e)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Caught exception"+e.getMessage());
				}
				return;
			}

			// On a mismatch the dialog is not disposed; it shows the alert, puts focus back on the
			// first field and stays open for another try.
			if (!newKey.equals(verifyKey))
			{
				msgObj = new DMessageAlertBox(new JFrame());
				rc = msgObj.msgAlertBoxString(
						DFcgNLS.nlmessage(DSI_ENCRYPTION_NOTMATCH),
						1, 
						DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
				ivjnewkeyField.requestFocus();
				show();
				return;
			}

			// buttonID must be set before dispose, because DoEncryptDialog reads it once the modal
			// show() returns.
			buttonID = OK_ID;
			dispose();
		} else if (b == ivjcancelButton) {
			buttonID = CANCEL_ID;
			dispose();
		} else if (b == ivjskipButton) {
			buttonID = SKIP_ID;
			dispose();
		} else if (b == ivjhelpButton) { 
			//help button
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
			{
				DFcgTrace.trPrintf("Help button pressed");
			}
			// Help leaves the dialog open, so buttonID is not touched here.
			DFcgHelp.displayHelp("HIDC_ENCRYPTION_KEY_EDIT", this);
			// Don't dispose window for this button
		}
	}
}
/**                                                           
 * Set text for strings, Title and labels.                    
 *
 * @exception NullPointerException
 */
public void ciMakeWindowNLS ()  throws java.lang.NullPointerException
{
	// Every component here is built only by the (JFrame, boolean) constructor; with the other
	// constructors these fields are null and this throws.
	ivjenckeyLabel.setFont(getDefaultHeaderFont());
	DFciGuiUtil.ciSetDialogTitle(this,DFcgNLS.nlmessage(DSI_ENCRYPT_STATIC_TITLE));
	DFciGuiUtil.ciSetStaticText(ivjenckeyLabel,DFcgNLS.nlmessage(DSI_ENCRYPT_STATIC_TITLE));
	DFciGuiUtil.ciSetStaticText(ivjfilenameLabel,DFcgNLS.nlmessage(DSI_ENCRYPTION_FILENAME));
	DFciGuiUtil.ciSetStaticText(ivjnewkeyLabel,DFcgNLS.nlmessage(DSI_ENCRYPTION_KEY));
	DFciGuiUtil.ciSetStaticText(ivjverifykeyLabel,DFcgNLS.nlmessage(DSI_ENCRYPTION_VERIFY_KEY));
	DFciGuiUtil.ciSetCheckboxText(ivjapplyallCheckBox,DFcgNLS.nlmessage(DSI_ENCRYPTION_APPLY_ALL));
    
	DFciGuiUtil.ciSetButtonText(ivjskipButton,DFcgNLS.nlmessage(DSI_ENCRYPTION_SKIP));
	DFciGuiUtil.ciSetButtonText(ivjokButton,DFcgNLS.nlmessage(DSI_GENERIC_OK));
	DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));
	DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
   
}
/**      
 * Set the displayed file name.                    
 *
 * @exception NullPointerException
 */
public void ciSetTextFields (String fileName)  throws java.lang.NullPointerException
{
	//Allow for null fileName strings and leave them blank
	if (fileName == null)
		fileName = new String();

	// A null name has already been turned into an empty string, so the label is cleared rather
	// than left with its old text.
	ivjfilenameField.setText(fileName);
	ivjfilenameField.invalidate();
}
/**
 * Shows the dialog and fills in the return object based on the pressed button.
 * @return COM.ibm.storage.adsm.shared.clientgui.DEncryptDialogRet
 */
public DEncryptDialogRet DoEncryptDialog(short maxKeyLength,
										String displayFileName) {
	// Stored before show() so the OK handler checks keys against this length.
	this.maxKeyLength = maxKeyLength;

	try {	
		ciMakeWindowNLS();
		ciSetTextFields(displayFileName);
	} 
	catch (java.lang.NullPointerException e){
		// No trace if this fails
	}

	try {
		ivjnewkeyField.setColumns(15);
		ivjnewkeyField.setEchoChar('*');
		ivjverifykeyField.setColumns(15);
		ivjverifykeyField.setEchoChar('*');
		ivjnewkeyField.requestFocus();
	} catch (NullPointerException e) {
		
	}

	/* Adjust the size of the form */
	pack();
	// Blocks until one of the OK, cancel or skip handlers calls dispose, so buttonID is final from
	// here on.
	buttonID = CANCEL_ID;
	show(); //modal, returns after window is closed

	//Fill in return code structure, as necessary,
	//based on what button was pressed

	try {
		// Only OK copies the key; skip and cancel set only retCode.
		if (buttonID == OK_ID)
		{
			retObj.newKey = newKey;
			retObj.retCode = 140;
		}
		else if (buttonID == SKIP_ID)
		{
			// The checkbox is visible only when skip is shown, so 962 can only be chosen together
			// with skip.
			if (DFciGuiUtil.ciGetCheckboxValue(ivjapplyallCheckBox))
			{
				retObj.retCode = 962;
			}
			else
			{
				retObj.retCode = 159;
			}
		}
		else if (buttonID == CANCEL_ID)
		{
			retObj.retCode = 101;
		}
	} catch (java.lang.NullPointerException e) {
		//No trace if this fails
	}

	return retObj;
}

//Buttons for encryption password dialog
private JPanel getbuttonPanel() 
{
	// New button instances are stored in the fields because actionPerformed tells buttons apart by
	// identity.
	ivjskipButton = new JButton();
	ivjokButton = new JButton();
	ivjcancelButton = new JButton();
	ivjhelpButton = new JButton();

	ivjskipButton.setFont(defaultDialogFont);
	ivjokButton.setFont(defaultDialogFont);
	ivjcancelButton.setFont(defaultDialogFont);
	ivjhelpButton.setFont(defaultDialogFont);

	//create the buttons
	ivjbuttonPanel = new DButtonPanel();

	//make a list of buttons for the button panel
	Vector buttons_vec = new Vector();
	buttons_vec.add(ivjokButton);
	buttons_vec.add(ivjcancelButton);
	buttons_vec.add(ivjhelpButton);
	buttons_vec.add(ivjskipButton);

	//now add the buttons and draw the button panel
	ivjbuttonPanel.addButtons(buttons_vec);

	//if skip is not present, hide it
	if (!bShowSkip) {
		// Skip is hidden rather than left out, so ciMakeWindowNLS can still set its text without a
		// null field.
		ivjskipButton.setVisible(false);
	}
	ivjskipButton.addActionListener(this);
	ivjokButton.addActionListener(this);
	ivjcancelButton.addActionListener(this);
	ivjhelpButton.addActionListener(this);
	
	return ivjbuttonPanel.getPanel();	
}	
//Checkbox and Panel for Encryption password dialog
private JPanel getCheckboxPanel()                 
{
	GridBagConstraints constraints = new GridBagConstraints();

	ivjcheckboxPanel = new javax.swing.JPanel();
	ivjcheckboxPanel.setName("checkboxPanel");
    // All panels share the one GridBagLayout; this works because setConstraints stores a copy per
    // component, so the constraints object can be changed after each call.
    ivjcheckboxPanel.setLayout(gridbag);

	ivjapplyallCheckBox = new javax.swing.JCheckBox();
	ivjapplyallCheckBox.setFont(defaultDialogFont);
	ivjapplyallCheckBox.addKeyListener(this);

	constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.gridheight = 1;
    constraints.anchor = GridBagConstraints.WEST;
	constraints.weightx = 2.0;
	constraints.weighty = 0;
	constraints.insets = new Insets(0,0,0,0);
    gridbag.setConstraints(ivjapplyallCheckBox,constraints);
	ivjcheckboxPanel.add(ivjapplyallCheckBox);
	if (!bShowSkip)
	{
		// Hidden rather than left uncreated, so ciMakeWindowNLS and DoEncryptDialog never see a
		// null checkbox.
		ivjapplyallCheckBox.setVisible(false);
	}

	return ivjcheckboxPanel;
}

//Group holding new and verify key text and entry fields for Encryption Dialog
private JPanel getEncKeyGroup()                 
{
	GridBagConstraints constraints = new GridBagConstraints();

	ivjenckeyGroup = new javax.swing.JPanel();
	ivjenckeyGroup.setName("enckeyGroup");
    ivjenckeyGroup.setLayout(gridbag);

	ivjnewkeyLabel = new javax.swing.JLabel();
	ivjverifykeyLabel = new javax.swing.JLabel();
	ivjnewkeyLabel.setFont(defaultDialogFont);
	ivjverifykeyLabel.setFont(defaultDialogFont);
	ivjnewkeyField = new javax.swing.JPasswordField("");
	ivjverifykeyField = new javax.swing.JPasswordField("");
	ivjnewkeyField.setFont(defaultDialogFont);
	ivjverifykeyField.setFont(defaultDialogFont);

	//Far left side is Label, far right side is field
	//Add components to the group and set the constraints

	//Field Labels
	constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
	constraints.insets = new Insets(5,5,0,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
	constraints.fill = GridBagConstraints.NONE;
	gridbag.setConstraints(ivjnewkeyLabel, constraints);
	ivjenckeyGroup.add(ivjnewkeyLabel);

	//Field Text Entry
	constraints.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the row, so each label and its field form one line of the grid.
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.insets = new Insets(5,0,0,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 1;
    gridbag.setConstraints(ivjnewkeyField, constraints);
	ivjenckeyGroup.add(ivjnewkeyField);

	constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;	//Continue row
	constraints.insets = new Insets(5,5,10,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 0.0;
    gridbag.setConstraints(ivjverifykeyLabel, constraints);
	ivjenckeyGroup.add(ivjverifykeyLabel);

	constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; 
    constraints.gridheight = 1;
	constraints.insets = new Insets(5,0,10,5); //TOP, LEFT, BOTTOM, RIGHT
	constraints.weightx = 1;
	gridbag.setConstraints(ivjverifykeyField, constraints);
	ivjenckeyGroup.add(ivjverifykeyField);

	return ivjenckeyGroup;
}

//Filename text and entry field for Encryption Dialog
private JPanel getFilenamePanel()                 
{
	GridBagConstraints constraints = new GridBagConstraints();

	ivjfilenamePanel = new javax.swing.JPanel();
	ivjfilenamePanel.setName("filenamePanel");
    ivjfilenamePanel.setLayout(gridbag);

	ivjfilenameLabel = new javax.swing.JLabel();
	ivjfilenameField = new javax.swing.JLabel();
	ivjfilenameLabel.setFont(defaultDialogFont);
	ivjfilenameField.setFont(defaultDialogFont);

	//Far left side is Label, far right side is field
	//Add components to the group and set the constraints

	//Field Labels
	constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1; //continue row
    constraints.gridheight = 1;
	constraints.insets = new Insets(5,5,0,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
	constraints.fill = GridBagConstraints.NONE;
	gridbag.setConstraints(ivjfilenameLabel, constraints);
	ivjfilenamePanel.add(ivjfilenameLabel);

	//Field Text Entry
	constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
	// HORIZONTAL fill lets a long file name use the full row width; the label uses NONE from
	// above.
	constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(5,0,0,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 1;
	ivjfilenameField.setForeground(java.awt.Color.black);
    gridbag.setConstraints(ivjfilenameField, constraints);
	ivjfilenamePanel.add(ivjfilenameField);

	return ivjfilenamePanel;
}
// Main Image box for Encryption dialog
private javax.swing.JLabel getImage() throws java.lang.NullPointerException
{
	// Built only once; later calls return the same label.
	if (ivjImage == null) {
		smallImg =  DDsmImageLoader.getImage("password.gif");

   		ivjImage = new javax.swing.JLabel( new javax.swing.ImageIcon (smallImg));
   		this.repaint();
	}
	
	return ivjImage;
}
// Panel to hold Main Image box (left side of Encryption dialog)
private javax.swing.JPanel getimagePanel() throws java.lang.NullPointerException
{
	if (ivjimagePanel == null) {
		ivjimagePanel = new javax.swing.JPanel();
   
		ivjimagePanel.setLayout(new java.awt.BorderLayout());

   		ivjimagePanel.add("North", getImage());
	}
	
	return ivjimagePanel;
}	
//Main panel for Encryption password dialog
private JPanel getkeyPanel()                 
{
	GridBagConstraints constraints = new GridBagConstraints();

	ivjkeyPanel = new javax.swing.JPanel();
    ivjkeyPanel.setLayout(gridbag);
	ivjenckeyLabel = new javax.swing.JLabel();


	// Panel to hold Main Text Header
	constraints.anchor = GridBagConstraints.SOUTH;
    constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.gridheight = 1;
	constraints.insets = new Insets(3,5,3,5); //TOP, LEFT, BOTTOM, RIGHT
    constraints.weightx = 2.0;
    constraints.weighty = 0.0;
	gridbag.setConstraints(ivjenckeyLabel, constraints);
	ivjkeyPanel.add(ivjenckeyLabel);

	//Add filename panel
	constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.gridheight = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;	//fill row
	constraints.weightx = 2.0;
    constraints.weighty = 0.0;
	constraints.insets = new Insets(0,0,0,2); //TOP, LEFT, BOTTOM, RIGHT
	// getFilenamePanel() is called here for its side effect of assigning ivjfilenamePanel, which
	// the next line adds, so the two lines must stay in this order.
	gridbag.setConstraints(getFilenamePanel(), constraints);
	ivjkeyPanel.add(ivjfilenamePanel);

	//add group holding password text fields
	JPanel encKeyGroup = getEncKeyGroup();
	// This call replaces the constraints left over from the filename panel step before the key
	// group is placed.
	DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
			GridBagConstraints.WEST, new Insets(5,0,5,5)); //TOP, LEFT, BOTTOM, RIGHT
	gridbag.setConstraints(encKeyGroup, constraints);
	ivjkeyPanel.add(encKeyGroup);

	//add checkbox panel
	constraints.gridwidth = GridBagConstraints.REMAINDER; //end row
    constraints.gridheight = 1;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.fill = GridBagConstraints.HORIZONTAL;	//fill row
	constraints.weightx = 2.0;
    constraints.weighty = 0.0;
	constraints.insets = new Insets(0,0,0,2); //TOP, LEFT, BOTTOM, RIGHT
	// As with the filename panel, getCheckboxPanel() must run before ivjcheckboxPanel is added.
	gridbag.setConstraints(getCheckboxPanel(), constraints);
	ivjkeyPanel.add(ivjcheckboxPanel);

	return ivjkeyPanel;
}
}
