package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Image;

/**
 * The DLoginWindow is a login window.
 */

public class DLoginWindow extends DDsmDialog
			implements java.awt.event.ActionListener, RCConst, dstypes 
{ 
	// button iDs for use with DLoginWindow dialog
	public		static final int				LOGIN_ID								= 1;
	/**
	 * Equals the default value of buttonID. If the dialog closes without either button setting it,
	 * the result counts as cancel.
	 */
	public		static final int				CANCEL_ID							= 0;

	// password properties
	protected		String		sLoginPassword;							/* password */
	protected		String      sLoginID;   								/* login id */
	/**
	 * loginIDMax and passwordMax are set only by doLoginDialog and are zero before that.
	 */
	private			int			loginIDMax;		
	private			int			passwordMax;		
								
	// login dialog GUI components
	private		java.awt.Label 			loginLabel;								/* login label             */
	private     java.awt.Label 			loginIDLabel;								/* login id label          */
	private		java.awt.Label 			passLabel;									/* pass label              */
					
	public		java.awt.TextField 		loginIDField;							/* login id field          */
	public		java.awt.TextField 		passField; 								/* pass field              */
					
	private		java.awt.Button 			loginButton;							/* control buttons         */
	private		java.awt.Button 			cancelButton;   
	private		java.awt.Button 			helpButton;   
	public		int							buttonID;							
						
	private		java.awt.Panel 			loginPanel;   							/* main login window panels */
	private		java.awt.Panel 			buttonsPanel;  						/* panel with buttons      */
	private		java.awt.Panel 			titlePanel;  

	public		Image							cornerImage;
	
	private		DLoginWindowRet		retObj;								/* return object */
	
	// Image components - key image
	private DDsmImageLabel ivjImage1 = null;
	private java.awt.Panel ivjImagePanel = null;
	
	// key image on the top left corner - variable used to hold the image reference
	public Image keyImg;
       /**
       * Default Constructor.
       */
public DLoginWindow(java.awt.Frame parentFrame) { 
	// Modal, so show() in doLoginDialog blocks until the dialog is disposed.
	super(parentFrame, "", true);
	this.setName("DLoginWindow");

	if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("In DLoginWindow:constructor()");

	loginPanel   = new java.awt.Panel();
	loginLabel   = new java.awt.Label();  
	loginIDLabel   = new java.awt.Label();  
	loginIDField = new java.awt.TextField("");
	passLabel    = new java.awt.Label();    
	passField    = new java.awt.TextField("");
	buttonsPanel = new java.awt.Panel(); 
	loginButton  = new java.awt.Button();
	cancelButton = new java.awt.Button();
	helpButton   = new java.awt.Button();
	// Must run after the controls exist, because it sets their texts.
	ciMakeWindowNLS();
	
	setDefaultButton(loginButton);
	
	loginIDField.addKeyListener(this);
	passField.addKeyListener(this);
	
	loginLabel.setFont(DFciDialog.getDefaultHeaderFont());
		
	// initialize key image
	keyImg = DDsmImageLoader.getImage("password.gif");
	// The key image sits at the top of the west panel.
	ivjImage1 = new DDsmImageLabel(keyImg);	
	ivjImagePanel = new java.awt.Panel();

	java.awt.GridBagLayout 			gb 		= new java.awt.GridBagLayout();
	java.awt.GridBagConstraints	gbc		= new java.awt.GridBagConstraints();

	setLayout(new java.awt.BorderLayout());
	loginPanel.setLayout(gb);
	
	ivjImagePanel.setLayout(new java.awt.BorderLayout());
	ivjImagePanel.add("North", ivjImage1);
	add("West",ivjImagePanel);
		
	// Layout login components
	gbc.anchor     = java.awt.GridBagConstraints.SOUTH;
	// REMAINDER gives the header label a row of its own.
	gbc.gridwidth  = java.awt.GridBagConstraints.REMAINDER;  
	gbc.gridheight = 1;
	gbc.insets     = new java.awt.Insets(3,0,5,0); 
	gbc.weightx    = 2;
	gbc.weighty    = 0;
	addFormComponent(gb, loginLabel, gbc, loginPanel);

	gbc.anchor     = java.awt.GridBagConstraints.EAST;
	// Each label takes one cell and its field ends the row with REMAINDER. gbc is reused, so every
	// block resets what the previous one changed.
	gbc.gridwidth  = 1;
	gbc.insets     = new java.awt.Insets(0,2,1,0); 
	gbc.weightx    = 0;
	gbc.weighty    = 0;
	addFormComponent(gb, loginIDLabel, gbc, loginPanel);

	gbc.anchor     = java.awt.GridBagConstraints.WEST;
	gbc.gridwidth  = java.awt.GridBagConstraints.REMAINDER;
	gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gbc.insets     = new java.awt.Insets(0,0,1,2); 
	gbc.weightx    = 1;
	addFormComponent(gb, loginIDField, gbc, loginPanel);
	
	gbc.anchor     = java.awt.GridBagConstraints.EAST;
	gbc.gridwidth  = 1;
	gbc.insets     = new java.awt.Insets(0,2,0,0); 
	gbc.weightx    = 0;
	gbc.weighty    = 0;
	// fill is reset so the password label does not stretch like the field before it.
	gbc.fill = java.awt.GridBagConstraints.NONE;
	addFormComponent(gb, passLabel, gbc, loginPanel);

	gbc.anchor     = java.awt.GridBagConstraints.WEST;
	gbc.gridwidth  = java.awt.GridBagConstraints.REMAINDER;
	gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gbc.insets     = new java.awt.Insets(0,0,0,2); 
	gbc.weightx    = 1;
	addFormComponent(gb, passField, gbc, loginPanel);

	// Put panels on screen
	add("Center", loginPanel );
	buttonsPanel.setLayout(new java.awt.FlowLayout());

	buttonsPanel.add(loginButton);	
	buttonsPanel.add(cancelButton);
	buttonsPanel.add(helpButton);
	add("South",buttonsPanel);	
		
	// listen for actions and window events
	addWindowListener(this);
	loginButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);
	// Not resizable, so the size comes from pack() in doLoginDialog.
	this.setResizable(false);

	// Created once per window. Repeated doLoginDialog calls return this same object, and a cancel
	// keeps ID and password from an earlier login.
	retObj = new DLoginWindowRet();
}
/**
 * These constructors build no controls and no return object. doLoginDialog needs the single-frame
 * constructor.
 */
public DLoginWindow(java.awt.Frame parent, String title) {
	super(parent, title);
}
public DLoginWindow(java.awt.Frame parent, String title, boolean modal) {
	super(parent, title, modal);
}
public DLoginWindow(java.awt.Frame parent, boolean modal) {
	super(parent, modal);
}
       /**
       * Action handling routine for buttons 
       */
public void actionPerformed(java.awt.event.ActionEvent actionEvent)
{
	String s = new String("");
	
	// -------------------------------------------------------------------------
	// Set instance variables
	// -------------------------------------------------------------------------
	if (actionEvent.getSource() instanceof java.awt.Button) {
		java.awt.Button b = (java.awt.Button) actionEvent.getSource();	
		if (b==loginButton) {
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Login button pressed");
			try {
				// Both fields must be 1 to max characters long. Any exception keeps the dialog
				// open with buttonID unchanged.
				DGuiUtil.getAndValidateTFLen(loginIDField,  1, loginIDMax );
				DGuiUtil.getAndValidateTFLen(passField,     1, passwordMax);
			} catch(Exception e) {
				if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
					DFcgTrace.trPrintf("Caught exception"+e.getMessage());
				return;
			}
			// buttonID is set before dispose because doLoginDialog reads it once show() returns.
			buttonID = DLoginWindow.LOGIN_ID;
	   		dispose(); 
		} else if (b==cancelButton) {   
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Cancel button pressed");
			buttonID = DLoginWindow.CANCEL_ID;
			dispose(); 
		} else if (b==helpButton) {
			if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Help button pressed");
			// Help leaves the dialog open.
			DFcgHelp.displayHelp("HIDC_LOGIN_HELPPB");
		}
	}
}
      /**
       * addFormComponent is used to add a component to the
       * position specified by GridBagConstraints object.
       * @param gb The layout manager that receives the constraints.
       * @param c The component to add.
       * @param gbc The position constraints.
       * @param p The panel the component is added to.
       */
public void addFormComponent(java.awt.GridBagLayout gb, java.awt.Component c, java.awt.GridBagConstraints gbc, java.awt.Panel p) {
	gb.setConstraints(c,gbc);
	p.add(c);
}
       /**
       * ciMakeWindowNLS renames all of the UI elements to their
       * native language equivalent.
       */
public void ciMakeWindowNLS() {
		DFciGuiUtil.ciSetDialogTitle (this, DFcgNLS.rb.getString("DSI_LOGIN_WINDOW_TITEL"));
		DFciGuiUtil.ciSetStaticText  (loginLabel, DFcgNLS.rb.getString("DSI_LOGIN_TITEL"));
		DFciGuiUtil.ciSetStaticText  (loginIDLabel, DFcgNLS.rb.getString("DSJ_LOGIN_USERID"));
		DFciGuiUtil.ciSetStaticText  (passLabel, DFcgNLS.rb.getString("DSI_LOGIN_PASSWORD"));
		DFciGuiUtil.ciSetButtonText  (loginButton, DFcgNLS.rb.getString("DSI_LOGIN_LOGIN"));
		DFciGuiUtil.ciSetButtonText  (cancelButton,DFcgNLS.rb.getString("DSI_LOGIN_CANCEL"));
      DFciGuiUtil.ciSetButtonText  (helpButton,	  DFcgNLS.rb.getString("DSI_HELP_BUTTON"));
}
      /**
       * This method initiates the login dialog           
       *
       * @param      sLoginID         - login ID
       * @param      ulLoginIDMax     - max. login ID length
       * @param      sLoginPassword   - password
       * @param      ulPasswordMax    - max. password length
       * @param      bCancel          - not used
       *
       * @return     DLoginWindowRet holding the login ID, password and return code
       */ 
public DLoginWindowRet doLoginDialog( String sLoginID, 
                        int ulLoginIDMax, 
							   String sLoginPassword, 
							   int ulPasswordMax, 
							   boolean bCancel) {

	if(DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) DFcgTrace.trPrintf("In DLoginWindow:doLoginDialog()");

	this.sLoginID       = sLoginID   ;
	this.sLoginPassword = sLoginPassword  ;
	this.loginIDMax     = ulLoginIDMax;
	this.passwordMax    = ulPasswordMax;

	loginIDField.setColumns(20);
    passField.setColumns(20);
	// Masks the password with '*'.
	passField.setEchoChar('*');
	// sLoginID must be non-null. sLoginPassword is dereferenced only when sLoginID is non-empty,
	// and it is never put into the field.
	if (!sLoginID.equals("")) {
		DFciGuiUtil.ciSetEditFieldText (loginIDField, sLoginID);
	}
	// Focus goes to the ID field when no ID is given or a password is given; otherwise to the
	// password field.
	if (sLoginID.equals("") || !sLoginPassword.equals("")) 
		loginIDField.requestFocus();	
	else
		passField.requestFocus();	

	// pack() sizes the dialog before the blocking show().
	pack();
	// present 
	show(); 

	// Login selected
	if (buttonID == LOGIN_ID) {
		StringBuffer buf = new StringBuffer();
		DFciGuiUtil.ciGetEditFieldText (loginIDField, buf, 0);
		retObj.loginID = buf.toString();
		DFciGuiUtil.ciGetEditFieldText (passField, buf, 0);
		retObj.password = buf.toString();
		// retCode is 0 on login and 101 on cancel. It stays -1 only if neither branch runs.
		retObj.retCode  = 0;
		buf = null;		
	} else if (buttonID == CANCEL_ID ) {
		retObj.retCode	= 101;			
	}
	return(retObj);
}
}
