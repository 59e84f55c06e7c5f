/*
 * Creates the ESS hardware proxy and the element-provider proxy from their property bundles on
 * first request, then gives the same instance to every later caller. Both getters are synchronized
 * on the class, so callers racing on the first request build only one proxy. A failure to read a
 * bundle or to decrypt the stored password arrives as ProxyException.
 */
package com.ibm.rmutil.common;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.rm.util.PropertyException;
import com.ibm.storage.rm.util.PropertyReader;

import java.net.MalformedURLException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.ibm.mdm.ProxyException;

/**
 * Builds the SOAP proxies the replication manager shares, from the "HardwareLayer" and
 * "ElementCatalog" property bundles (hostname, portnumber, username and the stored password).
 */
public class RMProxyHelper {
	private static final String EC_PROPERTIES_FILE = "ElementCatalog";
	private static final String HW_PROPERTIES_FILE = "HardwareLayer";

	// key used to decrypt the stored passwords
	private static final byte[] rbpk = "SCHRYPTION_KEY_PLACEHOLDER".getBytes();

	private static ESSHardwareProxy essHardwareProxy;
	private static ElementProviderProxy elementProviderProxy;

	public static synchronized ESSHardwareProxy getESSHardwareProxy() throws ProxyException, MalformedURLException {
		// The field is set only after the constructor returns, so if reading, parsing or
		// construction fails it stays null and the next call tries again.
		if (essHardwareProxy == null) {
			PropertyReader pr = read(HW_PROPERTIES_FILE);
			// A portnumber that is not a decimal integer throws NumberFormatException, which is
			// unchecked and is not wrapped in ProxyException.
			essHardwareProxy = new ESSHardwareProxy(pr.getPropertyValue("hostname"),
					Integer.parseInt(pr.getPropertyValue("portnumber")), pr.getPropertyValue("username"),
					decryptString(pr.getPropertyValue("password")));
		}
		return essHardwareProxy;
	}

	public static synchronized ElementProviderProxy getElementProviderProxy() throws ProxyException, MalformedURLException {
		if (elementProviderProxy == null) {
			PropertyReader pr = read(EC_PROPERTIES_FILE);
			elementProviderProxy = new ElementProviderProxy(pr.getPropertyValue("hostname"),
					Integer.parseInt(pr.getPropertyValue("portnumber")), pr.getPropertyValue("username"),
					decryptString(pr.getPropertyValue("password")));
		}
		return elementProviderProxy;
	}

	private static PropertyReader read(String bundle) throws ProxyException {
		try {
			return new PropertyReader(bundle);
		} catch (PropertyException e) {
			// Names the bundle and keeps the PropertyException as the cause, so callers can tell
			// which of the two bundles failed.
			throw new ProxyException("Cannot read the " + bundle + " properties: " + e.getMessage(), e);
		}
	}

	private static String decryptString(String str) throws ProxyException {
		try {
			// The key bytes are turned back into a String with the platform default charset.
			return new Schryption(new String(rbpk)).deschrypt(str);
		} catch (SchryptionException ex) {
			throw new ProxyException("Error decrypting the password: " + ex.getMessage(), ex);
		}
	}
}
