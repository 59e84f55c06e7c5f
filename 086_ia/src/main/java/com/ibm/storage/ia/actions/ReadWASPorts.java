/*
 * Copies WebSphere port definitions from the properties file named by $WAS_PORTS_FILE$ into
 * installer variables. Each listed key goes to a variable of the same name wrapped in "$". The
 * whole file is loaded before any variable is set, so an unreadable file leaves all of them
 * unchanged and is only logged.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ReadWASPorts extends LogCustomCodeAction {
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		Properties props = new Properties();
		String portsFile = getVariable("$WAS_PORTS_FILE$");
		try {
			// try-with-resources closes the stream even when load fails.
			try (FileInputStream in = new FileInputStream(portsFile)) {
				props.load(in);
			}
			// A key absent from the file yields null, which is still set, and setVariable logs
			// every value.
			String WC_defaulthost = props.getProperty("WC_defaulthost");
			String WC_adminhost = props.getProperty("WC_adminhost");
			String WC_defaulthost_secure = props.getProperty("WC_defaulthost_secure");
			String WC_adminhost_secure = props.getProperty("WC_adminhost_secure");
			String BOOTSTRAP_ADDRESS = props.getProperty("BOOTSTRAP_ADDRESS");
			String SOAP_CONNECTOR_ADDRESS = props.getProperty("SOAP_CONNECTOR_ADDRESS");
			String IPC_CONNECTOR_ADDRESS = props.getProperty("IPC_CONNECTOR_ADDRESS");
			String SAS_SSL_SERVERAUTH_LISTENER_ADDRESS = props.getProperty("SAS_SSL_SERVERAUTH_LISTENER_ADDRESS");
			String CSIV2_SSL_SERVERAUTH_LISTENER_ADDRESS = props.getProperty("CSIV2_SSL_SERVERAUTH_LISTENER_ADDRESS");
			String CSIV2_SSL_MUTUALAUTH_LISTENER_ADDRESS = props.getProperty("CSIV2_SSL_MUTUALAUTH_LISTENER_ADDRESS");
			String ORB_LISTENER_ADDRESS = props.getProperty("ORB_LISTENER_ADDRESS");
			String DCS_UNICAST_ADDRESS = props.getProperty("DCS_UNICAST_ADDRESS");
			String SIB_ENDPOINT_ADDRESS = props.getProperty("SIB_ENDPOINT_ADDRESS");
			String SIB_ENDPOINT_SECURE_ADDRESS = props.getProperty("SIB_ENDPOINT_SECURE_ADDRESS");
			String SIB_MQ_ENDPOINT_ADDRESS = props.getProperty("SIB_MQ_ENDPOINT_ADDRESS");
			String SIB_MQ_ENDPOINT_SECURE_ADDRESS = props.getProperty("SIB_MQ_ENDPOINT_SECURE_ADDRESS");
			String SIP_DEFAULTHOST = props.getProperty("SIP_DEFAULTHOST");
			String SIP_DEFAULTHOST_SECURE = props.getProperty("SIP_DEFAULTHOST_SECURE");

			// Each of the 18 keys maps to its own variable; for example, the value of
			// WC_defaulthost becomes $WC_defaulthost$.
			setVariable("$WC_defaulthost$", WC_defaulthost);
			setVariable("$WC_adminhost$", WC_adminhost);
			setVariable("$WC_defaulthost_secure$", WC_defaulthost_secure);
			setVariable("$WC_adminhost_secure$", WC_adminhost_secure);
			setVariable("$BOOTSTRAP_ADDRESS$", BOOTSTRAP_ADDRESS);
			setVariable("$SOAP_CONNECTOR_ADDRESS$", SOAP_CONNECTOR_ADDRESS);
			setVariable("$IPC_CONNECTOR_ADDRESS$", IPC_CONNECTOR_ADDRESS);
			setVariable("$SAS_SSL_SERVERAUTH_LISTENER_ADDRESS$", SAS_SSL_SERVERAUTH_LISTENER_ADDRESS);
			setVariable("$CSIV2_SSL_SERVERAUTH_LISTENER_ADDRESS$", CSIV2_SSL_SERVERAUTH_LISTENER_ADDRESS);
			setVariable("$CSIV2_SSL_MUTUALAUTH_LISTENER_ADDRESS$", CSIV2_SSL_MUTUALAUTH_LISTENER_ADDRESS);
			setVariable("$ORB_LISTENER_ADDRESS$", ORB_LISTENER_ADDRESS);
			setVariable("$DCS_UNICAST_ADDRESS$", DCS_UNICAST_ADDRESS);
			setVariable("$SIB_ENDPOINT_ADDRESS$", SIB_ENDPOINT_ADDRESS);
			setVariable("$SIB_ENDPOINT_SECURE_ADDRESS$", SIB_ENDPOINT_SECURE_ADDRESS);
			setVariable("$SIB_MQ_ENDPOINT_ADDRESS$", SIB_MQ_ENDPOINT_ADDRESS);
			setVariable("$SIB_MQ_ENDPOINT_SECURE_ADDRESS$", SIB_MQ_ENDPOINT_SECURE_ADDRESS);
			setVariable("$SIP_DEFAULTHOST$", SIP_DEFAULTHOST);
			setVariable("$SIP_DEFAULTHOST_SECURE$", SIP_DEFAULTHOST_SECURE);
		}
		catch(IOException e) {
			getLogger().add("portdef.props could not be found at " + portsFile);
		}
	}
}
