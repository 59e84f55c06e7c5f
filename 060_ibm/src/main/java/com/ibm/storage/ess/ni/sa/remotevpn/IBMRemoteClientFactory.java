/*
 * Keeps one shared remote client, created in the static initializer, which at class load also
 * reads the modem properties and applies them back to the client, logging any failure and
 * continuing. Every support check here comes down to a single test on the operating system name.
 */
package com.ibm.storage.ess.ni.sa.remotevpn;

import java.util.Properties;

public class IBMRemoteClientFactory {
	static IBMRemoteClient irc;
	static {
		irc = new IBMRemoteClientImpl();
		IBMRemoteUtilities.getLog().info("IBMRemoteClientFactory Starting up on Operating System: " + System.getProperty("os.name") + ", isSupported: " + IBMRemoteClientFactory.isSystemOnSupportedOS() );
		irc = new IBMRemoteClientImpl();
		/** load the modem settings back into the system
		 */
		try {
			Properties p = irc.getModemProperties();
			irc.setModemProperties(p);
		} catch (IBMRemoteException ire) {
			IBMRemoteUtilities.getLog().throwing("IBMRemoteClientImpl", "setModemProperties", ire);
		}
		
	}
	public static IBMRemoteClient getInstance(){
		return irc;
	}
		
	public static boolean isModemSupported(){
		return isSystemOnSupportedOS();
	}
	
	public static boolean isModemCallHomeSupported(){
		return isSystemOnSupportedOS();
	}
	
	public static boolean isActivateRemoteSupportSupported(){
		return isSystemOnSupportedOS();
	}
	
	private static boolean isSystemOnSupportedOS(){
		String os = System.getProperty("os.name").toLowerCase();
		// The test runs on the lowercased os.name; for example, "Windows XP" gives true and
		// "Linux" gives false.
		return (os.indexOf("windows 20") > -1 || os.indexOf("windows xp") > -1);
	}
}
