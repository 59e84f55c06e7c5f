/*
 * Modal AWT dialog that asks for a login ID and a password and reports the result in a
 * DLoginWindowRet. The Frame-only constructor builds the whole window: the key image on the west,
 * a GridBag form in the centre, and the Login, Cancel and Help buttons on the south. doLoginDialog
 * fills and focuses the fields, then blocks in show. actionPerformed records which button ended
 * the dialog in buttonID and disposes it, and doLoginDialog then copies the field texts and a
 * return code into retObj. doLoginDialog needs the components and retObj that only that
 * constructor creates.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;
import COM.ibm.storage.adsm.cadmin.nls.DHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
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

/**
 * Modal dialog asking for a login ID and password.
 */
public class DLoginWindow extends DDsmDialog implements ActionListener {

    // unique variables for this class
    public static final int LOGIN_ID = 1;
    public static final int CANCEL_ID = 0;
    protected String sLoginPassword;
	protected String sLoginID;
    private int loginIDMax, passwordMax;
    private Label loginLabel, loginIDLabel, passLabel;
    public TextField loginIDField, passField;
    private Button loginButton, cancelButton, helpButton;
    // which button was pressed? "CANCEL_ID" or "LOGIN_ID"
    public int buttonID;
    private Panel loginPanel;
    private Panel buttonsPanel;
    private Panel titlePanel;
    public Image cornerImage;
    /**
     * Created once, in the Frame constructor, and returned by every doLoginDialog call, so callers
     * get the same object each time.
     */
    private DLoginWindowRet retObj;



/**
 * This method is to be used to invoke the dialog
 */
public DLoginWindowRet doLoginDialog (String pLoginID,
    int pLoginIDMax, String pLoginPassword, int pPasswordMax, boolean pActOnPassword) {

    if (DDsmApplet.DEBUG_GUI) {
		DcgGlobalSoup.trObject.trPrint( "In DLoginWindow:doLoginDialog()");
    }
	sLoginID = pLoginID;
    sLoginPassword = pLoginPassword;
	loginIDMax = pLoginIDMax;
    passwordMax = pPasswordMax;
    // set field widths
    loginIDField.setColumns(20);
    passField.setColumns(20);
    // set echo character for password field
    passField.setEchoChar( '*');
	// initialize fields with previous default values
    if (!pLoginID.equals("")) {
		loginIDField.setText(pLoginID);
    }
    // position cursor
    if ((!pLoginID.equals("")) && pLoginPassword.equals("")) {
	    passField.requestFocus();
    }
	else {
		loginIDField.requestFocus();
    }
    pack();
    // Show the login dialog and let the user interact with it.
    buttonID = CANCEL_ID;
    // Because the dialog is modal, show blocks until actionPerformed or another handler disposes
    // it.
    show();

    // did user change values?
    if (buttonID == LOGIN_ID) {
        retObj.loginID = loginIDField.getText();
        retObj.password = passField.getText();
        retObj.retCode = 0;
    } else if (buttonID == CANCEL_ID) {
        // On cancel only the return code changes; loginID and password keep whatever an earlier
        // call stored.
        retObj.retCode = 101;
    }
	return (retObj);
}

private Panel ivjImagePanel = null;
private DDsmImageLabel ivjImage1 = null;
public Image keyImg;

/**
 * Constructor for DLoginWindow
 */
public DLoginWindow(Frame parent)  {
	// Modal dialog with an empty title; ciMakeWindowNLS sets the real title.
	super(parent,"",true);
	
    setName("DLoginWindow");
	if (DDsmApplet.DEBUG_GUI) {
	
        DcgGlobalSoup.trObject.trPrint("In DLoginWindow:constructor()");
	
    }
	loginPanel = new Panel();
    loginLabel = new Label();
    loginIDLabel = new Label();
    loginIDField = new TextField("");
	passLabel = new Label();
    passField = new TextField("");
    buttonsPanel = new Panel();
    loginButton = new Button();
    cancelButton = new Button();
    helpButton = new Button();
    ciMakeWindowNLS();
    /* let the Enter key act as the "Login" button */
    setDefaultButton(loginButton);
    /* allow both fields to get key events */
    loginIDField.addKeyListener(this);
    passField.addKeyListener(this);
	loginLabel.setFont(headerFont);
	keyImg = DDsmImageLoader.getImage("password.gif");
	ivjImage1 = new DDsmImageLabel(keyImg);
	ivjImagePanel =  new java.awt.Panel();
	// Form rows: the header spans the full width, then each label sits on the left with its field
	// taking the rest of its row.
	GridBagLayout lPanelLayout = new GridBagLayout();
    GridBagConstraints pc = new GridBagConstraints();
    setLayout(new BorderLayout());
    loginPanel.setLayout(lPanelLayout);
	ivjImagePanel.setLayout(new BorderLayout());
	ivjImagePanel.add("North",ivjImage1);
	this.add("West",ivjImagePanel);
    // The same constraints object is reused, so each setting stays until changed again; for
    // example, fill is set to HORIZONTAL for the ID field and must be reset to NONE for the
    // password label.
    pc.anchor    = GridBagConstraints.SOUTH;
    pc.gridwidth = GridBagConstraints.REMAINDER;
    pc.gridheight= 1;
    pc.insets = new Insets(3,0,5,0);
	pc.weightx = 2.0;
    pc.weighty = 0;
    addFormComponent(lPanelLayout, loginLabel, pc, loginPanel);
	pc.anchor = GridBagConstraints.EAST;
    pc.gridwidth = 1;
    pc.insets = new Insets(0,2,1,0);
    pc.weightx = 0;
	pc.weighty = 0;
    addFormComponent(lPanelLayout, loginIDLabel, pc, loginPanel);
	pc.anchor = GridBagConstraints.WEST;
    pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.fill = GridBagConstraints.HORIZONTAL;
	pc.insets = new Insets(0,0,1,2);
    pc.weightx = 1.0;
    addFormComponent(lPanelLayout, loginIDField, pc, loginPanel);
	pc.anchor = GridBagConstraints.EAST;
    pc.gridwidth = 1;
    pc.insets = new Insets(0,2,0,0);
    pc.weightx = 0;
	pc.weighty = 0;
	pc.fill = GridBagConstraints.NONE;
    addFormComponent(lPanelLayout, passLabel, pc, loginPanel);
	pc.anchor = GridBagConstraints.WEST;
    pc.gridwidth = GridBagConstraints.REMAINDER;
	pc.fill = GridBagConstraints.HORIZONTAL;
    pc.insets = new Insets(0,0,0,2);
    pc.weightx = 1.0;
    addFormComponent(lPanelLayout, passField, pc, loginPanel);
	add("Center", loginPanel);
    buttonsPanel.setLayout(new FlowLayout());
    buttonsPanel.add(loginButton);
    buttonsPanel.add(cancelButton);
    buttonsPanel.add(helpButton);
    add("South", buttonsPanel);
    // Registers this dialog for its own window events.
    addWindowListener(this);
    // set listener for buttons
    loginButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);
    setResizable(false);
    // The result object is made here, once for the lifetime of the dialog.
    retObj = new DLoginWindowRet();
}


/**
 * @param parent
 * @param title
 */
public DLoginWindow(Frame parent, String title) {
    super(parent, title);
}


/**
 * @param frame
 * @param modal
 */
public DLoginWindow(Frame frame, boolean modal) {
    super(frame, modal);
}


/**
 * @param parent
 * @param title
 * @param modal
 */
public DLoginWindow(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
}


/**
 * The title, labels and button captions all come from DDsmNLS.rb by key.
 */
private void ciMakeWindowNLS() {
	setTitle(DDsmNLS.rb.getString("DSI_LOGIN_WINDOW_TITEL"));
    // labels
    loginLabel.setText(DDsmNLS.rb.getString("DSI_LOGIN_TITEL"));
    loginIDLabel.setText(DDsmNLS.rb.getString("DSJ_LOGIN_USERID"));
	passLabel.setText(DDsmNLS.rb.getString("DSI_LOGIN_PASSWORD"));

    // menu buttons
    loginButton.setLabel(DDsmNLS.rb.getString("DSI_LOGIN_LOGIN"));
    cancelButton.setLabel(DDsmNLS.rb.getString("DSI_LOGIN_CANCEL"));
    helpButton.setLabel(DDsmNLS.rb.getString("DSI_HELP_BUTTON"));
}


/**
 * Login validates and closes; Cancel closes; Help shows help and leaves the dialog open. Events
 * from sources that are not Buttons are ignored.
 */
public void actionPerformed(ActionEvent ae)
{
    new String("");
   if(ae.getSource() instanceof Button){
	   Button selButton = (Button)ae.getSource();
       if (selButton == loginButton) {
		  if (DDsmApplet.DEBUG_GUI) {
		    DcgGlobalSoup.trObject.trPrint( "Login button pressed");
   		  }
     	  try {
		     // Each field is passed to DGuiUtil.getAndValidateTFLen with the bounds 1 and its
		     // maximum, as stored by doLoginDialog.
		     DGuiUtil.getAndValidateTFLen(
                        this.loginIDField,
                        1, this.loginIDMax);
             DGuiUtil.getAndValidateTFLen(
                        this.passField,
                        1, this.passwordMax);
          }
          catch (Exception e) {
			if (DDsmApplet.DEBUG_GUI) {
			    DcgGlobalSoup.trObject.trPrint( "Caught exception" + e.getMessage());
            }
            // If either check throws, the dialog stays open and buttonID is unchanged, so the user
            // can correct the input.
            return;
          }
           buttonID = LOGIN_ID;
           // Disposing ends the blocking show in doLoginDialog, which then reads buttonID.
           dispose();
       }
       else if (selButton == cancelButton) {
    	   if (DDsmApplet.DEBUG_GUI) {
		      DcgGlobalSoup.trObject.trPrint( "Cancel button pressed");
    	   }
    	   buttonID = CANCEL_ID;
		   dispose();
	   } else if (selButton == helpButton) {
				if (DDsmApplet.DEBUG_GUI) {
				     DcgGlobalSoup.trObject.trPrint( "Help button pressed");
			    }
			    // Help does not close the dialog or change buttonID.
			    DHelp.displayHelp("HIDC_LOGIN_HELPPB");
	   }
    }
}
/*
 * Helper method to position a component within a container
 * using a GridbagLayout
 */
public void addFormComponent (
         GridBagLayout layout,
         Component component,
        GridBagConstraints constraints,
        Panel parentContainer)
 {
    // GridBagLayout.setConstraints stores a copy, which is why the caller can keep changing one
    // shared constraints object.
    layout.setConstraints(component, constraints);
    parentContainer.add(component);
}
}
