/*
 * Collects an encryption key from the user in a modal dialog and reports which button closed it.
 * The (JFrame, boolean) constructor builds the image, key and button panels once. DoEncryptDialog
 * then fills in the localized text and the file name, stores the length limit, and blocks in
 * show() until actionPerformed sets buttonID and disposes the dialog. On OK, actionPerformed
 * closes the dialog only when both password fields pass validation and match, keeping the key in
 * newKey. DoEncryptDialog then turns buttonID into a return code in the DEncryptDialogRet it
 * returns; for Skip it also reads the apply-to-all checkbox. Skip and the checkbox are shown only
 * when the constructor is told to show them.
 */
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
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/***********************************************************************/
/*                                                                     */
/*  DEncryptDialog.java                                                */
/*                                                                     */
/*  This is a dialog to create and save an encryption key.             */
/*                                                                     */
/***********************************************************************/

public class DEncryptDialog extends DDialog implements ActionListener,  GlobalConst, RCConst, dstypes, DFcgNLSMsgs {
///
///  instance variables for dialog creation
///


///// containers
   private javax.swing.JPanel ivjenckeyGroup = null;
   private javax.swing.JPanel ivjkeyPanel = null;
   private javax.swing.JPanel ivjimagePanel = null;
   private javax.swing.JPanel ivjcheckboxPanel = null;
   private JPanel ivjbuttonPanel = null;
   private JPanel ivjfilenamePanel = null;


///// buttons
   private javax.swing.JButton ivjokButton = null;
   private javax.swing.JButton ivjcancelButton = null;
   private javax.swing.JButton ivjhelpButton = null;
   private javax.swing.JButton ivjskipButton = null;
   /**
    * Records which button closed the dialog, as OK_ID, CANCEL_ID or SKIP_ID. actionPerformed
    * writes it and DoEncryptDialog reads it after show() returns.
    */
   public int buttonID;

///// labels
   private javax.swing.JLabel ivjenckeyLabel = null;
   private javax.swing.JLabel ivjnewkeyLabel = null;
   private javax.swing.JLabel ivjverifykeyLabel = null;
   private JLabel ivjfilenameLabel = null;
   private JLabel ivjfilenameField = null;

   
///// fields
   private javax.swing.JPasswordField ivjnewkeyField = null;
   private javax.swing.JPasswordField ivjverifykeyField = null;

   
///// checkboxes
   private javax.swing.JCheckBox ivjapplyallCheckBox = null;

   
///// image
   public java.awt.Image smallImg;
   private javax.swing.JLabel ivjImage = null;

///// constants
   public static final int SKIP_ID = 2;
   public static final int OK_ID = 1;
   public static final int CANCEL_ID = 0;
   /**
    * Upper length limit passed to the key validation on OK. Only DoEncryptDialog sets it, so that
    * call must come before the user can press OK.
    */
   private int maxKeyLength;
   /**
    * Key texts read from the two fields on OK. newKey reaches the result only when the two texts
    * are equal.
    */
   private String newKey;
   private String verifyKey;
   /**
    * Controls whether the Skip button and the apply-to-all checkbox are visible. The panel
    * builders read it, so it must be assigned before they run.
    */
   private boolean bShowSkip = false;

///// data
   private DEncryptDialogRet retObj;	

///// message box stuff
   private DMessageAlertBox msgObj;
   boolean rc = false;

///// content-pane and layout
   private Container contentPane = getContentPane();
   /**
    * This one layout instance is set on the key, file name, key group and checkbox panels.
    * setConstraints records constraints per component, which is how each panel's children keep
    * their own placement.
    */
   private GridBagLayout gridbag = new GridBagLayout();

///// class constructors
public DEncryptDialog(JFrame dlgParent, String dlgTitle) {
   super(dlgParent, dlgTitle);
} // constructor


public DEncryptDialog(JFrame dlgParent, String dlgTitle, boolean dlgModal) {
   super(dlgParent, dlgTitle, dlgModal);
} // constructor
//***********************************************************
//
// DEncryptDialog class constructor
//
public DEncryptDialog (JFrame dlgParent, boolean bShowSkip) {
   // The DDialog constructor runs InitDialog, which sets the static dialog fonts that the panel
   // builders below apply. The field initializers for contentPane and gridbag run right after it
   // returns, so both are ready for the body.
   super (dlgParent, "", true);
   
   contentPane.setLayout(new BorderLayout());
   setModal(true);
   // Assigned before the panels are built because getbuttonPanel and getCheckboxPanel use it to
   // hide Skip and the checkbox.
   this.bShowSkip = bShowSkip;
   try {
      // Places the image on the left, the key entry in the middle and the buttons along the bottom
      // of the BorderLayout.
      contentPane.add("West", getimagePanel());
      contentPane.add("Center", getkeyPanel());
      contentPane.add( "South",getbuttonPanel());
   }
   catch (NullPointerException e) {}

   addWindowListener(this);
   setResizable(false);

   // Creates a single result object for the dialog; DoEncryptDialog fills this same instance and
   // returns it.
   this.retObj = new DEncryptDialogRet();

}

/***********************************************************************/
/*                                                                     */
/*  actionPerformed         handle button presses                      */
/*                                                                     */
/*  This method processes the dialog's button actions.                 */
/*                                                                     */
/***********************************************************************/        
public void actionPerformed(ActionEvent e) {
   String s;   
   if (e.getSource() instanceof javax.swing.JButton) {
      JButton button = (JButton) e.getSource();
      if (button == ivjokButton) {
///// verify that the entered key matches
         try {
            // Both fields must hold between 1 and maxKeyLength characters. If the helper throws
            // for either field, the handler returns and the dialog stays open with buttonID
            // unchanged.
            newKey = DGuiUtil.getAndValidateEncryptTF(ivjnewkeyField, 1, maxKeyLength);
            verifyKey = DGuiUtil.getAndValidateEncryptTF(ivjverifykeyField, 1, maxKeyLength);
         } catch (Exception ce) {
            if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_GUI)){
               s = new String("Caught exception" + ce.getMessage());
               DFcgTrace.trPrintf (s);
            }
            return;
         }
         // A mismatch keeps the dialog open: an alert is shown with a new frame as its owner,
         // focus goes back to the first key field, and the dialog is shown again for another try.
         if (!newKey.equals(verifyKey)) {
            msgObj = new DMessageAlertBox(new JFrame());
            rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_ENCRYPTION_NOTMATCH), 1,
                                          DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            ivjnewkeyField.requestFocus();
            this.show();
         } else {
            // Disposing the modal dialog lets the show() call in DoEncryptDialog return, and that
            // method then reads buttonID and newKey.
            buttonID = OK_ID;
            dispose();
         }
      } else if (button == ivjcancelButton) {         
         // Cancel and Skip close the dialog without reading the key fields.
         buttonID = CANCEL_ID;
         dispose();
      } else if (button == ivjskipButton) {         
         buttonID = SKIP_ID;
         dispose();
      } else if (button == ivjhelpButton) {         // Help Button
         if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_GUI)){
            DFcgTrace.trPrintf ("Help button pressed");
         }
         // Help leaves buttonID as it is and keeps the dialog open.
         DFcgHelp.displayHelp ("HIDC_ENCRYPTION_KEY_EDIT", this);
      }
   }
} // actionPerformed .


   /***********************************************************************/
   /*                                                                     */
   /*  ciMakeWindowNLS                                                    */
   /*                                                                     */
   /*  This method populates and displays the static text on the dialog.  */
   /*                                                                     */
   /***********************************************************************/
   public void ciMakeWindowNLS() throws NullPointerException {
      // The header label gets the bold header font chosen by DDialog. The same localized title
      // text is used for both the window title and this label.
      ivjenckeyLabel.setFont(getDefaultHeaderFont());
      DFciGuiUtil.ciSetDialogTitle(this,  DFcgNLS.nlmessage(DSI_ENCRYPT_STATIC_TITLE));
      DFciGuiUtil.ciSetStaticText(ivjenckeyLabel, DFcgNLS.nlmessage(DSI_ENCRYPT_STATIC_TITLE));
      DFciGuiUtil.ciSetStaticText(ivjfilenameLabel, DFcgNLS.nlmessage(DSI_ENCRYPTION_FILENAME));
      DFciGuiUtil.ciSetStaticText(ivjnewkeyLabel, DFcgNLS.nlmessage(DSI_ENCRYPTION_KEY));
      DFciGuiUtil.ciSetStaticText(ivjverifykeyLabel, DFcgNLS.nlmessage(DSI_ENCRYPTION_VERIFY_KEY));
      DFciGuiUtil.ciSetCheckboxText(ivjapplyallCheckBox, DFcgNLS.nlmessage(DSI_ENCRYPTION_APPLY_ALL));
      DFciGuiUtil.ciSetButtonText(ivjskipButton, DFcgNLS.nlmessage(DSI_ENCRYPTION_SKIP));

      DFciGuiUtil.ciSetButtonText(ivjokButton, DFcgNLS.nlmessage(DSI_GENERIC_OK));
      DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_GENERIC_CANCEL));      
      DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));      
   } // end ciMakeWindowNLS

   /***********************************************************************/
   /*                                                                     */
   /*  ciSetTextFields                                                    */
   /*                                                                     */
   /*  This method shows the file name on the dialog.                     */
   /*                                                                     */
   /*  Parameters:                                                        */
   /*   [IN]   filename:                                                  */
   /*          the file name to show (null shows an empty name).          */
   /*                                                                     */
   /***********************************************************************/
   public void ciSetTextFields(String filename) throws NullPointerException {
      // A null name is shown as an empty label.
      if (filename == null) {
         filename = new String();
      }
      ivjfilenameField.setText(filename);
      // Marks the label as needing layout because its text width changes; DoEncryptDialog calls
      // pack() afterwards.
      ivjfilenameField.invalidate();
   } // end ciSetTextFields

/***********************************************************************/
/*                                                                     */
/*  DoEncryptDialog                                                    */
/*                                                                     */
/*  This is the "main method" for the DEncryptDialog.  It is the API   */
/*  to the encryption dialog.                                          */
/*                                                                     */
/*  Parameters:                                                        */
/*   [IN]   maxKeyLength:    the maximum length of the key             */
/*   [IN]   filename:        the file name to show                     */
/*   [OUT]  returns the new key in the DEncryptDialogRet structure.    */
/*                                                                     */
/***********************************************************************/

   public DEncryptDialogRet DoEncryptDialog(short maxKeyLength, String filename) {

      // Kept for actionPerformed, which validates both keys against this limit when OK is pressed.
      this.maxKeyLength = maxKeyLength;   	
      try {
         // The text is set before pack() so that the dialog is sized to the localized labels and
         // the file name.
         ciMakeWindowNLS();
         ciSetTextFields(filename);
      }
      catch(NullPointerException e) {}       

      try {
         // Fifteen columns fix the preferred width of each password field, and every typed
         // character is echoed as '*'.
         this.ivjnewkeyField.setColumns(15);
         this.ivjnewkeyField.setEchoChar('*');
         this.ivjverifykeyField.setColumns(15);
         this.ivjverifykeyField.setEchoChar('*');
         this.ivjnewkeyField.requestFocus();
      } catch (NullPointerException e) {}       
      pack();
      // Cancel is the default, so if the dialog closes without a button press setting buttonID,
      // the cancel code is returned.
      buttonID = CANCEL_ID;
      // Because the dialog is modal, this call blocks until actionPerformed disposes it.
      this.show();
      
      try {
         // Example: Skip with the apply-to-all box ticked gives 962 and Skip without it gives 159.
         // OK gives 140 and stores the key, and Cancel gives 101. Only the OK branch writes newKey
         // into the result.
         if (this.buttonID == OK_ID) {
            this.retObj.newKey = this.newKey;
            this.retObj.retCode = 140;
         } else if (this.buttonID == SKIP_ID) {
            if (DFciGuiUtil.ciGetCheckboxValue(this.ivjapplyallCheckBox)) {
               this.retObj.retCode = 962;
            } else {
               this.retObj.retCode = 159;
            }
         } else if (buttonID == CANCEL_ID) {
            this.retObj.retCode = 101;
         }
      }
      catch(NullPointerException e) {}      	
      // The same retObj is returned on every call, so a second call overwrites what the first one
      // returned.
      return retObj;	
   }

   /***********************************************************************/
   /*                                                                     */
   /*  getbuttonPanel                                                     */
   /*                                                                     */
   /*  This method instantiates and initializes the buttons found at the  */
   /*  bottom of the dialog box.                                          */
   /*                                                                     */
   /***********************************************************************/


   private JPanel getbuttonPanel() {

      // FlowLayout centers the buttons in Skip, OK, Cancel, Help order. A hidden Skip button stays
      // in the panel but takes no space.
      this.ivjskipButton = new javax.swing.JButton();
      this.ivjokButton = new javax.swing.JButton();
      this.ivjcancelButton = new javax.swing.JButton();
      this.ivjhelpButton = new javax.swing.JButton();
      
      this.ivjskipButton.setFont(defaultDialogFont);
      this.ivjokButton.setFont(defaultDialogFont);
      this.ivjcancelButton.setFont(defaultDialogFont);
      this.ivjhelpButton.setFont(defaultDialogFont);
      
      this.ivjbuttonPanel = new javax.swing.JPanel();
      this.ivjbuttonPanel.setName("buttonPanel");
      this.ivjbuttonPanel.setLayout(new FlowLayout());
      this.ivjbuttonPanel.add(this.ivjskipButton);
      this.ivjbuttonPanel.add(this.ivjokButton);
      this.ivjbuttonPanel.add(this.ivjcancelButton);
      this.ivjbuttonPanel.add(this.ivjhelpButton);
      if (!bShowSkip) {
         this.ivjskipButton.setVisible(false);
      }
      // All four buttons report to actionPerformed, which tells them apart by comparing
      // references.
      this.ivjskipButton.addActionListener(this);
      this.ivjokButton.addActionListener(this);
      this.ivjcancelButton.addActionListener(this);
      this.ivjhelpButton.addActionListener(this);
              
      return ivjbuttonPanel;

   } // end getbuttonPanel

 
  
   /***********************************************************************/
   /*                                                                     */
   /*  getCheckboxPanel                                                   */
   /*                                                                     */
   /*  This method instantiates and initializes the checkbox group. It    */
   /*  consists of one checkbox.                                          */
   /*                                                                     */
   /***********************************************************************/


   private JPanel getCheckboxPanel() {
      GridBagConstraints c;  

      c = new GridBagConstraints();

      this.ivjcheckboxPanel = new javax.swing.JPanel();
      this.ivjcheckboxPanel.setName("checkboxPanel");
      this.ivjcheckboxPanel.setLayout(gridbag);
    
      this.ivjapplyallCheckBox = new javax.swing.JCheckBox();
      this.ivjapplyallCheckBox.setFont(defaultDialogFont);
      this.ivjapplyallCheckBox.addKeyListener(this);

      // REMAINDER puts the checkbox alone on its row, aligned left.
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = 1;
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 2.0;
      c.weighty = 0.0;
      c.insets = new Insets(0,0,0,0);
      gridbag.setConstraints(this.ivjapplyallCheckBox, c);

      this.ivjcheckboxPanel.add(this.ivjapplyallCheckBox);

      // The checkbox is read only for Skip, so it is hidden together with the Skip button.
      if (!bShowSkip) {
         this.ivjapplyallCheckBox.setVisible(false);
      }
      return ivjcheckboxPanel;
   } // end getCheckboxPanel


   /***********************************************************************/
   /*                                                                     */
   /*  getenckeyGroup                                                     */
   /*                                                                     */
   /*  This method instantiates and initializes the group of elements     */
   /*  that consists of the container, and two label-field pairs.          */
   /*                                                                     */
   /***********************************************************************/



   private JPanel getEncKeyGroup() {
    
      GridBagConstraints c;  
      c = new GridBagConstraints();

      this.ivjenckeyGroup = new javax.swing.JPanel();
      this.ivjenckeyGroup.setName("enckeyGroup");
      this.ivjenckeyGroup.setLayout(gridbag);
   
      this.ivjnewkeyLabel = new javax.swing.JLabel();
      this.ivjverifykeyLabel = new javax.swing.JLabel();
      this.ivjnewkeyLabel.setFont(DDialog.defaultDialogFont);
      this.ivjverifykeyLabel.setFont(DDialog.defaultDialogFont);
   
      this.ivjnewkeyField = new JPasswordField("");  
      this.ivjverifykeyField = new JPasswordField("");
      this.ivjnewkeyField.setFont(defaultDialogFont);
      this.ivjverifykeyField.setFont(defaultDialogFont);
    
      // In row one, the label is right-aligned in the first column and keeps its preferred size,
      // since fill is NONE.
      c.anchor = GridBagConstraints.EAST;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.insets = new Insets(5,5,0,5);
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.fill = GridBagConstraints.NONE;
      // setConstraints stores a copy of c, so c can be changed for the next component without
      // affecting this one.
      gridbag.setConstraints(this.ivjnewkeyLabel, c);
      this.ivjenckeyGroup.add(this.ivjnewkeyLabel);
   
      // REMAINDER ends the row after the field, and weightx 1.0 gives the spare width to the field
      // column.
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets = new Insets(5,0,0,5);
      c.weightx = 1.0;
      gridbag.setConstraints(this.ivjnewkeyField, c);
      this.ivjenckeyGroup.add(this.ivjnewkeyField);
     
 
      c.anchor = GridBagConstraints.EAST;
      c.gridwidth = 1;
      // The bottom inset of 10 on the second row leaves a gap under the verify field.
      c.insets = new Insets(5,5,10,5);
      c.weightx = 0.0;
      gridbag.setConstraints(this.ivjverifykeyLabel, c);
      this.ivjenckeyGroup.add(this.ivjverifykeyLabel);
   
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = 1;
      c.insets = new Insets(5,0,10,5);
      c.weightx = 1.0;
      gridbag.setConstraints(this.ivjverifykeyField, c);
      this.ivjenckeyGroup.add(this.ivjverifykeyField);

      return ivjenckeyGroup;
   } // end getEncKeyGroup


   /***********************************************************************/
   /*                                                                     */
   /*  getFilenamePanel                                                   */
   /*                                                                     */
   /*  This method instantiates and initialiazes the panel that contains  */
   /*  the label and field of the file name in which the encryption key   */
   /*  will be saved in.                                                  */
   /*                                                                     */
   /***********************************************************************/


   private JPanel getFilenamePanel() {
      GridBagConstraints c;  
      c = new GridBagConstraints();

   	this.ivjfilenamePanel = new javax.swing.JPanel();
      this.ivjfilenamePanel.setName("filenamePanel");
      this.ivjfilenamePanel.setLayout(gridbag);
      this.ivjfilenameLabel = new JLabel();
      // The file name is shown in a label rather than an editable field, so the user cannot change
      // it in this dialog.
      this.ivjfilenameField = new JLabel();
      this.ivjfilenameLabel.setFont(defaultDialogFont);
      this.ivjfilenameField.setFont(defaultDialogFont);
      
      c.anchor = GridBagConstraints.EAST;
      c.gridwidth = 1;
      c.gridheight = 1;
      c.insets = new Insets(5,5,0,5);
      c.weightx = 0.0;
      c.weighty = 0.0;
      c.fill = GridBagConstraints.NONE;
   	gridbag.setConstraints(this.ivjfilenameLabel, c);
   	this.ivjfilenamePanel.add(this.ivjfilenameLabel);
   
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      // HORIZONTAL fill with weightx 1.0 lets the name label stretch across the spare width of the
      // row.
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(5,0,0,5);
      c.weightx = 1.0;
      this.ivjfilenameField.setForeground(Color.black);
   	gridbag.setConstraints(this.ivjfilenameField, c);
   	this.ivjfilenamePanel.add(this.ivjfilenameField);

      return ivjfilenamePanel;
   } // end getFilenamePanel

  
   /**
    * Loads the image on the first call only and caches the label in ivjImage; later calls return
    * the same label.
    */
   private JLabel getImage()
      throws NullPointerException {
         if (ivjImage == null) {
          
            this.smallImg = DDsmImageLoader.getImage("password.gif");
            this.ivjImage = new javax.swing.JLabel(new ImageIcon(smallImg));
            this.repaint();
         }
   
         return ivjImage;
      } // end getImage


 /**
  * Creates the panel once. Anchoring the image North keeps it at its preferred height at the top
  * of the dialog's west side.
  */
 private JPanel getimagePanel()
    throws NullPointerException {
      if (ivjimagePanel == null) {
         ivjimagePanel = new javax.swing.JPanel();
         ivjimagePanel.setLayout(new BorderLayout());

         ivjimagePanel.add("North", getImage());
      }   
      return ivjimagePanel;
   } // end getimagePanel



   /***********************************************************************/
   /*                                                                     */
   /*  getkeyPanel                                                        */
   /*                                                                     */
   /*  This method instantiates and initializes the layout and groups of  */
   /*  components of the dialog.                                          */
   /*                                                                     */
   /***********************************************************************/


   private JPanel getkeyPanel() {
      GridBagConstraints c;  
   
      c = new GridBagConstraints();
  
      this.ivjkeyPanel = new javax.swing.JPanel();
      this.ivjkeyPanel.setLayout(gridbag);
      this.ivjenckeyLabel = new javax.swing.JLabel();
      
      // The title label spans its own row at the top of the key panel.
      c.anchor = GridBagConstraints.SOUTH;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridheight = 1;
      c.insets = new Insets(3,5,3,5);
      c.weightx = 2.0;      
      c.weighty = 0.0;      
   	gridbag.setConstraints(this.ivjenckeyLabel, c);
      this.ivjkeyPanel.add(this.ivjenckeyLabel);
   
      
   	c.gridwidth = GridBagConstraints.REMAINDER;
   	c.gridheight = 1;
   	c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.HORIZONTAL;
   	c.weightx = 2.0;      
      c.weighty = 0.0;      
   	c.insets = new Insets(0,0,0,2);
   	// The getFilenamePanel call here creates ivjfilenamePanel, which the next line adds, so these
   	// two lines must stay in this order.
   	gridbag.setConstraints(this.getFilenamePanel(), c);
   	this.ivjkeyPanel.add(this.ivjfilenamePanel);
     
  
      JPanel encKeyGroup = getEncKeyGroup();
      // The helper rewrites c for the key group before its constraints are stored.
      DGuiUtil.ciSetGridBagConstraints( c, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(5,0,5,5));
   	gridbag.setConstraints(encKeyGroup, c);
   	this.ivjkeyPanel.add(encKeyGroup);
      

   	c.gridwidth = GridBagConstraints.REMAINDER;
   	c.gridheight = 1;
   	c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.HORIZONTAL;
   	c.weightx = 2.0;
      c.weighty = 0.0;
   	c.insets = new Insets(0,0,0,2);
   	// As with the file name panel, the getCheckboxPanel call here creates ivjcheckboxPanel before
   	// the next line adds it.
   	gridbag.setConstraints(this.getCheckboxPanel(), c);
   	this.ivjkeyPanel.add(this.ivjcheckboxPanel);
   	return ivjkeyPanel;
   } // end getkeyPanel

} // end DEncryptDialog class
