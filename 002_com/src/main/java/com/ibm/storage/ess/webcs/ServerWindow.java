package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

/**
 * Prompt user for authentication information of server they want to connect
 * to. User name and password authentication information is not validated
 * locally. That is done later at the server level.
 */
public class ServerWindow extends JFrame {
	
	/** Log for storing and retrieving debugging info. */
	private static final Logger logger =
		LogManager.getLogManager().getLogger("wbCSApp.log");
	
	/** Window title. */
	private static final String TITLE= "IBM Server Setup";
	/** Window height. */
	private static final int HEIGHT = 250;
	/** Window width. */
	private static final int WIDTH = 350;
	/** Window x location. */
	private static final int X_LOCATION = 340;
	/** Window Y location. */
	private static final int Y_LOCATION = 275;
	/** Number of characters in password field. */
	private static final int JPASSWORD_LENGTH = 15;
	/** Gap between panel edge and information. */
	private static final int HORIZONTAL_PANEL_GAP = 10;
	/** Used to help labels stay in sync with text boxes and radio buttons. */
	private static final int VERTICAL_LABEL_GAP = 10;
	/** Dimensions of combo box. */
	private static final Dimension COMBO_BOX_DIMENSION = new Dimension(165, 25);
	
	/** Connect button.*/
	private JButton connectButton;
	/** Back button.*/
	private JButton backButton;
	/** Delete user button.*/
	private JButton deleteUserButton;
	/** Displays saved user names.*/
	private JComboBox usersComboBox;
	/** Content pane.*/
	private Container contentPanel;
	/** Window that opened this one.*/
	private DomainWindow domainWindow;
	/** Stores users, servers and previously entered information.*/
	private SavedConfigurations config;
	
	/**Radio button, servers to choose from.*/
	private JRadioButton serverAButton;
	/**Radio button, servers to choose from.*/
	private JRadioButton serverBButton;
	/**Password.*/
	private JPasswordField passWordField;
	
	/**Instruction for server selection.*/
	private JLabel chooserServerLabel;
	/**Instruction for user name entry.*/
	private JLabel userNameLabel;
	/**Instruction for password entry.*/
	private JLabel passwordLabel;

	/**
	 * Constructs creates a new instance of the ServerWindow object.
	 * @param domainWindow Calling object.
	 */
	public ServerWindow(DomainWindow domainWindow) {
		setSize(WIDTH, HEIGHT);
		setTitle(TITLE);
		setResizable(false);
		setLocation(X_LOCATION, Y_LOCATION);
		// Closing this window ends the whole program rather than returning to the domain window;
		// only the Back button returns.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(DomainWindow.windowBgColor);
		
		//Retrieve calling object, configuration file and load screen.
		this.domainWindow = domainWindow;
		// The configuration object is shared with the domain window, so changes made here are
		// visible there and are included in later saves.
		config = domainWindow.getConfig();
		
		loadPanels();
	}
	
	/** 
	 * Loads screen information.
	 * Instructions, server selector, user name field, password field,
	 * connect button, back button and delete user button.
	 */
	private void loadPanels() {
		((LoggerInterface) logger).debug_general("Loading server window panels...");
		contentPanel = getContentPane();
		
		// Placeholder text only; show() replaces it with the saved server descriptions each time
		// the window appears.
		serverAButton = new JRadioButton("Server A - ");
		serverBButton = new JRadioButton("Server B - ");
		
		//Radio button with label, server A.
		JPanel serverAButtonPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT,HORIZONTAL_PANEL_GAP,0));
		serverAButtonPanel.add(serverAButton);
		
		//Radio button with label, server B.
		JPanel serverBButtonPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT,HORIZONTAL_PANEL_GAP,0));
		serverBButtonPanel.add(serverBButton);
		
		//Select the last used server.
		if(config.isServerARadioButtonSelected()) {
			serverAButton.setSelected(true);
		} else {
			serverBButton.setSelected(true);
		}
		
		ButtonGroup group = new ButtonGroup();
		group.add(serverAButton);
		group.add(serverBButton);
		
		//Dropdown combo box with previously entered user names.
		usersComboBox = new JComboBox(config.getUserNamesEntered());
		// Editable so a new name can be typed. getSelectedItem then returns the typed text even if
		// it is not in the list.
		usersComboBox.setEditable(true);
		usersComboBox.setMaximumRowCount(6);
		usersComboBox.setPreferredSize(COMBO_BOX_DIMENSION);
		
		JPanel usersComboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				HORIZONTAL_PANEL_GAP,0));
		usersComboBoxPanel.add(usersComboBox);
		
		//Password field.
		passWordField = new JPasswordField(JPASSWORD_LENGTH);
		passWordField.setEchoChar('*');
		
		JPanel passWordFieldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				HORIZONTAL_PANEL_GAP,0));
		passWordFieldPanel.add(passWordField);
		
		//Labels to identify large text boxes.
		chooserServerLabel = new JLabel("Choose server to connect to:");
		chooserServerLabel.setForeground(DomainWindow.txtColor);
		
		JPanel chooserServerLabelPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT,HORIZONTAL_PANEL_GAP,VERTICAL_LABEL_GAP));
		chooserServerLabelPanel.add(chooserServerLabel);
		
		userNameLabel = new JLabel("UserName:");
		userNameLabel.setForeground(DomainWindow.txtColor);
		
		JPanel userNameLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				HORIZONTAL_PANEL_GAP,VERTICAL_LABEL_GAP));
		userNameLabelPanel.add(userNameLabel);
		
		passwordLabel = new JLabel("Password:");
		passwordLabel.setForeground(DomainWindow.txtColor);
		
		JPanel passwordLabelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				HORIZONTAL_PANEL_GAP,VERTICAL_LABEL_GAP));
		passwordLabelPanel.add(passwordLabel);		
		
		//Sets up the panel for the instructions and the user name and
		//password text box and labels.
		JPanel centerPanel = new JPanel(new GridLayout(7, 1));
		//1st row - Instruction of Choose Server:
		centerPanel.add(chooserServerLabelPanel);
		//2nd row - Server A radio button.
		centerPanel.add(serverAButtonPanel);
		//3rd row - Server B radio button.
		centerPanel.add(serverBButtonPanel);
		//4th row - Instruction of user name:
		centerPanel.add(userNameLabelPanel);
		//5th row - user name combo box.
		centerPanel.add(usersComboBoxPanel);
		//6th row - Instruction of password:
		centerPanel.add(passwordLabelPanel);
		//7th row - password text field.
		centerPanel.add(passWordFieldPanel);
		
		//Generic buttons.
		connectButton = new JButton("Connect");
		backButton = new JButton("Back");
		deleteUserButton = new JButton("Delete User");
		
		connectButton.addActionListener(new ConnectButtonListener());
		backButton.addActionListener(new BackButtonListener());
		deleteUserButton.addActionListener(new DeleteButtonListener());
		
		//Put connect, back and delete user buttons in panel at bottom.
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(connectButton);
		buttonPanel.add(backButton);
		buttonPanel.add(deleteUserButton);
		
		//Add panels to content pane.
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		((LoggerInterface) logger).debug_general("Server window panels loaded.");
	}
	
	/**
	 * Overrides the default implementation of show() in Component so that the
	 * most recent server descriptions are always shown on the server window.
	 * @see java.awt.Component#show()
	 */
	public void show() {
		//Set server descriptions from last saved.
		serverAButton.setText(new StringBuffer("Server A - ").
				append(config.getServerA()).toString());
		serverBButton.setText(new StringBuffer("Server B - ").
				append(config.getServerB()).toString());
		super.show();
	}


	/** Closes this instance of ServerWindow and shows the DomainWindow. */
	private class BackButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			((LoggerInterface) logger).debug_general("User pressed back button.");
			// This frame is released, not just hidden; the domain window is shown again and
			// re-laid out.
			dispose();
			domainWindow.show();
			domainWindow.validate();
		}
	}
	
	/**
	 * If all authentication information checks out locally, Hand off
	 * authentication information to DomainWindow.
	 */
	private class ConnectButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			((LoggerInterface) logger).debug_general("User pressed connect button.");			
			// Leading and trailing spaces are removed, so a password made only of spaces counts as
			// empty.
			String password = new String(passWordField.getPassword()).trim();
			
			//Quick check for valid password.
			if (password == null) {
				((LoggerInterface) logger).debug_general("password is null.");
				JOptionPane.showMessageDialog(null,
						"Enter a valid password.  Passwords may not contain spaces.",
						"IBM Server Setup",JOptionPane.INFORMATION_MESSAGE);
				return;
			} else if (password.equals("")) {
				((LoggerInterface) logger).debug_general("password is empty string.");
				JOptionPane.showMessageDialog(null, 
						"Enter a valid password.  Passwords may not contain spaces.",
						"IBM Server Setup",JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
			//Don't want to log password as clear text.
			logPassword(password);
			
			//Check for valid user name.
			Object selectedItem = usersComboBox.getSelectedItem();
			//TODO: Validate user string. Make sure it has valid characters.
			if (selectedItem == null) {
				((LoggerInterface) logger).debug_general(new StringBuffer("selectedItem = ").
						append((String) null).toString());
				JOptionPane.showMessageDialog(null, "Enter a valid user name.",
						"IBM Server Setup",JOptionPane.INFORMATION_MESSAGE);
				return;
			} else {
				//User name can be retrieved. Creating a valid
				//user string and setting to saved configuration.
				String selectedString = selectedItem.toString().trim();
				((LoggerInterface) logger).debug_general(new StringBuffer("selectedString user = ").
						append(selectedString).toString());
				if (selectedString.equals("")) {
					JOptionPane.showMessageDialog(null,
							"Enter a valid user name.", "IBM Server Setup",
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				config.setCurrentSelectedUser(selectedString);
				
				//Check to see if new user needs to be added to combo box.
				if (!config.hasUser(selectedString)) {
					((LoggerInterface) logger).debug_general("Add user to list.");
					usersComboBox.addItem(selectedString);
				}
				
				//Getting information to push to saved configuration file.
				if(serverAButton.isSelected()) {
					((LoggerInterface) logger).debug_general("Using server A.");
					config.setServerARadioButtonSelected(true);
				} else {
					((LoggerInterface) logger).debug_general("Using server B.");
					config.setServerARadioButtonSelected(false);
				}
				// Saved before the logon attempt, so the user name and server choice persist even
				// when the logon fails.
				SavedConfigurations.saveConfig(config);
				
				//If there are any errors, display error.
				//Else forward and close server window.
				CommunicationHandler ch = domainWindow.getCommunicationHandler();
				// Only a true result closes this window. Otherwise it stays open with its fields
				// intact for another try.
				boolean successfulLogon = ch.downloadCopyServiceJar(password);
				
				if (successfulLogon) {
					dispose();
				} else {
					JOptionPane.showMessageDialog(null,
							new StringBuffer("Could not connect to ").
							append(config.isServerARadioButtonSelected() ? 
							config.getServerA() : config.getServerB()).
							append(".  \nVerify the server is up and running, any ").
							append("\nfirewalls are turned off or authenticated").
							append("\nthrough, and the user name and password").
							append("\nare typed correctly.").toString(),
							"IBM Server Setup", JOptionPane.INFORMATION_MESSAGE);
					validate();
					repaint();
				}
			}
		}

		/** Don't want password logged in plain text. */
		private void logPassword(String password) {
			// Builds one '*' per character, so "abc" is logged as "password = ***" and only the
			// length is recorded.
			String passwordPrinted = "";
			for(int i = 0; i < password.length(); i++) {
				passwordPrinted = new StringBuffer(String.valueOf(passwordPrinted)).
						append("*").toString();
			}
			((LoggerInterface) logger).debug_general(new StringBuffer("password = ").
					append(passwordPrinted).toString());
		}
	}
	
	/** Prompts for confirmation of user selected to delete. */
	private class DeleteButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			((LoggerInterface) logger).debug_general("User pressed delete user button.");
			// Nothing to delete when the list is empty.
			if (usersComboBox.getModel().getSize() == 0) {
				return;
			}
			
			String selectedString = usersComboBox.getSelectedItem().toString().trim();
			// Only names already in the list can be deleted; typed text that matches no entry is
			// ignored without a message.
			if (config.hasUser(selectedString)) {
				int answer = JOptionPane.showConfirmDialog(null,
						new StringBuffer("Are you sure you want to delete user ").
						append(selectedString).append("?").toString(), "Delete User",
						JOptionPane.YES_NO_OPTION);
				if (answer == JOptionPane.YES_OPTION) {
					((LoggerInterface) logger).debug_general(new StringBuffer("Removing user ").
							append(selectedString).toString());
					// This edits the shared model but does not save it. The removal is written to
					// disk only at the next saveConfig, which happens on connect.
					usersComboBox.removeItem(selectedString);
				}
			}
		}
	}
}
