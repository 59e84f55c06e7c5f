package renroZo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
* Class implements a add user popup window.  It will be called via the 
* Add User button in the rsAuthorizedUserPopupWindow.  It will allow 
* the user to add a user name and password.  User names will need to be
* unique.  
*/	

class rsAddUserPopupWindow extends rsPopupWindow implements ActionListener
{
	/**
	 * Not null after construction; the server connection used by handleAddBtnPressed is reached
	 * through it.
	 */
	private rsPprcApplet pprcApplet = null;
	
	private static final Color bgColor = rsAppletCommon.windowBgColor;	
	
	private Color buttonColor = bgColor;
	private Color txtColor = rsAppletCommon.txtColor;
	private Font mono12Font = rsAppletCommon.plain12Font;

    static final int BUTTON_WIDTH = 70;
	static final int BUTTON_HEIGHT = 23;

	private TextField userNameTextField, passwordTextField, pwAgainTextField;
	private rsBaseButton cancelButton, addButton;
	private rsBaseLabel userNameLabel, passwordLabel, pwAgainLabel;	
	
	private String curKeyPressed;
	
	private String userName, userPassword;
	
	/**
	* Two constants needed for action command strings.
	*/
	
	private static final String cancelBtnAC = "cancelBtnAC";
	private static final String addBtnAC = "addBtnAC";
	
	/**
	* Two sub-panels are needed - one for textfields and one for labels.
	*/
	
	private rsBasePanel mainPanel = null;
	private rsBasePanel textFieldPanel = null;
	private rsBasePanel labelPanel = null;
	
	private Panel buttonPanel = null;
	
	/**
	* The parentWindow is needed for passing up a message about with a 
	* user that was added.
	*/

	private rsAuthorizedUserPopupWindow parentWindow;
	
	/**
	* A status window may pop up.  It is needed in handleAddBtnPressed() 
	* for showing error messages.
	*/	
	private rsStatusWindow statusWindow = null;



	/**
	 * modalOrNot is not passed on: the window is always created modeless, and showWindow gets
	 * modal-like behaviour by disabling the parent and the applet.
	 */
	rsAddUserPopupWindow(rsPprcApplet pprcApplet, 
					rsAuthorizedUserPopupWindow parentWindow, boolean modalOrNot)
	{ 
    	super(pprcApplet.parentFrame, false);
        
        this.pprcApplet = pprcApplet;
        
        this.parentWindow = parentWindow;

        /**
		* Set window title.
		*/	
		setTitle("Add Users");
			
		/**
		* The main panel has x and y sub-panels.  The x sub-panel
		* has a set of labels and the y sub-panel has a set of
		* text fields. 
		*/	
		mainPanel = new rsBasePanel(230, 120);
		mainPanel.setNewInsets(10, 10, 10, 0);
		mainPanel.setLayout(new BorderLayout());	
		
		textFieldPanel = new rsBasePanel(125, 100);
		labelPanel = new rsBasePanel(105, 100);
		

		/* Create three input text fields and three labels for the panels.*/
	    
	    userNameTextField = new TextField(9);
		userNameTextField.setFont(mono12Font);
		userNameTextField.setForeground(txtColor);
		userNameTextField.setBackground(Color.white);
		userNameLabel = new rsBaseLabel("User:");
		    	
		passwordTextField = new TextField(9);
		passwordTextField.setEchoChar('*');
		passwordTextField.setFont(mono12Font);
		passwordTextField.setForeground(txtColor);
		passwordTextField.setBackground(Color.white);
		passwordLabel = new rsBaseLabel("Password:");
		
		pwAgainTextField = new TextField(9);
		pwAgainTextField.setEchoChar('*');
		pwAgainTextField.setFont(mono12Font);
		pwAgainTextField.setForeground(txtColor);
		pwAgainTextField.setBackground(Color.white);	
		pwAgainLabel = new rsBaseLabel("Password Again:");
        
		
		/**
		* Add the text fields and labels and the panels to the window.
		*/
        
        labelPanel.add(userNameLabel);
		labelPanel.add(passwordLabel);
		labelPanel.add(pwAgainLabel);
		
		textFieldPanel.add(userNameTextField);
		textFieldPanel.add(passwordTextField);
		textFieldPanel.add(pwAgainTextField);
	
		mainPanel.add(labelPanel, "West");
		mainPanel.add(textFieldPanel, "East");
		add(mainPanel, "North");
		
		/**
		* Create the cancel and add button and place them in the FlowLayout.
		*/
	
		buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout());
		
		cancelButton = new rsBaseButton("Cancel", cancelBtnAC, buttonColor,
												BUTTON_WIDTH, BUTTON_HEIGHT);
		cancelButton.setActionCommand( cancelBtnAC );
		cancelButton.addActionListener(this);
		
		addButton = new rsBaseButton("Add", addBtnAC, buttonColor,
												BUTTON_WIDTH, BUTTON_HEIGHT);
		addButton.setActionCommand( addBtnAC );
		addButton.addActionListener(this);
		
		buttonPanel.add(cancelButton);
		buttonPanel.add(addButton);
		add("South", buttonPanel);
		
	} 
    
/** Methods to show and hide the add user window */
    
/**
* Disable the parent window and main panel, then show this window.
*/

    public void showWindow()
    {
    	/* Disable the parent window. */
    	parentWindow.setEnabled(false);
		pprcApplet.setEnabled(false);
				    	
		// Pack before showing so the window takes the preferred sizes of its panels.
		pack();
		userNameTextField.requestFocus();
		show();
    }
    
/**
* Hide this window and enable the parent and main panel.
*/
    
    public void setVisible(boolean condition)
    {
    	// Every close path (Cancel, and the end of handleAddBtnPressed) hides the window through
    	// this method before dispose, which re-enables the parent window and the applet.
    	if( !condition ) {
    		parentWindow.setEnabled(true);
			pprcApplet.setEnabled(true);			
		}
    	
    	super.setVisible(condition);
    }
    
/**
* Action are button press events.
*/
	public void actionPerformed(ActionEvent event)
	{
		String command = event.getActionCommand();        
        
		// Compared by reference, so this only matches if the event's command is the same constant
		// passed to setActionCommand.
		if ( command == cancelBtnAC) {
			setVisible(false);
			dispose();
			return;
		}

		if( command == addBtnAC) {
			handleAddBtnPressed();
			return;
		}
	}
	
/**
* The password and all textFieldsare checked for length and invalid strings 
* (delimeters). Return if an error is found.  Write to database and parent
* authUserWindow when a user is added.
*/
	
	private void handleAddBtnPressed()
	{
		String msgString = null;

    	/* 
    	* If no user name is typed. Reset all textField and answer directed
    	* to userNameTextField.
    	*/
    
    	if( userNameTextField.getText().trim().equals("") ) {
    		msgString = "Missing user name. Please specify the user name.";
    	
    		passwordTextField.setText("");
			pwAgainTextField.setText("");
			userNameTextField.requestFocus();
			showStatusWindow(this, msgString);
			return;
    	}
    	
    	/* 
    	* If an invalid character is typed in userNameTextField.
    	* return to fix error.
    	*/
    
    	if( userNameTextField.getText().indexOf(':') != -1 ) {
    		msgString = "You may not have a \":\" in your user name. " +
    					"Please specify a new user name.";
    	
    		passwordTextField.setText("");
			pwAgainTextField.setText("");
			userNameTextField.requestFocus();
			showStatusWindow(this, msgString);
			return;
    	} 	
    
    	/*
    	* If user name is already in the user list, then it is a duplicate user name. 
    	*/
    	      	
    	if(  duplicateUserName() ) {
    		msgString = "User name already exists. Please specify a " +
    					"new user name.";
    	
    		passwordTextField.setText("");
			pwAgainTextField.setText("");
			userNameTextField.requestFocus();	
			showStatusWindow(this, msgString);
			return;
    	}
    
    	/*
    	* Return if nothing was typed in passwordTextField.
    	*/
    
    	if( passwordTextField.getText().trim().equals("") ) {
    		msgString = "Missing password. Please type the password.";
    	
    		pwAgainTextField.setText("");
			passwordTextField.requestFocus();
			showStatusWindow(this, msgString);
			return;
    	} 	
    
    	/* 
    	* If an invalid character is typed in passwordTextField. 
    	* Return to fix error.
    	*/
    
    	if( passwordTextField.getText().indexOf(':') != -1 ) {
    		msgString = "You may not have a \":\" in your password. " +
    					"Please specify a new password.";
    	
    		passwordTextField.setText("");
			pwAgainTextField.setText("");
			passwordTextField.requestFocus();
			showStatusWindow(this, msgString);
			return; 
    	} 	
    
    	/* 
    	* Return if nothing was typed in pwAgainTextField. 
    	*/	
    
    	if( pwAgainTextField.getText().trim().equals("") ) {
    		msgString = "Missing confirmed password. Please confirm the " +
    					"password.";
    	
    		pwAgainTextField.setText("");
			pwAgainTextField.requestFocus();
			showStatusWindow(this, msgString);
			return; 
    	}		
    	
    	/* 
    	* Match pwAgainTextField with passwordTextField.
    	*/
    
    	if( !pwAgainTextField.getText().trim().equals(
    						passwordTextField.getText().trim())) {
    		msgString = "Confirmed password mismatch. Please confirm " +
    					"the password.";
    	
    		passwordTextField.setText("");
			pwAgainTextField.setText("");
			pwAgainTextField.requestFocus();
			showStatusWindow(this, msgString);
			return; 
    	} 	
    
    	try {
    		// The parent list is refreshed only after the server call returns. If it throws, the
    		// error window is shown, but this window still closes below.
    		pprcApplet.appletManager.server.addUser(
    									userNameTextField.getText().trim(), 
    									passwordTextField.getText().trim(),
    									true, true);
    		parentWindow.addUser(userNameTextField.getText().trim());
    	} catch (Exception e) {
    		msgString = "Failed to add user.";
    		showStatusWindow(this, msgString);
    	}
    	
    	setVisible(false);
    	dispose();
	}
	
/**
* Check if the user name is already in the list.
* In authorized user panel, userItems has all information about current user 
* names.  Loop through this and see if userName is duplicate.
*/

	private boolean duplicateUserName()
	{
		boolean userNameAlreadyExisted = false;
    	Vector userItems = parentWindow.getUserItems();
    	rsUserVisualItem curUserItem = null;
    	
    	for( int i = 0 ; i < userItems.size() && !userNameAlreadyExisted ; i++ ) {
    		curUserItem = (rsUserVisualItem)userItems.elementAt(i);
    		if( curUserItem.getUserName().equals(
    								userNameTextField.getText().trim()) ) {
    			userNameAlreadyExisted = true;
    		}
    	}	
		return userNameAlreadyExisted;
	} 
	
/**
* Shows a status window with a given message string.
* param msgString
*/
	
	private void showStatusWindow(rsPopupWindow popupWindow, String msgString)
	{
		// A new status window is created for each message; the field keeps only the latest one.
		statusWindow = new rsStatusWindow(pprcApplet, popupWindow, 
														msgString);
		statusWindow.showWindow();
	}

}
