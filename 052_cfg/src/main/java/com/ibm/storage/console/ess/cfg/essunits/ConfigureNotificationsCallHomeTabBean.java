package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Holds the call home and SMTP settings for the call home tab. resetValues restores the fields
 * from the DEFAULT_ statics.
 */
public class ConfigureNotificationsCallHomeTabBean
{
	/**
	 * These defaults are public, static and not final. Assigning one changes what resetValues
	 * applies for every instance.
	 */
	public static boolean DEFAULT_modemCallHomeEnabled = false;
	public static boolean DEFAULT_callHomeEnabled = false;
	public static String DEFAULT_smtpServerIPAddress = ""; //$NON-NLS-1$
	public static String DEFAULT_smtpServerHostName = ""; //$NON-NLS-1$
	/**
	 * Port 25 is the standard SMTP port.
	 */
	public static Integer DEFAULT_smtpServerPort = new Integer(25);

	public ConfigureNotificationsCallHomeTabBean(ConsoleResource consoleRes)
	{
		setConsoleResource(consoleRes);
		LogUtilities.log(this, "ConfigureNotificationsCallHomeTabBean", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * set the Call Home Enabled flag
	 * 
	 * @param enabled
	 */
	public void setCallHomeEnabled(boolean enabled)
	{
		this.callHomeEnabled = enabled;
		LogUtilities.log(this, "setCallHomeEnabled(boolean)", "enabled : " + enabled); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Getter for Call Home Enabled flag
	 * 
	 * @return callHomeEnabled
	 */
	public boolean isCallHomeEnabled()
	{
		LogUtilities.log(this, "isCallHomeEnabled()", "enabled : " + callHomeEnabled); //$NON-NLS-1$ //$NON-NLS-2$
		return callHomeEnabled;
	}

	/**
	 * set the console resource
	 * 
	 * @param resource
	 *            the console resource
	 */
	public void setConsoleResource(ConsoleResource resource)
	{
		this.consoleResource = resource;
	}

	/**
	 * Get the console resource
	 * 
	 * @return ConsoleResource - the console resource
	 */
	public ConsoleResource getConsoleResource()
	{
		return consoleResource;
	}

	/**
	 * Setter for modem call home enabled
	 * 
	 * @param enabled
	 */
	public void setModemCallHomeEnabled(boolean enabled)
	{
		// log
		LogUtilities.log(this, "setModemCallHomeEnabled(boolean)", "enabled : " + enabled); //$NON-NLS-1$ //$NON-NLS-2$

		this.modemCallHomeEnabled = enabled;
	}

	/**
	 * Setter for modem call home supported
	 * 
	 * @param supported
	 */
	public void setModemCallHomeSupported(boolean supported)
	{
		// log
		LogUtilities.log(this, "setModemCallHomeSupported(boolean)", "supported : " + supported); //$NON-NLS-1$ //$NON-NLS-2$

		this.modemCallHomeSupported = supported;
	}

	/**
	 * Getter for modem call home status
	 * 
	 * @return modemCallHomeEnabled
	 */
	public boolean isModemCallHomeEnabled()
	{
		LogUtilities.log(this, "isModemCallHomeEnabled()", "enabled : " + modemCallHomeEnabled); //$NON-NLS-1$ //$NON-NLS-2$
		return modemCallHomeEnabled;
	}

	/**
	 * Getter for modem call home support status
	 * 
	 * @return modemCallHomeSupported
	 */
	public boolean isModemCallHomeSupported()
	{
		LogUtilities.log(this, "isModemCallHomeSupported()", "supported : " + modemCallHomeSupported); //$NON-NLS-1$ //$NON-NLS-2$
		return modemCallHomeSupported;
	}

	public void setSmtpServerHostName(String hostName)
	{
		this.smtpServerHostName = hostName;
		LogUtilities.log(this, "setSmtpServerHostName(string)", "smtpServerHostName : " + hostName); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getSmtpServerHostName()
	{
		LogUtilities.log(this, "getSmtpServerHostName()", "smtpServerHostName : " + this.smtpServerHostName); //$NON-NLS-1$ //$NON-NLS-2$
		return this.smtpServerHostName;
	}

	public void setSmtpServerIPAddress(String ipAddress)
	{
		// store
		smtpServerIPAddress = ipAddress;
		LogUtilities.log(this, "setSmtpServerIPAddress(string)", "smtpServerIPAddress : " + ipAddress); //$NON-NLS-1$ //$NON-NLS-2$

	}

	public String getSmtpServerIPAddress()
	{
		LogUtilities.log(this, "smtpServerIPAddress()", "smtpServerIPAddress : " + this.smtpServerIPAddress); //$NON-NLS-1$ //$NON-NLS-2$
		return this.smtpServerIPAddress;
	}

	/**
	 * Setter for the smtp server port
	 * 
	 * @param port
	 *            the smtp server port
	 */
	public void setSmtpServerPort(Integer port)
	{
		LogUtilities.log(this, "setSmtpServerPort()", "smtpServerPort : " + port); //$NON-NLS-1$ //$NON-NLS-2$

		this.smtpServerPort = port;
	}

	/**
	 * Getter for smtp server port.
	 * 
	 * @return Integer
	 */
	public Integer getSmtpServerPort()
	{
		LogUtilities.log(this, "getSmtpServerPort()", "smtpServerPort : " + smtpServerPort); //$NON-NLS-1$ //$NON-NLS-2$

		return this.smtpServerPort;
	}

	public void resetValues()
	{
		LogUtilities.logEntry(this, "resetValues()", "Enter"); //$NON-NLS-1$ //$NON-NLS-2$

		setModemCallHomeEnabled(DEFAULT_modemCallHomeEnabled);
		setCallHomeEnabled(DEFAULT_callHomeEnabled);

		// resetValues leaves modemCallHomeSupported and the console resource unchanged.
		setSmtpServerIPAddress(DEFAULT_smtpServerIPAddress);
		setSmtpServerHostName(DEFAULT_smtpServerHostName);
		// Every bean shares the same default Integer object after a reset; Integer is immutable.
		setSmtpServerPort(DEFAULT_smtpServerPort);

		LogUtilities.logExit(this, "resetValues()", "Exit"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private ConsoleResource consoleResource = null;

	/**
	 * These start as null or false until a setter or resetValues runs. getSmtpServerPort returns
	 * null before either.
	 */
	private Integer smtpServerPort;
	private String smtpServerHostName;
	private String smtpServerIPAddress;
	private boolean callHomeEnabled;

	// modem information
	private boolean modemCallHomeEnabled;
	/**
	 * Set only through its setter; resetValues does not touch it.
	 */
	private boolean modemCallHomeSupported;
}
