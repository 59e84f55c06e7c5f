/*
 * Flattens several named resource bundles, loaded once for one locale in the constructor, into a
 * single Properties table; getString, keys and elements read only that table.
 */
package com.ibm.storage.mdm.console.cmn;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class MdmResourceBundle {
	private static final boolean DEBUG = false;
	private Locale m_locale;
	private Properties m_masterBundle; 
	private String[] m_bundleNames;
	private ResourceBundle[] m_rbs;
	
	public MdmResourceBundle(String[] bundleNames, Locale locale) {
		m_bundleNames = bundleNames;
		if (locale ==null)
			m_locale = Locale.getDefault();
		else
			m_locale = locale;
		m_rbs = new ResourceBundle[bundleNames.length];
		m_masterBundle = new Properties();
		// merge all bundles into one master set of key/value pairs
		for (int i = 0; i < bundleNames.length; i++) {
			try {
				m_rbs[i] = ResourceBundle.getBundle(bundleNames[i], m_locale);
				Enumeration keys = m_rbs[i].getKeys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					String value = m_rbs[i].getString(key);
					// Properties.put replaces earlier values, so later bundles win: a key found in
					// bundles 0 and 2 keeps the value from bundle 2.
					m_masterBundle.put(key, value);
				}
			} catch (MissingResourceException e) {
				ConsoleLog.logDebug(1L, this, "constructor",
						new StringBuffer().append("Could not find ").append(bundleNames[i]).toString());
			}
		}
	}
	
	/**
	 * Changes only the field; the table built for the constructor's locale is not reloaded.
	 */
	public void setLocale(Locale locale) {
		m_locale = locale;
	}
	
	public Locale getLocale() {
		return m_locale;
	}
	
	public String getString(String key) {
		String msg = m_masterBundle.getProperty(key);
		if (msg!=null)
			return msg;
		// An unknown key yields the merged "common.keynotfound" text with the key as its {0}
		// insert.
		return MessageFormat.format(m_masterBundle.getProperty("common.keynotfound"), new String[] {key});	
	}
	
	public Enumeration elements() {
		return m_masterBundle.elements();
	}
	
	public Enumeration keys() {
		return m_masterBundle.keys();
	}
	
	private void debug(Properties bundle, String key, String value) {
		if (bundle.containsKey(key)) {
			new RuntimeException(new StringBuffer().append("The bundle already contains the key: ").append(key).toString());
		} else {
			bundle.put(key, value);
		}
	}
}
