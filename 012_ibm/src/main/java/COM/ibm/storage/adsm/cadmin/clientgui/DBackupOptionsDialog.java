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
import java.awt.Image;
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
 * Shows backup options.
 */
public class DBackupOptionsDialog extends DDialog implements java.awt.event.ItemListener, java.awt.event.ActionListener,
                                                             GlobalConst, RCConst, dstypes, DFcgNLSMsgs
{

   // Controller Object - it is the common controller for all windows
   protected DcgBaseController myController;  // Controller Object

  private JPanel        groupBoxPanel = null;      // JPanel
  private JPanel       imagePanel,buttonsPanel = null;       // JPanel
  private JButton      OKButton;
  private JButton      CancelButton;
  private JButton		 HelpButton;
  public  int          buttonID;
  private JLabel        modifyLabel = null;   // JLabel
  private JCheckBox     CompressFilesCheckBox = null;
  private JCheckBox     CompressFilesAlwaysCheckBox = null;
  private JCheckBox     MemoryEfficientIncrCheckBox = null;
  private JCheckBox     securityCheckBox = null;
  private JCheckBox     backupImageTOCCheckBox = null;
  private Image		smallImg;
  private JLabel		imageLabel = null;
  /**
   * This is evaluated after the DDialog constructor and before the constructor body, so
   * createLayout can use it.
   */
  private Container 	contentPane = getContentPane();

  public static final int OK_ID = 1;
  public static final int CANCEL_ID = 0;

  private DcgBaOptions optDataObj;

  /**
   * createObjects must run before createLayout and ciMakeWindowNLS, because both use the controls
   * it creates.
   */
  public DBackupOptionsDialog(JFrame parent)
	{
    	super(parent,"",true);
	  	setName("DBckOptWindow");
      setModal(true);
	  	createObjects();
	  	createLayout();

	  	addWindowListener(this);

      // Do not allow changing the size
      setResizable(false);

      ciMakeWindowNLS();
	}

  /**
   * This constructor and the next two create no controls and no layout. ciSetOptions, ciGetOptions
   * and ciMakeWindowNLS then hit null fields and only trace the caught exception.
   */
  public DBackupOptionsDialog(JFrame parent, String title) {
        super(parent, title);
  }

  public DBackupOptionsDialog(javax.swing.JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
  }

  public DBackupOptionsDialog(JFrame parent, boolean modal) {
        super(parent, modal);
 }


    // **************************************************************************
    //
    //  Method:       actionPerformed()
    //
    //  Description:  Process action which was performed. This method is here to
    //                handle button presses.
    //
    //  Parms:        e - action event data
    //
    //  Returns:      Nothing
    //
    // **************************************************************************
  public void actionPerformed(ActionEvent e) {

    if (e.getSource() instanceof JButton)
    {
   	  JButton button;

   	  button = (JButton) e.getSource();

      if (button == OKButton) {
          // This writes the checkbox values back into the object passed to ciSetOptions, so the
          // caller's object changes in place only on OK. On Cancel it is left untouched.
          optDataObj = ciGetOptions();

          // 1 matches OK_ID and 0 matches CANCEL_ID, which ciDoBackupOptions tests for.
          buttonID = 1; //OK

          this.dispose();
      }
      else if (button == CancelButton) {
           buttonID = 0; //Cancel
           this.dispose();
      }

      else if (button == HelpButton) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
       	  DFcgTrace.trPrintf("Help button pressed");

        DFcgHelp.displayHelp("HIDC_BACKUPOPTIONS_HELPPB", this);
      }
    }
    return;

  } // end actionPerformed


    // **************************************************************************
  //
  //  Method:       ciDoBackupOptions()
  //
  //  Description:  This method is here for use by all dialogs that use the Backup
  //				  and Archive Options window.  It encapsulates creating and filling
  //                in the window.
  //
  //  Parms:        boDataPurposeObj - DcgBaOptions
  //                parent           - parent frame
  //
  //  Returns:      short - 0 if OK was pressed, 101 otherwise
  //
  // **************************************************************************
  static public short ciDoBackupOptions(DcgBaOptions boDataPurposeObj,	JFrame parent)
  {
  	// 101 is the Cancel result. It is kept unless OK was pressed.
  	int      reply = 101;  //Cancel

    DBackupOptionsDialog boWin = null;

    boWin = new DBackupOptionsDialog(parent);
    boWin.ciSetOptions(boDataPurposeObj);
  	boWin.pack();
  	// The dialog is modal, so show() blocks until the dialog is disposed, and buttonID is read
  	// only after the user has chosen a button.
  	boWin.show();

  	// buttonID starts at 0, so closing the window without pressing a button counts as Cancel and
  	// returns 101.
  	if (boWin.buttonID == 1)
  	  reply = 0; //OK
    else if (boWin.buttonID == 0)
     	reply = 101;   //Cancel

   	// Returns 0 for OK and 101 for Cancel or a closed window.
   	return ((short)reply);
  }

    // **************************************************************************
    //
    //  Method:       ciGetOptions()
    //
    //  Description:  extracts boolean settings from this window
    //
    //  Parms:        none
    //
    //  Returns:      DcgBaOptions
    //
    // **************************************************************************
    public DcgBaOptions ciGetOptions()
    {
      // If ciSetOptions was never called, optDataObj is null and the NullPointerException is only
      // traced, so null is returned.
      try {
   	   optDataObj.enableCompression = DFciGuiUtil.ciGetCheckboxValue(CompressFilesCheckBox);
   	   optDataObj.memEfficientIncremental = DFciGuiUtil.ciGetCheckboxValue(MemoryEfficientIncrCheckBox);
   	   optDataObj.alwaysCompress = DFciGuiUtil.ciGetCheckboxValue(CompressFilesAlwaysCheckBox);
           // The TOC checkbox is always hidden; ciSetOptions loads it from the options.
           optDataObj.backupImageTOC = DFciGuiUtil.ciGetCheckboxValue(backupImageTOCCheckBox);

   	   // skipNTPermissions and skipNTSecurityCRC are the opposite of securityCheckBox
   	   if (DFciGuiUtil.ciGetCheckboxValue(securityCheckBox) == true) {
   	     // Select Box was TRUE -> Security is ENABLED
   	     optDataObj.skipNTPermissions = false;
   	     optDataObj.skipNTSecurityCRC = false;
   	   }
   	   else {
   	     // Select Box was FALSE --> Security is DISABLED
   	     optDataObj.skipNTPermissions = true;
   	     optDataObj.skipNTSecurityCRC = true;
   	   }
     } catch (NullPointerException e) {
       // Set NullPointerException exception if debug flag is enabled
       if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
         DFcgTrace.trPrintf("DBackupOptionsDialog::ciGetOptions(): caught NullPointerException");
     }

     return(optDataObj);
   }

  /**
   * Method:       ciMakeWindowNLS()
   * Description:  NLS-ized all text in the window
   * Parms:        none
   * Returns:      nothing
   */
  public void ciMakeWindowNLS() {
  try {
       DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_BACKOPT_TITEL));

       DFciGuiUtil.ciSetCheckboxText(CompressFilesCheckBox, DFcgNLS.nlmessage(DSI_BACKOPT_COMPRESS));
       DFciGuiUtil.ciSetCheckboxText(CompressFilesAlwaysCheckBox, DFcgNLS.nlmessage(DSI_BACKOPT_COMPRESS_GROW));
       DFciGuiUtil.ciSetCheckboxText(MemoryEfficientIncrCheckBox, DFcgNLS.nlmessage(DSI_BACKOPT_EFFICIENT));
       DFciGuiUtil.ciSetCheckboxText(securityCheckBox, DFcgNLS.nlmessage(DSJ_BACKOPTIONS_NTSECURITY_CHECK));
       DFciGuiUtil.ciSetCheckboxText(backupImageTOCCheckBox, DFcgNLS.nlmessage(DSI_BACKUP_IMAGE_TOC));

       DFciGuiUtil.ciSetStaticText(modifyLabel, DFcgNLS.nlmessage(DSI_BACKOPT_HEADER));

       DFciGuiUtil.ciSetButtonText(OKButton, DFcgNLS.nlmessage(DSI_BACKOPT_OK));
       DFciGuiUtil.ciSetButtonText(CancelButton, DFcgNLS.nlmessage(DSI_BACKOPT_CANCEL));
       DFciGuiUtil.ciSetButtonText(HelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));
    } catch (NullPointerException e) {
      // Set NullPointerException exception if debug flag is enabled
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DBackupOptionsDialog::ciMakeWindowNLS(): caught NullPointerException");
    }
  }    // ciMakeWindowNLS()

    // **************************************************************************
    //
    //  Method:       ciSetOptions()
    //
    //  Description:  Sets checkboxes in window according to the passed in
    //			      DcgBaOptions object.
    //
    //  Parms:        a DcgBaOptions object
    //
    //  Returns:      Nothing
    //
    // **************************************************************************
  public void ciSetOptions(DcgBaOptions optDataObj) {
    this.optDataObj = optDataObj;

    // A NullPointerException anywhere here skips every later step. Checkboxes not yet reached keep
    // their defaults and stay enabled.
    try {
       DFciGuiUtil.ciSetCheckboxValue(CompressFilesCheckBox,
                                      optDataObj.enableCompression);

       // The always-compress box is usable only while compression is on. itemStateChanged keeps
       // this rule after the user clicks.
       if (this.optDataObj.enableCompression == true) {
         DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true);
       } else {
         DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);
       }

       //for NT, the skip NT perms is the negative of the ENABLE NT perms
       if (DcgSharedBaseController.agentInfo.agentPlatformName.equals("WinNT")) {
         if (optDataObj.skipNTPermissions == true) {
           // !skipNTPermissions, which is !skipNTSecurityCRC, => FALSE
           DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, false);
         }
         else {
           // !skipNTPermissions, which is !skipNTSecurityCRC, => TRUE
           DFciGuiUtil.ciSetCheckboxValue(securityCheckBox, true);
         }
       } else {
         securityCheckBox.setVisible(false);

       }
       backupImageTOCCheckBox.setVisible(false);
       DFciGuiUtil.ciSetCheckboxValue(backupImageTOCCheckBox, optDataObj.backupImageTOC);

       DFciGuiUtil.ciSetCheckboxValue(MemoryEfficientIncrCheckBox,
                                      optDataObj.memEfficientIncremental);

       // The value is set even when the box is disabled, so the stored setting is kept and
       // returned on OK.
       DFciGuiUtil.ciSetCheckboxValue(CompressFilesAlwaysCheckBox,
                                      optDataObj.alwaysCompress);


       // Disable checkboxes for forced options
       if (this.optDataObj.compressionForced==true)
         DFciGuiUtil.ciDisEnableCheckbox(CompressFilesCheckBox, false);

       if (this.optDataObj.compressAlwaysForced==true)
         DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);

       if (this.optDataObj.incrSpeedForced==true)
         DFciGuiUtil.ciDisEnableCheckbox(MemoryEfficientIncrCheckBox, false);

       // One box controls both skip flags, so forcing either flag locks it.
       if (this.optDataObj.skipNTPermsForced || this.optDataObj.skipNTSecForced)
         DFciGuiUtil.ciDisEnableCheckbox(securityCheckBox, false);

    } catch (NullPointerException e) {
      // Set NullPointerException exception if debug flag is enabled
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("DBackupOptionsDialog::ciSetOptions(): caught NullPointerException");
    }
  }  // ciSetOptions()


    private void createLayout() {
    	GridBagLayout gridbag = new GridBagLayout();
	    GridBagConstraints c = new GridBagConstraints();

	    //Make a new image panel
	    imagePanel = new JPanel();

	    //the content pane uses a border layout
	    contentPane.setLayout(new BorderLayout());

        groupBoxPanel.setLayout(gridbag);
        imagePanel.setLayout(new BorderLayout());
        imagePanel.add("North", imageLabel);
        contentPane.add("West", imagePanel);

	    // Put a label at the top
	    modifyLabel.setFont(defaultHeaderFont);
	    c.anchor = GridBagConstraints.CENTER;
	    // REMAINDER puts the header label on a row of its own.
	    c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
	    c.insets = new Insets(3, 5, 5, 5);
	    c.weightx = 2.0;
	    c.weighty=  0.0;
	    gridbag.setConstraints(modifyLabel, c);
	    groupBoxPanel.add( modifyLabel );

	    DGuiUtil.ciSetGridBagConstraints(c, 0,
                                    1,
                                    1.0, 0.0,
                                    GridBagConstraints.WEST,
                                    new Insets(0, 5, 0, 5));
	    CompressFilesCheckBox.setFont(defaultDialogFont);
	    gridbag.setConstraints(CompressFilesCheckBox, c);
        groupBoxPanel.add(CompressFilesCheckBox);

        CompressFilesAlwaysCheckBox.setFont(defaultDialogFont);
        // A left inset of 23 instead of 5 indents the always-compress box under the compress box.
        // The next step restores the inset to 5.
        c.insets = new Insets(0, 23, 0, 5);
        gridbag.setConstraints(CompressFilesAlwaysCheckBox, c);
        groupBoxPanel.add(CompressFilesAlwaysCheckBox);

        MemoryEfficientIncrCheckBox.setFont(defaultDialogFont);
        c.insets = new Insets(0, 5, 0, 5);
        gridbag.setConstraints(MemoryEfficientIncrCheckBox, c);
        groupBoxPanel.add(MemoryEfficientIncrCheckBox);

        securityCheckBox.setFont(defaultDialogFont);
        gridbag.setConstraints(securityCheckBox, c);
        groupBoxPanel.add(securityCheckBox);
                               
        backupImageTOCCheckBox.setFont(defaultDialogFont);
        gridbag.setConstraints(backupImageTOCCheckBox, c);
        groupBoxPanel.add(backupImageTOCCheckBox);
        
        // Add the groupPanel to the layout
	    contentPane.add("Center", groupBoxPanel);

        // Add the buttons
        OKButton.setFont(defaultDialogFont);
        CancelButton.setFont(defaultDialogFont);
     	HelpButton.setFont(defaultDialogFont);

        buttonsPanel.setLayout(new FlowLayout());
        buttonsPanel.add(OKButton);
        buttonsPanel.add(CancelButton);
        buttonsPanel.add(HelpButton);
        contentPane.add("South", buttonsPanel);


    // add button and checkbox listeners
    OKButton.addActionListener(this);
    CancelButton.addActionListener(this);
    HelpButton.addActionListener(this);
    CompressFilesCheckBox.addItemListener(this);
    CompressFilesAlwaysCheckBox.addItemListener(this);
    MemoryEfficientIncrCheckBox.addItemListener(this);
    // The TOC checkbox gets no listener because it is always hidden.
    securityCheckBox.addItemListener(this);

    //hotkeys
    CompressFilesCheckBox.addKeyListener(this);
    CompressFilesAlwaysCheckBox.addKeyListener(this);
    MemoryEfficientIncrCheckBox.addKeyListener(this);
    securityCheckBox.addKeyListener(this);
    }

    private void createObjects() {


        // If the image cannot be loaded, a "?" label takes its place so the layout still has a
        // component.
        smallImg = DDsmImageLoader.getImage("option32.gif");
        if (smallImg != null) {
           imageLabel = new JLabel(new ImageIcon(smallImg));
        }
        else {
          imageLabel = new JLabel("?");
        }
       modifyLabel = new JLabel();

       groupBoxPanel = new JPanel();
       buttonsPanel = new JPanel();

       CompressFilesCheckBox = new JCheckBox();
       CompressFilesAlwaysCheckBox = new JCheckBox();
       MemoryEfficientIncrCheckBox = new JCheckBox();
       securityCheckBox = new JCheckBox();
       backupImageTOCCheckBox = new JCheckBox();

       OKButton = new JButton();
       CancelButton = new JButton();
   	   HelpButton = new JButton();

       // Enter triggers OK, which reads the checkboxes back into the options.
       getRootPane().setDefaultButton(OKButton);
   }

    // **************************************************************************
    //
    //  Method:       itemStateChanged()
    //
    //  Description:  Checks to see if the press was on the Compression box
    //				  so that the "always try to compress" box can be
    //                disabled if necessary.
    //
    //  Parms:        e - item event
    //
    //  Returns:      Nothing
    //
    // **************************************************************************
  public void itemStateChanged(ItemEvent e ) {

    JCheckBox button;

    // Only the four checkboxes are registered as item listeners, so the cast always holds.
    button = (JCheckBox)e.getSource();

    if (button == CompressFilesCheckBox) {
      // if the compressFiles box is checked and compressalways is not forced, the compressalways box is enabled for use
      if (DFciGuiUtil.ciGetCheckboxValue(button) == true
          && (optDataObj == null || !optDataObj.compressAlwaysForced)) {
      	//checked
      	DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, true);
      }
      else {
        DFciGuiUtil.ciDisEnableCheckbox(CompressFilesAlwaysCheckBox, false);
      }
    }//end for compress box

    return;
  }

} //end DBackupOptionsDialog
