/*
 * Shows a modal dialog in which the user types the current password and a new password twice, and
 * returns the entries in a DChangePasswordRet. The one-argument constructor builds the layout
 * once. A caller then uses DoChangePassword, directly or through DoNewPassword or
 * DoPasswordExpDialog; it stores the expected password and the expired flag in fields, sets the
 * texts, and blocks in show() until a button disposes the dialog. actionPerformed runs while
 * show() blocks: it checks the entries, leaves its results in passwordC, newPassword and buttonID,
 * and disposes the dialog, after which DoChangePassword copies those fields into the result.
 * Password comparisons are done on upper-cased text.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Dialog for changing the node password. It is also shown when the
 * password has expired.
 */

public class DChangePassword extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {

	/**
	 * Components are created by the get builders that the one-argument constructor calls; with the
	 * other constructors they stay null.
	 */
	private javax.swing.JPanel ivjpasswordGroup = null;
	private javax.swing.JPanel ivjpasswordPanel = null;
	private javax.swing.JPanel ivjimagePanel = null;
	private javax.swing.JPanel ivjbuttonPanel = null;
	private JButton ivjchangeButton = null;
	private JButton ivjcancelButton = null;
	private JButton ivjhelpButton = null;
	/**
	 * Set by actionPerformed before dispose and read by DoChangePassword once show() returns; its
	 * initial value 0 equals CANCEL_ID.
	 */
	public int buttonID;

	private javax.swing.JLabel ivjchgpasswdLabel = null;
	private javax.swing.JLabel ivjnodenameLabel = null;
	private javax.swing.JLabel ivjcurrentpasswdLabel = null;
	private javax.swing.JLabel ivjnewpasswdLabel = null;
	private javax.swing.JLabel ivjverifypasswdLabel = null;
	private javax.swing.JLabel ivjnodenameField = null;

	/**
	 * Created in getpasswordGroup; actionPerformed reads their text and DoChangePassword sets
	 * their columns and echo character.
	 */
	private javax.swing.JPasswordField ivjcurrentpasswdField = null;
	private javax.swing.JPasswordField ivjnewpasswdField = null;
	private javax.swing.JPasswordField ivjverifypasswdField = null;
	private javax.swing.JLabel ivjImage = null;

	/**
	 * Values left in buttonID; DoChangePassword maps CHANGE_ID to retCode 0 and CANCEL_ID to
	 * retCode 101.
	 */
	public final static int CHANGE_ID = 1;
	public final static int CANCEL_ID = 0;
	/**
	 * Set from the passwordMax argument of DoChangePassword; getpasswordGroup also passes it as
	 * the column count when the constructor builds the fields.
	 */
	private int DpasswordMax;
	/**
	 * When true, the typed current password is accepted without a check and the expired title is
	 * shown; set again on each DoChangePassword call.
	 */
	private boolean DpassExpired = false;
	/**
	 * Password the caller expects as current; actionPerformed upper-cases it and, when not
	 * expired, requires the typed current password to match it, while null skips that check.
	 */
	private String oldPassword;
	private String newPassword;
	private String verifyPassword;
	/**
	 * Typed current password, upper-cased, returned as currentPassword.
	 */
	private String passwordC;
	/**
	 * Created once by the one-argument constructor, so each DoChangePassword call on the same
	 * dialog fills and returns the same object.
	 */
	private DChangePasswordRet retObj;
	private DMessageAlertBox msgObj;
	private boolean rc = false;

	/**
	 * Builds the change password dialog.
	 */
	public DChangePassword(javax.swing.JFrame frame) {
		// DDialog's three-argument constructor runs InitDialog, which sets the static
		// defaultDialogFont that the builders below apply, so it has to run before them.
		super(frame, "", true); //$NON-NLS-1$
		java.awt.Container contentPane = getContentPane();
		contentPane.setLayout(new java.awt.BorderLayout());
		setModal(true);
		// The builders store each component in its ivj field; getpasswordPanel also creates the
		// password fields through getpasswordGroup.
		contentPane.add("West", getimagePanel()); //$NON-NLS-1$
		contentPane.add("Center", getpasswordPanel()); //$NON-NLS-1$
		contentPane.add("South", getbuttonPanel()); //$NON-NLS-1$
		addWindowListener(this);
		setResizable(false);
		retObj = new DChangePasswordRet();
	}
	/**
	 * DChangePassword constructor comment.
	 * @param frame JFrame
	 * @param s String
	 */
	public DChangePassword(javax.swing.JFrame frame, String s) {
		// Only passes the arguments to DDialog; unlike the one-argument constructor, it creates no
		// panels, fields or retObj.
		super(frame, s);
	}
	/**
	 * DChangePassword constructor comment.
	 * @param frame JFrame
	 * @param s String
	 * @param b boolean
	 */
	public DChangePassword(javax.swing.JFrame frame, String s, boolean b) {
		// Like the two-argument constructor, it builds no components and no retObj.
		super(frame, s, b);
	}
	/**
	 * DChangePassword constructor comment.
	 * @param frame JFrame
	 * @param b boolean
	 */
	public DChangePassword(javax.swing.JFrame frame, boolean b) {
		// Like the two-argument constructor, it builds no components and no retObj.
		super(frame, b);
	}
	/**
	 * Click func for buttons
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Only button clicks are handled; the three buttons are told apart by identity against the
		// fields set in getbuttonPanel.
		if (e.getSource() instanceof JButton) {
			JButton bClick = (JButton) e.getSource();
			if (bClick == ivjchangeButton) {
				try {
					// getPassword returns a char array, which is copied into a String; any
					// exception is only traced and the dialog stays open.
					passwordC = new String(ivjcurrentpasswdField.getPassword());
					newPassword = new String(ivjnewpasswdField.getPassword());
					verifyPassword = new String(ivjverifypasswdField.getPassword());
				} catch (Exception ex) {
					if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
						DFcgTrace.trPrintf("Caught exception" + ex.getMessage()); //$NON-NLS-1$
					return;
				}
				// Upper-casing makes the checks ignore case: with an expected "secret" and a typed
				// "SeCrEt", both become "SECRET" and match. newPassword keeps its typed case; only
				// the copy in the comparison below is upper-cased.
				passwordC = passwordC.toUpperCase();
				verifyPassword = verifyPassword.toUpperCase();
				if (oldPassword != null)
					oldPassword = oldPassword.toUpperCase();
				// An expired password is not checked against the caller's value, and whatever is
				// typed as current becomes oldPassword; otherwise a null oldPassword also skips
				// the check.
				if (DpassExpired) {
					oldPassword = passwordC;
				} else if (oldPassword != null) {
					// Compare the old password against the entered password
					if (!oldPassword.equals(passwordC)) {
						// On a mismatch an alert is shown, focus returns to the current field, and
						// the dialog stays open without setting buttonID.
						msgObj = new DMessageAlertBox(new JFrame());
						rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Pw_Incorrect), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
						ivjcurrentpasswdField.requestFocus();
						return;
					}
				}

				// Compares the upper-cased new entry with the already upper-cased verify entry, so
				// "Abc" and "aBC" pass and the returned newPassword is "Abc".
				if (!newPassword.toUpperCase().equals(verifyPassword)) {
					msgObj = new DMessageAlertBox(new JFrame());
					rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Pw_DontMatch), 1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
					ivjnewpasswdField.requestFocus();
					return;
				}

				// buttonID has to be set before dispose, because dispose ends the modal show() in
				// DoChangePassword, which then reads it.
				buttonID = CHANGE_ID;
				dispose();

			} else if (bClick == ivjcancelButton) {
				// Entries are not read on cancel; DoChangePassword returns retCode 101.
				buttonID = CANCEL_ID;
				dispose();
			} else if (bClick == ivjhelpButton) {
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("Help button pressed"); //$NON-NLS-1$
				// Help leaves the dialog open and buttonID unchanged.
				DFcgHelp.displayHelp("HIDC_CHANGEPW_HELPPB"); //$NON-NLS-1$
			}
		}
	}
	/**
	 * make window NLS
	 */
	public void ciMakeWindowNLS() {

		// The header label is null when the dialog came from a constructor that builds no
		// components; the exception is swallowed, so only the header font is skipped.
		try {
			ivjchgpasswdLabel.setFont(DFciDialog.getDefaultHeaderFont());
		} catch (NullPointerException e) {
		}
		// Depends on DpassExpired, so this has to run after DoChangePassword sets that flag; the
		// same message serves as both title and header text.
		if (DpassExpired) {
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED));
			DFciGuiUtil.ciSetStaticText(ivjchgpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED));
		} else {
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_CHGPASS_TITEL));
			DFciGuiUtil.ciSetStaticText(ivjchgpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_TITEL));
		}
		DFciGuiUtil.ciSetStaticText(ivjnodenameLabel, DFcgNLS.nlmessage(DSJ_CHGPASS_USERID));
		DFciGuiUtil.ciSetStaticText(ivjcurrentpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_CURRENT));
		DFciGuiUtil.ciSetStaticText(ivjnewpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_NEW));
		DFciGuiUtil.ciSetStaticText(ivjverifypasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_VERIFY_NEW));

		DFciGuiUtil.ciSetButtonText(ivjchangeButton, DFcgNLS.nlmessage(DSI_CHGPASS_OK));
		DFciGuiUtil.ciSetButtonText(ivjcancelButton, DFcgNLS.nlmessage(DSI_CHGPASS_CANCEL));
		DFciGuiUtil.ciSetButtonText(ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON));

	}
	/**
	 * Shows the dialog modally and returns the entered passwords.
	 */
	public DChangePasswordRet DoChangePassword(String nodename, String oldpass, short passwordMax, boolean passexp) {

		// These fields have to be set before ciMakeWindowNLS and show(), because the texts and
		// actionPerformed both read them.
		DpasswordMax = passwordMax;
		DpassExpired = passexp;

		oldPassword = oldpass;

		ciMakeWindowNLS();

		try {

			DFciGuiUtil.ciSetStaticText(ivjnodenameField, nodename);
			// Twenty columns and the '*' echo are set on each call, replacing the column count
			// given when the fields were built; a NullPointerException from missing components is
			// ignored.
			ivjcurrentpasswdField.setColumns(20);
			ivjcurrentpasswdField.setEchoChar('*');
			ivjnewpasswdField.setColumns(20);
			ivjnewpasswdField.setEchoChar('*');
			ivjverifypasswdField.setColumns(20);
			ivjverifypasswdField.setEchoChar('*');
			ivjcurrentpasswdField.requestFocus();
		} catch (NullPointerException e) {
		}

		// pack sizes the dialog to the texts set above; show blocks because the dialog is modal
		// and returns only after dispose.
		pack();
		show(); // modal
		// Only the change path copies the entries: currentPassword gets the upper-cased current
		// entry and newPassword the new entry as typed. On cancel the password fields of retObj
		// are left as they were.
		if (buttonID == CHANGE_ID) {
			retObj.newPassword = newPassword;
			retObj.currentPassword = passwordC;
			retObj.retCode = 0;
		} else if (buttonID == CANCEL_ID)
			try {
				retObj.retCode = 101;
			} catch (NullPointerException e) {
			}

		return retObj;

	}
	/**
	 * Shows the dialog for setting a new password.
	 */
	public DChangePasswordRet DoNewPassword(String nodeName, String currentPassword, short passwordMax) {

		// Not expired: the typed current password has to match currentPassword, ignoring case,
		// unless currentPassword is null.
		return DoChangePassword(nodeName, currentPassword, passwordMax, false);
	}
	/**
	 * Shows the dialog for an expired password.
	 */
	public DChangePasswordRet DoPasswordExpDialog(String nodeName, String oldPassword, short passwordMax) {

		// Expired: the typed current password is taken without a check against oldPassword, and
		// the expired title is shown.
		return DoChangePassword(nodeName, oldPassword, passwordMax, true);
	}
	/**
	 * Return the buttonPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getbuttonPanel() {

		// Creates new buttons on each call, so it should run only once, as the constructor does.
		ivjchangeButton = new javax.swing.JButton();
		ivjcancelButton = new javax.swing.JButton();
		ivjhelpButton = new javax.swing.JButton();
		ivjchangeButton.setFont(DDialog.defaultDialogFont);
		ivjcancelButton.setFont(DDialog.defaultDialogFont);
		ivjhelpButton.setFont(DDialog.defaultDialogFont);

		ivjbuttonPanel = new javax.swing.JPanel();
		ivjbuttonPanel.setName("buttonPanel"); //$NON-NLS-1$
		ivjbuttonPanel.setLayout(new java.awt.FlowLayout());

		ivjbuttonPanel.add(ivjchangeButton);
		ivjbuttonPanel.add(ivjcancelButton);
		ivjbuttonPanel.add(ivjhelpButton);

		// The dialog itself handles all three buttons in actionPerformed.
		ivjchangeButton.addActionListener(this);
		ivjcancelButton.addActionListener(this);
		ivjhelpButton.addActionListener(this);

		// Pressing Enter triggers the change button, running the same checks as a click.
		this.getRootPane().setDefaultButton(ivjchangeButton);
		return ivjbuttonPanel;
	}
	/**
	 * Return the Image property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getImage() {
		// Created once and reused; the icon comes from DDsmImageLoader, which prefixes its
		// defaultImageLocation because the second character of "password.gif" is not '/'.
		if (ivjImage == null) {
			ivjImage = new javax.swing.JLabel(DDsmImageLoader.getImageIcon("password.gif")); //$NON-NLS-1$
		}
		return ivjImage;
	}
	/**
	 * Return the imagePanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getimagePanel() {
		if (ivjimagePanel == null) {
			ivjimagePanel = new javax.swing.JPanel();
			ivjimagePanel.setLayout(new java.awt.BorderLayout());

			// At North of a BorderLayout the icon keeps its preferred height, staying at the top
			// of the dialog's West region instead of stretching down it.
			ivjimagePanel.add("North", getImage()); //$NON-NLS-1$
		}
		return ivjimagePanel;
	}
	/**
	 * Return the passwordGroup property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getpasswordGroup() {
		java.awt.GridBagConstraints constraintsnodenameLabel;
		java.awt.GridBagConstraints constraintscurrentpasswdLabel;
		java.awt.GridBagConstraints constraintsnewpasswdLabel;
		java.awt.GridBagConstraints constraintsverifypasswdLabel;
		java.awt.GridBagConstraints constraintsnodenameField;
		java.awt.GridBagConstraints constraintscurrentpasswdField;
		java.awt.GridBagConstraints constraintsnewpasswdField;
		java.awt.GridBagConstraints constraintsverifypasswdField;
		constraintsnodenameLabel = new java.awt.GridBagConstraints();
		constraintscurrentpasswdLabel = new java.awt.GridBagConstraints();
		constraintsnewpasswdLabel = new java.awt.GridBagConstraints();
		constraintsverifypasswdLabel = new java.awt.GridBagConstraints();
		constraintsnodenameField = new java.awt.GridBagConstraints();
		constraintscurrentpasswdField = new java.awt.GridBagConstraints();
		constraintsnewpasswdField = new java.awt.GridBagConstraints();
		constraintsverifypasswdField = new java.awt.GridBagConstraints();
		ivjpasswordGroup = new javax.swing.JPanel();
		ivjpasswordGroup.setName("passwordGroup"); //$NON-NLS-1$
		ivjpasswordGroup.setLayout(new java.awt.GridBagLayout());

		ivjnodenameLabel = new javax.swing.JLabel();
		ivjcurrentpasswdLabel = new javax.swing.JLabel();
		ivjnewpasswdLabel = new javax.swing.JLabel();
		ivjverifypasswdLabel = new javax.swing.JLabel();
		// The node name is shown as a read-only label, not an editable field.
		ivjnodenameField = new javax.swing.JLabel();
		// The column count comes from DpasswordMax as it stands when the constructor builds the
		// panel; DoChangePassword later sets each field to 20 columns.
		ivjcurrentpasswdField = new javax.swing.JPasswordField(DpasswordMax);
		ivjnewpasswdField = new javax.swing.JPasswordField(DpasswordMax);
		ivjverifypasswdField = new javax.swing.JPasswordField(DpasswordMax);

		ivjnodenameLabel.setFont(DDialog.defaultDialogFont);
		ivjcurrentpasswdLabel.setFont(DDialog.defaultDialogFont);
		ivjnewpasswdLabel.setFont(DDialog.defaultDialogFont);
		ivjverifypasswdLabel.setFont(DDialog.defaultDialogFont);
		ivjnodenameField.setFont(DDialog.defaultDialogFont);
		ivjcurrentpasswdField.setFont(DDialog.defaultDialogFont);
		ivjnewpasswdField.setFont(DDialog.defaultDialogFont);
		ivjverifypasswdField.setFont(DDialog.defaultDialogFont);

		// Each row is a right-aligned label with weightx 0, followed by a component whose
		// gridwidth 0 (GridBagConstraints.REMAINDER) ends the row. The four pairs make four rows,
		// and only the right column, with weightx 1 and horizontal fill, takes extra width.
		constraintsnodenameLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsnodenameLabel.gridwidth = 1;
		constraintsnodenameLabel.gridheight = 1;
		constraintsnodenameLabel.insets = new java.awt.Insets(4, 2, 4, 0);
		constraintsnodenameLabel.weightx = 0.0;
		constraintsnodenameLabel.weighty = 0.0;
		constraintsnodenameLabel.fill = java.awt.GridBagConstraints.NONE;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnodenameLabel, constraintsnodenameLabel);
		ivjpasswordGroup.add(ivjnodenameLabel);

		constraintsnodenameField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsnodenameField.gridwidth = 0;
		constraintsnodenameField.gridheight = 1;
		constraintsnodenameField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsnodenameField.insets = new java.awt.Insets(0, 5, 0, 5); //top,left,bottom,right
		constraintsnodenameField.weightx = 1.0;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnodenameField, constraintsnodenameField);
		ivjpasswordGroup.add(ivjnodenameField);

		constraintscurrentpasswdLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintscurrentpasswdLabel.gridwidth = 1;
		constraintscurrentpasswdLabel.gridheight = 1;
		constraintscurrentpasswdLabel.insets = new java.awt.Insets(4, 2, 4, 0);
		constraintscurrentpasswdLabel.weightx = 0.0;
		constraintscurrentpasswdLabel.weighty = 0.0;
		constraintscurrentpasswdLabel.fill = java.awt.GridBagConstraints.NONE;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjcurrentpasswdLabel, constraintscurrentpasswdLabel);
		ivjpasswordGroup.add(ivjcurrentpasswdLabel);

		constraintscurrentpasswdField.anchor = java.awt.GridBagConstraints.WEST;
		constraintscurrentpasswdField.gridwidth = 0;
		constraintscurrentpasswdField.gridheight = 1;
		constraintscurrentpasswdField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintscurrentpasswdField.insets = new java.awt.Insets(0, 5, 0, 5); //top,left,bottom,right
		constraintscurrentpasswdField.weightx = 1.0;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjcurrentpasswdField, constraintscurrentpasswdField);
		ivjpasswordGroup.add(ivjcurrentpasswdField);

		constraintsnewpasswdLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsnewpasswdLabel.gridwidth = 1;
		constraintsnewpasswdLabel.gridheight = 1;
		constraintsnewpasswdLabel.insets = new java.awt.Insets(4, 2, 4, 0);
		constraintsnewpasswdLabel.weightx = 0.0;
		constraintsnewpasswdLabel.weighty = 0.0;
		constraintsnewpasswdLabel.fill = java.awt.GridBagConstraints.NONE;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnewpasswdLabel, constraintsnewpasswdLabel);
		ivjpasswordGroup.add(ivjnewpasswdLabel);

		constraintsnewpasswdField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsnewpasswdField.gridwidth = 0;
		constraintsnewpasswdField.gridheight = 1;
		constraintsnewpasswdField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsnewpasswdField.insets = new java.awt.Insets(0, 5, 0, 5);
		constraintsnewpasswdField.weightx = 1.0;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnewpasswdField, constraintsnewpasswdField);
		ivjpasswordGroup.add(ivjnewpasswdField);

		constraintsverifypasswdLabel.anchor = java.awt.GridBagConstraints.EAST;
		constraintsverifypasswdLabel.gridwidth = 1;
		constraintsverifypasswdLabel.gridheight = 1;
		constraintsverifypasswdLabel.insets = new java.awt.Insets(4, 2, 4, 0);
		constraintsverifypasswdLabel.weightx = 0.0;
		constraintsverifypasswdLabel.weighty = 0.0;
		constraintsverifypasswdLabel.fill = java.awt.GridBagConstraints.NONE;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjverifypasswdLabel, constraintsverifypasswdLabel);
		ivjpasswordGroup.add(ivjverifypasswdLabel);

		constraintsverifypasswdField.anchor = java.awt.GridBagConstraints.WEST;
		constraintsverifypasswdField.gridwidth = 0;
		constraintsverifypasswdField.gridheight = 1;
		constraintsverifypasswdField.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsverifypasswdField.insets = new java.awt.Insets(0, 5, 0, 5);
		constraintsverifypasswdField.weightx = 1.0;
		((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjverifypasswdField, constraintsverifypasswdField);
		ivjpasswordGroup.add(ivjverifypasswdField);

		return ivjpasswordGroup;
	}
	/**
	 * Return the passwordPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getpasswordPanel() {
		java.awt.GridBagConstraints constraintschgpasswdLabel;
		java.awt.GridBagConstraints constraintspasswordGroup;
		constraintschgpasswdLabel = new java.awt.GridBagConstraints();
		constraintspasswordGroup = new java.awt.GridBagConstraints();
		ivjpasswordPanel = new javax.swing.JPanel();
		ivjpasswordPanel.setLayout(new java.awt.GridBagLayout());

		ivjchgpasswdLabel = new javax.swing.JLabel();

		// gridwidth 0 (REMAINDER) puts the header alone on the first row, above the password group
		// added next.
		constraintschgpasswdLabel.anchor = java.awt.GridBagConstraints.SOUTH;
		constraintschgpasswdLabel.gridwidth = 0;
		constraintschgpasswdLabel.gridheight = 1;
		constraintschgpasswdLabel.insets = new java.awt.Insets(3, 0, 3, 0);
		constraintschgpasswdLabel.weightx = 2.0;
		constraintschgpasswdLabel.weighty = 0.0;
		((java.awt.GridBagLayout) ivjpasswordPanel.getLayout()).setConstraints(ivjchgpasswdLabel, constraintschgpasswdLabel);
		ivjpasswordPanel.add(ivjchgpasswdLabel);

		// getpasswordGroup creates the labels and password fields, so they stay null until this
		// line runs.
		javax.swing.JPanel passwordGroup = getpasswordGroup();
		DGuiUtil.ciSetGridBagConstraints(constraintspasswordGroup, 0, 1, 0.0, 0.0, java.awt.GridBagConstraints.WEST, new Insets(5, 0, 5, 5));
		((java.awt.GridBagLayout) ivjpasswordPanel.getLayout()).setConstraints(passwordGroup, constraintspasswordGroup);
		ivjpasswordPanel.add(passwordGroup);

		return ivjpasswordPanel;
	}
}
