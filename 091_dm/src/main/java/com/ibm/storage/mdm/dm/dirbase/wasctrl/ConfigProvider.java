/*
 * Loads settings from a text file at construction and answers lookups by key, falling back to JVM
 * system properties and then to an empty string. Subclasses decide which lines hold a setting and
 * how references to other settings inside a value are expanded. Values are expanded as they are
 * read, so a reference can only see settings from earlier lines or from system properties.
 */
package com.ibm.storage.mdm.dm.dirbase.wasctrl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public abstract class ConfigProvider {

	protected Properties	cProps		= null;

	public ConfigProvider(String cfgFileName) throws IOException {
		cProps = new Properties();
		parseConfigFile(cfgFileName);
	}

	/**
	 * Never returns null: a key found neither in the file nor in system properties gives "".
	 */
	public String getProperty(String key) {
		String val = null;
		synchronized (this) {
			val = cProps.getProperty(key);
		}
		if (val == null) {
			val = System.getProperty(key);
		}
		return (val != null) ? val : "";
	}

	private synchronized void parseConfigFile(String fileName) throws IOException {
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader(fileName);
			br = new BufferedReader(fr);
			String curLine = null;
			while ((curLine = br.readLine()) != null) {
				if (curLine.trim().length() == 0) {
					continue;
				}
				if (isPropertyLine(curLine)) {
					readPropertyLine(curLine.trim());
				}
			}
		} finally {
			if (fr != null) {
				fr.close();
			}
		}
	}

	/**
	 * Expects "<word> NAME=value", taking the name between the first blank and the first '='; for
	 * example "SET WAS_HOME=C:\x" stores key WAS_HOME. Lines with no blank or no '=', or with an
	 * empty value, are skipped.
	 */
	private void readPropertyLine(String line) {
		int blankpos = line.indexOf(" ");
		int equalpos = line.indexOf("=");
		if (blankpos == -1 || equalpos == -1) {
			return;
		}
		String value = line.substring(equalpos + 1).trim();
		if (value.length() > 0) {
			cProps.setProperty(line.substring(blankpos+1, equalpos).trim(), expandPropertySubstitution(value));
		}
	}

	protected abstract String expandPropertySubstitution(String val);

	protected abstract boolean isPropertyLine(String line);
}
