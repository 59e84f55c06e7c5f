/*
 * Shows a modal dialog where the user types the current password, a new password and the new
 * password again, and returns the outcome in a DChangePasswordRet. The Frame-only constructor
 * builds the image, input and button panels. A caller then runs DoChangePassword, directly or
 * through DoNewPassword or DoPasswordExpDialog. That method stores the length limit and mode in
 * fields, sets the texts and blocks in show(). When Change is pressed, actionPerformed validates
 * the fields, sets buttonID and disposes the dialog. DoChangePassword then reads buttonID and the
 * captured passwords to fill the return object.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.extend.awt.GroupBox;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//  This class is the Change Password popup window

public class DChangePassword extends DDsmDialog implements ActionListener, GlobalConst, RCConst, dstypes {
  private GroupBox ivjpasswordGroup = null;
  private Panel ivjpasswordPanel = null;
  private Panel ivjimagePanel = null;
  private Panel ivjbuttonPanel = null;
  private Button ivjchangeButton = null;
  private Button ivjcancelButton = null;
  private Button ivjhelpButton = null;

  /**
   * Set by actionPerformed to CHANGE_ID or CANCEL_ID and read by DoChangePassword after show
   * returns; its default 0 already equals CANCEL_ID.
   */
  public int buttonID;

  private Label ivjchgpasswdLabel = null;
  private Label ivjnodenameLabel = null;
  private Label ivjcurrentpasswdLabel = null;
  private Label ivjnewpasswdLabel = null;
  private Label ivjverifypasswdLabel = null;
  private Label ivjnodenameField = null;
  private TextField ivjcurrentpasswdField = null;
  private TextField ivjnewpasswdField = null;
  private TextField ivjverifypasswdField = null;
  private Label ivjspaceLabel = null;

  public Image smallImg;
  private DDsmImageLabel ivjImage = null;

  public static final int CHANGE_ID = 1;
  /**
   * Derived as 1 - 1 = 0, the same value buttonID holds before any button is pressed.
   */
  public static final int CANCEL_ID = CHANGE_ID - 1;

  /**
   * Upper length bound for each field check; DoChangePassword sets it from the caller's short
   * before the dialog is shown.
   */
  private int DpasswordMax;

//  This is used to indicate whether the dialog is shown for an expired password
  private boolean DpassExpired = false;

  /**
   * Caller-supplied current password; it is uppercased before the check so the comparison ignores
   * case, and in expired mode it is replaced by the typed value.
   */
  private String oldPassword;
  private String newPassword;
  private String verifyPassword;
  /**
   * Typed current password, uppercased, which DoChangePassword returns as currentPassword.
   */
  private String passwordC;

  /**
   * Created once in the Frame-only constructor and filled by DoChangePassword; its retCode stays
   * -1 unless buttonID matches one of the two IDs.
   */
  private DChangePasswordRet retObj;

  // message alert box object
  private DMessageAlertBox msgObj;

  boolean rc = false;
//------------------------------------------------------------------------------

  public DChangePassword(Frame frame) {
    super(frame, "", true);
    setLayout(new BorderLayout());
    setModal(true);
    add("West", getimagePanel());
    add("Center", getpasswordPanel());
    add("South", getbuttonPanel());
    addWindowListener(this);
    setResizable(false);
    // Only this constructor creates retObj and the panels, so DoChangePassword relies on a dialog
    // built with it.
    retObj = new DChangePasswordRet();
  }

  /**
   * Passes straight to DDsmDialog without building the panels or retObj.
   */
  public DChangePassword(Frame frame, String s) {
    super(frame, s);
  }

  public DChangePassword(Frame frame, String s, boolean b) {
    super(frame, s, b);
  }

  public DChangePassword(Frame frame, boolean b) {
    super(frame, b);
  }

//------------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {  // Button actions

// Only Button sources are handled, and each branch matches the source by identity against the
// three buttons.
if (e.getSource() instanceof Button) {
  Button tempButton = (Button) e.getSource();
  if (tempButton==ivjchangeButton) {

    try {
      // Each field is read with a length check from 1 to DpasswordMax; if any call throws, the
      // catch traces it and returns before dispose, so the dialog stays open.
      passwordC = DGuiUtil.getAndValidateTFLen(ivjcurrentpasswdField,
                    1, DpasswordMax);

      newPassword = DGuiUtil.getAndValidateTFLen(ivjnewpasswdField,
                    1, DpasswordMax);

      verifyPassword = DGuiUtil.getAndValidateTFLen(ivjverifypasswdField,
                    1, DpasswordMax);

      } catch (Exception excp) {

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("Caught exception"+excp.getMessage());
      return;
    }

    // Current, verify and stored old values are uppercased so the checks below ignore case; for
    // example, typed "abc" and stored "ABC" match.
    passwordC = passwordC.toUpperCase();
    verifyPassword = verifyPassword.toUpperCase();
    if (oldPassword != null) oldPassword = oldPassword.toUpperCase();

    // In expired mode the old-password check is skipped and the typed value becomes oldPassword.
    // Otherwise a mismatch shows an alert, refocuses the current field and returns with the dialog
    // still open. A null oldPassword also skips the check.
    if (DpassExpired)  // Password Expired.  Can't type in old passwd
      oldPassword = passwordC;
    else if (oldPassword != null && !(oldPassword.equals(passwordC))) {
      msgObj = new DMessageAlertBox(new Frame());
      rc =  msgObj.msgAlertBoxString(DFcgNLS.rb.getString("DSI_Pw_Incorrect"),1,
                                      DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
      ivjcurrentpasswdField.requestFocus();
      return;
  }

  // newPassword is compared in uppercase but stored with its typed case, and DoChangePassword
  // returns that stored form.
  if (!(newPassword.toUpperCase()).equals(verifyPassword)) {
    msgObj = new DMessageAlertBox(new Frame());
    rc =  msgObj.msgAlertBoxString(DFcgNLS.rb.getString("DSI_Pw_DontMatch"),1,
                                      DFcgNLS.rb.getString("DSI_GENERIC_TITLE"));
    ivjnewpasswdField.requestFocus();
    show();
    return;
  }

  // Reached only after every check passes; dispose ends the modal show() in DoChangePassword.
  buttonID = CHANGE_ID;
  dispose();

  }
  else
  if (tempButton==ivjcancelButton) {
    // Cancel skips validation, and DoChangePassword copies the captured passwords only for
    // CHANGE_ID.
    buttonID = CANCEL_ID;
    dispose();
    }
  else
  if (tempButton==ivjhelpButton) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          DFcgTrace.trPrintf("Help button pressed");

      // Help leaves buttonID unchanged and the dialog open.
      DFcgHelp.displayHelp("HIDC_CHANGEPW_HELPPB");
    }
  }
}

/**
 * Must run after DpassExpired is set: in that mode the title and heading take the expired-password
 * text, and otherwise the normal title. The heading also gets the dialog's default header font.
 */
public void ciMakeWindowNLS() {

  ivjchgpasswdLabel.setFont(DFciDialog.getDefaultHeaderFont());

  if (DpassExpired) {
    DFciGuiUtil.ciSetDialogTitle(this,  DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_PASSWORD_EXPIRED"));
    DFciGuiUtil.ciSetStaticText(ivjchgpasswdLabel, DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_PASSWORD_EXPIRED"));
  }
  else {
    DFciGuiUtil.ciSetDialogTitle(this,  DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_TITEL"));
    DFciGuiUtil.ciSetStaticText(ivjchgpasswdLabel, DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_TITEL"));
  }

  DFciGuiUtil.ciSetStaticText(ivjnodenameLabel, DGuiUtil.ciGetNLSMessage("DSJ_CHGPASS_USERID"));
  DFciGuiUtil.ciSetStaticText(ivjcurrentpasswdLabel,
                          DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_CURRENT"));

  DFciGuiUtil.ciSetStaticText(ivjnewpasswdLabel, DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_NEW"));
  DFciGuiUtil.ciSetStaticText(ivjverifypasswdLabel, DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_VERIFY_NEW"));

  DFciGuiUtil.ciSetButtonText(ivjchangeButton,  DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_OK"));

  DFciGuiUtil.ciSetButtonText(ivjcancelButton,  DGuiUtil.ciGetNLSMessage("DSI_CHGPASS_CANCEL"));

  DFciGuiUtil.ciSetButtonText(ivjhelpButton,  DGuiUtil.ciGetNLSMessage("DSI_HELP_BUTTON"));

}


/**
 * Fills and returns the same retObj on each call, so a later call overwrites the fields of an
 * earlier result.
 */
public DChangePasswordRet DoChangePassword(String loginID, String currentPassword,
                                          String autoPassword,
                                          short maxLenPassword,
                                          boolean passExpired) {

  DpasswordMax = (int)maxLenPassword;
  DpassExpired = passExpired;
  oldPassword = currentPassword;
  // Texts are set only after DpassExpired is stored, because ciMakeWindowNLS branches on it.
  ciMakeWindowNLS();
  DFciGuiUtil.ciSetStaticText(ivjnodenameField, loginID);
  ivjcurrentpasswdField.setColumns(20);
  // The echo character masks typed input in all three entry fields.
  ivjcurrentpasswdField.setEchoChar('*');
  ivjnewpasswdField.setColumns(20);
  ivjnewpasswdField.setEchoChar('*');
  ivjverifypasswdField.setColumns(20);
  ivjverifypasswdField.setEchoChar('*');

  ivjcurrentpasswdField.requestFocus();
  pack();
  // show() on this modal dialog blocks until actionPerformed disposes it, so buttonID is final by
  // the time it is read below.
  show();

  // CHANGE_ID gives retCode 0 with the new and uppercased current passwords; CANCEL_ID, also the
  // untouched default 0, gives 101.
  if (buttonID == CHANGE_ID) {

    retObj.newPassword = newPassword;
    retObj.currentPassword = passwordC;

    retObj.retCode = 0;

  }
  else
  if (buttonID == CANCEL_ID) {
  retObj.retCode = 101; // Cancel
  }
    return retObj;

}
  /**
   * Normal change: passes false, so the typed current password is checked against currentPassword.
   */
  public DChangePasswordRet DoNewPassword(String loginID, String currentPassword, String autoPassword, short maxLenPassword) {
    return DoChangePassword(loginID, currentPassword, autoPassword, maxLenPassword, false);
  }
  /**
   * Expired mode: passes true, which retitles the dialog and skips the current-password check.
   */
  public DChangePasswordRet DoPasswordExpDialog(String loginID, String currentPassword,
                                       String autoPassword,
                                       short maxLenPassword) {
    return DoChangePassword(loginID, currentPassword, autoPassword, maxLenPassword, true);
  }


/**
 * Creates new buttons on each call and registers the dialog as their listener; the constructor
 * calls it once.
 */
private Panel getbuttonPanel() {

  ivjchangeButton = new java.awt.Button();
  ivjcancelButton = new java.awt.Button();
  ivjhelpButton = new java.awt.Button();

  ivjbuttonPanel = new java.awt.Panel();
  ivjbuttonPanel.setName("buttonPanel");
  ivjbuttonPanel.setLayout(new FlowLayout());
  ivjbuttonPanel.add(ivjchangeButton);
  ivjbuttonPanel.add(ivjcancelButton);
  ivjbuttonPanel.add(ivjhelpButton);
  ivjchangeButton.addActionListener(this);
  ivjcancelButton.addActionListener(this);
  ivjhelpButton.addActionListener(this);

  return ivjbuttonPanel;
}


/**
 * Loads the image lazily and wraps it once; later calls return the cached label.
 */
private DDsmImageLabel getImage() {
  if (ivjImage == null) {
    smallImg = DDsmImageLoader.getImage("password.gif");
    ivjImage = new DDsmImageLabel(smallImg);
    repaint();
  }
  return ivjImage;
}


/**
 * Also lazy; puts the image at the top of a BorderLayout panel placed on the dialog's west side.
 */
private Panel getimagePanel() {
  GridBagConstraints ivjGridBagConstraints8 = new GridBagConstraints();

  if (ivjimagePanel == null) {
    ivjimagePanel = new java.awt.Panel();
    ivjimagePanel.setLayout(new BorderLayout());
    ivjimagePanel.add("North", getImage());
  }
  return ivjimagePanel;
}


/**
 * Lays out four label and value rows. Each label sits in one column, anchored east, with no
 * stretch. Each value has gridwidth 0, the REMAINDER value, which ends the row and takes the spare
 * width through weightx 1.0. The node name is a Label, so it is shown but cannot be edited.
 */
private GroupBox getpasswordGroup() {
  GridBagConstraints ivjGridBagConstraints7;
  GridBagConstraints ivjGridBagConstraints6;

  ivjpasswordGroup = new GroupBox();
  ivjpasswordGroup.setName("passwordGroup");
  ivjpasswordGroup.setLayout(new GridBagLayout());

  ivjnodenameLabel = new java.awt.Label();
  ivjcurrentpasswdLabel = new java.awt.Label();
  ivjnewpasswdLabel = new java.awt.Label();
  ivjverifypasswdLabel = new java.awt.Label();
  ivjnodenameField = new java.awt.Label();
  ivjcurrentpasswdField = new java.awt.TextField("");
  ivjnewpasswdField = new java.awt.TextField("");
  ivjverifypasswdField = new java.awt.TextField("");

  ivjGridBagConstraints7 = new GridBagConstraints();
  ivjGridBagConstraints7.anchor = GridBagConstraints.EAST;
  ivjGridBagConstraints7.gridwidth = 1;
  ivjGridBagConstraints7.gridheight = 1;
  ivjGridBagConstraints7.insets = new java.awt.Insets(4, 2, 0, 0);
  ivjGridBagConstraints7.weightx = 0.0;
  ivjGridBagConstraints7.weighty = 0.0;
  ivjGridBagConstraints7.fill = GridBagConstraints.NONE;
  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjnodenameLabel, ivjGridBagConstraints7);
  ivjpasswordGroup.add(ivjnodenameLabel);

  ivjGridBagConstraints6 = new GridBagConstraints();
  ivjGridBagConstraints6.anchor = GridBagConstraints.WEST;
  ivjGridBagConstraints6.gridwidth = 0;
  ivjGridBagConstraints6.gridheight = 1;
  ivjGridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
  ivjGridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 5);
  ivjGridBagConstraints6.weightx = 1.0;

  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjnodenameField, ivjGridBagConstraints6);
  ivjpasswordGroup.add(ivjnodenameField);

  ivjGridBagConstraints7 = new GridBagConstraints();
  ivjGridBagConstraints7.anchor = GridBagConstraints.EAST;
  ivjGridBagConstraints7.gridwidth = 1;
  ivjGridBagConstraints7.gridheight = 1;
  ivjGridBagConstraints7.insets = new java.awt.Insets(4, 2, 0, 0);
  ivjGridBagConstraints7.weightx = 0.0;
  ivjGridBagConstraints7.weighty = 0.0;
  ivjGridBagConstraints7.fill = GridBagConstraints.NONE;
  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjcurrentpasswdLabel, ivjGridBagConstraints7);
  ivjpasswordGroup.add(ivjcurrentpasswdLabel);

  ivjGridBagConstraints6 = new GridBagConstraints();
  ivjGridBagConstraints6.anchor = GridBagConstraints.WEST;
  ivjGridBagConstraints6.gridwidth = 0;
  ivjGridBagConstraints6.gridheight = 1;
  ivjGridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
  ivjGridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 5);
  ivjGridBagConstraints6.weightx = 1.0;

  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjcurrentpasswdField, ivjGridBagConstraints6);
  ivjpasswordGroup.add(ivjcurrentpasswdField);

  ivjGridBagConstraints7 = new GridBagConstraints();
  ivjGridBagConstraints7.anchor = GridBagConstraints.EAST;
  ivjGridBagConstraints7.gridwidth = 1;
  ivjGridBagConstraints7.gridheight = 1;
  // The new-password label gets a top inset of 0, while the other three labels get 4.
  ivjGridBagConstraints7.insets = new java.awt.Insets(0, 2, 0, 0);
  ivjGridBagConstraints7.weightx = 0.0;
  ivjGridBagConstraints7.weighty = 0.0;
  ivjGridBagConstraints7.fill = GridBagConstraints.NONE;
  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjnewpasswdLabel, ivjGridBagConstraints7);
  ivjpasswordGroup.add(ivjnewpasswdLabel);

  ivjGridBagConstraints6 = new GridBagConstraints();
  ivjGridBagConstraints6.anchor = GridBagConstraints.WEST;
  ivjGridBagConstraints6.gridwidth = 0;
  ivjGridBagConstraints6.gridheight = 1;
  ivjGridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
  ivjGridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 5);
  ivjGridBagConstraints6.weightx = 1.0;
  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjnewpasswdField, ivjGridBagConstraints6);
  ivjpasswordGroup.add(ivjnewpasswdField);

  ivjGridBagConstraints7 = new GridBagConstraints();
  ivjGridBagConstraints7.anchor = GridBagConstraints.EAST;
  ivjGridBagConstraints7.gridwidth = 1;
  ivjGridBagConstraints7.gridheight = 1;
  ivjGridBagConstraints7.insets = new java.awt.Insets(4, 2, 0, 0);
  ivjGridBagConstraints7.weightx = 0.0;
  ivjGridBagConstraints7.weighty = 0.0;
  ivjGridBagConstraints7.fill = GridBagConstraints.NONE;
  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjverifypasswdLabel, ivjGridBagConstraints7);
  ivjpasswordGroup.add(ivjverifypasswdLabel);

  ivjGridBagConstraints6 = new GridBagConstraints();
  ivjGridBagConstraints6.anchor = GridBagConstraints.WEST;
  ivjGridBagConstraints6.gridwidth = 0;
  ivjGridBagConstraints6.gridheight = 1;
  ivjGridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
  ivjGridBagConstraints6.insets = new java.awt.Insets(0, 0, 0, 5);
  ivjGridBagConstraints6.weightx = 1.0;

  ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints(ivjverifypasswdField, ivjGridBagConstraints6);
  ivjpasswordGroup.add(ivjverifypasswdField);

  return ivjpasswordGroup;
}


/**
 * Stacks the heading label above the group of input rows; gridwidth 0 gives the heading a row of
 * its own. The same constraints object is then reset for the group.
 */
private java.awt.Panel getpasswordPanel() {

  GridBagConstraints ivjGridBagConstraints4;

  ivjpasswordPanel = new java.awt.Panel();
  ivjpasswordPanel.setLayout(new GridBagLayout());

  ivjchgpasswdLabel = new java.awt.Label();

  ivjGridBagConstraints4 = new GridBagConstraints();
  ivjGridBagConstraints4.anchor = GridBagConstraints.SOUTH;
  ivjGridBagConstraints4.gridwidth = 0;
  ivjGridBagConstraints4.gridheight = 1;
  ivjGridBagConstraints4.insets = new java.awt.Insets(3, 0, 3, 0);
  ivjGridBagConstraints4.weightx = 2.0;
  ivjGridBagConstraints4.weighty = 0.0;
  ((GridBagLayout)ivjpasswordPanel.getLayout()).setConstraints(ivjchgpasswdLabel, ivjGridBagConstraints4);
  ivjpasswordPanel.add(ivjchgpasswdLabel);

  // This local and the field hold the same GroupBox, since getpasswordGroup assigns the field
  // before returning it.
  GroupBox ivjpasswordGroup = getpasswordGroup();
  DGuiUtil.ciSetGridBagConstraints(ivjGridBagConstraints4, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, new Insets(5, 0, 5, 5));
  ((GridBagLayout)ivjpasswordPanel.getLayout()).setConstraints(ivjpasswordGroup, ivjGridBagConstraints4);
  ivjpasswordPanel.add(ivjpasswordGroup);
  return ivjpasswordPanel;
}

};
