package com.ibm.storage.console.ess.ras.utils;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * utilities for the RAS
 * 
 */
public class RasUtilities {
    private final static String CLASS_NAME = "RasUtilities";
    
	/**
	 * get all of the ESS ID's known to the domain manager
	 * @param domain - the domain manager
	 * 
	 * @return an array containing the IDs of all ESSs. 
	 * 
	 */
	public static NIESSID[]  getEssIds( EssDomainManager domain ) 
		throws ConsoleException
	{
		List		 		essList = domain.getESSs();
        NIESSID[]		essIds = new NIESSID[ essList.size() ];

        for ( int i = 0; i < essIds.length; i++ ) {
        	// Keeps the order of domain.getESSs(). An empty list gives an empty array. Each
        	// element must be an NIESS whose ID is an NIESSID.
        	essIds[ i ] = (NIESSID) ((NIESS)essList.get( i )).getID();
        }
        
        return essIds;
	}
	
	  
	/**
	 * gets the single FRU that is uniquely identified by this ID
	 * 
	 * @param domainManager
	 * @param fruId
	 * @return
	 * @throws ConsoleException 
	 */
	public static NIFRU getFRUForFRUID(EssDomainManager domainManager, 
	    NIFRUID fruId) throws ConsoleException {
	    LogUtilities.logEntry(CLASS_NAME, "getFRUForFRUID", 
	        "fruId = " + fruId);
	    NIConfigQueryResult result = null;
	    List domains = domainManager.getConnectedDomains();
	    Iterator domainsIter = domains.iterator();
	    
	    while (domainsIter.hasNext()) {
	        // Cleared for each domain so that a result left over from an earlier domain is never
	        // taken as this domain's answer when getFRUs fails.
	        result = null;
	        EssDomain domain = (EssDomain) domainsIter.next();
	        NIPhysicalConfigurationService phyConfServ = 
	            domain.getNIServices().getPhysicalConfigurationService();
	        try {
	            // Connected domains are asked in list order, and the first successful, non-empty
	            // answer wins; later domains are not queried.
	            result = phyConfServ.getFRUs(new NIFRUID[] { fruId });
	        } catch (NIServerException e) {
	            LogUtilities.log(CLASS_NAME, "getFRUForFRUID",
	                    "NIPhysicalConfigurationService.getFRUs(NIFRUID) ---> " +
	                    "NIServerException " +
	                    " for NIFRUID " + " = " + fruId);
	            // A server error in any one domain is converted to a ConsoleException and handed
	            // to throwError rather than skipping to the next domain.
	            LogUtilities.throwError(CLASS_NAME, "getFRUForFRUID", 
	                    EssUtilities.createConsoleExceptionfromNIServerException(e));
	        }
	        if (null != result && result.isSuccessful()) {
	            List niFRUList = result.getResourceList();
	            if (niFRUList.iterator().hasNext()) {
	                return (NIFRU) niFRUList.iterator().next();
	            }
	        }
	    }
	    // Reached only when no domain returned the FRU, so this exit is logged only on the null
	    // path.
	    LogUtilities.logExit(CLASS_NAME, "getFRUForFRUID", 
	        "fruId = " + fruId);
	    return null;
	}

	/**
	 * the first date in the log
	 * @return
	 */
	public static Date getFirstLogDate() {
		// The epoch, Date(0), is used as the earliest possible log date.
		return new Date( 0 );
	}

	
	/**
	 * the last date in the log.  This implementation returns the current date. 
	 * @return
	 */
	public static Date getLastLogDate() {
		// A new Date is created on every call, so the end bound moves forward with each request.
		return new Date();
	}

	
	/**
	 * Retrieve a map of the SC names to the EssDomain object.
	 * @param 	domainMgr	- domain manager that contains all domains
	 * @return			- HashMap which contains <String, EssDomain> entry
	 * @exception  		- Console exception will be thrown.
	 */
	public static HashMap getSCNameMap( final EssDomainManager domainMgr ) throws ConsoleException
	{
		HashMap niSCMap = new HashMap();

		Iterator spIterator = domainMgr.getDomains().iterator();
		for (;spIterator.hasNext();)
		{
			EssDomain currentDomain = (EssDomain) spIterator.next();
			
			if ( currentDomain != null && currentDomain.checkConnection()) {

				// Domains that are connected but have any other connection type are skipped
				// without a log entry.
				if (currentDomain.getConnectionType() != 1 ) {
					// only domains with connection type 1 are taken into the map
					continue;
				}				
			    
				String spName = null;
				spName = EssDomainUtilities.getStoragePlexName( currentDomain );				
				// A domain without a storage plex name is left out. If two domains share a name,
				// the later one replaces the earlier in the map.
				if (spName!= null)
					niSCMap.put(spName, currentDomain);
			}
			else {
				// A null domain also lands here and is logged as "null".
				LogUtilities.log("RasUtilities", "getSCNameMap(EssDomainManager)", 
						"the domain is not connected : " + currentDomain);
			}
		}		

		return niSCMap; 
	}
		
	
	public static String getSCUserName( EssDomainManager domainMgr, EssDomain domain) throws ConsoleException
	{
		// The whole map is rebuilt on every call, so each lookup re-checks every domain's
		// connection.
		HashMap scMap = getSCNameMap( domainMgr );
		for( Iterator iter = scMap.keySet().iterator(); iter.hasNext(); )
		{
			String SC_Name = (String) iter.next();
			EssDomain essDomain = (EssDomain) scMap.get( SC_Name );
			// Reverse lookup by equals. If several names map to the same domain, which name is
			// returned depends on HashMap iteration order. Returns null when the domain is not in
			// the map.
			if( essDomain.equals( domain ))
				return SC_Name;
		}
		return null; 
	}

	/**
	 * get the storage facility for the given storage facility id
	 * 
	 * @param domainMgr
	 * @param sfID		the id is used to get the connection to the service
	 * 
	 * @return the storage facility, or null if it could not be retrieved
	 */ 
	public static NIStorageFacility getSF4SFID(EssDomainManager domainMgr, 
	        NIStorageFacilityID sfID) {
	    NIConfigQueryResult result = null;

	    try {
	        // Server errors are only logged here, so callers see null for both a failed call and
	        // an unsuccessful result.
	        result = domainMgr.getNIServices(sfID).getDomainService().getStorageFacility(sfID);
	    } catch (NIServerException e) {
	        LogUtilities.logError("", "", EssUtilities.createConsoleExceptionfromNIServerException(e));
	    }

	    if (result != null && result.isSuccessful() && !result.getResourceList().isEmpty()) {
	        // Only the first resource in the result is used.
	        return (NIStorageFacility)result.getResourceList().get( 0 );                
	    }

	    return null;
	}
	
	
	/**
	 * @param domainMngr
	 * @return HashMap, where the nickname of Su is the key
	 */
	public static HashMap getSUNameMap(EssDomainManager domainMngr) throws ConsoleException {

		LogUtilities.logEntry( "RasUtilities", "getSUNameMap()", null );

		HashMap storageUnitNameMap = new HashMap();
		
		List suList = domainMngr.getStorageFacilities();
		Iterator suListIter =  suList.iterator();
		
		while ( suListIter.hasNext() ) {
			NIStorageFacility su = (NIStorageFacility)suListIter.next();
			
			String nickName = suDisplayName(su);
			// An empty name comes from a null unit or the unavailable case in suDisplayName. Such
			// units are left out. Duplicate names keep the last unit seen.
			if ( 0 != nickName.length() ){
				
				storageUnitNameMap.put(nickName, su);
			}
		}
			
		LogUtilities.logExit( "RasUtilities", "getSUNameMap()", null );
		return storageUnitNameMap;
			
	}
	

	/**
	 * @param domain
	 * @return HashMap, where the nickname of Su is the key
	 */
	public static HashMap getSUNameMap(EssDomain domain) throws ConsoleException {
		
		
		HashMap suNameMap = new HashMap();
				
		List suList = EssDomainUtilities.getStorageFacilities(domain);
		Iterator suListIter =  suList.iterator();
				
		while ( suListIter.hasNext() ) {
			NIStorageFacility su = (NIStorageFacility)suListIter.next();
			
			String nickName = suDisplayName(su);
			// Same filtering as the domain manager variant: empty names are skipped and duplicate
			// names keep the last unit.
			if ( 0 != nickName.length() ){
				
				suNameMap.put(nickName, su);
			}
		}
			
		return suNameMap;
			
	}
	

	/**
	 * Find the name of the SU as listed in the GUI
	 * 
	 * @param su
	 * @return String, the name of the SU
	 */
	public static String suDisplayName( NIStorageFacility su) {	
		final String methodName = "suDisplayName( NIStorageFacility )";
		LogUtilities.logEntry( CLASS_NAME, methodName, null );
		
		String nickname = "";
				
		// we need to check if both konas are unavailable and abort
		if (null != su) {	
			
			if ( su instanceof UnavailableSf ) {
				UnavailableSf unavailSf = (UnavailableSf) su;
				// A value of 3 returns an empty name, and both getSUNameMap variants leave units
				// with an empty name out of their maps.
				if ( unavailSf.getUnavailableCec() == 3 ) {
					LogUtilities.log( RasUtilities.class, methodName, "Both Konas down. Cannot retrieve the nickname." );
					return "";
				}
			}

		
			nickname = su.getUserName();
			
			
			// without a user name, fall back to the serial number
			if (null == nickname || nickname.length() == 0) {
				NIStorageFacilityID sfid = (NIStorageFacilityID)su.getID();

				String mtm = EssUnitsUtils.getSerialNumber(sfid);
				// With no user name, serial S is shown as "<S>".
				nickname = "<"+mtm+">";				
			}			
			
		}
		
		LogUtilities.logExit( CLASS_NAME, methodName, null );
		return nickname;
	}
	
	/**
	 * retrieve the storage unit for the specified essid
	 * 
	 * @param domain
	 * @param essid
	 * @return
	 */
	public static NIStorageFacility getStorageUnit( EssDomain domain, NIESSID essid ) throws ConsoleException {
		NIConfigQueryResult result = null;
		NIStorageFacility sf = null;
		
		// A null essid returns null without querying the domain service.
		if ( null != essid ) {	
			NIStorageFacilityID sfid = essid.getStorageFacility();
			try {
				result = domain.getNIServices().getDomainService().
										getStorageFacility(sfid);
			}
			catch( NIServerException nise ) {
				ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( nise );
				LogUtilities.logError( CLASS_NAME, "getStorageUnit()", ce );
				// The converted error is both logged and passed to throwError.
				LogUtilities.throwError( CLASS_NAME, "getStorageUnit()", ce );
			}
	
			if ( result != null && result.isSuccessful() ) {				
				List storageFaciltyList = result.getResourceList();

				if ( storageFaciltyList.iterator().hasNext() ) {
		      		// Only the first storage facility in the result is returned.
		      		sf = (NIStorageFacility)storageFaciltyList.iterator().next();
				}
			}
		}
		
		return sf;
		
	}
			
			
	/**
	 * create the hashmap containing a storage enclosure ID (as "key") and its enclosure number (as "value") 
	 * @param essId
	 * @param phyConfService
	 * @return
	 * @throws ConsoleException
	 */
	public static HashMap buildEnclosureMap( NIESSID essId, 
	            NIPhysicalConfigurationService phyConfService ) throws ConsoleException {
		HashMap enclosureMap = new HashMap();
		NIConfigQueryResult result = null;
		List list = null;
		try {
			result = phyConfService.getStorageEnclosures( essId );
		} catch (NIServerException e) {
			// Unlike getSF4SFID, server errors here are thrown to the caller as ConsoleException.
			throw EssUtilities.createConsoleExceptionfromNIServerException( e );
		}
		if ( null != result && result.isSuccessful() ) {
			list = result.getResourceList();
			NIStorageEnclosure se = null;
			for ( Iterator listIter = list.iterator(); listIter.hasNext(); ) {
				se = (NIStorageEnclosure)listIter.next();
				// The key is the enclosure ID and the value is the enclosure number as a decimal
				// string, so enclosure 3 maps to "3". A null or unsuccessful result yields an
				// empty map, never null.
				enclosureMap.put( se.getID(), Integer.toString(se.getEnclosureNumber()) );
			}
			return enclosureMap;
		}
		
		return enclosureMap;
	}
	
	/*
	 * get the FRU state string and icon based on the state type definitions. 
	 */
	public static String[] getFRUStringMapForFRUState( ConsoleResource console, int fruState ) {
		
		// The icon colours here must stay in step with the categories in getFRUStatusMapForState:
		// green for normal, yellow for attention, red for alert.
		switch( fruState ) {
			case 0:
				return new String[] {
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_NORMAL" ),  
                       "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 1:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_INSTALLING" ), 
                     "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 2:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_VERIFYING" ), 
                    "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 3:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_FORMATTING" ), 
                    "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 4:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_INITIALIZING" ), 
                  "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 5:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_CERTIFYING" ), 
                   "com/ibm/psw/uil/nls/status_green2_16.gif" };

			case 6:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_REBUILDING" ), 
                   "com/ibm/psw/uil/nls/status_yellow2_16.gif" };
				
			case 7:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_MIGRATION_TARGET" ), 
                "com/ibm/psw/uil/nls/status_green2_16.gif" };
				
			case 8:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_MIGRATING_SOURCE" ), 
                "com/ibm/psw/uil/nls/status_green2_16.gif" };
			case 9:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_FAILED" ), 
                  "com/ibm/psw/uil/nls/status_red2_16.gif" };				
			case 10:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_FAILED_DEFERED_SERVICE" ), 
               "com/ibm/psw/uil/nls/status_red2_16.gif" };				
			case 257:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_NEW" ), 
            "com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			case 258:
				return new String[] {
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_MISSING" ), 
              "com/ibm/psw/uil/nls/status_yellow2_16.gif" };				
			case 259:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_MISSING_FAILED" ), 
                  "com/ibm/psw/uil/nls/status_red2_16.gif" };			
			case 260:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_REMOVED" ), 
                 "com/ibm/psw/uil/nls/status_yellow2_16.gif" };
			case 261:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_REMOVED_FAILED" ), 
                  "com/ibm/psw/uil/nls/status_red2_16.gif" };				
			case 262:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_INAPPROPRIATE" ), 
                "com/ibm/psw/uil/nls/status_red2_16.gif" };
				
			case 263:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_INTER_FAILED" ), 
                  "com/ibm/psw/uil/nls/status_red2_16.gif" };				
			case 264:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_PFSED" ), 
                "com/ibm/psw/uil/nls/status_yellow2_16.gif" };				
				
			// Unknown states keep their number in the text, so 300 shows as the unknown text
			// followed by " : 300", with a red icon.
			default:
				return new String[] { 
						console.getString( "RAS_CMN_STATIC_TEXT_UNKNOWN" ) + " : " + 
						  Integer.toString( fruState ), "com/ibm/psw/uil/nls/status_red2_16.gif" };					
			
		}
	}

	
	
	/* get the table containing the string and icon pathname based 
	 * on the state type definitions:
	 * 	Normal		0x0 - 0x5, 0x7, 0x8
	 * 	Attention	0x6, 0x101, 0x102, 0x104, 0x108
	 * 	Alert		0x9, 0xa, 0x103, 0x105, 0x106, 0x107
	 */
    public static String[] getFRUStatusMapForState( ConsoleResource console, int fruState ) {
		
		// Case groups fall through to a shared return. Grouping matches the header table in hex,
		// for example 257 = 0x101 and 264 = 0x108.
		switch( fruState ) {
		    case 0:  //0x0 -- normal
	        case 1:  
            case 2:
            case 3:
            case 4:
            case 5: 				
			case 7:
				
			case 8:               
                return new String[] {
                    console.getString( "RAS_MONITOR_SYSTEM_STATUS_NORMAL" ),  
                   "com/ibm/psw/uil/nls/status_green2_16.gif" };

			case 6:
			case 257: //0x101
			case 258:
			case 260:	//0x104				
			case 264: 				
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ), 
               "com/ibm/psw/uil/nls/status_yellow2_16.gif" };

				
			case 9:
            case 10:
            case 259:
            case 261:				
            case 262:
				
			case 263:
				return new String[] { 
						console.getString( "RAS_MONITOR_SYSTEM_STATUS_ALERT" ), 
                  "com/ibm/psw/uil/nls/status_red2_16.gif" };				
				
			// Unlike getFRUStringMapForFRUState, the unknown text here omits the state number.
			default:
				return new String[] { 
						console.getString( "RAS_CMN_STATIC_TEXT_UNKNOWN" ), "com/ibm/psw/uil/nls/status_red2_16.gif" };					
			
		}
	}


}
