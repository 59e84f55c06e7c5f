/*
 * Wizard panel bean that gathers a host name and five port values (HTTP, HTTPS, bootstrap, SOAP,
 * help) from its user-input fields and checks them before the installer moves on. In console or
 * silent runs execute checks the host name and then the ports. In a GUI, queryExit runs the same
 * port checks, and both paths go through validatePortsAllCriteria. That method tests the ports in
 * a fixed order: numeric, in range, unique, not reserved by other modules, not already bound, and
 * it stops at the first failure. queryEnter clears the entered flag, entered sets it after
 * relabelling the Next button, and queryExit refuses to leave the panel unless that flag was set.
 */
package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.PortUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanelImpl;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.awt.Button;
import java.lang.reflect.Method;
import java.net.InetAddress;

import javax.swing.JButton;

public class WasExpressConfig extends UserInputPanel {
	
	/**
	 * Text put on the Next button while this panel is active; it is filled from the wizard service
	 * value InitialNextLabel each time the panel is entered.
	 */
	private String initialNextButtonLabel = "";
    /**
     * Decides what happens in console or silent runs when a chosen port is already bound: true
     * ends the install with a fatal error, false only logs a warning and accepts the ports.
     */
    private boolean stopIfPortsInUse = false;

	//-----------------------------------------------------------------------------
	// build
	//-----------------------------------------------------------------------------
	public void build( WizardBuilderSupport builder ) {
		// Helper classes are resolved once into the static caches and registered with putClass so
		// they are bundled for runtime use. Exceptions are logged instead of thrown, so the build
		// carries on.
		try {
			super.build( builder );
	
			// build external classes, so they'll be available at runtime
			Class iscx = null;
			if ( portUtilsClass == null )
				portUtilsClass = classForName( "com.ibm.itcins.ica1.utils.PortUtils" );
			iscx = portUtilsClass;
			builder.putClass( iscx.getName() );
			
			iscx = null;
			if ( hostNameValidatorClass == null )
				hostNameValidatorClass = classForName( "com.ibm.itcins.ssgcs.panels.HostNameValidator" );
			iscx = hostNameValidatorClass;
			builder.putClass( iscx.getName() );
		} 
		catch( Exception e ) {
		    builder.logEvent( this, "err", e.toString() );
		}
	}

	//-----------------------------------------------------------------------------
	// execute
	//-----------------------------------------------------------------------------
	public void execute( WizardBeanEvent evt ) {
		String dbg = 
			"Bean \"" +getBeanId()+ "\" entered.";
		ShowMessage.writeLogOutput( "dbg", dbg );
		
		//*****************************************************************************
		// Verify host name and validate all ports (there is silent-install support).
		//*****************************************************************************
		
		// Validate Hostname.

		String hostName= resolveString( "$W(" +getBeanId()+ ".hostname)" ).trim();
		// An empty host name falls back to localhost, the same default that initializeHostName
		// writes into the field on entry.
		if ( hostName.length() == 0 ) hostName = "localhost";
		HostNameValidator hostNameValidator = new HostNameValidator(hostName);
		// execute returns nothing, so an invalid host name just skips the port checks and the
		// closing debug line.
		if ( ! hostNameValidator.validate() ) {
			return;
		}		

		// Validate ports.
		boolean cli = evt.getUserInterface() == null;
		String beanId = getBeanId();
		// The port reads and the titles below are kept in one order. Index i is reported with
		// title i and selects field i+1, so reordering one list without the others mislabels
		// errors.
		String httpPort = resolveString( "$W(" +beanId+ ".httpPort)" ).trim();
		String httpsPort = resolveString( "$W(" +beanId+ ".httpsPort)" ).trim();
		String bootstrapPort = resolveString( "$W(" +beanId+ ".bootstrapPort)" ).trim();
		String soapPort = resolveString( "$W(" +beanId+ ".soapPort)" ).trim();
		String helpPort = resolveString( "$W(" +beanId+ ".helpPort)" ).trim();
		String[] portValues = {
	        httpPort, httpsPort, bootstrapPort, soapPort, helpPort
		};
	
		// Retrieve port field titles.
		String[] portTitles = {
		   // httpPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.httpPort.description)" ),
		   // httpsPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.httpsPort.description)" ),    
		   // bootstrapPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.bootstrapPort.description)" ),  
		   // soapPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.soapPort.description)" ),
		   // helpPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.helpPort.description)" )
		};

		// Any failed check has already reported its error (fatal in console mode, dialog in a GUI)
		// before this returns false.
		boolean valPorts = validatePortsAllCriteria(cli, portValues, portTitles);
		if ( ! valPorts ) return;
	
		// at this point, all of the variables have valid values
		dbg = "\n\thttpPort"+ "= \"" +httpPort+ "\"" +
			  "\n\thttpsPort"+ "= \"" +httpsPort+ "\"" +
			  "\n\tbootstrapPort"+ "= \"" +bootstrapPort+ "\"" +
			  "\n\tsoapPort"+ "= \"" +soapPort+ "\"" +
			  "\n\thelpPort"+ "= \"" +helpPort+ "\"" +
		      "\nBean \"" +getBeanId()+ "\" exited.";
		ShowMessage.writeLogOutput( "dbg", dbg );
	}

    //-----------------------------------------------------------------------------
    // queryEnter
    //-----------------------------------------------------------------------------
    public boolean queryEnter( WizardBeanEvent evt ) {
        // Cleared before the superclass check, so a refused entry leaves the panel marked as not
        // entered; entered() sets the flag again once the panel is really shown.
        setEntered(false);
        if ( ! super.queryEnter( evt ) ) return false;
        // Writes the default host into the field before the panel is displayed.
        initializeHostName();
        return true;
    }
    
	//-----------------------------------------------------------------------------
	// queryExit
	//-----------------------------------------------------------------------------
	public boolean queryExit( WizardBeanEvent evt ) {
		// Exit validation only runs when entered() recorded a successful entry for this visit.
		if ( !isEntered() ) return false;
		
		if ( ! super.queryExit( evt ) ) return false;

		//*****************************************************************************
		// Validate ports.
		//*****************************************************************************
		boolean cli = evt.getUserInterface() == null;
		String beanId = getBeanId();
		String httpPort = resolveString( "$W(" +beanId+ ".httpPort)" ).trim();
		String httpsPort = resolveString( "$W(" +beanId+ ".httpsPort)" ).trim();
		String bootstrapPort = resolveString( "$W(" +beanId+ ".bootstrapPort)" ).trim();
		String soapPort = resolveString( "$W(" +beanId+ ".soapPort)" ).trim();
		String helpPort = resolveString( "$W(" +beanId+ ".helpPort)" ).trim();
		String[] portValues = {
			httpPort, httpsPort, bootstrapPort, soapPort, helpPort
		};
	
		// Retrieve port field titles.
		String[] portTitles = {
		   // httpPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.httpPort.description)" ),
		   // httpsPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.httpsPort.description)" ),    
		   // bootstrapPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.bootstrapPort.description)" ),  
		   // soapPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.soapPort.description)" ),
		   // helpPort=
		   resolveString( "$L(com.ibm.itcins.ssgcs.SSGCSInstallResources, SSGCONFIG.wasExpressConfig.helpPort.description)" )
	
		};

		// Here only the ports decide whether the wizard may leave the panel; the host name is
		// checked in execute.
		boolean valPorts = validatePortsAllCriteria(cli, portValues, portTitles);
		if ( ! valPorts ) return false;
	
		// at this point, all of the variables have valid values
		String dbg = "\n\thttpPort"+ "= \"" +httpPort+ "\"" +
			  "\n\thttpsPort"+ "= \"" +httpsPort+ "\"" +
			  "\n\tbootstrapPort"+ "= \"" +bootstrapPort+ "\"" +
			  "\n\tsoapPort"+ "= \"" +soapPort+ "\"" +
			  "\n\thelpPort"+ "= \"" +helpPort+ "\"" +
		      "\nBean \"" +getBeanId()+ "\" exited.";
		ShowMessage.writeLogOutput( "dbg", dbg );
		return true;
	}

	//-----------------------------------------------------------------------------
	// entered
	//-----------------------------------------------------------------------------
	public boolean entered( WizardBeanEvent evt ) {
		boolean isEntered = super.entered( evt );
		
		// Set wizard title.
		ShowMessage gi = ShowMessage.gi("SSGCSIns");
		gi.setWizardTitle( this );
		
		// The setter reads InitialNextLabel from the wizard services itself, so the button text
		// always comes from that service value.
		setInitialNextButtonLabel((String)getWizard().getServices().getValue("InitialNextLabel"));
		
	    WizardUI ui = evt.getUserInterface();
	    
	    if (ui != null) {
	    	// Swing and AWT expose the Next control as different widget types, so each is cast and
	    	// relabelled with its own API. A null UI (console run) skips relabelling.
	    	if(ui instanceof SwingWizardUI) {
	    		SwingWizardUI myUi = (SwingWizardUI)ui;
	        if ((myUi != null) && ((myUi.getNavigationController().next()) instanceof JButton)) {
	        	JButton myButton = (JButton)myUi.getNavigationController().next();
	        	myButton.setText(getInitialNextButtonLabel());
	        	}
	    	}
	    	else if(ui instanceof AWTWizardUI) {
	    		AWTWizardUI myUi = (AWTWizardUI)ui;
	        if ((myUi != null) && ((myUi.getNavigationController().next()) instanceof Button)) {
	        	Button myButton = (Button)myUi.getNavigationController().next();
	        	myButton.setLabel(getInitialNextButtonLabel());
	        }
	    	}
	    }
		// Stores the superclass result so queryExit can tell that the panel was really displayed.
		setEntered( isEntered );
		return isEntered;
	}
	
	//-----------------------------------------------------------------------------
	// exited
	//-----------------------------------------------------------------------------
	public void exited(WizardBeanEvent evt) {
		super.exited(evt);
		
		// Reset wizard title.
		ShowMessage gi = ShowMessage.gi("SSGCSIns");
		// Clears the title that entered() set, so later panels do not inherit it.
		gi.setWizardTitle( null );
	}

	//-----------------------------------------------------------------------------
	// Methods for setting & getting the properties.
	//-----------------------------------------------------------------------------
	public UserInputField getField( int i ) {
		UserInputField[] uif = getFields();
		int len = uif.length;
		// An out-of-range index returns the first field instead of throwing; for example,
		// getField(7) with six fields yields field 0.
		if ( i < 0 || i >= len ) return uif[0];
		else return uif[i];
	}
	
	public UserInputField getField( String s ) {
		UserInputField[] uif = getFields();
		int len = uif.length;
		int fs = 0;
		// Linear search by exact name; the first field whose name equals s is returned.
		while ( fs < len ) {
			if ( ! uif[fs].getName().equals(s) ) fs++;
			else break;
		}
	
		return uif[ fs ];
	}
	
	public void selectField( UserInputField uif ) {
		// With no panel implementation, field selection is skipped.
		WizardPanelImpl wpimpl = getWizardPanelImpl();
		if ( wpimpl != null ) {
			// The panel implementation may or may not offer "selectField", so look it up reflectively.
			try {
				Class[] methodParamTypes =
					{ UserInputField.class };
				Class wpimplclass = wpimpl.getClass();
				Method selectFieldMethod = 
					wpimplclass.getMethod( "selectField", methodParamTypes );
				Object[] methodParams = new Object[]{uif};
				selectFieldMethod.invoke( wpimpl, methodParams );
			} 
			catch( Throwable e ) {
				// Any failure, including the method being absent, is swallowed. The stack trace is
				// printed only when the is.debug system property is set.
				if ( System.getProperties().get( "is.debug" ) != null ) e.printStackTrace();
			}
		}
	}
	
	String getInitialNextButtonLabel() {
		return initialNextButtonLabel;
	}
	
	void setInitialNextButtonLabel( String title ) {
		initialNextButtonLabel = (String)getWizard().getServices().getValue("InitialNextLabel");
		// Notifies property listeners that the label changed.
		this.propertyChanged("initialNextButtonLabel");
	}

	//-----------------------------------------------------------------------------
	// validatePortsAllCriteria
	//-----------------------------------------------------------------------------
	public boolean validatePortsAllCriteria ( 
		boolean cli, 
		String[] portValues, 
		String[] portTitles 
	) {
		ShowMessage.writeLogOutput( "dbg", getBeanId() + ".validatePortsAllCriteria()" );
	    
		PortUtils portUtils = new PortUtils();
		String idxStr = "";
		
		//**************************************************
		//* Verify that all ports are numbers, or leave.
		//**************************************************
		int[] portInts = null;
		// Any exception while turning the strings into ints fails validation after logging it; no
		// message is shown to the user on this path.
		try { portInts = portUtils.a2i( portValues ); }
		catch( Exception e ) {
		    this.logEvent( this, "err", e.toString() );
		    return false;
		}
		int len = portInts.length;
	
		//**************************************************
		//* Verify that all ports are valid, or leave.
		//**************************************************
		
		ICAInstConst icaInstConst = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());

		// Port index i maps to field i+1, so field 0 is never selected here; for example, an
		// invalid bootstrap port (i=2) selects field 3.
		for ( int i = 0; i < len; i++ ) {
			if ( ! portUtils.isPortValid( portInts[i] ) ) {
				// Select port field if we are in a GUI.
				selectField( getField( i+1 ) );
				// The message takes four arguments: the port number, its localized title, and the
				// bounds 1 and 65535.
				String portNumber = Integer.toString( portInts[i] );
				String portLabel = portTitles[i];
				ShowMessage gi = ShowMessage.gi("SSGCSIns");
				String errMess = gi.resolve(
						"port.errorInvalidPort",
						new String[] {
								portNumber, 
								portLabel, 
				                Integer.toString( 1 ), 
				                Integer.toString( 65535 )
						},
						null 
				);
				showErrorMess( cli, errMess );
				return false;
			}
		}
			
		//**************************************************
		//* Verify that all ports are unique, or leave.
		//**************************************************
		String logMsg = "All ports are valid numbers.";
		ShowMessage.writeLogOutput( "dbg", logMsg );
		// A non-negative result is treated as the array index of a duplicated port, and its field
		// is selected with the same i+1 offset.
		int duplicateArrayIndex = portUtils.firstDuplicatedPort(portInts);
		// Is there a duplicate port?
		if (duplicateArrayIndex >= 0) {
			// Yes.
			// Select the first duplicated port field if we are in a GUI.
			selectField( getField( duplicateArrayIndex+1 ) );
			//
			ShowMessage gi = ShowMessage.gi("SSGCSIns");
			//
			String errMess = gi.resolve("port.errorDuplicatedPort", null, null);
			showErrorMess( cli, errMess );
			return false;
		}
		// No.
		ShowMessage.writeLogOutput( "dbg", "Ports do not duplicate each other." );

		//**************************************************
		//* Check ports that are used by other modules.
		//**************************************************
		String portsInUseByOtherModules = "";
		
		// The reserved-port list comes from the installer constants with a null default; the
		// comparison block below runs only when a list is present.
		String [] portsUsedByOtherModules_string = 
			icaInstConst.getStringArray( "portsUsedByOtherModules", null );
		int [] portsUsedByOtherModules = null;
		try { portsUsedByOtherModules = portUtils.a2i(portsUsedByOtherModules_string); }
		catch( Exception e ) {
		    this.logEvent( this, "err", e.toString() );
		    return false;
		}

		// Any ports that will be used by other application modules?
		if ( portsUsedByOtherModules_string != null ) {
			StringBuffer buf = new StringBuffer();
			String sep = new String(", ");

			int portsUsedByOtherModules_string_length = portsUsedByOtherModules_string.length;
			// Every chosen port is compared with every reserved port, and each match is appended
			// after a ", " separator. For example, chosen 80 and 9080 against reserved 9080 leaves
			// buf as ", 9080".
			for ( int i = 0; i < len; i++ ) {
				for (int j=0; j<portsUsedByOtherModules_string_length; j++) {
					if ( portInts[i] == portsUsedByOtherModules[j]) {
						buf.append(sep).append(portsUsedByOtherModules[j]);
					}
				}
			}

			// There are ports that will be used by other application modules.
			if ( buf != null && buf.length() > 0 ) {
				// Dropping the leading separator turns ", 9080, 80" into "9080, 80" for the
				// message.
				String allWasPortsList = buf.substring( sep.length() );
				String errMess = ShowMessage.gi("SSGCSIns").resolve( "port.errorPortsUsedByOtherModules", new String[] { allWasPortsList}, null );
				showErrorMess( cli, errMess );
				return false;
			}
		}
		// There are NO ports that will be used by other application modules.
		logMsg = "There are NO ports that will be used by other application modules.";
		ShowMessage.writeLogOutput( "dbg", logMsg );
		
		//**********************************************************
		//* If ports wind up being in use, then (optionally)
		//*   1. stop the install,
		//*   2. ask if ports should be ignored
		//*       after saying they are in use.
		//**********************************************************
		String portsInUseByOtherApplications = "";
		
		// A null or empty result is treated as none of the chosen ports being bound right now.
		String wasPortList = portUtils.getWasPortsInUse( portInts );
		// Some ports in use?
		if ( ! ( wasPortList == null || wasPortList.length() == 0 ) ) {
			// Message regarding ports in use by other applications.
			String portsInUseByOtherApplicationsTitle = ShowMessage.gi("SSGCSIns").resolve( "port.errorPortsInUse", new String[] { wasPortList}, null );
			String proAdvice = "";
			// Running via GUI?
			if ( ! cli ) {
				// Advice: consider changing these ports to ports that will be available
				proAdvice = ShowMessage.gi("SSGCSIns")
						.resolve( "port.askUserToChooseOtherPorts", null, null );
				// Ask.
				int ui = ShowMessage.gi("SSGCSIns").getUserInputGeneral(
						3, 
						null, 
						portsInUseByOtherApplicationsTitle + "\n" + proAdvice, 
						new String[] { "OK", "IGNORE" }, 
						0 
				);
				// Choice 0 is OK, which keeps the user on the panel to pick other ports; any other
				// choice, such as IGNORE, falls through and accepts the ports.
				if ( ui == 0 ) return false;
			}
			else {
				// Can't *ask* in console/silent mode.
				// Using an option?
				if ( stopIfPortsInUse ) {
					// Yes.
					// Just end it with non-zero error.
					ShowMessage.gi("SSGCSIns").fatalError( 
							this,
							"",
							2, 
							portsInUseByOtherApplicationsTitle, 
							null, 
							null 
					);
					// Passes error code 2 to fatalError and also reports failure to the caller.
					return false;
				}
				else {
					// No.
					// Write WARNING string to log file.
					ShowMessage.writeLogOutput( "wrn", portsInUseByOtherApplicationsTitle );
					// Without the stop option the ports are accepted here, so the final "no ports
					// in use" debug line is not written in this case.
					return true;
				}
			}
			
	 	}

		// There are NO ports in use by other applications.
		logMsg = "There are NO ports in use by other applications.";
		ShowMessage.writeLogOutput( "dbg", logMsg );
		
		// Everything is valid.
		return true;
	}

	//-----------------------------------------------------------------------------
	// showErrorMess() 
	//     reports the error as a fatal error in console/silent mode, or
	//     displays it in an error message in a GUI.
	//-----------------------------------------------------------------------------
	public boolean showErrorMess( boolean cli, String errMess ) {
	
		// Returns whatever fatalError or dispError0 returns; the validation code discards this
		// result and returns false itself.
		return cli? ShowMessage.gi("SSGCSIns").fatalError( this, "", 2, errMess, null, null ) : 
			ShowMessage.gi("SSGCSIns").dispError0( this, "", errMess );
	}

    /**
	 * Gets the stopIfPortsInUse.
	 * @return Returns a boolean
	 */
	public boolean isStopIfPortsInUse() {
		return stopIfPortsInUse;
	}
	/**
	 * Sets the stopIfPortsInUse.
	 * @param stopIfPortsInUse The stopIfPortsInUse to set
	 */
	public void setStopIfPortsInUse(boolean stopIfPortsInUse) {
		this.stopIfPortsInUse = stopIfPortsInUse;
	}

	/**
	 * Takes the local host name and keeps only the part before the first dot, so "alpha.beta"
	 * gives "alpha". On any lookup failure the error is logged and an empty string is returned.
	 */
	private String findHostName() {
		String hostname = "";
		try {
			InetAddress inetadr = InetAddress.getLocalHost();
			String FQDNhost = inetadr.getHostName();
			
		    logEvent(this, "dbg", "FQDN Host= \""+FQDNhost+"\"");
		    
			int no = FQDNhost.indexOf('.');
			hostname = (no!=-1)? FQDNhost.substring(0,no) : FQDNhost;
		}
		catch( Exception e ) {
		    logEvent( this, "err", e.toString() );
		}
		return hostname;
	}
	
	private void initializeHostName() {
		// Default the host name to localhost when it is empty.
		String hnStr = resolveString( "$W(" +getBeanId()+ ".hostname)" ).trim();
		// Only an empty value is replaced, so a host name already present in the field is kept.
		if ( hnStr.length() == 0 ) {
			String defaultHostname = "localhost";
			// Host field index unknown -- look it up by name.
			UserInputField[] fields = getFields();
			for ( int i=0; i<fields.length; i++ ) {
				// Names are trimmed before comparing, and only the first field named hostname is
				// set.
				if (fields[i].getName().trim().equals("hostname")) {
					fields[i].setValue(defaultHostname);
					break;
				}
			}
		}
	}

	//-----------------------------------------------------------------------------
	// classForName
	//-----------------------------------------------------------------------------
	static Class classForName( String s ) {
		// A missing class becomes NoClassDefFoundError, which is an Error, so the catch of
		// Exception in build does not catch it.
		try { return Class.forName( s ); }
		catch( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); }
	}
	
	/**
	 * Class objects cached lazily by build and shared by all instances.
	 */
	static Class portUtilsClass;
	static Class hostNameValidatorClass;
}
