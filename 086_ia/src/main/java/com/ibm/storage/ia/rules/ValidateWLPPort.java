package com.ibm.storage.ia.rules;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * The <code>ValidateWLPPort</code> is the condition to check if the Web Server Ports are used.
 * 
 */
public class ValidateWLPPort extends LogCustomCodeRule {

	boolean invalidPort;

	private String message;

	/**
	 * Returns true if either web server port is busy, out of range, or both ports are the same.
	 */
	@Override
	public boolean doEvaluateRule() {
		invalidPort = false;
		String wlpPort = getVariable("$WEBSERVER_PORT$");
		String wlpSecurePort = getVariable("$WEBSERVER_SECUREPORT$");
		String invalidPortString = "";

		getLogger().add("Current Webserver Port: " + wlpPort + "\n");

		// If both ports are the same, the plain port is the one reported.
		if (isPortBusy(wlpPort) || !isPortValid(wlpPort) || wlpPort.equalsIgnoreCase(wlpSecurePort)) {
			invalidPortString = "" + wlpPort;
			invalidPort = true;
		}

		// If both ports are unusable, the secure port overwrites the plain one, so only the secure
		// port is reported.
		if (isPortBusy(wlpSecurePort) || !isPortValid(wlpSecurePort)) {
			invalidPortString = "" + wlpSecurePort;
			invalidPort = true;
		}

		if (invalidPort) {
			ruleProxy.setVariable("$WLP_INVALID_PORT$", invalidPortString);
			getLogger().add("The following port cannot be used for the installation: " + invalidPortString);
		} else {
			ruleProxy.setVariable("$WLP_INVALID_PORT$", "none");
			getLogger().add("The webserver ports are available.");
		}

		return invalidPort;
	}

	/**
	 * Checks if the port is in valid port range.
	 * 
	 * @param portNumber
	 * 
	 * @return true if the port is valid
	 * 
	 */
	public boolean isPortValid(String portNumber) {
		int currentPort = 0;
		try {
			currentPort = Integer.parseInt(portNumber.trim());
			if (currentPort <= 65535 && currentPort > 1023) {
				getLogger().add("Port valid");
				return true;
			} else {
				getLogger().add("Portnumber " + portNumber + " not valid");
				return false;
			}
		} catch (NumberFormatException e) {
			getLogger().add("Portnumber " + portNumber + " not valid");
			return false;
		}
	}

	/**
	 * Checks if the port is already used.
	 * 
	 * @param portNumber
	 * 
	 * @return true if the port is already used
	 * 
	 */
	public boolean isPortBusy(String portNumber) {
		ServerSocket ss = null;
		boolean portBusy = false;

		if (isPortValid(portNumber)) {
			try {
				ss = new ServerSocket(Integer.parseInt(portNumber));
				ss.setReuseAddress(true);
				portBusy = false;
			} catch (IOException e) {
				portBusy = true;
			} finally {
				if (ss != null) {
					try {
						ss.close();
					} catch (IOException e) {
						getLogger().add(e);
					}
				}
			}
		}
		return portBusy;
	}
}
