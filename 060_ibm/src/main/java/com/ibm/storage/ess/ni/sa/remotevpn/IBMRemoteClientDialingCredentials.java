/*
 * Builds and caches the system-wide dialing configuration: a country, two address/port pairs, an
 * account, a user ID and a password. updateSystemDialingCredentials reads the modem credential
 * properties file. If its manualOverride value is "true", those values are used as they stand.
 * Otherwise generateProperties derives a fresh set from the modem phone numbers and three list
 * files in the etc directory, and writes that set back over the properties file. Any key still
 * missing falls back to a built-in default, and the result is stored in SYSTEM_CREDENTIALS, which
 * stays null until the first update.
 */
package com.ibm.storage.ess.ni.sa.remotevpn;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;

public class IBMRemoteClientDialingCredentials {
	
	/**
	 * This file is both read for the override check and rewritten by generateProperties whenever
	 * the override is not set, so hand edits made without setting the flag are overwritten on the
	 * next update.
	 */
	public static final String MODEM_PROPERTY_FILE_NAME =  IBMRemoteUtilities.getEtcDirectoryName() + File.separator + "modem_credential.properties";
	
	/**
	 * Each comma-separated line holds country code, account, user ID, password and country name;
	 * generateProperties uses the first line for the country that has at least five fields.
	 */
	static final String DASD_GROUP_LIST_FILE_NAME = IBMRemoteUtilities.getEtcDirectoryName() + File.separator + "DASDGRP.LIST";
	/**
	 * Lines start with the country code; fields 4 to 7 (zero-based) give the two address/port
	 * pairs, and a line needs at least ten fields to be used.
	 */
	static final String COUNTRY_LIST_FILE_NAME    = IBMRemoteUtilities.getEtcDirectoryName() + File.separator + "CNTRY.LIST";
	/**
	 * Each line is searched for a modem number with dashes removed, and the first comma field of a
	 * matching line is taken as the country code.
	 */
	static final String PHONE_LIST_FILE_NAME      = IBMRemoteUtilities.getEtcDirectoryName() + File.separator + "PHONE.LIST";
	
	/**
	 * Shared cache that each updateSystemDialingCredentials call replaces with a whole new object.
	 */
	static IBMRemoteClientDialingCredentials SYSTEM_CREDENTIALS;
	
	/**
	 * These key names are used both in the properties file and as labels in toString output.
	 */
	private static final String MANUAL_OVERRIDE_KEY    = "manualOverride";
	
	private static final String COUNTRY_CODE_KEY 	   = "countryCode";
	private static final String COUNTRY_NAME_KEY 	   = "countryName";
	private static final String IP_ADDRESS1_KEY        = "ipAddress1";
	private static final String PORT1_KEY              = "port1";
	private static final String IP_ADDRESS2_KEY        = "ipAddress2";
	private static final String PORT2_KEY              = "port2";
	private static final String ACCOUNT_NAME_KEY       = "accountName";
	private static final String USER_ID_KEY            = "userID";
	private static final String PASSWORD_KEY           = "password";
	
	
	/**
	 * Defaults apply in updateSystemDialingCredentials to any key absent from the loaded or
	 * generated properties, for example when no list-file line matched the country.
	 */
	private static final String DEFAULT_COUNTRY_CODE = "US";
	private static final String DEFAULT_COUNTRY_NAME = "United States";
	private static final String DEFAULT_IP1          = "203.0.113.10";
	private static final String DEFAULT_PORT1        = "19285";
	private static final String DEFAULT_IP2          = "203.0.113.20";
	private static final String DEFAULT_PORT2        = "19285";
	private static final String DEFAULT_ACCOUNT      = "dialaccount";
	private static final String DEFAULT_USER         = "dialuser";
	private static final String DEFAULT_PASSWORD     = "PASSWORD_PLACEHOLDER";
	
	/**
	 * Holds "true"; the file value is lowercased before the comparison, so "TRUE" or "True" also
	 * enables the override.
	 */
	private static final String OVERRIDE_VALUE =      Boolean.toString(true);
	
	
	
	/**
	 * Set to true only when the override file was honoured; credentials built from generated
	 * properties leave it false.
	 */
	private boolean manualOverride;
	
	private String countryCode;
	private String countryName;
	
	private String ipAddress1;
	private String port1;
	private String ipAddress2;
	private String port2;
	
	private String accountName;
	private String userID;
	private String password;

	/**
	 * Returns null if updateSystemDialingCredentials has not yet run.
	 */
	public static IBMRemoteClientDialingCredentials getSystemDialingCredentials() {
		return SYSTEM_CREDENTIALS;
	}

	/**
	 * Always builds a new object and replaces the cache; when no override is set, it also
	 * regenerates and rewrites the properties file as a side effect.
	 */
	public static IBMRemoteClientDialingCredentials updateSystemDialingCredentials(){
		IBMRemoteUtilities.getLog().info(" updateSystemDialingCredentials - ENTRY");

		IBMRemoteClientDialingCredentials cred = new IBMRemoteClientDialingCredentials();
		/** first, check if the manual override file exists
		 */
		boolean propsComplete = false;

		Properties props = new Properties();
		File existingProperties = new File(MODEM_PROPERTY_FILE_NAME);
		// If the file is absent, cannot be loaded, or lacks a true override, the loaded values are
		// dropped below and a full generation runs instead.
		if (existingProperties.exists()){
			InputStream is = null;
			try {
				/** file exists, look for the override value before proceeding
				 */
				is = new FileInputStream(MODEM_PROPERTY_FILE_NAME);
				props.load(is);
				String manualOverrideString = props.getProperty(MANUAL_OVERRIDE_KEY);
				// The null check comes before lowercasing; any other value, such as "yes" or "1",
				// counts as not overridden.
				if (manualOverrideString != null && manualOverrideString.toLowerCase().equals(OVERRIDE_VALUE)){
					/** manual override value is true, lets just get out of here using
					 * the existing props
					 */
					IBMRemoteUtilities.getLog().info("updateSystemDialingCredentials - Manual Override set, using exising configuration");
					cred.manualOverride = true;
					propsComplete=true;
				}
			} catch (IOException ioe){
				IBMRemoteUtilities.getLog().log(Level.WARNING, "updateSystemDialingCredentials - Error to load the existing file, Exception", ioe);
			} finally{
				if (is != null){
					try {
						is.close();
					} catch (IOException e) {
							IBMRemoteUtilities.getLog().throwing(IBMRemoteClientDialingCredentials.class.getName(), "updateSystemDialingCredentials", e);
					}
				}
			}
		}

		// This replaces the loaded Properties outright, so values from a non-overridden file are
		// never merged with the generated ones.
		if(!propsComplete){
			// if we get here, we need to generate
			// some new properties...
			props = generateProperties();
			
		}
		
		/**
		 * Populate attributes from the existing or new properties 
		 */
		cred.countryCode = props.getProperty(COUNTRY_CODE_KEY,DEFAULT_COUNTRY_CODE);
		// generateProperties never sets the password key, so on the generated path the password
		// always comes from DEFAULT_PASSWORD.
		cred.countryName = props.getProperty(COUNTRY_NAME_KEY,DEFAULT_COUNTRY_NAME);
		cred.ipAddress1 = props.getProperty(IP_ADDRESS1_KEY, DEFAULT_IP1);
		cred.port1 = props.getProperty(PORT1_KEY, DEFAULT_PORT1);
		cred.ipAddress2 = props.getProperty(IP_ADDRESS2_KEY, DEFAULT_IP2);
		cred.port2 = props.getProperty(PORT2_KEY, DEFAULT_PORT2);
		cred.accountName = props.getProperty(ACCOUNT_NAME_KEY, DEFAULT_ACCOUNT);
		cred.userID = props.getProperty(USER_ID_KEY, DEFAULT_USER);
		cred.password = props.getProperty(PASSWORD_KEY, DEFAULT_PASSWORD);
		
		IBMRemoteUtilities.getLog().info("updateSystemDialingCredentials - EXIT, returning "+cred);
		// The cache is assigned last, after every field of the new object has been filled.
		SYSTEM_CREDENTIALS = cred;
		return cred;
	}
	
	
	/**
	 * @return a new Properties object with all configuration values defined.
	 * 
	 * First, check the modem phone numbers and locate the matching 
	 * country code.  If no match could be found, rely on the system
	 * property user.country to determine the country code.
	 */
	private static Properties generateProperties(){
		IBMRemoteUtilities.getLog().info("generateProperties - ENTRY");
		// Steps run in a fixed order, because the country code found first is the key used to
		// search the group and country files.
		Properties props = new Properties();
		
		/**
		 * Files that will be needed to retrieve remote configuration values...
		 */
		File groupFile   = new File(DASD_GROUP_LIST_FILE_NAME);
		File countryFile = new File(COUNTRY_LIST_FILE_NAME);
		File phoneFile   = new File(PHONE_LIST_FILE_NAME);
		
		/** initialize the override property to false
		 * this should always be present in new property sets,
		 * it will be switched to true to allow manual
		 * entry of the configuration properties.
		 * 
		 * This should always be saved to disk
		 */
		props.setProperty(MANUAL_OVERRIDE_KEY, Boolean.toString(false));
		
		// This stays null until a phone line matches, and the loop condition stops checking
		// further numbers after the first match.
		String countryCode = null;
		try {
			/**
			 * Check the country based on phone numbers, if it is possible to
			 * determine locale based on phone numbers, do that next.
			 *
			 */			
			Properties p = IBMRemoteClientFactory.getInstance().getModemProperties();
			// Numbers 1 to 4 are tried in order, and the first one that matches a line decides the
			// country.
			String numbers[] = new String[4];
			numbers[0] = p.getProperty("PROPERTY_PHONE_NUMBER_1");
			numbers[1] = p.getProperty("PROPERTY_PHONE_NUMBER_2");
			numbers[2] = p.getProperty("PROPERTY_PHONE_NUMBER_3");
			numbers[3] = p.getProperty("PROPERTY_PHONE_NUMBER_4");
			
			for (int i = 0; i < numbers.length && countryCode == null; i++){
				String number = numbers[i];
				// Empty phone numbers are skipped without opening the phone file.
				if (number.length() > 0){
					// Dashes are removed from both the number and each line, so a configured
					// "555-0100" matches a line containing "5550100".
					number = number.replaceAll("-","");
					// The phone file is reopened and scanned from the top for each non-empty
					// number.
					BufferedReader in = new BufferedReader( new FileReader(phoneFile));
					try {
					String line;
					while ((line = in.readLine()  )!= null ){
						line = line.replaceAll("-", "");
						// This is a substring test, so the number may appear anywhere in the line,
						// not only in a particular field.
						if (line.indexOf(number)>=0){
							/** success locating match
							 *  country code should be the first token in this record
							 */
							IBMRemoteUtilities.getLog().info("generateProperties - found country for given number - " + line);
							String tokens[] = line.split(",");
							if (tokens.length < 1) continue;
							countryCode = tokens[0].trim();
							break;
						}
					}
					} finally {
						in.close();
					}
				}
			}
		} catch (FileNotFoundException fne) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Phone File Not Found, attempting to read - " + phoneFile, fne);
		} catch (IOException ioe) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Phone File read error - " + phoneFile,ioe);
		} catch (IBMRemoteException ire){
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Error retrieving phone number ", ire);
		}
		/** without match from modem phone numbers, rely on system property for country code
		 */
		if (countryCode==null){
			IBMRemoteUtilities.getLog().info("generateProperties - Could not match phone numbers to locale, using system settings ");
			// The user.country system property is tried first, then the country of the JVM default
			// locale.
			countryCode = System.getProperty("user.country", Locale.getDefault().getCountry());			
		}
		props.setProperty(COUNTRY_CODE_KEY,countryCode);
		IBMRemoteUtilities.getLog().info("generateProperties - User Country is set to countryCode " + countryCode);
			
		/**
		 * open and read the group lists
		 */
		try {
			BufferedReader in = new BufferedReader( new FileReader(groupFile));
			try {
			String line;
			while ((line = in.readLine()  )!= null ){
				// Only the file line is uppercased, so a line beginning "us," still matches the
				// code "US".
				if (line.toUpperCase().startsWith(countryCode)){
					IBMRemoteUtilities.getLog().info("generateProperties - found account for given country - "+line);
					/** file format, countrycode, account, userid, password, country
					 */
					String tokens[] = line.split(",");
					// Matching lines with fewer than five fields are skipped, and the search
					// continues to the next line.
					if (tokens.length < 5) continue;
					// Field 3, the password, is not copied, so the password never enters the
					// generated set.
					props.setProperty(ACCOUNT_NAME_KEY,tokens[1].trim());
					props.setProperty(USER_ID_KEY,tokens[2].trim());
					/**
					 * skip password... we don't use that value...
					 */
					props.setProperty(COUNTRY_NAME_KEY,tokens[4].trim());
					break;
				}
			}
			} finally {
				in.close();
			}
		} catch (FileNotFoundException fne) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Group File Not Found, attempting to read - " + groupFile, fne);
		} catch (IOException ioe) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Group File read error - " + groupFile,ioe);
		}
		
		/**
		 * open and read the country list
		 */
		BufferedReader in = null;
		try {
			in = new BufferedReader( new FileReader(countryFile));
			String line;
			while ((line = in.readLine()  )!= null ){
				// Unlike the group search, this prefix test is case-sensitive.
				if (line.startsWith(countryCode)){
					IBMRemoteUtilities.getLog().info("generateProperties - found addresses for given country - "+line);
					String tokens[] = line.split(",");
					// At least ten fields are required, although only fields 4 to 7 are read.
					if (tokens.length < 10) continue;
					props.setProperty(IP_ADDRESS1_KEY,tokens[4].trim());
					props.setProperty(PORT1_KEY,tokens[5].trim());
					props.setProperty(IP_ADDRESS2_KEY,tokens[6].trim());
					props.setProperty(PORT2_KEY,tokens[7].trim());
					break;
				}
			}
		} catch (FileNotFoundException fne) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Country File Not Found, attempting to read - " + countryFile,fne);
		} catch (IOException ioe) {
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Country File read error - " + countryFile,ioe);
		} finally{
			if (in!=null){
				try {
					in.close();
				} catch (IOException e) {
					IBMRemoteUtilities.getLog().throwing(IBMRemoteClientDialingCredentials.class.getName(), "generateProperties", e);
				}
			}
		}
		
		FileOutputStream out = null;
		try{
			/**
			 * Store the new properties to a file...
			 */
			File existingProperties = new File(MODEM_PROPERTY_FILE_NAME);
			// The saved file always has manualOverride=false, so every later update regenerates
			// and rewrites it until someone sets the flag to true.
			out = new FileOutputStream(existingProperties);
			// The header comment written into the file tells an editor which setting keeps their
			// values.
			props.store(out, "***** To Provide Custom IBM Dialing Configuration, set " + MANUAL_OVERRIDE_KEY + "="+OVERRIDE_VALUE + " *****");
			out.close();
		}catch (IOException ioe){
			IBMRemoteUtilities.getLog().log(Level.SEVERE, "generateProperties - Error in saving configuration file - " + MODEM_PROPERTY_FILE_NAME,ioe);
		} finally {
			if (out != null){
				try {
					out.close();
				} catch (IOException e) {
					IBMRemoteUtilities.getLog().throwing(IBMRemoteClientDialingCredentials.class.getName(), "generateProperties", e);
				}
			}
		}
			
		/**
		 * RETURN new Properties vector containing complete
		 * Modem configuration information.
		 */
		return props;
	}
	
	/**
	 * The setters change only this in-memory object; nothing here writes their values back to the
	 * properties file, and the next update replaces the cached object.
	 */
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getIpAddress1() {
		return ipAddress1;
	}
	public void setIpAddress1(String ipAddress1) {
		this.ipAddress1 = ipAddress1;
	}
	public String getIpAddress2() {
		return ipAddress2;
	}
	public void setIpAddress2(String ipAddress2) {
		this.ipAddress2 = ipAddress2;
	}
	public boolean isManualOverride() {
		return manualOverride;
	}
	public void setManualOverride(boolean manualOverride) {
		this.manualOverride = manualOverride;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPort1() {
		return port1;
	}
	public void setPort1(String port1) {
		this.port1 = port1;
	}
	public String getPort2() {
		return port2;
	}
	public void setPort2(String port2) {
		this.port2 = port2;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	@Override
	public String toString(){
		// This text is logged on exit from updateSystemDialingCredentials; the password appears as
		// "****", or as null when it is unset.
		StringBuffer b = new StringBuffer();
		b.append("IBMRemoteDialingCredentials {");
		b.append(MANUAL_OVERRIDE_KEY);
		b.append("=");
		b.append(this.manualOverride);
		b.append(", ");
		b.append(COUNTRY_CODE_KEY );
		b.append("=");
		b.append(this.countryCode);
		b.append(", ");
		b.append(COUNTRY_NAME_KEY );
		b.append("=");
		b.append(this.countryName);
		b.append(", ");
		b.append(ACCOUNT_NAME_KEY);
		b.append("=");
		b.append(this.accountName);
		b.append(", ");
		b.append(USER_ID_KEY );
		b.append("=");
		b.append(this.userID);
		b.append(", ");
		b.append(PASSWORD_KEY  );
		b.append("=");
		// the password is masked, this text ends up in the log
		b.append(this.password == null ? null : "****");
		b.append(", ");
		b.append(IP_ADDRESS1_KEY );
		b.append("=");
		b.append(this.ipAddress1);
		b.append(", ");
		b.append(PORT1_KEY );
		b.append("=");
		b.append(this.port1);
		b.append(", ");
		b.append(IP_ADDRESS2_KEY );
		b.append("=");
		b.append(this.ipAddress2);
		b.append(", ");
		b.append(PORT2_KEY );
		b.append("=");
		b.append(this.port2);
		b.append(", ");
		
		return b.toString();
	}
}
