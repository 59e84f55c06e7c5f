/*
 * Backs the notification settings page for one storage facility, covering call home over SMTP,
 * SNMP traps and SIM reporting. It holds three tab beans and copies values between them and the
 * facility's storage plex. populate must run first: it records the facility ID from the request,
 * fetches the plex, fills the SIM combo choices, resets each bean to its defaults and then
 * overwrites the beans with the plex's values. applyChanges later writes the bean values back into
 * that same plex object and sends it to the domain service in one modifyStoragePlex call. Domain
 * service and configuration advisor lookups are cached per model.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISIMSettings;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.resource.NIPortInetAddressImpl;
import com.ibm.storage.ess.ni.sa.remotevpn.IBMRemoteClientFactory;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIProblemLogService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Page model whose state lives in lazily created tab beans plus the storage facility ID and
 * storage plex that populate fills in. Every load and apply method does nothing when no storage
 * plex is set.
 */
public class ConfigureNotificationsModel extends EssPageModel
{
	/**
	 * Created on first use by getCallHomeTabBean and kept for the life of the model, so values
	 * edited on the page survive between calls.
	 */
	protected ConfigureNotificationsCallHomeTabBean callHomeTabBean;
	protected ConfigureNotificationsSIMzSeriesTabBean simTabBean;
	protected ConfigureNotificationsSnmpTabBean snmpTabBean;
	/**
	 * Cached by getConfigurationAdvisor once a storage facility ID is known.
	 */
	protected NIConfigurationAdvisor configAdvisor;
	/**
	 * Cached by the no-argument getDomainService; once set, a later change of storageFacilityID
	 * does not replace it.
	 */
	protected NIDomainService domainService;
	protected NIStorageFacilityID storageFacilityID;
	/**
	 * Shared target of all load and apply methods. The apply methods change this object in place,
	 * and applyChanges then sends it to the server.
	 */
	protected NIStoragePlex storagePlex;

	public ConfigureNotificationsModel( EssDomainManager domainManager )
	{
		super( domainManager );
		LogUtilities.log( this, "ConfigureNotificationsModel(EssDomainManager)", "" );
	}

	/**
	 * Lazily builds the call home bean from the console resource and returns the same instance on
	 * later calls.
	 */
	public ConfigureNotificationsCallHomeTabBean getCallHomeTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getCallHomeTabBean()", null );
		if ( callHomeTabBean == null )
			callHomeTabBean = new ConfigureNotificationsCallHomeTabBean( getConsoleResource() );
		LogUtilities.logExit( this, "getCallHomeTabBean()", null );
		return callHomeTabBean;
	}

	// Return SMTP server IP address if it exists, or the hostname if IP
	// address is not defined.
	public String getSMTPServerAddress()
	{
		ConfigureNotificationsCallHomeTabBean info = null;
		String address = "";
		String ip = "";
		String hostName = "";
		LogUtilities.logEntry( this, "getSMTPServerAddress()", "" );
		try
		{
			info = getCallHomeTabBean();
		}
		catch (ConsoleException e)
		{
			// The exception is only printed here, so execution continues into the getter calls
			// below with whatever info holds.
			e.printStackTrace();
		}
		ip = info.getSmtpServerIPAddress();
		hostName = info.getSmtpServerHostName();
		if ( ( ip != null ) && ( ip.length() > 0 ) )
			address = ip;
		else
			address = hostName;
		LogUtilities.log( this, "getSMTPServerAddress()", "SMTP address : " + address );
		LogUtilities.logExit( this, "getSMTPServerAddress()", "" );
		return address;
	}
	
	// Return SNMP server IP address if it exists, or the hostname if IP
	// address is not defined.
	public String getSNMPServerAddress()
	{
		ConfigureNotificationsSnmpTabBean info = null;
		String address = "";
		String ip = "";
		String hostName = "";
		LogUtilities.logEntry( this, "getSNMPServerAddress()", "" );
		try
		{
			info = getSnmpTabBean();
		}
		catch (ConsoleException e)
		{
			e.printStackTrace();
		}
		ip = info.getSnmpDestinationTrapIPAddress();
		hostName = info.getSnmpDestinationTrapHostName();
		if ( ( ip != null ) && ( ip.length() > 0 ) )
			address = ip;
		else
			address = hostName;
		LogUtilities.log( this, "getSNMPServerAddress()", "SNMP address : " + address );
		LogUtilities.logExit( this, "getSNMPServerAddress()", "" );
		return address;
	}
	
	/**
	 * On first use, creates the SIM bean and attaches six combo models: three severity models and
	 * three max-times models, one each for DASD, media and storage facility. The combos start
	 * empty until populateSIMzSeriesTabBean fills them.
	 */
	public ConfigureNotificationsSIMzSeriesTabBean getSimTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSimTabBean()", null );
		if ( simTabBean == null ) {
			simTabBean = new ConfigureNotificationsSIMzSeriesTabBean();
			simTabBean.setSeverityLevelDASHModel( new ConfigureNotificationsSIMComboModel( getEssDomainManager(), getConsoleResource() ) );
			simTabBean.setSeverityLevelMediaModel( new ConfigureNotificationsSIMComboModel( getEssDomainManager(), getConsoleResource() ) );
			simTabBean.setSeverityLevelStorageFacilityModel( new ConfigureNotificationsSIMComboModel( getEssDomainManager(), getConsoleResource() ) );
			simTabBean.setMaxTimesSentDASDModel( new GenericComboModel( getEssDomainManager(), getConsoleResource() ) );
			simTabBean.setMaxTimesSentMediaModel( new GenericComboModel( getEssDomainManager(), getConsoleResource() ) );
			simTabBean.setMaxTimesSentStorageFacilityModel( new GenericComboModel( getEssDomainManager(), getConsoleResource() ) );
		}
		LogUtilities.logExit( this, "getSimTabBean()", null );
		return simTabBean;
	}

	public ConfigureNotificationsSnmpTabBean getSnmpTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getSnmpTabBean()", null );
		if ( snmpTabBean == null ) {
			snmpTabBean = new ConfigureNotificationsSnmpTabBean( getConsoleResource() );
		}
		LogUtilities.logExit( this, "getSnmpTabBean()", null );
		return snmpTabBean;
	}

	/**
	 * Sets the key that getDomainService, getConfigurationAdvisor, initData and
	 * testCallHomeConnection use to find server services.
	 */
	public void setStorageFacilityID( NIStorageFacilityID facilityID )
	{
		LogUtilities.logEntry( this, "setStorageFacilityID( NIStorageFacilityID facilityID )", "" + facilityID );
		storageFacilityID = facilityID;
		LogUtilities.logExit( this, "setStorageFacilityID( NIStorageFacilityID facilityID )", null );
	}

	public NIStorageFacilityID getStorageFacilityID()
	{
		LogUtilities.logEntry( this, "getStorageFacilityID(  )", "" + storageFacilityID );
		return storageFacilityID;
	}

	public void setStoragePlex( NIStoragePlex plex )
	{
		LogUtilities.logEntry( this, "setStoragePlex( NIStoragePlex plex )", "" + plex );
		storagePlex = plex;
		LogUtilities.logExit( this, "setStoragePlex( NIStoragePlex plex )", null );
	}

	public NIStoragePlex getStoragePlex()
	{
		LogUtilities.logEntry( this, "getStoragePlex( )", "" + storagePlex );
		return storagePlex;
	}

	/**
	 * Returns silently when populate has not yet loaded a storage plex.
	 */
	public void applyChanges() throws ConsoleException
	{
		LogUtilities.logEntry( this, "applyChanges()", "" );
		
		if ( getStoragePlex() == null ) return;
		
		try
		{
			// Each apply step only updates the local plex object. Nothing reaches the server until
			// the single modifyStoragePlex call below, so all three tabs are saved together.
			applyChangesCallHome();
			applyChangesSNMP();
			applyChangesSIM();
			
			LogUtilities.logEntry( this, "applyChanges()", "storagePlex : " + getStoragePlex() );
			
			LogUtilities.log( this, "applyChanges", "Try to modify storage plex" );
			NIConfigResult modifyStoragePlexResult = getDomainService().modifyStoragePlex( getStoragePlex() );
			// A null or unsuccessful result is turned into a ConsoleException, with the plex's
			// user name as the resource text.
			throwExceptionOnFailedQuery(
					modifyStoragePlexResult,
					"applyChanges -> modifyStoragePlex",
					getStoragePlex().getUserName() );
		}
		catch ( NIServerException niServerException )
		{
			LogUtilities.log( this, "applyChanges", "ERROR ! Fail modifing storage plex" );
			niServerException.printStackTrace();
			LogUtilities.log( this, "applyChanges", niServerException.toString() +
					"\r\n, message = " + niServerException.getMessage() +
					"\r\n, cause = " + niServerException.getCause() );
			LogUtilities.log( this, "applyChanges", "====== stackTrace ======" );
			for (int i=0; i<niServerException.getStackTrace().length; i++)
			{
				LogUtilities.log( this, "applyChanges", "stackTrace " + i + " = " + niServerException.getStackTrace()[i].toString() );
			}
			LogUtilities.throwError( this, "applyChanges", EssUtilities.createConsoleExceptionfromNIServerException( niServerException ) );
		}
		LogUtilities.logExit( this, "applyChanges()", "" );
	}

	/**
	 * Resets the call home bean to its default values, so fields that loadCallHomeInfo does not
	 * overwrite keep those defaults.
	 */
	public void initCallHomeTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initCallHomeTabBean()", "" );
		getCallHomeTabBean().resetValues();
		LogUtilities.logExit( this, "initCallHomeTabBean()", "End" );
	}
	
	public void initSIMzSeriesTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initSIMzSeriesTabBean()", "" );
		getSimTabBean().resetValues();
		LogUtilities.logExit( this, "initSIMzSeriesTabBean()", "End" );
	}

	public void initSnmpTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initSnmpTabBean()", "" );
		getSnmpTabBean().resetValues();
		LogUtilities.logExit( this, "initSnmpTabBean()", "End" );
	}

	/**
	 * Reloads all three beans from the current plex without resetting them first, so values the
	 * plex lacks keep whatever the beans already held.
	 */
	public void loadAllInfo() throws ConsoleException
	{
		LogUtilities.logEntry( this, "loadAllInfo()", "" );
		LogUtilities.logEntry( this, "loadAllInfo()", "storagePlex : " + getStoragePlex() );
		loadCallHomeInfo();
		loadSnmpInfo();
		loadSIMInfo();
		LogUtilities.logExit( this, "loadAllInfo()", "" );
	}

	/**
	 * The order matters. The facility ID must be set before initData can look up the plex. Each
	 * tab's combos are filled before its values are reset and loaded, and the reset runs before
	 * the load so plex values win over defaults.
	 */
	public void populate( Hashtable params ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate(Hashtable)", "" );
		setStorageFacilityID( EssUnitsUtils.getSFID( params ) );
		// Throws a fatal ConsoleException when no plex is found for the facility, which stops
		// populate before any bean is touched.
		initData();
		populateCallHomeTabBean();
		initCallHomeTabBean();
		loadCallHomeInfo();
		populateSnmpTabBean();
		initSnmpTabBean();
		loadSnmpInfo();
		populateSIMzSeriesTabBean();
		initSIMzSeriesTabBean();
		loadSIMInfo();
		LogUtilities.logExit( this, "populate(Hashtable)", "End" );
	}

	public void populateCallHomeTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateCallHomeTabBean()", "" );
		LogUtilities.logExit( this, "populateCallHomeTabBean()", "End" );
	}
	
	/**
	 * Severity combos fill themselves, while each max-times combo gets its own fresh 0 to 5 list
	 * from getMaxTimesModelValues.
	 */
	public void populateSIMzSeriesTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateSIMzSeriesTabBean()", null );
		getSimTabBean().getSeverityLevelDASHModel().populate();
		getSimTabBean().getSeverityLevelMediaModel().populate();
		getSimTabBean().getSeverityLevelStorageFacilityModel().populate();
		getSimTabBean().getMaxTimesSentDASDModel().populate( getMaxTimesModelValues() );
		getSimTabBean().getMaxTimesSentMediaModel().populate( getMaxTimesModelValues() );
		getSimTabBean().getMaxTimesSentStorageFacilityModel().populate( getMaxTimesModelValues() );
		LogUtilities.logExit( this, "populateSIMzSeriesTabBean()", null );
	}

	public void populateSnmpTabBean() throws ConsoleException
	{
		LogUtilities.logEntry( this, "populateSnmpTabBean()", null );
		LogUtilities.logExit( this, "populateSnmpTabBean()", null );
	}

	public void releaseResources()
	{
		LogUtilities.logEntry( this, "releaseResources()", "" );
		LogUtilities.logExit( this, "releaseResources()", "" );
	}

	/**
	 * Sends a test through the problem log service for the facility's ESS. The test is addressed
	 * by ESS ID rather than by the SMTP values shown on the page.
	 */
	public void testCallHomeConnection() throws ConsoleException
	{
		LogUtilities.logEntry( this, "testCallHomeConnection", null );
		NIProblemLogService logService = getEssDomainManager().getNIServices( getStorageFacilityID() ).getProblemLogService();
		NIESSID essID = null;
		// When the facility ID carries no ESS ID, the first ESS returned by EssUnitsUtils.getESSs
		// is used. If that list is null or empty, essID stays null when passed to test.
		essID = getStorageFacilityID().getESS();
		if( essID == null ) {
			// getESS() method failed, so we have to use getESSs() method.
			List essList = EssUnitsUtils.getESSs( getStorageFacilityID(), getEssDomainManager() );
			if ( essList != null && essList.size() > 0)
			{
				NIESS ess = (NIESS)essList.get( 0 );
				essID = (NIESSID)ess.getID();
			}
		}
		LogUtilities.log( this, "testCallHomeConnection", "ESSID = " + essID );
		try
		{
			LogUtilities.log( this, "testCallHomeConnection", "Write a log entry" );
			logService.test( essID );
			LogUtilities.log( this, "testCallHomeConnection", "Succeed writing a log entry" );
		}
		catch ( NIServerException niServerException )
		{
			LogUtilities.log( this, "testCallHomeConnection", "ERROR ! Fail writing a log entry" );
			LogUtilities.throwError( this, "testCallHomeConnection", EssUtilities.createConsoleExceptionfromNIServerException( niServerException ) );
		}
		LogUtilities.logExit( this, "testCallHomeConnection", null );
	}
	
	/**
	 * Maps a server result to a ConsoleException through EssUtilities: a null result is reported
	 * with return code 1, and an unsuccessful one with its own return code. methodName and
	 * resource only label the log and the error.
	 */
	public void throwExceptionOnFailedQuery
	(
		NIResult    queryResult, 
		String   methodName, 
		String   resource 
	)
	throws com.ibm.storage.console.ConsoleException
	{
		LogUtilities.logEntry( 
			this,
			"throwExceptionOnFailedQuery( NIResult queryResult,String   methodName,String   resource )",
			"result:" + ( null == queryResult ? "null" : 
							"success:" + queryResult.isSuccessful() + 
							" ret code:" + queryResult.getCode() ) + 
							" resource:" + resource
		);
		
		if ( null == queryResult )
			{
			LogUtilities.log( 
				this,
				methodName + " -> throwExceptionOnFailedQuery", 
				"query result = null" 
			);
			LogUtilities.throwError( 
				this, methodName, 
				EssUtilities.createConsoleExceptionFromESSNIReturnCode( 1, resource ) 
			);
		}
			
		if ( !queryResult.isSuccessful () )
		{
			LogUtilities.log( 
				this,
				methodName + " -> throwExceptionOnFailedQuery", 
				"query result = unsuccessful" 
			);
			LogUtilities.throwError( 
				this, methodName,
				EssUtilities.createConsoleExceptionFromESSNIReturnCode( queryResult.getCode (), resource ) 
			);
		}
		
		LogUtilities.logExit( 
			this,
			"throwExceptionOnFailedQuery( NIResult queryResult,String   methodName,String   resource )",
			null
		);
	}

	/**
	 * Returns null while no facility ID is set. After the first successful lookup, the cached
	 * advisor is returned.
	 */
	protected NIConfigurationAdvisor getConfigurationAdvisor()
	{
		if ( configAdvisor == null && getStorageFacilityID() != null )
			configAdvisor = getEssDomainManager().getConfigurationAdvisor( getStorageFacilityID() );

		return configAdvisor;
	}

	/**
	 * Builds SIM settings from a fresh bean's reset values, so the defaults are whatever
	 * ConfigureNotificationsSIMzSeriesTabBean.resetValues sets. The page's SIM bean is not
	 * changed.
	 */
	protected NISIMSettings getDefaultSIMSettings() throws ConsoleException
	{
		ConfigureNotificationsSIMzSeriesTabBean info = null;
		NISIMSettings simSettings = null;
		LogUtilities.logEntry( this, "getDefaultSIMSettings()", "" );
		// A throwaway bean is used so that computing defaults does not disturb the page's cached
		// SIM bean.
		info = new ConfigureNotificationsSIMzSeriesTabBean();
		info.resetValues();
		simSettings = NIResourceFactory.newSIMSettings( null, 0, null, 0, null, 0 );
		simSettings.setDASDLevel( info.getSeverityLevelDASH() );
		simSettings.setDASDMax( info.getMaxTimesSentDASD() );
		simSettings.setMediaLevel( info.getSeverityLevelMedia() );
		simSettings.setMediaMax( info.getMaxTimesSentMedia() );
		simSettings.setStorageFacilityLevel( info.getSeverityLevelStorageFacility() );
		simSettings.setStorageFacilityMax( info.getMaxTimesSentStorageFacility() );

		LogUtilities.log( this, "getDefaultSIMSettings()", "SIMSettings : " + simSettings );
		LogUtilities.logExit( this, "getDefaultSIMSettings()", "" );
		
		return simSettings;
	}
	
	/**
	 * Builds SMTP settings from the call home bean's reset values, for use when call home is
	 * disabled.
	 */
	protected NISMTPSettings getDefaultSMTPSetting() throws ConsoleException
	{
		ConfigureNotificationsCallHomeTabBean info = null;
		NISMTPSettings smtpSettings = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		String address = "";
		int port = 0;
		NIPortInetAddress portAddr = null;
		LogUtilities.logEntry( this, "getDefaultSMTPSetting()", "" );
		info = new ConfigureNotificationsCallHomeTabBean( getConsoleResource() );
		info.resetValues();
		smtpSettings = NIResourceFactory.newSMTPSettings( null );
		ip = info.getSmtpServerIPAddress();
		hostName = info.getSmtpServerHostName();
		// With neither host name nor IP in the defaults, "localhost" is used, which InetAddress
		// resolves to the local loopback address, so the default settings still carry an address.
		if ( ( ( hostName == null ) || ( hostName.length() == 0 ) ) &&
		     ( ( ip == null ) || ( ip.length() == 0 ) ) ) {
			hostName = "localhost";
			info.setSmtpServerHostName( hostName );
		}
		inetAddress	= getInetAddress( ip, hostName );
		// A null default port becomes 0.
		port = ( info.getSmtpServerPort() != null ? info.getSmtpServerPort().intValue() : 0 );
		// If the address cannot be resolved, the returned settings have no SMTP port and IP set.
		if ( inetAddress != null )
		{
			portAddr = new NIPortInetAddressImpl();	
			portAddr.setIP( inetAddress );
			portAddr.setPort( port );
			smtpSettings.setSMTPPortIP( portAddr );
		}
		LogUtilities.log( this, "getDefaultSMTPSetting()", "Bero-SMTPSettings : " + smtpSettings );
		LogUtilities.logExit( this, "getDefaultSMTPSetting()", "" + smtpSettings );
		
		return smtpSettings;
	}

	/**
	 * SNMP counterpart of getDefaultSMTPSetting. It resolves the default trap destination, with
	 * the same "localhost" fallback, into a one-element destination array and copies the default
	 * community name and system contact.
	 */
	protected NISNMPSettings getDefaultSNMPSettings() throws ConsoleException
	{
		ConfigureNotificationsSnmpTabBean info = null;
		NISNMPSettings snmpSettings = null;
		NIPortInetAddress portAddr = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		String address = "";
		int port = 0;
		LogUtilities.logEntry( this, "getDefaultSNMPSettings()", "" );
		info = new ConfigureNotificationsSnmpTabBean( getConsoleResource() );
		info.resetValues();
		// Starts from empty settings. Any destination list the plex held before is not carried
		// over, because this object replaces the plex's settings.
		snmpSettings = NIResourceFactory.newSNMPSettings( null, 0, "", "" );
		ip = info.getSnmpDestinationTrapIPAddress();
		hostName = info.getSnmpDestinationTrapHostName();
		if ( ( ( hostName == null ) || ( hostName.length() == 0 ) ) &&
			 ( ( ip == null ) || ( ip.length() == 0 ) ) ) {
			hostName = "localhost";
			info.setSnmpDestinationTrapHostName( hostName );
		}
		inetAddress	= getInetAddress( ip, hostName );
		if ( info.getSnmpDestinationTrapServerPort() != null )
			port = info.getSnmpDestinationTrapServerPort().intValue();
		if ( inetAddress != null )
		{
			portAddr = new NIPortInetAddressImpl();	
			portAddr.setIP( inetAddress );
			portAddr.setPort( port );
			snmpSettings.setSNMPPortIP( new NIPortInetAddress[]{ portAddr } );
		}
		snmpSettings.setSNMPCommunityName( info.getSnmpCommunityName() );
		snmpSettings.setSNMPSystemContact( info.getSnmpSystemContact() );
		LogUtilities.log( this, "getDefaultSNMPSettings()", "Bero-SNMPSettings : " + snmpSettings );
		LogUtilities.logExit( this, "getDefaultSNMPSettings()", "" + snmpSettings );
		
		return snmpSettings;
	}
	
	/**
	 * Returns null while no facility ID is set, and keeps returning the first service it found
	 * afterwards.
	 */
	protected NIDomainService getDomainService()
	{
		if ( domainService == null && getStorageFacilityID() != null ) {
			domainService = getEssDomainManager().getNIServices( getStorageFacilityID() ).getDomainService();
		}
		return domainService;
	}

	/**
	 * Uncached lookup for an explicit facility ID. A null ID or a null NIServices is reported
	 * through LogUtilities.throwError with a FATAL_ERROR ConsoleException, and null is returned
	 * after it.
	 */
	protected NIDomainService getDomainService( NIStorageFacilityID sfID ) throws ConsoleException
	{
		if( null==sfID )
		{
			LogUtilities.throwError( this, "getStoragePlexForStorageFacility()",
				"Null parameters: StorageFacility!", 
				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Null parameters: StorageFacility" ) );
			return null;
		}
		NIServices niServices = getEssDomainManager().getNIServices( sfID );
		if( null == niServices )
		{
			LogUtilities.throwError( this, "getStoragePlexForStorageFacility()",
				"Null NIServices!", 
				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Null NIServices!" ) );
			return null;
		}
		NIDomainService domainService = niServices.getDomainService();
		return domainService;
	}

	/**
	 * Same checks and lookup as the facility ID overload, but keyed by an ESS ID.
	 */
	public NIDomainService getDomainService( NIESSID essID ) throws ConsoleException
	{
		if( null==essID )
		{
			LogUtilities.throwError( this, "getStoragePlexForStorageFacility()",
				"Null parameters: StorageFacility!", 
				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Null parameters: StorageFacility" ) );
			return null;
		}
		NIServices niServices = getEssDomainManager().getNIServices( essID );
		if( null == niServices )
		{
			LogUtilities.throwError( this, "getStoragePlexForStorageFacility()",
				"Null NIServices!", 
				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Null NIServices!" ) );
			return null;
		}
		NIDomainService domainService = niServices.getDomainService();
		return domainService;
	}

	/**
	 * A non-empty IP takes precedence over the host name. The chosen string is resolved with
	 * InetAddress.getByName, which parses a literal IP without a name lookup. An empty choice or
	 * an unknown host returns null, and the unknown host case is only logged.
	 */
	protected InetAddress getInetAddress( String ip, String hostName )
	{
		LogUtilities.logEntry( this, "getInetAddress( String ip,String hostName )", "ip:" + ip + " hostname:" + hostName );
		InetAddress	inetAddress	= null;
		String address = "";
		if ( ( ip != null ) && ( ip.length() > 0 ) )
			address = ip;
		else
			address = hostName;
		if ( address != null && address.length() > 0 )
		{
			try
			{
				inetAddress	= InetAddress.getByName( address );
			}
			catch ( UnknownHostException e )
			{
				LogUtilities.log( this, "applyChangesSNMP()", "Unknown host : " + address );
			}
		}
		LogUtilities.logExit( this, "getInetAddress( String ip,String hostName )", "" + inetAddress );
		return inetAddress;
	}

	/**
	 * Single-string variant: null or empty input, or an unresolvable name, gives null.
	 */
	protected InetAddress getInetAddress( String address )
	{
		LogUtilities.logEntry( this, "getInetAddress( String address )", "" + address );
		InetAddress	inetAddress	= null;
		if ( address != null && address.length() > 0 )
		{
			try
			{
				inetAddress	= InetAddress.getByName( address );
			}
			catch ( UnknownHostException e )
			{
				LogUtilities.log( this, "applyChangesSNMP()", "Unknown host : " + address );
			}
		}
		LogUtilities.logExit( this, "getInetAddress( String address )", "" + inetAddress );
		return inetAddress;
	}

	/**
	 * Returns a new empty table on every call.
	 */
	protected Hashtable getInitParams() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getInitParams()", "" );
		Hashtable params = new Hashtable();
		LogUtilities.logExit( this, "getInitParams()", "" );
		return params;
	}

	/**
	 * Choices 0 through 5 for the max-times combos. A new Vector is built on each call, so the
	 * three combos do not share one list.
	 */
	protected Vector getMaxTimesModelValues()
	{
		Vector list = new Vector();
		list.add( new Integer( 0 ) );
		list.add( new Integer( 1 ) );
		list.add( new Integer( 2 ) );
		list.add( new Integer( 3 ) );
		list.add( new Integer( 4 ) );
		list.add( new Integer( 5 ) );
		return list;
	}

	/**
	 * Copies the call home tab into the plex. Both enable flags are written before the disabled
	 * check, so turning call home off still stores the flags.
	 */
	protected void applyChangesCallHome() throws ConsoleException
	{
		ConfigureNotificationsCallHomeTabBean info = null;
		NISMTPSettings smtpSettings = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		String address = "";
		int port = 0;
		NIPortInetAddress portAddr = null;
		LogUtilities.logEntry( this, "applyChangesCallHome()", "" );
		
		info = getCallHomeTabBean();
		if ( getStoragePlex() == null ) return;
		
		// The plex's existing SMTP object is edited in place, so when the new address does not
		// resolve, its previous address and port stay as they were.
		smtpSettings = getStoragePlex().getSMTPSettings();
		if ( smtpSettings == null ) smtpSettings = NIResourceFactory.newSMTPSettings( null );

		getStoragePlex().setDialHomeEnabled( info.isCallHomeEnabled() );
		getStoragePlex().setCallHomeViaModemEnabled( info.isModemCallHomeEnabled() );
		// With call home disabled, the page's SMTP fields are ignored and the plex gets default
		// SMTP settings instead.
		if ( !info.isCallHomeEnabled() ) {
			smtpSettings	= getDefaultSMTPSetting();
			getStoragePlex().setSMTPSettings( smtpSettings );
			return;
		}
		
		ip = info.getSmtpServerIPAddress();
		hostName = info.getSmtpServerHostName();
		inetAddress	= getInetAddress( ip, hostName );
		// An empty port field becomes 0 rather than failing.
		port = ( info.getSmtpServerPort() != null ? info.getSmtpServerPort().intValue() : 0 );
		if ( inetAddress != null )
		{
			portAddr = new NIPortInetAddressImpl();	
			portAddr.setIP( inetAddress );
			portAddr.setPort( port );
			smtpSettings.setSMTPPortIP( portAddr );
		}
		
		getStoragePlex().setSMTPSettings( smtpSettings );
		
		LogUtilities.log( this, "applyChangesCallHome()", "SMTPSettings : " + smtpSettings );
		LogUtilities.logExit( this, "applyChangesCallHome()", "" );
	}
	
	/**
	 * Copies all six SIM values, a severity and a max count for each of DASD, media and storage
	 * facility, onto the plex's SIM settings, creating empty ones if the plex has none.
	 */
	protected void applyChangesSIM() throws ConsoleException
	{
		ConfigureNotificationsSIMzSeriesTabBean info = null;
		NISIMSettings simSettings = null;
		LogUtilities.logEntry( this, "applyChangesSIM()", "" );
		
		info = getSimTabBean();
		if ( getStoragePlex() == null ) return;
		
		simSettings	= getStoragePlex().getSIMSettings();
		if ( simSettings == null ) simSettings = NIResourceFactory.newSIMSettings( null, 0, null, 0, null, 0 );
		
		simSettings.setDASDLevel( info.getSeverityLevelDASH() );
		simSettings.setDASDMax( info.getMaxTimesSentDASD() );
		simSettings.setMediaLevel( info.getSeverityLevelMedia() );
		simSettings.setMediaMax( info.getMaxTimesSentMedia() );
		simSettings.setStorageFacilityLevel( info.getSeverityLevelStorageFacility() );
		simSettings.setStorageFacilityMax( info.getMaxTimesSentStorageFacility() );
		
		getStoragePlex().setSIMSettings( simSettings );
		
		LogUtilities.log( this, "applyChangesSIM()", "SIMSettings : " + simSettings );
		LogUtilities.logExit( this, "applyChangesSIM()", "" );
	}

	/**
	 * Copies the SNMP tab into the plex. The enable flag is written first, and a disabled tab
	 * stores default SNMP settings instead of the page values.
	 */
	protected void applyChangesSNMP() throws ConsoleException
	{
		ConfigureNotificationsSnmpTabBean info = null;
		NISNMPSettings snmpSettings = null;
		NIPortInetAddress portAddr = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		String address = "";
		int port = 0;
		LogUtilities.logEntry( this, "applyChangesSNMP()", "" );
		
		info = getSnmpTabBean();
		if ( getStoragePlex() == null ) return;
		
		snmpSettings = getStoragePlex().getSNMPSettings();
		if ( snmpSettings == null ) {
			snmpSettings = NIResourceFactory.newSNMPSettings( null, 0, "", "" );
		}

		getStoragePlex().setSNMPEnabled( info.isSnmpEnabled() );
		if ( !info.isSnmpEnabled() ) {
			snmpSettings = getDefaultSNMPSettings();
			getStoragePlex().setSNMPSettings( snmpSettings );
			return;
		}
		
		ip = info.getSnmpDestinationTrapIPAddress();
		hostName = info.getSnmpDestinationTrapHostName();		
		inetAddress	= getInetAddress( ip, hostName );
		if ( info.getSnmpDestinationTrapServerPort() != null )
			port = info.getSnmpDestinationTrapServerPort().intValue();
		if ( inetAddress != null )
		{
			portAddr = new NIPortInetAddressImpl();	
			portAddr.setIP( inetAddress );
			portAddr.setPort( port );
			// The destination list is replaced by a single entry, so any further destinations the
			// plex held are dropped. If the address does not resolve, the existing list is kept.
			snmpSettings.setSNMPPortIP( new NIPortInetAddress[]{ portAddr } );
		}
		
		// Community name and system contact are copied even when the destination address fails to
		// resolve.
		snmpSettings.setSNMPCommunityName( info.getSnmpCommunityName() );
		snmpSettings.setSNMPSystemContact( info.getSnmpSystemContact() );
		
		getStoragePlex().setSNMPSettings( snmpSettings );
		
		LogUtilities.log( this, "applyChangesSNMP()", "SNMPSettings : " + snmpSettings );
		LogUtilities.logExit( this, "applyChangesSNMP()", "" );
	}
	
	/**
	 * Fetches the plex for the current facility ID through EssUnitsUtils and requires it to exist,
	 * so every later load and apply step has a plex to work on.
	 */
	protected void initData() throws ConsoleException
	{
		LogUtilities.logEntry( this, "initData()", null );
		setStoragePlex( EssUnitsUtils.getStoragePlex( getStorageFacilityID(), getEssDomainManager() ) );
		if ( getStoragePlex() == null )
		{
			LogUtilities.logUnexpectedError( this, "initData()", "Error! Cannot find storage plex !", null );
			throw new ConsoleException( ConsoleConstants.FATAL_ERROR, "Unable to get storage plex" );
		}
		if ( getStoragePlex() != null )
		{
			LogUtilities.log( this, "initData()", ":smtpSettings = " + getStoragePlex().getSMTPSettings() );
			LogUtilities.log( this, "initData()", ":snmpSettings = " + getStoragePlex().getSNMPSettings() );
			LogUtilities.log( this, "initData()", ":simSettings = " + getStoragePlex().getSIMSettings() );
		}
		LogUtilities.logExit( this, "initData()", null );
	}

	/**
	 * Fills the call home bean from the plex. The modem option counts as supported when either
	 * modem support or modem call home support is reported by IBMRemoteClientFactory.
	 */
	protected void loadCallHomeInfo() throws ConsoleException
	{
		ConfigureNotificationsCallHomeTabBean info = null;
		NISMTPSettings smtpSettings = null;
		NIPortInetAddress portAddr = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		int port = 0;
		LogUtilities.logEntry( this, "loadCallHomeInfo()", "" );

		info = getCallHomeTabBean();
		if ( getStoragePlex() == null ) return;

		info.setCallHomeEnabled( getStoragePlex().isDialHomeEnabled() );
		
		boolean enabled = getStoragePlex().isCallHomeViaModemEnable();
		boolean modemSupported = IBMRemoteClientFactory.isModemSupported();
		boolean modemCallHomeSupported = IBMRemoteClientFactory.isModemCallHomeSupported();

		info.setModemCallHomeEnabled( enabled );
		info.setModemCallHomeSupported( modemSupported || modemCallHomeSupported );

		smtpSettings = getStoragePlex().getSMTPSettings();
		LogUtilities.log( this, "loadCallHomeInfo()", "SMTPSettings : " + smtpSettings  );
		// Without SMTP settings, only the enable flags are loaded, and the bean keeps its other
		// values.
		if ( smtpSettings == null )return;
		
		portAddr = smtpSettings.getSMTPPortIP();
		if ( portAddr != null )
		{
			inetAddress	= portAddr.getIP();
			port = portAddr.getPort();
		}
		if ( inetAddress != null )
		{
			// The stored address is shown both as its IP text and as its host name. getHostName
			// may do a reverse lookup and returns the IP text when none is found.
			ip = inetAddress.getHostAddress();
			hostName = inetAddress.getHostName();
			info.setSmtpServerIPAddress( ip );
			info.setSmtpServerHostName( hostName );
			// A port of 0 or less is not shown, so the bean keeps its current or default port.
			if ( port > 0 )
				info.setSmtpServerPort( new Integer( port ) );
		}
		
		LogUtilities.logExit( this, "loadCallHomeInfo()", "" );
	}
	
	/**
	 * Copies the six SIM values from the plex into the SIM bean. When the plex has no SIM
	 * settings, the bean is left as it was.
	 */
	protected void loadSIMInfo() throws ConsoleException
	{
		ConfigureNotificationsSIMzSeriesTabBean info = null;
		NISIMSettings simSettings = null;
		LogUtilities.logEntry( this, "loadSIMInfo()", "" );

		info = getSimTabBean();
		if ( getStoragePlex() == null ) return;
		
		simSettings = getStoragePlex().getSIMSettings();
		LogUtilities.log( this, "loadSIMInfo()", "Bero-SIMSettings : " + simSettings );
		if ( simSettings == null ) return;
		
		info.setSeverityLevelDASH( simSettings.getDASDLevel() );
		info.setMaxTimesSentDASD( simSettings.getDASDMax() );
		info.setSeverityLevelMedia( simSettings.getMediaLevel() );
		info.setMaxTimesSentMedia( simSettings.getMediaMax() );
		info.setSeverityLevelStorageFacility( simSettings.getStorageFacilityLevel() );
		info.setMaxTimesSentStorageFacility( simSettings.getStorageFacilityMax() );
		
		LogUtilities.logExit( this, "loadSIMInfo()", "" );
	}
	
	/**
	 * Fills the SNMP bean from the plex. The enable flag is set before the settings check, so it
	 * is loaded even when the plex has no SNMP settings.
	 */
	protected void loadSnmpInfo() throws ConsoleException
	{
		ConfigureNotificationsSnmpTabBean info = null;
		NISNMPSettings snmpSettings = null;
		NIPortInetAddress portAddr = null;
		InetAddress	inetAddress	= null;
		String ip = "";
		String hostName = "";
		int port = 0;
		LogUtilities.logEntry( this, "loadSnmpInfo()", "" );

		info = getSnmpTabBean();
		if ( getStoragePlex() == null ) return;
		
		info.setSnmpEnabled( getStoragePlex().isSNMPEnabled() );
		snmpSettings = getStoragePlex().getSNMPSettings();
		LogUtilities.log( this, "loadSnmpInfo()", "SNMPSettings : " + snmpSettings );
		if ( snmpSettings == null ) return;
		
		NIPortInetAddress [] allPortAddr = snmpSettings.getSNMPPortIP();
		// Only the first trap destination is shown. With an empty or null list, the bean keeps its
		// address and port fields.
		if ( allPortAddr != null && allPortAddr.length > 0 )
		{
			portAddr = allPortAddr[ 0 ];
			inetAddress	= portAddr.getIP();
			port = portAddr.getPort();
		}
		if ( inetAddress != null )
		{
			ip = inetAddress.getHostAddress();
			hostName = inetAddress.getHostName();
			info.setSnmpDestinationTrapIPAddress( ip );
			info.setSnmpDestinationTrapHostName( hostName );
			if ( port > 0 )
				info.setSnmpDestinationTrapServerPort( new Integer( port ) );
		}
		
		// A null community name or system contact is shown as an empty string, so the bean never
		// holds null for these fields after a load.
		String communityName = snmpSettings.getSNMPCommunityName();
		if ( communityName == null )
			communityName = "";
		info.setSnmpCommunityName( communityName );
		String systemContact = snmpSettings.getSNMPSystemContact();
		if ( systemContact == null )
			systemContact = "";
		info.setSnmpSystemContact( systemContact );
		
		LogUtilities.logExit( this, "loadSnmpInfo()", "" );
	}
}
