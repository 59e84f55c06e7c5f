package COM.ibm.storage.adsm.cadmin.clientgui;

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
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Access Node Dialog Box
 */

public class DSetUser extends DDialog implements ActionListener, RCConst, dstypes, DFcgNLSMsgs
{

  /**
   * Button IDs stored in buttonID. An unset buttonID is 0, which equals CANCEL_ID, so a dialog
   * closed without a button press is reported as a cancel.
   */
  public static final int SET_ID = 2;
  public static final int DEFAULT_ID = 1;
  public static final int CANCEL_ID = 0;

  /**
   * Upper length bound for both the node and user fields. It is assigned by ciDoSetUser after
   * construction and read only when Set is pressed.
   */
  private int nodeNameMax;

  // Label for the Access Node TextField
  private JLabel nodeLabel;
  private JLabel userLabel;
  
  // Static Text Field for showing the default local hostname
  private JLabel defaultNodeLabel;
  /**
   * Shows the hostname passed to ciDoSetUser as halHostname.
   */
  private JLabel defaultNodeField;
  // TextField for the node to access
  public JTextField nodeEditField;
  public JTextField userEditField;

  private JButton setButton;
  private JButton defaultButton;
  private JButton cancelButton;
  private JButton helpButton;

  public int buttonID; // Which button was pressed?

  private JPanel setUserPanel;
  private JPanel buttonsPanel;
  
  public Image cornerImage; // used in parent for decorating upper-left of window

  private DSetUserRet retObj;

  private JLabel ivjImage1 = null;
  
  private JPanel ivjImagePanel = null;
  
  public Image setUserImg;

  /**
   * Static and shared by every instance. ciDoSetUser must assign it before constructing the
   * dialog, because the constructor (via ciMakeWindowNLS) and actionPerformed both branch on it.
   */
  private static boolean isUnixAgent = false;

  //====================================================================
  // Methods
  //====================================================================

  /**
   * Constructor
   * @param showUser boolean which specifies whether to show the user name
   *                         field. This is for Unix platform use only.
   * @param enableUserField specifies if the user name field should be enabled
   */

  public DSetUser(JFrame aParentFrame, boolean showUser, boolean enableUserField)
  {
    super(aParentFrame, "", true);
    setName("DSetUser");
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
	    DFcgTrace.trPrintf("In DSetUse:constructor()");
	  
    Container cp = getContentPane();

    setUserPanel = new JPanel();

    // instantiate all the components
    defaultNodeLabel = new JLabel();
    defaultNodeField = new JLabel();
    nodeLabel = new JLabel();
    nodeEditField = new JTextField("");
    // The user label and field exist only when showUser is true; otherwise they stay null. Every
    // later use is guarded by showUser or isUnixAgent, which ciDoSetUser keeps equal.
    if (showUser)
    {
    	userLabel = new JLabel();
    	userEditField = new JTextField("");
    	if (enableUserField)
    	{
    		userEditField.setEnabled(true);
    	}
    	else
    	{
    		userEditField.setEnabled(false);
        	// A disabled field is prefilled with "root". ciDoSetUser replaces this when it is
        	// given a non-empty default user name.
        	userEditField.setText("root");
    	}
    	userLabel.setFont(defaultDialogFont);
    	userEditField.setFont(defaultDialogFont);
    }
    buttonsPanel = new JPanel();
    setButton = new JButton();
    defaultButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();

    // set the default fonts for all these
    defaultNodeLabel.setFont(defaultDialogFont);
    defaultNodeField.setFont(defaultDialogFont);
    nodeLabel.setFont(defaultDialogFont);
    nodeEditField.setFont(defaultDialogFont);
    setButton.setFont(defaultDialogFont);
    defaultButton.setFont(defaultDialogFont);
    cancelButton.setFont(defaultDialogFont);
    helpButton.setFont(defaultDialogFont);

    // Must run after the labels and buttons are created, since it sets their text.
    ciMakeWindowNLS();

    setDefaultButton(setButton);

    // This notices that the user hit <Enter> in the node text field
    nodeEditField.addKeyListener(this);

    // Put the image in
    setUserImg = DDsmImageLoader.getImage("password.gif");
    ivjImage1 = new JLabel(new ImageIcon(setUserImg));
    ivjImagePanel = new JPanel();

    // set up the BorderLayout for the JDialog
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    cp.setLayout(new BorderLayout());
    setUserPanel.setLayout(gridbag);
    ivjImagePanel.setLayout(new BorderLayout());
    ivjImagePanel.add(BorderLayout.NORTH, ivjImage1);
    
    // The image sits in its own panel on the west side. Anchoring it NORTH keeps it at the top
    // instead of stretching to the form's height.
    cp.add(BorderLayout.WEST, ivjImagePanel);


    // Set up the Panel: one label/field pair per row
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    constraints.insets = new Insets(10, 10, 6, 0);
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    addFormComponent(gridbag, defaultNodeLabel, constraints, setUserPanel);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(10, 5, 6, 10);
    constraints.weightx = 1.0;
    addFormComponent(gridbag, defaultNodeField, constraints, setUserPanel);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridwidth = 1;
    // The last row gets a bottom inset of 10. The node row gets 6 when a user row follows it.
    constraints.insets = new Insets(0, 10, showUser ? 6 : 10, 0);
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.NONE;
    addFormComponent(gridbag, nodeLabel, constraints, setUserPanel);
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 5, showUser ? 6 : 10, 10);
    constraints.weightx = 1.0;
    addFormComponent(gridbag, nodeEditField, constraints, setUserPanel);

    if (showUser)
    {
      constraints.anchor = GridBagConstraints.EAST;
      constraints.gridwidth = 1;
      constraints.insets = new Insets(0, 10, 10, 0);
      constraints.weightx = 0.0;
      constraints.weighty = 0.0;
      constraints.fill = GridBagConstraints.NONE;
      addFormComponent(gridbag, userLabel, constraints, setUserPanel);
      constraints.anchor = GridBagConstraints.WEST;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(0, 5, 10, 10);
      constraints.weightx = 1.0;
      addFormComponent(gridbag, userEditField, constraints, setUserPanel);
    }

    cp.add(BorderLayout.CENTER, setUserPanel);

    // and the buttons at the bottom
    buttonsPanel.setLayout(new FlowLayout());
    buttonsPanel.add(setButton);
    buttonsPanel.add(defaultButton);
    buttonsPanel.add(cancelButton);
    buttonsPanel.add(helpButton);

    cp.add(BorderLayout.SOUTH, buttonsPanel);

    // Register the listeners
    addWindowListener(this);
    setButton.addActionListener(this);
    defaultButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    setResizable(false);

    // set up the return value object
    retObj = new DSetUserRet();
  } // ends DSetUser Constructor

  /****************************************************************
   * public void actionPerformed(ActionEvent e) 
   *    Handle all dialog button clicks.
   ****************************************************************/
  public void actionPerformed(ActionEvent e)
  {
    Object temp = e.getSource();
    // Only button clicks are handled; other action sources are ignored.
    if (!(temp instanceof JButton)) {
      return;
    }

    JButton b = (JButton)e.getSource();

    if (b == setButton) 
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Set button pressed");
        try
        {
          // The node name must be 1 to nodeNameMax characters. Any exception keeps the dialog open
          // with buttonID unchanged.
          DGuiUtil.getAndValidateTFLen(nodeEditField, 1, nodeNameMax);
        }
        catch(Exception mye){
           if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
              DFcgTrace.trPrintf("Caught exception in nodeEditField"+mye.getMessage());
           return;
        }
        if (isUnixAgent)
        {
        	try
        	{
        		// The user name is checked against the same bound as the node name.
        		DGuiUtil.getAndValidateTFLen(userEditField, 1, nodeNameMax);
        	}
        	catch(Exception mye){
        		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        			DFcgTrace.trPrintf("Caught exception in userEditField"+mye.getMessage());
        		return;
        	}
        }
        // buttonID is set before dispose so ciDoSetUser can read it once show() returns.
        buttonID = SET_ID;
        this.dispose();
    }

    if (b == defaultButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Default button pressed");
      buttonID = DEFAULT_ID;
      this.dispose();
    }

    else if (b == cancelButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Cancel button pressed");
      buttonID = CANCEL_ID;
      this.dispose();
    }

    else if (b == helpButton)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Help button pressed");
      DFcgHelp.displayHelp("HIDC_ACCESS_NODE_HELPPB", this);
    }

  } // ends actionPerformed()
 
  /****************************************************************
   * public void addFormComponent(GridBagLayout gb, 
   *                      JComponent component, 
   *                      GridBagConstraints gbc,
   *                      JPanel setUserPanel)
   *
   *  Applies the constraints to the component and adds it to the panel.
   ****************************************************************/
  public void addFormComponent( GridBagLayout gb, JComponent component, 
									  GridBagConstraints gbc,
									  JPanel setUserPanel )
  {
    gb.setConstraints(component, gbc);
    setUserPanel.add(component);
  }

  /****************************************************************
   * public static DSetUserRet
   *        ciDoSetUser(String defaultNodeName,
   *                    String defaultUserName,
   *                    JFrame aParentFrame,
   *                    Object cornerImage,
   *                    String currentPlatform,
   *                    String halHostname,
   *                    boolean showUserField)
   * 
   * PURPOSE - displays and controls Set Access Node Dialog
   *
   * @param defaultNodeName
   *    node name which is displayed by default in the DSetUser dialog box
   *
   * @param defaultUserName
   *    user name which is displayed by default in the DSetUser dialog box
   *  
   * @param aParentFrame
   *    parent frame of this dialog
   *
   * @param cornerImage
   *    image to display (not used)
   *
   * @param currentPlatform
   *    current platform of the client
   *
   * @param halHostname
   *    Hostname from hal
   *
   * @param showUserField
   *    determines if the user field should be enabled (Unix platform only)
   *
   * @return DSetUserRet data object (enclosed in return value object)
   ****************************************************************/
  public static DSetUserRet ciDoSetUser(String defaultNodeName,
                                      String defaultUserName,
                                      JFrame aParentFrame,
                                      Object cornerImage,
                                      String currentPlatform,
                                      String halHostname,
                                      boolean showUserField
                                      )
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("In DSetUser:doSetUser()");

    DSetUser d;
    // Mac, NetWare and any platform starting with "Win" are treated as non-Unix; every other value
    // counts as Unix. currentPlatform must not be null.
    if (currentPlatform.equals("Mac") ||
			    currentPlatform.equals("NetWare") ||
			    currentPlatform.startsWith("Win"))
       isUnixAgent = false;
    else
       isUnixAgent = true;
    
    // The Unix flag decides whether the user row exists; showUserField only decides whether it is
    // editable.
    d = new DSetUser(aParentFrame, isUnixAgent, showUserField);

    // Set before show(), because validation on Set reads this bound.
    d.nodeNameMax = 60;
    d.nodeEditField.setColumns(20);
    // set fields
    if (!(defaultNodeName.equals("")))
      DFciGuiUtil.ciSetEditFieldText(d.nodeEditField, defaultNodeName);
    if (isUnixAgent)
    {
    	if (!(defaultUserName.equals("")))
    		DFciGuiUtil.ciSetEditFieldText(d.userEditField, defaultUserName);
    }
    DFciGuiUtil.ciSetStaticText(d.defaultNodeField, halHostname);
    
    d.nodeEditField.requestFocus();

    // show the dialog
    d.pack();
    // The results below depend on buttonID, which the button handlers set before disposing.
    d.show();

    if (d.buttonID == SET_ID)
    {
      StringBuffer nodeName = new StringBuffer();
      DFciGuiUtil.ciGetEditFieldText(d.nodeEditField, nodeName);
      d.retObj.currentNode = nodeName.toString();
      if (isUnixAgent)
      {
      	  DFciGuiUtil.ciGetEditFieldText(d.userEditField, nodeName);
          d.retObj.currentUser = nodeName.toString();
      }
      else
      {
    	  // On non-Unix platforms there is no user field, so the caller's default user name is
    	  // returned unchanged.
    	  d.retObj.currentUser = defaultUserName;
      }
      // Each button maps to its own retCode for the caller: Set 0, Default 140, Cancel 101.
      d.retObj.retCode      = 0;
    }

    else if (d.buttonID == DEFAULT_ID)
    {
      d.retObj.retCode      = 140;
    }

    else if (d.buttonID == CANCEL_ID)
    {
      d.retObj.retCode      = 101;
    }

    return (d.retObj);

  } // ends DSetUser.ciDoSetUser()

  /****************************************************************
   *  public void ciMakeWindowNLS()
   * 
   * Obtain and displays strings from NLS Message Repository
   ****************************************************************/
  public void ciMakeWindowNLS()
  {
    DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_ACCUSER_TITLE) );

    DFciGuiUtil.ciSetStaticText(defaultNodeLabel, DFcgNLS.nlmessage(DSI_ACCUSER_DEFAULTNODE));

    DFciGuiUtil.ciSetStaticText(nodeLabel, DFcgNLS.nlmessage(DSI_ACCUSER_NODE));
    
    DFciGuiUtil.ciSetButtonText(setButton, DFcgNLS.nlmessage(DSI_ACCUSER_SET));

    DFciGuiUtil.ciSetButtonText(defaultButton, DFcgNLS.nlmessage(DSI_ACCUSER_MYSELF));

    DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSI_LOGIN_CANCEL));

    DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

    // userLabel exists only on Unix; setting its text elsewhere would dereference null.
    if (isUnixAgent)
    {
    	DFciGuiUtil.ciSetStaticText(userLabel, DFcgNLS.nlmessage(DSI_ACCUSER_USER));
    }

    return;
  }

}  // ends DSetUser Class
