package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.dm.DMUtilities;
import com.ibm.storage.mdm.console.dm.MDMConfiguration;
import com.ibm.storage.mdm.dm.coserver.common.BooleanResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.SVC;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.totalstorage.vlm.coserver.proxy.SANVolumeController;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * This is a utility class for Performance Manager module. All methods should be static methods.
 */
public class PMUtilities implements PMConstants {
	private static PSEJBProxy m_proxy;
	/**
	 * Placeholder for commas inside a taskDesc value, which parseData splits on ','.
	 */
	public static final String COMMA = "$COMMA$";

	/**
	 * This method issues a DM Web Service to make sure collection for a specific storage is completed.
	 * @param deviceKey key for the storage device.
	 * @exception PMConsoleException.
	 */
	public static void isCollectionComplete(StorageController stController, String deviceKey) throws PMConsoleException {
		//Use StorageController of DM to check whether collection is completed.
		try {
	    	BooleanResult isCompleteResult = stController.isInvCollComplete(deviceKey);
			// The result is checked before getValue(), so a null or error result raises its own
			// PMConsoleException instead of a NullPointerException.
			processCmdResult(isCompleteResult);
			if (!isCompleteResult.getValue())  {
				ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", "",	"Collection is not complete for "
						+ deviceKey);
				throw new PMConsoleException("INVENTORY_DATA_NOT_COMPLETED", deviceKey);
			}
		}  catch (PMConsoleException pm) {
			// Passed through unchanged so that the not-complete and DM result errors keep their
			// keys. Any other exception is wrapped as DM_ERROR_RESULT.
			throw pm;
		}  catch (Exception e) {
			PMConsoleException pmex = new PMConsoleException("DM_ERROR_RESULT", e.getMessage());
			throw pmex;
		}	
	}
	

	/**
	 * This method returns SVC proxy for DM API access at COServer
	 *
	 * @return SVC proxy for VLMCoServer at COServer
	 */
	public static SVC getDMSVC() throws ConsoleException {
		SVC svc = null;
		try {
	    	String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
	        // A new proxy is built on every call, unlike getPMProxy, which caches. Only a
	        // ConsoleException is logged here, and other exceptions pass through without logging.
	        svc = new SVC(userInfo[0], userInfo[1]);
			// set endpoint to https Coserver
			URL m_CoServerSoapURL = DMUtilities.getSecureCoserverURL();
			svc.setEndPoint(m_CoServerSoapURL);
	    } catch (ConsoleException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", "DM Error in getDMSVC:", e);
	        throw e;
	    }	
		return svc;
	}
	
	/**
	 * This method returns DMStorageCatalog proxy for DM API access at COServer
	 *
	 * @return DMStorageCatalog proxy for VLMCoServer at COServer
	 */
	public static DMStorageCatalog getDMStorageCatalog() throws ConsoleException {
		DMStorageCatalog m_proxyDMStorageCatalog = null;
		try {
	    	String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
	        m_proxyDMStorageCatalog = new DMStorageCatalog(userInfo[0], userInfo[1]);
			// set endpoint to https Coserver
			URL m_CoServerSoapURL = DMUtilities.getSecureCoserverURL();
			m_proxyDMStorageCatalog.setEndPoint(m_CoServerSoapURL);
			return m_proxyDMStorageCatalog;
	    } catch (ConsoleException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", "getDMStorageCatalog:Error retrieving DMStorageCatalog", e);
	        throw e;
	    }
	}

	/**
	 * This method checks if a given device is a DS6K or DS8K.
	 * 
	 * @param deviceType - DS6K, DS8K, ESS, or SVC
	 * @return boolean : true if it is a DS device, or false.
	 */
	public static boolean isDSDevice(String deviceType) {
		// Matches the exact, case-sensitive strings that getDeviceTypeFromProductId returns.
		return (deviceType != null && (deviceType.equals("DS6000") || deviceType.equals("DS8000"))) ? true : false;
	}
	
	/**
	 * This method returns an acceptable device type for PM from the product ID defined by DM.
	 *
	 * @return String
	 * @exception NullPointerException if productId is null.
	 */
	public static String getDeviceTypeFromProductId(TWGString productId) {
		String deviceType = "";
		String dmType = productId.toString();
        if (dmType.equals("2105"))
            deviceType = "ESS";
        else if(dmType.equals("1750"))
            deviceType = "DS6000";
        else if(dmType.equals("2107"))
            deviceType = "DS8000";
        else if(dmType.equals("2145"))
            deviceType = "SVC";

        // An unknown product ID gives "", never null. None of the isXxxDevice checks match "".
        return deviceType;
	}

	/**
	 * This method checks if a given device is a ESS.
	 * 
	 * @param deviceType - DS6K, DS8K, ESS, or SVC
	 * @return boolean : true if it is a ESS device, or false.
	 */
	public static boolean isESSDevice(String deviceType) {
		return (deviceType != null && deviceType.equals("ESS")) ? true : false;
	}
	
	/**
	 * Get an instance of the number formatter by default locale. This formatter is without groupingUsed and minimumFractionDigits is zero.
	 */
	public static NumberFormat getNumberFormatter() {
		// A new instance is built on every call because NumberFormat is not thread-safe and
		// callers may change it. With this setup, 1234.5 formats as "1234.5" and 3.0 as "3".
		NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
		formatter.setGroupingUsed(false);
		formatter.setMinimumFractionDigits(0);
		return formatter;
	}
	
    public static PSEJBProxy getPMProxy() throws ConsoleException{
	    // Once any proxy is cached, both overloads return it. The node argument and any later
	    // configuration change are then ignored, and whichever overload runs first decides which
	    // credentials are used.
	    if (m_proxy != null){
		    return m_proxy;
	    }
	    
        String sUrl = MDMConfiguration.getProperty("MDM.PM.SOAPAccessPoint");
        String userName = MDMConfiguration.getProperty("MDM.SuperUserID");
        String password = MDMConfiguration.getProperty("MDM.SuperUserPassword");
        URL url = null;
        try{
        	url = new URL(sUrl);
        } catch (MalformedURLException e){
            TWGRas.error(
            	562949953421312L, " error creating proxy ", e);
            throw new PMConsoleException("PM_PROXY_INIT",sUrl);
	    }
	    
	    // Only this overload passes the console user ID to the proxy.
	    PSEJBProxy pse = new PSEJBProxy(userName, password, DMUtilities.getUserID());
	    pse.setEndPoint(url);
	    m_proxy = pse;
    	return pse;
    }
    
    public static PSEJBProxy getPMProxy(ServiceNode node) throws ConsoleException{
	    if (m_proxy != null){
		    return m_proxy;
	    }
	    
        String sUrl = MDMConfiguration.getProperty(node, "MDM.PM.SOAPAccessPoint");
        String userName = MDMConfiguration.getProperty(node, "MDM.SuperUserID");
        String password = MDMConfiguration.getProperty(node, "MDM.SuperUserPassword");
        URL url = null;
        try{
        	url = new URL(sUrl);
        } catch (MalformedURLException e){
            TWGRas.error(
            	562949953421312L, " error creating proxy ", e);
            throw new PMConsoleException("PM_PROXY_INIT",sUrl);
	    }
	    
	    PSEJBProxy pse = new PSEJBProxy(userName, password);
	    pse.setEndPoint(url);
	    m_proxy = pse;
    	return pse;
    }	
	
	
	/**
	 * This methods returns SANVolumeController proxy for DM API access at COServer
	 *
	 * @return SANVolumeController proxy for VLMCoServer at COServer
	 */
	public static SANVolumeController getSANVolumeController() throws ConsoleException {
		SANVolumeController svController = null;
		try {
	    	String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
	        svController = new SANVolumeController(userInfo[0], userInfo[1]);
			// set endpoint to https Coserver
			URL m_CoServerSoapURL = DMUtilities.getSecureCoserverURL();
			svController.setEndPoint(m_CoServerSoapURL);
	    } catch (ConsoleException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", "DM Error in getSANVolumeController:", e);
	        throw e;
	    }	
		return svController;
	}
	
	/**
	 * This methods returns StorageController proxy for DM API access at COServer
	 *
	 * @return StorageController proxy for VLMCoServer at COServer
	 */
	public static StorageController getStorageController() throws ConsoleException {
		StorageController stController = null;
		try {
	    	String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
	        stController = new StorageController(userInfo[0], userInfo[1]);
			// set endpoint to https Coserver
			URL m_CoServerSoapURL = DMUtilities.getSecureCoserverURL();
			stController.setEndPoint(m_CoServerSoapURL);
	    } catch (ConsoleException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", "DM Error in getStorageController:", e);
	        throw e;
	    }	
		return stController;
	}
	
	/**
	 * Retrieves the localized threshold name for the given info bean from the resource bundle.
	 * On failure, return the current returned threshold name directly from the info bean.
	 */
	public static String getThresholdName(PMThresholdInfoBean thBean) {
		String name = "";
		ResourceBundle bundle = new PMPkg().getBundle(Locale.getDefault());
		//Assemble the key name to retrieve it from the message bundle.
		StringBuffer sb = new StringBuffer();
		sb.append("gauges.");
		sb.append(thBean.getDeviceType());
		sb.append(".");
		sb.append("threshold.");
		sb.append(thBean.getThresholdID());
		sb.append(".thresholdName");
		// For example, device type ESS and threshold ID 5 give the key
		// "gauges.ESS.threshold.5.thresholdName".
		String key = sb.toString();
		try {
			name = bundle.getString(key);
		} catch (MissingResourceException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", 
					"error retrieving the threshold name for" 
					+ thBean.getThresholdID() 
					+ "in: getThresholdName(PMThresholdInfoBean thBean)", 
					e);
			// When the key is missing, the name comes back unlocalized from the bean.
			name = thBean.getThresholdName();
		}
		return name;
	}
	
    /**
     * Evaluates the status of each DevCredData
     * 
     * @param associatedDeviceIDs
     *     maps the devices from Advisor
     *        key = support device, value = associated (real) device.
     * Many support devices can map to an associated volume,
     * whose results map back to the support device.
     * @param datas
     *            DevCredData passed from Advisor.
     * @return
     * boolean True if all auth credentials for datas are valid
     * @exception PMConsoleException
     * If any credential status is anything other than valid. 
     */
    public static boolean checkDevCredDataStatus(Hashtable associatedDeviceIDs,
            DevCredData[] datas)
        throws PMConsoleException
    {
        String methodName = 
            "checkDevCredDataStatus( Hashtable " + " associatedDeviceIDs, " +
                "DevCredData[] datas )";
        if ((datas != null) && datas.length >= 1)
        {
            ArrayList devicesNotAuthenticated = new ArrayList();
            ArrayList devicesTimedOut = new ArrayList();
            String crntPrimaryStatusMsg = null;
            String currentDeviceIDForUser = null;
    		boolean allDevicesAuthenticated = true;	
    		short currentStatus = 0;
            // This method never returns false. It returns true, or it throws with the failing
            // devices grouped by timeout and other failures.
            for (int i = 0; i < datas.length; i++)
            {
                currentStatus = datas[i].getPrimaryStatus();
                // 1 = valid credentials
                if ( currentStatus != 1)
                {
                    allDevicesAuthenticated = false;
                    crntPrimaryStatusMsg = datas[i].getPrimaryStatusMsg();
                    ConsoleLog.logDebug(PMPkg.LOG_ID, 
                    					PMUtilities.class, 
                    					methodName, 
                    					new StringBuffer().append(datas[i].getDeviceId())
    								    .append(" credential status is [")
    								    .append(currentStatus)
    								    .append("]").toString() );
                
                    ConsoleLog.logDebug(PMPkg.LOG_ID,
                    					PMUtilities.class,
                    					methodName,
                    					new StringBuffer().append(datas[i].getDeviceId())
  								        .append(" credential message: ")
  								        .append(crntPrimaryStatusMsg)
  								       .toString());
                    if (associatedDeviceIDs != null && associatedDeviceIDs.size() > 0){
                    	// When a non-empty map is given, a device ID missing from it adds null,
                    	// which convertToString prints as "null".
                    	currentDeviceIDForUser = (String) associatedDeviceIDs.get(datas[i].getDeviceId());
                    } else {
                    	currentDeviceIDForUser = datas[i].getDeviceId();
                    }
                    // 11 = network timeout
                    if (currentStatus == 11) {
                        devicesTimedOut.add(currentDeviceIDForUser);
                    } else {
                        devicesNotAuthenticated.add(currentDeviceIDForUser);
                    }
                }
            }
    		if (! allDevicesAuthenticated)
    		{
                if (devicesNotAuthenticated.size() > 0) {
                    if (devicesTimedOut.size() > 0) {
                        // both types of errors
                        throw new PMConsoleException("ADVISOR_CREDENTIAL_ERRORS", convertToString(devicesTimedOut), convertToString(devicesNotAuthenticated));
                    } else {
                        // only credential errors.
                        throw new PMConsoleException("ADVISOR_CRED_NOTVALID", convertToString(devicesNotAuthenticated));
                    }
                } else {
                    // only a timeout error
                    throw new PMConsoleException("ADVISOR_TIMEOUT_ERROR", convertToString(devicesTimedOut));
                }
    		} else {
    			return allDevicesAuthenticated;
    		}
        } else {
			// Null or empty input is a caller error, not an authentication failure.
			throw new IllegalArgumentException("[datas] is null or empty.");
        }
    }
    
	/**
	 * Compares two Calendar objects by year and day of the year.
	 * @param cal1 The first date to evaluate
	 * @param cal2 The second date to evaluate
	 * @return an integer representing the relationship between the
	 * first date (cal1) and the second date (cal2).  1 means that cal1 is EARLIER 
	 * than cal2.  -1 means that cal1 is LATER than cal2,  A 0 means that 
	 * cal1 is on the same day as cal2.
	 */
	public static int compareDates(Calendar cal1, Calendar cal2) {
		int year1 = cal1.get(Calendar.YEAR);
		int year2 = cal2.get(Calendar.YEAR);
		// The sign is the reverse of the Comparable convention: 1 means cal1 is the earlier day.
		// Time of day is ignored, and each field is read in its own Calendar's time zone.
		if (year1 < year2)
			return 1;
		if (year1 > year2)
			return -1;
		//also add the day of the year
		int day1 = cal1.get(Calendar.DAY_OF_YEAR);
		int day2 = cal2.get(Calendar.DAY_OF_YEAR);
		if (day1 < day2) 
			return 1;
		if (day1 > day2)
			return -1;
		return 0;
	}

	/**
	 * <b>convertToDouble</b>
	 * return a double representation of the given string value.
	 * @param toConvert The string representation value to convert to double.
	 * @return double representation
	 * @exception IllegalArgumentException if toConvert is null
	 * @exception NumberFormatException if unable to convert for any reason
	 */
	public static double convertToDouble(String toConvert)
		throws NumberFormatException, IllegalArgumentException {
			if (toConvert == null) {
				throw new IllegalArgumentException("Illegal NULL argument !");
			}
            double convertedValue = 0.0; 
            Number converted;
  		  	if(toConvert.length() != 0)
  		  	{
  		  		// Uses the default locale, so the decimal separator depends on it. "1,5" reads as
  		  		// 1.5 in a locale that uses a decimal comma.
  		  		NumberFormat nf = NumberFormat.getInstance();
  		  		nf.setParseIntegerOnly(false);
				ParsePosition PP = new ParsePosition(0);
				converted = nf.parse(toConvert, PP);
				// The parse must consume the whole string. "12abc" parses as 12 but stops at index
				// 2, so it is rejected. When nothing parses, the index stays 0 and this throws
				// before the null result is used.
				if (PP.getIndex() != toConvert.length()) 
                {
					throw new NumberFormatException ("Unable to convert ["
						+ toConvert + "] to a double." ); 
				}
			        convertedValue = converted.doubleValue();
			
				return convertedValue;
  			}
  			else
  			{
  				// An empty string is rejected, not read as zero.
  				throw new NumberFormatException("Conversion failed!");
  			}
	}

    /**
     * @param toConvert
     *            an ArrayList of values to convert to a string representation.
     * @return the toString version of toConvert
     */
    public static String convertToString(ArrayList toConvert)
    {
        StringBuffer s = new StringBuffer("");
        
        if (toConvert != null) {
            for (int i = 0; i < toConvert.size(); i++)
            {
                // Separates items with ", ". A null or empty list gives "".
                s.append((i == 0) ? "" : ", ");
                s.append(toConvert.get(i));
            }
        }
        return s.toString();
    }
    
	/**
	 * @param deviceInfo
	 *            2d matrix of devices by data bases returns to a Hashtable
	 *            which maps device types to a vector of device id [each row is
	 *            for a device] [col0 = id, col1 = ip, col2 = type] Map the
	 *            column val obtained from col2 to a vector of col0 (which is the
	 *            id)
	 */
	public static Hashtable generateTypeToIDMapping(String[][] deviceInfo) {
		String m = "generateTypeToIDMapping";
		ConsoleLog.logEntry(PMPkg.LOG_ID, PMUtilities.class, m);
		Hashtable typeToIDs = new Hashtable();
		for (int i = 0; i < deviceInfo.length; i++) {
			// Each row needs at least three columns. A null type throws NullPointerException,
			// because Hashtable rejects null keys. IDs keep their row order within each type.
			String type = deviceInfo[i][2];
			String id = deviceInfo[i][0];
			Object o = typeToIDs.get(type);
			if (o == null) {
				Vector storageForANewType = new Vector();
				storageForANewType.add(id);
				typeToIDs.put(type, storageForANewType);
			} else {
				Vector storageForARecognizedType = (Vector) o;
				storageForARecognizedType.add(id);
			}
		}
		ConsoleLog.logExit(PMPkg.LOG_ID, PMUtilities.class, m);
		return typeToIDs;
	}
    
	/**
	 * Process function used whenever a CmdResult object is returned from a DM
	 * operation. This function interprets the result type and will issue an
	 * exception to indicate failure in that case. Otherwise it logs a trace point.
	 * 
	 * @param cmdResult The result from DM.
	 * @exception PMConsoleException
	 */
	public static void processCmdResult(CmdResult cmdResult) throws PMConsoleException {
		String m = "processCmdResult";
		ConsoleLog.logEntry(PMPkg.LOG_ID, "PMUtilities", m);
		
	    // Handle a null pointer
		if(cmdResult == null) {
			PMConsoleException pmex = new PMConsoleException("DM_INVALID_RESULT");
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", m, pmex);
			throw pmex;
		}
		
		int res = cmdResult.getResultType();
		// error, throw exception
		if (res == 2) {
			String message = new PMPkg().getMsgString(
					Locale.getDefault(), 
					cmdResult.getMsgKey(), cmdResult.getInserts());
			PMConsoleException pmex = new PMConsoleException("DM_ERROR_RESULT", message);
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", m, pmex);
			throw pmex;
		}
		
		// success -- trace a message with any warnings (or info)
		if (res == 1) {
			String message = new PMPkg().getMsgString(
					Locale.getDefault(), 
					cmdResult.getMsgKey(), cmdResult.getInserts());
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", m, message);
		} else if (res == 0 || res == -1) {			
			String message = new PMPkg().getMsgString(
					Locale.getDefault(), 
					cmdResult.getMsgKey(), cmdResult.getInserts());
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", m, message);
		} else {
			ConsoleLog.logDebug(PMPkg.LOG_ID, "PMUtilities", m, "No messages from DM.");
		}
		ConsoleLog.logExit(PMPkg.LOG_ID, "PMUtilities", m);
	}
	
    /**
     * Given a table of devices per device type (ess, ds6k, etc...) this
     * method retrieves the PMThresholdInfoBean threshold summaries for the devices
     * of each type from PM via the web services.
     * @param typeToIDs is a mapping from device types to device IDs. Each device type is
     * mapped to a Vector which holds all device IDs registered under such type.
     * @return the aggregated threshold info beans as an array.
     * @throws PMConsoleException 
     */
	public static PMThresholdInfoBean[] retrieveInfoBeans(Hashtable typeToIDs) throws PMConsoleException{
		String m = "retrieveInfoBeans";
		ConsoleLog.logEntry(PMPkg.LOG_ID, PMUtilities.class, m);
		Vector infoBeans = new  Vector();
		Enumeration typeKeys = typeToIDs.keys();
		PMThresholdInfoBean[] beans = null;
		String type;
		Vector v;
		String[] ids;
		PMThresholdInfoBean[] b;
		List l;
		try{
			while (typeKeys.hasMoreElements()){
				type = (String) typeKeys.nextElement();
				v = (Vector)typeToIDs.get(type);
				ids = (String[])v.toArray(new String[v.size()]);
				// One SOAP call is made per device type, in Hashtable key order, which is
				// unspecified. The merged array therefore has no guaranteed type order.
				b = getPMProxy().getThresholdSummary(ids, type);
				l = Arrays.asList(b);
				infoBeans.addAll(l);
			}
			beans = (PMThresholdInfoBean[])infoBeans.toArray(new PMThresholdInfoBean[infoBeans.size()]);
		} catch (PMConsoleException pme) {
			throw pme;
		} catch (SOAPException ex){
			PMConsoleException pmce = new PMConsoleException(ex);
			throw pmce;
		} catch(Exception e){
			throw new PMConsoleException("COMMON_INTERNAL_ERROR");
		}
		return beans;
	}	
    /**
     * Parses a raw data string. For example: <br>
     *     < taskName = arrayCollection, <br>
     *     taskDesc = examine the performance data for ds8000, <br>
     *     sampleFrequency = 300, <br>
     *     duration = 0.0, <br>
     *     devices = SVC;id1:ip1;id2:ip2; ......;idn:ipn >
     * @param data 
     * @return CollectorTaskInfo with parsed results.
     */
protected static CollectorTaskInfo parseData(String data)
{
    String taskName = null;
    String taskDesc = null;
    String sampleFrequency = null;
    String duration = null;
    Device[] devices = null;
    // knock off preceding '<' and ending '>'
    String kvPairs = data.substring(1, data.length()-1);

    // parse the kv pairs containing the CollectorTaskInfo
    StringTokenizer tokenizer = new StringTokenizer(kvPairs, ",");
    String token;
    int index;
    String key;
    String value;
    String deviceType;
    String allDeviceInfo;
    String id;
    String ip;
    StringTokenizer deviceInfos;
    StringTokenizer deviceInfo;
    StringTokenizer st;
    while(tokenizer.hasMoreTokens())
    {
        // first, split the kvp by the equals, then store for later
        token = tokenizer.nextToken();
        index = token.indexOf("=");
        // A token with no '=' gives index -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        key = token.substring(0, index).trim();
        value = token.substring(index+1, token.length()).trim();
        if (key.equals("taskName")){
        taskName = value;
        } else if (key.equals("taskDesc")){
		// restore commas that were escaped as $COMMA$
		StringBuffer modified = new StringBuffer();
		int i = 0;
		// The placeholder is swapped back to a comma each time it is found. For example
		// "read$COMMA$write" becomes "read,write".
		while ((i = value.indexOf(PMUtilities.COMMA))!= -1){
            System.out.println("enter while: " + modified.toString());
            modified.append(value.substring(0,i));
			System.out.println("value.substring: " + value.substring(0,i));
			modified.append(",");
			value = value.substring(i+PMUtilities.COMMA.length(), value.length());
			System.out.println("value becomes: " + value);
        }
    	modified.append(value);
    	taskDesc = modified.toString();
        } else if (key.equals("sampleFrequency")){
        sampleFrequency = value;
        } else if (key.equals("duration")){
        duration = value;
		} else if (key.equals("devices")){
			// parse the devices, this involves yet another tokenize on ';'
			// && then another level of tokenizing to get the id/ip
			deviceInfos = new StringTokenizer(value, ";");
			deviceType = deviceInfos.nextToken();
			// Skips the type and its ';'. For example "SVC;id1:ip1;id2:ip2" gives type SVC and the
			// string "id1:ip1;id2:ip2", which holds two devices.
			allDeviceInfo = value.substring(deviceType.length()+1);
			deviceInfo = new StringTokenizer(allDeviceInfo, ";");
            int count = 0;
            int deviceCount = deviceInfo.countTokens();
			devices = new Device[deviceCount];
			while (deviceInfo.hasMoreTokens()) {
                st = new StringTokenizer(deviceInfo.nextToken(), ":");
				id = st.nextToken();
				ip = st.nextToken();
                if(deviceType.equals("SVC")) {
                    devices[count] = new SVCDevice(id, ip);
                } else if(deviceType.equals("ESS")) {
					devices[count] = new ESSDevice(id, ip);
				} else if (deviceType.equals("SFS")) {
                    devices[count] = new SFSDevice(id, ip);
				} else if (deviceType.equals("DS8000")) {
                    devices[count] = new DS8000Device(id, ip);
				} else if (deviceType.equals("DS6000")) {
                    devices[count] = new DS6000Device(id, ip);
                }
                count++;
			}
		}
	}
    // If no duration key was present, Double.parseDouble(null) throws NullPointerException.
    return new CollectorTaskInfo(taskName, taskDesc, sampleFrequency,
                                 Double.parseDouble(duration), devices);
}


}
