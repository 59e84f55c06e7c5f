/*
 * Collects configuration and performance data for a storage facility through the NI services of
 * the current EssDomain, and turns raw port, rank and volume samples into
 * PerformanceStatisticRecord objects. Every service-backed query reaches its service through
 * currentDomain, so setCurrentDomain must run first. Each record builder stamps the nickname, time
 * and date, names the resource, registers that name in one of five static lists shared by all
 * instances, and fills numbered rule values. Some of these values are divided by elapsed time,
 * taken from a history table or from the previous record. The sum methods fold one record's rule
 * values into a total record, the dummy methods build records from fixed numbers, and the reset
 * methods empty the shared lists.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockMap;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PerformanceUtilities {
	/**
	 * Six distinct public integer codes, 0 through 5, one per named category; the record builders
	 * below pass their own literal codes to setResourceType rather than these names.
	 */
	public final static int RANKS           = 0;
	public final static int VOLUMES_FB      = 1;
	public final static int VOLUMES_CKD     = 2;
	public final static int ARRAYS          = 3;
	public final static int STORAGE_UNIT    = 4;
	public final static int BATTERY_BU      = 5;

	/**
	 * Every service getter below reaches its service through this domain. It starts null, so
	 * calling any of them before setCurrentDomain makes getCurrentDomain().getNIServices() throw
	 * NullPointerException.
	 */
	private       EssDomain          currentDomain; 

	private boolean isRealtime;
    private NILogicalConfigurationService logicalCfgService;
    private NIPhysicalConfigurationService physicalCfgService;
    private NIPerformanceService   performanceService;
	private EssDomainManager domainManager;
	private NIESSID                   essID;
	/**
	 * Facility read and written only by setStorageUnit and getStorageUnit; the query methods take
	 * their facility as an argument instead of reading this field.
	 */
	private NIStorageFacility storageFacility;
    
    /**
     * The resource-name lists are static, so every instance shares them. Each is created lazily by
     * its getter and set back to null by its reset method, after which the next getter call starts
     * an empty list.
     */
    private static Vector  ECKD   = null;
    private static Vector  PPRC   = null;
    private static Vector  RANK   = null;
    private static Vector  SCSI   = null;
    private static Vector  VOL    = null;
	
	/**
	 * Builds a fresh Vector holding the ECKD names, then the SCSI names, then the PPRC names, in
	 * that order; the shared lists themselves are only read.
	 */
	public static Vector getAdapterAll() {
		Vector v = new Vector();
		v = vectorCopy(getECKDList(), v);
		v = vectorCopy(getSCSIList(), v);
		v = vectorCopy(getPPRCList(), v);
		return v;
	}

	/**
	 * Asks the physical configuration service for the ESCON ports of the facility's ESS and
	 * returns the result's resource list. A server exception, a null result and an unsuccessful
	 * result are each passed to LogUtilities.throwError as a ConsoleException built by
	 * EssUtilities, with the facility's user name attached.
	 */
	public List getAdapterESCONPorts(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getAdapterESCONPorts", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getPhysicalConfigService().getESCONPorts(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError(this, "getAdapterESCONPorts",
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		// A null result is reported with the fixed return code 1, while the check below uses the
		// code carried by the result itself.
		if (null == queryResult) {
			LogUtilities.throwError(this, "getAdapterESCONPorts", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getAdapterESCONPorts", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getAdapterESCONPorts", "returns: " + queryResult.getResourceList() + " ports");
		return queryResult.getResourceList();	
	}

	/**
	 * Follows the same query-and-check steps as getAdapterESCONPorts, but asks for the Fibre
	 * Channel ports of the facility's ESS.
	 */
	public List getAdapterFibreChannelPorts(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getAdapterFibreChannelPorts", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getPhysicalConfigService().getFibreChannelPorts(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError(this, "getAdapterFibreChannelPorts",
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getAdapterFibreChannelPorts", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getAdapterFibreChannelPorts", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getAdapterFibreChannelPorts", "returns: " + queryResult.getResourceList() + " ports");
		return queryResult.getResourceList();	
	}
	
	/**
	 * Returns a single-entry list holding "HBA-TOTAL", the same resource name that totalHBA gives
	 * its record.
	 */
	public static Vector getAdapterSum() {
		Vector v = new Vector();
		v.add(getTotalHBAID());
		return v;
	}

	/**
	 * Returns the host adapter FRUs of the facility's ESS, using the same three error checks as
	 * the port queries.
	 */
	public List  getAdapters(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getAdapters", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getPhysicalConfigService().getHostAdapterFRUs(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getAdapters",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getAdapters", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getAdapters", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getAdapters", "returns: " + queryResult.getResourceList() + " adapters");
		return queryResult.getResourceList();	
	}
	
	/**
	 * Lists every array of the facility's ESS from the logical configuration service.
	 */
	public List  getArrays(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getArrays( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getArrays(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getArrays( sf )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getArrays( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getArrays( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getArrays( sf )", "returns: " + queryResult.getResourceList() + " arrays");
		return queryResult.getResourceList();	
	}
	
	/**
	 * Fetches arrays by ID rather than by facility. With no facility at hand, its errors carry an
	 * empty user name. getDiskRankCount passes it the array IDs of one rank.
	 */
	public List     getArrays(NIArrayID[] arrayId) throws ConsoleException {
		LogUtilities.logEntry(this, "getArrays( NIArrayID[] )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getArrays(arrayId);
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getArrays( NIArrayID[] )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getArrays( NIArrayID[] )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, ""));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getArrays( NIArrayID[] )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), ""));
		}

		LogUtilities.logExit(this, "getArrays( NIArrayID[] )", "returns: " + queryResult.getResourceList() + " arrays");
		return queryResult.getResourceList();	
	}
	
	/**
	 * Must be called before any service-backed method, because each service getter resolves
	 * through the domain stored here.
	 */
	public void setCurrentDomain(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry("", "setCurrentDomain(EssDomain domain)", null);
		LogUtilities.logExit("", "setCurrentDomain(EssDomain domain)", null);
		currentDomain = domain;
	}
	
	public EssDomain                           getCurrentDomain() {
		LogUtilities.logEntry(this, "getCurrentDomain()", null);
		LogUtilities.logExit(this, "getCurrentDomain()", null);
		return currentDomain;
	}
	
	/**
	 * Joins month, day and year with slashes, with no zero padding, so a single-digit month or day
	 * yields a one-digit field. Each part calls getCalendar on its own and reads the clock again,
	 * so a call that spans midnight can mix parts from two different days.
	 */
	public String  getDate() {
		LogUtilities.logEntry(this, "getDate()", "MODE =>>");
		LogUtilities.logExit(this, "getDate()",  "MODE =>>");
		return this.getMonth() + "/" + this.getDay() + "/" + this.getYear();
	}
	
	/**
	 * Day of the month, 1 to 31, as an unpadded string.
	 */
	public String getDay() {
		LogUtilities.logEntry(this, "getDay()", "MODE =>>");
		LogUtilities.logExit(this, "getDay()",  "MODE =>>");
		return (new Integer(this.getCalendar().get(java.util.Calendar.DATE))).toString();
	}

	/**
	 * Resolves the domain service through the current domain on every call. The result is not
	 * stored, so a later setCurrentDomain takes effect at once.
	 */
	public NIDomainService getDomainService() {
		LogUtilities.logEntry(this, "getDomainService()", null);
		LogUtilities.logExit(this,"getDomainService()", null);
		return getCurrentDomain().getNIServices().getDomainService();
	}

	/**
	 * Prefix for ECKD port names. It already ends in a hyphen, which matters for the names that
	 * dummyEckdStats builds.
	 */
	public String  getECKDHBAID() {
		return "ECKD-";
	}
	
    /**
     * Adds id to the shared ECKD list unless an entry equal to it ignoring case is already
     * present, so "eckd-1" is not added after "ECKD-1". The search is linear in the list length.
     */
    public static void setECKDList(String id) {
        LogUtilities.logEntry("", "setECKDList(String id)", null);
        boolean found = false;
        for (int i = 0; i < getECKDList().size(); i++) {
                if ( ((String) getECKDList().get(i)).equalsIgnoreCase(id) ) {
                        found = true;
                        break;
                    }
            }
        if (!found)
                getECKDList().add(id);
        LogUtilities.logExit("", "setECKDList(String id)", null);
    }
    /**
     * Creates the list on first use or after resetECKDList, then returns the shared Vector itself,
     * so a caller that changes it changes what every instance sees.
     */
    public static Vector   getECKDList() {
    		LogUtilities.logEntry("", "getECKDList()", null);
        if (ECKD == null) {
                ECKD = new Vector();
            }
        LogUtilities.logExit("", "getECKDList()", null);
        return ECKD;
    }
    
	/**
	 * Hour of day, 0 to 23, unpadded, unlike getMinute and getSecond.
	 */
	public String getHour() {
		LogUtilities.logEntry(this, "getHour()", "MODE =>>");
		LogUtilities.logExit(this, "getHour()",  "MODE =>>");
		return (new Integer((this.getCalendar().get(java.util.Calendar.HOUR_OF_DAY)))).toString();
	}
	
	/**
	 * Like the other service getters, this fetches the service from the current domain's NI
	 * services on every call instead of holding it.
	 */
	public NILogicalConfigurationService getLogicalConfigService() {
		LogUtilities.logEntry(this, "getLogicalConfigService()", null);
		LogUtilities.logExit(this,"getLogicalConfigService()",   null);
		return getCurrentDomain().getNIServices().getLogicalConfigurationService();
	}
	

	public NIPhysicalConfigurationService getPhysicalConfigService() {
		LogUtilities.logEntry(this, "getPhysicalConfigService()", null);
		LogUtilities.logExit(this,"getPhysicalConfigService()",   null);
		return getCurrentDomain().getNIServices().getPhysicalConfigurationService();
	}
	
	public NIPerformanceService    getPerformanceService() {
		LogUtilities.logEntry(this, "getPerformanceService()", null);
		LogUtilities.logExit(this,"getPerformanceService()",   null);
		return getCurrentDomain().getNIServices().getPerformanceService();
	}
	
	/**
	 * Unlike the service getters, the advisor comes from the domain itself rather than from its NI
	 * services.
	 */
	public NIConfigurationAdvisor getConfigAdvisor() {
		LogUtilities.logEntry(this, "getConfigAdvisor()", null);
		LogUtilities.logExit(this, "getConfigAdvisor()", null);
		return getCurrentDomain().getConfigurationAdvisor();
	}
	
	/**
	 * Lists the logical subsystems of the facility's ESS, using the same null and success checks
	 * as the other facility queries.
	 */
	public List     getLogicalSubSystem(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getLogicalSubSystem( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getLogicalSubsystems(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformaceUtilities", "getLogicalSubSystem( sf )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getLogicalSubSystem( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getLogicalSubSystem( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getLogicalSubSystem( sf )", "returns: " + queryResult.getResourceList() + " LSSs");
		return queryResult.getResourceList();		
	}

	/**
	 * Joins the type from the facility ID and the facility model with a hyphen. The cast requires
	 * the ID to be an NIStorageFacilityID, otherwise a ClassCastException is thrown.
	 */
	public String     getMachineTypeModel(NIStorageFacility sf) {
		LogUtilities.logEntry(this, "getMachineTypeModel(NIStorageFacility)", null);
		StringBuffer sb = new StringBuffer();
		sb.append(((NIStorageFacilityID) sf.getID()).getType());
		sb.append("-");
		sb.append(sf.getModel());
		LogUtilities.logExit(this, "getMachineTypeModel(NIStorageFacility)",
		                             "returns: " + sb.toString());
		return sb.toString();
	}

	/**
	 * Pads minutes below 10 with a leading zero, so minute 5 gives "05" while 42 stays "42".
	 */
	public String getMinute() {
		LogUtilities.logEntry(this, "getMinute()", "MODE =>>");
		int minute = this.getCalendar().get(java.util.Calendar.MINUTE);
		if (minute < 10)
			{
				return "0" + (new Integer(minute)).toString();
			}
		LogUtilities.logExit(this, "getMinute()",  "MODE =>>");
		return (new Integer(minute)).toString();
	}

	public String getMonth() {
		LogUtilities.logEntry(this, "getMonth()", "MODE =>>");
		LogUtilities.logExit(this, "getMonth()",  "MODE =>>");
		// Calendar months are zero-based
		return (new Integer(this.getCalendar().get(java.util.Calendar.MONTH) + 1)).toString();
	}
	/**
	 * Copies the facility's user name into Nickname, the same field that
	 * setStorageFacilityNickname writes. Here a null sf throws NullPointerException, while
	 * setStorageFacilityNickname ignores a null sf.
	 */
	public void  setNickname(NIStorageFacility sf) {
		LogUtilities.logEntry(this,"getNickname(NIStorageFacility)",null);
		Nickname = sf.getUserName();
		LogUtilities.logExit(this,"getNickname(NIStorageFacility)", null);
	}
	/**
	 * Returns the Nickname field through getStorageFacilityNickname, so both getters always agree.
	 */
	public String  getNickname() {
		LogUtilities.logEntry(this,"getNickname(NIStorageFacility)",null);
		LogUtilities.logExit(this,"getNickname(NIStorageFacility)", null);
		return getStorageFacilityNickname();
	}
	

	/**
	 * Prefix for PPRC port names. Like the ECKD prefix, it ends in a hyphen.
	 */
	public String  getPPRCHBAID() {
		return "PPRC-";
	}
	
    /**
     * Adds id to the shared PPRC list unless an entry equal to it ignoring case is already
     * present.
     */
    public static void setPPRCList(String id) {
        LogUtilities.logEntry("", "setPPRCList(String id)", null);
        boolean found = false;
        for (int i = 0; i < getPPRCList().size(); i++) {
                if ( ((String) getPPRCList().get(i)).equalsIgnoreCase(id) ) {
                        found = true;
                        break;
                    }
            }
        if (!found)
                getPPRCList().add(id);
        LogUtilities.logExit("", "setPPRCList(String id)", null);
    }
    /**
     * Creates the shared PPRC list on first use or after a reset, and hands back the live Vector.
     */
    public static Vector   getPPRCList() {
    		LogUtilities.logEntry("", "getPPRCList()", null);
        if (PPRC == null) {
                PPRC = new Vector();
            }
        LogUtilities.logExit("", "getPPRCList()", null);
        return PPRC;
    }
	

    /**
     * Returns the performance service's port results for the facility's ESS without null or
     * success checks, so the array may be null; only a server exception becomes an error. The exit
     * log records the array length, or "null".
     */
    public NIPortPerformanceResult[] getPortStatistics(NIStorageFacility sf) throws ConsoleException {
    	LogUtilities.logEntry(this,"getPortStatistics( sf )",null);
   	    NIPortPerformanceResult[] portPerformanceResult = null;
        
        try {
			portPerformanceResult = getPerformanceService().queryIOPortPerformance(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtils", "getPortStatisitics",
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
		
		}
		LogUtilities.logExit(this,"getPortStatistics( sf )", "returns: " + 
				                     ((portPerformanceResult!=null) ? Integer.toString(portPerformanceResult.length) : "null"));
		return portPerformanceResult;
    }
    
    /**
     * Looks up this single rank through getRank(NIRankID[]) and maps its RAID type: NIRaidType5
     * gives "5" and any other type gives "10". A null rank or an empty lookup gives "" without
     * raising an error.
     */
    public String getRAID(NIRankID rank) throws ConsoleException {
    	NIRankID[] rankId = new NIRankID[1];
    	rankId[0] = rank;
    	if (rank != null)
    		{
    			List l = getRank(rankId);
    			if (l != null && l.size() > 0)
    				{
    					if (((NIRank) l.get(0)).getRAIDType() instanceof NIRaidType5)
    						{
    							return "5";
    						} else
    							{
    								return "10";
    							}
    				}
    		}
    	return "";
    }
    
    /**
     * Returns a single-entry list holding "RANK-TOTAL", the resource name that totalRank uses.
     */
    public static Vector   getRaidSum() {
		Vector v = new Vector();
		v.add(getTotalRaidID());
		return v;
	}

    /**
     * Lists every rank of the facility's ESS, using the same three error checks as the other
     * facility queries.
     */
    public List     getRank(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getRank( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getRanks(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getRank( sf )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getRank( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getRank( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getRank( sf )", "returns: " + queryResult.getResourceList() + " ranks");
		return queryResult.getResourceList();	
    	
    }
    
	/**
	 * Fetches ranks by ID. getRAID, getRankStorageType and getDiskRankCount each call it with a
	 * one-element array, so each of them costs its own server round trip.
	 */
	public List     getRank(NIRankID[] rank) throws ConsoleException {
		LogUtilities.logEntry(this, "getRank( NIRankID[] )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getRanks(rank);
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getRank( NIRankID[] )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getRank( NIRankID[] )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, ""));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getRank( NIRankID[] )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), ""));
		}

		LogUtilities.logExit(this, "getRank( NIRankID[] )", "returns: " + queryResult.getResourceList() + " ranks");
		return queryResult.getResourceList();	
    	
    }
    
    /**
     * Prefix for rank names. rankStats appends the rank number directly, giving for example "R3",
     * while dummyRankStats inserts a hyphen, giving "R-3".
     */
    public String  getRankID() {
    	return "R";	
    }
    
    /**
     * Adds id to the shared rank list unless an entry equal to it ignoring case is already
     * present.
     */
    public static void setRankList(String id) {
        LogUtilities.logEntry("", "setRankList(String id)", null);
        boolean found = false;
        for (int i = 0; i < getRankList().size(); i++) {
                if ( ((String) getRankList().get(i)).equalsIgnoreCase(id) ) {
                        found = true;
                        break;
                    }
            }
        if (!found)
                getRankList().add(id);
        LogUtilities.logExit("", "setRankList(String id)", null);
    }
    /**
     * Creates the shared rank list on first use or after resetRankList.
     */
    public static Vector getRankList() {
    		LogUtilities.logEntry("", "getRankList()", null);
        if (RANK == null) {
               RANK = new Vector();
            }
        LogUtilities.logExit("", "getRankList()", null);
        return RANK;
    }

    /**
     * Returns the rank performance results for the facility's ESS with no null or success check;
     * only a server exception is turned into an error.
     */
    public NIRankPerformanceResult[] getRankStatistics(NIStorageFacility sf) throws ConsoleException {
    	LogUtilities.logEntry(this,"getRankStatistics(NIStorageFacility)",null);
   	    NIRankPerformanceResult[] rankPerformanceResult = null;
        
        try {
			rankPerformanceResult = getPerformanceService().queryRankPerformance(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtils", "getRankStatistics",
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
		
		}
		LogUtilities.logExit(this,"getRankStatistics(NIStorageFacility)",null);
		return rankPerformanceResult;
    }
    
    /**
     * Prefix for SCSI port names; it ends in a hyphen, like the ECKD and PPRC prefixes.
     */
    public static String  getSCSIHBAID() {
    	return "SCSI-";	
    }
    
    /**
     * Adds id to the shared SCSI list unless an entry equal to it ignoring case is already
     * present.
     */
    public static void setSCSIList(String id) {
        LogUtilities.logEntry("", "setSCSIList(String id)", null);
        boolean found = false;
        for (int i = 0; i < getSCSIList().size(); i++) {
                if ( ((String) getSCSIList().get(i)).equalsIgnoreCase(id) ) {
                        found = true;
                        break;
                    }
            }
        if (!found)
                getSCSIList().add(id);
        LogUtilities.logExit("", "setSCSIList(String id)", null);
    }
    public static Vector   getSCSIList() {
    		LogUtilities.logExit("", "getSCSIList()", null);
        if (SCSI == null) {
                SCSI = new Vector();
            }
        LogUtilities.logExit("", "getSCSIList()", null);
        return SCSI;
    }

    /**
     * Looks up this single rank and returns "FB" when its extent type is NIExtentTypeFB and "CKD"
     * for any other type. A null rank or an empty lookup gives "".
     */
    public String getRankStorageType(NIRankID rank) throws ConsoleException {
    	NIRankID[] rankId = new NIRankID[1];
    	rankId[0] = rank;
    	if (rank != null)
    		{
    			List l = getRank(rankId);
    			if (l != null && l.size() > 0)
    				{
    					if (((NIRank) l.get(0)).getExtentType() instanceof  NIExtentTypeFB)
    						{
    							return "FB";
    						} else
    							{
    								return "CKD";
    							}
    				}
    		}
    	return "";
    } 
    
    /**
     * Pads seconds below 10 with a leading zero, so second 7 gives "07".
     */
    public String getSecond() {
		LogUtilities.logEntry(this, "getSecond()", "MODE =>>");
		LogUtilities.logExit(this, "getSecond()",  "MODE =>>");
		int second = this.getCalendar().get(java.util.Calendar.SECOND);
		if (second < 10)
			{
				return "0" + (new Integer(second)).toString();
			}
		return (new Integer(second)).toString(); 
		}

    /**
     * Returns the storage device FRUs of the facility's ESS.
     */
    public List getStorageDevices(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getStorageDevices( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
        	// The query runs only for a non-null facility. Otherwise queryResult stays null and is
        	// handled by the null-result check below.
        	if (sf != null)
        		queryResult = getPhysicalConfigService().getStorageDeviceFRUs(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtils", "getStorageDevices( sf )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getStorageDevices( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getStorageDevices( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getStorageDevices( sf )", "returns: " + queryResult.getResourceList() + " storage devices");
		return queryResult.getResourceList();	
    	
    }
    
    /**
     * Lists every storage facility known to the current domain. No facility is involved, so its
     * errors carry an empty user name.
     */
    public List getStorageFacility() throws ConsoleException {
		LogUtilities.logEntry(this, "getStorageFacility( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
        		queryResult = getDomainService().getStorageFacilities();
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtitlies", "getStorageFacility",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getStorageDevices( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, ""));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getStorageDevices( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), ""));
		}

		LogUtilities.logExit(this, "getStorageDevices( sf )", "returns: " + queryResult.getResourceList() + " storage facilities");
		return queryResult.getResourceList();	
    	
    }

    /**
     * Leaves the current nickname unchanged when sf is null.
     */
    public void setStorageFacilityNickname(NIStorageFacility sf) {
    		if (sf != null)
    			Nickname = sf.getUserName(); 
    }
    
    /**
     * Starts as "" and is copied into every record that this class builds, so it should be set
     * before the records are built.
     */
    public String getStorageFacilityNickname() {
    	return Nickname;
    }
    
    /**
     * Only stores the facility in the storageFacility field; no query uses it.
     */
    public void setStorageUnit(NIStorageFacility sf) {
		LogUtilities.logEntry(this, "setStorageUnit", null);
		LogUtilities.logExit(this, "setStorageUnit", null);
		storageFacility = sf;
	}
    
    public NIStorageFacility getStorageUnit() {
		LogUtilities.logEntry(this, "getStorageUnit", null);
		LogUtilities.logExit(this, "getStorageUnit", null);
		return storageFacility;
	}

    /**
     * Hour unpadded, minute and second padded: hour 9, minute 5 and second 30 give "9:05:30". As
     * in getDate, each part reads the clock separately.
     */
    public String  getTime() {
		LogUtilities.logEntry(this, "getTime()", "MODE =>>");
		LogUtilities.logExit(this, "getTime()",  "MODE =>>");
		return  this.getHour() + ":" + this.getMinute() + ":" + this.getSecond();
	}
    

    /**
     * The three total names below match the single entries of getAdapterSum, getRaidSum and
     * getVolumeSum and the resources of the total record builders.
     */
    public static String getTotalHBAID() {
    	return "HBA-TOTAL";
    }
    
    public static String getTotalRaidID() {
    	return "RANK-TOTAL";
    }
    
    public static String getTotalVolID() {
    	return "VOLUME-TOTAL";
    }
    
    /**
     * Prefix for volume names. volumeStats appends the volume number, giving for example "V12",
     * while dummyVolumeStats gives "V-12".
     */
    public String getVolumeID() {
    	return "V";
    }
    
    /**
     * Lists every volume of the facility's ESS. getVolumeID(NIStorageFacility) builds on this
     * list.
     */
    public List     getVolumes(NIStorageFacility sf) throws ConsoleException {
		LogUtilities.logEntry(this, "getVolumes( sf )", "");

        NIConfigQueryResult queryResult = null;
        
        try {
			queryResult = getLogicalConfigService().getVolumes(sf.getID().getESS());
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getVolumes( sf )",
			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}
		
		if (null == queryResult) {
			LogUtilities.throwError(this, "getVolumes( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, sf.getUserName()));
		}
		if (!queryResult.isSuccessful()) {
			LogUtilities.throwError(this, "getVolumes( sf )", 
			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), sf.getUserName()));
		}

		LogUtilities.logExit(this, "getVolumes( sf )", "returns: " + queryResult.getResourceList() + " volumes");
		return queryResult.getResourceList();	
    	
    }
    
    /**
     * Maps each volume of the facility to its original base volume ID, in list order. Because
     * toArray is given a one-element array, a facility with no volumes yields a one-element array
     * holding null rather than an empty array. With one or more volumes, the array length equals
     * the volume count.
     */
    public NIVolumeID[]  getVolumeID(NIStorageFacility sf) throws ConsoleException {
    	LogUtilities.logEntry(this,"getVolumeID( sf )","");
        NIConfigQueryResult queryResult = null;
    	List vol = getVolumes(sf);
    	if (vol != null)
    		{
    			Vector volID = new Vector();
    			for (int i = 0; i < vol.size(); i++)
    				{
    					volID.add(((NIVolume) vol.get(i)).getOriginalBaseVolumeID());
    				}
    			LogUtilities.logExit(this,"getVolumeID( sf )","");
    			return (NIVolumeID[]) volID.toArray(new NIVolumeID[1]);    			
    		}
    	LogUtilities.logExit(this,"getVolumeID( sf )","returns null");
    	return null;
    }
    
    /**
     * Adds id to the shared volume list unless an entry equal to it ignoring case is already
     * present.
     */
    public static void setVolumeList(String id) {
        LogUtilities.logEntry("", "setVolumeList(String id)", null);
        boolean found = false;
        for (int i = 0; i < getVolumeList().size(); i++) {
                if ( ((String) getVolumeList().get(i)).equalsIgnoreCase(id) ) {
                        found = true;
                        break;
                    }
            }
        if (!found)
                getVolumeList().add(id);
        LogUtilities.logExit("", "setVolumeList(String id)", null);
    }
    /**
     * Creates the shared volume list on first use or after resetVolumeList.
     */
    public static Vector   getVolumeList() {
    		LogUtilities.logEntry("PerformanceUtilities", "getVolumeList()", null);
        if (VOL == null) {
                VOL = new Vector();
            }
        LogUtilities.logExit("PerformanceUtilities", "getVolumeList()", null);
        return VOL;
    }

    
    /**
     * Returns the volume performance results for one logical subsystem. As with the other
     * statistics queries, a null result is passed through unchecked.
     */
    public NIVolumePerformanceResult[] getVolumeStatistics(NILSSID lssId) throws ConsoleException {
    	LogUtilities.logEntry(this,"getVolumeStatistics( lssId )",null);
   	    NIVolumePerformanceResult[] volumePerformanceResult = null;
        
        try {
			volumePerformanceResult = getPerformanceService().queryLogicalVolumePerformance(lssId);
		} catch (NIServerException ex) {
			LogUtilities.throwError("PerformanceUtilities", "getVolumeStatistics( lssId )",
                            EssUtilities.createConsoleExceptionfromNIServerException(ex));
		
		}
		LogUtilities.logExit(this,"getVolumeStatistics( lssId )",null);
		return volumePerformanceResult;
    }
    
    /**
     * Looks up this single volume and returns "FB" when its volume type is an
     * NIVolumeTypeFixedBlockMap, "CKD" for any other type, and "" for a null ID or an empty
     * lookup.
     */
    public String getVolumeStorageType(NIVolumeID volume) throws ConsoleException {
    	NIVolumeID[] volId = new NIVolumeID[1];
    	volId[0] = volume;
    	if (volume != null)
    		{
    			List l = getVolumes(volId);
    			if (l != null && l.size() > 0)
    				{
    					if (((NIVolume) l.get(0)).getVolumeType() instanceof  NIVolumeTypeFixedBlockMap || 
    						((NIVolume) l.get(0)).getVolumeType() instanceof  NIVolumeTypeFixedBlockMap
    							)
    						{
    							return "FB";
    						} else
    							{
    								return "CKD";
    							}
    				}
    		}
    	return "";
    } 
    
    /**
     * Returns a single-entry list holding "VOLUME-TOTAL", the resource name that totalVolume uses.
     */
    public static Vector   getVolumeSum() {
		Vector v = new Vector();
		v.add(getTotalVolID());
		return v;
	}

    /**
     * Counts the array sites of every array belonging to the rank and returns the total as a
     * string. For example, a rank whose two arrays have one site each gives "2". A null rank or an
     * empty rank lookup gives "0". The call costs two server queries, one for the rank and one for
     * its arrays.
     */
    public String getDiskRankCount(NIRankID rank) throws ConsoleException {
    	NIRankID[] rankId = new NIRankID[1];
    	rankId[0] = rank;
    	int diskCount = 0;
    	if (rank != null)
    		{
    			List l = getRank(rankId);
    			if (l != null && l.size() > 0)
    				{
    					List arrays = getArrays(((NIRank)  l.get(0)).getArrayIDs());
    					for (int i = 0; i < arrays.size(); i++)
    						{
    							NIArraySiteID[] arraySite = ((NIArray) arrays.get(i)).getArraySites();
    							// The inner loop only increments, so the total equals the sum of
    							// the arraySite lengths.
    							for (int j = 0; j < arraySite.length; j++)
    								{
    									diskCount++;
    								}
    						}
    				}
    		}
    	return (new Integer(diskCount)).toString();
    } 
    
    /**
     * Fetches volumes by ID; getVolumeStorageType passes a one-element array. Its errors carry an
     * empty user name.
     */
    public List     getVolumes(NIVolumeID[] vol) throws ConsoleException {
    	LogUtilities.logEntry(this,"getVolumes( NIVolumeID[] )",null);
    	 NIConfigQueryResult queryResult = null;
         
         try {
 			queryResult = getLogicalConfigService().getVolumes(vol);
 		} catch (NIServerException ex) {
 			LogUtilities.throwError("PerformanceUtils", "getVolumes( NIVolumeID[] )",
 			                           EssUtilities.createConsoleExceptionfromNIServerException(ex));
 		}
 		
 		if (null == queryResult) {
 			LogUtilities.throwError(this, "getVolumes( NIVolumeID[] )", 
 			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, ""));
 		}
 		if (!queryResult.isSuccessful()) {
 			LogUtilities.throwError(this, "getVolumes( NIVolumeID[] )", 
 			                  EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), ""));
 		}
 	 LogUtilities.logExit(this,"getVolumes( sf )","returns: " +  queryResult.getResourceList() + " volumes");
     return queryResult.getResourceList(); 	
    }
    
	/**
	 * Four-digit year as a string, read from a fresh Calendar.
	 */
	public String  getYear() {
		LogUtilities.logEntry(this, "getYear()", "");
		LogUtilities.logExit(this, "getYear()",  "");
		return (new Integer(this.getCalendar().get(java.util.Calendar.YEAR))).toString();
	}

    /**
     * Builds an ECKD record from fixed values instead of server data. Rules 6, 7, 13 and 14 get
     * 2000, rule 15 gets 35, and the resource type is 3, the same indices and type that eckdStats
     * uses. The name is also registered in the shared ECKD list.
     */
    public PerformanceStatisticRecord                dummyEckdStats(int id) {
    	PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		// The prefix already ends in a hyphen, so id 7 gives "ECKD--7", whereas eckdStats produces
		// names such as "ECKD-7". The two kinds of record therefore fall under different list
		// entries.
		setECKDList(this.getECKDHBAID() + "-" + id);
		psr.setResource(this.getECKDHBAID() + "-" + id);
		psr.setStorageType("");
		psr.setRuleValue(6,   2000L);
		psr.setRuleValue(7,   2000L);
		psr.setRuleValue(13,  2000L);
		psr.setRuleValue(14,  2000L);
		psr.setRuleValue(15,    35L);
		psr.setResourceType(3);
		return psr;
	}
    
    /**
     * Builds a PPRC record from the same fixed numbers as dummyEckdStats, with resource type 5 and
     * a name such as "PPRC--7".
     */
    public PerformanceStatisticRecord                dummyPprcStats(int id) {
    	PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		setPPRCList(this.getPPRCHBAID() + "-" + id);
		psr.setResource(this.getPPRCHBAID() + "-" + id);
		psr.setStorageType("");
		psr.setRuleValue(6,   2000L);
		psr.setRuleValue(7,   2000L);
		psr.setRuleValue(13,  2000L);
		psr.setRuleValue(14,  2000L);
		psr.setRuleValue(15,    35L);
		psr.setResourceType(5);
		return psr;
	}

    /**
     * Builds a rank record from fixed values: rules 0 to 5 get 2000, storage type "FB", RAID "5",
     * disk rank "4" and resource type 0, matching the fields that rankStats fills.
     */
    public PerformanceStatisticRecord                dummyRankStats(int id) {
    	PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		setRankList(this.getRankID() + "-" + id);
		psr.setResource(this.getRankID() + "-" + id);
		psr.setStorageType("FB");
		psr.setRAID("5");
		psr.setDiskRank("4");
		psr.setRuleValue(0, 2000L);
		psr.setRuleValue(1, 2000L);
		psr.setRuleValue(2, 2000L);
		psr.setRuleValue(3, 2000L);
		psr.setRuleValue(4, 2000L);
		psr.setRuleValue(5, 2000L);
		psr.setResourceType(0);
		return psr;
	}
    
    /**
     * Builds a SCSI record with the fixed port values used by dummyEckdStats and resource type 4.
     * It leaves the storage type empty, whereas scsiStats uses "FB".
     */
    public PerformanceStatisticRecord                dummytats(int id) {
    	PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		setSCSIList(this.getSCSIHBAID() + "-" + id);
		psr.setResource(this.getSCSIHBAID() + "-" + id);
		psr.setStorageType("");
		psr.setRuleValue(6,   2000L);
		psr.setRuleValue(7,   2000L);
		psr.setRuleValue(13,  2000L);
		psr.setRuleValue(14,  2000L);
		psr.setRuleValue(15,    35L);
		psr.setResourceType(4);
		return psr;
	}
    
    /**
     * Builds a volume record with 2000 in rules 2, 6, 7, 8, 9 and 12 and resource type 1, the
     * indices and type that volumeStats sets.
     */
    public PerformanceStatisticRecord                dummyVolumeStats(int id) {
    	PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		setVolumeList(this.getVolumeID() + "-" + id);
		psr.setResource(this.getVolumeID() + "-" + id);
		psr.setStorageType("FB");
		psr.setRuleValue(2, 2000L);
		psr.setRuleValue(6, 2000L);
		psr.setRuleValue(7, 2000L);
		psr.setRuleValue(8, 2000L);
		psr.setRuleValue(9, 2000L);
		psr.setRuleValue(12, 2000L);
		psr.setResourceType(1);
		return psr;
	}
    
    /**
     * Turns one port sample into an ECKD record. The resource name must be set before the rule
     * values, because calculateDeltaTime looks up earlier samples under that name in db. With a
     * null I/O port the name stays unset, so every divisor is 1. A null ppr yields a record
     * holding only the nickname, time and date.
     */
    public PerformanceStatisticRecord eckdStats(NIPortPerformanceResult ppr, Hashtable db) {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		if (ppr != null)
			{
				if (ppr.getIOPort() != null)
					{
						setECKDList(this.getECKDHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());
						psr.setResource(this.getECKDHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());									
					}	
				psr.setStorageType("");
				// Rules 6 and 7 multiply a byte count by its accumulated time before dividing by
				// elapsed time. Rules 13 and 14 divide operation counts by elapsed time.
				// calculateDeltaTime is evaluated again for each rule.
				psr.setRuleValue(6,  (ppr.getECKDBytesRead()*ppr.getECKDAccumulatedReadTime())/(this.calculateDeltaTime(psr, db))); 
				psr.setRuleValue(7,  (ppr.getECKDBytesWrite()*ppr.getECKDAccumulatedWriteTime())/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(13, ppr.getECKDReadOperations()/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(14, ppr.getECKDWriteOperations()/(this.calculateDeltaTime(psr, db)));
				// Rule 15 divides the summed read and write times by 1000 and does not use elapsed
				// time.
				psr.setRuleValue(15, (ppr.getECKDAccumulatedReadTime() + ppr.getECKDAccumulatedWriteTime())/1000L);
				psr.setResourceType(3);
			}
		return psr;
	}
    
    /**
     * PPRC counterpart of eckdStats. Received traffic feeds rules 6 and 13, sent traffic feeds
     * rules 7 and 14, and the resource type is 5; the name must again be set before the rule
     * values.
     */
    public PerformanceStatisticRecord pprcStats(NIPortPerformanceResult ppr, Hashtable db) {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		if (ppr != null)
			{
				if (ppr.getIOPort() != null)
					{
						setPPRCList(this.getPPRCHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());
						psr.setResource(this.getPPRCHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());									
					}	
				psr.setStorageType("");
				psr.setRuleValue(6,  (ppr.getPPRCBytesReceived()*ppr.getPPRCReceivedTimeAccumulted())/(this.calculateDeltaTime(psr, db))); 
				psr.setRuleValue(7,  (ppr.getPPRCBytesSend()*ppr.getPPRCSendTimeAccumulated())/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(13, ppr.getPPRCReceivedOperations()/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(14, ppr.getPPRCSendOperations()/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(15, (ppr.getPPRCReceivedTimeAccumulted() + ppr.getPPRCSendTimeAccumulated())/1000L);
				psr.setResourceType(5);
			}
		return psr;
	}
    
    /**
     * Returns the elapsed time between this record and the most recent record stored in db under
     * the same resource name, plus 1. For example, epochs 1000 and 940 give 61. The added 1 keeps
     * the result at 1 when both epochs are equal.
     */
    public long calculateDeltaTime(PerformanceStatisticRecord psr, Hashtable db) {
    	// A null db, a null record or a record without a resource name falls through to the
    	// default of 1, so the dividend is used unscaled.
    	if(db != null && psr != null && psr.getResource() != null)
    		{
    			// A resource with no history, or with an empty history, also gives 1, so a port's
    			// first sample is divided by 1.
    			if((Vector) db.get(psr.getResource()) == null || ((Vector) db.get(psr.getResource())).size() < 1)
    				{
    					return 1;
    				}
    			// The last element is treated as the previous sample, so each history Vector is
    			// expected to be kept oldest first.
    			PerformanceStatisticRecord ppsr = (PerformanceStatisticRecord)((Vector) db.get(psr.getResource())).lastElement();
    			if (ppsr != null)
					{
						return (psr.getEpochTime() - ppsr.getEpochTime() + 1);
					}
			}
		return 1;
		}
    
    /**
     * Turns one rank sample into a rank record named "R" plus the rank number. Filling the storage
     * type, RAID and disk count runs getRank three times and getArrays once, so each sample costs
     * four extra server queries. Rules 0 and 1 are scaled by elapsed time, rules 2 and 3 by disk
     * count, and rules 4 and 5 hold raw operation counts.
     */
    public PerformanceStatisticRecord rankStats(NIRankPerformanceResult rpr, Hashtable db) throws ConsoleException {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		if (rpr != null)
			{
				if (rpr.getRank() != null)
					{
						setRankList(this.getRankID() + (new Integer(rpr.getRank().getRankNumber())).toString());
						psr.setResource(this.getRankID() + (new Integer(rpr.getRank().getRankNumber())).toString());									
						// These lookups run only when the sample names a rank; otherwise the
						// record keeps its own defaults for these fields.
						psr.setStorageType(this.getRankStorageType(rpr.getRank()));
						psr.setRAID(this.getRAID(rpr.getRank()));
						psr.setDiskRank(this.getDiskRankCount(rpr.getRank()));
					}
				// As in eckdStats, the resource name is set before these divisions so that
				// calculateDeltaTime finds this rank's history.
				psr.setRuleValue(0, rpr.getBytesRead()/(this.calculateDeltaTime(psr, db)));
				psr.setRuleValue(1, rpr.getBytesWritten()/(this.calculateDeltaTime(psr, db)));
				// The disk count must parse as a nonzero integer: a non-numeric string throws
				// NumberFormatException, and zero makes the division throw ArithmeticException.
				psr.setRuleValue(2, rpr.getRankReadResponseTime()/(new Integer(psr.getDiskInRank())).intValue());
				psr.setRuleValue(3, rpr.getRankWriteResponseTime()/(new Integer(psr.getDiskInRank())).intValue());
				psr.setRuleValue(4, rpr.getReadOperations());
				psr.setRuleValue(5, rpr.getWriteOperations());
				psr.setResourceType(0);
			}
		return psr;
	}
    
	/**
	 * These reset methods are instance methods that null the static lists, so a reset through any
	 * instance clears the list for every instance.
	 */
	public void     resetECKDList() {
    	LogUtilities.logEntry(this, "resetECKDList()", null);
    	ECKD = null;
    	LogUtilities.logExit(this, "resetECKDList(String id)", null);
    }
	
	public void     resetPPRCList() {
    	LogUtilities.logEntry(this, "resetPPRCList()", null);
    	PPRC = null;
    	LogUtilities.logExit(this, "resetPPRCList()", null);
    }
	
	public void     resetRankList() {
    	LogUtilities.logEntry(this, "resetRankList()", null);
    	RANK = null;
    	LogUtilities.logExit(this, "resetRankList()", null);
    }
	
	public void     resetSCSIList() {
    	LogUtilities.logEntry(this, "resetSCSIList()", null);
    	SCSI = null;
    	LogUtilities.logExit(this, "resetSCSIList()", null);
    }
	
	public void     resetVolumeList() {
    	LogUtilities.logEntry(this, "resetvolumeList()", null);
    	VOL = null;
    	LogUtilities.logExit(this, "resetVolumeList()", null);
    }
	
	/**
	 * Turns one port sample into a SCSI record. Elapsed time and counter differences come from
	 * last, the caller's previous record for the same port, instead of a db history. The raw
	 * counters are kept in a PerformanceBean, so the returned record can serve as last for the
	 * next sample.
	 */
	public PerformanceStatisticRecord scsiStats(NIPortPerformanceResult ppr, PerformanceStatisticRecord last) {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		if (ppr != null)
			{
				if (ppr.getIOPort() != null)
					{
						setSCSIList(this.getSCSIHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());
						psr.setResource(this.getSCSIHBAID() + (new Integer(ppr.getIOPort().getInterfaceIdentifier())).toString());									
					}
				psr.setStorageType("FB");
				
				PerformanceBean pb = new PerformanceBean();
				pb.setBytesRead(ppr.getSCSIBytesRead());
				pb.setBytesWrite(ppr.getSCSIBytesWrite());
				pb.setReadOperations(ppr.getSCSIReadOperations());
				pb.setWriteOperations(ppr.getSCSIWriteOperations());
				pb.setAccumulatedReadTime(ppr.getSCSIReadTimeAccumlated());
				pb.setAccumulatedWriteTime(ppr.getSCSIWriteTimeAccumlated());
				psr.setPerformanceBean(pb);
				// When last is null, time stays 1, so each rule value equals the raw counter.
				long time = 1;
				if (last != null)
					{
						// Uses the absolute epoch difference and forces 0 up to 1 to avoid
						// dividing by zero. Example: 50000 bytes read now, 20000 in last, and 10
						// time units apart give 30000/10 = 3000.
						time = Math.abs(psr.getEpochTime() - last.getEpochTime());
						if (time == 0)
							{
								time = 1;
							}
						// last must carry a PerformanceBean; records returned by this method for a
						// non-null ppr have one. Only rule 6 takes the absolute value of the
						// difference, while rules 7, 13 and 14 keep its sign.
						psr.setRuleValue(6,     Math.abs((ppr.getSCSIBytesRead()   - last.getPerformanceBean().getBytesRead()))/time);
						psr.setRuleValue(7,     (ppr.getSCSIBytesWrite()  - last.getPerformanceBean().getBytesWrite())/time);
						psr.setRuleValue(13,    (ppr.getSCSIReadOperations()  - last.getPerformanceBean().getReadOperations())/time);
						psr.setRuleValue(14,    (ppr.getSCSIWriteOperations() - last.getPerformanceBean().getWriteOperations())/time);
					} else
						{
							psr.setRuleValue(6,     Math.abs(ppr.getSCSIBytesRead())/time);
							psr.setRuleValue(7,     ppr.getSCSIBytesWrite()/time);
							psr.setRuleValue(13,    ppr.getSCSIReadOperations()/time);
							psr.setRuleValue(14,    ppr.getSCSIWriteOperations()/time);
						}
				// Rule 15 uses the raw accumulated times divided by 1000 and does not depend on
				// last.
				psr.setRuleValue(15,        (ppr.getSCSIReadTimeAccumlated() + ppr.getSCSIWriteTimeAccumlated())/1000L);
				psr.setResourceType(4);
			}
		return psr;
	}
	/**
	 * Passes s's rule values 6, 7, 13, 14 and 15, the indices that the port builders set, to
	 * t.addRuleValue. It changes t in place and returns that same object.
	 */
	public PerformanceStatisticRecord sumHBA(PerformanceStatisticRecord s, PerformanceStatisticRecord t) {
		t.addRuleValue(6,   	s.getRuleValue(6)); 
		t.addRuleValue(7, 	s.getRuleValue(7));
		t.addRuleValue(13,   	s.getRuleValue(13));
		t.addRuleValue(14,  	s.getRuleValue(14));
		t.addRuleValue(15,     	s.getRuleValue(15));
		return t;
	}
	
	/**
	 * Passes rule values 0 to 5, the indices that rankStats sets, from s into t and returns t.
	 */
	public PerformanceStatisticRecord sumRank(PerformanceStatisticRecord s, PerformanceStatisticRecord t) {
		t.addRuleValue(0, 	s.getRuleValue(0));
		t.addRuleValue(1,	s.getRuleValue(1));
		t.addRuleValue(2, s.getRuleValue(2));
		t.addRuleValue(3, s.getRuleValue(3));
		t.addRuleValue(4, s.getRuleValue(4));
		t.addRuleValue(5,	s.getRuleValue(5));
		return t;
	}

	/**
	 * Passes rule values 2, 6, 7, 8, 9 and 12, the indices that volumeStats sets, from s into t
	 * and returns t.
	 */
	public PerformanceStatisticRecord sumVol(PerformanceStatisticRecord s, PerformanceStatisticRecord t) {
		t.addRuleValue(2, 	s.getRuleValue(2));
		t.addRuleValue(6, 	s.getRuleValue(6));
		t.addRuleValue(7,	s.getRuleValue(7));
		t.addRuleValue(8, s.getRuleValue(8));
		t.addRuleValue(9, s.getRuleValue(9));
		t.addRuleValue(12,	s.getRuleValue(12));
		return t;
	}
	
    /**
     * Builds the "HBA-TOTAL" record with storage type "N/A" and resource type 6. No rule value is
     * set here, and unlike the per-resource builders, its name is not added to any shared list.
     */
    public PerformanceStatisticRecord totalHBA() {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		psr.setResource(this.getTotalHBAID());
		psr.setStorageType("N/A");
		psr.setResourceType(6);
		return psr;
    }
    
    /**
     * Builds the "RANK-TOTAL" record with resource type 7, using "N/A" for the storage type, RAID
     * and disk count, since those fields have no single value for a total.
     */
    public PerformanceStatisticRecord totalRank() {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		psr.setResource(this.getTotalRaidID());
		psr.setStorageType("N/A");
		psr.setRAID("N/A");
		psr.setDiskRank("N/A");
		psr.setResourceType(7);
		return psr;
    }
    
    /**
     * Builds the "VOLUME-TOTAL" record with storage type "N/A" and resource type 8, without rule
     * values.
     */
    public PerformanceStatisticRecord totalVolume() {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		psr.setResource(this.getTotalVolID());
		psr.setStorageType("N/A");
		psr.setResourceType(8);
		return psr;
    }
    
    /**
     * Appends every element of src to the end of targ and returns targ itself, not a copy; src is
     * left unchanged. A null src makes addAll throw NullPointerException.
     */
    public static Vector   vectorCopy(Vector src, Vector targ) {
    	LogUtilities.logEntry("", "vectorCopy(Vector s, Vector t)", null);
		targ.addAll(src);
		LogUtilities.logExit("", "vectorCopy(Vectgor s, Vector t)", null);
    	return targ;
    }
    
    
    /**
     * Turns one volume sample into a record named "V" plus the volume number. Its rule values are
     * the raw counters from the sample, with no elapsed-time division and no history lookup.
     */
    public PerformanceStatisticRecord volumeStats(NIVolumePerformanceResult vpr) throws ConsoleException {
        PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
    	psr.setNickname(this.getStorageFacilityNickname());
	    psr.setTime(getTime());
		psr.setDate(getDate());
		if (vpr != null)
		{
			if (vpr.getVolume() != null)
				{
					setVolumeList(this.getVolumeID() + (new Integer(vpr.getVolume().getVolNumber())).toString());
					psr.setResource(this.getVolumeID() + (new Integer(vpr.getVolume().getVolNumber())).toString());									
				}
			// This runs even when the sample has no volume; getVolumeStorageType then returns ""
			// without querying the server.
			psr.setStorageType(this.getVolumeStorageType(vpr.getVolume()));
			psr.setRuleValue(2,  vpr.getAccumulatedReadTime());
			psr.setRuleValue(6,  vpr.getBytesRead());
			psr.setRuleValue(7,  vpr.getBytesWritten());
			psr.setRuleValue(8,  vpr.getPhysicalStorageBytesRead());
			psr.setRuleValue(9,  vpr.getPhysicalStorageBytesWritten());
			psr.setRuleValue(12, vpr.getSequentalReadHits());
			psr.setResourceType(1);
		}
		return psr;
	}
    
	/**
	 * Returns a new Calendar set to the current time in the default time zone and locale. Every
	 * date and time getter calls this afresh.
	 */
	private Calendar getCalendar() {
		LogUtilities.logEntry(this, "getCalendar()", "MODE =>>");
		LogUtilities.logExit(this, "getCalendar()", "MODE =>>");
		return Calendar.getInstance();
	}

	/**
	 * Shared by setNickname and setStorageFacilityNickname. The empty default means that records
	 * built before either setter runs carry an empty nickname.
	 */
	private String Nickname = "";
	
}
