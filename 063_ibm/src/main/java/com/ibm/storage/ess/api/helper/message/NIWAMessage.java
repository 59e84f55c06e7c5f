/*
 * Loads a message catalogue from a properties file once, then formats its entries by key with
 * MessageFormat. getMessage returns an empty string until init has succeeded, or when the key is
 * absent.
 */
package com.ibm.storage.ess.api.helper.message;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.logging.log4j.Logger;

public class NIWAMessage {
	
	private static Logger logger = NIWALoggerFactory.getLogger(NIWAMessage.class);
	
	private static Properties prop = null;
	
	public static synchronized boolean init(String filePath) {
		FileInputStream fis;
		try {
			if (prop == null) {
				fis = 
					new FileInputStream(filePath);
				
				prop = new Properties();
				try {
					prop.load(fis);
				} finally {
					fis.close();
				}
				
				return true;
			}
			else {
				return false;
			}
			
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			return false;
		}	
	}
	
	public static String getMessage(String key, Object replacePara) {
		String value = "";
		
		if(prop != null && prop.containsKey(key)) {
			String pattern = prop.getProperty(key);
			// An Object[] is spread into separate {0}, {1}… arguments. Any other value, including
			// null, fills only {0}.
			if (replacePara instanceof Object[]) {
				value = MessageFormat.format(pattern, (Object[])replacePara);
			} else {
				value = MessageFormat.format(pattern, replacePara);
			}
			
			// A message that starts with CMUN loses its first ten characters and the blanks around
			// the rest.
			if (value.startsWith("CMUN")) {
				value = value.substring(10).trim();
			}
		}
		
		return value;
	}
	
}
