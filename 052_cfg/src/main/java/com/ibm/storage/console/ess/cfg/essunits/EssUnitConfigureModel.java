package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.storageimages.ActivationKeysComponentModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

/**
 *
 *  This is the model class for the DS8000 - Configure page.<br />
 *
 */
public class EssUnitConfigureModel extends EssPageModel {

	/**
	 * These are keys into initialValues. Each one pairs a page field with the value it had at
	 * populate time.
	 */
	public static final String NICKNAME_KEY = "NICKNAME_KEY";
	public static final String DESCRIPTION_KEY = "DESCRIPTION_KEY";
	public static final String DATE_KEY = "DATE_KEY";
	public static final String TIME_KEY = "TIME_KEY";

	public static final String TIMEZONE_KEY = "TIMEZONE_KEY";
	public static final String IPKONA0_KEY = "IPKONA0_KEY";
	public static final String IPKONA1_KEY = "IPKONA1_KEY";
	public static final String GATEWAY_KEY = "GATEWAY_KEY";
	public static final String NETMASK_KEY = "NETMASK_KEY";
	public static final String DNS1_KEY = "DNS1_KEY";
	public static final String DNS2_KEY = "DNS2_KEY";
	public static final String MTU_KEY = "MTU_KEY";

	/**
	 * This is a key in the table given to applyChangesLRT. Any non-null value under it makes the
	 * activation keys be applied first.
	 */
	public static final String APPLY_KEYS = "APPLY_KEYS";

	/**
	 * This is the constructor
	 * @param manager the manager that is being used
	 */
	public EssUnitConfigureModel(EssDomainManager manager) {
		super( manager );
		LogUtilities.logEntry( this, "EssUnitConfigureModel( EssDomainManager manager )", null );
	}// EssUnitConfigureModel(..)

	/**
	 * This method sets the model for activation keys.
	 * @uml.property  name="activationKeysComponentModel"
	 */
	public void setActivationKeysComponentModel(
		ActivationKeysComponentModel activationKeysComponentModel ) {
		this.activationKeysComponentModel = activationKeysComponentModel;
	}// setActivationKeysComponentModel(..)

	/**
	 * This method gets the model for activation keys.
	 * @return ActivationKeysComponentModel.
	 * @uml.property  name="activationKeysComponentModel"
	 */
	public ActivationKeysComponentModel getActivationKeysComponentModel() {
		LogUtilities.logEntry( this, "getActivationKeysComponentModel()", "MODE =>>" + getMode() );
		if( null == activationKeysComponentModel ) {
			// The model is created on first use and kept until releaseResources clears it.
			setActivationKeysComponentModel( new ActivationKeysComponentModel( getEssDomainManager(), getConsoleResource() ) );
		}// if null == activationKeysModel
		LogUtilities.logExit( this, "getActivationKeysComponentModel()", null );
		return activationKeysComponentModel;
	}// getActivationKeysComponentModel(..)

	/**
	 * This is the ESS current date.
	 * @param currentDate ESS date.
	 * @uml.property  name="currentESSDate"
	 */
	public void setCurrentESSDate( Date currentDate ) {
		LogUtilities.logEntry( this, "setCurrentESSDate()", null );
		currentESSDate = currentDate;
		LogUtilities.logExit( this, "setCurrentESSDate()", null );
	}// setCurrentESSDate(..)

	/**
	 * This is the ESS current date.
	 * @return ESS date.
	 * @uml.property  name="currentESSDate"
	 */
	public Date getCurrentESSDate() {
		LogUtilities.logEntry( this, "getCurrentESSDate()", null );
		LogUtilities.logExit( this, "getCurrentESSDate()", "" + currentESSDate );
		return currentESSDate;
	}// getCurrentESSDate(..)

	/**
	 * This is the ESS current time.
	 * @param currentTime ESS time.
	 * @uml.property  name="currentESSTime"
	 */
	public void setCurrentESSTime( Date currentTime ) {
		LogUtilities.logEntry( this, "setCurrentESSTime()", "" + currentTime );
		currentESSTime = currentTime;
		LogUtilities.logExit( this, "setCurrentESSTime()", null );
	}// setCurrentESSTime(..)

	/**
	 * This is the ESS current time.
	 * @return ESS time.
	 * @uml.property  name="currentESSTime"
	 */
	public Date getCurrentESSTime() {
		LogUtilities.logEntry( this, "getCurrentESSTime()", null );
		LogUtilities.logExit( this, "getCurrentESSTime()", "" + currentESSTime );
		return currentESSTime;
	}// getCurrentESSTime(..)

	/**
	 * This is the ESS facility for which the SUs are to be displayed
	 * @return  ess facility object
	 * @throws  ConsoleException
	 */
	public NIStorageFacility getCurrentSF() throws ConsoleException {
		LogUtilities.logEntry( this, "getCurrentSF(  )", null );
		// The cached facility is reused only while its ID still matches the current SFID. Setting
		// a different SFID forces a new lookup through EssUnitsUtils.
		if( ( null != currentSF ) && ( currentSF.getID().equals( getCurrentSFID() ) ) ) {
			LogUtilities.log( this, "getCurrentSF(  )", "current sfid is the same" );
			LogUtilities.logExit( this, "getCurrentSF(  )", null == currentSF ? "storage facility was not found for the specified id" : "sfid found for the specified id:" + currentSF.toString() );
			return currentSF;
		}// if currentSF
		currentSF = EssUnitsUtils.findSFForSFID( getEssDomainManager(), getCurrentSFID() );
		LogUtilities.logExit( this, "getCurrentSF(  )", null == currentSF ? "storage facility was not found for the specified id" : "sfid found for the specified id:" + currentSF.toString() );
		return currentSF;
	}// getCurrentSF(..)

	/**
	 * This is the SFID of the ESS for which the Storage Unit details or to
	 * be displayed
	 * @param currentSFID
	 */
	public void setCurrentSFID( NIStorageFacilityID currentSFID ) {
		LogUtilities.logEntry( this, "setCurrentSFID(  )", "" + currentSFID );
		this.currentSFID = currentSFID;
		LogUtilities.logExit( this, "setCurrentSFID(  )", null == currentSFID ? "currentsfid is null" : currentSFID.toString() );
	}// setCurrentSFID(..)

	/**
	 * This method gets the SFID of the storage unit for which the details
	 * are to be displayed.
	 * @return the storage facility id
	 */
	public NIStorageFacilityID getCurrentSFID() {
		LogUtilities.log( this, "getCurrentSFID()", null == currentSFID ? "sfid null" : "sfid not null " + currentSFID );
		return currentSFID;
	}// getCurrentSFID(..)

	/**
	 * This is the primary DNS server IP address.
	 * @param newIP
	 */
	public void setDnsIP1( String newIP ) {
		LogUtilities.logEntry( this, "setDnsIP1()", "" + newIP );
		dnsIP1 = newIP;
		LogUtilities.logExit( this, "setDnsIP1()", null );
	}// setDnsIP1(..)

	/**
	 * This is the primary DNS server IP address.
	 */
	public String getDnsIP1() {
		LogUtilities.log( this, "getDnsIP1()", "" + dnsIP1 );
		return dnsIP1;
	}// getDnsIP1(..)

	/**
	 * This is the secondary DNS server IP address.
	 * @param newIP
	 */
	public void setDnsIP2( String newIP ) {
		LogUtilities.logEntry( this, "setDnsIP2()", "" + newIP );
		dnsIP2 = newIP;
		LogUtilities.logExit( this, "setDnsIP2()", null );
	}// setDnsIP2(..)

	/**
	 * This is the secondary DNS server IP address.
	 */
	public String getDnsIP2() {
		LogUtilities.log( this, "getDnsIP2()", "" + dnsIP2 );
		return dnsIP2;
	}// getDnsIP2(..)

	/**
	 * This is the IP address of the Gateway for all Host addresses.
	 * @param newGateway
	 */
	public void setGateway1( String newGateway ) {
		LogUtilities.logEntry( this, "setGateway1()", "" + newGateway );
		gateway1 = newGateway;
		LogUtilities.logExit( this, "setGateway1()", null );
	}// setGateway1(..)

	/**
	 * This is the IP address of the Gateway for all Host addresses.
	 */
	public String getGateway1() {
		LogUtilities.log( this, "getGateway1()", "" + gateway1 );
		return gateway1;
	}// getGateway1(..)

	/**
	 * This is the IP address of the first hostname.
	 * @param newHostName
	 */
	public void setHostName1( String newHostName ) {
		LogUtilities.logEntry( this, "setHostName1()", "" + newHostName );
		hostName1 = newHostName;
		LogUtilities.logExit( this, "setHostName1()", null );
	}// setHostName1(..)

	/**
	 * This is the IP address of the first hostname.
	 */
	public String getHostName1() {
		LogUtilities.log( this, "getHostName1()", "" + hostName1 );
		return hostName1;
	}// getHostName1(..)

	/**
	 * This is the IP address of the second hostname.
	 * @param newHostName
	 */
	public void setHostName2( String newHostName ) {
		LogUtilities.logEntry( this, "setHostName2()", "" + newHostName );
		hostName2 = newHostName;
		LogUtilities.logExit( this, "setHostName2()", null );
	}// setHostName2(..)

	/**
	 * This is the IP address of the second hostname.
	 */
	public String getHostName2() {
		LogUtilities.log( this, "getHostName2()", "" + hostName2 );
		return hostName2;
	}// getHostName2(..)

	/**
	 * This method sets the Maximum Transmission Unit of a storage unit.
	 * @param maxTU
	 */
	public void setMaxTransUnit( int maxTU ) {
		LogUtilities.logEntry( this, "setMaxTransUnit()", "" + maxTU );
		maxTransUnit = maxTU;
		LogUtilities.logExit( this, "setMaxTransUnit()", null );
	}// setMaxTransUnit(..)

	/**
	 * This method returns the Maximum Transmission Unit of a storage unit.
	 */
	public int getMaxTransUnit() {
		LogUtilities.log( this, "getMaxTransUnit()", "" + maxTransUnit );
		return maxTransUnit;
	}// getMaxTransUnit(..)

	/**
	 * This is the serial number of the ESS that is selected.
	 * @param newSerialNumber
	 */
	public void setMtms( String newSerialNumber ) {
		LogUtilities.logEntry( this, "setSerialNumber()", "" + newSerialNumber );
		mtms = newSerialNumber;
		LogUtilities.logExit( this, "setSerialNumber()", null );
	}// setMtms(..)

	/**
	 * This is the serial number of the ESS that is selected.
	 */
	public String getMtms() {
		LogUtilities.log( this, "getSerialNumber()", "" + mtms );
		return mtms;
	}// getMtms(..)

	/**
	 * This is the model for processor IP address (OS SSID 0)
	 * @param ipCard1
	 * @uml.property name="processorCard1"
	 */
	public void setProcessorCard1IPText( String ipCard1 ) {
		LogUtilities.logEntry( this, "setProcessorCard1IPText()", "" + ipCard1 );
		processorCard1IPText = ipCard1;
		LogUtilities.logExit( this, "setProcessorCard1IPText()", null );
	}// setProcessorCard1IPText(..)

	/**
	 * This is the model for processor IP address (OS SSID 0)
	 * @return processorCard1
	 * @uml.property  name="processorCard1"
	 */
	public String getProcessorCard1IPText() {
		LogUtilities.logEntry( this, "getProcessorCard1IPText()", null );
		LogUtilities.logExit( this, "getProcessorCard1IPText()", "" + processorCard1IPText );
		return processorCard1IPText;
	}// getProcessorCard1IPText(..)

	/**
	 * This is the model for processor IP address (OS SSID 1)
	 * @param ipCard2
	 * @uml.property  name="processorCard2"
	 */
	public void setProcessorCard2IPText( String ipCard2 ) {
		LogUtilities.logEntry( this, "setProcessorCard2IPText()", "" + ipCard2 );
		processorCard2IPText = ipCard2;
		LogUtilities.logExit( this, "setProcessorCard2IPText()", null );
	}// setProcessorCard2IPText(..)

	/**
	 * This is the model for processor IP address (OS SSID 1)
	 * @return processorCard2
	 * @uml.property  name="processorCard2"
	 */
	public String getProcessorCard2IPText() {
		LogUtilities.logEntry( this, "getProcessorCard2IPText()", null );
		LogUtilities.logExit( this, "getProcessorCard2IPText()", "" + processorCard2IPText );
		return processorCard2IPText;
	}// getProcessorCard2IPText(..)

	/**
	 * This method selects list of storage units.
	 *
	 * @param storageFacilityID the sf id
	 * @return list of storage units.
	 * @throws ConsoleException
	 */
	public Vector getStorageFacilityEssList( NIStorageFacilityID storageFacilityID ) throws ConsoleException {
		LogUtilities.logEntry( this, "getStorageFacilityEssList(NIStorageFacilityID)", "" + storageFacilityID );
		Vector essList = new Vector();
		List list = null;
		NIConfigQueryResult query = null;
		EssDomainManager domainManager = getEssDomainManager();
		try {
			query = ( domainManager.getNIServices( storageFacilityID ).getDomainService() ).getESSs( storageFacilityID );
		} catch( NIServerException e ) {
			LogUtilities.throwError( "ActivationKeysComponentModel", " getStorageFacilityEssList( storageFacilityID ) ",
				EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}// try/catch NIServerException
		// A failed or null query yields an empty vector rather than an error.
		if( null != query && query.isSuccessful() ) {
			list = query.getResourceList();
			for( int rowIndex = 0; rowIndex < list.size(); rowIndex++ ) {
				NIESS currentESS = ( NIESS ) list.get( rowIndex );
				LogUtilities.log( "ActivationKeysComponentModel",
					"getStorageFacilityEssList", "add ess = " + currentESS +
						", ess = " + currentESS.getID() );
				essList.add( currentESS );
			}// for
		}// if null != query
		LogUtilities.logExit( this, "getStorageFacilityEssList(NIStorageFacilityID)",
			"" + essList.size() );
		return essList;
	}// getStorageFacilityEssList(..)

	/**
	 * This is the text value of the storage unit description,
	 * @param description
	 * @uml.property  name="storageUnitDescription"
	 */
	public void setStorageUnitDescription( String description ) {
		LogUtilities.logEntry( this, "setStorageUnitDescription()", "" + description );
		storageUnitDescription = description;
		LogUtilities.logExit( this, "setStorageUnitDescription()", null );
	}// setStorageUnitDescription(..)

	/**
	 * This is the text value of the storage unit description,
	 * @return storageUnitDescription
	 * @uml.property  name="storageUnitDescription"
	 */
	public String getStorageUnitDescription() {
		LogUtilities.logEntry( this, "getStorageUnitDescription()", null );
		LogUtilities.logExit( this, "getStorageUnitDescription()", "" + storageUnitDescription );
		return storageUnitDescription;
	}// getStorageUnitDescription(..)

	/**
	 * This is the text value of the storage unit nickname.
	 * @param nickname
	 * @uml.property  name="storageUnitNickname"
	 */
	public void setStorageUnitNickname( String nickname ) {
		LogUtilities.logEntry( this, "setStorageUnitNickname()", "" + nickname );
		storageUnitNickname = nickname;
		LogUtilities.logExit( this, "setStorageUnitNickname()", null );
	}// setStorageUnitNickname(..)

	/**
	 * This is the text value of the storage unit nickname.
	 * @return storageUnitNickname
	 * @uml.property  name="storageUnitNickname"
	 */
	public String getStorageUnitNickname() {
		LogUtilities.logEntry( this, "getStorageUnitNickname()", null );
		LogUtilities.logExit( this, "getStorageUnitNickname()", "" + storageUnitNickname );
		return storageUnitNickname;
	}// getStorageUnitNickname(..)

	/**
	 * This is the subnet mask for all hosts.
	 * @param newMask
	 */
	public void setSubnetMask1( String newMask ) {
		LogUtilities.logEntry( this, "setSubnetMask1()", "" + newMask );
		subnetMask1 = newMask;
		LogUtilities.logExit( this, "setSubnetMask1()", null );
	}// setSubnetMask1(..)

	/**
	 * This is the subnet mask for all hosts.
	 */
	public String getSubnetMask1() {
		LogUtilities.log( this, "getSubnetMask1()", "" + subnetMask1 );
		return subnetMask1;
	}// getSubnetMask1(..)

	/**
	 * This method sets the time zone combo model
	 * @param  timeZoneM
	 * @uml.property  name="timeZoneModel"
	 */
	public void setTimeZoneModel( EssUnitTimeZoneComboModel timeZoneM ) {
		LogUtilities.logEntry( this, "setTimeZoneModel()", null );
		timeZoneModel = timeZoneM;
		LogUtilities.logExit( this, "setTimeZoneModel()", null );
	}// setTimeZoneModel(..)

	/**
	 * This method gets the time zone combo model, creating it if needed
	 * @return the time zone combo model
	 * @throws ConsoleException
	 * @uml.property  name="timeZoneModel"
	 */
	public EssUnitTimeZoneComboModel getTimeZoneModel() throws ConsoleException {
		LogUtilities.logEntry( this, "getTimeZoneModel()", null );
		if( null == timeZoneModel ) {
			// The model is created on first use. Both populateDateTimeTab and the change checks go
			// through this method.
			setTimeZoneModel( new EssUnitTimeZoneComboModel( getEssDomainManager(), getConsoleResource() ) );
		}// if null == timeZoneModel
		LogUtilities.logExit( this, "getTimeZoneModel()", null );
		return timeZoneModel;
	}// getTimeZoneModel(..)

	/**
	 * This method stores the new values to back-end.
	 * @throws ConsoleException
	 */
	public void applyChanges() throws ConsoleException {
		LogUtilities.logEntry( this, "applyChanges()", null );
		boolean isChanged = false;

		try {
			if( isGeneralPropChanged() ) {
				setLongRunningTaskStatus( getConsoleResource().getString("RLB_ESS_UNITS_CONFIGURE_LRT_STATUS_GEN_INFO") );
				// A blank or null nickname is not written, so the stored name stays.
				// modifyStorageFacility is still called when the description changed.
				if( null != getStorageUnitNickname() && !"".equals( getStorageUnitNickname().trim() ) ) {
					getCurrentSF().setUserName( getStorageUnitNickname() );
					LogUtilities.log( this, "applyChanges()", "new storage unit nickname: " + getStorageUnitNickname() );
				}// if new nickname != nickname
				if( null != getStorageUnitDescription() &&
					!"".equals( getStorageUnitDescription().trim() ) ) {
					getCurrentSF().setUserDescription( getStorageUnitDescription() );
					LogUtilities.log( this, "applyChanges()", "new storage unit description: " + getStorageUnitDescription() );
				}// end if new description
				NIDomainService service = getEssDomainManager().getDomain( getCurrentSFID() ).getNIServices().getDomainService();
				LogUtilities.log(this, "applyChanges(  )", service == null ? "domain service is null" : "domain service is not null");
				LogUtilities.log( this, "applyChanges()", "calling NIDomainService.modifyStorageFacility(sf)" );
				NIConfigResult cfgResult = service.modifyStorageFacility( getCurrentSF() );
				// A failed result is thrown as an error before isChanged is set.
				LogUtilities.log( this, "applyChanges()", "modifyStorageFacility() success:" + cfgResult.isSuccessful() + " return code:" + cfgResult.getCode() );
				LogUtilities.log( this, "applyChanges()", "return from NIDomainService.modifyStorageFacility(sf)" );
				if( !cfgResult.isSuccessful() ) {
					LogUtilities.throwError( this, "applyChanges()", EssUtilities.createConsoleExceptionFromESSNIReturnCode( cfgResult.getCode(), "" ) );
				}// if !cfgResult
				isChanged = true;
			}// if new values

			if( isDateTimeChanged() ) {
				setLongRunningTaskStatus( getConsoleResource().getString("RLB_ESS_UNITS_CONFIGURE_LRT_STATUS_DATE_TIME") );
				setEssDateTime();
				isChanged = true;
			}// if isDateTimeChanged(  )

			// Network settings are applied last. updateMessageRouter can replace the current SFID,
			// and the earlier steps use the SFID as it was when the page was populated.
			if( isNetworkSettingsChanged() ) {
				setLongRunningTaskStatus( getConsoleResource().getString("RLB_ESS_UNITS_CONFIGURE_LRT_STATUS_NETWORK_SETTINGS") );
				setNetworkSettingsValues();
				isChanged = true;
			}// if network settings
		} catch( NIUnavailableServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e ) );
		} catch( NIUnsupportedException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNSUPPORTED_EXCEPTION, e ) );
		} catch( NIUnauthorizedServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e ) );
		} catch( NIServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );
		}// try/catch
		LogUtilities.logExit( this, "applyChanges()", "" + isChanged );
	}// applyChanges(..)

	/**
	 * This method saves changes to the ESS LPAR for the configure panel.
	 * @param ht input hashtable
	 * @throws ConsoleException   if there is an error thrown by the server/ESSNI layer
	 * @throws MultipleConsoleExceptions if there are multiple lines of validation errors
	 */
	public void applyChangesLRT( Hashtable ht ) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry( this, "applyChangesLRT()", null );
		boolean isChanged = false;

		// set the properties for the long running task
		setLongRunningTaskName( getConsoleResource().getString("RLB_ESS_UNITS_CONFIGURE_LRT_TITLE") );
		// getCurrentSF needs the current SFID to be set, so populate must have run.
		setLongRunningTaskResource( getCurrentSF().getUserName() );
		setLongRunningTaskEssID( getCurrentEssID() );
		// The domain is looked up by ESS ID. With no matching domain, the task simply gets no
		// domain ID.
		EssDomain domain = getEssDomainManager().getDomain( getCurrentEssID() );
		if( null != domain ) {
			EssDomainID domainID = domain.getId();
			setLongRunningTaskEssDomainID( domainID );
		}// if null != domain
		// keys are applied before the other changes
		if( null != ht.get( APPLY_KEYS ) ) {
			setLongRunningTaskStatus( getConsoleResource().getString("RLB_ESS_UNITS_CONFIGURE_LRT_STATUS_APPLY_KEYS") );
			getActivationKeysComponentModel().applyKeys();
		}// if ht contains keys to be applied
		// Key application and the other changes are not undone together. If applyChanges throws,
		// keys already applied stay applied.
		applyChanges();
		setLongRunningTaskStatus( getConsoleResource().getString("LAB_SU_LRT_STATUS_SUCCESS") );
		LogUtilities.logExit( this, "applyChangesLRT()", "" + isChanged );
	}// applyChangesLRT(..)

	/**
	 * This method populates the input parameters from the values.
	 * @param params the page parameters
	 * @throws ConsoleException if there is a problem with server/ESSNI
	 * @throws MultipleConsoleExceptions
	 */
	public void populate( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry( this, "populate(Hashtable)", null );
		LogUtilities.log( this, "populate(Hashtable)", "populate params: " + params );

		// The SFID is replaced only when the parameters carry one; otherwise the one set earlier
		// is kept.
		NIStorageFacilityID newSFId = EssUnitsUtils.getSFID( params );
		if( null != newSFId )
			setCurrentSFID( EssUnitsUtils.getSFID( params ) );
		Vector esss = getStorageFacilityEssList( getCurrentSFID() );
		LogUtilities.log( this, "populate()", "got esss vector:" + esss );
		// Only the first ESS of the facility is used. Its ID is put into params before the
		// activation keys model populates from the same table at line 584.
		if( ( null != esss ) && ( esss.size() > 0 ) && ( null != esss.get( 0 ) ) ) {
			NIESS ess = ( NIESS ) esss.get( 0 );
			LogUtilities.log( this, "populate()", "got first ess:" + ess );
			params.put( "PARAMETER_ESS_ID", ( NIESSID ) ess.getID() );
			LogUtilities.log( this, "populate()", "got first ess id:" + ess.getID() );
		}// if esss
		setStorageUnitNickname( getCurrentSF().getUserName() );
		setStorageUnitDescription( getCurrentSF().getUserDescription() );
		populateNetworkSettings();
		getMtmsFromESSNI();
		populateDateTimeTab();
		// The baseline is taken after every field has been read, including the time zone
		// selection. Moving it earlier would make untouched fields look changed.
		storeInitialValues();

		getActivationKeysComponentModel().populate( params );
		LogUtilities.logExit( this, "populate(Hashtable)", null );
	}// populate(..)

	/**
	 * This method frees up the resources.
	 */
	public void releaseResources() {
		// After this, populate must run again before applyChanges, because the change checks need
		// initialValues.
		LogUtilities.logEntry( this, "releaseResources()", null );
		activationKeysComponentModel = null;
		currentESSDate = null;
		currentESSTime = null;
		timeZoneModel = null;
		initialValues = null;
		currentSF = null;
		currentSFID = null;
		dnsIP1 = null;
		dnsIP2 = null;
		gateway1 = null;
		hostName1 = null;
		hostName2 = null;
		mtms = null;
		processorCard1IPText = null;
		processorCard2IPText = null;
		storageUnitDescription = null;
		storageUnitNickname = null;
		subnetMask1 = null;
		LogUtilities.logExit( this, "releaseResources()", null );
	}// releaseResources(..)

	/**
	 * @see  com.ibm.storage.console.ess.adaptor.EssPageModel#getDomainService()
	 */
	protected NIDomainService getDomainService() {
		LogUtilities.logEntry( this, "getDomainService()", null );
		NIStorageFacilityID sfid = getCurrentSFID();
		LogUtilities.log( this, "getDomainService()", null == sfid ? "sfid is null" : sfid.toString() );
		NIServices niServices = getEssDomainManager().getNIServices( sfid );
		LogUtilities.log( this, "getDomainService()", null == niServices ? "NIServices is null":"NIServices not null" );
		LogUtilities.log( this, "getDomainService()", null == sfid ? "sfid is null" : sfid.toString() );
		// This relies on the domain manager having services for the current SFID; no null check is
		// made on them.
		NIDomainService service = niServices.getDomainService();
		LogUtilities.logExit( this, "getDomainService()", null == service ? "domainservice is null" : "domainservices not null" );
		return service;
	}// getDomainService(..)

	/**
	 * populate for the parent class
	 * @return null
	 * @throws com.ibm.storage.console.ConsoleException
	 */
	protected Hashtable getInitParams() throws ConsoleException {
    	LogUtilities.logEntry( this, "getInitParams()", null );
    	LogUtilities.logExit( this, "getInitParams()", null );
    	// This model takes no init parameters, so null is returned.
    	return null;
    }// getInitParams(..)

	/////////////////////////////////////////////////////////////////////////
	// PRIVATE
	////////////////////////////////////////////////////////////////////////

	/**
	 * This method gets the first from a list of esss that exist as children of the ss
	 * @return the first ESS id, or null if there is none
	 */
	private NIESSID getCurrentEssID()  throws ConsoleException {
		LogUtilities.logEntry( this, "getCurrentEssID()", null );
		// With no SFID there is nothing to query, so null is returned.
		if( null == getCurrentSFID() ) {
			return null;
		}// if null == getCurrentSFID()
		NIESSID essID = null;
		NIConfigQueryResult query = null;
		try {
			query = getDomainService().getESSs( getCurrentSFID() );
		} catch( NIUnavailableServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e ) );
		} catch( NIUnsupportedException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNSUPPORTED_EXCEPTION, e ) );
		} catch( NIUnauthorizedServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e ) );
		} catch( NIServerException e ) {
			LogUtilities.throwError( this, "applyChanges()", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );
		}// try catch
		LogUtilities.log( this, "getCurrentEssID()", "getDomainService().getESSs(getCurrentSFID()) success:" +query.isSuccessful() + " return code:" + query.getCode() );
		if ( query.isSuccessful() ) {
			List list = query.getResourceList( );
			LogUtilities.log( this, "getCurrentEssID()", "getDomainService().getESSs(getCurrentSFID()) resource list size:" +list.size() );
			// A successful query must list at least one ESS; the first one is always used.
			essID = ( NIESSID ) ( ( NIESS )list.get( 0 ) ).getID();
			LogUtilities.log( this, "getCurrentEssID()", "essID:"+essID );
		}// if successful
		LogUtilities.logExit( this, "getCurrentEssID()", "" + essID );
		return essID;
	}// getCurrentEssID(..)

	/**
	 * This method evaluates if the date or time or timezone has been changed from their initial values.
	 * @return  true  if any of the date or time or timezone has been changed from their initial values,
	 *          false otherwise.
	 */
	private boolean isDateTimeChanged() {
		boolean isChanged = false;
		LogUtilities.logEntry( this, "isDateTimeChanged(  )", null );
		Calendar crtdate = Calendar.getInstance();
		Calendar initdate = Calendar.getInstance();
		if( null != initialValues.get( DATE_KEY ) && null != getCurrentESSDate() ) {
			crtdate.setTime( getCurrentESSDate() );
			initdate.setTime( ( Date ) initialValues.get( DATE_KEY ) );
			// Only year, month and day are compared, in the console's default time zone. A
			// differing time of day stored in the date field is ignored here.
			if( ( crtdate.get(Calendar.YEAR) != initdate.get( Calendar.YEAR ) ) ||
				( crtdate.get(Calendar.MONTH) != initdate.get( Calendar.MONTH ) ) ||
				( crtdate.get(Calendar.DAY_OF_MONTH) != initdate.get( Calendar.DAY_OF_MONTH ) ) ) {
				isChanged = true;
			}// if crtdate != initdate
		}// if DATE_KEY
		if( !isChanged && ( null != initialValues.get( TIME_KEY ) && null != getCurrentESSTime() ) ) {
			crtdate.setTime( getCurrentESSTime() );
			initdate.setTime( ( Date ) initialValues.get( TIME_KEY ) );
			// Only hour, minute and second are compared. Milliseconds and the date part of the
			// time field do not count.
			if( ( crtdate.get( Calendar.HOUR_OF_DAY ) != initdate.get(Calendar.HOUR_OF_DAY) ) ||
				( crtdate.get( Calendar.MINUTE ) != initdate.get(Calendar.MINUTE) ) ||
				( crtdate.get( Calendar.SECOND ) != initdate.get(Calendar.SECOND) ) ) {
				isChanged = true;
			}// if crtdate != initdate
		}// if !isChanged TIME_KEY
		try {
			// The time zone model is only consulted when date and time are unchanged. The
			// ConsoleException path below therefore returns false only when nothing else changed.
			if( !isChanged && ( null != initialValues.get( TIMEZONE_KEY ) && null != getTimeZoneModel() ) ) {
				EssUnitTimeZoneBean tzb = (( EssUnitTimeZoneBean )getTimeZoneModel().getSelectedIds()[0]);
				EssUnitTimeZoneBean tzbInitial = ( EssUnitTimeZoneBean ) initialValues.get( TIMEZONE_KEY );
				if( 0 != tzb.compareTo( tzbInitial ) ) {
					isChanged = true;
				}// if tzb != tzbi
			}// if TIMEZONE_KEY
		} catch( ConsoleException e ) {
			return false;
		}// try/catch Console

		LogUtilities.logExit( this, "isDateTimeChanged(  )", "" + isChanged );
		return isChanged;
	}// private isDateTimeChanged(..)

	/**
	 * This method sets the date time on the ESS..
	 * @throws ConsoleException
	 */
	private void setEssDateTime()throws ConsoleException {
		LogUtilities.logEntry( this, "setEssDateTime()", null );
		NIDomainService service = getEssDomainManager().getDomain( getCurrentSFID() ).getNIServices().getDomainService();
		LogUtilities.log(this, "setEssDateTime(  )", service == null ? "domain service is null" : "domain service is not null");
		// The selected time zone decides the offset removed in toGMT. A selection must exist, or
		// index 0 is out of range.
		EssUnitTimeZoneBean bean = (( EssUnitTimeZoneBean )getTimeZoneModel().getSelectedIds()[0]);
		Calendar dateAndTime = Calendar.getInstance();
		Calendar crtdate = Calendar.getInstance();
		Date reefDate = getCurrentESSDate();
		Date reefTime = getCurrentESSTime();
		TimeZone tz = bean.getTimeZoneInfo();

		dateAndTime = toGMT( reefDate, reefTime, tz );

		LogUtilities.log(this, "setEssDateTime()", "calling NIDomainService.setCalendar(sf," + dateAndTime + ")");
		NICalendarResult result = null;
		try {
			// The ESS ID is looked up again here; it comes from the first ESS of the current SFID.
			result = service.setCalendar( getCurrentEssID(), dateAndTime );
		} catch( NIServerException ex ) {
			LogUtilities.throwError( this, "setEssDateTime()", EssUtilities.createConsoleExceptionfromNIServerException(ex) );
		}// try, catch
		LogUtilities.log( this, "setEssDateTime()", "setCalendar() success:"+ result.isSuccessful() + " return code:"+result.getCode());
		LogUtilities.log( this, "setEssDateTime()", "return from NIDomainService.setCalendar(sf,calend)" );
		if( !result.isSuccessful() ) {
			LogUtilities.throwError( this, "setEssDateTime()", EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "" ) );
		}// if !result
		LogUtilities.logExit( this, "setEssDateTime()", null );
	}// private setEssDateTime(..)

	/**
	 * This method validates if general propeties have been changed.
	 * @return true if any of the general values are changed, false otherwise.
	 */
	private boolean isGeneralPropChanged() {
		boolean isChanged = false;
		LogUtilities.logEntry( this, "isGeneralPropChanged(  )", null );
		// The nickname counts as changed only when both the initial and the current value are
		// non-null and they differ. Clearing it is not a change.
		if( ( null != initialValues.get( NICKNAME_KEY ) && null != getStorageUnitNickname() ) &&
			!getStorageUnitNickname().equals( ( String ) initialValues.get( NICKNAME_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		// Unlike the nickname, a description that was null at populate time and is now set also
		// counts as a change.
		if( !isChanged &&
			( ( ( null != initialValues.get( DESCRIPTION_KEY ) && null != getStorageUnitDescription() ) &&
			!getStorageUnitDescription().equals( ( String ) initialValues.get( DESCRIPTION_KEY ) ) ) ||
			( ( null == initialValues.get( DESCRIPTION_KEY ) && null != getStorageUnitDescription() ) ) ) ) {
			isChanged = true;
		}// if !isChanged
		LogUtilities.logExit( this, "isGeneralPropChanged(  )", "" + isChanged );
		return isChanged;
	}// isGeneralPropChanged(..)

    /**
     * Returns the initial configuration service
     * @return NIInitialConfigurationService
     */
    private NIInitialConfigurationService getInitialConfigService() {
        LogUtilities.logEntry(this, "getInitialConfigService(  )", null);
        NIInitialConfigurationService initConfServ =
        getEssDomainManager().getNIServices(getCurrentSFID()).getInitialConfigurationService();
        LogUtilities.logExit(this, "getInitialConfigService(  )", null);
        return initConfServ;
    }// private getInitialConfigService(..)

	/**
	 * This method sets the MTMS property of this class from the storage unit.
	 * @throws  ConsoleException
	 */
	private void getMtmsFromESSNI() throws ConsoleException {
		LogUtilities.logEntry( this, "getMtmsFromESSNI()", null );
		String mtms = EssUnitsUtils.getMtms( getCurrentSF() );
		setMtms( mtms );
		LogUtilities.logExit( this, "getMtmsFromESSNI()", "MTMS="+mtms );
	}// getMtmsFromESSNI(..)

	/**
	 * This method validates if network settings have been changed.
	 * @return true if any of the network values are changed, false otherwise.
	 */
	private boolean isNetworkSettingsChanged(  ) {
		boolean isChanged = false;
		LogUtilities.logEntry( this, "isNetworkSettingsChanged(  )", null );
		if( ( null != initialValues.get( IPKONA0_KEY ) && null != getHostName1() ) &&
			!getHostName1().equals( ( String ) initialValues.get( IPKONA0_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && ( null != initialValues.get( IPKONA1_KEY ) && null != getHostName2() ) &&
			!getHostName2().equals( ( String ) initialValues.get( IPKONA1_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && ( null != initialValues.get( GATEWAY_KEY ) && null != getGateway1() ) &&
			!getGateway1().equals( ( String ) initialValues.get( GATEWAY_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && ( null != initialValues.get( NETMASK_KEY ) && null != getSubnetMask1() ) &&
			!getSubnetMask1().equals( ( String ) initialValues.get( NETMASK_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		// note that it is possible for 1 or 2 to not be set. which is valid
		if( !isChanged &&
			( ( ( null != initialValues.get( DNS1_KEY ) && null != getDnsIP1() ) &&
					!getDnsIP1().equals( ( String ) initialValues.get( DNS1_KEY ) ) ) ||
					( ( null == initialValues.get( DNS1_KEY ) && null != getDnsIP1() ) ) ||
					( ( null != initialValues.get( DNS1_KEY ) && null == getDnsIP1() ) ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged &&
			( ( ( null != initialValues.get( DNS2_KEY ) && null != getDnsIP2() ) &&
					!getDnsIP2().equals( ( String ) initialValues.get( DNS2_KEY ) ) ) ||
					( ( null == initialValues.get( DNS2_KEY ) && null != getDnsIP2() ) ) ||
					( ( null != initialValues.get( DNS2_KEY ) && null == getDnsIP2() ) ) ) ) {
			isChanged = true;
		}// if !isChanged
		// The MTU is compared whenever a baseline exists, including the -1 baseline used when no
		// port was read.
		if( !isChanged &&
			( ( null != initialValues.get( MTU_KEY ) &&
					( ( Integer )initialValues.get( MTU_KEY ) ).intValue() != getMaxTransUnit() ) ) ) {
			isChanged = true;
		}// if !isChanged
		LogUtilities.logExit( this, "isNetworkSettingsChanged(  )", "" + isChanged );
		return isChanged;
	}// isNetworkSettingsChanged(..)
	
	/**
	 * Determines if the network settings of a particular port (0 or 1)
	 * have changed in the UI.
	 */
	private boolean isNetworkPortChanged( int nwkPortNum ) {
		LogUtilities.logEntry( this, "isNetworkPortChanged()", "" + nwkPortNum );
		boolean isChanged = false;
		// Only ports 0 and 1 are known. Any other number reports no change, so nothing is sent for
		// it.
		if ( nwkPortNum != 0 && nwkPortNum != 1 ) {
			return isChanged;
		}
		// Each port compares only its own address. Gateway, mask, DNS and MTU are shared, so a
		// change to them marks both ports as changed.
		if ( 0 == nwkPortNum && null != initialValues.get( IPKONA0_KEY ) && null != getHostName1() &&
			!getHostName1().equals( ( String ) initialValues.get( IPKONA0_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && 1 == nwkPortNum && ( null != initialValues.get( IPKONA1_KEY ) && null != getHostName2() ) &&
			!getHostName2().equals( ( String ) initialValues.get( IPKONA1_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && ( null != initialValues.get( GATEWAY_KEY ) && null != getGateway1() ) &&
			!getGateway1().equals( ( String ) initialValues.get( GATEWAY_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged && ( null != initialValues.get( NETMASK_KEY ) && null != getSubnetMask1() ) &&
			!getSubnetMask1().equals( ( String ) initialValues.get( NETMASK_KEY ) ) ) {
			isChanged = true;
		}// if !isChanged
		// note that it is possible for 1 or 2 to not be set. which is valid
		if( !isChanged &&
			( ( ( null != initialValues.get( DNS1_KEY ) && null != getDnsIP1() ) &&
					!getDnsIP1().equals( ( String ) initialValues.get( DNS1_KEY ) ) ) ||
					( ( null == initialValues.get( DNS1_KEY ) && null != getDnsIP1() ) ) ||
					( ( null != initialValues.get( DNS1_KEY ) && null == getDnsIP1() ) ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged &&
			( ( ( null != initialValues.get( DNS2_KEY ) && null != getDnsIP2() ) &&
					!getDnsIP2().equals( ( String ) initialValues.get( DNS2_KEY ) ) ) ||
					( ( null == initialValues.get( DNS2_KEY ) && null != getDnsIP2() ) ) ||
					( ( null != initialValues.get( DNS2_KEY ) && null == getDnsIP2() ) ) ) ) {
			isChanged = true;
		}// if !isChanged
		if( !isChanged &&
			( ( null != initialValues.get( MTU_KEY ) &&
					( ( Integer )initialValues.get( MTU_KEY ) ).intValue() != getMaxTransUnit() ) ) ) {
			isChanged = true;
		}// if !isChanged
		LogUtilities.logExit( this, "isNetworkPortChanged()", "" + isChanged );
		return isChanged;
	}
	
	/**
	 * This method writes the network settings to the storage unit network ports.
	 * @throws com.ibm.storage.console.ConsoleException If there is a errror
	 */
	private void setNetworkSettingsValues() throws ConsoleException {
		LogUtilities.logEntry(this,"setNetworkSettingsValues()",null);
		try {
			NIPhysicalConfigurationService ps = getPhysicalConfigService();
			LogUtilities.log(this,"setNetworkSettingsValues()",null == ps ? "phys service null":"phys service not null");
			NIESSID essId = getCurrentEssID();
			LogUtilities.log(this,"setNetworkSettingsValues()",null == essId ? "essid null":"essid not null");
			NIConfigQueryResult query = ps.getNetworkPorts( essId );
			LogUtilities.log(this,"setNetworkSettingsValues()",null == query ? "query null":"query not null");
			LogUtilities.log(this,"setNetworkSettingsValues()",query.isSuccessful() ? "query success" : "query failed");
			if(null != query && query.isSuccessful()) {
				List networkports = query.getResourceList();
				NINetworkPort controlercard = null;
				LogUtilities.log(this,"setNetworkSettingsValues()",""+networkports.size());
				// The same two ports and the same enclosure rule as in populateNetworkSettings are
				// used, so each host name goes back to the port it was read from.
				for( int cnt = 0; cnt < 2 && cnt < networkports.size(); cnt++ ) {
					
					controlercard = ( NINetworkPort ) networkports.get( cnt );
					// The enclosure number is bits 8 to 12 of the port's interface identifier. For
					// example, 0x0103 gives (0x0103 >> 8) & 0x1f = 1, and 0x2100 gives 0x21 & 0x1f
					// = 1. Only 0 selects host name 1; any other value selects host name 2.
					int enclosure = ( ( (NIIOPortID)controlercard.getID()).getInterfaceIdentifier() >> 8 ) & 0x1f;
					// this loop sets all parameters even if not changed
					if( 0 == enclosure ) {
						controlercard.setIPAddress(InetAddress.getByName(getHostName1()));
					} else {
						controlercard.setIPAddress(InetAddress.getByName(getHostName2()));
					}// if 0 == sn
					
					controlercard.setGateway( InetAddress.getByName( getGateway1() ) );
					controlercard.setNetMask( InetAddress.getByName( getSubnetMask1() ) );
					
					// The array is sized to the non-blank entries. If only DNS 2 is filled in, it
					// lands at index 0; with none, an empty array is sent.
					int dnsCount = 0;
					if( null != getDnsIP1() && !"".equals( getDnsIP1().trim() ) ) dnsCount++;
					if( null != getDnsIP2() && !"".equals( getDnsIP2().trim() ) ) dnsCount++;
					InetAddress[] dns = new InetAddress[dnsCount];
					
					// must construct an array properly because user may provide:
					// 1 DNS entry
					// 2 DNS entries
					dnsCount = 0;
					if( null != getDnsIP1() && !"".equals( getDnsIP1().trim() ) ) {
						dns[dnsCount] = InetAddress.getByName( getDnsIP1() );
						dnsCount++;
					}
					if( null != getDnsIP2() && !"".equals( getDnsIP2().trim() ) ) {
						dns[dnsCount] = InetAddress.getByName( getDnsIP2() );
						dnsCount++;
					}
					controlercard.setDNSServers( dns );
					// -1 is the field's initial value and means no MTU was read, so the port's MTU
					// is left alone.
					if( -1 != getMaxTransUnit() ) controlercard.setMTU( getMaxTransUnit() );
					// All fields were written to the card above, but modifyPort is only called
					// when this port's own address or a shared setting changed. An enclosure other
					// than 0 or 1 is never sent.
					if( isNetworkPortChanged( enclosure ) ) {
						LogUtilities.log( this, "setNetworkSettingsValues()", "call NIPhysicalConfigurationService.modifyPort(...)" );
						NIConfigResult result = ps.modifyPort( controlercard );
						LogUtilities.log( this, "setNetworkSettingsValues()", "NIPhysicalConfigurationService.modifyPort(...) success:" +
							result.isSuccessful() + " code:" + result.getCode() );
						LogUtilities.log( this, "setNetworkSettingsValues()", "return from NIPhysicalConfigurationService.modifyPort(...)" );
						
						if( !result.isSuccessful() ) {
							LogUtilities.throwError( this, "setNetworkSettingsValues()", EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "" ) );
						}// if !result
						// The router is given the address of the other port in the list. This
						// relies on the query returning both ports, because index 1 is read while
						// handling index 0.
						if( 0 == cnt )
							updateMessageRouter( essId, enclosure, ( ( NINetworkPort )networkports.get( 1 ) ).getIPAddress() );
						else 
							updateMessageRouter( essId, enclosure, ( ( NINetworkPort )networkports.get( 0 ) ).getIPAddress() );
					}// if isPortchanged
				}// for
			}
		} catch( NIUnavailableServerException e ) {
			LogUtilities.throwError(this, "setNetworkSettingsValues()", new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e ) );
		} catch (NIUnsupportedException e) {
			LogUtilities.throwError(this,"setNetworkSettingsValues()", new ConsoleException( CfgMessageConstants.UNSUPPORTED_EXCEPTION, e ) );
		} catch (NIUnauthorizedServerException e) {
			LogUtilities.throwError(this, "setNetworkSettingsValues()", new ConsoleException( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e ) );
		} catch( NIServerException e ) {
			LogUtilities.throwError( this, "setNetworkSettingsValues()", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );
		} catch (UnknownHostException hostEx){
			// An unresolvable address is thrown as a console error, so the task does not end with
			// the success status.
			LogUtilities.throwError(this, "setNetworkSettingsValues()", new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION, hostEx) );

		}
		LogUtilities.logExit( this, "setNetworkSettingsValues()",null );
	}// private setNetworkSettingsValues(..)

	/**
	 * Returns the physical configuration service.
	 * @return NIPhysicalConfigurationService
	 */
	private NIPhysicalConfigurationService getPhysicalConfigService() {
		LogUtilities.logEntry( this, "getPhysicalConfigService(  )", null );
		NIPhysicalConfigurationService ps = getEssDomainManager().getNIServices( getCurrentSFID() ).getPhysicalConfigurationService();
		LogUtilities.logExit( this, "getPhysicalConfigService(  )", null );
		return ps;
	}// getPhysicalConfigService(..)

	/**
	 * This method sets the date, time, and timzone model on the date/time tab.
	 * @throws com.ibm.storage.console.ConsoleException If there is a errror
	 */
	private void populateDateTimeTab() throws ConsoleException {
		LogUtilities.logEntry( this, "populateDateTimeTab()", null );
		LogUtilities.log( this, "populate(Hashtable)", "getting the domain service" );
		NIDomainService ds = getEssDomainManager().getNIServices( getCurrentSFID() ).getDomainService();
		LogUtilities.log( this, "populate(Hashtable)", "DomainService null: " + ( ds == null ) );
		NICalendarResult cResult = null;
		try {
			cResult = ds.getCalendar( getCurrentEssID() );
		} catch( NIServerException e ) {
			LogUtilities.throwError( this, "populateDateTimeTab()", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}// try, catch
		LogUtilities.log( this, "populateDateTimeTab", "DomainService.getCalendar(essid) success:"+ cResult.isSuccessful() + " code:" + cResult.getCode() );
		if( cResult.isSuccessful() ) {
			LogUtilities.log( this, "populateDateTimeTab", "Caledar:" + cResult.getCalendar().toString() );
			Calendar calend = cResult.getCalendar();
			// Date and time are both set to the same instant. The tabs edit them separately, and
			// toGMT later joins the date part of one with the time part of the other.
			setCurrentESSTime( calend.getTime() );
			setCurrentESSDate( calend.getTime() );
			// time zone setup
			Calendar clocal = GregorianCalendar.getInstance();
			clocal.setTime( calend.getTime() );

			getTimeZoneModel().populate( clocal.getTimeZone() );

			LogUtilities.log( this, "populateDateTimeTab", "Storage unit Time:" +
				calend.get( Calendar.HOUR_OF_DAY ) + ":"+
				calend.get( Calendar.MINUTE ) + ":" + calend.get( Calendar.SECOND ) );
			LogUtilities.log( this, "populateDateTimeTab", "Storage unit Date:" +
					calend.get( Calendar.DAY_OF_MONTH ) + "/"+
					// month is zero based
					( calend.get( Calendar.MONTH ) + 1 ) + "/" +
					calend.get( Calendar.YEAR ) );
			LogUtilities.log( this, "populateDateTimeTab", "Storage unit Timezone:" + calend.getTimeZone() );
		} else {
			// A failed calendar query aborts populate before storeInitialValues runs.
			LogUtilities.throwError( this, "populateDateTimeTab()", EssUtilities.createConsoleExceptionFromESSNIReturnCode( cResult.getCode(), "" ) );
		}// if successful
		LogUtilities.logExit( this, "populateDateTimeTab()", null );
	}// populateDateTimeTab(..)

	/**
	 * This method reads the network settings from the storage unit network ports.
	 * @throws com.ibm.storage.console.ConsoleException If there is a errror
	 */
	private void populateNetworkSettings() throws ConsoleException {
		LogUtilities.logEntry( this, "populateNetworkSettings()", null );
		try {
			NIPhysicalConfigurationService ps = getPhysicalConfigService();
			LogUtilities.log( this, "populateNetworkSettings()", null == ps ? "phys service null" : "phys service not null" );
			NIESSID essId = getCurrentEssID();
			LogUtilities.log( this, "populateNetworkSettings()", null == essId ? "essid null" : "essid not null" );
			NIConfigQueryResult query = ps.getNetworkPorts( essId );
			LogUtilities.log(this,"populateNetworkSettings()",null == query ? "query null":"query not null");
			LogUtilities.log(this,"populateNetworkSettings()",query.isSuccessful() ? "query success" : "query failed code:"+query.getCode());
			if( null != query && query.isSuccessful() ) {
				List networkports = query.getResourceList();
				NINetworkPort controlercard = null;
				LogUtilities.log( this, "populateNetworkSettings()", "network ports size:" + networkports.size());
				// At most the first two ports are read. Gateway, mask, MTU and DNS come only from
				// the port in enclosure 0, and the other port supplies just its address.
				for( int cnt = 0; cnt < 2 && cnt < networkports.size(); cnt++ ) {
					controlercard = ( NINetworkPort ) networkports.get( cnt );
					int enclosure = ( ( ( NIIOPortID )controlercard.getID()).getInterfaceIdentifier() >> 8 ) & 0x1f;
					InetAddress[] dns = controlercard.getDNSServers();
					if( 0 == enclosure ) {
						// The card text and the editable host name start out equal. Only the host
						// name is compared against the IPKONA keys and written back.
						setProcessorCard1IPText( controlercard.getIPAddress().getHostAddress() );
						setHostName1( controlercard.getIPAddress().getHostAddress() );
						setGateway1( controlercard.getGateway().getHostAddress() );
						setSubnetMask1( controlercard.getNetMask().getHostAddress() );
						setMaxTransUnit( controlercard.getMTU() );
						// One DNS server sets only DNS 1. None leaves both fields as they were.
						if( dns.length > 0 ) setDnsIP1( dns[ 0 ].getHostAddress() );
						if( dns.length > 1 ) setDnsIP2( dns[ 1 ].getHostAddress() );
					} else {
						setProcessorCard2IPText( controlercard.getIPAddress().getHostAddress() );
						setHostName2( controlercard.getIPAddress().getHostAddress() );
					}// if 0 == sn
				}// for
			}// if list
		} catch( NIUnavailableServerException e ) {
			LogUtilities.throwError(this, "populateNetworkSettings()", new ConsoleException( CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION, e ) );
		} catch (NIUnsupportedException e) {
			LogUtilities.throwError(this,"populateNetworkSettings()", new ConsoleException( CfgMessageConstants.UNSUPPORTED_EXCEPTION, e ) );
		} catch (NIUnauthorizedServerException e) {
			LogUtilities.throwError(this, "populateNetworkSettings()", new ConsoleException( CfgMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION, e ) );
		} catch( NIServerException e ) {
			LogUtilities.throwError( this, "populateNetworkSettings()", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );
		}// try catch
		LogUtilities.logExit( this, "populateNetworkSettings()", null );
	}// private populateNetworkSettings(..)

	/**
	 * This method stores the current values for validation purposes.
	 */
	private void storeInitialValues() {
		LogUtilities.logEntry( this, "storeInitialValues(  )", null );
		// initialValues is only created here. The change checks dereference it, so populate must
		// run before applyChanges. After releaseResources it is null again.
		if( null == initialValues )
			initialValues = new Hashtable();
		initialValues.put( NICKNAME_KEY, getStorageUnitNickname() );
		initialValues.put( DESCRIPTION_KEY, getStorageUnitDescription() );
		initialValues.put( DATE_KEY, getCurrentESSDate() );
		initialValues.put( TIME_KEY, getCurrentESSTime() );
		try {
			// The first selected id is taken as the time zone. The combo model must have a
			// selection once populated.
			EssUnitTimeZoneBean tzb = (( EssUnitTimeZoneBean )getTimeZoneModel().getSelectedIds()[0]);
			initialValues.put( TIMEZONE_KEY, tzb );
		} catch( ConsoleException e ) {
			LogUtilities.logError( this, "storeInitialValues()-getTimeZoneModel() error:", e );
		}// try/catch Console
		initialValues.put( IPKONA0_KEY, getHostName1() );
		initialValues.put( IPKONA1_KEY, getHostName2() );
		initialValues.put( GATEWAY_KEY, getGateway1() );
		initialValues.put( NETMASK_KEY, getSubnetMask1() );
		// A Hashtable cannot hold null values, so an unset DNS entry is stored as an absent key.
		// The change checks treat "absent before, set now" and "set before, absent now" as
		// changes.
		if( null != getDnsIP1() ) initialValues.put( DNS1_KEY, getDnsIP1() );
		if( null != getDnsIP2() ) initialValues.put( DNS2_KEY, getDnsIP2() );
		initialValues.put( MTU_KEY, new Integer( getMaxTransUnit() ) );
		LogUtilities.logExit( this, "storeInitialValues(  )", "" + initialValues );
	}// private storeInitialValues(..)

	/**
	 * Combines the displayed date and time and shifts them to GMT by the
	 * offset of the given time zone.
	 * @param date the date part
	 * @param time the time part
	 * @param tz the selected time zone
	 * @return the combined calendar in GMT
	 */
	private Calendar toGMT( Date date, Date time, TimeZone tz ) {
		LogUtilities.logEntry( this, "toGMT()", null );
		Calendar retCal = GregorianCalendar.getInstance();
		Calendar timeInt = Calendar.getInstance();
		timeInt.setTime( time );
		retCal.setTime( date );
		// HOUR is the 12-hour field, so AM_PM must be copied with it. Without line 1122, 15:30
		// would come out as 03:30 whenever the date part held a morning time.
		retCal.set( Calendar.HOUR, timeInt.get( Calendar.HOUR ) );
		retCal.set( Calendar.MINUTE, timeInt.get( Calendar.MINUTE ) );
		retCal.set( Calendar.SECOND, timeInt.get( Calendar.SECOND ) );
		retCal.set( Calendar.AM_PM, timeInt.get( Calendar.AM_PM ) );
		retCal.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
		// The zone's full offset at that time, including daylight saving time, is removed.
		retCal.add( Calendar.MILLISECOND, -tz.getOffset( retCal.getTimeInMillis() - tz.getRawOffset() ) );
		LogUtilities.logExit( this, "toGMT()", "" + retCal );
		return retCal;
	}// private toGMT(..)

	/**
	 * Removes the storage unit from the message router and adds it again
	 * with the new address of the changed kona.
	 * @param essId
	 * @param kona  the kona that is being changed
	 * @param otherKonaIP  the IP address of the other kona
	 * @throws ConsoleException
	 * @throws UnknownHostException
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 */
	private void updateMessageRouter( NIESSID essId, int kona, InetAddress otherKonaIP )
	throws ConsoleException, UnknownHostException, NIUnavailableServerException, NIServerException,
	NIUnsupportedException, NIUnauthorizedServerException {
		LogUtilities.logEntry( this, "updateMessageRouter()", "Params: essid:" + essId + " kona:" + kona + " other ip:" + otherKonaIP );
		NIESSDomainResult result = null;
		NIStorageFacilityID sfID = getCurrentSFID();
		EssDomain domain = getEssDomainManager().getDomain( sfID );
		NIESSDomainElement crtDElement = null;
		List dElems = EssDomainUtilities.getESSDomainElements(domain);
		// The first domain element whose ESS belongs to the current storage facility is the one
		// taken out of the router.
		if( null != dElems && dElems.size() > 0 ) {
			for( int j = 0; j < dElems.size(); j++ ) {
				NIESSDomainElement de = (NIESSDomainElement)dElems.get( j );
				if( de.getESS().getStorageFacility().equals( sfID ) ) {
					crtDElement = de;
					break;
				} 
			}//for
		}
		if( null == crtDElement ) {
			LogUtilities.log( this, "updateMessageRouter()", "ERROR:got null domain element for sfid " + sfID );
		}
		// Removal comes before adding the new element. A failed removal throws, so nothing is
		// added.
		result = getInitialConfigService( ).removeESS( crtDElement );
		if( result.isSuccessful( ) ) {
			LogUtilities.log( this, "updateMessageRouter()", "Successful remove stored facility id=" + sfID + ", ess id=" + sfID.getESS() );
		} else {
			LogUtilities.log( this, "updateMessageRouter()", "ERROR ! Fail to remove stored facility id=" + sfID + ", ess id=" + sfID.getESS( ) );
			LogUtilities.throwError( this, "updateMessageRouter()", EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), "" ) );
		}// if result is successful
		// the id is built from the current sfid, not the local one
		String mtms = EssUnitsUtils.getMts( sfID );
		LogUtilities.log( this, "updateMessageRouter()", "Current SF mtms:"+mtms );
		NIESSID newESSID = new NIESSID( mtms );
		NIESSDomainElement domainElement = null;
		// The changed port gets its new address from the host name field, and the other port keeps
		// the address it currently has. A kona other than 0 or 1 leaves domainElement null.
		if( 0 == kona ) {
			domainElement = NIResourceFactory.newESSDomainElement( newESSID, InetAddress.getByName( getHostName1() ), otherKonaIP, getEssDomainManager().getLocalDomain().getAuthenticationInfo() );
		} else if( 1 == kona ) {
			domainElement = NIResourceFactory.newESSDomainElement( newESSID, otherKonaIP, InetAddress.getByName( getHostName2() ), getEssDomainManager().getLocalDomain().getAuthenticationInfo() );
		}// If the current kona was reconfigured
		LogUtilities.log( this, "updateMessageRouter()", "Created domain element:" + ( null == domainElement ? "null" : domainElement.toString() ) );
		if( false == domain.checkConnection() ) {
			LogUtilities.log( this, "updateMessageRouter()", "ERROR:current domain is not connected!" );
		}// if connection fails
		NIServices serv = domain.getNIServices();
		LogUtilities.log( this, "updateMessageRouter()", "NIServices from domain is "+(null == serv ? "null":"not null"));
		NIInitialConfigurationService configServ = serv.getInitialConfigurationService( );
		LogUtilities.log( this, "updateMessageRouter()", "NIInitialConfigurationService from domain is "+(null == configServ ? "null":"not null"));
		// If the domain has no initial configuration service, the service is looked up by domain
		// ID, and then by ESS ID.
		if( null == configServ ) {
			configServ = getEssDomainManager().getNIServices( domain.getId() ).getInitialConfigurationService();
		
		}
		if( null == configServ ) {
			configServ = getEssDomainManager().getNIServices( essId ).getInitialConfigurationService();
		}
		NIESSDomainResult addRes = configServ.addESS(domainElement);
		LogUtilities.log( this, "updateMessageRouter()", "getInitialConfigService().addESS( domainElement ) success:"+ addRes.isSuccessful() + " code:" + addRes.getCode() );

		// wait up to 60 seconds for the test connection to succeed
		NIESSDomainResult dr = null;
		// This is the limit, in milliseconds, for the connection test loop below.
		int totalWaitTime = 60000;
		long start = System.currentTimeMillis();
		do{
			dr = configServ.testConnection( domainElement );
		}while( ( ! dr.isSuccessful() ) && ( ( System.currentTimeMillis() - start ) < totalWaitTime ) );
		if( ! addRes.isSuccessful() ) {
			LogUtilities.throwError( this, "updateMessageRouter()",EssUtilities.createConsoleExceptionFromESSNIReturnCode( addRes.getCode(), "" ) );
		}// if !addRes
		List addList = addRes.getResourceList();
		if( null != addList && addList.size() > 0 ) {
			NIESSDomainElement dElem = ( NIESSDomainElement ) addList.get( 0 );
			LogUtilities.log( this, "updateMessageRouter()", "added NIESSDomainElement:" + ( dElem == null ? "null" : dElem.toString() ) );
			// The current SFID is replaced with the one the router returns. Because getCurrentSF
			// compares IDs, the next call looks the storage facility up again.
			setCurrentSFID( dElem.getESS().getStorageFacility() );
		}// has element
		LogUtilities.logExit( this, "updateMessageRouter()", "OK" );
	}// private updateMessageRouter(..)

	private ActivationKeysComponentModel activationKeysComponentModel = null;
	/** 
	 * @uml.property   name="currentESSDate"
	 */
	private Date currentESSDate;
	/**
	 * @uml.property  name="currentESSTime"
	 */
	private Date currentESSTime;
	/** 
	 * @uml.property   name="timeZoneModel"
	 */
	private EssUnitTimeZoneComboModel timeZoneModel;
	/**
	 * This holds the values captured by storeInitialValues, keyed by the *_KEY constants, and is
	 * the baseline for every change check.
	 */
	private Hashtable initialValues;
	/**
	 * @uml.property   name="currentSF"
	 */
	private NIStorageFacility currentSF;
	private NIStorageFacilityID currentSFID;
	private String dnsIP1;
	private String dnsIP2;
	private String gateway1;
	private String hostName1;
	private String hostName2;
	/**
	 * -1 marks an MTU that was not read from a port. setNetworkSettingsValues skips the MTU while
	 * it holds this value.
	 */
	private int maxTransUnit = -1;
	private String mtms;
	/** 
	 * @uml.property   name="processorCard1"
	 */
	private String processorCard1IPText;
	/**
	 * @uml.property   name="processorCard2"
	 */
	private String processorCard2IPText;
	/**
	 * @uml.property   name="storageUnitDescription"
	 */
	private String storageUnitDescription;
	/**
	 * @uml.property   name="storageUnitNickname"
	 */
	private String storageUnitNickname;
	private String subnetMask1;

}// EssUnitConfigureModel
