/*
 * Shows a modal dialog that asks for the current password, a new password and a repeat of it, and
 * hands the outcome back in a DChangePasswordRet. DoChangePassword stores the login ID, known old
 * password and expired flag, applies NLS texts, then shows the dialog, which blocks until
 * actionPerformed disposes it. When Change is pressed, actionPerformed checks the typed current
 * password against the stored one (unless expired) and the new password against its repeat,
 * case-insensitively, before recording CHANGE_ID. Only the constructor taking just a JFrame builds
 * the panels and the return object, and DoChangePassword relies on both.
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
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/*
 * DChangePassword
 * 
 *  The DChangePassword class provides the interface that is presented
 *  to a Node when the user at a client expects to change
 *  the current password for the user.
 *  
 * 
 */

public class DChangePassword extends DDialog implements ActionListener, 
														GlobalConst, 
														RCConst, 
														dstypes, 
														DFcgNLSMsgs {
	
	private JPanel ivjpasswordGroup 		= null;
	private JPanel ivjpasswordPanel 		= null;
	private JPanel ivjimagePanel 			= null;
	private DButtonPanel ivjbuttonPanel 	= null;
	private JButton ivjchangeButton 		= null;
	private JButton ivjcancelButton 		= null;
	private JButton ivjhelpButton			= null;
	
	/**
	 * Set just before dispose so DoChangePassword can read it after show returns. Its default of 0
	 * equals CANCEL_ID, so a dialog closed without a successful Change reads as cancel.
	 */
	public int buttonID;
	
	private JLabel ivjchgpasswdLabel		= null;
	private JLabel ivjnodenameLabel 		= null;
	private JLabel ivjcurrentpasswdLabel 	= null;
	private JLabel ivjnewpasswdLabel 		= null;
	private JLabel ivjverifypasswdLabel 	= null;
	private JLabel ivjnodenameField 		= null;
	
	private JPasswordField ivjcurrentpasswdField	= null;
	private JPasswordField ivjnewpasswdField 		= null;
	private JPasswordField ivjverifypasswdField 	= null;
	
	private JLabel ivjImage 				= null;
	
	public static final int CHANGE_ID  = 1;
	public static final int CANCEL_ID  = 0;
	
	/**
	 * Stored by DoChangePassword, but the password fields are built in the constructor, when this
	 * is still 0.
	 */
	private int DpasswordMax;
	
	/**
	 * Picks the title text and skips the current-password check in actionPerformed.
	 */
	private boolean DpassExpired = false;
	              
	/**
	 * oldPassword is the caller's known password, and passwordC, newPassword and verifyPassword
	 * hold what was typed.
	 */
	private String oldPassword,
				   newPassword,
				   verifyPassword,
				   passwordC;
    
	/**
	 * Built once in the main constructor, then filled in and returned by each DoChangePassword
	 * call.
	 */
	private DChangePasswordRet retObj;
	private DMessageAlertBox msgObj;
	private boolean rc = false;

	//
	//	Builds the modal dialog with image, password fields and buttons
	//
	public DChangePassword(JFrame frame) {
		// The title is left empty here and is set later by ciMakeWindowNLS.
		super(frame, "", true);
		
		Container cp = getContentPane();

		cp.setLayout(new BorderLayout());
		setModal( true );
		cp.add("West", getimagePanel());
		cp.add("Center", getpasswordPanel());
		cp.add("South", getbuttonPanel());

		this.addWindowListener( this );
		
		setResizable( false );

		// The return object is created only in this constructor.
		retObj = new DChangePasswordRet();
	}
	

	/**
	 * This and the next two constructors only call the superclass. They build no fields, panels or
	 * retObj.
	 */
	public DChangePassword( JFrame owner, String title ) {
		super( owner, title );
	}
	

	public DChangePassword( JFrame owner, String title, boolean modal ) {
		super( owner, title, modal );
	}
	

	public DChangePassword( JFrame owner, boolean modal ) {
		super( owner, modal );
	}
	

	public void actionPerformed( ActionEvent e ) {
		
		// Only button clicks are handled; other sources are ignored.
		if( ( e.getSource() instanceof JButton ) ) {	
			JButton b = (JButton)e.getSource();
			
			if( b == ivjchangeButton ) {
				
				
				/*
				 * Obtain the users changed passwords, and verify
				 * that the information is allowable
				 */
				try {
					// getPassword returns a char array, which is copied into Strings here.
					passwordC = new String(ivjcurrentpasswdField.getPassword());					   

					newPassword = new String(ivjnewpasswdField.getPassword());

					verifyPassword = new String(ivjverifypasswdField.getPassword());							
				} catch( Exception ex ) {
					if(DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI )) {
						DFcgTrace.trPrintf("Caught exception" + ex.getMessage());
					}
					return;
				}
					
				// All passwords are all upper case
				passwordC = passwordC.toUpperCase();
				// Both sides of each check are uppercased. The newPassword returned keeps its
				// typed case, while the current password returned is uppercased.
				verifyPassword = verifyPassword.toUpperCase();
				if( oldPassword != null )
				{
					oldPassword    = oldPassword.toUpperCase();
				}
				
				// Perform password verifications
				if( DpassExpired ) {
					oldPassword = passwordC;				
				} else if( ( oldPassword != null ) && ( oldPassword.length() > 0 ) && 
						   ( !oldPassword.equals( passwordC ) ) ) {		
					
					// On a mismatch an alert is shown and focus goes back to the field; returning
					// keeps the dialog open for another try.
					msgObj = new DMessageAlertBox( new JFrame() );
					rc = msgObj.msgAlertBoxString( DFcgNLS.nlmessage(DSI_Pw_Incorrect),
					                			   1,
					                			   DFcgNLS.nlmessage(DSI_GENERIC_TITLE)
					                			   );
					
					ivjcurrentpasswdField.requestFocus();					    					    									    
					return;
				}
						
				// For example, new "abc" and verify "ABC" both compare as "ABC" and pass.
				if( !newPassword.toUpperCase().equals( verifyPassword ) ) {						
					msgObj = new DMessageAlertBox( new JFrame() );
					rc = msgObj.msgAlertBoxString( DFcgNLS.nlmessage(DSI_Pw_DontMatch),
				                			   1,
				                			   DFcgNLS.nlmessage(DSI_GENERIC_TITLE)
				                			   );
					
					ivjnewpasswdField.requestFocus();
				    return;
				}

				// user selects change and the password is ok
				buttonID = CHANGE_ID;
				dispose();
				
			} else if(b == ivjcancelButton){
				// user hit cancel
				buttonID= CANCEL_ID;
				dispose();

			} else if(b == ivjhelpButton){
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)){
					DFcgTrace.trPrintf("Help button pressed");
				}
       			// Opens the help topic for this dialog and leaves the dialog open.
       			DFcgHelp.displayHelp("HIDC_CHANGEPW_HELPPB", this);
				
			}
		} 

	}// end actionPerformed
	
	

	/*
	 * Sets the NLS texts of the dialog title, labels and buttons
	 */
	public void ciMakeWindowNLS() {
		// A NullPointerException is swallowed when the header label was never built, as with the
		// constructors that only call the superclass.
		try {
			ivjchgpasswdLabel.setFont( getDefaultHeaderFont() );	
		} catch( NullPointerException e ) {}
		
		// The expired flag picks the same text for both the window title and the header label.
		if( DpassExpired ) {
			DFciGuiUtil.ciSetDialogTitle( this, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED) );
			DFciGuiUtil.ciSetStaticText( ivjchgpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_PASSWORD_EXPIRED) );
		} else {
			DFciGuiUtil.ciSetDialogTitle( this, DFcgNLS.nlmessage(DSI_CHGPASS_TITEL) );
			DFciGuiUtil.ciSetStaticText( ivjchgpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_TITEL) );
		}
		
		DFciGuiUtil.ciSetStaticText( ivjnodenameLabel, DFcgNLS.nlmessage(DSJ_CHGPASS_USERID) );
		DFciGuiUtil.ciSetStaticText( ivjcurrentpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_CURRENT) );
		DFciGuiUtil.ciSetStaticText( ivjnewpasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_NEW) );
		DFciGuiUtil.ciSetStaticText( ivjverifypasswdLabel, DFcgNLS.nlmessage(DSI_CHGPASS_VERIFY_NEW) );

		DFciGuiUtil.ciSetButtonText( ivjchangeButton, DFcgNLS.nlmessage(DSI_CHGPASS_OK) );
		DFciGuiUtil.ciSetButtonText( ivjcancelButton, DFcgNLS.nlmessage(DSI_CHGPASS_CANCEL) );
		DFciGuiUtil.ciSetButtonText( ivjhelpButton, DFcgNLS.nlmessage(DSI_HELP_BUTTON) );
					
	}
	
		

	/*
	 * DoChangePassword method
	 * 
	 */
	public DChangePasswordRet DoChangePassword( String loginID, 
				                                String oldPassword, 
				                                short passwordMax, 
				                                boolean passExpired ) {
				
		// These values must be stored before ciMakeWindowNLS, which reads DpassExpired, and before
		// the dialog is shown, since actionPerformed reads oldPassword and DpassExpired.
		DpasswordMax = passwordMax;
		DpassExpired = passExpired;
		this.oldPassword = oldPassword;
		
		/*
		 * Make sure labels are swithced to proper NLS'ed values
		 */
		ciMakeWindowNLS();
		
		/*
		 * Enter appropriate data into each of the fields
		 */				
		try {

			// A NullPointerException from fields that were never built is swallowed, and the
			// dialog is still shown.
			DFciGuiUtil.ciSetStaticText( ivjnodenameField, loginID );
			ivjcurrentpasswdField.setColumns(20);
			ivjcurrentpasswdField.setEchoChar('*');
			ivjnewpasswdField.setColumns(20);
			ivjnewpasswdField.setEchoChar('*');
			ivjverifypasswdField.setColumns(20);
			ivjverifypasswdField.setEchoChar('*');
			ivjcurrentpasswdField.requestFocus();
			
		} catch( NullPointerException e ) {}
			
		/*
		 * Show the modal dialog; returns once it is disposed
		 */
		pack();
        
		// The dialog is modal, so this call blocks until actionPerformed calls dispose.
		show();

		// Change fills in the typed values and retCode 0, and cancel sets retCode 101. Any other
		// buttonID returns retObj unchanged from the last call.
		if( buttonID == CHANGE_ID ) {
			
			retObj.newPassword = newPassword;
			retObj.currentPassword = passwordC;
			retObj.loginID = loginID;
			retObj.retCode = 0;
		
		} else if( buttonID == CANCEL_ID ) {
			
			try {
				retObj.retCode = 101;
			} catch( NullPointerException e ) {}					
		}

		return( retObj );
	}

	
	
	
	/*
	 * DoNewPassword method
	 * 
	 */
	public DChangePasswordRet DoNewPassword( String loginID, String oldPassword, short passwordMax ) {		
		// Runs the normal change flow, with the current-password check applied.
		return( DoChangePassword( loginID, oldPassword, passwordMax, false ) );
	}
	
	
	
	
	/*
	 * DoPasswordExpDialog method
	 */
	public DChangePasswordRet DoPasswordExpDialog( String loginID, String oldPassword, short passwordMax ) {		
		// Runs the expired flow: the expired title is shown and the current password is not
		// checked.
		return( DoChangePassword( loginID, oldPassword, passwordMax, true ) );
	}
	
	
	

	/*
	 * getbuttonPanel method
	 */
	private JPanel getbuttonPanel() {
		
		// Buttons are created on each call and are added to the panel in the order change, cancel,
		// help.
		ivjchangeButton = new JButton();
		ivjcancelButton = new JButton();
		ivjhelpButton = new JButton();

    	ivjchangeButton.setFont( defaultDialogFont );
    	ivjcancelButton.setFont( defaultDialogFont );
    	ivjhelpButton.setFont( defaultDialogFont );		
		
		
		/*
		 * Place Buttons on a panel
		 */
		ivjbuttonPanel = new DButtonPanel();
		
		Vector buttons = new Vector();
		buttons.add( ivjchangeButton );
		buttons.add( ivjcancelButton );
		buttons.add( ivjhelpButton );
		ivjbuttonPanel.addButtons( buttons );
		
		
		/*
		 * Pressing the "enter key" causes the default button
		 * be sent an actionperformed - therefore our default
		 * button must be the ok button (change)
		 */
		ivjchangeButton.addActionListener( this );
		ivjcancelButton.addActionListener( this );
		ivjhelpButton.addActionListener( this );
		
		// The change button is the default, so pressing Enter runs the same checks as clicking it.
		getRootPane().setDefaultButton( ivjchangeButton );
		
		return ivjbuttonPanel.getPanel();
	}
	
	
	/*
	 * Return the Image capability
	 */
	private JLabel getImage() {
		// The image label is created once and reused on later calls.
		if( ivjImage == null ) {
			ivjImage = new JLabel( DDsmImageLoader.getImageIcon("password.gif") );
		}
		return( ivjImage );
	}
	

	/*	
	 * getImagePanel method comment.
	 */
	private JPanel getimagePanel() {
		
		if( ivjimagePanel == null ) {
			ivjimagePanel = new JPanel();
			ivjimagePanel.setLayout( new BorderLayout() );
			ivjimagePanel.add( "North", getImage() );									
		}
		return( ivjimagePanel );
	}
	
	

	/*
	 * getpasswordGroup method
	 */
	private JPanel getpasswordGroup() {
		
		GridBagConstraints constraints = new GridBagConstraints();
		
		ivjpasswordGroup = new JPanel();
		ivjpasswordGroup.setName( "passwordGroup" );
		ivjpasswordGroup.setLayout( new GridBagLayout() );
		
		ivjnodenameLabel = new JLabel();
		ivjcurrentpasswdLabel = new JLabel();
		ivjnewpasswdLabel = new JLabel();
		ivjverifypasswdLabel = new JLabel();
		ivjnodenameField = new JLabel();
		// The column count passed here is DpasswordMax, which is 0 during construction;
		// DoChangePassword later sets 20 columns.
		ivjcurrentpasswdField = new JPasswordField( DpasswordMax );
		ivjnewpasswdField = new JPasswordField( DpasswordMax );
		ivjverifypasswdField = new JPasswordField( DpasswordMax );
						
		
		ivjnodenameLabel.setFont( defaultDialogFont );	
		ivjcurrentpasswdLabel.setFont(  defaultDialogFont );
		ivjnewpasswdLabel.setFont( defaultDialogFont );
		ivjverifypasswdLabel.setFont( defaultDialogFont );
		ivjnodenameField.setFont( defaultDialogFont );
		ivjcurrentpasswdField.setFont( defaultDialogFont );
		ivjnewpasswdField.setFont( defaultDialogFont );
		ivjverifypasswdField.setFont( defaultDialogFont );
		
		 // The same constraints object is reused for four label/field pairs. Each label is
		 // anchored EAST with gridwidth 1, and each field is anchored WEST with REMAINDER to end
		 // the row, which gives four rows of label then field.
		 constraints.anchor     = GridBagConstraints.EAST;
		 constraints.gridwidth  = 1;
		 constraints.gridheight = 1;
		 constraints.insets     = new Insets( 4, 2, 4, 0 );
		 constraints.weightx = 0.0;
		 constraints.weighty = 0.0;
		 constraints.fill       = GridBagConstraints.NONE;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjnodenameLabel, constraints );
		 ivjpasswordGroup.add( ivjnodenameLabel );
		 
		 constraints.anchor     = GridBagConstraints.WEST;
		 constraints.gridwidth  = GridBagConstraints.REMAINDER;
		 constraints.gridheight = 1;
		 constraints.fill       = GridBagConstraints.HORIZONTAL;
		 constraints.insets     = new Insets( 0, 5, 0, 5 );
		 constraints.weightx = 1.0;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjnodenameField, constraints );
		 ivjpasswordGroup.add( ivjnodenameField );
		 	
		 constraints.anchor     = GridBagConstraints.EAST;
		 constraints.gridwidth  = 1;
		 constraints.gridheight = 1;
		 constraints.insets     = new Insets( 4, 2, 4, 0 );
		 constraints.weightx = 0.0;
		 constraints.weighty = 0.0;
		 constraints.fill       = GridBagConstraints.NONE;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjcurrentpasswdLabel, constraints );
		 ivjpasswordGroup.add( ivjcurrentpasswdLabel );
		 
		 constraints.anchor     = GridBagConstraints.WEST;
		 constraints.gridwidth  = GridBagConstraints.REMAINDER;
		 constraints.gridheight = 1;
		 constraints.fill       = GridBagConstraints.HORIZONTAL;
		 constraints.insets     = new Insets( 0, 5, 0, 5 );
		 constraints.weightx = 1.0;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjcurrentpasswdField, constraints );
		 ivjpasswordGroup.add( ivjcurrentpasswdField );
		 
		 constraints.anchor     = GridBagConstraints.EAST;
		 constraints.gridwidth  = 1;
		 constraints.gridheight = 1;
		 constraints.insets     = new Insets( 4, 2, 4, 0 );
		 constraints.weightx = 0.0;
		 constraints.weighty = 0.0;
		 constraints.fill       = GridBagConstraints.NONE;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjnewpasswdLabel, constraints );
		 ivjpasswordGroup.add( ivjnewpasswdLabel );
		 
		 constraints.anchor     = GridBagConstraints.WEST;
		 constraints.gridwidth  = GridBagConstraints.REMAINDER;
		 constraints.gridheight = 1;
		 constraints.fill       = GridBagConstraints.HORIZONTAL;
		 constraints.insets     = new Insets( 0, 5, 0, 5 );
		 constraints.weightx = 1.0;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjnewpasswdField, constraints );
		 ivjpasswordGroup.add( ivjnewpasswdField );
		                 
		 constraints.anchor     = GridBagConstraints.EAST;
		 constraints.gridwidth  = 1;
		 constraints.gridheight = 1;
		 constraints.insets     = new Insets( 4, 2, 4, 0 );
		 constraints.weightx = 0.0;
		 constraints.weighty = 0.0;
		 constraints.fill       = GridBagConstraints.NONE;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjverifypasswdLabel, constraints );
		 ivjpasswordGroup.add( ivjverifypasswdLabel );
		 
		 constraints.anchor     = GridBagConstraints.WEST;		 
		 constraints.gridwidth  = GridBagConstraints.REMAINDER;
		 constraints.gridheight = 1;
		 constraints.fill       = GridBagConstraints.HORIZONTAL;
		 constraints.insets     = new Insets( 0, 5, 0, 5 );
		 constraints.weightx = 1.0;
		 ((GridBagLayout)ivjpasswordGroup.getLayout()).setConstraints( ivjverifypasswdField, constraints );
		 ivjpasswordGroup.add( ivjverifypasswdField );
		 
	     
		 
		return( ivjpasswordGroup );
	}
	
	

	/* 
	 * getPasswordPanel method
	 */
	private JPanel getpasswordPanel() {
		GridBagConstraints constraints = new GridBagConstraints();
				
		ivjpasswordPanel = new JPanel();
		ivjpasswordPanel.setLayout( new GridBagLayout() );
		
		ivjchgpasswdLabel = new JLabel();
						
		// The header label takes its own row with REMAINDER, so the password group set up below
		// goes under it.
		constraints.anchor      = GridBagConstraints.SOUTH;		 
		constraints.gridwidth   = GridBagConstraints.REMAINDER;
		constraints.gridheight  = 1;
		constraints.insets      = new Insets( 3, 0 , 3, 0 );
		constraints.weightx  = 2.0;
		constraints.weighty  = 0.0;
		
		((GridBagLayout)ivjpasswordPanel.getLayout()).setConstraints( ivjchgpasswdLabel, constraints );
		ivjpasswordPanel.add( ivjchgpasswdLabel );

		
		JPanel passwordGroup = getpasswordGroup();
		
		DGuiUtil.ciSetGridBagConstraints( constraints, 0, 1, 
		                                  0.0, 0.0, 
		                                  GridBagConstraints.WEST, 
		                                  new Insets( 5, 0 , 5, 5 ) );
				
		((GridBagLayout)ivjpasswordPanel.getLayout()).setConstraints( passwordGroup, constraints );

		ivjpasswordPanel.add( passwordGroup );
		
		
		return( ivjpasswordPanel );
	}
	

}
