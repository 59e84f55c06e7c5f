/*
 * Holds the SNMP notification settings: an enabled flag, the trap destination IP address, host
 * name and port, a community name and a system contact. Each sits behind a getter and setter that
 * log the call. A console resource is kept for localized text. The public static DEFAULT_ fields
 * supply the values that resetValues writes back through those same setters. Building an instance
 * replaces the shared default community name with a string looked up from the console resource.
 * Until a setter or resetValues runs, the strings and the port are null and the flag is false.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This class is the bean for the SNMP tab of the 
 * Configure Notifications task.
 *
 */
public class ConfigureNotificationsSnmpTabBean {
    
    /**
     * These defaults are public, static and not final, so any code can change them, and a change
     * applies to every instance the next time its resetValues runs.
     */
    public static boolean   DEFAULT_snmpEnabled = false;
    public static String    DEFAULT_snmpDestinationTrapIPAddress = "";
    public static String    DEFAULT_snmpDestinationTrapHostName = "";
    /**
     * This literal holds only until the first instance is constructed, because each constructor
     * call overwrites it with the localized resource string.
     */
    public static String    DEFAULT_snmpCommunityName = "Public";
    public static String    DEFAULT_snmpSystemContact = "";
    /**
     * A null default means resetValues leaves the trap port unset rather than picking a port
     * number.
     */
    public static Integer   DEFAULT_snmpDestinationTrapServerPort = null;

    /**
     * Constructor
     * @param   consoleRes  Console Resource instance for the GUI
     */
    public ConfigureNotificationsSnmpTabBean(ConsoleResource consoleRes) {
	    super();
	    // The resource must be stored before the lookup below, which reads it through the
	    // consoleResource field; a null argument would make that lookup throw a
	    // NullPointerException.
	    setConsoleResource(consoleRes);
	    
	    // This writes a static field, so the looked-up string becomes the default community name
	    // for every instance, not only this one; the most recently constructed instance decides
	    // its value.
	    DEFAULT_snmpCommunityName = consoleResource.getString(
        	"RLB_ESS_UNITS_CONFIG_NOTIFICATIONS_COMMUNITYNAME_DEFAULT");
	    
	    LogUtilities.log(this, "ConfigureNotificationsSnmpTabBean()", "");
	}
	
    /**
     * Sets the console resource instance.
     * @param   resource    The console resource instance.
     */
	public void setConsoleResource(ConsoleResource resource) {
        consoleResource = resource;
    }
        
    /**
     * Gets the console resource instance.
     * @return  The console resource instance.
     */
	public ConsoleResource getConsoleResource() {
        return consoleResource;
    }
	
	public void setSnmpCommunityName(java.lang.String communityName) {
		LogUtilities.logEntry(this, "setSnmpCommunityName(string)",
            "community name : " + communityName);

		snmpCommunityName = communityName;
		
		LogUtilities.logExit(this, "setSnmpCommunityName(string)", null);
	}
	public java.lang.String getSnmpCommunityName() {
		LogUtilities.logEntry(this, "getSnmpCommunityName()", 
            "" + snmpCommunityName );
		
		return snmpCommunityName;
	}
	
	public void setSnmpDestinationTrapHostName(java.lang.String hostName) {
		LogUtilities.logEntry(this, "setSnmpDestinationTrapHostName(string)",
            "host name : " + hostName);

		snmpDestinationTrapHostName = hostName;
		
		LogUtilities.logExit(this, "setSnmpDestinationTrapHostName(string)", null);
	}
	public java.lang.String getSnmpDestinationTrapHostName() {
		LogUtilities.logEntry(this, "getSnmpDestinationTrapHostName()", 
            "" + snmpDestinationTrapHostName);
		
		return snmpDestinationTrapHostName;
	}
	
	public void setSnmpDestinationTrapIPAddress(java.lang.String ipAddress) {
        LogUtilities.logEntry(this, "setSnmpDestinationTrapIPAddress(string)",
            "IP : " + ipAddress);
        
		snmpDestinationTrapIPAddress = ipAddress;
		
		LogUtilities.logExit(this, "setSnmpDestinationTrapIPAddress(string)", null);
	}
	public java.lang.String getSnmpDestinationTrapIPAddress() {
		LogUtilities.logEntry(this, "getSnmpDestinationTrapIPAddress()", 
			"" + snmpDestinationTrapIPAddress);
			
		return snmpDestinationTrapIPAddress;
	}
	
	/**
	 * The parameter is an Integer rather than an int so that null can mean no port, which is what
	 * resetValues passes with the shipped default.
	 */
	public void setSnmpDestinationTrapServerPort(Integer port) {
		LogUtilities.logEntry(this, "setSnmpDestinationTrapServerPort(Integer)", 
			"port : " + port );
			
		snmpDestinationTrapServerPort = port;
		
		LogUtilities.logExit(this, "setSnmpDestinationTrapServerPort(Integer)", null);
	}
	public java.lang.Integer getSnmpDestinationTrapServerPort() {
		LogUtilities.logEntry(this, "getSnmpDestinationTrapServerPort()", 
            "" + snmpDestinationTrapServerPort);
            
		return snmpDestinationTrapServerPort;
	}
	
	public void setSnmpEnabled(boolean enabled) {
		LogUtilities.logEntry(this, "setSnmpEnabled(boolean)", 
            " enabled : " + enabled);
        
		snmpEnabled = enabled;

		LogUtilities.logExit(this, "setSnmpEnabled(boolean)", null);
	}
	public boolean isSnmpEnabled() {
		LogUtilities.logEntry(this, "isSnmpEnabled()", "" + snmpEnabled);
		
        return snmpEnabled;
	}
	
	public void setSnmpSystemContact(java.lang.String systemContact) {
		LogUtilities.logEntry(this, "setSnmpSystemContact(string)", 
            "system contact : " + systemContact);
        
		snmpSystemContact = systemContact;

		LogUtilities.logExit(this, "setSnmpSystemContact(string)", null);
	}
	
	public java.lang.String getSnmpSystemContact() {
		LogUtilities.logEntry(this, "getSnmpSystemContact()", 
            "" + snmpSystemContact);
        
		return snmpSystemContact;
	}

    /**
     * Reset the field values.
     */
    public void resetValues()
    {
        LogUtilities.logEntry(this, "resetValues()", "Enter" );

        // Each default goes through its public setter rather than straight into the field, so
        // every reset value is also logged by that setter's entry and exit calls.
        setSnmpEnabled(DEFAULT_snmpEnabled);
        setSnmpDestinationTrapIPAddress(DEFAULT_snmpDestinationTrapIPAddress);
        setSnmpDestinationTrapHostName(DEFAULT_snmpDestinationTrapHostName);
        // This reads the static default at call time, so it gets the resource string from the
        // latest constructor call unless other code has since changed that field.
        setSnmpCommunityName(DEFAULT_snmpCommunityName);
        setSnmpSystemContact(DEFAULT_snmpSystemContact);
        setSnmpDestinationTrapServerPort(DEFAULT_snmpDestinationTrapServerPort);

        LogUtilities.logExit(this, "resetValues()", "Exit" );
    }
	
// Private fields ------------------------------------------------------------
	/**
	 * The console resource for the GUI.
	 */
	private ConsoleResource consoleResource = null;
	
	/**
	 * Only the port has an explicit initializer; the other fields start at Java defaults (null
	 * strings, false) until a setter or resetValues assigns them.
	 */
	private Integer snmpDestinationTrapServerPort = null;
	private java.lang.String snmpCommunityName;
	private java.lang.String snmpDestinationTrapHostName;
	private java.lang.String snmpDestinationTrapIPAddress;
	private java.lang.String snmpSystemContact;
	private boolean snmpEnabled;

}
