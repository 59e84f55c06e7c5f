package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClient;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteException;

import java.util.Hashtable;

/**
 * Notebook tab that edits call home and modem call home settings and the SMTP server. Widget
 * values are loaded from the tab bean on refresh and written back on apply.
 */
public class ConfigureNotificationsCallHomeTab extends EssNotebookTab {
	protected ConfigureNotificationsCallHomeTabBean tabBean = null;
	/**
	 * Holds the id returned by addMessage, so checkSmtpServer can remove its own message before
	 * checking again.
	 */
	protected String errorMessageCallHomeID;
	/**
	 * Holds the id returned by addMessage, so checkModemConfig can remove its own message before
	 * checking again.
	 */
	protected String errorMessageModemID;
	
	// Reference to hyperlink component. 
	protected WBoxLayout hiperlinkForm = null;
	protected WButton testCallHomeButton = null;
	
	// Reference to checkBox components. 
    protected WCheckBox enableCallHomeCheckBox = null;
    protected WCheckBox enableModemCallHomeCheckBox = null;

    // Reference to container components
    protected WContainer mainLayout = null;
	protected WIPSingleTextEntry smtpServerIPTextEntry = null;

	// Reference to text entry fields and labels
	protected WNumberTextEntry smtpServerPortTextEntry = null;
    protected WTextComponent smtpServerPortLabel = null;
    protected WTextComponent smtpServerTextComponent = null;
    protected WTextEntry smtpServerHostNameTextEntry = null;
    /**
     * Set true by refresh once the widgets are loaded, and false by finalize after the widgets are
     * saved.
     */
    protected boolean tabPopulated = false;
    
    protected static final String ENABLE_CALL_HOME_CHECKBOX_NAME = "enableCallHomeCheckBox";
    protected static final String ENABLE_MODEM_CALL_HOME_CHECKBOX_NAME = "enableModemCallHomeCheckBox";
    
    protected static final String SNMP_SERVER_IP_TEXTENTRY_NAME = "smtpServerIPTextEntry";
    protected static final String SNMP_SERVER_HOSTNAME_TEXTENTRY_NAME = "smtpServerHostNameTextEntry";
    protected static final String SNMP_SERVER_PORT_TEXTENTRY_NAME = "smtpServerPortTextEntry";
    protected static final String TEST_CALL_HOME_BUTTON_NAME = "testCallHomeButton";
	
	/**
	 * Created on first use by getRemoteClient and reused afterwards.
	 */
	private IBMRemoteClient remoteClient;

	/**
	 * Create a new ConfigureCallHomeTab.
	 */
	public ConfigureNotificationsCallHomeTab() {
		super();
		LogUtilities.log(this,"ConfigureCallHomeTab", "()");
		
	}

	/**
	 * Create the call home check box element.
	 */
	public WCheckBox getEnableCallHomeCheckBox() {
		LogUtilities.logEntry(this, "getEnableCallHomeCheckBox()", "");
		if (null == this.enableCallHomeCheckBox) {
			this.enableCallHomeCheckBox = PsUtilities.createCheckBox( ENABLE_CALL_HOME_CHECKBOX_NAME,
					null,
					getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_ENABLECALLHOME_TITLE" ),
					false);
			this.enableCallHomeCheckBox.setLabelPosition(0);
		}
		LogUtilities.logExit(this, "getEnableCallHomeCheckBox()", "");
		return this.enableCallHomeCheckBox;
	}
	
	/**
	 * Create the modem call home check box element.
	 */
	public WCheckBox getEnableModemCallHomeCheckBox() {
		LogUtilities.logEntry(this, "getEnableModemCallHomeCheckBox()", "");
		if (null == this.enableModemCallHomeCheckBox) {
			this.enableModemCallHomeCheckBox = PsUtilities.createCheckBox( ENABLE_MODEM_CALL_HOME_CHECKBOX_NAME,
					null,
					getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_ENABLEMODEMCALLHOME_TITLE" ),
					false);
			this.enableModemCallHomeCheckBox.setLabelPosition(0);
		}
		LogUtilities.logExit(this, "getEnableModemCallHomeCheckBox()", "");
		return this.enableModemCallHomeCheckBox;
	}
	
	/**
	 * Create the hyper link.
	 * 
	 * @return WBoxLayout
	 */
	public WBoxLayout getHyperlinkForm() {
		if (null == this.hiperlinkForm) {
			// commandPerformed cannot throw ConsoleException, so failures from launching the task
			// are caught here.
			ICommandListener hyperlinkListener = new ICommandListener ()
			{
				public void commandPerformed(CommandEvent arg0) 
				{
					try {
						onPressedLink(arg0);
					} catch (ConsoleException e){
						e.printStackTrace();
					}
				}
			};
			this.hiperlinkForm = PsUtilities.createHyperlinkLayout( hyperlinkListener,
																	getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_ENABLEMODEMCALLHOME_LINK" ),
																	null,
																	(String)null);
		}
		return this.hiperlinkForm;
	}

	
	/**
	 * The getMainLayout method creates the output layout for the
	 * product specific content.
	 *  
	 * @return WContainer  The layout created.
	 */
	public WContainer getMainLayout() {
		LogUtilities.logEntry(this, "getMainLayout()", null);
		if (null == this.mainLayout) {
			WBoxLayout layout = new WBoxLayout();
			layout.setVertical();
			layout.setGap( 20 );
			this.mainLayout = layout;
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return this.mainLayout;
	}
	
	/**
	 * The getNotebookModel method returns the product specific 
	 * model element for accessing and updating the product data 
	 * under the page and tabs.
	 * 
	 * @return ConfigureNotificationsModel  the current product specific model 
	 */
	public ConfigureNotificationsModel getNotebookModel() 
	{
		LogUtilities.logEntry(this,"getNotebookModel()",null);
		ConfigureNotificationsModel model = null;
		// The page must be a ConfigureNotificationsNotebook, or this cast throws
		// ClassCastException.
		model = ((ConfigureNotificationsNotebook) getPage()).getModel();
		LogUtilities.logExit(this,"getNotebookModel()",null);
		return model;
	}
	
	public IBMRemoteClient getRemoteClient( ) {
		LogUtilities.logEntry(this, "getRemoteClient()", null);
		if ( null == this.remoteClient ) {
			this.remoteClient = IBMRemoteClientFactory.getInstance( );
		}
		LogUtilities.logExit(this, "getRemoteClient()", null);
		return this.remoteClient;
	}
	
	/**
	 * Create the SMTP server host name text entry.
	 */
	public WTextEntry getSmtpServerHostNameTextEntry() {
		LogUtilities.logEntry(this, "getSmtpServerHostNameTextEntry()", "");
		if (null == this.smtpServerHostNameTextEntry ) {
			this.smtpServerHostNameTextEntry = PsUtilities.createTextEntry( SNMP_SERVER_HOSTNAME_TEXTENTRY_NAME,
					getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SMTPSERVER_HOSTNAME_TITLE" ),
					-1,
                    false);
		}
		LogUtilities.logExit(this, "getSmtpServerHostNameTextEntry()", "");
		return this.smtpServerHostNameTextEntry;
	}

	/**
	 * Create the SMTP server I.P. address text entry.
	 */
	public WIPSingleTextEntry getSmtpServerIPTextEntry() {
		LogUtilities.logEntry(this, "getSmtpServerIPTextEntry()", "");
		if (null == this.smtpServerIPTextEntry ) {
			this.smtpServerIPTextEntry = PsUtilities.createIpTextEntry( SNMP_SERVER_IP_TEXTENTRY_NAME,
					getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SMTPSERVER_IP_TITLE" ),
					false,
                    false);
			this.smtpServerIPTextEntry.setRequired(false);
			// Registers this tab as a consumer of the entry.
			this.smtpServerIPTextEntry.addConsumer(this);
		}
		LogUtilities.logExit(this, "getSmtpServerIPTextEntry()", "");
		return this.smtpServerIPTextEntry;
	}
	
	/**
	 * Get the Port text entry field label.
	 */
	public WTextComponent getSmtpServerPortLabel() {
		LogUtilities.logEntry(this, "getSmtpServerPortLabel()", "");
		if (null == this.smtpServerPortLabel) {
			this.smtpServerPortLabel = PsUtilities.createTextComponent(getPage().getString("RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SMTPSERVER_PORT_TITLE"));
		}
		LogUtilities.logExit(this, "getSmtpServerPortLabel()", "");
		return smtpServerPortLabel;
	}

	/**
	 * Create the textEntry for the port
	 */
	public WNumberTextEntry getSmtpServerPortTextEntry() {
		if (null == this.smtpServerPortTextEntry) {
			LogUtilities.logEntry(this, "getSmtpServerPortTextEntry()", "");
			this.smtpServerPortTextEntry = PsUtilities.createNumberTextEntry(SNMP_SERVER_PORT_TEXTENTRY_NAME, "", -1,false);
			this.smtpServerPortTextEntry.setLabelPosition(0);
			// Five characters is enough for any port number, and it keeps getSmtpServerPort within
			// int range.
			this.smtpServerPortTextEntry.setMaxLength(5);
			this.smtpServerPortTextEntry.setSize(5);
			this.smtpServerPortTextEntry.setIsRequired(false);
			// Registers this tab as a consumer of the entry.
			this.smtpServerPortTextEntry.addConsumer(this);
			// Uses the port label text so validation errors name this field.
			this.smtpServerPortTextEntry.setErrorsLabel(getSmtpServerPortLabel().getText());
			LogUtilities.logExit(this, "getSmtpServerPortTextEntry()", "");
		}
		return this.smtpServerPortTextEntry;
	}

	/**
	 * Returns the text component for the SMTP server
	 */
	public WTextComponent getSmtpServerTextComp() {
		if (null == this.smtpServerTextComponent) {
			LogUtilities.logEntry(this,"getSNMPServerTextComp()","");
			this.smtpServerTextComponent = PsUtilities.createTextComponent(getPage().getString("RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_SMTPSERVER_TITLE"));
			LogUtilities.logExit(this,"getSNMPServerTextComp()","");
		}
		return this.smtpServerTextComponent;
	}

	public ConfigureNotificationsCallHomeTabBean getTabBean() {
		LogUtilities.logEntry(this,"getTabBean()", null );
		// The bean is cached after the first successful fetch. If the fetch fails, the error is
		// shown as a message, null is returned, and the next call tries again.
		if ( tabBean == null ) {
			try {
				tabBean = getNotebookModel().getCallHomeTabBean();
			} catch (ConsoleException e) {
				addMessage(e);
				LogUtilities.log(this,"getTabBean()", "Caught a console exception " + e.getLocalizedMessage());
			}
		}
		LogUtilities.logExit(this,"getTabBean()", null );
		return tabBean;
	}
	/**
	 * Set whether or not the tab is fully populated or not. 
	 * If not fully populated then calling Refresh will automatically re-populate the 
	 * tab. This method just records the state of the tab.
	 *
	 */
	public void setTabPopulated(boolean populated) 
	{
		LogUtilities.logEntry(this,"setTabPopulated( boolean populated )", "" +populated);
		this.tabPopulated = populated;
		LogUtilities.logExit(this,"setTabPopulated( boolean populated )", null);
		return;
	}
	/**
	 * Return whether we know that the tab is populated or not
	 * A populated tab does not need to re-fetch its data.
	 * 
	 */
	public boolean isTabPopulated() 
	{
		LogUtilities.logEntry(this,"isTabPopulated()", ""+this.tabPopulated);
		return this.tabPopulated;
	}
	
	public WButton getTestCallHomeButton() {
		LogUtilities.logEntry(this, "getTestCallHomeButton()", "");
		if (null == this.testCallHomeButton) {
			this.testCallHomeButton = PsUtilities.createButton( TEST_CALL_HOME_BUTTON_NAME,
					getPage().getString( "RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_TESTCALLHOME_BTN"),
					false );

		}
		// The button is re-enabled on every call, not only when it is created, so any earlier
		// disabling is undone whenever the button is fetched.
		this.testCallHomeButton.setEnabled(true);
		LogUtilities.logExit(this, "getTestCallHomeButton()", "");
		return this.testCallHomeButton;
	}
	
	/**
	 * Returns whether super.apply accepted the changes. finalize copies the widget
	 * values into the tab bean only when super.apply returned true.
	 */
	public boolean apply(CommandEvent arg0) throws ConsoleException, MultipleConsoleExceptions{
		LogUtilities.logEntry(this, "apply( CommandEvent arg0 )", "");
		boolean applied = super.apply( arg0);
		if ( applied ) {
			finalize();
		}
		LogUtilities.logExit(this, "apply( CommandEvent arg0 )", "");
		return applied;
	}
	

	/**
	 * This method is called when the tab is loaded in the browser. 
	 */
	public void browserRefresh(TriggerContext tc)
	{
		LogUtilities.logEntry(this, "browserRefresh( TriggerContext tc )", "");

		refresh( ) ;
		
		LogUtilities.logExit(this, "browserRefresh( TriggerContext tc )", "");
	}


	
	/**
	 * The create method creates the panels and itemset on a implemented
	 * Tab.
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this,"create()", null);

		// Set the tab title
		setTabText(getPage().getString("RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_CALLHOME_TAB_TITLE"));
		// Set the property value containing the title text on the tab being created
		setNotebookTabTitle("RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_CALLHOME_TITLE");
		setUserAssistanceText("RFU_ESS_UNITS_CONFIG_NOTIFICATIONS_CALLHOME_DESCRIPTION_UA");

		// Create  embedded forms and their container components.
		createControls();
		
		LogUtilities.logExit(this,"create()", null);
		return getMainLayout();
	}
	
	
	/**
	 * <p>
	 * Finalize the data in the tab before exiting.
	 */
	public synchronized void finalize() {
		LogUtilities.logEntry(this, "finalize()", "");
		
		// Update the tab bean with the values from the widgets.
		ConfigureNotificationsCallHomeTabBean info = getTabBean();
		
		// Copies widget state into the shared tab bean. The bean must already have been fetched;
		// getTabBean returns null if fetching failed.
		info.setModemCallHomeEnabled( getEnableModemCallHomeCheckBox().isChecked() );
		info.setCallHomeEnabled( getEnableCallHomeCheckBox().isChecked() );
		
		info.setSmtpServerHostName( getSmtpServerHostNameTextEntry().getText().trim() );
		info.setSmtpServerIPAddress( getSmtpServerIPTextEntry().getText().trim() );
		info.setSmtpServerPort( getSmtpServerPort() );
		
		// Marks the tab unpopulated so the next refresh reloads the widgets from the bean just
		// written.
		setTabPopulated(false);

		LogUtilities.logExit(this, "finalize()", "");
	}

	
	/**
	 * This method performs an initialization of the controls.  
	 * Assign event listeners to controls and set up validators.  
	 *
	 */
	public void initialize () throws ConsoleException {
		LogUtilities.logEntry(this, "initialize()", "");
		// Controls must be initialised before events are attached, so the initial state changes
		// made here do not reach the listener.
		initControls ();
		initEvents ();
		initValidators ();
		LogUtilities.logExit(this, "initialize()", "");		
	}
	
	
	/**
	 * The refresh method performs an update of all refreshable values set on the gui
	 * for the dialog.
	 */
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", "");
		super.refresh();

		// Widgets are loaded from the bean only once. Later refreshes return here until finalize
		// sets tabPopulated back to false, so unsaved user edits are not overwritten by bean
		// values.
		if(isTabPopulated()) {
			return;
		}

		// The flag is set before loading, so a refresh called while loading does not load again.
		setTabPopulated(true);

		//SMTP server address
		getEnableCallHomeCheckBox().setChecked( getTabBean().isCallHomeEnabled() );
		getEnableModemCallHomeCheckBox().setChecked( getTabBean().isModemCallHomeEnabled() );
		getSmtpServerHostNameTextEntry().setText( getTabBean().getSmtpServerHostName() ); 
		getSmtpServerIPTextEntry().setText( getTabBean().getSmtpServerIPAddress() );
	
		//Communications Port 
		if ( getTabBean().getSmtpServerPort() != null )
		{
			getSmtpServerPortTextEntry().setText( getTabBean().getSmtpServerPort().toString() ); 
		}
		else
		{
			getSmtpServerPortTextEntry().setText( "" ); 
		}
		
		LogUtilities.logExit(this, "refresh()", "");		
	}
	

	/* Validates fields being in this tab.
	 **/
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
		LogUtilities.logEntry(this, "validate()", "" + "newValue:"
				+ newValue);
		boolean valid1 = true;
		boolean valid2 = true;

		try {
			// Both checks add their own messages to the message bar. The tab is valid only if both
			// pass. A ConsoleException thrown by either check is shown as a message.
			valid1 = checkSmtpServer(true);
			valid2 = checkModemConfig(true);
		} catch (ConsoleException e) {
			valid1 = false;
			valid2 = false;
			this.addMessage(e);
		}

		LogUtilities.log(this, "validate()", " valid1 = " + valid1
				+ "valid2=" + valid2);
		if (valid1 && valid2)
			return true;
		return false;

	}
	
	
	/**
	 * This helper method gets the SMTP Port value from the text entry 
	 * and converts it to Integer.  It handles number format exceptions.
	 * 
	 * @return the port, or null if none or not a number
	 */
	protected Integer getSmtpServerPort() {
		LogUtilities.logEntry(this, "getSmtpServerPort()", null);
		Integer port=null;
		String strVal = "";
		Object crtValue = getSmtpServerPortTextEntry().getCurrentValue();
		
		if ( crtValue != null )
			strVal = crtValue.toString();
		
		// An empty field or text that does not parse gives null. For example "25" gives 25, while
		// "" and "2a" give null. The 5-character limit on the entry keeps the text within int
		// range, so "99999" parses.
		if ( strVal.length() > 0 )
		{
        	try
        	{
        		port = Integer.valueOf( strVal );
        	}
        	catch (NumberFormatException ex)
        	{ 
        		port = null;
        	}			
		}
		
		LogUtilities.logExit(this, "getSmtpServerPort()", "" + (null==port?"null":(""+port.intValue())) );
		return port;
	}
	
	/***
	 * Check that the modem is configured when modem call home is enabled.
	 * 
	 * @param addErrorMessage - If true then we want an error message added to the message bar when a problem
	 *                       is encountered. 
	 * @return true / false
	 * @throws ConsoleException
	 */
	protected boolean checkModemConfig(boolean addErrorMessage) throws ConsoleException {
		LogUtilities.logEntry(this, "checkModemConfig( boolean addErrorMessage )", ""	+ addErrorMessage);
	
		boolean validModemCallHome=true;
		
		boolean modemCallHomeEnabled = (Boolean)getEnableModemCallHomeCheckBox().getCurrentValue();

		// When modem call home is off, the modem configuration is not queried and the result is
		// valid.
		if ( !modemCallHomeEnabled ) {
			
			validModemCallHome = true;// Not enabled
		
		} else {
			// Modem call home is enabled
			try {
				// Only the enabled case asks the remote client. A failure there is passed to
				// LogUtilities.throwError as a ConsoleException with IRC0100E.
				validModemCallHome = getRemoteClient( ).isModemConfigured( );
			} catch ( IBMRemoteException e ) {
				LogUtilities.throwError( this, "disconnectRemoteClient()-cancel test", new ConsoleException( CfgMessageConstants.IRC0100E, e ) );
			}
		}
		
		// The previous modem message is removed even when addErrorMessage is false. A quiet check
		// therefore clears a stale error without adding a new one.
		if ( getErrorMessageModemID( ) != null ) {
			removeMessage(getErrorMessageModemID( ));
			setErrorMessageModemID( null );
		}
		
		if ( addErrorMessage && ! validModemCallHome ) {
			setErrorMessageModemID(addMessage( new ConsoleMessage( ReefMessageConstants.ESS_UNITS_CONFIG_NOTIF_MODEM_CONFIG_ERROR )));
		}
		
		if ( validModemCallHome ) {
			getEnableModemCallHomeCheckBox( ).setStatus( 0 );
		} else {
			getEnableModemCallHomeCheckBox( ).setStatus( 2 );
		}

		LogUtilities.logExit(this, "checkModemConfig( boolean addErrorMessage )", "" + validModemCallHome);
		return validModemCallHome;

	}

	
	/**
	 * Check the entered SMTP server information for validity.  If call home is 
	 * not enabled, we consider the server information as valid.  Otherwise, 
	 * we enforce the user provides the smtp server name or the I.P.
	 *
	 * @param addErrorMessage
	 * @return
	 * @throws ConsoleException
	 */
	protected boolean checkSmtpServer(boolean addErrorMessage) throws ConsoleException {
		LogUtilities.logEntry(this, "checkSmtpServer( boolean addErrorMessage )", ""
				+ addErrorMessage);

		boolean validCallHome = true;
		boolean evalHostNameRes = false;
		boolean evalSmtpIPRes = false;
		
		// Fetch values from widgets.
		boolean callHomeEnabled = (Boolean)getEnableCallHomeCheckBox().getCurrentValue();
		String ip =  (String) getSmtpServerIPTextEntry().getCurrentValue();
		String host = (String) getSmtpServerHostNameTextEntry().getCurrentValue();
		
		// Values are trimmed before the checks, so input made only of blanks counts as empty.
		// finalize trims the same way before storing.
		ip = ip.trim();
		host = host.trim();
		// With call home disabled, the server fields are not checked at all and always count as
		// valid.
		if ( ! callHomeEnabled ) {
			evalHostNameRes = true;// Not enabled
			evalSmtpIPRes = true; // Not enabled
		} else {
			
			// To be valid we need to either have a host name entry and/or a valid ipAddress.
			evalHostNameRes = ( (ip.length() > 0) || (host.length() > 0) );
			
			//Check for an valid host / ip.
			evalSmtpIPRes = ( getNotebookModel().getInetAddress(ip, host) != null );
			
		}

		// Remove before (possibly) adding any new messages.
		if (addErrorMessage) {
			
			// The message from the previous check is removed before any new one is added, so
			// repeated validation shows at most one call-home message.
			if ( getErrorMessageCallHomeID( ) != null ) {
				removeMessage(getErrorMessageCallHomeID( ));
				setErrorMessageCallHomeID( null );
			}

			if ( !evalHostNameRes ) {
				ConsoleMessage errorMessage = new ConsoleMessage( ReefMessageConstants.ESS_UNITS_CONFIG_NOTIFICATIONS_SERVER_INFO_INVALID );
				setErrorMessageCallHomeID(addMessage(errorMessage));
			}

			// The two messages exclude each other. The first is added only when host and IP are
			// both empty, the second only when one is present but getInetAddress finds nothing. So
			// errorMessageCallHomeID never has to hold two ids.
			if ( evalHostNameRes && !evalSmtpIPRes ) {
				ConsoleMessage errorMessage = new ConsoleMessage( CfgMessageConstants.ESS_UNITS_CONFIG_NOTIFICATIONS_HOST_NAME_INVALID );
				setErrorMessageCallHomeID(addMessage(errorMessage));
			}
		}

		validCallHome = evalHostNameRes && evalSmtpIPRes;
		
		// Both fields get the same status so they are marked together. Neither field alone is
		// blamed for a missing or unresolved server.
		if ( validCallHome ) {
			getSmtpServerIPTextEntry( ).setStatus( 0 );
			getSmtpServerHostNameTextEntry( ).setStatus( 0 );
		} else {
			getSmtpServerIPTextEntry( ).setStatus( 2 );
			getSmtpServerHostNameTextEntry( ).setStatus( 2 );
		}

		LogUtilities.logExit(this, "checkSmtpServer( boolean addErrorMessage )",
				"" + validCallHome);

		return validCallHome;

	}
	

    /**
     * This method adds elements of the card layout to the container. 
     */
	protected void createControls() 
	{
		LogUtilities.logEntry(this,"createControls()","");
		WGridLayout layout3;
		
		// getMainLayout and the widget getters return cached instances. Clearing first keeps a
		// repeated create from adding the same components twice.
		getMainLayout().removeAll();

		// Create first embedded form
		WEmbeddedForm firstEmbeddedForm = new WEmbeddedForm();
		
		// Add Modem call home enable check box.
		firstEmbeddedForm.add( getEnableModemCallHomeCheckBox() );
		
		// Add first embedded form to main layout
		getMainLayout().add(firstEmbeddedForm);
		
		WBoxLayout modemLayout = new WBoxLayout("horizontal");
		modemLayout.setGap(20);
		
		// The empty text fills the first cell so the link appears to the right of it.
		modemLayout.add(PsUtilities.createTextComponent(""));
		modemLayout.add(getHyperlinkForm());

		getMainLayout().add(modemLayout);
		
		// Create second embedded form
		WEmbeddedForm secondEmbeddedForm = new WEmbeddedForm();

		// Add call home enable check box.
		secondEmbeddedForm.add(getEnableCallHomeCheckBox());

		getMainLayout().add(secondEmbeddedForm);
		
		layout3 = new WGridLayout();
		layout3.setRowCount(1);
		layout3.setColumnCount(2);
		layout3.setGap( 30 );

		WGridLayout layout3_1 = new WGridLayout(1,2);
		// The empty text fills the left column so the SMTP group sits in the right column.
		layout3_1.add(PsUtilities.createTextComponent(""));

		WBoxLayout layout3_2 = new WBoxLayout("vertical");
		layout3_2.setGap(10);
		
		layout3.add(layout3_1, new GridLayoutCell(0,0,1,1,"left"));
		layout3.add(layout3_2, new GridLayoutCell(0,1,1,1,"left"));

		getMainLayout().add(layout3);

		layout3_2.add( getSmtpServerTextComp( ) ); //SMTP Server

		WGridLayout layout3_2_1 = new WGridLayout(1,3);
		layout3_2_1.setGap( 30 );
		
		WBoxLayout layout3_2_1_1 = new WBoxLayout();
		layout3_2_1_1.add(PsUtilities.createTextComponent(""));
		layout3_2_1.add(layout3_2_1_1, new GridLayoutCell(0,0,1,1,"left"));
		layout3_2_1.add(getSmtpServerHostNameTextEntry(), new GridLayoutCell(0,1,1,1,"left"));
		layout3_2_1.add(getSmtpServerIPTextEntry(), new GridLayoutCell(0,2,1,1,"left"));
		layout3_2.add(layout3_2_1);

		// Communications Port 
		WGridLayout layout3_2_2 = new WGridLayout(1,2);
		layout3_2_2.setGap( 30 );
		layout3_2.add(layout3_2_2);		
		
		WGridLayout layout3_2_2_2 = new WGridLayout(1,2);
		layout3_2_2_2.setGap(10);
		layout3_2_2_2.setWidth( null );
		layout3_2_2.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(0,0,1,1,"left"));
		layout3_2_2.add(layout3_2_2_2, new GridLayoutCell(0,1,1,1,"left"));
		layout3_2_2_2.add(getSmtpServerPortLabel(), new GridLayoutCell(0,0,1,1,"left"));
		layout3_2_2_2.add(getSmtpServerPortTextEntry(), new GridLayoutCell(0,1,1,1,"left"));

		// Create layout for test button
		WGridLayout layout3_2_3 = new WGridLayout(1,2);
		layout3_2_3.setGap( 30 );
		layout3_2.add( layout3_2_3 );		
		
		WGridLayout layout3_2_3_1 = new WGridLayout( );
		layout3_2_3_1.setGap(50);
		layout3_2_3_1.setWidth( "30%" );
		layout3_2_3_1.add( PsUtilities.createTextComponent("") );

		WGridLayout layout3_2_3_2 = new WGridLayout( 1, 2 );
		layout3_2_3_2.setGap( 10);
		layout3_2_3.add( layout3_2_3_1, new GridLayoutCell( 0, 0, 1, 1, "left") );
		layout3_2_3.add( layout3_2_3_2, new GridLayoutCell( 0, 1, 1, 1, "left") );

		WEmbeddedForm testCallHomeForm = new WEmbeddedForm();
		testCallHomeForm.add( getTestCallHomeButton() );
		
		// The test button sits in its own embedded form, spanning two cells and centred.
		layout3_2_3_2.add(testCallHomeForm, new GridLayoutCell( 0, 0, 2, 1, "center" ) );

		LogUtilities.logExit(this,"createControls()","");
		return;
	}
	

	/**
	 * Create a separator line (thick solid top border).
	 * @return WContainer
	 */
	protected WContainer createLine() {
		LogUtilities.logEntry(this, "createLine()", null);
		WBoxLayout hyperlinkFormInternal = new WBoxLayout("vertical");
		AStyleInfo style = new BaseSimpleLayoutStyleInfo();
		
		style.setStyleValue("lyt1", "border-top", "solid");
		style.setStyleValue("lyt1", "border-top-width", "thick");
		hyperlinkFormInternal.setStyleInfo(style);
		LogUtilities.logExit(this, "createLine()", null);
		return hyperlinkFormInternal;
	}

	/**
	 * This method performs an initialization of the controls: field enables
	 * and hyperlink visibility.
	 *
	 * @exception ConsoleException
	 */
	protected void initControls() throws ConsoleException {
		LogUtilities.logEntry(this, "initControls()", "");

		// Initialize controls.
		onChangeEnableCallHome();
		onChangeEnableModemCallHome();

		// The modem check box can only be used when the bean reports modem call home as supported.
		// This reads the tab bean, so a failed bean fetch shows up here first.
		getEnableModemCallHomeCheckBox().setEnabled(getTabBean().isModemCallHomeSupported());
		LogUtilities.logExit(this, "initControls()", "");
	}

	/**
	 * This method sets up component command to event.
	 */	
	protected void initEvents() {
		LogUtilities.logEntry(this, "initEvents()", "");
		TabCommandListener listener = new TabCommandListener();
		
		getEnableModemCallHomeCheckBox().addCommandListener(listener);
		getEnableCallHomeCheckBox().addCommandListener(listener);
		getTestCallHomeButton().addCommandListener(listener);

		LogUtilities.logExit(this, "initEvents()", "");
	}


	
	
	
	/**
	 * This method setup field validators.  
	 */
	protected void initValidators() {
		LogUtilities.logEntry(this, "initValidators()", "");
		
		LogUtilities.logExit(this, "initValidators()", "");
	}
	
	/**
	 * Enable or disable the SMTP server fields according to the call home check box.
	 */
	protected void onChangeEnableCallHome( )
	{
		LogUtilities.logEntry(this, "onChangeEnableCallHome()", "");
		
		// Host name, IP address and port can be edited only while call home is checked.
		boolean callHomeChecked = (Boolean)getEnableCallHomeCheckBox().getCurrentValue();
		getSmtpServerHostNameTextEntry().setEnabled(  callHomeChecked );
		getSmtpServerIPTextEntry().setEnabled(  callHomeChecked );
		
		getSmtpServerPortTextEntry().setEnabled(  callHomeChecked );
		
		LogUtilities.logExit(this, "onChangeEnableCallHome()", "");
	}

	/***
	 * When the user checks on the modem enable check box the hyperlink is displayed.
	 * @throws ConsoleException
	 */
	protected void onChangeEnableModemCallHome( ) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "onChangeEnableModemCallHome()", "");

		boolean modemCallHomeChecked = (Boolean)getEnableModemCallHomeCheckBox().getCurrentValue();
		// The link to the modem remote support task is shown only while modem call home is
		// checked.
		getHyperlinkForm().setVisible( modemCallHomeChecked );
		
		LogUtilities.logExit(this, "onChangeEnableModemCallHome()", "");
	}
	/***
	 *  User pressed hyperlink so start modem remote support task.
	 * @param cEvent
	 * @throws ConsoleException
	 */
	protected void onPressedLink( CommandEvent cEvent ) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "onPressedLink()", "");
		Hashtable<String, String> argsTable = new Hashtable<String, String>();
		// Opens the task named here in the context of the link's command event.
		getPage().launchTaskInContext( cEvent, "storageplexes.ModemRemoteSupportAdapter", null );
		LogUtilities.logExit(this, "onPressedLink()", "");
	}
	
	/***
	 * Test call home.
	 * @param ce - The command event that caused us to be called.
	 */
	protected void onTestCallHome( CommandEvent ce) 
	{
		LogUtilities.logEntry(this, "onTestCallHome()", null );
		
		ConfigureNotificationsNotebook page = null;
		
		try 
		{
			page = ( ConfigureNotificationsNotebook ) getPage( );
			// The notebook page runs the test. A ConsoleException from it is shown on this tab as
			// a message.
			page.testCallHome(ce);
		} catch (com.ibm.storage.console.ConsoleException consoleEx) 
		{
			LogUtilities.log(this,"onTestCallHome()", "Caught a console exception " + consoleEx.getLocalizedMessage());
			addMessage(consoleEx);
		}
		
		LogUtilities.logExit(this, "onTestCallHome()", null );
	}
	
	/**
	 * Handle command invocation from this tab.
	 */
	protected class TabCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent arg0) {
			LogUtilities.logEntry(this, "commandPerformed()", "");

			Object source = arg0.getSource();
			String command = arg0.getCommandName();
			
			LogUtilities.logEntry(this, "commandPerformed()", "" + "source = " + source.toString() + "," + "command =" +command);

			// Messages from earlier actions are cleared before any handler runs.
			removeAllMessages();
			
			// Sources are compared by identity. This works because each getter returns the same
			// cached instance every time, so the getters must never build a fresh widget once one
			// exists.
			if (source == getEnableModemCallHomeCheckBox() ) {
				try {
					onChangeEnableModemCallHome();
				} catch (ConsoleException e) {
					LogUtilities.logError(this, "commandPerformed", e);
				}
			}
			
			if (source == getEnableCallHomeCheckBox() ) {
				onChangeEnableCallHome();
			}

			if (source == getTestCallHomeButton() ) {
				onTestCallHome(arg0);
			}			

			LogUtilities.logExit(this, "commandPerformed()", "");
		}

	}

	
	void setErrorMessageCallHomeID( String messageID )
	{
		this.errorMessageCallHomeID = messageID;
	}
	
	String getErrorMessageCallHomeID()
	{
		return this.errorMessageCallHomeID;
	}

	void setErrorMessageModemID( String messageID )
	{
		this.errorMessageModemID = messageID;
	}
	
	String getErrorMessageModemID()
	{
		return this.errorMessageModemID;
	}
}
