package renroZo;

import com.ibm.storage.ess.webcs.CSLogsBrowser;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.net.InetAddress;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  Administration panel: log files, ESS refresh and host password protection.
 **/
public class WbCSAppConfigMainPanel extends rsConfigMainPanel {

	// Constants.
	private final int VIEW_WINDOW_WIDTH  = 600;
	private final int VIEW_WINDOW_HEIGHT = 400;

	// Field components.
	private TextField serverField     = null;
	private TextField lastUpdateField = null;

	private Choice errorLogChoice        = null;
	private int	 curErrorLogChoiceIndex  = 0;
	private int	 curErrorLogIndex	= 0;
	private Vector errorLogNames         = new Vector(0);
	// -1: unavailable, 0: no log selected, 1: a log is selected.
	private int	 errorLogState		= -1;

	private Choice pcuChoice        = null;
	private int	 curPcuIndex  = 0;
	private Vector pcuNames         = new Vector(0);

	private TextField emailAddrField    = null;
	private final Font checkboxFont     = plain12Font;

	private int checkboxWidth    	= 120;
	private int checkboxHeight;

	private CheckboxGroup passwordCBGroup      	 = null;
	private Checkbox	  noPasswordProtectionCB = null;
	private Checkbox	  passwordProtectionCB	 = null;

	// Button components.
	private rsBaseButton	 clearButton	   = null;
	private rsBaseButton	 viewButton    	   = null;
	private rsBaseButton	 emailButton	   = null;
	private rsBaseButton	 authorizeButton   = null;
	private rsBaseButton 	 refreshButton     = null;

	// Text of all button action commands.
	private String clearButtonAC	  = "clearButtonAC";
	private String viewButtonAC       = "viewButtonAC";
	private String emailButtonAC      = "emailButtonAC";
	private String authorizeButtonAC  = "authorizeButtonAC";
	private String refreshButtonAC	  = "refreshButtonAC";


	// Button panel components.
	private rsBasePanel clearButtonPanel    	= null;
	private rsBasePanel viewButtonPanel     	= null;
	private rsBasePanel emailButtonPanel    	= null;
	private rsBasePanel authorizeButtonPanel	= null;
	private rsBasePanel hostCommandPanel	 	= null;
	private rsBasePanel refreshButtonPanel	 	= null;
	private rsBasePanel fileCommandPanel	 	= null;
	private rsBasePanel resetCommandPanel    	= null;
	private rsBasePanel authorizeCommandPanel	= null;

	// Text label components.
	private rsBaseLabel adminLabel	 = null;
	private rsBaseLabel mFileLabel   = null;
	private rsBaseLabel mHostLabel   = null;
	private rsBaseLabel mESSLabel    = null;
	private rsBaseLabel eAddrLabel   = null;
	private rsBaseLabel eConnLabel   = null;
	private rsBaseLabel eMailLabel   = null;
	private rsBaseLabel sFileLabel   = null;
	private rsBaseLabel sESSLabel    = null;
	private rsBaseLabel sPassLabel   = null;

	// Keep track of security state for protection change.
	private String curSecurityState;

	// Parent applet.
	private rsPprcApplet pprcApplet = null;

	// Components obtained from the parent applet.
	private Frame		parentFrame		   = null;

	// Persistent color members.
	private Color hdrColor = rsAppletCommon.hdrColor;
	private Color txtColor = rsAppletCommon.txtColor;
	private Color bgColor  = rsAppletCommon.bgColor;

	// If the button color isn't the same as the background color this can be changed without affecting the rest.
	private Color buttonColor = bgColor;

	// Persistent font members.
	private static Font plain20Font = rsAppletCommon.plain20Font;
	private static Font bold18Font  = rsAppletCommon.bold18Font;
	private static Font plain16Font = rsAppletCommon.plain16Font;
	private static Font bold14Font  = rsAppletCommon.bold14Font;
	private static Font plain12Font = rsAppletCommon.plain12Font;
	private static Font mono12Font  = rsAppletCommon.mono12Font;

	// Status window.
	private rsStatusWindow statusWindow = null;

	// Info window.
	private rsInfoWindow infoWindow = null;

	// User authorization panel.
	private rsAuthorizedUserPopupWindow authorizeUserWindow = null;

	// Mouse cursors
	private   Cursor waitCursor     = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private   Cursor defaultCursor  = Cursor.getDefaultCursor();
	
	// Browser used to show the log files.
	private CSLogsBrowser logsBrowser;
 

	/**
	 *  Constructor
	 **/
	public WbCSAppConfigMainPanel( rsPprcApplet pprcApplet, CSLogsBrowser p_logsBrowser) {
		// Call the super constructor.
		super(pprcApplet);
		
		// Save the logs browser.
		logsBrowser = p_logsBrowser; 

		// Remove all currently existing components.
		removeAll();
		// Refresh the panel.
		validate();

		try {
			// Save a reference to the parent applet.
			this.pprcApplet	    = pprcApplet;
			this.parentFrame	= pprcApplet.parentFrame;
			this.infoWindow 	= pprcApplet.infoWindow;

			// Create all the components.
			getAllComponents();

			// Create the GridBagConstraints object to be used to place the components on the panel.
			GridBagConstraints constraints = new GridBagConstraints();
			setLayout(new GridBagLayout());

			// ____________________
			// Administration heading.
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets =  new Insets(4, 10, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(adminLabel ,constraints);
			add(adminLabel);
			// ____________________

			// ____________________
			// Manage Files heading.
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 30, 4, -30);
			((GridBagLayout)getLayout()).setConstraints(mFileLabel ,constraints);
			add(mFileLabel);
			// ____________________

			// ____________________
			// E-mail
			//
			// Email Address  <TextBox>
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 2;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(eMailLabel ,constraints);
			add(eMailLabel);

			constraints.gridx = 1;
			constraints.gridy = 2;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(emailAddrField ,constraints);
			add(emailAddrField);

			constraints.gridx = 1;
			constraints.gridy = 3;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(-2, 4, 10, 4);
			((GridBagLayout)getLayout()).setConstraints(eConnLabel ,constraints);
			add(eConnLabel);
			// ____________________

			// ____________________
			// Select File
			//
	  		//    Selected File <Select File>
	  		// ____________________
			constraints.gridx = 0;
			constraints.gridy = 4;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(sFileLabel ,constraints);
			add(sFileLabel);

			constraints.gridx = 1;
			constraints.gridy = 4;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets =  new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(errorLogChoice ,constraints);
			add(errorLogChoice);
			// ____________________

			// ____________________
			// File Commands
			//
			//   <Clear><Email><View>
			// ____________________
			constraints.gridx = 1;
			constraints.gridy = 5;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets =  new Insets(4, 4, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(fileCommandPanel ,constraints);
			add(fileCommandPanel);
			// ____________________


			// ____________________
			// Manage ESS's
			//
			//  		Select PCU <Select PCU>	<Reset>
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 6;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 30, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(mESSLabel ,constraints);
			add(mESSLabel);

			constraints.gridx = 0;
			constraints.gridy = 7;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(sESSLabel ,constraints);
			add(sESSLabel);

			constraints.gridx = 1;
			constraints.gridy = 7;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets =  new Insets(4, 4, 4, 20);
			((GridBagLayout)getLayout()).setConstraints(pcuChoice ,constraints);
			add(pcuChoice);

			constraints.gridx = 2;
			constraints.gridy = 8;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets =  new Insets(4, 4, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(resetCommandPanel ,constraints);
			add(resetCommandPanel);
			// ____________________

			// ____________________
			// Manage Host
			//
			//				  <Password>  <Users>
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 9;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 30, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(mHostLabel ,constraints);
			add(mHostLabel);
			// ____________________

			// ____________________
			// Security State Line
			//
			// Selected Security   <Password> <No Password>
			// ____________________
			constraints.gridx = 0;
			constraints.gridy = 10;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 50, 4, -20);
			((GridBagLayout)getLayout()).setConstraints(sPassLabel ,constraints);
			add(sPassLabel);

			constraints.gridx = 1;
			constraints.gridy = 10;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 0.5;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 30, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(hostCommandPanel ,constraints);
			add(hostCommandPanel);

			constraints.gridx = 2;
			constraints.gridy = 10;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 0.5;
			constraints.weighty = 0.0;
			constraints.insets = new Insets(4, 4, 4, 4);
			((GridBagLayout)getLayout()).setConstraints(authorizeCommandPanel ,constraints);
			add(authorizeCommandPanel);
			// ____________________


			// Set the background color.
			setBackground(bgColor);

			initWindowComponents();

			// Initialize the panel.
			initPanel();

		} catch (Throwable exc) {

			handleException(exc);
		}
	}

	/**
	 *  Creates all the components of the panel.
	 */
	private void getAllComponents() {
		final int buttonPanelWidth = 80;
		final int buttonPanelHeight = 24;

		// Create all the TextField components required.
		serverField = getTextField();
		lastUpdateField = getTextField();
		emailAddrField = getEditableTextField();

		try {
			// Set some default values for the TextFields.
			String label = pprcApplet.getResourceText("USER_AT_DOMAIN");
			emailAddrField.setText(label);

			// Create the Choice components.
			errorLogChoice = new Choice();
			pcuChoice = new Choice();

			// Initialize the PCU choice.
			addPcus(pprcApplet.pControlUnits);

			String [] info = pprcApplet.appletManager.server.getConfigInfo();

			serverField.setText(info[0]);
			lastUpdateField.setText(info[1]);

			label = pprcApplet.getResourceText("FIRST_FILE_CHOICE");
			int i = 0;
			while (label.length() != 0)	{
				errorLogNames.addElement(label);
				label = pprcApplet.taskManager.readIdxLabel(i);
				i++;
			}
			errorLogState = 0;
		} catch (Exception e)	{
			// Set the TextField componets to not available.
			String label = pprcApplet.getResourceText("NOTAVAILABLE");

			// Set some default values for the TextFields.
			serverField.setText(label);
			lastUpdateField.setText(label);

			// Add a not selected file choice.
			errorLogNames.removeAllElements();
			errorLogNames.addElement(label);
			errorLogState = -1;
		}
	
		// Create the Button components.
		clearButton     = new rsBaseButton(pprcApplet.getResourceText("CLEAR")   , clearButtonAC    , buttonColor, 64, 23);
		clearButton.addActionListener(this);

		viewButton      = new rsBaseButton(pprcApplet.getResourceText("VIEW")	 , viewButtonAC     , buttonColor, 64, 23);
		viewButton.addActionListener(this);

		emailButton     = new rsBaseButton(pprcApplet.getResourceText("E-MAIL")  , emailButtonAC    , buttonColor, 64, 23);
		emailButton.addActionListener(this);

		authorizeButton = new rsBaseButton(pprcApplet.getResourceText("USERS")   , authorizeButtonAC, buttonColor, 64, 23);
		authorizeButton.addActionListener(this);

		refreshButton   = new rsBaseButton(pprcApplet.getResourceText("REFRESH") , refreshButtonAC  , buttonColor, 64, 23);
		refreshButton.addActionListener(this);

		// Create all the label components and their labels.
		adminLabel		= new rsBaseLabel(pprcApplet.getResourceText("ADMINISTRATION")  , Label.LEFT, plain20Font, txtColor);
		mFileLabel		= new rsBaseLabel(pprcApplet.getResourceText("MANAGE_FILES")	, Label.LEFT, bold14Font , txtColor);
		mESSLabel		= new rsBaseLabel(pprcApplet.getResourceText("MANAGE_ESSES")	, Label.LEFT, bold14Font , txtColor);
		mHostLabel		= new rsBaseLabel(pprcApplet.getResourceText("MANAGE_HOSTS")	, Label.LEFT, bold14Font, txtColor);
		eAddrLabel 		= new rsBaseLabel(pprcApplet.getResourceText("ADDRESS_FORM")	, Label.LEFT, plain12Font, txtColor);
		eConnLabel 		= new rsBaseLabel(pprcApplet.getResourceText("MAIL_SERVER")		, Label.LEFT, plain12Font, txtColor);
		eMailLabel 		= new rsBaseLabel(pprcApplet.getResourceText("EMAIL_ENTRY")    	, Label.RIGHT, plain12Font, txtColor);
		sFileLabel  	= new rsBaseLabel(pprcApplet.getResourceText("SELECT_FILE")		, Label.RIGHT, plain12Font, txtColor);
		sESSLabel  		= new rsBaseLabel(pprcApplet.getResourceText("SELECT_ESS")    	, Label.RIGHT, plain12Font, txtColor);
		sPassLabel 		= new rsBaseLabel(pprcApplet.getResourceText("SELECT_PROTECTION")    	, Label.RIGHT, plain12Font, txtColor);

		// Create the button panels and add each button to its panel.
		clearButtonPanel = new rsBasePanel( buttonPanelWidth, buttonPanelHeight );
		clearButtonPanel.setBackground(bgColor);
		clearButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		clearButtonPanel.add(clearButton);

		viewButtonPanel = new rsBasePanel( buttonPanelWidth, buttonPanelHeight );
		viewButtonPanel.setBackground(bgColor);
		viewButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		viewButtonPanel.add(viewButton);

		emailButtonPanel = new rsBasePanel( buttonPanelWidth, buttonPanelHeight );
		emailButtonPanel.setBackground(bgColor);
		emailButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		emailButtonPanel.add(emailButton);

		authorizeButtonPanel = new rsBasePanel( buttonPanelWidth, buttonPanelHeight );
		authorizeButtonPanel.setBackground(bgColor);
		authorizeButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		authorizeButtonPanel.add(authorizeButton);

		refreshButtonPanel = new rsBasePanel( buttonPanelWidth, buttonPanelHeight );
		refreshButtonPanel.setBackground(bgColor);
		refreshButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		refreshButtonPanel.add(refreshButton);

		// Set the initial state of button.
		clearButton.setEnabled(false);
		emailButton.setEnabled(false);
		viewButton.setEnabled(false);
		refreshButton.setEnabled(false);

		// Create the security state checkbox group and add items.  The group is not added to a panel.
		passwordCBGroup = new CheckboxGroup();

		checkboxHeight = pprcApplet.getFontMetrics(checkboxFont).getHeight() + 20;
		noPasswordProtectionCB = new rsBaseCheckbox(pprcApplet.getResourceText("DISABLED"), false, passwordCBGroup, checkboxFont, checkboxWidth, checkboxHeight, bgColor);
		noPasswordProtectionCB.addItemListener(this);

		passwordProtectionCB = new rsBaseCheckbox(pprcApplet.getResourceText("ENABLED"), false, passwordCBGroup, checkboxFont, checkboxWidth, checkboxHeight, bgColor);
		passwordProtectionCB.addItemListener(this);

		// Set the default state to match the current security state.
		boolean securityOn = false;
		try {
			securityOn = pprcApplet.appletManager.server.isSecurityOn();
		} catch (Exception e) {
			// This can only happen if the server is not available.  Just assume the security is off.
			securityOn = false;
		}

		if (securityOn) {
			// Set the default state of the password protected checkbox to match the security state.
			passwordProtectionCB.setState(true);
			curSecurityState = "Password Protection";
			// Only allow users to be added if the password protected check box is checked.
			authorizeButton.setEnabled(true);
		} else {
			// Set the default state of the password protected checkbox to match the security state.
			noPasswordProtectionCB.setState(true);
			curSecurityState = "No password Protection";
			// Only allow users to be added if the password protected check box is checked.
			authorizeButton.setEnabled(false);
		}
		
		// Add the checkboxes to a panel.
		hostCommandPanel = new rsBasePanel( checkboxWidth*2 + 20, checkboxHeight + 6);
		hostCommandPanel.setBackground(bgColor);
		hostCommandPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 6));
		hostCommandPanel.add(passwordProtectionCB);
		hostCommandPanel.add(noPasswordProtectionCB);

		// Add the file buttons to the file command panel.
		fileCommandPanel = new rsBasePanel( (buttonPanelWidth * 3) + 20, buttonPanelHeight + 6);
		fileCommandPanel.setBackground(bgColor);
		fileCommandPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 6));
		fileCommandPanel.add(clearButtonPanel);
		fileCommandPanel.add(emailButtonPanel);
		fileCommandPanel.add(viewButtonPanel);

		// Add the refresh button to a panel.
		resetCommandPanel = new rsBasePanel( buttonPanelWidth + 20, buttonPanelHeight + 6);
		resetCommandPanel.setBackground(bgColor);
		resetCommandPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 6));
		resetCommandPanel.add(refreshButtonPanel);

		// Add the user authorization button to a panel.
		authorizeCommandPanel = new rsBasePanel( buttonPanelWidth + 20, buttonPanelHeight + 6);
		authorizeCommandPanel.setBackground(bgColor);
		authorizeCommandPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 6));
		authorizeCommandPanel.add(authorizeButtonPanel);

	}

	/**
	 *  Respond to Exceptions
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 *  Called by the constructor after initWindowComponents().
	 */
	private void initPanel() {

		initErrorLogChoice();
		initFocusChoice();
	}

	/**
	 *  Initializes error log choice components.
	 */
	private void initErrorLogChoice()
	{
		errorLogChoice.addItemListener(this);

		for (int i = 0; i < errorLogNames.size(); i++)
			errorLogChoice.addItem((String)errorLogNames.elementAt(i));

		errorLogChoice.select(curErrorLogChoiceIndex);
	}

	/**
	 *  Initializes the Focus components.
	 */
	private void initFocusChoice() {

		pcuChoice.addItemListener(this);

		pcuChoice.addItem(pprcApplet.getResourceText("FIRST_PCU_CHOICE"));
		for (int i = 0; i < pcuNames.size(); i++)
			pcuChoice.addItem((String)pcuNames.elementAt(i));

		pcuChoice.select(curPcuIndex);
	}

	/**
	 *  Rebuilds the PCU choice, keeping the current selection if it still exists.
	 */
	public void reinitFocusChoice() {

		// Declare variables for rebuilding the focus choices.
		String   selectedPcuName = null;
		int      selectedFocusIndex = 0;
		boolean  found = false;

		// Get the currently selected PCU name for comparison.
		if (curPcuIndex != 0) {
			// Save the previously selected item.
			selectedPcuName = (String)pcuNames.elementAt(curPcuIndex - 1);
		}
		
		// Clear the focus names vector and choice component.
		pcuNames.removeAllElements();
		pcuChoice.removeAll();
			
		// Add all the PCUs to the name vector.
		addPcus(pprcApplet.pControlUnits); 

		// Rebuild the focus choice.
		pcuChoice.addItem(pprcApplet.getResourceText("FIRST_PCU_CHOICE"));

		for (int i = 0; i < pcuNames.size(); i++){
			try {
				if (selectedPcuName.equals((String)pcuNames.elementAt(i))) {
					// Remember this PCU.
					found = true;
					selectedFocusIndex = i + 1;
				}
			} catch (Exception e) {}
				pcuChoice.addItem((String)pcuNames.elementAt(i));
		}
		
		if (found) {
			curPcuIndex = selectedFocusIndex;
			pcuChoice.select(selectedFocusIndex);
		} else {
			curPcuIndex = 0;
			pcuChoice.select(curPcuIndex);
		}	
	}
	
	/**
	 *  Paints nothing.
	 */
	public void paint(Graphics g)	{
	}

	/**
	 *  ActionListener events.
	 */
	public void actionPerformed(ActionEvent e) {

		// Declare a variable for the message back to the status window.
		String msgString = null;

		// Determine what object actually caused the event.
		if (e.getSource() instanceof Button) {
			// The cause was an ActionEvent.
			String ActionCommand = (((Button) e.getSource()).getActionCommand());

			if( (ActionCommand == viewButtonAC) || (ActionCommand == emailButtonAC) || (ActionCommand == clearButtonAC) ){
				// Now determine the which error log was selected as the object of the command.
				switch (errorLogState)
				{
					case 0:

						msgString = pprcApplet.getResourceText("SELECT_FILE_CHOICE");
						showStatusWindow(null, msgString);
						break;

					case 1:

						setWaitCursor();
						URL logURL = null;  
						int flags = 0;	
						try {
							flags = pprcApplet.taskManager.readIdxFlags(curErrorLogIndex);
						}
						// There is at least one class that can be thrown.
						catch (rsServerException se4) {
							System.out.println("rsConfigMainPanel: Server exception occured when checking flags for " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
						}

						if(ActionCommand != clearButtonAC){
							try {
								pprcApplet.taskManager.buildIdxFile(curErrorLogIndex);
							}
							// There is at least one class that can be thrown.
							catch (rsServerException se1) {
								System.out.println("rsConfigMainPanel: Server exception occured trying to build " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
								showStatusWindow(null, (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file could not be built.");
								break;
							}
						}

						if (ActionCommand == viewButtonAC){
							try {
								String name = pprcApplet.taskManager.readIdxName(curErrorLogIndex, 3);
								// Open the log at its end when the flag asks for it.
								if ( ( flags & 0x1000 ) != 0 ) {
									name = name + "#Bot_Of_Page" ;
								}
								
								System.out.println("rsConfigMainPanel:Attempting to open log = " + name);
								logsBrowser.showPage( name );
							}
							// There is at least one class that can be thrown.
							catch (rsServerException se2) {
								System.out.println("rsConfigMainPanel: Server exception occured trying to view " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
							} 
							break;

						} else if (ActionCommand == emailButtonAC){
							// Verify that the email address is valid.
							String emailAddr = emailAddrField.getText();
							int addrIdx = emailAddr.indexOf('@');
							int addrLen = emailAddr.length();
							if(addrLen == 0){
								msgString = pprcApplet.getResourceText("NO_EMAIL_ADDRESS");
								showStatusWindow(null, msgString);
								break;
							} else if((addrIdx < 1) || (addrIdx >= (addrLen - 1))) {
								msgString = pprcApplet.getResourceText("BAD_EMAIL_ADDRESS");
								showStatusWindow(null, msgString);
								break;
							} else if(emailAddr.equals(pprcApplet.getResourceText("USER_AT_DOMAIN"))){
								msgString = pprcApplet.getResourceText("DEF_EMAIL_ADDRESS");
								showStatusWindow(null, msgString);
								break;
							}
							// All the checks passed!
							try {
								if(pprcApplet.taskManager.emailIdxFile(curErrorLogIndex, emailAddr)){
									msgString = (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + pprcApplet.getResourceText("EMAIL_FILE_CHOICE") + emailAddr;
								} else {
									msgString = (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + pprcApplet.getResourceText("EMAIL_FILE_CHOICE") + emailAddr + " failed!";
								}
								rsStatusWindow statusWindow = new rsStatusWindow(pprcApplet, null, msgString);
								statusWindow.pack();
								// Have to precisely position the status window, so call addNotify() before showWindow()
								statusWindow.addNotify();
								statusWindow.setLocation(0, statusWindow.getSize().height);
								statusWindow.showWindow();
								break;
							}
							// There is at least one class that can be thrown.
							catch (rsServerException se3) {
								System.out.println("rsConfigMainPanel: Server exception occured trying to e-mail " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
							}
						} else if (ActionCommand == clearButtonAC){
								if((flags & 1) != 0){
									msgString = pprcApplet.getResourceText("OK_TO_CLEAR");
									rsStatusWindow warningWindow = new rsStatusWindow(pprcApplet, null, this, msgString);
									warningWindow.showWindow();
								} else {
									msgString = pprcApplet.getResourceText("MAY_NOT_CLEAR");
									showStatusWindow(null, msgString);
								}
								break;
						}

					default:
						break;
						
				} // end of switch
				
				setDefaultCursor();

			} else if(ActionCommand == authorizeButtonAC){
				showAuthorizeUserWindow();
			} else if(ActionCommand == refreshButtonAC){
				String selectedPcuName = null;
				try {
					if (curPcuIndex != 0) {
						// Save the previously selected item.
						selectedPcuName = (String)pcuNames.elementAt(curPcuIndex - 1);

						// grab the PCU we want to reset
						rsClientPhysicalControlUnit cpcu;
						cpcu = (rsClientPhysicalControlUnit)pprcApplet.pControlUnits.get( selectedPcuName );
						
						// reset the PCU
						boolean successfulRefresh = cpcu.requestReset();
						if (successfulRefresh) {
							msgString = pprcApplet.getResourceText("REQUEST_REFRESH") + selectedPcuName + pprcApplet.getResourceText("WAIT_FOR_REFRESH"); 
						} else{
							msgString = pprcApplet.getResourceText("REFRESH_SENT") + selectedPcuName + pprcApplet.getResourceText("REFRESH_IN_PROGRESS");
						}
						showStatusWindow(null, msgString);
					}
					else
					{
						// display error message
						msgString = pprcApplet.getResourceText("SEL_PCU_CHOICE");
						showStatusWindow(null, msgString);
					}
				}  catch (Exception g)	{
					System.out.println ("rsConfigMainPanel: exception occured while sending a refresh request");
					g.printStackTrace();
				}
            }
		}
	}

	/**
	 *  ItemListener events.
	 */
	public void itemStateChanged(ItemEvent e) {

		// Determine what object actually caused the event.

		// The cause was an ItemEvent.
		String itemSelected = (String)e.getItem();
		
		 int flags = 0;

		// See if the error log has changed.
		if(errorLogChoice.getSelectedIndex() != curErrorLogChoiceIndex) {
			// Save the new selected item.
			curErrorLogChoiceIndex = errorLogChoice.getSelectedIndex();

			// Enabled states of the file buttons.
			boolean clearState, emailState, viewState;
			// If an error log is selected: enable the
			// buttons, otherwise disable them.
			if(curErrorLogChoiceIndex > 0){
				// Set the current error log index.
				curErrorLogIndex = curErrorLogChoiceIndex - 1;

				// Check the flags to for that error log to determine the action state of the clear button.

				try {
					flags = pprcApplet.taskManager.readIdxFlags(curErrorLogIndex);
				}
				// There is at least one class that can be thrown.
				catch (rsServerException se) {
					System.out.println("rsConfigMainPanel: Server exception occured when checking flags to clear " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
				}

				if((flags & 1) != 0) {
					clearState = true;
				} else {
					clearState = false;
				}
				viewState = emailState = true;
				errorLogState = 1;
			} else {
				clearState = viewState = emailState =false;
				errorLogState = 0;
			}
			clearButton.setEnabled(clearState);
			emailButton.setEnabled(viewState);
			viewButton.setEnabled(emailState);
		} else if(pcuChoice.getSelectedIndex() != curPcuIndex) {

            curPcuIndex = pcuChoice.getSelectedIndex();

            boolean nextState;

			// If a PCU is selected: enable the refresh
			// button, otherwise disable it.
			if(curPcuIndex > 0){
				nextState = true;
			} else {
				nextState = false;
			}

			refreshButton.setEnabled(nextState);

		} else if(!itemSelected.equals(curSecurityState)) {
			if( noPasswordProtectionCB.getState()) {
				// Disable the add user button.
				authorizeButton.setEnabled(false);
				try {
					pprcApplet.appletManager.server.setSecurityOff("IBM2105", "<SECURITY_PASSWORD>",String.valueOf(pprcApplet.appletManager.getIdentification()));
					curSecurityState = "No password Protection";
				} catch (Exception e1) {
					System.out.println("rsConfigMainPanel: Communication failure with server");
					e1.printStackTrace();
					passwordProtectionCB.setState(true);
					authorizeButton.setEnabled(true);
					showStatusWindow(null, "Communication failure with server");
				}


			} else if (passwordProtectionCB.getState()) {
				// Enable the add user button.
				authorizeButton.setEnabled(true);
				try {
					pprcApplet.appletManager.server.setSecurityOn("IBM2105", "<SECURITY_PASSWORD>");
					curSecurityState = "Password Protection";
				} catch (Exception f) {
					System.out.println("rsConfigMainPanel: Communication failure with server");
					f.printStackTrace();
					noPasswordProtectionCB.setState(true);
					authorizeButton.setEnabled(false);
					showStatusWindow(null, "Communication failure with server");
				}
			}
		}
	}

	/**
	 *  Adds the name of each physical control unit to the PCU name list.
	 *
	 * @param hashtable physical control units keyed by name
	 */
	public void addPcus(Hashtable  hashtable)
	{
		String name;

		Enumeration pcus = hashtable.keys();
        while (pcus.hasMoreElements()) {
			name = (String)pcus.nextElement();
			pcuNames.addElement(name);
		}
	}

	public void processAfterPanelSwitch() {
		if(infoWindow.isVisible()) {
			infoWindow.setVisible(false);		
			infoWindow.dispose();
		}
	}
	
	private void initWindowComponents() {

	}

	/*
	 *
	 *  The following methods are used by the getAllComponents method.
	 *
	 */

	private TextField getTextField()	{
		// Make a new textField.
		TextField newTextField = new TextField(24);

		// Make it white and set the initial state to not editable.
		newTextField.setBackground(Color.white);
		newTextField.setEditable(false);

		return(newTextField);
	}

	private TextField getEditableTextField()	{
		// Getta textField.
		TextField newTextField = this.getTextField();

		// Turn on editing.
		newTextField.setEditable(true);

		return(newTextField);
	}

	private void showStatusWindow(rsPopupWindow popupWindow, String msgString) {
		statusWindow = new rsStatusWindow( pprcApplet, popupWindow, msgString );
		statusWindow.showWindow();
	}

	// Show the user authorization window.
	private void showAuthorizeUserWindow() {
		authorizeUserWindow = rsAuthorizedUserPopupWindow.getrsAuthorizedUserPopupWindow( pprcApplet, this, false );
		authorizeUserWindow.showWindow();
	}

	// Dispose the user authorization window.
	public void disposeAuthorizeUserWindow() {
		if (authorizeUserWindow != null) {
			authorizeUserWindow.dispose();
		}
	}

	// Handle the clear log action.
	public void handleClearLog() {

		String msgString = "Are you sure that you want to clear the entire log?";

		rsStatusWindow warningWindow = new rsStatusWindow(pprcApplet, null, this, msgString);
		warningWindow.showWindow();

	}

	// Handle no on the clear log confirmation window.
	public void handleWarningWindowNo() {

	}

	// Handle yes on the clear log confirmation window.
	public void handleWarningWindowYes() {
		try {
			pprcApplet.taskManager.clearIdxFile(curErrorLogIndex);
		}
		// There is at least one class that can be thrown.
		catch (rsServerException se4) {
			System.out.println("rsConfigMainPanel: Server exception occured trying to clear " + (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file");
			showStatusWindow(null, (String)errorLogNames.elementAt(curErrorLogChoiceIndex) + " file could not be cleared.");
		}
	}
	
	
	// set the windows cursors to hourglass
	private void setWaitCursor()
	{
			setCursor(waitCursor);
			pprcApplet.setCursor(waitCursor);
	}
	
	// set the windows cursors back to the default
	private void setDefaultCursor()
	{
			setCursor(defaultCursor);
			pprcApplet.setCursor(defaultCursor);
	}
	 
	private String getHostName() {

		String hostName = null;
		
		try {
			InetAddress thisMachine = InetAddress.getLocalHost();
			String id = thisMachine.toString();

			StringTokenizer st = new StringTokenizer(id, "/");
			String ipAddress	= st.nextToken();
			ipAddress	= st.nextToken();
			hostName = thisMachine.getHostName();

		} catch (Exception e) {
		}
		return hostName;
	}


}
