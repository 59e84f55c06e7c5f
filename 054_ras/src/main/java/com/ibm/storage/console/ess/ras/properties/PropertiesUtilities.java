/*
 * Static helpers behind the storage console's properties and maintenance views; nothing here keeps
 * state between calls. The enclosure lookups check that the domain is connected, ask the domain's
 * physical configuration service for one kind of FRU under the unit's ESS, and keep those whose
 * enclosure serial matches. Numeric FRU, enclosure, disk-usage and power codes become pairs of
 * resource keys (severity, status) that callers translate. Unit health comes from unavailable-CEC
 * markers, power state and harvest progress; the harvest percentage is turned into a phase key.
 * Management console rows are built from getConsoleStatus, and CRU location text comes from suffix
 * tests, with compare and ddmLocation handling drive slots.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.cfg.storageplexes.StoragePlexBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Utility class.
 */
public class PropertiesUtilities {
 
	/**
	 * Gets the BBUs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException 
	*/

	public static Vector getBBUFromEnclosure(EssDomain essDomain,
                                             NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Collects the battery FRUs of the ESS behind unitId whose enclosure serial equals
		// enclosureSerial, in the order the service lists them. If any argument is null, no query
		// runs and the empty vector falls through to the count warning and is returned.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getBBUFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;
		NIESSID essID = null;
		List BBU = null;
		NIBatteryFRU bbu = null;

		Vector res = new Vector();
	
		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// This must come before getNIServices below: checkDomainConnected raises an
				// unavailable-server error when the domain, its connection or its services are
				// missing, so the chained service call never runs on a missing object.
				checkDomainConnected( essDomain );
				// The query is scoped to the ESS that owns the facility, so batteries of every
				// enclosure under that ESS come back and the serial filter below narrows them to
				// one enclosure.
				essID = unitId.getESS();
				//find BBUs
				String s = null;
  				NIFRUID eID = null;
        			
				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getBatteryFRUs(essID);
				BBU = query.getResourceList();
			
				int k = 0;
				// Only a successful query is scanned. An unsuccessful one leaves the vector empty
				// and raises no error, so callers cannot tell it apart from an enclosure without
				// batteries.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < BBU.size(); i++ )
				{
					bbu = (NIBatteryFRU)BBU.get(i);
					// FRUs with a null entry or no enclosure id are skipped, because there is no
					// serial to compare.
					if( null != bbu )
					if( null != (( NIFRUID ) bbu.getID(  ) ).getEnclosureID() )
					{	
						LogUtilities.log( "PropertiesUtilities.class" , "getBBUFromEnclosure",
								"( (NIFRUID) bbu.getID(  ) ).getEnclosureID():" + 
							(( NIFRUID ) bbu.getID(  ) ).getEnclosureID() );
						LogUtilities.log( "PropertiesUtilities.class" , "getBBUFromEnclosure",
								"( (NIFRUID) bbu.getID(  ) ).getEnclosureID().getSerialNumber(  ) serial:" + 
							(( NIFRUID ) bbu.getID(  ) ).getEnclosureID().getSerialNumber(  ) );
						String serial = 
							(( NIFRUID ) bbu.getID(  ) ).getEnclosureID().getSerialNumber(  ) ;
						// Matching is an exact, case-sensitive String.equals, so "ab12" never
						// matches an enclosure serial reported as "AB12". Duplicates in the list
						// would be added twice.
						if( serial.equals( enclosureSerial ) )	
							res.add( bbu );
					}
				}	
			} 
		} 
		catch(NIServerException e) 
		{
			// An NI server failure is logged and converted into a ConsoleException through
			// EssUtilities before being passed to throwError.
			LogUtilities.log( "PropertiesUtilities.class" , "getBBUFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getBBUFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
	
		// A battery count below two only writes a warning. The partial or empty vector is still
		// returned, so callers must handle zero or one entries.
		if( res.size() < 2 )
			LogUtilities.log( "PropertiesUtilities.class" , "getBBUFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL BBUs FOR ENCLOSURE SERIAL : " + enclosureSerial );
	
		LogUtilities.logExit( "PropertiesUtilities.class" , "getBBUFromEnclosure" , "  FOUND : No of BBUs : " +
			res.size() + "     " + res );
		return res;		
	}

	/**
	 * Gets the  location  of Enclosure, Storage Facility,  based on the last characters of  SerialNumber. 
	 * If not found, returns "UnKnown".
	 * <b>Pre:</b>the last characters taken from serial of CRU are in the Input-String location <br>
	 * @param location The string containing enclosure serial number
	 * @param consRes Resource bundle
	 * @return The location - a string.    
	*/

	public static String getCRULocation( String location , com.ibm.storage.console.ConsoleResource consRes)
		throws ConsoleException
	{
		// Turns the tail of a CRU location string into localized location text. Each early return
		// skips the exit log written at the bottom.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getCRULocation"  ," " + location);
		LogUtilities.log( PropertiesUtilities.class , location , location );
	
		// Suffixes are tried in this fixed order and the first match wins. For example "X-E10"
		// does not end with "-E1" or "-E2" (its last three characters are "E10"), so it reaches
		// the "-E10" test and gets the P1E10 text. The "-E20" suffix returns the FDP name
		// resource. The last test is a case-insensitive containment check, not a suffix check, so
		// "-p1-d5" anywhere in the string sends it to ddmLocation.
		if(location.endsWith("-E1"))
			return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_E1");
		else
			if(location.endsWith("-E2"))
				return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_E2");
			else
				if(location.endsWith("-P1"))
					return  consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1");
				else
					if(location.endsWith("-P1-C1"))
						return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1C1");
					else
						if(location.endsWith("-P1-C2"))
							return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1C2");
						else
							if(location.endsWith("-P1-C4"))
								return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1C4");
							else
								if(location.endsWith("-E10"))
									return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1E10");
								else
									if(location.endsWith("-E11"))
										return consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_P1E11");
									else
										if(location.endsWith("-E20"))
											return consRes.getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME");
										else
											if( compare( location , "-P1-D" ) )
												return ddmLocation( location , "-P1-D" , consRes );
	
		// Reached only when no suffix matched and "-P1-D" does not occur; the localized unknown
		// text is returned rather than null.
		LogUtilities.logExit( "PropertiesUtilities.class" , "getCRULocation" , null );
		return consRes.getString("RAS_CMN_STATIC_TEXT_UNKNOWN");				
	}

	/**
	 * Gets the DDMs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getDDMSFromEnclosure(EssDomain essDomain,
                                              NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Same lookup pattern as the battery search, applied to storage device FRUs. The result
		// holds the drives of one enclosure, found by exact serial match under the unit's ESS.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getDDMSFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;
		NIESSID essID = null;
		List DDMs = null;
		NIStorageDeviceFRU ddm = null;
	
		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// Connectivity is checked first so the chained service call below runs only on a
				// connected domain with services present.
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();

				//find DDMs                   

				String s = null;
				NIFRUID eID = null;

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getStorageDeviceFRUs(essID);

				DDMs = query.getResourceList();

				int k = 0;
				// Only a successful query is walked; a failed one yields an empty vector and no
				// exception.
				if(query != null && query.isSuccessful() )
				{
					for (int i = 0; i < DDMs.size(); i++ )
					{
						ddm = (NIStorageDeviceFRU)DDMs.get(i);
						// Entries without an enclosure id are ignored because their serial cannot
						// be read.
						if( null != ddm )
						if( null != (( NIFRUID ) ddm.getID(  ) ).getEnclosureID() )
						{
							LogUtilities.log( "PropertiesUtilities.class" , "getDDMSFromEnclosure",
								"( (NIFRUID) ddm.getID(  ) ).getEnclosureId:" + 
								(( NIFRUID ) ddm.getID(  ) ).getEnclosureID() );
							LogUtilities.log( "PropertiesUtilities.class" , "getDDMSFromEnclosure",
								"( (NIFRUID) ddm.getID(  ) ).getEnclosureId().getSerialNumber(  ) :" + 
								(( NIFRUID ) ddm.getID(  ) ).getEnclosureID().getSerialNumber(  ) );
							String serial = 
								(( NIFRUID ) ddm.getID(  ) ).getEnclosureID().getSerialNumber(  ) ;
							// Exact, case-sensitive serial comparison; a drive is kept only if its
							// enclosure serial is identical to the argument.
							if( serial.equals( enclosureSerial ) )
								res.add( ddm );
						}
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			// Server-side NI failures are logged, converted to a ConsoleException and handed to
			// throwError.
			LogUtilities.log( "PropertiesUtilities.class" , "getDDMSFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getDDMSFromEnclosure" , 
					EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}


		// Sixteen is the drive count below which a warning is logged; e.g. 12 matches log the
		// warning, yet all 12 are returned unchanged.
		if( res.size() < 16 )
			LogUtilities.log( "PropertiesUtilities.class" , "getDDMSFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL DDMs FOR ENCLOSURE SERIAL : " + enclosureSerial );

		LogUtilities.logExit( "PropertiesUtilities.class" , "getDDMSFromEnclosure" , 
			"  FOUND : No of DDMs : " + res.size() + "      " + res );
		return res;
	}

	/**
	 * Returns the usage of disk.
	 * 
	 * @return java.lang.String 
	 * @param usage  int   
	 */
	public static String getDDMUsage(int usage) {
		// Returns a resource key, not display text, for the disk usage code; callers translate it.
		// Codes 0 to 4 have keys, so 3 gives the spare-not-required key, while 5 or -1 fall to the
		// default unknown key.
		LogUtilities.logEntry("PropertiesUtilities.class" , "getDDMUsage",
			"NIStorageDeviceFRU.getDiskUsage() = " + usage );
		String result = null;
		switch (usage) {
		case 0: {
			/* Disk unassigned */
			result = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_UNASSIGNED";
			break;
		}
		case 1: {
			/* Disk unconfigured */
			result = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_UNCONFIGURED";
			break;
		}
		case 2: {
			/* Disk required spare */
			result = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_REQUIRED";
			break;
		}
		case 3: {
			/* Disk spare, not required */
			result = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_SPARE_NOT_REQUIRED";
			break;
		}
		case 4: {
			/* Disk array member */
			result = "RAS_MONITOR_SYSTEM_STATUS_DISK_USAGE_ARRAY_MEMBER";
			break;
		}
		default: {
			result = "RAS_CMN_STATIC_TEXT_UNKNOWN";
		}
		}
		LogUtilities.logExit("PropertiesUtilities.class" , "getDDMUsage",
			"result = " + result );
		return result;
	}

	/**
	 * Obtains the EssDomain for the given input
	 * 
	 */
	public static EssDomain getDomain(EssDomainManager manager, EssDomainID domainID)
			throws ConsoleException {
		// No manager call is made when domainID is null or carries the id -1; null is returned
		// instead. Otherwise whatever the manager returns, including null, is passed back.
		EssDomain domain = null;
		if (domainID != null && domainID.getId() != -1)
			domain = manager.getDomain(domainID);
		return domain;
	}

	/**
	 * Gets the  Enclosure with ID == enclID.
	 * If not found, returns null.
	 * 
	 * @return NIStorageEnclosure
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclID NIResourceID
	*/

	public static NIStorageEnclosure getEnclosureFromID( EssDomain essDomain,
                                                            NIStorageFacilityID unitId , NIResourceID enclID)
		throws ConsoleException
	{
		// Finds the storage enclosure whose resource id equals enclID among all enclosures of the
		// unit's ESS. Returns null when any argument is null or nothing matches.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getEnclosureFromID" , 
			"" + essDomain + "   " + unitId + "    " + enclID );
		NIESS ess = null;
		NIESSID essID = null;
		NIResourceID resID = null;
		List DDMs = null;
		NIStorageEnclosure currentEnclosure = null;
		
		try
		{
			if( null != essDomain && null != unitId && null != enclID )
			{ 
				// The connection check guards the getNIServices chain on the next statement.
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();
				//find enclosures		
				String s = null;
  				NIFRUID eID = null;

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getStorageEnclosures(essID);
				// Unlike the FRU searches, a failed or null query is an error here: a null query
				// is reported with return code 1, otherwise the service's own code is used, with
				// the ESS id as the message insert.
				if( null == query || !query.isSuccessful() )
					LogUtilities.throwError( "PropertiesUtilities.class" , "getEnclosureFromID" , 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( null == query ? 1 : query.getCode() , essID.toString() ) );
				List list = query.getResourceList();

				// Linear scan in list order; the first enclosure whose id is equal by equals() is
				// returned, so later duplicates are never seen.
				for( int i = 0 ; i < list.size() ; i++ )
				{
					currentEnclosure = (NIStorageEnclosure) list.get(i);

					int nr = currentEnclosure.getEnclosureNumber() ;
					s = "" + nr;
					resID = currentEnclosure.getID();
				
					if( enclID.equals( resID ) )	
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getEnclosureFromID" , 
							"FOUND ENCLOSURE : " + currentEnclosure + " FOR enclID : " + enclID );	
						return currentEnclosure;
					}
				}
			} 
		} 
		catch( NIServerException e ) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getEnclosureFromID" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getEnclosureFromID" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		
		// Reached when no id matched or an argument was null. The logged enclosure is then the
		// last one scanned, or null if none was scanned.
		LogUtilities.logExit( "PropertiesUtilities.class" , "getEnclosureFromID" , 
			"ATTENTION NOT FOUND ENCLOSURE " + currentEnclosure + " FOR enclID : " + enclID);
		return null;
	}

	/**
	 * Gets the FDPs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getFDPSFromEnclosure(EssDomain essDomain,
                                              NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Gathers the front operator panel FRUs of one enclosure. Here the enclosure id comes from
		// the FRU's own getEnclosureId rather than from its NIFRUID.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getFDPSFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;
		NIESSID essID = null;
		List dps = null;
		NIFrontOpPanelFRU dp = null;
	
		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();

				//find DPs

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getFrontOpPanelFRUs(essID);

				dps = query.getResourceList();

				int k = 0;
				// An unsuccessful query leaves the result empty without an error.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < dps.size(); i++ )
				{
					dp = (NIFrontOpPanelFRU)dps.get(i);
					if( null != dp)
					if( null != dp.getEnclosureId() )
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure",
							"NIFrontOpPanelFRU.getEnclosureId():" + dp.getEnclosureId() );
						LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure",
							"NIFrontOpPanelFRU.getEnclosureId().getSerialNumber(  ) serial:" + 
							dp.getEnclosureId().getSerialNumber(  ) );
						String serial = dp.getEnclosureId().getSerialNumber(  );
						// Only panels whose enclosure serial equals the argument exactly are kept.
						if( serial.equals( enclosureSerial ) )	
							res.add( dp );
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getFDPSFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
	
		// One front panel is the count below which a warning is logged, so only an empty result
		// logs it; the vector is returned either way.
		if( res.size() < 1 )
			LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL FDPs FOR ENCLOSURE SERIAL : " + enclosureSerial );
	
		LogUtilities.logExit( "PropertiesUtilities.class" , "getFDPSFromEnclosure" , 
			"  FOUND : No of FDPs : " + res.size() + "     " + res );
		return res;
		
	}

	/**
	 * Gets FRU state and status for FRU fruState.
	 * @param fruState int
	 * @return java.lang.String[]  
	 * @exception ConsoleException
	 */
	public static String[] getNIFRUState(int fruState)
	    throws ConsoleException {
		// Returns a two-element array: index 0 is a severity key (normal, attention or alert),
		// index 1 the status key. Codes 0 to 10 are operating states, 257 to 265 problem states,
		// and anything else gives alert plus the unknown key. For example 9 gives alert and
		// failed, and 258 gives attention and missing.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getNIFRUState" , "fruState = " + 
				fruState);
		String[] resultState = null;
		
		switch (fruState) {
	
		case 0: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_NORMAL"};
			break;
		}
		case 1: {
			// Code 1 returns straight out of the switch, so the exit log below is not written for
			// it; every other case breaks and is logged.
			return new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_INSTALLING"};
		}
		case 2: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_VERIFYING"};
			break;
		}
		case 3: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_FORMATTING"};
			break;
		}
		case 4: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_INITIALIZING"};
			break;
		}
		case 5: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_CERTIFYING"};
			break;
		}
		case 6: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_REBUILDING"};
			break;
		}
		case 7: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_MIGRATION_TARGET"};
			break;
		}
		case 8: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_MIGRATING_SOURCE"};
			break;
		}
		case 9: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ALERT", "RAS_MONITOR_SYSTEM_STATUS_FAILED"};
			break;
		}
		case 10: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ALERT", "RAS_MONITOR_SYSTEM_STATUS_FAILED_DEFERED_SERVICE"};
			break;
		}
		
		// problem states
		case 257: {
			// Code 257 sits in the problem range but keeps a normal severity, unlike 258 to 265,
			// which are all attention.
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", "RAS_MONITOR_SYSTEM_STATUS_NEW"};
			break;
		}
		case 258: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_MISSING"};
			break;
		}
		case 259: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_MISSING_FAILED"};
			break;
		}
		case 260: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_REMOVED"};
			break;
		}
		case 261: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_REMOVED_FAILED"};
			break;
		}
		case 262: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_INAPPROPRIATE"};
			break;
		}
		case 263: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_INTER_FAILED"};
			break;
		}
		case 264: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_PFSED"};
			break;
		}
		case 265: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", "RAS_MONITOR_SYSTEM_STATUS_NIXED"};
			break;
		}
		default: {
			resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ALERT", "RAS_CMN_STATIC_TEXT_UNKNOWN"};
			break;
		}
		}
		LogUtilities.logExit( "PropertiesUtilities.class" , "getNIFRUState" , "fruState = " + 
				fruState + "   resultState[0] = " + resultState[0] + "       resultState[1] = " + resultState[1] );
		return resultState;
	}
	
	/*			
	* Gets EnclosureState and status.
	*
	* @param fruState int
	*
	* @return java.lang.String[]
	* @exception ConsoleException
	*/

	public static String[] getNIStorageEnclosureState(int fruState)
		throws ConsoleException { 

		// Maps an enclosure state code to a [severity key, status key] pair: 0 is normal and
		// online, 1 to 3 are attention states, 4 is alert and fenced, and any other value is alert
		// with the unknown key.
		LogUtilities.logEntry( "PropertiesUtilities" ,
			"getNIStorageEnclosureState( int fruState )" , 
			"NIStorageEnclosure.getState(  ) = " + fruState );
		String[] resultState = null;

		switch (fruState) {

			case 0:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_NORMAL", 
						"RAS_MONITOR_SYSTEM_STATUS_ONLINE"};			
				break;

			case 1:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", 
						"RAS_MONITOR_SYSTEM_STATUS_OFFLINE"};			
				break;

			case 2:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", 
						"RAS_MONITOR_SYSTEM_STATUS_RESUMING"};		
				break;

			case 3:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ATTENTION", 
						"RAS_MONITOR_SYSTEM_STATUS_QUESCING"};			
				break;

			case 4:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ALERT", 
						"RAS_MONITOR_SYSTEM_STATUS_FENCED"};				
				break;

			default:		
				resultState = new String[]{"RAS_MONITOR_SYSTEM_STATUS_ALERT", 
						"RAS_CMN_STATIC_TEXT_UNKNOWN"};
				break;
		}
		LogUtilities.logExit( "PropertiesUtilities.class" , "getNIStorageEnclosureState( int fruState )" ,
			"fruState = " + fruState + "   resultState[0] = " + resultState[0] + "       resultState[1] = " + resultState[1] );
		return resultState;
	}

	/**
	 * Checks if the CRU is offline. 
	 * 
	 * @param idRes ResourceBean 
	 * @param cruState String: Status of the CRU selected.
	 * @param consRes ResourceBundle
	 * @return boolean
	 */
	public static boolean isOflineTask(ResourceBean idRes, String cruState, ConsoleResource consRes)
		throws ConsoleException
	{	
		// cruState is localized display text, so it is compared with consRes.getString of each
		// key, not with the key. A state string produced with another bundle will not match. The
		// PFSED state counts as offline for every CRU type.
		if(cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_PFSED")) )
			return true;
		else
		{
			String cruType = null;
			if(idRes != null)
			{
				// The resource of idRes is compared with the raw key string, so the bean must
				// carry resource keys. Only the DDM type has extra offline states.
				cruType = idRes.getResource();
				if( cruType.equals("RAS_PROPERTIES_MAINTENANCE_DDM_NAME") )
				{
					// For a drive, the inappropriate, failed and inter-failed states, in localized
					// form, also allow the offline task.
					if( cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_INAPPROPRIATE")) ||
					    cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_FAILED")) ||
					    cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_INTER_FAILED"))
					  )
						    return true;
				}
			}
			// A null idRes, a non-drive type, or a drive in any other state gives false.
			return false;
		}
	}
	
	/*			
	* Checks if the CRU is online. 
	*
	* @param cruState String: Status of the CRU selected
	* @param consRes ConsoleResource
	* @return boolean
	*/

	public static boolean isOnlineTask(String cruState, ConsoleResource consRes)
		throws ConsoleException {
		// Decides whether an online service task may run for a CRU in the given localized state.
		LogUtilities.logEntry("PropertiesUtilities.class" ,
			"isOnlineTask",
			"cruState = " + cruState );
		// A null state is reported as a fatal error through throwError before any comparison is
		// made.
		if( null == cruState )
			LogUtilities.throwError( "PropertiesUtilities.class" , "isOnlineTask" ,
			new ConsoleException( ConsoleConstants.FATAL_ERROR , "Received NULL parameter" ) );
		
		// Not available, PFSED and failed, each compared as localized text, block the online task.
		// This early false return skips the exit log; every other state returns true.
		if(cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE")) || 
		   cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_PFSED")) ||
		   cruState.equals(consRes.getString("RAS_MONITOR_SYSTEM_STATUS_FAILED"))
		   )	
		{		
			return false;
		}

		LogUtilities.logExit( "PropertiesUtilities.class" , "isOnlineTask" ,
			"cruState = " + cruState + "   true" );
		return true; 
	}

	/**
	 * Gets the PCs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getPCFromEnclosure(EssDomain essDomain,
                                            NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Collects the IRC card FRUs (PCs) of one enclosure, matched by exact enclosure serial
		// under the unit's ESS.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getPCFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;
		NIESSID essID = null;
		List PC = null;
		NIIRCCardFRU pc = null;

		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// The connection check runs before any NI service is obtained.
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();

				//find PCs

				String s = null;
				NIFRUID eID = null;

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getIRCCardFRUs(essID);

				PC = query.getResourceList();

				int k = 0;
				// A failed query is not an error here; the result simply stays empty.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < PC.size(); i++ )
				{
					pc = (NIIRCCardFRU)PC.get(i);
					if( null != pc )
					if( null != (( NIFRUID ) pc.getID(  ) ).getEnclosureID() )
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getPCFromEnclosure",
							"((NIFRUID) pc.getID(  ) ).getEnclosureId()" + 
								(( NIFRUID ) pc.getID(  ) ).getEnclosureID() );
						LogUtilities.log( "PropertiesUtilities.class" , "getPCFromEnclosure",
							"((NIFRUID) pc.getID(  ) ).getEnclosureId().getSerialNumber(  )" +
							" serial:" + (( NIFRUID ) pc.getID(  ) ).getEnclosureID().getSerialNumber(  ) );
						String serial = 
							(( NIFRUID ) pc.getID(  ) ).getEnclosureID().getSerialNumber(  ) ;
						// Case-sensitive equality on the enclosure serial read through the FRU's
						// NIFRUID.
						if( serial.equals( enclosureSerial ) )
							res.add( pc );
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getPCFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getPCFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}

		// Fewer than two matches is logged as a warning, but the vector is returned as found.
		if( res.size() < 2 )
			LogUtilities.log( "PropertiesUtilities.class" , "getPCFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL PCs FOR ENCLOSURE SERIAL :  " + enclosureSerial );

		LogUtilities.logExit( "PropertiesUtilities.class" , "getPCFromEnclosure" , 
			"  FOUND No of PCs :  " + res.size() + "     " + res );
		return res;
	}

	/**
	 * Gets the PSFs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getPSFSFromEnclosure(EssDomain essDomain,
                                              NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Collects the PSF FRUs of one enclosure, reading the enclosure id directly from each FRU.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getPSFSFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;
		NIESSID essID = null;
		List psfs = null;
		NIPSFFRU psf = null;

		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// Ensures the domain is connected and has services before the physical
				// configuration service is called.
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();

				//find PSFs

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getPSFFRUs(essID);

				psfs = query.getResourceList();

				int k = 0;
				// Only a successful query is walked; otherwise the empty vector is returned.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < psfs.size(); i++ )
				{
					psf = (NIPSFFRU)psfs.get(i);
					// Null entries and entries without an enclosure id are skipped before the
					// serial is read.
					if( null != psf )
					if( null != psf.getEnclosureID() )
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getPSFSFromEnclosure",
							"NIPSFFRU.getEnclosureId():" + 	psf.getEnclosureID()  );
						LogUtilities.log( "PropertiesUtilities.class" , "getPSFSFromEnclosure",
							"NIPSFFRU.getEnclosureId().getSerialNumber(  ) serial:" +
							psf.getEnclosureID(  ).getSerialNumber(  ) );
						// Kept only when the serial equals enclosureSerial exactly.
						String serial = psf.getEnclosureID(  ).getSerialNumber(  ) ;
						if( serial.equals( enclosureSerial ) )
							res.add( psf );
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getPSFSFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( PropertiesUtilities.class , "getPSFSFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}

		// Fewer than two PSFs logs a warning; the result is returned regardless.
		if( res.size() < 2 )
			LogUtilities.log( "PropertiesUtilities.class" , "getPSFSFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL PSFs FOR ENCLOSURE SERIAL :  " + enclosureSerial );

		LogUtilities.logExit( "PropertiesUtilities.class" , "getPSFSFromEnclosure" , 
			"  FOUND No of PSFs :  " + res.size() + "     " + res );
		return res;
	}

	/**
	 * Gets the RDPs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getRDPSFromEnclosure(EssDomain essDomain,
                                              NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Collects the rear operator panel FRUs of one enclosure, reading the enclosure id through
		// getEnclosureId on each panel.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getRDPSFromEnclosure" , 
		"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESS ess = null;

		NIESSID essID = null;
		List dps = null;
		NIRearOpPanelFRU dp = null;

		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// The connection check comes first so the service chain below cannot run on a
				// missing domain or missing services.
				checkDomainConnected( essDomain );
				 essID = unitId.getESS();

				//find DPs

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getRearOpPanelFRUs(essID);

				dps = query.getResourceList();

				int k = 0;

				// An unsuccessful query leaves res empty without raising an error.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < dps.size(); i++ )
				{
					dp = (NIRearOpPanelFRU)dps.get(i);

					if( null != dp )
					if( null != dp.getEnclosureId() )
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure",
							"NIRearOpPanelFRU.getEnclosureId():" + dp.getEnclosureId()  );
						LogUtilities.log( "PropertiesUtilities.class" , "getFDPSFromEnclosure",
							"NIRearOpPanelFRU.getEnclosureId().getSerialNumber(  ):" +
							dp.getEnclosureId(  ).getSerialNumber(  ) );
						// Exact, case-sensitive serial match decides inclusion.
						String serial = dp.getEnclosureId(  ).getSerialNumber(  ) ;
						if( serial.equals( enclosureSerial ) )
							res.add( dp );
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getRDPSFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( PropertiesUtilities.class , "getRDPSFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}

		// Only an empty result logs the warning, since the threshold is one panel.
		if( res.size() < 1 )
			LogUtilities.log( "PropertiesUtilities.class" , "getRDPSFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL RDPs FOR ENCLOSURE SERIAL :  " + enclosureSerial );

		LogUtilities.logExit( "PropertiesUtilities.class" , "getRDPSFromEnclosure" ,
			"  FOUND No of RDPs :  " + res.size() + "    " + res );
		return res;
	}

	/**
	 * Gets Storage Unit name, according to the unitID.
	 * If found, returns the user name of the unit.
	 * <b>Post</b> Null reference returned if  unit not found
	 *	
	 * @return String if storage unit found, null otherwise
	 */

	public static String getSFName(EssDomainManager manager ,
		                           EssDomainID domainID ,
		                           SUnitBean selectedStorageUnit)
		throws ConsoleException
	{	
		// Returns null when any argument is null; otherwise looks for the selected unit among the
		// domain's storage facilities.
		if(( selectedStorageUnit != null ) && ( manager != null ) && ( domainID != null ))
		{
			NIStorageFacilityID idUnit = (NIStorageFacilityID) selectedStorageUnit.getUnitID();
			NIStorageFacility unit = null;
			EssDomain domain = null;
		
			if(domainID != null)
				domain = manager.getDomain( domainID );
		
			List list = null;
        	    
			try
			{
				// A ConsoleException from the facility lookup is handed to throwError; if control
				// continues, list is still null and the method ends with null.
				list = EssDomainUtilities.getStorageFacilities( domain );
			}
			catch(ConsoleException ce) 
			{
				LogUtilities.throwError( PropertiesUtilities.class , "getSFName" , ce );
			} 		
       	
			NIResourceID unitID;
			NIResourceID selSUID = selectedStorageUnit.getUnitID();
	   	
			// Each facility id is compared with the unit id of the bean using equals(); the first
			// match gives the user-assigned name, which may itself be null or empty.
			if(list != null)
			{
				for( int i = 0 ; i < list.size( ) ; i++ )
				{
					unit = ( NIStorageFacility ) list.get( i );
					unitID = unit.getID(  ); // get sf_id of storage unit
					if( unitID.equals( selSUID ) )		//found
						return unit.getUserName(); //sf_name
				}
				// sf_id not found
				return null;
			}
		}
		else
			return null;
		return null;	
	}

	/**
	 * Gets the name of a <code>StorageUnit</code>.<br>
	 * If null or empty, returns the serial number enclosed in angle brackets.
	 * Post: The return value should never be null
	 * @param unit StorageUnit
	 * @return java.lang.String    
	*/

	public static String getSUName(NIStorageFacility unit)
	{
		// Gives a display name that never comes from an empty nickname. For example a unit with an
		// empty user name and serial 1234567 yields "<1234567>", while a unit named "Lab" yields
		// "Lab".
		LogUtilities.logEntry("PropertiesUtilities.class" ,
			"getSUName(NIStorageFacility)" , "" + unit);
		String nickname = null;
		nickname = unit.getUserName();
		if(null == nickname || nickname.length() == 0)
			nickname = "<" + EssUnitsUtils.getSerialNumber( unit ) + ">";
		LogUtilities.logExit("PropertiesUtilities.class" ,
			"getSUName(NIStorageFacility)" , "" + nickname);
		return nickname;
	}

	/**
	 * Returns the state code and status code for a storage unit.
	 * @param sf NIStorageFacility
	 * @return java.lang.String[] 
	 */

	public static String[] getStorageUnitState( NIStorageFacility sf)
		throws ConsoleException
	{
		// Returns [severity key, status key] for a unit without consulting harvest progress.
		// Unavailable-facility markers take precedence over power state.
		String methodName = "getStorageUnitState( NIStorageFacility )";
		LogUtilities.logEntry( "PropertiesUtilities.class" , methodName , "" );

		// A null facility is reported as a fatal error before any of its members are read.
		if(sf == null)
			LogUtilities.throwError( "PropertiesUtilities.class" ,
				"getStorageUnitState( NIStorageFacility )",
				"Null parameters: StorageUnit!",
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: StorageUnit"));

		String[] status = null;
	
		// For an unavailable facility the CEC code decides: 1 means the first KONA is down and 2
		// the second, both with attention severity; 3 means both are down and uses the unavailable
		// table key as severity.
		if (sf instanceof UnavailableSf)
		{
			UnavailableSf unavailSf = (UnavailableSf)sf;
			switch (unavailSf.getUnavailableCec())
			{
				case 1:
				{
					LogUtilities.log( "PropertiesUtilities.class" , methodName , "WARNING: KONA0 is down.");
					status = new String[] { "RAS_MONITOR_SYSTEM_STATUS_ATTENTION",
						"RAS_MONITOR_SYSTEM_STATUS_KONA0_DOWN" };
					break;
				}
				case 2:
				{
					LogUtilities.log( "PropertiesUtilities.class" , methodName , "WARNING: KONA1 is down.");
					status = new String[] { "RAS_MONITOR_SYSTEM_STATUS_ATTENTION",
						"RAS_MONITOR_SYSTEM_STATUS_KONA1_DOWN" };
					break;
				}
				case 3:
				{
					status = new String[]{ "CML_ESS_TABLE_STATUS_UNAVAILABLE" ,
						"RAS_MONITOR_SYSTEM_STATUS_BOTH_KONA_DOWN" };
					LogUtilities.log( "PropertiesUtilities.class" ,
						methodName , "ALERT: Both KONA are down. Setting status as Unavailable.");
					break;
				}
			}
		}
		else
		{
			// Power codes 0 to 3 map to on, off, turning on and turning off. Only 0 is normal; 1
			// to 3 are attention; any other code gives alert with the undefined key.
			int powerState = sf.getPowerState( );
			switch(powerState)
			{
				case 0:
				{
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_NORMAL" ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_ON" };
					break;
				}
				case 1:
				{
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_OFF" };
					break;
				}
				case 2:
				{
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_ON" };
					break;
				}
				case 3:
				{
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_OFF" };
					break;
				}
				default:
				{
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_ALERT" ,
						"CML_ESS_TABLE_STATUS_UNDEFINED" };
					break;
				}
			}
			LogUtilities.log("PropertiesUtilities.class" , methodName , "Power State:" + powerState);
		}
		LogUtilities.logExit("PropertiesUtilities.class" ,
			methodName , "sf =  " + sf + "    status[0]= " + status[0] +
							"   status[1]= " + status[1]);
		return status;
	}

	/**
	 * Returns the state code, status code and harvest status for a <code>StorageUnit</code>.
	 * @param cr ConsoleResource
	 * @param domain EssDomain
	 * @param idUnit NIResourceID
	 * @param sf NIStorageFacility
	 * @return java.lang.String[] 
	 */

	public static String[] getStorageUnitState(ConsoleResource cr , EssDomain domain , 
		NIResourceID idUnit, NIStorageFacility sf)  
		throws ConsoleException
	{
		// Three-element variant: [severity key, status key, harvest text]. The harvest text is
		// filled only for available facilities with a known power state.
		String methodName = "getStorageUnitState( NIStorageFacility )";
		LogUtilities.logEntry("PropertiesUtilities.class" ,
			methodName , "sf = " + sf);

		if(sf == null)
			LogUtilities.throwError( "PropertiesUtilities.class" ,
				"getStorageUnitState( NIStorageFacility )",
				"Null parameters: StorageUnit!",
				new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: StorageUnit"));

		String[] status = null;
		// Unavailable facilities get the same keys as the one-argument variant, with an empty
		// string as the third element and no harvest query.
		if(sf instanceof UnavailableSf)
		{
			UnavailableSf unavailSf = (UnavailableSf)sf;
			switch (unavailSf.getUnavailableCec())
			{
				case 1:
				{
					LogUtilities.log("PropertiesUtilities.class" , methodName , "WARNING: KONA0 is down.");
					status = new String[] { "RAS_MONITOR_SYSTEM_STATUS_ATTENTION",
						"RAS_MONITOR_SYSTEM_STATUS_KONA0_DOWN", "" };
					break;
				}
				case 2:
				{
					LogUtilities.log("PropertiesUtilities.class" , methodName , "WARNING: KONA1 is down.");
					status = new String[] { "RAS_MONITOR_SYSTEM_STATUS_ATTENTION",
						"RAS_MONITOR_SYSTEM_STATUS_KONA1_DOWN", "" };
					break;
				}
				case 3:
				{
					status = new String[]{ "CML_ESS_TABLE_STATUS_UNAVAILABLE" ,
						"RAS_MONITOR_SYSTEM_STATUS_BOTH_KONA_DOWN", "" };
					LogUtilities.log( "PropertiesUtilities.class" , methodName , "ALERT: Both KONA are down." +
						" Setting status as Unavailable.");
					break;
				}
			}
		}
		else
		{
			// The harvest query uses the ESS of idUnit, so idUnit must match sf. Failures inside
			// getHarvestProgress surface as ConsoleExceptions from that call.
			int harvestProgress = getHarvestProgress( domain , idUnit.getESS() );
			// Built as percentage, "% - " and the localized phase text; e.g. progress 45 gives
			// "45% - " followed by the DDM phase text.
			String harvStatus = harvestProgress + "% - " + cr.getString(getHarvestProgressStatus(harvestProgress));
			// Any progress below 100, including the -1 returned when services are missing, counts
			// as still discovering.
			boolean isDiscovering = (harvestProgress < 100);
			int powerState = sf.getPowerState( );
			switch(powerState)
			{
				case 0:
				{
					// While discovering, the discovery key replaces the severity for every known
					// power state; the power status key is kept as index 1.
					status = new String[]{ (isDiscovering ? "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY" : "RAS_MONITOR_SYSTEM_STATUS_NORMAL") ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_ON", harvStatus  };
					break;
				}
				case 1:
				{
					status = new String[]{ (isDiscovering ? "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY" : "RAS_MONITOR_SYSTEM_STATUS_ATTENTION") ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_OFF", harvStatus };
					break;
				}
				case 2:
				{
					status = new String[]{ (isDiscovering ? "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY" : "RAS_MONITOR_SYSTEM_STATUS_ATTENTION") ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_ON", harvStatus };
					break;
				}
				case 3:
				{
					status = new String[]{ (isDiscovering ? "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY" : "RAS_MONITOR_SYSTEM_STATUS_ATTENTION") ,
						"RAS_MONITOR_SYSTEM_STATUS_POWER_TURNING_OFF", harvStatus  };
					break;
				}
				default:
				{
					// An unknown power state ignores discovery: alert severity, the undefined key,
					// and an empty third element instead of the harvest text.
					status = new String[]{ "RAS_MONITOR_SYSTEM_STATUS_ALERT" ,
						"CML_ESS_TABLE_STATUS_UNDEFINED", "" };
					break;
				}
			}
			LogUtilities.log("PropertiesUtilities.class" , methodName , "Power State:" + powerState + "    harvestProgress = " + 
				harvestProgress);
		}
		LogUtilities.logExit("PropertiesUtilities.class" , methodName , "sf =  " + sf + "    status[0]= " + status[0] +
						"   status[1]= " + status[1]);
		return status;
	}

	/**
	 * Checks if a unit is online in order to perform service
	 * <br> Steps:
	 *     <ul>
	 *       <li>determine domain from unit id</li>
	 *       <li>check the connection type of the domain</li>
	 *       <li>for connection type 1, get the StorageFacility list and look for the unit;
	 *           if it is an unavailable SF, check whether both KONAs are down</li>
	 *     </ul>
	 * 
	 * @param manager EssDomainManager
	 * @param sfId StorageFacilityID
	 *
	 * @return boolean -- false if the id is null or both KONAs of the unit are down, true otherwise
	 * @throws ConsoleException if the domain cannot be found or queried
	 */
	public static boolean isUnitOnline(EssDomainManager manager, NIStorageFacilityID sfId)
		throws ConsoleException
	{
		String methodName = "isUnitOnline( " + 
			"EssDomainManager manager , NIStorageFacilityID sfId )";
		LogUtilities.logEntry( "PropertiesUtilities.class" , methodName , null );

		// Starts optimistic: the result turns false only for a null id or a matched facility with
		// both CECs down.
		boolean result = true;
		if( sfId == null )
			result = false;
		else
		{
			// The domain is resolved from the facility id itself; a missing domain is reported
			// through throwError as a fatal error.
			EssDomain domain = manager.getDomain(sfId);		
			if( domain == null )
			{
				LogUtilities.throwError( "PropertiesUtilities.class" , methodName , 
					new ConsoleException( ConsoleConstants.FATAL_ERROR , "The source domain " + 
					" services is null" )  );
				return false;
			}

			// Only domains with connection type 1 are checked against the facility list; for any
			// other type the result stays true.
			int conType = domain.getConnectionType();

			// only for connection type 1 the unit is looked up in the SF list
			if( conType == 1 )
			{
				List sfList = EssDomainUtilities.getStorageFacilities( domain , true );
				Iterator sfIter = sfList.iterator();
				while( sfIter.hasNext() )
				{
					// check list
					NIStorageFacility sf = (NIStorageFacility) sfIter.next();
					
					// The first facility whose id equals sfId decides. An unavailable facility
					// with CEC code 3 gives false, and any other unavailable code gives true; both
					// end the loop.
					if( sfId.equals( sf.getID() ) )
					{
						if( sf instanceof UnavailableSf )
						{
							UnavailableSf unavailSf = (UnavailableSf)sf;
							if( unavailSf.getUnavailableCec() == 3 )
							{
								LogUtilities.log("PropertiesUtilities.class" , 
									methodName , "Both Konas are down" );
								result = false;
								break;
							}
							else
							{
								LogUtilities.log("PropertiesUtilities.class" , 
									methodName , "One Kona down, one up." );
								result = true;
								break;
							}
						}
						else
						{
							// An available facility leaves the result true and the scan continues,
							// so a later entry with the same id could still change it.
							LogUtilities.log("PropertiesUtilities.class" , 
								methodName , "Both Konas up." );
						}
					}
				}
			}
		}
		
		LogUtilities.logExit( "PropertiesUtilities.class" , methodName , null );
		// An id absent from the list also ends here with true.
		return result;
	}

	/**
	 * Checks if a unit is online in order to perform service
	 * <br> Steps:
	 *     <ul>
	 *       <li>check that we have a unit</li>
	 *       <li>check unavailableSF</li>
	 *     </ul>
	 * 
	 *
	 * @return boolean
	 * 
	 */

	public static boolean isUnitOnline(NIStorageFacility unit)
		throws ConsoleException
	{
		String methodName = "isUnitOnline( " + "EssDomainManager manager , NIStorageFacilityID sfId )";
		LogUtilities.logEntry( "PropertiesUtilities.class" , methodName , null );

		// Same rule applied directly to a facility object: null gives false, an unavailable
		// facility with CEC code 3 gives false, and everything else gives true.
		boolean result = true;
		if( unit == null )
			result = false;
		else if ( unit instanceof UnavailableSf )
		{
			UnavailableSf unavailSf = (UnavailableSf)unit;
			if( unavailSf.getUnavailableCec() == 3 )
			{
				LogUtilities.log("PropertiesUtilities.class" , 
				methodName , "Both Konas are down" );
				result = false;
			}
			else
			{
				LogUtilities.log("PropertiesUtilities.class" , 
				methodName , "One Kona down, one up." );
				result = true;
			}
		}
		else
		{
			LogUtilities.log("PropertiesUtilities.class" , methodName , "Both Konas up.");
		}
		LogUtilities.logExit( "PropertiesUtilities.class" , methodName , null );
		return result;
	}
	
	/**
	 * Method isStorageUnitOnline.
	 * Find the domain of the storage unit and query the storage facilities of its ESSs.  
	 * @param manager EssDomainManager
	 * @param sfID NIStorageFacilityID
	 * @return boolean
	 */
	public static boolean isStorageUnitOnline(EssDomainManager manager, 
			NIStorageFacilityID sfID)
		throws ConsoleException
	{
		String methodName = "isUnitOnline( NIStorageFacilityID )";
		LogUtilities.logEntry( "PropertiesUtilities.class" , methodName , 
			""	+ sfID );
		// Null arguments are reported as a fatal error through throwError.
		if( null == manager || null == sfID )
			LogUtilities.throwError( "PropertiesUtilities.class" , 
				"getHarvestProgress" , new ConsoleException( ConsoleConstants.FATAL_ERROR , 
				"Received NULL parameter" ) );
	
		// sfID is used only to find the domain; the loop below queries every ESS in that domain
		// rather than the given facility.
		EssDomain domain = manager.getDomain( sfID );
		NIStorageFacility stfacility = null;
		boolean isOnline = false;
		
		// Runs the domain preconditions from EssDomainUtilities before any NI service is used.
		EssDomainUtilities.check1750Preconditions(domain);
		try
		{	
			NIInitialConfigurationService initialConfigService = 
				domain.getNIServices().getInitialConfigurationService();
			NIDomainService domainService = 
				domain.getNIServices().getDomainService();
	
			// An NI server failure while listing the ESSs is converted and thrown. An unsuccessful
			// listing leaves isOnline false.
			NIESSDomainResult result = initialConfigService.getESSs();
	
			if( result.isSuccessful() ) 
			{
				Iterator essDomainElemsIter = result.getResourceList().
					iterator();
				// isOnline is updated for each ESS in list order: a successful facility query sets
				// it to true, an NI server failure sets it back to false, and an unsuccessful
				// query leaves it unchanged. The final value therefore depends on the last ESS
				// that succeeded or failed.
				while( essDomainElemsIter.hasNext() )
				{
					NIESSDomainElement domainElem = 
						(NIESSDomainElement) essDomainElemsIter.next();
					NIESSID essid = domainElem.getESS();
					NIStorageFacilityID sfid = essid.getStorageFacility();
	
					try
					{
						NIConfigQueryResult query = domainService.
							getStorageFacility(sfid);
						query.getResourceList();
						if( query != null && query.isSuccessful() )
					 	{
							isOnline = true;
					 	}
					}
					catch( NIServerException e)
					{
						// A failure for one ESS is logged, not thrown, so the loop continues with
						// the remaining ESSs.
						isOnline = false;
						LogUtilities.logError( 
							"PropertiesUtilities.class" , methodName ,
							EssUtilities.createConsoleExceptionfromNIServerException(e) );
					}
				}
			}
		}
		catch( NIServerException ex )
		{
			LogUtilities.throwError( "PropertiesUtilities.class" ,
				 methodName , EssUtilities.
				 createConsoleExceptionfromNIServerException(ex) );
		}
		LogUtilities.logExit( "PropertiesUtilities.class" , methodName , 
			"isOnline = " + isOnline );
		return isOnline;	
	}

	/**
	 * Check if s2 is contained within s1, ignoring case. 
	 * Each substring of s1 with the length of s2 is compared to s2, from left to right. 
	 *
	 * @param s1 String to be searched
	 * @param s2 String to search for
	 * @return boolean
	 */
	public static boolean compare(String s1, String s2) 
	{
		// Case-insensitive containment test; a null argument gives false.
		if(s1 == null || s2 == null) 
			return false;
		
		// convert to UpperCase
		s1 = s1.toUpperCase();
		s2 = s2.toUpperCase();
		
		String temp = null;
		// Slides a window of s2's length across s1. For example "SN-P1-D7" and "-p1-d" match at
		// index 2. If s2 is longer than s1 the loop never runs and false is returned, and an empty
		// s2 matches at index 0.
		for(int i = 0; i <= s1.length() - s2.length();i++)
		{
			temp = s1.substring(i, i + s2.length());
			if(temp.equals(s2))
				return true;		// checks if s2 is contained within s1
		}
		return false;
	}

	/**
	 * Method ddmLocation.
	 * Takes the number following s2 in s1 and builds a text with that number,
	 * the row and the column of the DDM (four DDMs per row).
	 * e.g. Input: "SERIALNUMBER-P1-D1"  Output: "01      --->     " + row text + " 1 " + column text + " 1"
	 * 
	 * @param s1 String 
	 * @param s2 String 
	 * @param consRes ConsoleResource
	 * @return String Location of the DDM, null if s2 is not found in s1
	 */
	public static String ddmLocation(String s1, String s2, ConsoleResource consRes)
	{
		LogUtilities.logEntry( PropertiesUtilities.class, "ddmLocation", null);
		LogUtilities.log(PropertiesUtilities.class, "ddmLocation  " + s1 + "   " + s2 , 
									"ddmLocation  " + s1 + "   " + s2);
		// Null arguments, or an s2 not found in s1, give null. The first match is used.
		if(s1 != null && s2 != null) 
		{
			// convert to UpperCase
			s1 = s1.toUpperCase();
			s2 = s2.toUpperCase();
			
			String temp = null;
			int nr;
			for(int i = 0; i <= s1.length() - s2.length();i++)
			{
				temp = s1.substring(i, i + s2.length());
				if(temp.equals(s2))
				{
					// Everything after the first match is parsed as the drive number, so a
					// non-numeric tail makes Integer.parseInt throw NumberFormatException.
					temp = s1.substring(i + s2.length(),s1.length()); //nr
					nr = Integer.parseInt(temp);
					// Numbers below 10 are zero-padded for display, e.g. "7" becomes "07"; the
					// number is then made zero-based for the row and column arithmetic.
					if(nr < 10) temp = "0" + temp;
					nr--;
					temp = temp + "      --->     " + consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_ROW");
					// Four drives per row. Tracing D8: nr becomes 7 after the decrement, row = 7 /
					// 4 + 1 = 2, and column = 8 % 4 = 0, which becomes 4. So D8 is row 2, column
					// 4, and D1 is row 1, column 1.
					int row = (nr / 4) + 1;
					temp = temp + " " + row;
					temp = temp + " " + consRes.getString("RAS_MONITOR_SYSTEM_LOCATION_COLUMN");
					int column =  ((nr+1) % 4);
					if(column == 0) column = 4;
					temp = temp + " " + column;
					return temp;
				}
			}
		}
		LogUtilities.logExit( PropertiesUtilities.class, "ddmLocation", null);
		return null;
	}

	/**
	 * Method getConsoleStatus.
	 * The connection state between KONA and the two management consoles (HMC).
	 *  -Gets the IP of each console machine
	 *  -Gets the status of the connection to each console machine: 
	 *   "Connected" or "Unavailable".
	 * Uses the initial configuration service to get the management consoles and 
     * (com.ibm.storage.ess.ni.services.NIESSNIService.getStatusOfConnectionToHMC)
     * to get the connection status.
	 * 
	 * @param domain EssDomain
	 * @return StoragePlexBean with IPs and statuses of the consoles
	 */
	public static StoragePlexBean getConsoleStatus(EssDomain domain) 
    {
		String method_name = "getConsoleStateAndStatus( EssDomain domain )";
        
        LogUtilities.logEntry("PropertiesUtilities.class", method_name, "" + "domain = " + domain);
        LogUtilities.log("PropertiesUtilities.class", method_name, "" + "domainId = " + domain.getId());
        
        // Fills a bean with the IP address and connection status key of up to two management
        // consoles. The status values are keys, and both start at the unknown key.
        StoragePlexBean bean = new StoragePlexBean();
        InetAddress ipHMC1Address = null;
        InetAddress ipHMC2Address = null;
        NIESSDomainElement[] hmcs = null;
        
        String statusHMC1 = "RAS_CMN_STATIC_TEXT_UNKNOWN";
        String statusHMC2 = "RAS_CMN_STATIC_TEXT_UNKNOWN";
        
        NIInitialConfigurationService initialService = 
            domain.getNIServices().getInitialConfigurationService();
        
        LogUtilities.log("PropertiesUtilities.class", method_name, 
            "NIServices.getInitialConfigurationService(  ) = " + 
			initialService);
        
        // Without the initial configuration service the bean comes back empty. A failed console
        // query is only logged, leaving hmcs null and the bean empty.
        if (null != initialService)
        {
            try
			{
				hmcs = ( initialService.getDomainConfig() ).getManagementConsoles();
			}
			catch( NIServerException ex )
			{
				LogUtilities.logError( "PropertiesUtilities.class" , 
					method_name , 
					EssUtilities.createConsoleExceptionfromNIServerException( ex ) );
			}
            
            LogUtilities.log("PropertiesUtilities.class" ,
                method_name, "NIESSDomainResult.getManagementConsoles(  ) = " +
                hmcs);
            
            if ( null != hmcs )
            {
                NIESSDomainElement element = null;
                NIESSNIService essniService = domain.getNIServices().
                    getEssniService();
                
                LogUtilities.log("PropertiesUtilities.class" , method_name, 
                    "NIServices.getEssniService(  ) = " + essniService);
                // Exactly the first two array slots are read, so the returned console array must
                // have at least two entries. A null slot leaves that console's IP and status unset
                // in the bean.
                for(int i = 0; i < 2; i++)
                {
                    element = hmcs[ i ];
                    if (null != element)
                    {
                        if (i == 0)
                        {
		                    // The left node address of each console supplies the IP shown.
		                    ipHMC1Address = hmcs[0].getLeftNode();
		                    bean.setFirstIp( ipHMC1Address.getHostAddress() );
		                    
		                    try
		                    {
		                        // A connection status of 0 from the ESSNI service means connected;
		                        // any other value, or a missing service, means unavailable.
		                        statusHMC1 = ((null != essniService) && 
		                            (essniService.
		                                getStatusOfConnectionToHMC( 0 ) == 0) ?
		                        "LAB_STORAGE_PLEX_STATUS_CONNECTED"  : 
		                        "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
		                    }
		                    catch( NIUnsupportedException e)
		                    {
		                        // A console query the service does not support is logged and
		                        // marked unavailable rather than aborting the method.
		                        statusHMC1 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
		                        LogUtilities.logUnexpectedError( "PropertiesUtilities.class" ,
									method_name ,
									e.getMessage(  ) , e );
		                    }
		                   
		                    bean.setHmc1Status( statusHMC1 );
                        }
                        else
                        {
		                    // Second console: same steps as the first, using slot 1 and connection
		                    // index 1.
		                    ipHMC2Address = hmcs[1].getLeftNode();
		                    bean.setSecondIp( ipHMC2Address.getHostAddress() );
		                    
		                    try
		                    {
		                        statusHMC2 = ((null != essniService) &&  
		                            (essniService.
		                                getStatusOfConnectionToHMC( 1 ) == 0) ?
		                        "LAB_STORAGE_PLEX_STATUS_CONNECTED"  : 
		                        "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
		                    }
		                    catch( NIUnsupportedException e)
		                    {
		                        statusHMC2 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
		                        LogUtilities.logUnexpectedError( "PropertiesUtilities.class" ,
									method_name ,
									e.getMessage(  ) , e );
		                    }
		                    bean.setHmc2Status( statusHMC2 );
                        }
                    }
                }
            }
        }
        LogUtilities.log( "PropertiesUtilities.class" , method_name , 
                    "HMC1 IP = " + ipHMC1Address + "          HMC2 IP = " + ipHMC2Address);
		LogUtilities.log( "PropertiesUtilities.class" , method_name , 
                    "statusHMC1 = " + statusHMC1 + "          statusHMC2 = " + statusHMC2);
        
		LogUtilities.logExit( "PropertiesUtilities.class" , method_name , "bean = " + bean );
		return bean;
    }  
        
	/**
	 * Method getConsoleStateAndStatus.
	 * The connection state between KONA and the two management consoles (HMC).
	 *  -Gets the IP of each console machine
	 *  -Gets the state / status of the connection to each console machine:
	 *   state Normal when connected, Attention otherwise.
	 * Uses {@link #getConsoleStatus(EssDomain)}.
     * @param cons ConsoleResource
     * @param domain EssDomain the domain to which the HMC is connected
	 * 
	 * @return java.util.Vector - contains StatusTableBean
	 */
    public static Vector getConsoleStateAndStatus(ConsoleResource cons, EssDomain domain) 
    {
		String method_name = "getConsoleStateAndStatus( EssDomain domain )";
        LogUtilities.logEntry("PropertiesUtilities.class", method_name, "" + "domain = " + domain);
        LogUtilities.log("PropertiesUtilities.class", method_name, "" + "domainId = " + domain.getId());
        
        // Turns the console bean into two table rows. Severity goes into state as a key, while
        // status holds translated text.
        StoragePlexBean bean = PropertiesUtilities.getConsoleStatus(domain);
        String statusCons1 = bean.getHmc1Status();
        String statusCons2 = bean.getHmc2Status();
        String state = null;
        Vector data = new Vector();
        
        // prepare vector for return
    	StatusTableBean dataEl = new StatusTableBean(); 
        //first element
    	dataEl.setID(null);
		// The first row is always added, even when no first console IP was found.
		String console = bean.getFirstIp();
    	dataEl.setIdentifier( console );       	
    	dataEl.setLocation( console );
    	
    	// A connected status gives normal severity. Otherwise severity is attention, and status
    	// text is set only when the status value is not empty.
    	if(null != statusCons1 && statusCons1 == "LAB_STORAGE_PLEX_STATUS_CONNECTED")
    	{
    		dataEl.setState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
        	dataEl.setStatus( cons.getString( statusCons1 ) );
        }
        else
        {
        	dataEl.setState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
        	if(!statusCons1.equals(""))
        		dataEl.setStatus( cons.getString( statusCons1 ) );
        }
    	data.addElement(dataEl);
    	
      	//second element
      	dataEl = new StatusTableBean();
      	dataEl.setID(null);
       	console = bean.getSecondIp();
       	// The second row shows real data only when a second IP exists. Otherwise it becomes a
       	// placeholder labelled with the second-console text, with empty state and status.
       	if(null != console && !console.equals(""))
       	{
	       	dataEl.setIdentifier( console );
	    	dataEl.setLocation( console );
        	if(null != statusCons2 && statusCons2 == "LAB_STORAGE_PLEX_STATUS_CONNECTED")
        	{
        		dataEl.setState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            	dataEl.setStatus( cons.getString( statusCons2 ) );
            }
            else
            {
	        	dataEl.setState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
	        	if(!statusCons2.equals(""))
	        		dataEl.setStatus( cons.getString( statusCons2 ) );
            }
       	}
       	else
       	{
      		dataEl.setIdentifier( cons.getString("RAS_MONITOR_SYSTEM_STATUS_MCONSOLE2") );
	    	dataEl.setLocation(   cons.getString("RAS_MONITOR_SYSTEM_STATUS_MCONSOLE2") );
      		dataEl.setState("");
        	dataEl.setStatus( "" );
       	}
    	data.addElement(dataEl);

		LogUtilities.logExit( "PropertiesUtilities.class" , method_name , "data = " + data );
		return data;
    }  
  
	/**
	 * Method getDefaultValues.
	 * @param cr ConsoleResource
	 * @return StatusTableBean
	 */
	public static StatusTableBean getDefaultValues(ConsoleResource cr)
	{
		String method_name = "getDefaultValues";
		LogUtilities.logEntry("PropertiesUtilities.class", method_name, null);
		
		// Placeholder row for when no data is available: state holds the not-available key, while
		// location, serial number and status hold its translated text, and the identifier is
		// empty.
		StatusTableBean dataEl = new StatusTableBean();
    	dataEl.setIdentifier(        "" );       	
		dataEl.setLocation(			cr.getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE") );
		dataEl.setSerialNumber( 	cr.getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE") );
		dataEl.setID(null);
	
		dataEl.setState("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE");
       	dataEl.setStatus( cr.getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE") );
        
        LogUtilities.logExit("PropertiesUtilities.class", method_name, null);
        return dataEl;
	}

	/**
	 * Method getHarvestProgress.
	 * The harvest progress for the the unit with id
	 * <pre>essID</pre> and the domain which contains it.
	 * 
	 * @param domain EssDomain
	 * @param essID NIESSID
	 * @return int
	 */

	public static int getHarvestProgress(EssDomain domain,
			NIESSID essID) 
		throws ConsoleException
	{
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getHarvestProgress" , 
		"domain = " + domain + "essID = " + essID );
		// -1 is the result when the domain has no NI services or no domain service; those cases
		// are logged but not thrown.
		int harvestProgress = -1;
		String message = null;
		ConsoleException ce = null;
	
		// Null arguments are reported as a fatal error through throwError.
		if( null == domain || null == essID ) 
			LogUtilities.throwError( "PropertiesUtilities.class" , "getHarvestProgress" , 
				new ConsoleException( ConsoleConstants.FATAL_ERROR , "Received NULL parameter" ) );
	
		NIServices niServ = domain.getNIServices( ) ;
		if ( null != niServ )
		{
			NIDomainService niDomainServ = niServ.getDomainService( );
			if ( null != niDomainServ )
			{
				try
				{
					// A null result and an unsuccessful result both go to throwError; the
					// unsuccessful case builds its exception from the service's return code with
					// the ESS id as insert.
					NIHarvestProgressResult result = niDomainServ.getHarvestProgress( essID );
					if ( null == result )
					{
						message = "NIDomainService.getHarvestProgress( " + essID + " ) ---->" + 
							" NIHarvestProgressResult is null";
						LogUtilities.log( "PropertiesUtilities.class" , "getHarvestProgress" , message ) ;

						ce = new ConsoleException( ConsoleConstants.FATAL_ERROR , message);
						LogUtilities.throwError( "PropertiesUtilities.class" , "getHarvestProgress" , ce );
					}
					if ( !result.isSuccessful( ) )
					{
						message = "NIDomainService.getHarvestProgress( " + essID + " ) ---->" + 
							" NIHarvestProgressResult.isSuccessful(  ) = " + result.isSuccessful( ) +
							"   NIHarvestProgressResult.getCode(  ) = " + result.getCode( ); 
						LogUtilities.log( "PropertiesUtilities.class" , "getHarvestProgress" , message ) ;
                    
						LogUtilities.log( "PropertiesUtilities.class" , "getHarvestProgress" , 
							"CODE :  " + result.getCode( ) ) ;
                    
						int retCode = result.getCode(  );
						String insert = essID.toString(  );
						ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode , insert );
						LogUtilities.throwError( "PropertiesUtilities.class" , "getHarvestProgress" , ce );
					}
					else
					{
						// On success the service's percentage is returned unchanged;
						// getHarvestProgressStatus maps it to a phase.
						harvestProgress = result.getHarvestProgress( ) ;
						message = "NIDomainService.getHarvestProgress( " + essID + " ) ---->" +
							" NIHarvestProgressResult.getHarvestProgress( ) = " + harvestProgress;
						LogUtilities.log( "PropertiesUtilities.class" , "getHarvestProgress" , message ) ;
					}
				}
				catch( NIServerException e )
				{
					LogUtilities.log( "PropertiesUtilities.class" , "getHarvestProgress" , 
						"\n\nTHROW : "+"NIDomainService.getHarvestProgress( " + essID + " ) ----> NIServerException \n\n" );
					LogUtilities.throwError( "PropertiesUtilities.class" , "getHarvestProgress" , 
						EssUtilities.createConsoleExceptionfromNIServerException( e ) ) ;
				}
			}                
			else
			{
				// Missing services are logged with logError, not thrown, so callers receive -1.
				LogUtilities.logError( "PropertiesUtilities.class" , "getHarvestProgress" ,
					new ConsoleException( ConsoleConstants.FATAL_ERROR , "null niDomainServ for domain = " + domain ) );
			}
		}
		else
		{
			LogUtilities.logError( "PropertiesUtilities.class" , "getHarvestProgress" ,
				new ConsoleException( ConsoleConstants.FATAL_ERROR , "null niservices for domain = " + domain ) ); 
		}
    
		LogUtilities.logExit( "PropertiesUtilities.class" , "getHarvestProgress" , 
			"harvestProgress = " + harvestProgress + 
			" FOR  domain = " + domain + "essID = " + essID );
		return harvestProgress;
	}

	/**
	 * Method getHarvestProgressStatus.
	 * @param harvestProgress int
	 * @return String
	 * @throws ConsoleException
	 */
	public static String getHarvestProgressStatus(int harvestProgress)
		throws ConsoleException
	{
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getHarvestProgress" , 
		"harvestProgress = " + harvestProgress );
		// Maps a percentage to a harvest phase key by fixed bands. For example 17 falls in 15 to
		// 19 (enclosures), 45 in 40 to 89 (drives), and 100 gives complete. Values below 0 or
		// above 100, such as -1, return the empty string.
		String status = "";
		if ( harvestProgress >= 0  && harvestProgress <= 4  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_DA";
		else if ( harvestProgress >= 5  && harvestProgress <= 14  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_FIRMWARE";
		else if ( harvestProgress >= 15 && harvestProgress <= 19  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_ENCLOSURES";
		else if ( harvestProgress >= 20 && harvestProgress <= 21  ) 
			status = "RAS_PROPERTIES_STATUS_HARVEST_STORAGE_UNIT";
		else if ( harvestProgress >= 22 && harvestProgress <= 23  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_STORAGE_COMPLEX";
		else if ( harvestProgress >= 24 && harvestProgress <= 25  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_LIC_KEYS";
		else if ( harvestProgress >= 26 && harvestProgress <= 27  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_DEVICE_HOST";
		else if ( harvestProgress >= 28 && harvestProgress <= 29  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_NETWORK_PORTS";
		else if ( harvestProgress >= 30 && harvestProgress <= 31  )
				{
			status = "RAS_PROPERTIES_STATUS_HARVEST_PC";
				}
			else if ( harvestProgress >= 32 && harvestProgress <= 33  )
				status = "RAS_PROPERTIES_STATUS_HARVEST_EXPANSION_CARDS";
			else if ( harvestProgress >= 34 && harvestProgress <= 35  )
				{
			status = "RAS_PROPERTIES_STATUS_HARVEST_PSF";
				}
			else if ( harvestProgress >= 36 &&  harvestProgress <= 39  )
				{
			status = "RAS_PROPERTIES_STATUS_HARVEST_BBU";
				}
			
			else if  ( harvestProgress >= 40 && harvestProgress <= 89  )
			{
			status = "RAS_PROPERTIES_STATUS_HARVEST_DDM";
			}
			else if  ( harvestProgress >= 90 && harvestProgress <= 99  )
			status = "RAS_PROPERTIES_STATUS_HARVEST_FINISHING";
		else if ( harvestProgress == 100 )
			status = "RAS_PROPERTIES_STATUS_HARVEST_COMPLETE";
		return status;
	}
	
    /**
	 * Check if domain is connected. If it is not connected, throw a ConsoleException
	 * indicating unavailable server.
	 * 
	 * @param domain -- the EssDomain to check.
	 * @throws ConsoleException containing an NIServerException for unavailable server
     */
    public static void checkDomainConnected( EssDomain domain )
		throws ConsoleException
	{
		String methodName = "checkDomainConnected(EssDomain)";
        String className = "PropertiesUtilities.class";
        
        LogUtilities.log( className, methodName , "domain = " + 
			domain );
		
		// checkConnection runs only on a non-null domain, because the && stops evaluation when
		// domain is null.
		boolean connectionStatus = ( domain != null && domain.checkConnection() );
		
		// Services are read even after a successful connection check, so callers can use
		// getNIServices() immediately after this method returns.
		NIServices niServices = ( domain == null ) ? null : domain.getNIServices();
		
		/* the services check ensures that no method is called on missing services
		 * even if the connection check is passed. */
		if( domain == null || (!connectionStatus) || (niServices == null) )
		{
			LogUtilities.log( className , methodName , 
				"domain == null ? " + (( domain == null ) ? "yes" : "no"));
			LogUtilities.log( className , methodName , 
				"connected ? " + (connectionStatus ? "yes" : "no"));
			LogUtilities.log( className , methodName , 
				"NiServices == null ? " + ((niServices == null ) ? "yes" : "no"));
			// Every failure cause is reported as the same unavailable-server error, wrapped into a
			// ConsoleException; the three log lines above record which condition failed.
			LogUtilities.throwError( className ,methodName , 
				EssUtilities.createConsoleExceptionfromNIServerException( 
				new NIUnavailableServerException() ) );		
		
		}		
		LogUtilities.log( className , methodName , "domain = " + 
			domain + "   connectionStatus = " + connectionStatus );
	}

	/**
	 * Gets the SBODs of Enclosure indicated by enclosureSerial.
	 * If not found, returns an empty vector.
	 * @return java.util.Vector
	 * @param essDomain EssDomain
	 * @param unitId NIStorageFacilityID
	 * @param enclosureSerial java.lang.String
	 * @throws com.ibm.storage.console.ConsoleException
	*/

	public static Vector getSBODFromEnclosure(EssDomain essDomain,
                                              NIStorageFacilityID unitId , String enclosureSerial )
		throws ConsoleException
	{
		// Collects the interface card FRUs (SBODs) of one enclosure by exact serial match under
		// the unit's ESS, following the same steps as the other enclosure searches.
		LogUtilities.logEntry( "PropertiesUtilities.class" , "getSBODFromEnclosure" , 
			"" + essDomain + "   " + unitId + "   " + enclosureSerial );
		NIESSID essID = null;
		List PC = null;
		NIFCICFRU sbod = null;

		Vector res = new Vector();

		try
		{
			if( null != essDomain && null != unitId  && null != enclosureSerial)
			{ 
				// The connection check comes before the NI service chain on the following
				// statements.
				checkDomainConnected( essDomain );
			     essID = unitId.getESS();

				//find SBODs

				NIConfigQueryResult query = essDomain.getNIServices().
					getPhysicalConfigurationService().getInterfaceCardFRUs(essID);

				PC = query.getResourceList();

				// A failed query is not thrown here; it leaves the vector empty.
				if(query != null && query.isSuccessful() )
				for (int i = 0; i < PC.size(); i++ )
				{
					sbod = (NIFCICFRU)PC.get(i);
					if( null != sbod )
					if( null != (( NIFRUID ) sbod.getID(  ) ).getEnclosureID() )
					{
						LogUtilities.log( "PropertiesUtilities.class" , "getSBODFromEnclosure",
							"((NIFRUID) sbod.getID(  ) ).getEnclosureId()" + 
								(( NIFRUID ) sbod.getID(  ) ).getEnclosureID() );
						LogUtilities.log( "PropertiesUtilities.class" , "getSBODFromEnclosure",
							"((NIFRUID) sbod.getID(  ) ).getEnclosureId().getSerialNumber(  ) serial:" + 
							(( NIFRUID ) sbod.getID(  ) ).getEnclosureID().getSerialNumber(  ) );
						String serial = 
							(( NIFRUID ) sbod.getID(  ) ).getEnclosureID().getSerialNumber(  ) ;
						// Case-sensitive equality on the serial read through each card's NIFRUID.
						if( serial.equals( enclosureSerial ) )
							res.add( sbod );
					}
				}
			} 
		} 
		catch(NIServerException e) 
		{
			LogUtilities.log( "PropertiesUtilities.class" , "getPCFromEnclosure" , "ERROR : " + e.getMessage() );
			LogUtilities.throwError( "PropertiesUtilities.class" , "getSBODFromEnclosure" , 
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		
		// Fewer than two cards logs a warning only; the vector is returned as found.
		if( res.size() < 2 )
			LogUtilities.log( "PropertiesUtilities.class" , "getSBODFromEnclosure" , 
				"ATTENTION : NOT FOUND ALL SBODs FOR ENCLOSURE SERIAL :  " + enclosureSerial );
		
		LogUtilities.logExit( "PropertiesUtilities.class" , "getSBODFromEnclosure" , 
			"  FOUND No of SBODs :  " + res.size() + "     " + res );
		return res;
	}
	
    
}
