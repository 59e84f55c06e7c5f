/*
 * Shows a modal dialog that asks for a node's current password, a new password and a repeat of the
 * new one, and hands the outcome back in a DChangePasswordRet. A caller builds it with the
 * one-argument constructor, which lays out the logo, the field grid and the buttons. The caller
 * then calls DoChangePassword or one of its two wrappers, which picks the normal or expired
 * wording and blocks in show() until the dialog is disposed. While show() is blocked,
 * actionPerformed checks the entries and sets buttonID and disposes only when the checks pass or
 * Cancel is pressed. After show() returns, DoChangePassword reads buttonID and the strings that
 * actionPerformed stored to fill the result.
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

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class DChangePassword extends DDialog implements ActionListener, GlobalConst, RCConst, dstypes, DFcgNLSMsgs {
	
	/******** Static variables **************/
	
	public static final int CHANGE_ID = 1;
	/**
	 * DoChangePassword turns CHANGE_ID into retCode 0 and CANCEL_ID into retCode 101.
	 */
	public static final int CANCEL_ID = 0;
	
	/******* Private data ***********/
	private int                 DpasswordMax;
	/**
	 * Set by DoChangePassword before the dialog is shown; it chooses the title and header text in
	 * ciMakeWindowNLS and, in actionPerformed, whether the typed current password is checked
	 * against oldPassword at all.
	 */
	private boolean             DpassExpired = false;
	/**
	 * Password passed in by the caller; when it is non-null and non-empty, the typed current
	 * password must equal it, ignoring case because both are uppercased. In the expired case it is
	 * overwritten with the typed value.
	 */
	private String              oldPassword;
	/**
	 * Kept exactly as typed: only the comparison with verifyPassword uppercases it, so the new
	 * password returned to the caller keeps its case.
	 */
	private String              newPassword;
	private String              verifyPassword;
	/**
	 * Typed current password; it is uppercased before the check and is returned uppercased as
	 * currentPassword.
	 */
	private String				passwordC;
	
	/**
	 * Only the one-argument constructor creates this object.
	 */
	private DChangePasswordRet  retObj;
        private DMessageAlertBox    msgObj;
        private boolean             rc = false;

	/**
	 * Starts at the int default 0, which equals CANCEL_ID, so a dialog that closes without Change
	 * passing its checks is reported as cancelled.
	 */
	public int buttonID;
	
	/********** User Interface ***************/

    public DChangePassword(JFrame parent) {
        // The one-argument form builds the whole dialog, but DpasswordMax is still 0 here, so
        // getpasswordGroup creates the password fields with 0 columns; DoChangePassword later
        // widens them to 20.
        super(parent, "", true);
        Container cont = getContentPane();
        cont.setLayout(new BorderLayout());
        setModal(true);
        cont.add("West", getimagePanel());
        cont.add("Center", getpasswordPanel());
        cont.add("South", getbuttonPanel());
        addWindowListener(this);
        setResizable(false);
        retObj = new DChangePasswordRet();
    }
    
    /**
     * Passes the arguments straight to DDialog; unlike the one-argument form it builds no panels,
     * registers no listeners and creates no result object.
     */
    public DChangePassword(JFrame parent, String title) {
        super(parent, title);
    }

    /**
     * Same as the title-only form, except that modality comes from the caller instead of being
     * forced on.
     */
    public DChangePassword(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
    }

    public DChangePassword(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Runs on the event thread while DoChangePassword is blocked in show(); any early return
     * leaves the dialog open so the user can correct the entry.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() instanceof JButton) {
            JButton src = (JButton) evt.getSource();
            if (src == ivjchangeButton) {
            	// translate the passwords to upper case
            	try
            	{	
            		// getPassword returns a char array; each one is copied into a String so it can
            		// be compared and returned.
            		passwordC = new String( ivjcurrentpasswdField.getPassword());
            		newPassword = new String( ivjnewpasswdField.getPassword());
            		verifyPassword = new String( ivjverifypasswdField.getPassword());
	        	}
            	catch ( Exception ex)
            	{	if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI))
            		{	DFcgTrace.trPrintf("Caught exception" + ex.getMessage());
            		}
            		// A failure while reading the fields leaves the dialog open and buttonID
            		// unchanged.
            		return;
            	}
            	   
            	passwordC = passwordC.toUpperCase();
                verifyPassword = verifyPassword.toUpperCase();
                // Uppercasing both sides makes the check ignore case: a stored "Secret" and a
                // typed "secret" both become "SECRET" and pass.
                if(oldPassword != null) oldPassword = oldPassword.toUpperCase();
            	// An expired password is not checked: the typed current value is taken as the old
            	// password, so no mismatch alert can appear on this path.
            	if (DpassExpired)
            	{
            	    // The password has expired.. allow user to enter old and new pw
            		oldPassword = passwordC;
            	}
            	else
            	{
                	// 1st Case: oldPassword == null, which means that if we are coming from
                	// the password expired dialog, then we have allowed usage of to continue.
                	if ((oldPassword != null) && (oldPassword.length() > 0) && (!oldPassword.equals(passwordC)))
                	{
                		// A mismatch shows an alert, puts focus back on the current-password field
                		// and returns without setting buttonID.
                		msgObj = new DMessageAlertBox(new JFrame());
                		rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Pw_Incorrect), 1,
                					      DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                		ivjcurrentpasswdField.requestFocus();
                		return;
                	}
            	}
            	// newPassword is uppercased only for this test, so typing "abc" and then "ABC"
            	// counts as a match, while the stored newPassword stays "abc".
            	if (!((newPassword.toUpperCase()).equals(verifyPassword)))
            	{
            		msgObj = new DMessageAlertBox(new JFrame());
            		rc = msgObj.msgAlertBoxString(DFcgNLS.nlmessage(DSI_Pw_DontMatch), 1,
            					      DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
            		ivjnewpasswdField.requestFocus();
            		return;
            	}
                // Only entries that passed both checks reach here; dispose ends the modal show()
                // in DoChangePassword, which then reads buttonID.
                buttonID = CHANGE_ID;
                dispose();
            } else if (src == ivjcancelButton) {
                // Cancel skips every check and closes at once.
                buttonID = CANCEL_ID;
                dispose();
            } else if (src == ivjhelpButton) {
				if ( DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI))
				{
					DFcgTrace.trPrintf("Help button pressed");
				}
	
				// Help leaves the dialog open and buttonID unchanged.
				DFcgHelp.displayHelp( "HIDC_CHANGEPW_HELPPB", this);
            }
         }
    }
    
    
    /**
     * Puts localized text on every label and button. It reads DpassExpired, so it must run after
     * that flag is stored, which is the order DoChangePassword uses.
     */
    public void ciMakeWindowNLS() {

    	// The NullPointerException catch covers a dialog built by a constructor that never created
    	// the header label.
    	try
		{	ivjchgpasswdLabel.setFont(DFciDialog.getDefaultHeaderFont());
		}
    	catch (NullPointerException npeEx) {}
        if (DpassExpired)
        {
        	// Password has expired
        	DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED));
        	DFciGuiUtil.ciSetStaticText(ivjchgpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED));
        }
        else
        {
        	// All work for 1st time or changed password.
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
      * Prepares and shows the dialog, blocks until it is disposed, then fills retObj. On Change it
      * sets both passwords, the login id and retCode 0; on Cancel it sets only retCode 101, so the
      * other fields keep whatever an earlier call left in them.
      */
     public DChangePasswordRet DoChangePassword(String pLoginID, String pOldPassword,
                                                short pPasswordMax, boolean pPw_Expired)
     {

         // DpasswordMax is read only by getpasswordGroup, which the constructor has already run,
         // so the existing fields keep the column count they were given then.
         DpasswordMax = pPasswordMax;
         DpassExpired = pPw_Expired;
         oldPassword = pOldPassword;
         // Called after DpassExpired is stored because it picks the expired or normal wording from
         // that flag.
         ciMakeWindowNLS();
         try {
                DFciGuiUtil.ciSetStaticText(ivjnodenameField, pLoginID);
                // Sets 20 visible columns in place of the 0 the fields got at construction; the
                // echo char shows each typed character as '*'.
                ivjcurrentpasswdField.setColumns(20);
                ivjcurrentpasswdField.setEchoChar('*');
                ivjnewpasswdField.setColumns(20);
                ivjnewpasswdField.setEchoChar('*');
                ivjverifypasswdField.setColumns(20);
                ivjverifypasswdField.setEchoChar('*');
                ivjcurrentpasswdField.requestFocus();
            } catch (NullPointerException npeEx) {
            }

            // pack sizes the dialog to its laid-out contents; because the dialog is modal, show
            // blocks here until actionPerformed disposes it.
            pack();
            show();
            // passwordC holds the uppercased current password, and newPassword holds the new
            // password in the case it was typed.
            if (buttonID == CHANGE_ID) {
                    retObj.newPassword = newPassword;
                    retObj.currentPassword = passwordC;
                    retObj.loginID = pLoginID;
                    retObj.retCode = 0;
            } else if (buttonID == CANCEL_ID) {
                    try {
                        retObj.retCode = 101;
                    } catch (NullPointerException e) {};
            }
            // Every call on the same dialog returns the same retObj instance.
            return retObj;
     }

     /**
      * Normal change: when pOldPassword is non-empty, the typed current password must equal it,
      * ignoring case.
      */
     public DChangePasswordRet DoNewPassword( String pLoginID, String pOldPassword, short pPasswordMax)
     {
        return DoChangePassword(pLoginID, pOldPassword, pPasswordMax, false);
     }
     /**
      * Expired case: the title shows the expired message, and the typed current password is
      * accepted without any check against pOldPassword.
      */
     public DChangePasswordRet DoPasswordExpDialog( String pLoginID, String pOldPassword, short pPasswordMax)
     {
         return DoChangePassword(pLoginID, pOldPassword, pPasswordMax, true);
     }
    
    /************* UI Definition **************/
    private JPanel ivjpasswordGroup = null;
    /**
     * The widgets below are created by the builder methods the one-argument constructor calls, and
     * they stay null in dialogs built any other way.
     */
    private JPanel ivjpasswordPanel = null;
    private JPanel ivjimagePanel = null;
    private JPanel ivjbuttonPanel = null;
    private JButton ivjchangeButton = null;
    private JButton ivjcancelButton = null;
	private JButton ivjhelpButton = null;
    private JLabel ivjchgpasswdLabel = null;
    private JLabel ivjnodenameLabel = null;
    private JLabel ivjcurrentpasswdLabel = null;
    private JLabel ivjnewpasswdLabel = null;
    private JLabel ivjverifypasswdLabel = null;
    private JLabel ivjnodenameField = null;
    private JPasswordField ivjcurrentpasswdField = null;
    private JPasswordField ivjnewpasswdField = null;
    private JPasswordField ivjverifypasswdField = null;
    private JLabel ivjImage = null;

    /**
     * Builds the logo label on the first call and returns the same label on later calls.
     */
    private javax.swing.JLabel getImage() {
        if (ivjImage == null) {
            javax.swing.Icon  logo = DDsmImageLoader.getImageIcon("password.gif");
            ivjImage = new JLabel(logo);
        }
        return ivjImage;
    }

    /**
     * Creates new buttons on every call and overwrites the fields. It registers this dialog as
     * their listener, so actionPerformed tells them apart by identity.
     */
    private javax.swing.JPanel getbuttonPanel() {
        ivjchangeButton = new javax.swing.JButton();
        ivjcancelButton = new javax.swing.JButton();
		ivjhelpButton = new javax.swing.JButton();
        ivjchangeButton.setFont(defaultDialogFont);
        ivjcancelButton.setFont(defaultDialogFont);
		ivjhelpButton.setFont(defaultDialogFont);
        ivjbuttonPanel = new JPanel();
        ivjbuttonPanel.setName("buttonPanel");
        ivjbuttonPanel.setLayout(new FlowLayout());
        ivjbuttonPanel.add(ivjchangeButton);
        ivjbuttonPanel.add(ivjcancelButton);
        ivjbuttonPanel.add(ivjhelpButton);
        ivjchangeButton.addActionListener(this);
        ivjcancelButton.addActionListener(this);
        ivjhelpButton.addActionListener(this);

        // Make "Change" the default button
        getRootPane().setDefaultButton(ivjchangeButton);

        return ivjbuttonPanel;
    }
    
    /**
     * Built once; placing the logo North keeps it at the top of the West area at its own height
     * instead of stretching it to the dialog's height.
     */
    private javax.swing.JPanel getimagePanel() {
        if (ivjimagePanel == null) {
            ivjimagePanel = new javax.swing.JPanel();
            ivjimagePanel.setLayout(new java.awt.BorderLayout());
            ivjimagePanel.add("North", getImage());

        }
        return ivjimagePanel;
    }

    /**
     * Lays out four rows, each a right-aligned label in one cell followed by a field that ends the
     * row and takes all spare width (weightx 1.0). One constraints object is reused for every
     * component, which works because GridBagLayout.setConstraints stores a copy, so each block
     * resets only the values it needs.
     */
    private javax.swing.JPanel getpasswordGroup() {
        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        ivjpasswordGroup = new javax.swing.JPanel();
        ivjpasswordGroup.setName("passwordGroup");
        ivjpasswordGroup.setLayout(new java.awt.GridBagLayout());
        ivjnodenameLabel = new javax.swing.JLabel();
        ivjcurrentpasswdLabel = new javax.swing.JLabel();
        ivjnewpasswdLabel = new javax.swing.JLabel();
        ivjverifypasswdLabel = new javax.swing.JLabel();
        ivjnodenameField = new javax.swing.JLabel();
        // The argument is a column count; when called from the constructor, DpasswordMax is still
        // 0.
        ivjcurrentpasswdField = new javax.swing.JPasswordField(DpasswordMax);
        ivjnewpasswdField = new javax.swing.JPasswordField(DpasswordMax);
        ivjverifypasswdField = new javax.swing.JPasswordField(DpasswordMax);
        ivjnodenameLabel.setFont(defaultDialogFont);
        ivjcurrentpasswdLabel.setFont(defaultDialogFont);
        ivjnewpasswdLabel.setFont(defaultDialogFont);
        ivjverifypasswdLabel.setFont(defaultDialogFont);
        ivjnodenameField.setFont(defaultDialogFont);
        ivjcurrentpasswdField.setFont(defaultDialogFont);
        ivjnewpasswdField.setFont(defaultDialogFont);
        ivjverifypasswdField.setFont(defaultDialogFont);
        	
        constraints.anchor = java.awt.GridBagConstraints.EAST;
        constraints.gridwidth = 1;       
        constraints.gridheight = 1;      
        constraints.insets = new java.awt.Insets(4, 2, 4, 0);   
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;    
        constraints.fill = java.awt.GridBagConstraints.NONE;

        ((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnodenameLabel, constraints);   
        ivjpasswordGroup.add(ivjnodenameLabel);     

        constraints.anchor = java.awt.GridBagConstraints.WEST;
        // REMAINDER makes this the last cell of its row, so the next label starts a new row.
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
        constraints.gridheight = 1;      
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.insets = new java.awt.Insets(0, 5, 0, 5);   
        constraints.weightx = 1.0;        
        ((java.awt.GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints (ivjnodenameField, constraints);   
        ivjpasswordGroup.add(ivjnodenameField);   
      
        constraints.anchor = java.awt.GridBagConstraints.EAST;
        constraints.gridwidth = 1;       
        constraints.gridheight = 1;      
        constraints.insets = new java.awt.Insets(4, 2, 4, 0);  
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;    
        constraints.fill = java.awt.GridBagConstraints.NONE;
      
        ((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjcurrentpasswdLabel, constraints);   
        ivjpasswordGroup.add(ivjcurrentpasswdLabel);    

        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
        constraints.gridheight = 1;
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.insets = new java.awt.Insets(0, 5, 0, 5);
        constraints.weightx = 1.0;  
        ((java.awt.GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints (ivjcurrentpasswdField, constraints);   
        ivjpasswordGroup.add(ivjcurrentpasswdField);
      
        constraints.anchor = java.awt.GridBagConstraints.EAST;
        constraints.gridwidth = 1;       
        constraints.gridheight = 1;      
        constraints.insets = new java.awt.Insets(4, 2, 4, 0);   
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;    
        constraints.fill = java.awt.GridBagConstraints.NONE;

        ((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjnewpasswdLabel, constraints);   
        ivjpasswordGroup.add(ivjnewpasswdLabel);    

        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
        constraints.gridheight = 1;
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.insets = new java.awt.Insets(0, 5, 0, 5);
        constraints.weightx = 1.0;  
        ((java.awt.GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints (ivjnewpasswdField, constraints);   
        ivjpasswordGroup.add(ivjnewpasswdField);
                
        constraints.anchor = java.awt.GridBagConstraints.EAST;
        constraints.gridwidth = 1;       
        constraints.gridheight = 1;      
        constraints.insets = new java.awt.Insets(4, 2, 4, 0);   
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;    
        constraints.fill = java.awt.GridBagConstraints.NONE;

        ((java.awt.GridBagLayout) ivjpasswordGroup.getLayout()).setConstraints(ivjverifypasswdLabel, constraints);   
        ivjpasswordGroup.add(ivjverifypasswdLabel);    

        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER; 
        constraints.gridheight = 1;      
        constraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        constraints.insets = new java.awt.Insets(0, 5, 0, 5);  
        constraints.weightx = 1.0;  
        ((java.awt.GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints (ivjverifypasswdField, constraints);
        ivjpasswordGroup.add(ivjverifypasswdField);

        return ivjpasswordGroup;
    }

    /**
     * Stacks the header label above the field grid; both use REMAINDER, so each one takes a row of
     * its own.
     */
    private javax.swing.JPanel getpasswordPanel() {

        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        ivjpasswordPanel = new javax.swing.JPanel();
        ivjpasswordPanel.setLayout(new java.awt.GridBagLayout());
        // Its font and text are set later by ciMakeWindowNLS.
        ivjchgpasswdLabel = new javax.swing.JLabel();

        constraints.anchor = java.awt.GridBagConstraints.SOUTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;   
        constraints.gridheight = 1;      
        constraints.insets = new java.awt.Insets(3, 0, 3, 0);  
        constraints.weightx = 2.0;
        constraints.weighty = 0.0;
        ((java.awt.GridBagLayout) ivjpasswordPanel.getLayout()).setConstraints(ivjchgpasswdLabel, constraints);    
        ivjpasswordPanel.add(ivjchgpasswdLabel); 

        // This local name hides the field of the same name; getpasswordGroup has already stored
        // the same panel in that field.
        JPanel ivjpasswordGroup = getpasswordGroup();
        
        DGuiUtil.ciSetGridBagConstraints(constraints, GridBagConstraints.REMAINDER, 1,
        		0.0, 0.0, GridBagConstraints.WEST,
        		new java.awt.Insets(5, 0, 5, 5));
        ((java.awt.GridBagLayout) ivjpasswordPanel.getLayout()).setConstraints(ivjpasswordGroup, constraints); 
        ivjpasswordPanel.add(ivjpasswordGroup);

        return ivjpasswordPanel;
    }
}
