/*
 * Reads httpd server settings (ports, trust store and its password, SSL switch) from
 * httpd.properties under WEB-INF. The file is loaded on the first lookup, and each getter falls
 * back to a built-in default when its key is missing.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class HttpdManager {

	public int getPort() {		
		String port = this.getPropValue("Port");
		if (port != null) {
			// The value is trimmed first; a non-numeric value throws NumberFormatException rather
			// than falling back to the default.
			return Integer.parseInt(port.trim());
		}
		return 9999;
	}

	public int getSslPort() {
		String sslport = this.getPropValue("SslPort");
		if (sslport != null) {
			return Integer.parseInt(sslport.trim());
		}
		return 7979;
	}

	public String getTrustStore() {
		String ts = this.getPropValue("TrustStore");
		if ((ts != null)) {
			return ts.trim();
		}
		return "/opt/was/etc/DummyClientTrustFile.jks";		
	}

	public String getTrustStorePassword() {
		String tp = this.getPropValue("TrustPassword");
		if ((tp != null)) {
			return tp.trim();
		}		
		return "WebAS";		
	}

	public boolean sslEnabled() {
		String sslon = this.getPropValue("SslEnabled");
		if (sslon != null) {
			// Any value other than "true" in any letter case disables SSL; only a missing key
			// yields true.
			return sslon.trim().equalsIgnoreCase("true");
		}
		return true;
	}
	
	private String getPropValue(String propname) {
		if (m_properties == null) {
			// m_properties is assigned before loading, so after a failed read later calls skip the
			// file and every getter returns its default.
			m_properties = new Properties();
			FileInputStream in = null;
			try {
				in = new FileInputStream(
						new FileResource("httpd.properties").getFilename());
				m_properties.load(in);
			}
			catch (IOException ioex) {
				SsgLogUtilities.logUnexpectedError(this, "getPropValue", "Could not read httpd.properties", ioex);
				return null;
			}
			finally {
				if (in != null) {
					try {
						in.close();
					}
					catch (IOException closeex) {
					}
				}
			}
		}		
		
		return m_properties.getProperty(propname);
				
	}
	
	private Properties m_properties = null;
	
}
