package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertificate;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NISoftware;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHMCWUIUserResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NIEKMOption;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.net.InetAddress;
import java.util.Calendar;

/**
 * This service is responsible for many methods used for configuration purposes.
 */
public interface NIDomainService {

    /** Invalid Hardware Management Console id */
    public static final int INVALID_HMC = -1;
    /** Hardware Management Console 1 id */
    public static final int    HMC1       = 1;
    /** Hardware Management Console 2 id */
    public static final int    HMC2       = 2;
    /** identifies 'all hmcs' from a list of ids */
    public static final int HMC_ALL = 0;
    /** The minimal ID of a valid HMC */
    public static final int MIN_VALID_HMC_ID = HMC_ALL;
    /** The maximal ID of a valid HMC */
    public static final int MAX_VALID_HMC_ID = HMC2;
    
    /** DS-GUI id */
    public static final int    COMPONENT_DSGUI       = 1;
    /** DS-CIM id */
    public static final int    COMPONENT_DSCIM         = 2;
    /** ESS-NI id */
    public static final int    COMPONENT_ESSNI         = 3;
    /** DS-WUI id */
    public static final int    COMPONENT_DSWUI         = 4;
    /** The minimal ID of a valid COMPONENT */
    public static final int MIN_VALID_COMPONENT_ID = COMPONENT_DSGUI;
    /** The maximal ID of a valid COMPONENT */
    public static final int MAX_VALID_COMPONENT_ID = COMPONENT_DSWUI;
   
    /** Compliance security mode id */
    public static final int    SECURITY_MODE_COMPLIANCE       = 2;
    /** Legacy security mode id */
    public static final int    SECURITY_MODE_LEGACY        = 1;
    /** Unknown security mode id */
    public static final int    SECURITY_MODE_UNKNOWN        = 0;
    /** The minimal ID of a valid SECURITY_MODE */
    public static final int MIN_VALID_SECURITY_ID= SECURITY_MODE_LEGACY;
    /** The maximal ID of a valid SECURITY_MODE */
    public static final int MAX_VALID_SECURITY_ID  = SECURITY_MODE_COMPLIANCE;
    
    /* ---------------------------- CSM LICENSE KEY STATES  -------------------------- */
    /** CSM license state active   */
	public static final String CSM_LIC_KEY_ACTIVE = "active";
    /** CSM license state de-active*/
	public static final String CSM_LIC_KEY_DEACTIVE = "deactive";
	/** activate/de-activate  CSM license   */
	public static final String MODIFY_CSM_LIC_KEY = "modifyCSMLICKey";

    /* ---------------------------- RAS  -------------------------- */
	/** ZHyperLink RAS RESTful URL */
	public static final String Z_HYPER_LINK_RAS_API_URL = "https://localhost:11443/svcapi/svctasks/sfi/";

    /** SwitchState property to handle control switches for ZHyperLink*/
    public static final String CONTROL_SWITCH = "ControlSwitch";

    /**
     * Property name kept next to CONTROL_SWITCH in the RAS section. Its value is a literal key, so
     * its spelling and case must stay the same wherever the property is read or written.
     */
    public static final String NEED_QR = "NeedQR";

    /**
     * Port bay type code used for ZHyperLink. The value 2 is also used by HMC2, COMPONENT_DSCIM
     * and SECURITY_MODE_COMPLIANCE, but those are separate sets of ids, so a port bay type should
     * only be compared with this constant and never with those.
     */
    public static final int    Z_HYPER_LINK_PORT_BAY_TYPE         = 2;
    

    /** User ID position */
    public static final int WUI_USER_ID_POS = 0;
    /** User role position */
    public static final int WUI_ROLE_POS = WUI_USER_ID_POS + 1;
    /** User description position */
    public static final int WUI_DESC_POS = WUI_ROLE_POS + 1;
    /** User authentication type position */
    public static final int WUI_AUTH_POS = WUI_DESC_POS + 1;
    
    /** Separator between the fields of a WUI user line */
    public static final String WUI_LINE_SEPARATOR = ",";
    /** Separator between a WUI property name and its value */
    public static final String WUI_PROPERTY_SEPARATOR = "=";
    
    
    /**
     * Returns information about the storage plex.
     * 
     * @return result which holds information about the storage plex.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns information about the storage plex of the requested ESS
     * 
     * @param id an identifier filled with the essId of the requested ESS
     * @return result which holds information about the storage plex of the requested ESS
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getStoragePlex(NIESSID id) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies the storage plex based on the received data object.
     * 
     * @param storagePlex object contains the configuration parameters to be set
     * @return result of the modify operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SNMP_TRAP_NOTIFICATIONS,
									NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex) throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Returns information about the storage facilities.
     * 
     *  @return result which holds information about the storage facilities
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getStorageFacilities() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Returns information about the requested storage facilities.
     * 
     * @param ids identifiers provides a list of storage facility ids
     * @return result which holds information about the requested storage facilities
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getStorageFacilities(NIStorageFacilityID ids[]) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Returns information about the requested storage facility.
     * 
     * @param id identifier contains the requested storage facility id
     * @return result which holds information about the requested storage facility
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getStorageFacility(NIStorageFacilityID id) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies the storage facility
     * 
     * @param storagePlex contains the configuration parameters to be modified
     * @return result of the modify operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS})
    public NIConfigResult modifyStorageFacility(NIStorageFacility storagePlex) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Turns on the power of a physical machine and all its components.
     * 
     * @param storageFacility
     *            representation of storage facility to be powered on
     * @return
     *            result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.POWER_OFF_SYSTEM})
    public NIConfigResult manualPowerOn (NIStorageFacility storageFacility) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Turns off the power of a physical machine and all its components.
     * 
     * @param storageFacility
     *            representation of storage facility to be powered off
     * @return
     *            result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.POWER_OFF_SYSTEM})
    public NIConfigResult manualPowerOff (NIStorageFacility storageFacility) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * (Re)enables Energy Star support on a machine.
     * 
     * @param id		Storage facility Id
     * @return          result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult enableEnergyStar (NIStorageFacilityID id) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Disables Energy Star support on a machine.
     * 
     * @param id		Storage facility Id
     * @return          result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult disableEnergyStar (NIStorageFacilityID id) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Requests a power control mode for a machine
     * 
     * @param id			Storage facility Id
     * @param powerControlMode
     *						an <code>NISFPowerControlMode</code> enum value
     * @return              result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult requestPowerControlMode (NIStorageFacilityID id,NISFPowerControlMode powerControlMode) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Forces offline a storage system to solve problems.
     * 
     * @param storageFacility
     *            representation of storage facility to be forced offline
     * @return
     *            result which holds status and messages
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.TROUBLESHOOTING})
    public NIConfigResult forceOffline (NIStorageFacility storageFacility) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    
    /**
     * Returns information about the essNames.
     * 
     * @return result which holds information about the essNames
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getESSs() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Returns information about the requested essNames.
     * 
     * @param id
     *            defines the requested essNames from which the data will
     *            be queried
     * @return result which holds information about the requested essNames
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getESSs(NIESSID id[]) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
            
    /**
     * Returns information about the essName defined in storage facility.
     * 
     * @param id
     *            defines the storage facility which essName will be queried
     * @return result which holds information about the essName
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getESSs(NIStorageFacilityID id) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modifies the data of an ESS based on the received data object
     * 
     * @param ess contains the configuration parameters to be set
     * @return result of the modify operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MODIFY_EASY_TIER_SETTINGS, 
    		NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS,
    		NICustomRolesPermissions.MANAGE_IBM_Z_VOLUMES_AND_LSSs,
    		NICustomRolesPermissions.MANAGE_OPEN_SYSTEMS_CONFIGURATION,
    		NICustomRolesPermissions.IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION})
    public NIConfigResult modifyESS (NIESS ess) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Returns information about all virtualization engines from the storage plex.
     * 
     * @return
     *            result which holds information about the virtualization engines
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getAllESS() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
            
    /**
     * Forces an ESS to go Offline.
     * 
     * @param id
     *            ESS to force offline
     * @return
     *            A <code>NIConfigResult</code> object which will hold the result of the function picked up from the management interface.
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.TROUBLESHOOTING})
    public NIConfigResult forceOffline (NIESSID id) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
     * Gets the internal management server calendar.
     * 
     * @param id			ESS id
     * @return A <code>NICalendarResult</code> object holding the calendar
     * 					  and the result of the function picked up from the management interface.
     */
	@NICustomRolesRequiredPermissions(isMandatory = true)
    public NICalendarResult getCalendar(NIESSID id) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
     * Sets the internal management server calendar.
     * 
     * @param id			ESS id
     * @param calendar
     *						a java.util.Calendar object containing the new time and date to be set.
     * @return A <code>NICalendarResult</code> object holding the calendar
     * 					  and the result of the function picked up from the management interface.
     */
	@NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NICalendarResult setCalendar(NIESSID id, Calendar calendar) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
     * Returns the current product version.
     * 
     * @return result which holds the product version
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIVersion getManagementLevel() throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get percentage of storage data harvest progress.
     * 
     * @param essId
     * 			Id of the ESS for which the
     * 			information should be displayed
     * @return
     * 		NIResult object containing the Harvest Progress
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIHarvestProgressResult getHarvestProgress (NIESSID essId) throws NIUnavailableServerException,
																					NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

	/**
     * Initiates the VPN connection through the predefined SOCKS proxies.
     * 
     * @param hmcId                   ID of the HMC from where to remote support VPN should be initialized
     *        
	 * @return <code>NIVPNResult</code>
	 * 			  NIVPNResult holding the result of the method.
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS})
	public NIVPNResult initiateRemoteSupportVPN(int hmcId) throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Queries the current status and the most recent results of the VPN
     * connection procedure through the predefined SOCKS proxies.
     * 
     * @param hmcId                   ID of the HMC from where to remote support VPN connection status
     *        						should be queried
     *        
	 * @return NIVPNQueryResult
	 *             NIVPNQueryResult holding information about the state of the VPN connection.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIVPNQueryResult queryRemoteSupportVPN(int hmcId) throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Terminates the VPN connection through the predefined SOCKS proxies.
     * 
     * @param hmcId                   ID of the HMC from where to remote support VPN connection should be terminated
     *        
	 * @return
	 *        NIVPNResult holding the result of the method.
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS})
	public NIVPNResult terminateRemoteSupportVPN(int hmcId) throws
		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
    /**
     * Returns the IP addresses of physical HMCs.
     * 
     * @return
     *         array of network addresses
     */	
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public InetAddress[] getHMCsAddress () throws NIUnsupportedException;
    
    
    /**
     * Creates a new EKM server.
     * @param ekmServer
     * 			EKM Server to be created
     * @return
     *         the <code>NIResult</code> of the create new EKM server operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION, 
    		NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
    public NIConfigResult createEkmServer (NIEKMServer ekmServer) throws 
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Creates a new EKM server.
     * 
     * @param ekmServer
     * 					EKM server to be created
     * 
     * @param newEkmOptions
     *                  list of parameters
     * 					
     * @return
     *         the <code>NIResult</code> of the create new EKM server operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION, 
    		NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
    public NIConfigResult createEkmServer (NIEKMServer ekmServer, NIEKMOption[] newEkmOptions) throws 
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    
     
    
    /**
     * Modifies an existing EKM server.
     * 
     * @param ekmServer
     * 					EKM server to be modified
     *                  
     * @return
     *         the <code>NIResult</code> of the modify EKM server operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION,
										NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
   public NIConfigResult modifyEkmServer (NIEKMServer ekmServer) throws NIUnavailableServerException,
		   NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Modifies an existing EKM server.
     * 
     * @param ekmServer
     * 					EKM server to be modified
     * @param ekmOptions
     * 					list of parameters
     * @param evnryptionGroupType
     *            Type of group (IMPORT/EXPORT) 
     * @param encryptionGroupIndex
     * 			Index of the encryption group to be modified.         
     * @return
     *         the <code>NIResult</code> of the modify EKM server operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION,
										NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
   public NIConfigResult modifyEkmServer (NIEKMServer ekmServer, NIEKMOption[] ekmOptions, 
		   								NIEncryptionGroupType evnryptionGroupType, int encryptionGroupIndex) throws NIUnavailableServerException,
		   NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Deletes an existing ekm server.
     * 
     * @param id
     * 					EKM server id
     * @return
     *         the <code>NIResult</code> of the delete EKM server operation
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION, 
    		NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
    public NIConfigResult deleteEkmServer (NIEKMServerID id) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets the all existing EKM servers.
     * 
     * @return
     *         the <code>NIResult</code> object holding all EKM servers.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getEkmServers () throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets the requested existing EKM servers.
     * 
     * @param id
     * 					Array of EKM server ids for the requested EKM servers
     * @param refresh
     * 					indicates if the EKM server status should be queried from the HMC or not
     * @return
     *         the <code>NIResult</code> object holding the requested EKM servers.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getEkmServers (NIEKMServerID id[], boolean refresh) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets the requested existing EKM server.
     * 
     * @param id
     * 					Array of EKM server ids for the requested EKM servers
     * @return
     *         the <code>NIResult</code> object holding the requested EKM server.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIConfigQueryResult getEkmServers (NIEKMServerID id[]) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets the current user name on the storage plex. 
     * 
     * @return result which holds the current user name
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    public NIStoragePlexUserNameResult getStoragePlexName() throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Modifies the parameters that characterize the connection of the required HMC with the SCs.
     *  
     * @param hmcID
     *        ID of the HMC to be modified
     * @param modifyData
     * 		  data for modify operation on the HMC
     * 
     * @return
     * 		box results having the connection results for each individual partition.
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_REMOTE_SUPPORT_CENTER_RSC_CONNECTION,
    	  								NICustomRolesPermissions.MANAGE_ASSIST_ONSITE_AoS_CONNECTION,
    	  								NICustomRolesPermissions.CHANGE_HMC_ACCESS_SETTINGS})
    NIHMCAccessResult modifyHMCAccess(int hmcID, NIHMCAccess modifyData) throws NIServerException;

    /**
     * Reads HMC access data from the HMC specified by hmcID.
     * 
     * @param hmcID
     * 		ID of the HMC from where to query the data.
     * 
     * @return
     * 		list of HMC access result groups specifying the status of the xMC connections.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
    NIHMCAccessQueryResult[] getHMCAccesses(int hmcID) throws NIServerException; 
    
    
    /**
     * Delivers the IPSEC certificates on the specified HMC and creates corresponding IPSec connections to remote addresses.
     * 
     * @param hmcID
     * 		ID of the HMC where ipsec certificates have to be added.
     * @param certDirectory
     * 		Directory on the ess where the certificates and the key file are located.
     * @param keyFileName
     * 		Name of the key storing the so called "shared key" for IPSec connection.	    	
     * @param passphrase
     * 		passphrase used to secure the private data in the IPSec database. 
	 * @param createData
	 * 		data required for the creation of the IPSEC connection
     * 
     * @return
     * 		list of IPSec results
     */
    NIIPSecResult[] addIPSecCertificate(int hmcID, String certDirectory, String keyFileName, String passphrase, NIIPSecCreate[] createData) throws NIServerException;
    
    /**
     * Removes the public thumbprints of the IPSEC certificates on the specified HMCs.
     * 
     * @param hmcID
     * 		ID of the HMC from where ipsec certificates have to be deleted.     
     * @param certNames
     * 		Names of the certificates to be removed	    	
     * 
     * @return
     * 		list of IPSec results
     */
    NIIPSecResult[] removeIPSecCertificates(int hmcID, String[] certNames) throws NIServerException;
    
    /**
     * Gets the names of the public thumbprints installed on the specified HMC.     
     * 
     * @param hmcID
     * 		ID of the HMC from where ipsec certificates have to be queried.    	
     * 
     * @return
     * 		list of IPSec results
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    NIIPSecCertQueryResult[] getIPSecCertificates(int hmcID) throws NIServerException;

    
    /**
     * Creates an IPSec connection with the given properties.
     * 
     * @param hmcID
     * 		ID of the HMC where connection has to be created.
     * @param localAddress
     * 		local address of the connection
     * @param remoteAddress
     * 		remote address of the connection
     * @param ipsec
     * 		data required for the creation of the IPSec connection
     * 
     * @return
     * 		list of IPSec results
     */
    NIIPSecResult[] createIPSecConnections(int hmcID,String localAddress, String remoteAddress, NIIPSecCreate[] ipsec) throws NIServerException;

    
    /**
     * Deletes an ipsec connection based on given connector name.
     * 
     * @param hmcID
     * 		ID of the HMC where connection has to be deleted     
     * @param connectionName
     * 		connection name to be deleted.	    	
     * 
     * @return
     * 		list of IPSEC results 
     */
    NIIPSecResult[] deleteIPSecConnections (int hmcID, String[] connectionName) throws NIServerException;

    /**
     * Starts the ipsec daemon on the specified HMC.
     * 
     * @param hmcID
     * 		ID of the HMC where daemon has to be started.		
     * 
     * @return
     * 		list of IPSEC results 
     */
    NIIPSecResult[] startIPSecDaemon(int hmcID) throws NIServerException;

    /**
     * Stops the ipsec daemon on the specified HMC.
     * 
     * @param hmcID
     * 		ID of the HMC where daemon has to be stopped.		
     * 
     * @return
     * 		list of IPSEC results 
     */
    NIIPSecResult[] stopIPSecDaemon(int hmcID) throws NIServerException;
    
    /**
     * Activates IPSec connections based on given NIIPSecConnection objects.
     * 
     * @param hmcID
     * 		ID of the HMC on where the activation request will be submitted.         
     * @param address
     * 		Activation request. 
     * 
     * @return 
     * 		list of IPSEC result objects.
     */
    
    NIIPSecResult[] activateIPSecConnections (int hmcID, NIIPSecConnection[] address) throws NIServerException;
    
    /**
     * Deactivates IPSec connections based on given NIIPSecConnection objects.
     * 
     * @param hmcID
     * 		ID of the HMC on where the de-activation request will be submitted.         
     * @param address
     * 		De-activation request. 
     *
     * @return 
     * 		list of IPSEC result objects.
     * 
     */
    NIIPSecResult[] deactivateIPSecConnections (int hmcID, NIIPSecConnection[] address) throws NIServerException;

    /**
     * Queries the ipsec connections of the specified HMC.
     * 
     * @param hmcID
     * 		ID of the HMC on where the request will be submitted.         
     * 
     * @return
     * 		list of IPSEC connection query results.
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)        
    NIIPSecConnQueryResult[] getIPSecConnections(int hmcID) throws NIServerException;
    
    
    /**
     * Modifies the security mode settings on the specified HMC.     
     * 
     * @param hmcID
     * 		ID of the HMC on where this has to be saved.    	
     * @param securityMode
     * 		the security mode to be set     
     * 
     * @return
     * 		the modification result
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.TROUBLESHOOTING})    
    NIConfigResult modifySecurityMode(int hmcID, int securityMode) throws NIServerException;

    /**
     * Handles the peer HMC requests.
     * 
     * @param request
     * 			specifies the kind of request to be processed		
     * @param ids
     * 			ids the request applies to
     * 
     * @return
     * 			the config result        
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)        
	NIConfigResult handlePeerHMCRequest(String request, int[] ids);


    /**
     * Handles the peer HMC requests.
     * 
     * @param request
     * 			specifies the kind of request to be processed		
     * @param parameters
     * 			any set of parameters necessary to process the request
     * 
     * @return
     * 			the result of the processing the given request       
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)        
    NIResult handlePeerHMCRequest(
			String request, Object[] parameters);
    
    /**
     * issue a function that allows access via port 1750
     * 
     * @param hmcID
     * 		ID of the HMC on where this has to be saved.    	
     * 
     * @return
     * 		list of modification results
     * @throws NIServerException
     */
    NIHMCDomainResult[] enablePort1750(int hmcID) throws NIServerException;
    
    /**
     * issue a function that disables access via port 1750
     * 
     * @param hmcID
     * 		ID of the HMC on where this has to be saved.    	
     * 
     * @return
     * 		list of modification results
     * @throws NIServerException
     */
    NIHMCDomainResult[] disablePort1750(int hmcID) throws NIServerException;
    
    /**
     * queries the security mode
     * 
     * @param hmcID
     * 		ID of the HMC to be queried.    	
     * 
     * @return
     * 		list of security mode query results
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)        
    NIQuerySecurityModeResult[] querySecurityMode(int hmcID) throws NIServerException;
    

    /**
     * Returns the DSCLI Level installed.
     * 
     * @return result which holds the DSCLI level installed
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    public NIVersion getDSCLILevel() throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    
    /**
     * Queries ESS Services status for all ESSs
     * 
     * @return result with ESS Services status
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    public NIQueryEssAgentStatusResult[] queryEssAgentStatus() throws NIServerException;
    
    /**
     * Tests if EKM is accessable.
     * 
     * @param emkServerID
     *            EKM server id
     * @return <code>NIConfigResult</code> objects which will hold the result of the method.
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_DATA_AT_REST_ENCRYPTION, 
    		NICustomRolesPermissions.MANAGE_DATA_IN_FLIGHT_ENCRYPTION})
    public NIConfigResult[] testEkmAccessable (NIEKMServerID emkServerID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets the login preference configuration information.
     * 
     * @return result which holds the login preference configuration
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    public NIConfigQueryResult getLoginMessage () throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Sets the login preference configuration information
     *  
     * @param loginPref
     *           NILoginPreference object containing the login preference configuration
     *           
	 * @return result
	 *         result which holds the status of the set login preference configuration
	 */
	@NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
	public NIConfigResult setLoginMessage (NILoginPreference loginPref) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Checks if the server is available
     * 
     * @param host
     *            Server IP
     * @param timeout
     *            Timeout period
     * 
     * @return result which holds the status and messages if any of the server availability
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    public NIResultImpl isServerAvailable (String host, int timeout) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
	
	/**
	 * Gets the product switch status of an ESS.
	 * 
	 * @param ess
	 * 			  the ESS id
	 * @return NIConfigQueryResult object 
	 *         holding the result of the method.
	 */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
    public NIConfigQueryResult getProductSwitchStatus(NIESSID ess) throws NIUnavailableServerException,
    																NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Install the software delivered via a PID.
     * 
     * @param essId
     * 			The storage facility id on where to apply the software package 
     * @param pid
     * 			the PID to apply
     * @return
     * 		NIConfigResult object holding the result of the method
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult installSoftwarePID(NIESSID essId, String pid)
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Uninstall the software delivered via a PID.
     * 
     * @param essId
     * 			The storage facility id on where to uninstall the software package 
     * @param pid
     * 			the PID to uninstall
     * @return
     * 		NIConfigResult object holding the result of the method
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIConfigResult uninstallSoftwarePID(NIESSID essId, String pid)
    		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Gets informations about applied PIDS for a machine.
     * 
     * @param essId
     * 			The storage facility id from where to get the information about the applied PIDs. 
     * @return
     * 		NIConfigQueryResult object holding the result of the method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getSoftwarePIDs(NIESSID essId) throws NIUnavailableServerException,
	NIServerException, NIUnsupportedException, NIUnauthorizedServerException; 
	
    /**
     * (de)Activates the CSM Lic Key 
     * @param essId
     * 			The storage facility id on where to (de)activate the CSM Lic Key
     * @param LicKeyState
     * 			the requested license key state
     * @param accept
     * 			acceptance flag
     * @return
     * 		NISoftwareInstallResult array of object holding the result of the method  
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.INSTALL_SOFTWARE})
    public NISoftwareInstallResult[] modifyCSMLICKey(NIESSID essId, String LicKeyState, Boolean accept) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;    
    
    /**
     * Installs CSM on the desired machine
     * @param CSM
     * 			The NISoftware representing the CSM Package destination to be installed on
     * @return
     * 		NISoftwareInstallResult array of object holding the result of the method  
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.INSTALL_SOFTWARE})
    public NISoftwareInstallResult[] installCSM(NISoftware CSM) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException; 
    
    /**
     * Gets informations about CSM on a machine.
     * 
     * @param essId
     * 			The storage facility id from where to get the information about the CSM 
	 * @param infoType  
	 *            The information to get
     * @return
     * 		NIConfigQueryResult object holding the result of the method
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getCSMInfo(NIESSID essId, int infoType) throws NIUnavailableServerException,
	NIServerException, NIUnsupportedException, NIUnauthorizedServerException;     
	
    /**
     * Delivers a packaged file to peer HMC
     * @param essId
     * 			The storage facility id where the file should be peerHMC distributed 
     * @param fileName
     * 			name of the file to be delivered
     * @return
     * 		NIImportFileResult import file object holding the result of the method
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIImportFileResult deliveryFileToPeerHMC(NIESSID essId, String fileName) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;    

    /**
     * Check if PID function is supported on machine.
     * 
     * @param essId
     * 			The storage facility id to check if PID is supported 
     * @return
     * 		boolean holding the result of the method  
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)     
    public boolean isPIDFunctionSupportedOnMachine(NIESSID essId) throws NIUnavailableServerException,
	NIServerException, NIUnsupportedException, NIUnauthorizedServerException; 
    
    /**
     * Imports an encryption certificate.
     * 
     * @param encryptionGroupId
     * 					encryption group id
     * @param encyptionGroupCertificate
     * 				 	encyption group certificate
     * @return
     *         the <code>NIResult</code> of the import certificate operation
     */
    public NIConfigResult importEncyptionCertificate(NIEncryptionGroupID encryptionGroupId, 
    		NIEncyptionGroupCertificate encyptionGroupCertificate ) throws
    		NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Get ZHyperLink status (ENABLED/DISABLED).
     * @param essId
     * 				Storage facility ids to get ZHyperLink status about
     * @return
     * 			NIConfigQueryResult object holding the result of the method  
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)
	public NIConfigQueryResult getZHyperLinkStatus(NIESSID[] essId) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * Modify ZHyperLink READ functionality (ENABLED/DISABLED)
     * 
     * @param essId
     * 			Storage facility id to modify ZHyperLink READ functionality on
     * @param ZHlinkRead
     * 			the requested ZHyperLink READ setting
     * @return
     * 			NIConfigResult object holding the result of the method  
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MODIFY_ZHYPERLINK_SETTINGS})
    public NIConfigResult modifyZHyperLinkRead(NIESSID essId, int ZHlinkRead) throws NIUnavailableServerException,
																									NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Modify ZHyperLink WRITE functionality (ENABLED/DISABLED)
     * 
     * @param essId
     * 			Storage facility id to modify ZHyperLink WRITE functionality on
     * @param ZHlinkWrite
     * 			the requested ZHyperLink WRITE setting
     * @return
     * 			NIConfigResult object holding the result of the method  
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MODIFY_ZHYPERLINK_SETTINGS})
	public NIConfigResult modifyZHyperLinkWrite(NIESSID essId, int ZHlinkWrite) throws NIUnavailableServerException,
																									 NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Copies the small file to peer HMC 
     * @param sourcePath
     * 			Source path
     * @param destinationPath
     * 			Destination path
     * @param overwrite
     * 			overwritting flag
	 * @param hmcId
     * 			hmcId to copy to
     * @return
     * 			NIResult 
     */
    @NICustomRolesRequiredPermissions({NICustomRolesPermissions.MANAGE_SYSTEM_SETTINGS})
    public NIResult copySmallFileToPeerHMC(String sourcePath,
											String destinationPath, boolean overwrite, int hmcId) throws
			NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException;


    
    /**
     * Return the DDM No Deferred Service info
     * @param essId
     * 			essId
     * @return
     * 			The DDM No Deferred Service RPQ install information.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
 	public NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID essId) throws NIUnavailableServerException,
			 NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * Get the vendor-information
     * @return		vendor information
     */
    @NICustomRolesRequiredPermissions(isMandatory = true)    
 	public NIVendor getVendorInfo() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;

  /**
     * queryHMCWUIUsers to get the list of the HMCs WUI users information.
     *   
     * @return
     *         the <code>NIHMCWUIUserResult</code> object holding the WUI users information
     */
 	public NIHMCWUIUserResult queryHMCWUIUsers() throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;
}
