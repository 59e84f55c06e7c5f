/*
 * Holds one shared instance with the credentials, SOAP proxies and resource bundle of a storage
 * command-line client, plus stateless helpers for its commands. `initialize` must run before
 * `getInstance`. The constructor reads a properties file, decrypts the password, and points every
 * proxy at the same server and port. It stores the device-manager proxies in the `CommonContext`
 * singleton, and the getters here read them back from there. The helpers read parameters from a
 * `MetaMethod`, validate names, dates and times, and convert between device and volume ID formats.
 * Failures surface as `MetaProcessException`, whose message keys are built by the `formatErrorID`
 * overloads.
 */
package com.ibm.storage.mdm.cli.pm;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.CommonContext;
import com.ibm.storage.mdm.cli.common.DMMessageHandler;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.pm.utilities.LUNProfiles;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.mdm.pm.client.AdvisorProxy;
import com.ibm.storage.mdm.pm.client.AdvisorService;
import com.ibm.storage.mdm.pm.client.DevCredProxy;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileProxy;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.text.Collator;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Observer;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

public class PMGlobal {
	private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("com.ibm.storage.mdm.cli");
	/**
	 * The single instance, created by the first call to `initialize` and returned by
	 * `getInstance`.
	 */
	private static PMGlobal thisInstance = null;
	private PMProviderClient pmProviderClient;
	private PropertyResourceBundle customResourceBundle;
	/**
	 * Only held here: it is set and read through `setPmObserver` and `getPmObserver`, and the
	 * class itself never notifies it.
	 */
	private Observer pmObserver;
	private PSEJBProxy pmProxy;
	/**
	 * Built in the constructor from the static `WorkloadProfileProxy` settings; it stays null if
	 * that block throws, because the exception is only logged.
	 */
	private WorkloadProfileService workloadProfileService;
	/**
	 * Never assigned by the constructor, although it prepares the `AdvisorProxy` settings; it is
	 * null until `setAdvisorService` is called.
	 */
	private AdvisorService advisorService;
	private String username;
	private String password;
	
	//Schryption key
	protected byte[] rbpk = new byte[] {
		        'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H',
		        'O', 'L', 'D', 'E', 'R'};

	/**
	 * Builds every connection from one properties file, and the order matters. Credentials come
	 * first, because each proxy is constructed with them. The server and port feed both endpoint
	 * URLs. The static proxy properties are set before `WorkloadProfileProxy.getInstance` reads
	 * them. Failures creating the cipher end the process with status 10. Failures decrypting,
	 * building a URL or loading the native library propagate to `initialize`.
	 */
	private PMGlobal(PMProviderClient providerClient) throws java.net.MalformedURLException, java.net.NoRouteToHostException, java.io.IOException, SchryptionException {
			
		java.net.URL testurl;
		
		Schryption sch = null;
		String decrypted = null;
		//read prop file
		Properties propObj = new Properties();
	    // Looked up through the system class loader, so the file must be on the classpath. If it
	    // is absent the stream is null and `Properties.load` fails, and no proxy is built.
	    java.io.InputStream propStream = ClassLoader.getSystemResourceAsStream("perfcli.properties");
	    try {
	    	// The `finally` block closes the stream even when parsing fails; the null check covers
	    	// the missing-resource case.
	    	propObj.load(propStream);
	    } finally {
	    	if (propStream != null) propStream.close();
	    }
		// The `password` property is stored encrypted and is decrypted below; the `username`
		// property is used as it stands.
		String encrypted = propObj.getProperty("password");
		try{
			// The key bytes in `rbpk` are turned into a String with the platform default charset
			// to create the cipher.
			sch = new Schryption(new String(rbpk));
			decrypted = sch.deschrypt(encrypted);
		}catch(SchryptionCreateException ex){
			ex.printStackTrace();
			// A cipher that cannot be created ends the whole JVM with exit status 10 instead of
			// raising an exception to the caller.
			System.exit(10);
		}catch(SchryptionException se){
			// Decryption failures are rethrown unchanged, so they reach the caller of `initialize`
			// as a `SchryptionException`.
			throw se;
		}
		
		username = propObj.getProperty("username");
		// Kept in plain form in memory, because `getPassword` and `connectToDevCredService` hand
		// it to later proxies.
		password = decrypted;
		
	    String serverNameIP=propObj.getProperty("server");		
		String portNum=propObj.getProperty("port");		
	    // This proxy uses the `perfservc1Web` router, while every device-manager proxy below
	    // shares the `DMCoserverSoap` router on the same host and port.
	    pmProxy = new PSEJBProxy(username, password);

		String downlevelCfgUrl = "https://" +serverNameIP + ":" + portNum + "/perfservc1Web/servlet/rpcrouter";
		testurl = new java.net.URL(downlevelCfgUrl);
		
		pmProxy.setEndPoint(testurl);
		
		pmProviderClient = providerClient;

		
		CommonContext commonContext = CommonContext.getInstance();
		// Each device-manager proxy is registered in `CommonContext` first and then given its
		// endpoint, so other code that reads `CommonContext` sees the same configured objects.
		commonContext.setDmConfigProxy(new DMConfig(username, password, username));
		// One URL object is reused as the endpoint for the config, catalog, discovery, controller
		// and configuration proxies.
		URL dmURL = new URL("https://" + serverNameIP + ":" + portNum + "/DMCoserverSoap/servlet/rpcrouter");
		commonContext.getDmConfigProxy().setEndPoint(dmURL);
		
		
		commonContext.setDmStorageCatalogProxy(new DMStorageCatalog(username, password, username));
		commonContext.getDmStorageCatalogProxy().setEndPoint(dmURL);
		
		commonContext.setDmDiscoveryProxy(new DMDiscovery(username, password, username));
		commonContext.getDmDiscoveryProxy().setEndPoint(dmURL);
		

		try {
			// These calls will set the WorkloadProfileProxy internal values,
			// making the following calls create the proxy with the correct
			// values
			WorkloadProfileProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", serverNameIP);
			WorkloadProfileProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", portNum);
			WorkloadProfileProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto","https");
			workloadProfileService = WorkloadProfileProxy.getInstance(username, password);
			
			
			// Only the static `AdvisorProxy` properties are set here. No advisor instance is
			// created, so `advisorService` depends on a later `setAdvisorService` call.
			AdvisorProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", serverNameIP);
			AdvisorProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", portNum);
			AdvisorProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "https");
		} catch (Exception e) {
			// Errors in this block are printed and logged but not rethrown, so construction
			// continues with `workloadProfileService` possibly left null.
			e.printStackTrace();
			logException(e);
		}

		Locale locale = Locale.getDefault();
		String bundleName = "com.ibm.storage.mdm.cli.pm.meta.custom";

		// If the bundle cannot be found, the error is swallowed and `customResourceBundle` stays
		// null. `getString` later turns the resulting `NullPointerException` into a
		// `common.missingString` error.
		try {
			/* Load the existing bundle for this locale */
			customResourceBundle = (PropertyResourceBundle) ResourceBundle.getBundle(bundleName, locale);
		} catch (MissingResourceException e) {
			e.printStackTrace();
			logException(e);
		}

		// Receives the bundle even when it is null, because the lookup failure above does not stop
		// construction.
		LUNProfiles.initPredefinedProfiles(customResourceBundle);
		// Loads a native library from `java.library.path`. If it is not found this throws
		// `UnsatisfiedLinkError`, which is not caught here.
		System.loadLibrary("CIMSlp");
		
		commonContext.setDmStorageController(new StorageController(username, password, username));
		commonContext.getDmStorageController().setEndPoint(dmURL);
		
		commonContext.setDmStorageConfigurationProxy(new DMStorageConfiguration(username, password, username));
		commonContext.getDmStorageConfigurationProxy().setEndPoint(dmURL);

	}
	
	/**
	 * Only the first call builds the instance. Later calls keep the existing one and ignore their
	 * `PMProviderClient` argument, so a new client cannot replace the first without a new JVM.
	 */
	public static void initialize(PMProviderClient pmProviderClient) throws java.net.NoRouteToHostException, java.net.MalformedURLException, java.io.IOException, SchryptionException {
		if (thisInstance == null) {
			thisInstance = new PMGlobal(pmProviderClient);
		}
	}

	/**
	 * Fails fast with `IllegalStateException` when `initialize` has not yet succeeded, including
	 * after a constructor that threw.
	 */
	public static PMGlobal getInstance() {
		
		if (thisInstance == null) throw new IllegalStateException("PMGlobal must first be initialized. Call the initialize static method.");

		return thisInstance;
	}

	/**
	 * Logs at FINER with the stack trace, so these records appear only when the
	 * `com.ibm.storage.mdm.cli` logger is configured at FINER or finer.
	 */
	public void logException(Throwable t) {
		logger.log(Level.FINER, t.getMessage(), t);
	}

	/**
	 * Accepts names of 1 to 250 characters. The first character may not be '-' or '_', and each
	 * character must be a letter, a digit, '-', '_', '.' or ':'. For example, `vol_1.a:b` passes,
	 * while `_vol`, `vol 1` and an empty or null name return false.
	 */
	public boolean validateName(String name) {
		
		boolean rv = false;

		if (name != null && name.length() > 0 && name.length() <= 250) {
			
			char[] chars 		= name.toCharArray();
			Collator collator 	= Collator.getInstance();

			// A rejected first character skips the loop entirely, so `rv` keeps its initial false.
			if (chars[0] != '-'  && chars[0] != '_') {
				for (int i = 0; i < chars.length; i++) {
					rv = Character.isLetterOrDigit(chars[i]) || (chars[i] == '-') || (chars[i] == '_') || (chars[i] == '.') || (chars[i] == ':');
						
					if (rv == false) {
						break;
					}
				}
			}
		}

		return rv;
	}
	
	/**
	 * Pads `data` with spaces to `fieldWidth + 2` characters; longer data is returned unchanged
	 * and never truncated. For example, "abc" with width 5 becomes "abc" followed by four spaces,
	 * seven characters in all.
	 */
	public String formatColumnData(String data, int fieldWidth) {
		
		fieldWidth += 2;

		StringBuffer s = new StringBuffer(data);

		/* Fill out field space */
		if (data.length() < fieldWidth) {
			// The bound uses `data.length()`, which stays fixed while `s` grows, so exactly
			// `fieldWidth - data.length()` spaces are appended.
			for (int i = 0; i < (fieldWidth - data.length()); i++) {
				s.append(' ');
			}
		}
		
		return s.toString();
	}

	/**
	 * Returns true when any element equals "all" exactly, which is case-sensitive. A null array
	 * gives false, and a null element throws `NullPointerException`.
	 */
	private boolean allSpecified(String[] parameter) {
		if (parameter == null) return false;

		boolean allFound = false;
		
		for (int i = 0; i < parameter.length; i++) {
			if (parameter[i].equals("all")) { 
				allFound = true;
				break;
			}
		}

		return allFound;
	}

	/**
	 * Reads the part before the first ':' of a "min:max" range as a float. For "1.5:9", this gives
	 * 1.5. A range without ':' makes `substring(0, -1)` throw, and null input throws too; both
	 * cases return null.
	 */
	public Float parseMinReal(String range) {
		
		float minValue;
		Object oMinValue;
		try {
			minValue = Float.parseFloat(range.substring(0, range.indexOf(':')));
			oMinValue = new Float(minValue);
		} catch (Exception e) {
			oMinValue = null;
		}
		
		return (Float)oMinValue;
	}
	
	/**
	 * Reads the part after the first ':'. For "1.5:9" it gives 9.0. With no ':', `indexOf` returns
	 * -1, so the whole string is parsed: "7" gives 7.0. Unparsable or null input returns null.
	 */
	public Float parseMaxReal(String range) {
		
		float minValue;
		Object oMinValue;
		try {
			minValue = Float.parseFloat(range.substring(range.indexOf(':') + 1));
			oMinValue = new Float(minValue);
		} catch (Exception e) {
			oMinValue = null;
		}
		
		return (Float)oMinValue;
	}

	/**
	 * Same as `parseMinReal` but parsed as a long. For "10:20" it gives 10; text with a fraction,
	 * such as "1.5:3", fails to parse and returns null.
	 */
	public Long parseMinInteger(String range) {
		
		long minValue;
		Object oMinValue;
		try {
			minValue = Long.parseLong(range.substring(0, range.indexOf(':')));
			oMinValue = new Long(minValue);
		} catch (Exception e) {
			oMinValue = null;
		}
		
		return (Long)oMinValue;
	}
	
	/**
	 * Same as `parseMaxReal` but parsed as a long. For "10:20" it gives 20, and "20" alone also
	 * gives 20.
	 */
	public Long parseMaxInteger(String range) {
		
		long minValue;
		Object oMinValue;
		try {
			minValue = Long.parseLong(range.substring(range.indexOf(':') + 1));
			oMinValue = new Long(minValue);
		} catch (Exception e) {
			oMinValue = null;
		}
		
		return (Long)oMinValue;
	}
	
	public String formatTimeString (GregorianCalendar cal) {
		//format t: HH:MM using 24 hour format
		String t = null;
		
		// Uses `HOUR_OF_DAY`, which runs 0 to 23, and pads each field to two digits. Hour 9 and
		// minute 5 become "09:05"; hour 14 and minute 30 become "14:30".
		int hour = cal.get(GregorianCalendar.HOUR_OF_DAY);
		int mins = cal.get(GregorianCalendar.MINUTE);
		
	   if (hour < 10){
	     t= "0"+String.valueOf(hour)+":";
	   }
	   else{
	     t = String.valueOf(hour)+":";
	   }
	   if (mins < 10){
		  t = t +"0"+String.valueOf(mins);
	   }
	   else{
	      t = t + String.valueOf(mins);
	   } 	
	   
       return t;		
	}

	public String formatDateString (GregorianCalendar cal) {
		//format t: YYYYMMDD
		String t = null;
		
		String year = String.valueOf(cal.get(GregorianCalendar.YEAR));  
		// `MONTH` is zero-based, so one is added before padding. Month index 0 with day 7 gives
		// the year followed by "0107".
		int month = cal.get(GregorianCalendar.MONTH);
		int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
		
	   if (month + 1 < 10){
	     t= year+"0"+String.valueOf(month+1);
	   }
	   else{
	     t = year+String.valueOf(month+1);
	   }
	   if (day < 10){
		  t = t +"0"+String.valueOf(day);
	   }
	   else{
	      t = t + String.valueOf(day);
	   } 	
	   
       return t;		
	}

	/**
	 * Checks a time of exactly five characters, read as hour `[0,2)` and minute `[3,5)`. Checks a
	 * date of exactly eight digits, read as `YYYYMMDD`. Time errors use message key `.3` and date
	 * errors use key `.4`. The result is a calendar in the default time zone. The month is
	 * converted to zero-based only at the very end, so all range checks use 1 to 12.
	 */
	public GregorianCalendar validateDateAndTime(MetaMethod method, String sTime, String sDate) throws MetaProcessException {
		
		if (sTime.length() != 5 || sTime.length() != 5) {
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.3"), null);
		}
      
		if (sDate.length() != 8 || sDate.length() != 8) {
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
		}


		int hour = 0, minute = 0, year = 0, month = 0, day = 0;

		try {
			// `year`, `month` and `day` are reset to zero here, so a date that fails to parse
			// cannot keep values from this block.
			hour 	= Integer.parseInt(sTime.substring(0, 2));
			minute 	= Integer.parseInt(sTime.substring(3, 5));
			year 	= 0;
			month 	= 0;
			day 	= 0;
		} catch (java.lang.NumberFormatException nfe) {
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.3"), null);
		}

		try {
			// The day is taken from index 6 to the end, which is exactly two characters because
			// the length was checked above.
			year = Integer.parseInt(sDate.substring(0, 4));
			month = Integer.parseInt(sDate.substring(4, 6));
			day = Integer.parseInt(sDate.substring(6));
			
		} catch (java.lang.NumberFormatException nfe) {
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
		}
		
		// Ranges checked: hour 0 to 23, minute 0 to 59, month 1 to 12 and day at least 1. The
		// upper day limit depends on the month, below.
		if (hour > 23 || hour < 0) 
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.3"), null);    
  	    if (minute > 59 || minute < 0)
  	    	throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.3"), null); 
  	    
		if (month > 12 || month < 1) 
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
		//check day under month and if year is leap year
		
		if (day < 1) 
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);

		// February rules: a century year not divisible by 400 allows 28 days. Any other year not
		// divisible by 4 allows 28. Every remaining year allows 29.
		if (month == 2){
			if((year % 100 == 0) && (year % 400 != 0)){
				if(day > 28) 
					throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
				
			}else if(year % 4 != 0 && day > 28){
				throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
				
			}else if(day > 29){
				throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
			}
		
		}
		else if((month == 4 || month == 6 || month == 9 || month == 11 ) &&
					day > 30) {
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
		}else if(day > 31)
				throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.4"), null);
		
		// in GregorianCalendar month numbers are zero (0) based
		return new GregorianCalendar(year, month - 1, day, hour, minute);
	}

	/**
	 * Builds the activity window from the times of day and the calendar-day gap. The duration is
	 * the number of minutes from the start time to the end time, wrapping past midnight. The day
	 * count comes from the whole dates. This sets `endTime`'s hour and minute to zero in the
	 * caller's own object, while `startTime` is cloned first and left unchanged.
	 */
	public PerfActivityTime getActivityTime(MetaMethod method, GregorianCalendar startTime, GregorianCalendar endTime, 
			short interval) throws MetaProcessException {
		
		short duration = 0;
		int  totalSecondsStartInDay = 0;
		// Get the duration in minutes
		int durationInMinutesEndInDay = (endTime.get(GregorianCalendar.HOUR_OF_DAY))*60;
		// Despite its name, `totalSecondsStartInDay` holds minutes since midnight, the same unit
		// as the end value.
		durationInMinutesEndInDay += (endTime.get(GregorianCalendar.MINUTE));
		totalSecondsStartInDay = (startTime.get(GregorianCalendar.HOUR_OF_DAY))*60;
		totalSecondsStartInDay += (startTime.get(GregorianCalendar.MINUTE));

		//startTime > endTime
		if (totalSecondsStartInDay > durationInMinutesEndInDay){
			// The end is earlier in the day, so the window crosses midnight. A start of 22:00
			// (1320) and an end of 02:00 (120) give 120 + (1440 − 1320) = 240 minutes.
			duration = (short)(durationInMinutesEndInDay + (1440 - totalSecondsStartInDay));
		}
		else if (totalSecondsStartInDay < durationInMinutesEndInDay) {
				// Equal start and end times match neither branch and leave the duration at 0.
				duration = (short) (durationInMinutesEndInDay - totalSecondsStartInDay);
		} 
		
		logger.log(Level.FINER, "duration=" + duration);

		// Get the number of days between the start date and the end date,
		// with the time of day reset
		GregorianCalendar startCal = (GregorianCalendar)startTime.clone();
		// Only hour and minute are cleared; seconds and milliseconds stay as they were, and the
		// rounding below absorbs such small offsets.
		startCal.set(GregorianCalendar.HOUR_OF_DAY, 0);
		startCal.set(GregorianCalendar.MINUTE, 0);
		// From here on, `endTime` holds midnight of its own date, which is visible to the caller
		// after return.
		endTime.set(GregorianCalendar.HOUR_OF_DAY, 0);
		endTime.set(GregorianCalendar.MINUTE, 0);
		
		/** Check and Confirm that the number of days is positive.
		 */
		double dayDiffAsDbl = (double) (endTime.getTime().getTime() - startCal.getTime().getTime());
		
		// 24 x 60 x 60 x 1000 = 1 day = 86400000
		short dayDiff = (short) Math.round(dayDiffAsDbl/86400000);
		
		// Rounding to whole days turns a 23- or 25-hour gap across a daylight-saving change into
		// 1. A negative result means the end date precedes the start date.
		if (dayDiff < 0) 
			throw new MetaProcessException(method, ("PM_LUNAdvisor.mkprofile.5"), null);
		
			
		// `startTime` is passed in both the start and date positions, and the day count travels
		// separately.
		PerfActivityTime pat = new PerfActivityTime( 
					startTime, duration,
					startTime, dayDiff, interval);
			
		return pat;
	}
	
	// converts the volume ID parameter into ESS:<Prefix>:VOL:<Base16> format
	public String formatVolumeID(String vid) {
		// verify volume id is in correct format (3 parts)
		StringBuffer sb 	= new StringBuffer();
		
		// Splits on both '.' and '-' and needs exactly three parts. For example, "12345.678-1a2b"
		// becomes "ESS:12345.678:VOL:1a2b"; any other part count returns null. The parts are not
		// checked as numbers.
		StringTokenizer t 	= new StringTokenizer(vid, ".-");
		
		if (t.countTokens() == 3) {
			sb.append("ESS:");
			sb.append(t.nextToken() + ".");
			sb.append(t.nextToken() + ":VOL:");
			sb.append(t.nextToken());
			
			return sb.toString();
		}
		else {
			return null;
		}
	}

	// convert user specified volumeIDs in LA format to format that can be used
	// in the platform
	public String[] convertParameterVolumeID(String vid, List deviceList, String newVid) {
		
		// Two forms are accepted. The five-part form `ESS:<serial>.<unit>:VOL:<vol or range>`
		// resolves the model through `deviceList`. It returns one "<serial>-<model>-<unit>
		// <4-digit hex>" entry per volume. The single-hex form replaces the last four characters
		// of `newVid`. Any mismatch returns null.
		Vector v 				= new Vector();
		StringBuffer serial 	= new StringBuffer();
		  String volHex		= null;
		StringBuffer desiredDMKey		= new StringBuffer();

		
		StringTokenizer t 	= new StringTokenizer(vid, ".:");
		
		if (t.countTokens() == 5) { // specified VolID
			String devID 	= t.nextToken();
			if(!devID.equalsIgnoreCase("ESS")) {
				return null;
			}

			DeviceManager dMgr = new DeviceManager(null);
		    	
			// Both the serial and the unit must parse as ints. The serial starts the output and
			// the primary key `<serial>-<serial>.<unit>-IBM`. For serial 12345 and unit 678, the
			// key is "12345-12345.678-IBM".
			for(int vidPart = 0; vidPart < 2; vidPart++) {
				String portion = t.nextToken();
				try{
					Integer.parseInt(portion);
					if(vidPart == 0){serial.append(portion + "-"); //serail no
					desiredDMKey.append(portion + "-" + portion + ".");//DM Key
					}
					if(vidPart == 1){
						boolean found = false;
						desiredDMKey.append(portion + "-IBM");
						String dmKey = desiredDMKey.toString();
						
		    			 // Each listed device ID is queried for its primary key and model. The
		    			 // first case-insensitive key match supplies the model, so the serial part
		    			 // reads "12345-<model>-678 " with a trailing space. With no match the
		    			 // method returns null, and errors while reading properties also return
		    			 // null.
		    			 for (int i = 0; i < deviceList.size(); i++){
		    				 
		    				 String devPK = dMgr.getDeviceProperty((String) deviceList.get(i), "DmPrimaryKey");
		    				 String model = dMgr.getDeviceProperty((String) deviceList.get(i), "Model");
		    				if((devPK != null) && (devPK.equalsIgnoreCase(dmKey))){
		    					//serail no
		    					serial.append(model + "-");
		    					found = true;
		    					break;
		    				}
		    			}	
		    			if(found == false ) return null;
		    			serial.append(portion + " ");}
				
				}catch(java.lang.NumberFormatException nfe) {
					return null;
				}catch(java.lang.Exception nfe) {
					return null;
				}
			}

			if(!t.nextToken().equalsIgnoreCase("VOL")) {
				return null;
			}
			 
			String con = t.nextToken(); // single value or range			
			int dash = con.indexOf('-');//check if there is a range

			if(dash != -1) {
				int minVol = 0, maxVol = 0;
				try {
					// Both range ends are hexadecimal. "0010-0012" gives 16 to 18, so three IDs
					// ending "0010", "0011" and "0012" are produced.
					minVol = Integer.parseInt(con.substring(0, dash), 16); // convert to base 10
					maxVol = Integer.parseInt(con.substring(dash + 1), 16); // convert to base 10
				}catch(java.lang.NumberFormatException nfe) {
					return null;
				}

				if(maxVol < minVol) {
					return null;
				}

				for(int scanVol = minVol; scanVol < (maxVol  + 1); scanVol++){
					String scanVolHex = Integer.toHexString(scanVol);// convert back to base 16
					
					// Pads to four hex digits, in lowercase, because `toHexString` produces
					// lowercase. A value needing more than four digits makes the whole call return
					// null.
					if (scanVolHex.length() == 1){scanVolHex = "000" + scanVolHex;}
					else if (scanVolHex.length() == 2) {scanVolHex  = "00" + scanVolHex;}
					else if (scanVolHex.length() == 3) {scanVolHex  = "0" + scanVolHex;}
					else if (scanVolHex.length() > 4) {return null;} 
					
					v.addElement(serial.toString() + scanVolHex);					
				}
			} else {// single volume
				try {
					// Parsing and re-printing normalizes the volume: "A" and "000a" both become
					// "000a". This branch has no more-than-four-digits check, so longer values
					// pass through unpadded.
					volHex = Integer.toHexString(Integer.parseInt(con, 16));// convert to base 10 convert back to base 16
					
					//Fix the number to have 4 digits
					if (volHex.length() == 1){volHex = "000" + volHex;}
					else if(volHex.length() == 2){volHex = "00" + volHex;}
					else if(volHex.length() == 3){volHex = "0" + volHex;}
					
					v.addElement(serial.toString() + volHex);
				}
				catch(java.lang.NumberFormatException nfe) {
					return null;
				}
			}
		}
		else if(t.countTokens() == 1) { // hex volume ID specified on command line for new volume
			// assume it's correct formatting
			String hexVol = t.nextToken();

			try {
				volHex = Integer.toHexString(Integer.parseInt(hexVol, 16));
				
				if (volHex.length() == 1){volHex = "000" + volHex;}
				else if (volHex.length() == 2) {volHex  = "00" + volHex;}
				else if (volHex.length() == 3) {volHex  = "0" + volHex;}
			}
			catch(java.lang.NumberFormatException nfe) {
				return null;
			}

			if(newVid == null) {
				return null;
			}
			else {
				// `newVid` must have at least four characters, else `substring` throws. Its last
				// four characters are replaced, so a `newVid` ending in "0001" with volume "2a"
				// ends in "002a".
				String d = newVid.substring(0, (newVid.length() - 4));// all but last four characters				
				String[] r = new String[1];
				r[0] = d + volHex;
				return r;
			}
		}
		else {
			return null;
		}

		// The `Vector` keeps insertion order, so ascending ranges come out ascending.
		String[] volIDs = new String[v.size()];

		for(int k = 0; k < v.size(); k++) {
			volIDs[k] = (String)v.elementAt(k);
		}
		
		return volIDs;
	}

	// used on target volume ID parameter
	public String[] convertTargetVolumeID(String vid, List deviceList) {
		
		// Same five-part parsing as `convertParameterVolumeID`, but without the single-hex form,
		// and the volume part may also be a comma-separated list. A range is detected before a
		// list, so "1-3,5" is treated as a range and its end "3,5" fails to parse, returning null.
		Vector v 				= new Vector();
		StringBuffer serial 	= new StringBuffer();
		String volHex 		= null;
		StringBuffer desiredDMKey		= new StringBuffer();
		
		
		StringTokenizer t 	= new StringTokenizer(vid, ".:");

		if (t.countTokens() != 5) return null;
		String devID 	= t.nextToken();
		if(!devID.equalsIgnoreCase("ESS")) {
			 return null;
		}

		DeviceManager dMgr = new DeviceManager(null);
		
		for(int vidPart = 0; vidPart < 2; vidPart++) {
			String portion = t.nextToken();
			try{
				Integer.parseInt(portion);
				if(vidPart == 0){serial.append(portion + "-"); //serail no
				desiredDMKey.append(portion + "-" + portion + ".");//DM Key
				}
				if(vidPart == 1){
					boolean found = false;
					desiredDMKey.append(portion + "-IBM");
					String dmKey = desiredDMKey.toString();
					
	    			 for (int i = 0; i < deviceList.size(); i++){
	    				 
	    				 String devPK = dMgr.getDeviceProperty((String) deviceList.get(i), "DmPrimaryKey");
	    				 String model = dMgr.getDeviceProperty((String) deviceList.get(i), "Model");
	    				if((devPK != null) && (devPK.equalsIgnoreCase(dmKey))){
	    					//serail no
	    					serial.append(model + "-");
	    					found = true;
	    					break;
	    				}
	    			}	
	    			if(found == false ) return null;
	    			serial.append(portion + " ");}
			
			}catch(java.lang.NumberFormatException nfe) {
				return null;
			}catch(java.lang.Exception nfe) {
				return null;
			}
		}

		if(!t.nextToken().equalsIgnoreCase("VOL")) {
			return null;
		}
		 
		String con = t.nextToken(); // single, comma separated list or range			
		int dash = con.indexOf('-');//check if there is a range
		int comma = con.indexOf(',');

		if(dash != -1) {
			int minVol = 0, maxVol = 0;
			try {
				minVol 	= Integer.parseInt(con.substring(0, dash), 16); // convert to base 10
				maxVol 	= Integer.parseInt(con.substring(dash + 1), 16); // convert to base 10
			}catch(java.lang.NumberFormatException nfe) {
				return null;
			}

			if(maxVol < minVol) return null;

			for(int scanVol = minVol; scanVol < (maxVol  + 1); scanVol++){
				String scanVolHex = Integer.toHexString(scanVol);// convert back to base 16
				
				if (scanVolHex.length() == 1){scanVolHex = "000" + scanVolHex;}
				else if (scanVolHex.length() == 2) {scanVolHex  = "00" + scanVolHex;}
				else if (scanVolHex.length() == 3) {scanVolHex  = "0" + scanVolHex;}
				else if (scanVolHex.length() > 4) {return null;}
				v.addElement(serial.toString() + scanVolHex);					
			}
		}else if (comma != -1) {
			// Each list item is parsed as hex and padded to four digits. "1,a,ff" gives IDs ending
			// "0001", "000a" and "00ff". One bad item makes the whole call return null, with no
			// partial result.
			StringTokenizer ct = new StringTokenizer(con, ",");
			
			while (ct.hasMoreTokens()){	
				String tmp = ct.nextToken();
				try {
					volHex =  tmp;
					volHex = Integer.toHexString(Integer.parseInt(volHex, 16));// convert to base 10 convert back to base 16
					
					//Fix the number to have 4 digits
					if (volHex.length() == 1){volHex = "000" + volHex;}
					else if(volHex.length() == 2){volHex = "00" + volHex;}
					else if(volHex.length() == 3){volHex = "0" + volHex;}
					
					v.addElement(serial.toString() + volHex);
				}catch(java.lang.NumberFormatException nfe) {
					return null;
				}
			}
		
		} else {// single volume
			try {
				volHex = Integer.toHexString(Integer.parseInt(con, 16));
				
				//Fix the number to have 4 digits
				if (volHex.length() == 1){volHex = "000" + volHex;}
				else if(volHex.length() == 2){volHex = "00" + volHex;}
				else if(volHex.length() == 3){volHex = "0" + volHex;}
				
				v.addElement(serial.toString() + volHex);
			}catch(java.lang.NumberFormatException nfe) {
				return null;
			}
		}
	
		String[] volIDs = new String[v.size()];
		for(int k = 0; k < v.size(); k++) volIDs[k] = (String)v.elementAt(k);
		
		return volIDs;	
	}
	
	
	// convert DM Device ID (four components separated by '-' or '.')
	// to DevID (displayed device ID) as <serial>-<model>-<component>
	public String convertDevIDDMToLA(MetaMethod method, String devIDDM) {
		
		// Needs exactly four parts split on '-' or '.', and the second part must be a decimal int.
		// For "1111-22222.333-IBM", this gives "22222-<model>-333". The model is looked up on the
		// full input ID, and the first and fourth parts are dropped. Any failure, including the
		// lookup, returns null.
		StringBuffer sb 	= new StringBuffer();
		StringTokenizer t 	= new StringTokenizer(devIDDM, "-.");
		
		if (t.countTokens() != 4) return null;
		
		// verify second component is a number (remains as base 10)
		try {
			t.nextToken(); // first component
			String p2 = t.nextToken();
			Integer.parseInt(p2);
			sb.append(p2 + "-");
			
			DeviceManager dMgr = new DeviceManager(method);
			String model = dMgr.getDeviceProperty(devIDDM, "Model");
			sb.append(model + "-");
			sb.append(t.nextToken());
		}
		catch(java.lang.NumberFormatException nfe) {
			return null;
		}
		catch( java.lang.Exception nfe) {
			return null;
		}
		
		return sb.toString();
	}
	
	public String convertDmIDToUserId(String dmid) {
		String userId;
		try{
			// Takes the text between the first and last '-'. "1111-22222.333-IBM" gives
			// "22222.333". With no dash, or a single dash, `substring` throws, and the input is
			// returned unchanged; a null input returns "".
			int start = dmid.indexOf("-") + 1;
			int end = dmid.lastIndexOf("-");
			userId = dmid.substring(start,end);
		}catch(RuntimeException re){
			logger.log(Level.FINER, "DM id " + dmid + " is not of an expected format (xxxx-xxxx-IBM).");
			// return dmid if not recognized as an expected format.
			userId = dmid==null ? "" : dmid;
		}
		return userId;
	}
	
	public String[] convertDmIDsToUserIDs(String[] ids) {
		// A null array throws `NullPointerException`; each element goes through the tolerant
		// single-ID conversion, so one malformed ID never aborts the loop.
		String[] ret = new String[ids.length];
		
		for (int i = 0; i < ids.length; i++) {
			ret[i] = convertDmIDToUserId(ids[i]);
		}
		
		return ret;
	}

	// convert DevID <serial>-<model>-<component> to DM format <serial>-<serial>.<component>-IBM
	public String convertDevIDLAToDM(String devID) {
		
		// Needs exactly three '-'-separated parts, in the order produced by `convertDevIDDMToLA`.
		// The middle model part is discarded, so "22222-800-333" becomes "22222-22222.333-IBM".
		// The parts are not checked as numbers.
		StringBuffer sb 	= new StringBuffer();
		StringTokenizer t 	= new StringTokenizer(devID, "-");
		
		if(t.countTokens() != 3) return null;
		
		String p1 = t.nextToken();
		sb.append(p1 + '-' + p1 + '.');
		t.nextToken();
		
		sb.append(t.nextToken() + "-IBM");
		
		return sb.toString();
	}

	// verify DevID given with format <base 10 serial>.<base 10 number>
	public String validateAndConvertDevID(MetaMethod method, String devID) throws MetaProcessException {
		
		// Accepts two decimal ints joined by '.' or '-'. Both "22222.333" and "22222-333" become
		// "22222-22222.333-IBM". Anything else, including values beyond int range, throws
		// `common.devIDFormat` with the input as insert.
		StringBuffer sb 	= new StringBuffer();
		StringTokenizer t 	= new StringTokenizer(devID, "-.");
		
		if(t.countTokens() != 2) {
			throw new MetaProcessException(method, "common.devIDFormat", new Object[] {devID});
		}

		// verify first component is a base 10 number
		try {
			String p1 = t.nextToken();
			Integer.parseInt(p1);
			sb.append(p1 + "-");

			// verify second component is a base 10 number
			String p2 = t.nextToken();
			Integer.parseInt(p2);
			sb.append(p1 + "." + p2 + "-IBM");
		}
		catch(java.lang.NumberFormatException nfe) {
			throw new MetaProcessException(method, "common.devIDFormat", new Object[] {devID});
		}
		catch(java.lang.Exception nfe) {
			throw new MetaProcessException(method, "common.devIDFormat", new Object[] {devID});
		}

		return sb.toString();
	}
	
	public String convertUserToDevSVCId(MetaMethod method, String userId) throws MetaProcessException {
		// The `method` argument is unused; `userId` is wrapped without validation, so "abc"
		// becomes "2145-abc-IBM".
		return "2145-" + userId + "-IBM";
	}

	// Format  ip  
	// common format:  "Node.Port.IP(;IP)" or "IP(;IP)" or "Node.Port" - "unknown"
	public String extractFirstIp(String ip) {
		int index = ip.indexOf(";");
		if (index != -1) {
			ip = ip.substring(0, index);
		}
		return ip;
	}
	
	public String getDeviceType(String devID) {

		  // Any ID that does not start with one of the three listed prefixes, including an empty
		  // ID, is reported as "SVC".
		  String sProd = "SVC";

		  /* Get the specified device */
		  if (devID.startsWith("2105")) {
		     sProd = "ESS";
		  }
		  else if (devID.startsWith("1750")) {
			  sProd = "DS6000";
		  }
		  else if (devID.startsWith("2107")) {
			  sProd = "DS8000";
		  }

		  return sProd;
	}
	/**
	 * Returns null when there is no method, no such parameter, or an empty value. A value that is
	 * not an int throws with key "<class>.<method>.99", built through `formatErrorID` with an
	 * `ErrorException`.
	 */
	public Integer getIntParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Integer(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					throw new MetaProcessException(method, formatErrorID(method, new ErrorException("99")), null);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same as `getIntParam`, except that a bad value raises `common.10` with the value and
	 * parameter name as inserts, instead of the generic "99" key.
	 */
	public Integer getIntLAParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Integer(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					// throw new PE "Invalid value <temp> specified for <temp2>
					throw new MetaProcessException(method, "common.10", new Object[] {parameter, parameterName});
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Parses as a long and raises the same `common.10` error as `getIntLAParam` on bad input.
	 */
	public Long getLongParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Long(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					// throw new PE "Invalid value <temp> specified for <temp2>
					throw new MetaProcessException(method, "common.10", new Object[] {parameter, parameterName});
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The generic-error variant for doubles, which uses the "99" key like `getIntParam`.
	 */
	public Double getDoubleParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Double(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					throw new MetaProcessException(method, formatErrorID(method, new ErrorException("99")), null);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The generic-error variant for floats, which uses the "99" key like `getIntParam`.
	 */
	public Float getFloatParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Float(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					throw new MetaProcessException(method, formatErrorID(method, new ErrorException("99")), null);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The `common.10` variant for doubles, reporting the bad value and the parameter name.
	 */
	public Double getDoubleLAParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			String parameter = getStringParam(method, parameterName);
			if (parameter != null && ! parameter.equals("")) {
				try {
					return new Double(parameter);
				}
				catch (NumberFormatException nfe) {
					logException(nfe);

					// throw new PE "Invalid value <temp> specified for <temp2>
					throw new MetaProcessException(method, "common.10", new Object[] {parameter, parameterName});
				}
			}
		}
		
		return null;
	}

	/**
	 * The base for every typed getter above: both a missing parameter and an empty value map to
	 * null, so callers see one "absent" case.
	 */
	public String getStringParam(MetaMethod method, String parameterName) throws MetaProcessException {
		
		if (method != null) {
			MetaParameter param = method.getParamByName(parameterName);

			if (param != null) {
				String parameter = param.getValue();

				if (parameter != null && ! parameter.equals("")) {
					return parameter;
				}
			}
		}
		
		return null;
	}
	
	public String[] getStringarrayParam(MetaMethod method, String parameterName) {
		
		if (method != null) {
			MetaParameter param = method.getParamByName(parameterName);
			if (param != null) {
				// Unlike `getStringParam`, this does no empty-value filtering: whatever `toArray`
				// returns is passed back as is.
				return  param.toArray();
			}
		}
		
		return null;
	}
	
	public String formatDeviceID(String devId) {
		// Same extraction as `convertDmIDToUserId`, but without its fallback. An ID with fewer
		// than two dashes throws `StringIndexOutOfBoundsException` here.
		int start = devId.indexOf("-") + 1;
		int end = devId.lastIndexOf("-");
		return devId.substring(start,end);
	}
	
	
	private String formatString(String input) {
		if(input == null) return null;
		// Drops the last ',' and everything after it, but only when that comma is at index 2 or
		// later. "a,b,c" becomes "a,b", while ",x" and "a,x" are returned unchanged.
		int index = input.lastIndexOf(",");
		if(index > 1)
			return input.substring(0, index);
		return input;
	}
	
	/**
	 * Maps an exception to a message key. A server fault or an `ErrorException` gives
	 * "<class>.<method>.<message>". A client fault gives `common.hostname`. A protocol fault gives
	 * `common.noManager` or `common.badPassUser`. Any other exception gives "<class>.<method>.99".
	 * A SOAP fault with any other code returns the bare "99", with no prefix. `method` must be
	 * non-null on every prefixed path.
	 */
	public String formatErrorID(MetaMethod method, Exception e) {
		String rString = "99";
		
		if (e instanceof SOAPException) {
			SOAPException se = (SOAPException)e;
			if (se.getFaultCode().equals("SOAP-ENV:Server")) {
				rString = e.getMessage();
				return method.getParent().getName() + "." + method.getName() + "." + rString;
			}
			else if(se.getFaultCode().equals("SOAP-ENV:Client")) {
				return "common.hostname";
			}
			else if(se.getFaultCode().equals("SOAP-ENV:Protocol")) {
				// The message is searched for the "No target servlet configured" text; any other
				// protocol fault is reported as a bad user or password.
				if(se.getMessage().indexOf("No target servlet configured") != -1) return "common.noManager";
				return "common.badPassUser";
			}
			return rString;
		} else if (e instanceof ErrorException) {
			ErrorException ee = (ErrorException)e;
			rString = ee.getMessage();
			return method.getParent().getName() + "." + method.getName() + "." + rString;
		}
		
		// Not a SOAP error or an ErrorException
		return method.getParent().getName() + "." + method.getName() + "." + rString;
	}
	
	public String convertDevIdToVPADevId(String devId, MetaMethod method) throws MetaProcessException {
		
		// Reads type, model and serial for the device and keeps the part of the serial after
		// "<type>.". For a type "2105" and a serial "2105.22222", the ID passed on is "22222".
		// That ID and the type and model are then mapped by `ConfigHelper`.
		DeviceManager mgr = new DeviceManager(method);
		String type = mgr.getDeviceProperty(devId, "Type");
		String description = mgr.getDeviceProperty(devId, "Model");
		String essId = (mgr.getDeviceProperty(devId, "Serial"));

		essId = essId.substring(essId.indexOf((type + ".")) + ((type + ".").length()));
		
		return ConfigHelper.mapEssToEssId(type, description, essId);
	}

	public String convertDevUserIdToDevDMId(String userId) {
		
		String devDMId = null;
		
		// Known prefixes are repeated in front of the ID: "2105.22222" becomes
		// "2105-2105.22222-IBM". Every other ID gets the "2145-" prefix.
		if (userId.startsWith("2105.")) {
			devDMId = "2105-" + userId + "-IBM";
		} else if(userId.startsWith("2107.")) {
			devDMId = "2107-" + userId + "-IBM";
		} else if(userId.startsWith("1750.")) {
			devDMId = "1750-" + userId + "-IBM";
		} else {
			devDMId = "2145-" + userId + "-IBM";
		}
		return devDMId;
	}
	public String formatErrorID(MetaMethod method, PMIntegerResult wr) {
		
		// Wraps the result's message key in a server fault, so the key comes back as
		// "<class>.<method>.<msgKey>".
		String rString = wr.getMsgKey();
		return formatErrorID(method, new SOAPException("SOAP-ENV:Server", rString));
	}
	
	public String formatErrorID(MetaMethod method, String msgkey) {
		
		// Same wrapping for a plain key. For example, `common.noSuchDevice` becomes
		// "<class>.<method>.common.noSuchDevice".
		return formatErrorID(method, new SOAPException("SOAP-ENV:Server", msgkey));
	}

	public void processCmdResult(MetaMethod method, PMIntegerResult cmdResult) throws MetaProcessException{
		int resultType;
		
		resultType = cmdResult.getResultType();
		// Any nonzero result type counts as failure; the result's message key and inserts go into
		// the thrown exception.
		if (resultType != 0) {
			throw new MetaProcessException(method, formatErrorID(method, cmdResult), cmdResult.getInserts());
		}
		return;
	}
	
	public void validateObject(MetaClass mc, String instance) throws MetaProcessException{
		
		// Only return code 1 is treated as "object does not exist"; every other code is accepted
		// without error.
		int rc = getPmProviderClient().validateInstance(mc, instance);
		if (1 == rc) {
			throw new MetaProcessException("syntax.objectnotexist", 
					new Object[] {mc.getDisplayName(), instance},
					getPmProviderClient().getProvider().getErrorProperties());
		}
		return;
	}
	
	public void validateEssName(MetaMethod method, String essName) throws MetaProcessException{
		
		try {
			DeviceManager mgr = new DeviceManager(method);
			// Compares the user-form ID of each ESS primary key with `essName`, case-sensitively.
			// For example, "1111-22222.333-IBM" is compared as "22222.333".
			Object[] obj = mgr.getDevicePKs("ESS");
			boolean found =false;
			
			List l = Arrays.asList(obj);
			
			for(Iterator it=l.iterator() ; it.hasNext();){				
				String devId = convertDmIDToUserId( (String)it.next());
				if(devId.equals(essName)){
					found = true;
					break;
				}
			}
			
			if(!found) 
		   	throw new MetaProcessException(method, formatErrorID(method, "common.noSuchDevice"),
		   			new Object[] {essName});
		}catch(MetaProcessException mpe) {
			// Rethrown unchanged so that the not-found error is not caught by the generic handler
			// below and re-mapped.
			throw mpe;
		}catch(Exception e){
									 
			   logException(e);
			   throw new MetaProcessException(method, formatErrorID(method, e), 
					   null);
					 }
	}
	
	public void validateSvcName(MetaMethod method, String svcName) throws MetaProcessException{
		
		try {
			DeviceManager mgr = new DeviceManager(method);
			// The same lookup as `validateEssName`, run over the primary keys of the "SVC" device
			// type.
			Object[] obj = mgr.getDevicePKs("SVC");
			boolean found = false;
			
			List l = Arrays.asList(obj);
			
			for(Iterator it=l.iterator() ; it.hasNext();){				
				String devId = convertDmIDToUserId( (String)it.next());
				if(devId.equals(svcName)){
					found = true;
					break;
				}
			}
			
			if(!found) {
		   	throw new MetaProcessException(method, formatErrorID(method, "common.noSuchDevice"),
		   			new Object[] {svcName});
			}
		}catch(MetaProcessException mpe) {
			throw mpe;
		}catch(Exception e){
									 
			   logException(e);
			   throw new MetaProcessException(method, formatErrorID(method, e), 
					   null);
					 }
	}
	/**
	 * Get a localized message for a key
	 * 
	 * @param method
	 * @param msgKey
	 * @return
	 * @throws MetaProcessException for missing resources.
	 */
	public String getString(MetaMethod method, String msgKey) throws MetaProcessException{
		
	    // A null bundle, left by a failed load in the constructor, surfaces as
	    // `NullPointerException` and becomes `common.missingString`. A key absent from a loaded
	    // bundle throws `MissingResourceException`, which is not caught here.
	    String value = null;

	    try {
		    value = this.getCustomResourceBundle().getString(msgKey);
		} catch (java.lang.NullPointerException npe) {
			logException(npe);
			
			// Throw a PE - "missing resource bundle string <temp> in property file - contact technical support."
			throw new MetaProcessException(method, "common.missingString",	new Object[] {msgKey});
		}
		
		return value;
	}


	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}
	
	public PropertyResourceBundle getCustomResourceBundle() {
		return customResourceBundle;
	}

	public DMConfig getDmConfigProxy() {
		// These proxy getters hold no fields of their own; each reads `CommonContext`, so they
		// return what the constructor, or any later setter there, put in.
		return CommonContext.getInstance().getDmConfigProxy();
	}

	public DMDiscovery getDmDiscoveryProxy() {
		return CommonContext.getInstance().getDmDiscoveryProxy();
	}

	public DMStorageCatalog getDmStorageCatalogProxy() {
		return CommonContext.getInstance().getDmStorageCatalogProxy();
	}
	
	public DMStorageConfiguration getDmStorageConfigurationProxy() {
		return CommonContext.getInstance().getDmStorageConfigurationProxy();
	}
	
	
	public StorageController getDmStorageController() {
		return CommonContext.getInstance().getDmStorageController();
	}	
	
	public PMProviderClient getPmProviderClient() {
		return pmProviderClient;
	}
	/**
	 * This method determines the connection URL based on data from DMConfigProxy
	 * 
	 * @param method
	 * @return Returns DevCredService
	 * @throws MetaProcessException.
	 */
	public DevCredService connectToDevCredService(MetaMethod method) throws MetaProcessException {
		
		// Looks up the server URL in the `MDM.PM.SOAPAccessPoint` property and passes its host and
		// port to the static `DevCredProxy` settings before `getInstance`. `URL.getPort` returns
		// -1 when the URL has no explicit port, so "-1" is passed on in that case. Any failure is
		// logged and reported as `common.serverError`.
		DevCredService ds  = null;
		
		try {
			StringResult sResult   = getDmConfigProxy().getMDMProperty("MDM.PM.SOAPAccessPoint");
			// The returned result is checked by the message handler before its value is parsed as
			// a URL.
			DMMessageHandler.interpretCmdResultMessageErr(method, sResult);
			
			String sVal       	   = sResult.getValue();
			java.net.URL sURL 	   = new java.net.URL(sVal);
			String sServer		   = sURL.getHost();
			String sPort           = String.valueOf(sURL.getPort());
			logger.log(Level.FINER, "Attempting to connect to DevCredProxy on host: " + sServer + ", port: " + sPort + ".");
			
			DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr",       sServer);
			DevCredProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort",   sPort);
			ds = DevCredProxy.getInstance(username, password);   
		} catch (Exception e) {
			logger.log(Level.FINER, e.getMessage(), e);
			throw new MetaProcessException(method, formatErrorID(method, "common.serverError"), null);
		}
		
		return ds;
	}

	public PSEJBProxy getPmProxy() {
		return pmProxy;
	}

	public WorkloadProfileService getWorkloadProfileService() {
		return workloadProfileService;
	}
	

	public Observer getPmObserver() {
		return pmObserver;
	}

	public void setPmObserver(Observer pmObserver) {
		this.pmObserver = pmObserver;
	}

	public AdvisorService getAdvisorService() {
		return advisorService;
	}

	public void setAdvisorService(AdvisorService advisorService) {
		this.advisorService = advisorService;
	}
}
