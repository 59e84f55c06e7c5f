/*
 * Manages storage domains in offline mode: it tracks the current enterprise id and a lazily built
 * internal domain on top of the domain list inherited from EssDomainManager. Almost every public
 * operation first checks that the local domain is connected, then calls the local ESSNI enterprise
 * service and turns unsuccessful result codes or NIServerException into a ConsoleException through
 * LogUtilities.throwError. The constructor picks a default enterprise, which can load domains and
 * connect them. Opening or importing an enterprise replaces every non-local domain with one domain
 * per storage plex, skipping the hidden internal plex. The internal plex is reached only through
 * getInternalDomain and is merged into the results of getESSs and getStorageFacilities. Closing or
 * deleting the open enterprise removes those domains, disconnects the internal domain and clears
 * the enterprise id.
 */
package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIXMLResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.io.File;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class EssDomainManagerOffline extends EssDomainManager {

	/**
	 * Joined directly with the user id to form the default enterprise name, so user "bob" gives
	 * "Defaultbob"; setDefaultEnterprise looks for this exact name and createDefaultEnterprise
	 * creates it.
	 */
	public static final String DEFAULT_ENTERPRISE_PREFIX = "Default";
	/**
	 * Matched as a substring of enterprise user names; setDefaultEnterprise ignores any enterprise
	 * whose name contains it when it looks for an open or default enterprise.
	 */
	public static final String ONLINE_ENTERPRISE = "online-enterprise";
	/**
	 * User name of the hidden plex. getInternalStoragePlex finds or creates a plex with this name,
	 * and addDomains skips it, so it never enters the domain list and is reached only through
	 * getInternalDomain.
	 */
	public static final String INTERNAL_STORAGE_PLEX_NAME = "internal_storage_plex";
	/**
	 * Cached domain for the internal plex, built on first use by getInternalDomain; it is not part
	 * of getDomains(). closeEnterprise and deleteEnterprise disconnect it and set it back to null.
	 */
	private EssDomain m_internalDomain;
	/**
	 * Current enterprise; null means none is set, and getEnterpriseId then throws. It is set by
	 * open, create, import, the one-argument saveAs and default selection, and cleared by close or
	 * delete.
	 */
	private NIEnterpriseID m_enterpriseId;

	/**
	 * The superclass sets up the local domain first. If it recorded a connection exception,
	 * construction ends early with no enterprise id, so later calls that need getEnterpriseId
	 * throw; otherwise a default enterprise is chosen, which may add domains and connect them.
	 */
	public EssDomainManagerOffline(ISecurityRepository securityRepostiry, String userId, String appType) throws ConsoleException, Exception{
		super(securityRepostiry, userId, appType);
		ConsoleException ce = getLocalDomainConnectionException();
		if(ce != null){ //failed to connect to ESSNI server
			return;
		}
		setDefaultEnterprise(securityRepostiry);
	}
	

	/**
	 * Linear search of the domain list, comparing plex ids with compareTo; the first match is
	 * returned, otherwise null. The internal domain is not in the list, so its plex id yields null
	 * here.
	 */
	public EssDomain getDomain(NIStoragePlexID spId) {
		final String methodName = "getDomain(NIStoragePlexID)";
		LogUtilities.logEntry(this, methodName, spId + "");

		int n = getDomains().size();
		for (int i = 0; i < n; ++i) {
			EssDomain domain = (EssDomain) getDomains().get(i);
			if (domain.getStoragePlexId().compareTo(spId) == 0) {
				LogUtilities.logExit(this, methodName, domain + "");
				return domain;
			}
		}
		
		LogUtilities.logExit(this, methodName, null );
		return null;
	}

	/**
	 * The internal domain is checked first because it is not in the domain list. The call to
	 * getInternalDomain may create the internal plex and connect its domain as a side effect; if
	 * that fails, the error is only logged and the lookup falls back to the superclass.
	 */
	@Override
	public EssDomain getDomain(NIStorageFacilityID essId) {
		final String methodName = "getDomain(NIStorageFacilityID)";
		LogUtilities.logEntry(this, methodName, essId + "");
		
		try {
			NIStoragePlexID plexId = essId.getStoragePlex();
			if (plexId.equals(getInternalDomain().getStoragePlexId())) {
				LogUtilities.logExit(this, methodName, essId + "");
				return getInternalDomain();
			}
		} catch (ConsoleException e) {
			LogUtilities.logError(this, methodName, e);
		}
		
		EssDomain domain = super.getDomain(essId);
		LogUtilities.logExit(this, methodName, domain + "");
		return domain;
	}

	/**
	 * Appends the storage facility images of the internal domain to the list returned by
	 * super.getESSs, so the superclass list object itself is extended. If the internal domain
	 * cannot be obtained, the error is logged and only the base list is returned. Like any call to
	 * getInternalDomain, this may create the internal plex on the server.
	 */
	@Override
	public List getESSs() {
		final String methodName = "getESSs()";
		LogUtilities.logEntry(this, methodName, null);

		List allImages = super.getESSs();
		try {
			List images = EssDomainUtilities.getSFIs(getInternalDomain());
			allImages.addAll( images );
			
		} catch (ConsoleException e) {
			LogUtilities.logError(this, methodName, e);
		}
		
		LogUtilities.logExit(this, methodName, "" + allImages.size());
		return allImages;
	}

	/**
	 * getEnterprise(  ) - retrieves the NIEnterprise object for the given primary key
	 **/
	public NIEnterprise getEnterprise( NIEnterpriseID entId )
			throws ConsoleException {
		final String methodName = "getEnterprise(NIEnterpriseID)";

		// This guard appears before every server call that follows it here: a missing local
		// domain, or one whose checkConnection fails, is reported as
		// UNAVAILABLE_SERVER_EXCEPTION_CUSTOM before any service is touched.
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIConfigQueryResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().getEnterprise( entId );
			if ( result.isSuccessful() ) {
				List resourceList = result.getResourceList();

				// A lookup by primary key is expected to give exactly one resource; zero or
				// several resources give null instead of an error.
				if ( resourceList.size() != 1 ) {
					return null;
				}

				return (NIEnterprise)resourceList.get( 0 );
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "") );
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		return null;
	}

	/**
	 * getEnterprise(  ) - retrieves the NIEnterprise object for the given name
	 **/
	public NIEnterprise getEnterprise( String enterpriseName )
		throws ConsoleException {
		final String methodName = "getEnterprise( String   enterpriseName )";

		LogUtilities.logEntry( this, 
			"getEnterprise(" + ( null == enterpriseName ? "null" : enterpriseName ) + ")-entry", 
			null 
			);

		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		NIEnterprise enterprise = null;

		try {
			// Lists only the enterprises of the current user and then matches them by name on the
			// client side.
			NIConfigQueryResult query = getLocalDomain().getNIServices()
					.getEnterpriseService().getEnterprises( getUserID() );

			// An unsuccessful query is not reported; it simply leaves the result null, the same as
			// when no name matches.
			if ( query.isSuccessful() ) {
				List list = query.getResourceList();
	
				// The comparison ignores case and the loop does not stop at a match, so when
				// several names match, the last one in the list is returned. A null name matches
				// nothing, because equalsIgnoreCase(null) is false.
				for ( int cnt = 0; cnt < list.size(); cnt++ ) {
					NIEnterprise ent = (NIEnterprise)list.get( cnt );
	
					if ( ent.getUserName().equalsIgnoreCase(
							enterpriseName ) ) {
						enterprise = ent;
					}
				}
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit( this, 
			"getEnterprise(" + enterpriseName + ")-exit enterprise == null?" + 
			(null == enterprise)
			, null );
		
		return enterprise;
	}

	/**
	 * @return enterpriseId
	 */
	public NIEnterpriseID getEnterpriseId() throws ConsoleException {
		final String methodName = "getEnterpriseId()";
		LogUtilities.logEntry(this, methodName, null);

		// Every method that uses getEnterpriseId relies on an enterprise having been set first.
		// Without one, it fails here with CONFIGURATION_FILE_OPENING_WARNING instead of calling
		// the server with a null id.
		if (m_enterpriseId == null) {
			ConsoleException ce = new ConsoleException(EssConsoleMessageConstants.CONFIGURATION_FILE_OPENING_WARNING);
			throw ce;
		}
		
		LogUtilities.logExit(this, methodName, m_enterpriseId + "");
		
		return m_enterpriseId;
	}

	public boolean isEnterpriseOpen( NIEnterpriseID entId )
		throws ConsoleException {
		final String methodName = "isEnterpriseOpen(NIEnterpriseID)";
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIConfigQueryResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().isEnterpriseOpen( entId );
			// Openness is taken from the result's success flag alone, so any unsuccessful code
			// means "not open" rather than an error; setDefaultEnterprise reads the same call the
			// same way.
			if ( !result.isSuccessful() ) {
				return false;
			}
			return true;
		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		return false;
	}


	public EssDomain getInternalDomain() throws ConsoleException {
		final String methodName = "getInternalDomain()";
		// On the first call, this finds or creates the internal plex (which needs a current
		// enterprise id) and gets services for it with the local authentication info. It then
		// builds a domain from the local host addresses and connects it. The field is set only
		// after connect returns, so a failure leaves it null and the next call tries again.
		if (m_internalDomain == null) {
			try {
				NIOfflineStoragePlex internalStoragePlex = getInternalStoragePlex();
				NIServices services = getLocalDomain().getNIServices().getEnterpriseService().getServices(
						internalStoragePlex, 
						getLocalDomain().getAuthenticationInfo());
				
				//use the IP addresses of the local host as the service info
				NIServicesInfo si = getLocalDomain().getIpAddresses();
				// Uses the first local host address as the domain address and plex type 2, the
				// same type that openEnterprise and setDefaultEnterprise give to loaded domains.
				EssDomain internalDomain = new EssDomain( generateDomainId(), si.getAddress(0), services, si, 
						getLocalDomain().getAuthenticationInfo(), 2);				

				// The plex id must be set so that getDomain(NIStorageFacilityID) can recognise
				// facilities that belong to the internal domain.
				internalDomain.setStoragePlexId((NIStoragePlexID)internalStoragePlex.getID());
				internalDomain.connect();						
				m_internalDomain = internalDomain;
			} catch (NIServerException e) {
				LogUtilities.throwError( this, methodName, EssUtilities
						.createConsoleExceptionfromNIServerException( e ) );
			}
		}
		
		return m_internalDomain;
	}

	public NIOfflineStoragePlex getInternalStoragePlex() throws ConsoleException {
		final String methodName = "getInternalStoragePlex()";
		LogUtilities.logEntry(this, methodName, null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIOfflineStoragePlex internalStoragePlex = null;		
			NIEnterpriseService eService = getLocalDomain().getNIServices().getEnterpriseService();	
			// getEnterpriseId throws when no enterprise is current, so the internal plex always
			// belongs to the current enterprise.
			NIConfigQueryResult result = eService.getStoragePlexes( getEnterpriseId() );
			
			if( result.isSuccessful() ){
				List sps = result.getResourceList();
				
				LogUtilities.log(this, methodName, "Total storage plexes " + sps.size());
				
				// Matched by exact user name; if several plexes carry the name, the last one in
				// the list is used.
				for( int i = 0; i < sps.size(); ++i ){
					NIOfflineStoragePlex sp = (NIOfflineStoragePlex) sps.get( i );
					if( sp.getUserName().equals(INTERNAL_STORAGE_PLEX_NAME)){
						internalStoragePlex = sp;
					} 
				}
				
				// When no plex matches, a new one is built with the hidden name and created on the
				// server. The plex list is then read again and matched on the returned resource
				// id, so the stored object replaces the factory object; if nothing matches, the
				// factory object is returned.
				if (internalStoragePlex == null) {
					//create a new internal storage plex
					internalStoragePlex = 
						NIResourceFactory.newOfflineStoragePlex(
							getEnterpriseId(), 
							false, 
							INTERNAL_STORAGE_PLEX_NAME, 
							"It is a hidden storage plex.");
					
					NIConfigCreatedResult cResult = eService.createStoragePlex( internalStoragePlex );
					
					if(cResult.isSuccessful()){
						//find out the created storage plex
						List plexes = eService.getStoragePlexes( getEnterpriseId() ).getResourceList();
						for( int i = 0; i < plexes.size(); ++i ){
							if(((NIStoragePlex)plexes.get(i)).getID().equals( cResult.getResourceID() )){
								internalStoragePlex = (NIOfflineStoragePlex) plexes.get( i );			
							}
						}						
					} else {
						// throw an exception
						LogUtilities.throwError( this, methodName,
								EssUtilities.createConsoleExceptionFromESSNIReturnCode( cResult.getCode(), INTERNAL_STORAGE_PLEX_NAME) );
					}					
				}
				
				LogUtilities.logExit(this, methodName, "A new internal storage plex");
				return internalStoragePlex;
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "") );
			}
		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}
		
		return null;
	}

	/**
	 * Get the Storage Facilities
	 * @return the storage facility list
	 * @throws ConsoleException
	 */
	public List getStorageFacilities() throws ConsoleException {
		final String methodName = "getESSs()";
		LogUtilities.logEntry(this, methodName, null);

		// Mirrors getESSs: the internal domain's storage facilities are appended to the superclass
		// list, and a failure to get the internal domain is logged while the base list is still
		// returned.
		List allImages = super.getStorageFacilities();
		try {
			List images = EssDomainUtilities.getStorageFacilities(getInternalDomain());
			allImages.addAll( images );
			
		} catch (ConsoleException e) {
			LogUtilities.logError(this, methodName, e);
		}
		
		LogUtilities.logExit(this, methodName, "" + allImages.size());
		return allImages;
	}

	/**
	 * Add the storage plex into the domain list.
	 * @param sp
	 * @param spType
	 * @throws ConsoleException
	 */
	public EssDomain addDomain(NIOfflineStoragePlex sp, int spType, ISecurityRepository securityRepository) throws ConsoleException {
		final String methodName = "addDomain()";
		
		LogUtilities.logEntry(this, methodName, sp != null ? sp.getUserName() : null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}
		
				

		// The authentication info is looked up in the security repository using the plex primary
		// key as a string, so key 5 is looked up as "5". Services are then obtained for this plex
		// with that info, not with the local domain's credentials.
		try {
			//add a new domain into the domain list.
			NIAuthenticationInfo authenticationinfo = 
				securityRepository.getAuthenticationInfo( ((NIStoragePlexID)sp.getID() ).getPrimaryKey() + "" );
			NIServices niService = getLocalDomain().getNIServices().getEnterpriseService().getServices(
					sp, 
					authenticationinfo );

			// A plex with no services info of its own falls back to the local host addresses; in
			// either case the first address becomes the domain address.
			NIServicesInfo si = sp.getServicesInfo();
			if ( si == null ) {
				si = getLocalDomain().getIpAddresses();
			}
			
			EssDomain domain = 
				new EssDomain( generateDomainId(), si.getAddress(0), niService, si, authenticationinfo, spType);
			domain.setStoragePlexId( (NIStoragePlexID)sp.getID()  );
			// Hooks run in a fixed order: onDomainAddedBefore, then the list insertion, then
			// onDomainAdded. The domain is not connected here; createStoragePlex connects it
			// itself, while addDomains callers call connect() afterwards.
			onDomainAddedBefore( domain );
			getDomains().add( domain );
			onDomainAdded( domain );
			
			LogUtilities.logExit(this, methodName,  domain.getId().toString());
			return domain;			
		} catch (NIServerException e) {
			// After the server exception is reported, the method logs its exit and returns null,
			// so callers that go on to use the result must deal with null.
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
			LogUtilities.logExit(this, methodName, null);
			return null;
		}
	}

	
	/**
	 * Assign ESS Units to a storage plex.
	 * 
	 * @param plexId Storage plex id.
	 * @param essUnitIds The array of the NIStorageFacilityIDs to be moved.
	 * 
	 * @throws ConsoleException
	 */
	public void assignEssUnits(NIStoragePlexID plexId, NIStorageFacilityID[] essUnitIds)
			throws ConsoleException 
	{
		final String methodName = "assignEssUnits()";
		
		LogUtilities.logEntry(this, methodName, null);
		
		// A null or empty array does nothing apart from the entry and exit logging.
		if ( essUnitIds != null && essUnitIds.length > 0 ) {
			try {
				NIServices niServices = getLocalDomain().getNIServices();
				// Fetches the current facility records, then gives each one a new id. The new id
				// copies type, manufacture plant, sequence and WWNN from the old one and differs
				// only in the target plexId. The cast needs the returned objects to be
				// NIStorageFacilityImpl instances, otherwise a ClassCastException is raised.
				NIConfigQueryResult niCqr = niServices.getOfflineDomainService().
					getStorageFacilities( essUnitIds );
				
				List essUnitsList = niCqr.getResourceList();
				
				int size = essUnitsList.size();
				for ( int iCnt = 0; iCnt < size; iCnt ++ ) {
					NIStorageFacility essUnit = (NIStorageFacility)essUnitsList.get( iCnt );
			        NIStorageFacilityID id = (NIStorageFacilityID)essUnit.getID();	
			        NIStorageFacilityID newId = new NIStorageFacilityID( 
			            id.getType(), 
			            id.getManufacturePlant(), 
			            id.getSequence(),
			            id.getWWNN(),
			            plexId );
			        
			        ((NIStorageFacilityImpl)essUnit).setID( newId );
			        
			        NIResult result = niServices.getOfflineDomainService().modifyStorageFacility( 
	            			essUnit );
			        // Each facility is modified with its own server call, and nothing here rolls
			        // back facilities already moved earlier in the loop when a later one fails.
			        if ( !result.isSuccessful() ) {
			        	LogUtilities.throwError( this, methodName,
			        			EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "" ) );
			        }
				}
			} catch ( NIServerException e ) {
				LogUtilities.throwError( this, methodName, EssUtilities
						.createConsoleExceptionfromNIServerException( e ) );
			}
		}
		
		LogUtilities.logExit(this, methodName, null);
	}
	
	
	/**
	 * closeEnterprise(  ) - Close the open enterprise and remove all domains
	 * except the local one.
	 **/
	public void closeEnterprise() throws ConsoleException {
		final String methodName = "closeEnterprise()";
		LogUtilities.logEntry(this, methodName, null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		// The domains are removed locally before the server is asked to close. If the close call
		// fails, the domain list is already reduced to the local domain while the enterprise id
		// stays set.
		List removeList = getAllDomainsExceptLocal();
		removeDomains( removeList );

		try {
			NIResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().closeEnterprise( getEnterpriseId() );

			// Only a successful close clears the enterprise id and drops the internal domain,
			// disconnecting it first when it was built.
			if (result.isSuccessful()) {
				setEnterpriseId(null);
				if (m_internalDomain != null) {
					m_internalDomain.disconnect();
				}
				setInternalDomain(null);
			} else {
				LogUtilities.throwError( this, methodName,
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}
		} 
		catch ( NIServerException e ) {
				LogUtilities.throwError( this, methodName,
			EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		
		LogUtilities.logExit(this, methodName, null);
	}
	
	/**
	 * createEnterprise(  ) - This creates an enterprise with the given name
	 * and makes it the current enterprise.
	 * 
	 * @param name -
	 *            enterprise name.
	 **/
	public void createEnterprise(  String name ) throws ConsoleException {
		final String methodName = "createEnterprise()";
		LogUtilities.logEntry(this, methodName, name);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			// The new enterprise is owned by the current user and becomes the current enterprise
			// id, but the domain list and the internal domain are left as they are.
			NIEnterprise enterprise = NIResourceFactory.newEnterprise( name, getUserID(), true );
			NIConfigCreatedResult result = getLocalDomain().getNIServices().getEnterpriseService().createEnterprise(enterprise);

			if( result.isSuccessful() ){
				LogUtilities.log(this, methodName, "Enterprise created successfully");
				
				NIEnterpriseID enterpriseId = (NIEnterpriseID)result.getResourceID();
				setEnterpriseId(enterpriseId);
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}
		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, 
			  EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		
		LogUtilities.logExit(this, methodName, null);
	}
		
	/**
	 * createStoragePlex(  ) - Creates a new storage plex and adds it to the
	 * domain list.
	 * 
	 * @param   sp - The storage plex object that you want to create.
	 **/
	public void createStoragePlex( NIOfflineStoragePlex sp, 
			ISecurityRepository securityRepository ) throws ConsoleException {
		final String methodName = "createStoragePlex()";
		LogUtilities.logEntry(this, methodName, sp != null ? sp.getUserName() : null);
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIEnterpriseService eService = getLocalDomain().getNIServices().getEnterpriseService();
			// Logging reads the enterprise inside the plex id, so sp must carry an NIStoragePlexID
			// with an enterprise part.
			LogUtilities.log(this, methodName, "creating plex, ent key = " + ((NIStoragePlexID)sp.getID()).getEnterprise().getPrimaryKey() + "; db = " + ((NIStoragePlexID)sp.getID()).getEnterprise().getDatabase() );
			NIConfigCreatedResult result = eService.createStoragePlex( sp );

			if(result.isSuccessful()){
				LogUtilities.log(this, methodName, "Storage plex created succesfully, resultID = " + 
						((NIStoragePlexID)result.getResourceID()).getPrimaryKey() + "; origID = " + 
						((NIStoragePlexID)sp.getID()).getPrimaryKey() );
				LogUtilities.log(this, methodName, "created plex ent key = " + ((NIStoragePlexID)result.getResourceID()).getEnterprise().getPrimaryKey() + "; db = " + ((NIStoragePlexID)result.getResourceID()).getEnterprise().getDatabase() );

				//find out the created storage plex
				List plexes = eService.getStoragePlexes( getEnterpriseId() ).getResourceList();
				for( int i = 0; i < plexes.size(); ++i ){
					if(((NIStoragePlex)plexes.get(i)).getID().equals( result.getResourceID() )){
						sp = (NIOfflineStoragePlex) plexes.get( i );			
					}
				}
				EssDomain domain = addDomain( sp, 2, securityRepository );
				domain.connect();
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "") );
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, "createStoragePlex()", EssUtilities
			  .createConsoleExceptionfromNIServerException( e ) );
		}
		
		LogUtilities.logExit(this, "createStoragePlex()", null);
	}

	/**
	 * deleteEnterprise(  ) - This deletes the enterprise. If the enterprise is
	 * open, all domains except the local one are removed first.
	 * 
	 * @param enterpriseId - the enterprise to delete.
	 **/
	public void deleteEnterprise( NIEnterpriseID enterpriseId )
			throws ConsoleException {
		final String methodName = "deleteEnterprise()";
		LogUtilities.logEntry(this, methodName, enterpriseId.toString());
		boolean isOpen = false;

		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		// Openness is checked before the delete. Only for an open enterprise are the non-local
		// domains removed, and only then, after a successful delete, are the internal domain and
		// the enterprise id cleared.
		if ( isEnterpriseOpen( enterpriseId ) ) {
			isOpen = true;
			List removeList = getAllDomainsExceptLocal();
			removeDomains( removeList );
		}

		try {
			NIConfigResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().deleteEnterprise( enterpriseId );
			if (!result.isSuccessful()) {
				//throw an exception
				LogUtilities.throwError( this, methodName,
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}
			
			if (isOpen) {
				if (m_internalDomain != null) {
					m_internalDomain.disconnect();
				}
				setInternalDomain(null);
				setEnterpriseId(null);
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 *  deleteStoragePlex(  ) - Deletes the storage plex object from the database.
	 * 
	 *  @param  spId - The storage plex id which you want to delete. 
	 **/
	public void deleteStoragePlex( NIStoragePlexID spId )
			throws ConsoleException {
			final String methodName = "deleteStoragePlex()";
			LogUtilities.logEntry(this, methodName, "");

			try {
				// Unlike the other server calls here, no connection guard precedes this one. On
				// success, removeDomain(spId) drops the matching domain, and it does nothing when
				// no domain has that plex id.
				NIConfigResult result = getLocalDomain().getNIServices()
						.getEnterpriseService().deleteStoragePlex( spId );
				if ( result.isSuccessful() ) {
					removeDomain( spId );
				} else {
					// throw an exception
					LogUtilities.throwError( this, methodName,
							EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "") );
				}

			} catch ( NIServerException e ) {
				LogUtilities.throwError( this, methodName, EssUtilities
						.createConsoleExceptionfromNIServerException( e ) );
			}
			
			LogUtilities.logExit(this, methodName, null);
			
	}

	/**
	 * exportEnterpriseToXML(  ) - Export an enterprise object to an XML file.
	 * 
	 * @param enterpriseId - the enterprise to export.
	 * 
	 * @return The absolute path of the XML file.
	 **/
	public String exportEnterpriseToXML( NIEnterpriseID enterpriseId ) throws ConsoleException {
		final String methodName = "exportEnterpriseToXML()";
		LogUtilities.logEntry(this, methodName, null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}
		
		try {
			NIXMLResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().exportEnterpriseToXML( enterpriseId );
			if( !result.isSuccessful() ){
				//throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}

			// The server result carries the file; only its absolute path string is handed back to
			// the caller.
			return result.getXMLFile().getAbsolutePath();

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
		return null;
	}

	/***
	 * importEnterpriseFromXML( ) - given a valid xml file import it to the database 
	 * and open the enterprise
	 */
	public NIEnterprise importEnterpriseFromXML( File file, ISecurityRepository securityRepository )
		throws ConsoleException {
		final String methodName = "importEnterpriseFromXML()";
		
		LogUtilities.logEntry(this, methodName, null);
		NIEnterprise impEnt = null;
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIXMLResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().importEnterpriseFromXML( file, null  );
			
			if ( result.isSuccessful() ) {
				// The imported enterprise becomes current before it is renamed and before its
				// domains are loaded.
				setEnterpriseId((NIEnterpriseID)result.getResourceID());
				
				impEnt = getEnterprise((NIEnterpriseID)result.getResourceID() ); 

				String name = impEnt.getUserName();
				name.lastIndexOf( getUserID() );

				// Makes sure the name ends with the user id: "Lab" for user "bob" becomes
				// "Labbob", while "Labbob" stays unchanged. The modified enterprise is then
				// written back with modifyEnterprise, and a failed write is reported.
				if ( !name.endsWith(getUserID()) ) {
					impEnt.setUserName( name + getUserID() );
				}

				NIConfigResult resultMod = getLocalDomain().getNIServices()
						.getEnterpriseService().modifyEnterprise( impEnt );

				LogUtilities.log(this, methodName, 
				"getEnterpriseService(  ).modifyEnterprise( impEnterprise ) success:" +
				resultMod.isSuccessful() + " code:" +
				resultMod.getCode());	
				
				if (!resultMod.isSuccessful()) {
					//throw an exception
					LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( resultMod.getCode(), ""  ) );
				}
				
				// Domains of an imported enterprise are loaded with plex type 3, unlike type 2 for
				// opened enterprises; existing non-local domains are replaced and all domains are
				// then connected.
				this.addDomains( (NIEnterpriseID)result.getResourceID(), 3, securityRepository );
				connect();
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}
		} 
		catch ( NIServerException e ) 
		{
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}
	
		LogUtilities.logExit(this, methodName, "" + impEnt);
		return impEnt;
	}
	
	/**
	 * openEnterprise(  ) - This opens the enterprise that has been passed in.
	 * 
	 * @param   enterpriseId - The enterprise id that has to refer to a valid enterprise. 
	 **/
	public void openEnterprise( NIEnterpriseID enterpriseId, boolean save, 
			ISecurityRepository securityRepository ) throws ConsoleException {
		
		final String methodName = "openEnterprise()";
		LogUtilities.logEntry(this, methodName, null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			// The save flag goes to the server unchanged. On success, the id becomes current, the
			// non-local domains are replaced by this enterprise's plexes with type 2, and
			// everything is connected.
			NIConfigResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().openEnterprise( enterpriseId, save );
			if ( result.isSuccessful() ) {
				setEnterpriseId(enterpriseId);
				addDomains(enterpriseId, 2, securityRepository );
				connect();
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}


		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * saveEnterprise(  ) - Save the enterprise as is.
	 **/	
	public void saveEnterprise() throws ConsoleException {
		final String methodName = "saveEnterprise()";
		LogUtilities.logEntry(this, methodName, null);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			NIConfigResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().saveEnterprise( getEnterpriseId() );
			
			if( !result.isSuccessful() ){
				//throw an exception
				LogUtilities.throwError( this, methodName,
					EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * saveEnterpriseAs(  ) - Save the enterprise as a new one, which then
	 * becomes the current enterprise.
	 * 
	 * @param enterpriseName
	 * @param overwrite - If this name corresponds to an existing one does it overwrite it.
	 **/
	public void saveEnterpriseAs( String enterpriseName, boolean overwrite )
		throws ConsoleException {
		final String methodName = "saveEnterpriseAs(String, boolean)";
		
		LogUtilities.logEntry(this, methodName, enterpriseName + ", " + overwrite);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			// The id returned by the server becomes the current enterprise, but the loaded domains
			// are not reloaded.
			NIConfigResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().saveAsEnterprise( 
							getEnterpriseId(),
							enterpriseName, overwrite );
			if( result.isSuccessful() ){
				setEnterpriseId((NIEnterpriseID)result.getResourceID());
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}

		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * saveEnterpriseAs() variant that works on the given enterprise and
	 * leaves the current enterprise unchanged
	 * @param entID
	 * @param enterpriseName
	 * @param overwrite
	 * @return the id of the saved enterprise
	 * @throws ConsoleException
	 */
	public NIEnterpriseID saveEnterpriseAs( NIEnterpriseID entID, String enterpriseName, boolean overwrite )
		throws ConsoleException {
		final String methodName = "saveEnterpriseAs(NIEnterpriseID, String, boolean)";
		
		LogUtilities.logEntry(this, "saveEnterpriseAs()", enterpriseName + ", " + overwrite);
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			// Same server call as the one-argument variant, but the current enterprise id is not
			// changed; the new id is only returned.
			NIConfigResult result = getLocalDomain().getNIServices()
					.getEnterpriseService().saveAsEnterprise( 
							entID,
							enterpriseName, overwrite );
			if( result.isSuccessful() ){
				LogUtilities.logExit(this, methodName, "success");
				return (NIEnterpriseID)result.getResourceID();
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}
		} catch ( NIServerException e ) {
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}

		LogUtilities.logExit(this, methodName, null);
		return null;
	}

	/**
	 * @return all domains except the local one
	 */
	protected List getAllDomainsExceptLocal() {
		// A new Vector is returned, so callers can pass it to removeDomains, which removes entries
		// from the live domain list while iterating over this copy. Domains are compared by id
		// with compareTo against the local domain's id.
		Vector domains = new Vector();
		for (int i = 0; i < getDomains().size(); ++i) {
			EssDomain domain = (EssDomain) getDomains().get(i);
			if ( domain.getId().compareTo(getLocalDomain().getId()) != 0 ) {
				domains.add( domain );
			}
		}
		
		return domains;
	}
	

	/**
	 * Set the default enterprise. Try to find the open enterprise if any. 
	 * Otherwise find the one with the name of "Default + User Id", If no such
	 * one found, create one. 
	 * @param securityRepository
	 * @throws ConsoleException 
	 *
	 */
	private void setDefaultEnterprise(ISecurityRepository securityRepository) throws ConsoleException {
		final String methodName = "setDefaultEnterprise()";
		
		if ((getLocalDomain() == null)
				|| (!getLocalDomain().checkConnection())) {
			LogUtilities
					.throwError(
							this,
							methodName,
							new ConsoleException(
									EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
									"Doesn't have a valid conection to the local host"));
		}

		try {
			NIEnterpriseService eService = getLocalDomain().getNIServices()
					.getEnterpriseService();
			NIConfigQueryResult result = eService.getEnterprises(getUserID());

			if (result.isSuccessful()) {
				if (result.getResourceList().size() > 0) {
					List list = result.getResourceList();
					NIEnterpriseID enterpriseId = null;
					NIEnterpriseID openId = null;
					// Enterprises whose names contain ONLINE_ENTERPRISE are skipped. For the
					// others, the last one found open is remembered in openId, and the one named
					// exactly DEFAULT_ENTERPRISE_PREFIX plus the user id is remembered in
					// enterpriseId.
					for (int i = 0; i < list.size(); ++i) {
						NIEnterprise enterprise = (NIEnterprise) result
								.getResourceList().get(i);
						if ( -1 == enterprise.getUserName().indexOf(
								ONLINE_ENTERPRISE ) ) {
							NIConfigQueryResult cRes = eService
								.isEnterpriseOpen((NIEnterpriseID)enterprise.getID());
							boolean isOpen = cRes.isSuccessful();
							if (isOpen) {
								openId = (NIEnterpriseID)enterprise.getID();
							}
							if (enterprise.getUserName().equals(
									DEFAULT_ENTERPRISE_PREFIX + getUserID())) {
								enterpriseId = (NIEnterpriseID)enterprise.getID();
							}
						}
					}
					// Example: "Defaultbob" exists but is closed while "Lab" is open, so "Lab" is
					// chosen. If the default enterprise is itself the open one, the choice is the
					// same either way.
					if (null != openId && (!openId.equals(enterpriseId))) {
						// an already open enterprise takes precedence
						enterpriseId = openId;
					}
					// Neither an open enterprise nor the default one exists, so a default
					// enterprise is created and saved. In that case no domains are loaded and the
					// internal domain is not built.
					if (enterpriseId == null) {
						//create a new Default enterprise
						createDefaultEnterprise();
						return;
					}

					setEnterpriseId(enterpriseId);
					this.addDomains(enterpriseId, 2, securityRepository);
					connect();

					// The internal domain is built at once only when no enterprise was found open;
					// otherwise it waits for the first call to getInternalDomain.
					if (null == openId) {
						getInternalDomain();	
					}
					
					return;
				}
			}

			//Create a new default enterprise
			createDefaultEnterprise();
		} catch (NIServerException e) {
			LogUtilities
					        		.throwError(
							this,
							methodName,
							EssUtilities
									.createConsoleExceptionfromNIServerException(e));
		}
	}

	/**
	 * Set the open enterprise id
	 * @param enterpriseId
	 */
	private void setEnterpriseId(NIEnterpriseID enterpriseId) {
		final String methodName = "setEnterpriseId()";
		LogUtilities.logEntry(this, methodName, enterpriseId != null ? enterpriseId.toString() : null);
		
		m_enterpriseId = enterpriseId;
		
		LogUtilities.logExit(this, methodName, null);
	}

	private void setInternalDomain(EssDomain internalDomain) {
		final String methodName = "setInternalDomain()";
		LogUtilities.logEntry(this, methodName, null);
		m_internalDomain = internalDomain;
		LogUtilities.logExit(this, methodName, "internal domain:" + 
				(null == internalDomain ? "null" : internalDomain.toString())
				);
	}
	
	/**
	 * @param enterpriseId
	 * @throws ConsoleException 
	 */
	private void addDomains(NIEnterpriseID enterpriseId, int spType, ISecurityRepository securityRepository) throws ConsoleException {
		final String methodName = "addDomains()";
		LogUtilities.logEntry(this, methodName, enterpriseId + ", " + spType);
		
		try {
			
			// Every domain in the list except the local one is removed before loading. A failed
			// plex query therefore leaves only the local domain.
			clearDomains();

			// The list was already cleared, so a failed plex query leaves only the local domain,
			// with no error raised.
			NIConfigQueryResult queryResult = 
				getLocalDomain().getNIServices().getEnterpriseService().getStoragePlexes( enterpriseId );
						
			if( queryResult.isSuccessful() ){
				LogUtilities.log(this, methodName, "getStoragePlexes action succeeded");
				
				List storagePlexes = queryResult.getResourceList();
			       
				LogUtilities.log(this, methodName, "Total storage plexes " + storagePlexes.size());
				
				// Each plex is added in its own try block. A RuntimeException from one plex is
				// logged and the remaining plexes are still added; the hidden internal plex is
				// never added.
				for( int i = 0, n = storagePlexes.size(); i < n; ++i ){
					NIOfflineStoragePlex sp = (NIOfflineStoragePlex) storagePlexes.get( i );
					try{
						if(!sp.getUserName().equals(INTERNAL_STORAGE_PLEX_NAME)){
							LogUtilities.log(this, methodName, "Add storage plex: " + sp.getUserName());
							
					   		addDomain( sp, spType, securityRepository );
						}
					} catch ( RuntimeException e ){
						LogUtilities.logUnexpectedError( this, methodName, e.getMessage(), e );
					}  
				}				
			}
		} catch (NIServerException e) {
			LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		LogUtilities.logExit(this, methodName, null);
	}

	private void clearDomains() throws ConsoleException {
		final String methodName = "clearDomains()";
		LogUtilities.logEntry(this, methodName, null);
	
		//remove old domains first
		removeDomains(getAllDomainsExceptLocal());
		
		LogUtilities.logExit(this, methodName, null);
	}

	private void createDefaultEnterprise() throws ConsoleException {
		final String methodName = "createDefaultEnterprise()";
		LogUtilities.logEntry(this, methodName, "");
		
		if ( ( getLocalDomain() == null ) || 
				( !getLocalDomain().checkConnection() ) ) {
			LogUtilities.throwError( this, methodName, new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM,
					"Doesn't have a valid conection to the local host" ) );
		}

		try {
			// The enterprise is named DEFAULT_ENTERPRISE_PREFIX plus the user id, owned by that
			// user, and made current before it is saved. A failed save is therefore reported while
			// the enterprise id is already set.
			NIEnterprise enterprise = NIResourceFactory.newEnterprise( 
					DEFAULT_ENTERPRISE_PREFIX + getUserID(), getUserID(), true );
			NIConfigCreatedResult result = getLocalDomain().getNIServices().
				getEnterpriseService().createEnterprise(enterprise);

			if( result.isSuccessful() ){
				LogUtilities.log(this, methodName, "Enterprise created successfully");
				
				NIEnterpriseID enterpriseId = (NIEnterpriseID)result.getResourceID();
				setEnterpriseId(enterpriseId);
				
				//save the enterprise immediately
				NIConfigResult resultSave = getLocalDomain().getNIServices()
						.getEnterpriseService().saveEnterprise( getEnterpriseId() );
				
				LogUtilities.log(this, methodName, 
				"saveEnterprise(default) success:" +
				resultSave.isSuccessful() + " code:" +
				resultSave.getCode() );
				
				if( !resultSave.isSuccessful() ){
					LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( resultSave.getCode(), ""  ) );
				}
			} else {
				// throw an exception
				LogUtilities.throwError( this, methodName,
						EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), ""  ) );
			}

		} 
		catch ( NIServerException e ) 
		{
			LogUtilities.throwError( this, methodName, EssUtilities
					.createConsoleExceptionfromNIServerException( e ) );
		}
		
		LogUtilities.logExit(this, methodName, null);
	}

	/**
	 * Remove specified domain
	 * @param spId
	 */
	private void removeDomain(NIStoragePlexID spId) throws ConsoleException {
		final String methodName = "removeDomain(NIStoragePlexID)";
		LogUtilities.logEntry(this, methodName, spId + "");
		// getDomain(NIStoragePlexID) gives null when no domain has this plex id, and
		// removeDomain(EssDomain) then just returns.
		EssDomain domain = getDomain(spId);
		
		removeDomain(domain);
		
		LogUtilities.logExit(this, methodName, null);
	}

	
	/**
	 * Remove specified domain
	 * @param domain
	 */
	private void removeDomain(EssDomain domain) throws ConsoleException {
		final String methodName = "removeDomain(EssDomain)";
		
		LogUtilities.logEntry(this, methodName, domain + "");
		
		if (domain == null) {
			LogUtilities.logExit(this, methodName, null);
			return;
		}

		String userName = getUserID();
		EssDomainID domainID = domain.getId();
		// Long-running tasks tied to this domain id and user are removed before the domain leaves
		// the list.
		LongRunningTaskUtils.removeLongRunningTaskByDomainID(domainID, userName, 2);

		// Order is fixed: onDomainRemoved, then the list removal, then onDomainRemovedAfter, and
		// the domain is disconnected last.
		onDomainRemoved( domain );
		getDomains().remove( domain );
		onDomainRemovedAfter( domain );

		LogUtilities.log(this, methodName, "Disconnect the domain : " + domain);
		domain.disconnect();
		
		LogUtilities.logExit(this, methodName, null);
	}
	
	
	/**
	 * Remove the elements of the domain list from the domain list maintained
	 * by domain manager
	 * 
	 * @param domains
	 */
	private void removeDomains(List domains) throws ConsoleException {
		final String methodName = "removeDomains(List)";
		
		LogUtilities.logEntry(this, methodName, domains + "");
			
		// Each entry is removed from the live domain list by removeDomain, so the argument has to
		// be a separate list such as the copy from getAllDomainsExceptLocal. Passing getDomains()
		// itself would change that list under its own iterator.
		ListIterator iterator = domains.listIterator();
		while (iterator.hasNext()) {
			EssDomain domain = (EssDomain) iterator.next();
			removeDomain( domain );
		}
		
		LogUtilities.logExit(this, methodName, null);
	}
}
