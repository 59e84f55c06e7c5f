/*
 * A modal dialog asks for the file or device name that holds a backup set. The constructor builds
 * the widgets, fills their text through ciMakeWindowNLS, and lays them out: an image on the west,
 * the form in the center and the buttons on the south. On the agent platforms AIX, WinNT, SUN
 * SOLARIS and HPUX, a combo box for file or device takes the place of the file-name label.
 * ciDoBslocDialog pre-fills the field from the caller's location and shows the dialog. After
 * actionPerformed disposes it, ciDoBslocDialog reads buttonID, writes the name and device type
 * back into that same location object, and returns a result code.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.BackupSetLocation_t;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DBackupSetLocationDialog extends DDialog
implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

  //Collect a list of variables that can be used externally to figure out
  //which button was pressed.
  public static final int OK_ID = 1;
  public static final int CANCEL_ID = 0;

  protected DcgBaseController myController;

  protected String sfileName;
  private JLabel fileNameLabel;
  private JLabel backupSetLocationLabel;
  public JTextField fileOrDeviceNameField;
  public JComboBox fileTypeChoice;

  private JButton getFileButton;
  private JButton cancelButton;
  private JButton helpButton;
  //Export this so others can figure out which button was pressed
  public int buttonID;
  private JPanel fileNamePanel;
  private JPanel buttonsPanel;
  public Image cornerImage;
  /**
   * One object is made per dialog, and each ciDoBslocDialog call returns that same instance with
   * retCode overwritten.
   */
  private DBackupSetLocDialogRet retObj;
  // left border image
  private JLabel imageLabel = null;
  private JPanel imagePanel = null;

  public Image bksetImg;


  public DBackupSetLocationDialog(JFrame parent)
  {
    // The title starts empty and is set later by ciMakeWindowNLS.
    super(parent, "", true);

    Container cp = getContentPane();
    setName("DBackupSetLocationDialog");

    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In DBackupSetLocationDialog:constructor()");
    //create the GUI elements
    fileNamePanel = new JPanel();
    backupSetLocationLabel = new JLabel();
    backupSetLocationLabel.setFont(DDialog.defaultDialogFont);
    // The combo box exists only on the four listed platforms. If the platform info is null, the
    // caught NullPointerException leaves fileTypeChoice null, and later code treats that as
    // file-only.
    try
    {
      if(DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")
      ||DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT")
      ||DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")
      ||DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")
     )
      {
          fileTypeChoice = new JComboBox();
          fileTypeChoice.setFont(DDialog.defaultDialogFont);
      }
    }catch(NullPointerException npe){}
    fileNameLabel = new JLabel();
    fileNameLabel.setFont(DDialog.defaultDialogFont);
    fileOrDeviceNameField = new JTextField("");
    fileOrDeviceNameField.setFont(DDialog.defaultDialogFont);
    fileOrDeviceNameField.addKeyListener(this);
    buttonsPanel = new JPanel();
    getFileButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();
    getFileButton.setFont(DDialog.defaultDialogFont );
    cancelButton.setFont(DDialog.defaultDialogFont );
    helpButton.setFont(DDialog.defaultDialogFont );
    // This must run after the combo box is created, because it adds the combo's items.
    try
    {
        ciMakeWindowNLS();
    }catch(NullPointerException npe){};

    setDefaultButton(getFileButton);
    fileOrDeviceNameField.addKeyListener(this);
    backupSetLocationLabel.setFont(DFciDialog.getDefaultHeaderFont());

    bksetImg = DDsmImageLoader.getImage("bkset32.gif");
    try
    {
      // Building an ImageIcon from a null Image throws NullPointerException, so a failed image
      // load falls back to a text label.
      imageLabel = new JLabel(new ImageIcon(bksetImg));
    }
    catch(NullPointerException npe)
    {
      imageLabel = new JLabel("Should not be seen");
    }
    imagePanel = new JPanel();
    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    cp.setLayout(new BorderLayout());
    fileNamePanel.setLayout(gridbag);
    imagePanel.setLayout(new BorderLayout());
    imagePanel.add("North", imageLabel);
    cp.add("West",imagePanel);
    // The header label spans the whole first row (REMAINDER).
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
      c.insets = new Insets(3, 0, 5, 0);
    c.weightx = 2.0;
    c.weighty = 0.0;
    addFormComponent(gridbag, backupSetLocationLabel, c, fileNamePanel);
    // The second row starts with a right-aligned cell holding either the label or the combo box.
    c.anchor = GridBagConstraints.EAST;
    c.gridwidth = 1;
      c.insets = new Insets(0, 2, 1, 0);
    c.weightx = 0.0;
    c.weighty = 0.0;
    try
    {
      // This is the same platform test as above, inverted, so the combo box is placed only where
      // it was created. If the platform info is null, neither is placed and the row holds only the
      // text field.
      if(!DcgSharedBaseController.agentInfo.agentPlatformName.equals("AIX")
        &&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT")
        &&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("SUN SOLARIS")
        &&!DcgSharedBaseController.agentInfo.agentPlatformName.equals("HPUX")
      )
      {
          addFormComponent(gridbag, fileNameLabel, c, fileNamePanel);
      }
      else
      {
          fileTypeChoice.addKeyListener(this);
          addFormComponent(gridbag, fileTypeChoice, c, fileNamePanel);
      }
    }catch(NullPointerException npe){};

    // The text field ends the row, and with weightx 1.0 and horizontal fill it takes the spare
    // width.
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(0, 0, 1, 2);
    c.weightx = 1.0;
    addFormComponent(gridbag, fileOrDeviceNameField, c, fileNamePanel);
    cp.add("Center",fileNamePanel);
    buttonsPanel.setLayout(new FlowLayout());
    buttonsPanel.add(getFileButton);
    buttonsPanel.add(cancelButton);
    buttonsPanel.add(helpButton);
    cp.add("South",buttonsPanel);

    //set this class as the window listener.
    this.addWindowListener(this);
    getFileButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);
    this.setResizable(false);

    //Create the return object
    retObj = new DBackupSetLocDialogRet();
  }


  public void actionPerformed(ActionEvent e)
  {
    String sip = new String("");
    JButton src;
    if(e.getSource() instanceof JButton)
      src = (JButton)e.getSource();
    else
      return;
    // Only JButton sources get this far.
    if(src == getFileButton)
    {
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Get File button pressed");
      try
      {
        // The field is checked against the bounds 1 and 1281. Any exception returns before
        // buttonID is set or the dialog is disposed, so the dialog stays open for correction.
        DGuiUtil.getAndValidateTFLen(fileOrDeviceNameField, 1, 1281);
      }
      catch(Exception ex)
      {
        if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Caught exception" + ex.getMessage());
        return;
      }
      buttonID = OK_ID;
      dispose();
    }
    else if(src == cancelButton)
    {
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Cancel button pressed");
      buttonID = CANCEL_ID;
      dispose();
    }
    else if(src == helpButton)
    {
      if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Help button pressed");
      // Help leaves the dialog open and buttonID unchanged.
      DFcgHelp.displayHelp("HIDC_BSLOC_HELP_PB");
    }
  }

  public DBackupSetLocDialogRet ciDoBslocDialog(BackupSetLocation_t in_loc)
  {
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
      DFcgTrace.trPrintf("In DBackupSetLocationDialog:ciDoBslocDialog()");
    fileOrDeviceNameField.setColumns(20);
    fileOrDeviceNameField.requestFocus();
    // Only a non-empty name is pre-filled, so a null or "" name leaves the field blank.
    if(in_loc.name != null && !in_loc.name.equals(""))
        DFciGuiUtil.ciSetEditFieldText(fileOrDeviceNameField, in_loc.name);

    pack();
    // The code after this line relies on show() returning only once a button handler has disposed
    // the dialog, as a modal dialog does.
    show();
    StringBuffer fn = new StringBuffer();
    if(buttonID == DBackupSetLocationDialog.OK_ID)
    {
      DFciGuiUtil.ciGetEditFieldText(fileOrDeviceNameField, fn);
      // On OK, the caller's in_loc is changed in place. On cancel it is left as it was.
      in_loc.name = fn.toString();
      //the choice's selection is 0 => file, 1 => device
      byte selectedItem = 0;
      // With no combo box the type stays 0, the file type.
      if(fileTypeChoice != null)
      {
         // getSelectedIndex returns -1 when nothing is selected, and the default case maps that to
         // 0.
         selectedItem = (byte)fileTypeChoice.getSelectedIndex();
      }
      // For example, with the combo box's second item chosen, the index is 1, so deviceType
      // becomes 1 and is traced below as TAPE.
      switch(selectedItem)
      {
        case 0:
          in_loc.deviceType = 0;
          break;
        case 1:
          in_loc.deviceType = 1;
          break;
        default:
          in_loc.deviceType = 0;
          break;
      }
      retObj.retCode = 0;
    }
    else if(buttonID == DBackupSetLocationDialog.CANCEL_ID)
    {
      // If buttonID is neither OK_ID nor CANCEL_ID, retCode keeps whatever value it had before.
      retObj.retCode = 101;
    }
    if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
    {
      DFcgTrace.trPrintf("file name :" + in_loc.name);
      // Only deviceType 1 is reported as TAPE; every other value is reported as FILE.
      switch(in_loc.deviceType)
      {
        case 1:
          DFcgTrace.trPrintf("deviceType : TAPE");
          break;
        default:
          DFcgTrace.trPrintf("deviceType : FILE");
          break;
      }
    }
    return retObj;
  }

  public void ciMakeWindowNLS()
  throws NullPointerException
  {
    DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BSLOC_TITLE_STATIC));
    // The header label reuses the dialog title text.
    DFciGuiUtil.ciSetStaticText(backupSetLocationLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BSLOC_TITLE_STATIC));
    DFciGuiUtil.ciSetStaticText(fileNameLabel, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_FILENAME_PROMPT));
    if(fileTypeChoice != null)
    {
        // The first combo item copies the file-name label's text, so that label must be set first,
        // as it is just above. addItem appends, so each call adds both items again.
        fileTypeChoice.addItem(fileNameLabel.getText());
        fileTypeChoice.addItem(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DEVICENAME_OTHER));
    }
    DFciGuiUtil.ciSetButtonText(getFileButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_OK));
    DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CANCEL));
    DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
  }

  /**
   * GridBagLayout.setConstraints stores a copy of the constraints, which lets the constructor keep
   * changing one GridBagConstraints between components.
   */
  public void addFormComponent(GridBagLayout gridbag, Component c, GridBagConstraints constraints, JPanel panel)
  {
    gridbag.setConstraints(c, constraints);
    panel.add(c);
  }
}
