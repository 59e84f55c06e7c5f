package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.resource.NILoginPreference;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICalendarResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessQueryResult;
import com.ibm.storage.ess.ni.application.results.NIHMCAccessResult;
import com.ibm.storage.ess.ni.application.results.NIHarvestProgressResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecCertQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEssAgentStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;
import com.ibm.storage.ess.ni.application.results.NIStoragePlexUserNameResult;
import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.results.NIHMCDomainResult;
import com.ibm.storage.ess.ni.results.NIResultImpl;

import java.net.InetAddress;
import java.util.Calendar;

/**
 * This is NI service interface for Storage Complex.
 */
public interface NIDomainService {
    /**
     * Invalid HMC Id value
     */
    public final static int INVALID_HMC = -1;

    /**
     * Constant for HMC Id.HMC1.
     */
    public final static int HMC1 = 1;

    /**
     * Constant for HMC Id.HMC2.
     */
    public final static int HMC2 = 2;

    /**
     * Constant for HMC Id.HMC1 & HMC2.
     */
    public final static int HMC_ALL = 0;

    /**
     * Minimum HMC ID value.
     */
    public final static int MIN_VALID_HMC_ID = 0;

    /**
     * Maximum ID value.
     */
    public final static int MAX_VALID_HMC_ID = 2;
    
    /**
     * Constant for Component Id: DSGUI
     */
    public final static int COMPONENT_DSGUI  = 1;
    
    /**
     * Constant for Component Id: DSCIM
     */
    public final static int COMPONENT_DSCIM = 2;
    
    /**
     * Constant for Component Id: ESSNI
     */
    public final static int COMPONENT_ESSNI = 3;
    
    /**
     * Constant for Component Id: DSWUI
     */
    public final static int COMPONENT_DSWUI = 4;
    
    /**
     * Minimum Component ID value.
     */
    public final static int MIN_VALID_COMPONENT_ID = 1;

    /**
     * Maximum Component ID value.
     */
    public final static int MAX_VALID_COMPONENT_ID = 4;
    
    /**
     * Constant for HMC Security mode Id:Compliance mode
     */
    public final static int SECURITY_MODE_COMPLIANCE  = 2;
    
    /**
     * Constant for HMC Security mode Id:Legacy mode
     */
    public final static int SECURITY_MODE_LEGACY = 1;
    
    /**
     * Constant for HMC Security mode Id:Unknown mode
     */
    public final static int SECURITY_MODE_UNKNOWN = 0;
    
    /**
     * Minimum Security mode Id value.
     */
    public final static int MIN_VALID_SECURITY_ID = 1;

    /**
     * Maximum Security mode Id value.
     */
    public final static int MAX_VALID_SECURITY_ID = 2;

    /**
     * This method returns the storage plex.
     * 
     * @return the NIConfigQueryResult storage plex
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getStoragePlex() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,NIUnauthorizedServerException;

    /**
     * This method returns the storage plex.
     * 
     * @param ID - the identifier of the desired storage plex
     * @return the NIConfigQueryResult storage plex
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */    
    NIConfigQueryResult getStoragePlex(NIESSID ID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method modifiy the storage Plex configuration.
     * 
     * @param storagePlex - The storage plex configuration
     * @return The processing results
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult modifyStoragePlex(NIStoragePlex storagePlex)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the storage facilities of a storage plex.
     * 
     * @return the NIConfigQueryResult containing storage facilities
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getStorageFacilities()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the storage facility of a storage plex with a given ID.
     * 
     * @param facilityIds - the identifiers of the desired storage facilities
     * @return the NIConfigQueryResult containing storage facilities
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getStorageFacilities(NIStorageFacilityID[] facilityIds)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the storage facility for a given ID.
     * 
     * @param facilityId - the identifier of desired storage facility
     * @return the NIConfigQueryResult containing storage facility
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getStorageFacility(NIStorageFacilityID facilityId) 
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method modifiy the storage facility configuration.
     * 
     * @param storageFacility - the given storage facility configuration
     * @return the structure containing the status of the creation
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult modifyStorageFacility(NIStorageFacility storageFacility)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method invokes manual power-on procedure.
     * 
     * @param storageFacility - The given storage facility configuration
     * @return The processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult manualPowerOn(NIStorageFacility storageFacility) 
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method invokes manual power-off procedure.
     * 
     * @param storageFacility - The given storage facility configuration
     * @return The processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult manualPowerOff(NIStorageFacility storageFacility) 
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method enable auto-power off.
     * 
     * @param facilityId - the identifier of the storage facility to be modified
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult enableEnergyStar(NIStorageFacilityID facilityId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method disable auto-power off. 
     * 
     * @param facilityId - the identifier of the storage facility to be modified
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult disableEnergyStar(NIStorageFacilityID facilityId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method sets the power control mode. 
     * 
     * @param facilityId - the identifier of the storage facility to be modified
     * @param powerControlMode - the power control mode for the storage facility
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult requestPowerControlMode(NIStorageFacilityID facilityId, 
        NISFPowerControlMode powerControlMode) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method will issue a force offlie command to the given facility
     * 
     * @param storageFacility - the storage facility to be forced-offlined
     * 
     * @return The processing result
     * 
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult forceOffline(NIStorageFacility storageFacility) 
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns all ESSs of a storage plex.
     * 
     * @return the NIConfigQueryResult containing ESSs
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getESSs() throws NIUnavailableServerException,
        NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    
    /**
     * This method returns all ESSs with a given ID.
     * 
     * @param essIds - the identifiers of the desired ESSs
     * @return the NIConfigQueryResult containing ESSs
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getESSs(NIESSID[] essIds) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method modifiy the configuration of an ESS
     * 
     * @param ess - an ESS containing modifications
     * @return The processing results
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult modifyESS(NIESS ess)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns all ESSs within a certain storage facility.
     * 
     * @param facilityId - the identifier of the facility
     * @return the NIConfigQueryResult containing ESSs
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getESSs(NIStorageFacilityID facilityId) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns all ESSs within a storage plex. It is an alternative method 
     * of <code>getESSs(NIStorageFacilityID facilityId)</code>.
     * 
     * @return the NIConfigQueryResult containing ESSs
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getAllESS() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method will issue a force offlie command to the given ESS
     * 
     * @param essId - the identifier of the ESS to be forced-offlined
     * 
     * @return the processing result
     * 
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult forceOffline(NIESSID essId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the calendar associated with an ESS.
     * 
     * @param essID - the ID of the ESS
     * @return the calendar
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NICalendarResult getCalendar(NIESSID essID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method sets the calendar associated with an ESS.
     * 
     * @param essID - the ID of an ESS
     * @param calendar - the calendar
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NICalendarResult setCalendar(NIESSID essID, Calendar calendar)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the management Level information.
     * 
     * @return - the management level information of the server
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIVersion getManagementLevel() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the New MTMS Harvest progress.
     * 
     * @param essID - the ID of an ESS
     * @return the progress
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIHarvestProgressResult getHarvestProgress(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method initiates a secure connection for a remote support.
     * 
     * @param hmc - ID of the HMC to initiate VPN service
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIVPNResult initiateRemoteSupportVPN(int hmc)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method queries a secure connection for a remote support.
     * 
     * @param hmc - ID of the HMC to query the VPN service
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIVPNQueryResult queryRemoteSupportVPN(int hmc)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method terminates a secure connection for a remote support.
     * 
     * @param hmc - ID of the HMC to terminate the VPN service
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIVPNResult terminateRemoteSupportVPN(int hmc) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the HMCs adddress information.
     * 
     * @return the address information of HMCs
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported
     */
    InetAddress[] getHMCsAddress() throws NIUnsupportedException;

    /**
     * This method creates EKM servers.
     * 
     * @param ekmServer - EKM to be added
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult createEkmServer(NIEKMServer ekmServer) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method modifies EKM servers.
     * 
     * @param ekmServer - EKM to be modified
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult modifyEkmServer(NIEKMServer ekmServer)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method delete EKM servers.
     * 
     * @param ekmServerID - ID of an EKM to be deleted
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigResult deleteEkmServer(NIEKMServerID ekmServerID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns all EKM servers.
     * 
     * @return the created EKMs
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getEkmServers() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * This method returns the EKM servers with the given IDs.
     * 
     * @param ekmServerIds - IDs of the desired EKMs
     * @return the processing result
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIConfigQueryResult getEkmServers(NIEKMServerID[] ekmServerIds)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
           
    /**
     * This method returns the name of a storage plex.
     * 
     * @return the storage plex name
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIStoragePlexUserNameResult getStoragePlexName()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * This method enables or disables specified HMCs connections to customer
     * network
     * @param connection  connection to configure
     * @param configuration  configuration to set to the connection 
     * @return results of connection configuration
     */
     NIHMCAccessResult modifyHMCAccess(int connection, NIHMCAccess configuration) 
             throws NIServerException;
     
     
    /**
    * This method retrieves current configuration of HMCs connections to 
    * customer network
    * @param connections query configuration for this HMC connections list
    * 
    * @return array of results describing current configurations of specified HMCs 
    * connections
    */
    NIHMCAccessQueryResult[] getHMCAccesses(int connections)
            throws NIServerException;
     
     
    /**
     * This method will add the certificates to HMCs
     * 
     * @param hmcId
     *            : target HMC id
     * @param certFilePath
     *            : the file path of certificate... e.g. /home/essuser/hmc1/
     * @param certFileName
     *            : the name of certificate zip file .. e.g. hmc1-0-cert.tgz
     * @param certPassword
     *            : the certificate password Note: the password is used to
     *            decrypt the zip file
     * @param ipsecCreates
     *            :the NIIPSecCreate oject array
     * @return the processing result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] addIPSecCertificate(int hmcId, String certFilePath, String certFileName,
            String certPassword, NIIPSecCreate[] ipsecCreates)
            throws NIServerException;

    /**
     * This method will remove the certificates from HMCs
     * 
     * @param hmcId
     *            : target HMC id
     * @param agentNameArray
     *            : certificates array to be removed
     * @return the processing result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] removeIPSecCertificates(int hmcId, String[] agentNameArray)
            throws NIServerException;

    /**
     * This method will query the certificates information from the HMC
     * 
     * @param hmcId
     *            : target HMC id
     * @return the query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecCertQueryResult[] getIPSecCertificates(int hmcId)
            throws NIServerException;

   /**
    * This method will create the connections to HMCs.
    * Note: the createArray is array of NIIPSecCreate object, 
    * connectionName is the VPN name, localAddr is the local address, 
    * remoteAddr is the remote address, localAddrPool is local address pool range 
    * remoteAddrPool is remote address pool range, localID is local certificate ID 
    * remoteID is remote certificate ID
    * 
    * @param hmcId
    *            : the target HMC id
    * @param localName
    *            : local host name
    * @param userPrompt
    *            : say 'y' to continue
    * @param creates
    *            : the NIIPSecCreate object list
    * @return the result objects
    * @throws NIServerException
    *             - Thrown when a server error happened
    */
    NIIPSecResult[] createIPSecConnections(int hmcId, String localName,
            String userPrompt, NIIPSecCreate[] creates)
            throws NIServerException;

    /**
     * This method will delete the connections from HMCs
     * 
     * @param hmcId
     *            : target HMC id
     * @param agentNameArray
     *            : connections array to be deleted
     * @return query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] deleteIPSecConnections(int hmcId, String[] agentNameArray)
            throws NIServerException;

    /**
     * This method will start ipsec daemon on the target HMCs
     * 
     * @param hmcId
     *            : target HMC id
     * @return query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] startIPSecDaemon(int hmcId) throws NIServerException;

    /**
     * This method will stop the ipsec on the target HMCs
     * 
     * @param hmcId
     *            : target HMC id
     * @return query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] stopIPSecDaemon(int hmcId) throws NIServerException;

    /**
     * This method will make the connections active on the given HMC
     * 
     * @param hmcId
     *            : target HMC id
     * @param ipsecConn
     *            : connections array to be active
     * @return query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] activateIPSecConnections(int hmcId,
            NIIPSecConnection[] ipsecConn) throws NIServerException;

    /**
     * This method deactivate the specified connections on the given HMC
     * 
     * @param hmcId
     *            : target HMC id
     * @param ipsecConn
     *            : connections array to be inactive
     * @return query result objects
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecResult[] deactivateIPSecConnections(int hmcId,
            NIIPSecConnection[] ipsecConn) throws NIServerException;
    
    /**
     * This method will query the active connections on the given HMC
     * 
     * @param hmcId
     *            : target HMC id
     * @return query result objects with connections info for the given HMC_ID
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIIPSecConnQueryResult[] getIPSecConnections(int hmcId)
            throws NIServerException;
    
    /**
     * This method sets security mode on an HMC.
     * 
      * @param hmcId
     *            : target HMC id
     * @param mode
     *            - legacy or complaince supported mode 
     * @return the processing result
     * @throws NIServerException
     * 				upon server problem
     */
    NIConfigResult modifySecurityMode(int hmcId, int mode)
    	throws NIServerException;
     
    /**
     * This method handle the request from peer HMC
     * @param opCode the operation code of the request
     * @param hmcIDs the HMC ID list
     * @return the processing result
     */
    NIConfigResult handlePeerHMCRequest(String opCode, int[] hmcIDs);
    
    
    /**
     * This method enables port 1750 on a HMC.
     * 
     * @param hmcId
     *            : target HMC id
     * @return HMC enabling port 1750 operation result
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIHMCDomainResult[] enablePort1750(int hmcId) 
    	throws NIServerException;
    

    /**
     * This method disables port 1750 on a HMC
     * 
     * @param hmcId
     *            : target HMC id
     * @return HMC disabling port 1750 operation result
     * @throws NIServerException
     *             - Thrown when a server error happened
     */
    NIHMCDomainResult[] disablePort1750(int hmcId) 
    	throws NIServerException;

   /**
    * This method queries Security mode of HMC .
    * @param hmcId
    *            : target HMC id            
    * 
    * @return Security mode value of specified HMC
    * @throws NIServerException
    *             - Thrown when a server error happened
    */    	
    NIQuerySecurityModeResult[] querySecurityMode(int hmcId)
            throws NIServerException;
    
    /**
     * This method returns the DSCLI's code level
     * 
     * @return the DSCLI information of the server
     * @throws NIUnavailableServerException
     *             - Thrown when the server is not available
     * @throws NIServerException
     *             - Thrown when a server error happened
     * @throws NIUnsupportedException
     *             - Thrown when the request is not supported on DS8000
     * @throws NIUnauthorizedServerException
     *             - Thrown when the authorization failed
     */
    NIVersion getDSCLILevel() throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
    * This method queries essagent status from HMC
    *                   
    * @return essagent status query result
    * @throws NIServerException
    *             - Thrown when a server error happened
    */
    NIQueryEssAgentStatusResult[] queryEssAgentStatus()
            throws NIServerException;

    /**
     * Tests the availability of the specified EKM by actually look
     * them up.
     * 
     * @param ekmID
     * 			ID of an EKM server
     * @return
     * 		results of access test
     * @throws NIUnavailableServerException
     * 		upon server unavailable
     * @throws NIServerException
     * 		upon server problem
     * @throws NIUnsupportedException
     * 		if the feature isn't supported
     * @throws NIUnauthorizedServerException
     * 		if not authorized
     */
    NIConfigResult[] testEkmAccessable(NIEKMServerID ekmID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

   /**
    * Retrieve the login preference on the server
    * @return the login preference
    * @throws NIUnavailableServerException
    * 		upon server unavailable
    * @throws NIServerException
    * 		upon server problem
    * @throws NIUnsupportedException
    * 		if the feature isn't supported
    * @throws NIUnauthorizedServerException
    * 		if not authorized
    */       
	NIConfigQueryResult getLoginMessage() throws NIUnavailableServerException,
	        NIServerException,
            NIUnsupportedException,NIUnauthorizedServerException;

    /**
     * Update the login preference on the server
     * @param preference the login preference to be set
     * @return the status of the login preference update
     * @throws NIUnavailableServerException
     * 		upon server unavailable
     * @throws NIServerException
     * 		upon server problem
     * @throws NIUnsupportedException
     * 		if the feature isn't supported
     * @throws NIUnauthorizedServerException
     * 		if not authorized
     */	
	NIConfigResult setLoginMessage(NILoginPreference preference) throws NIUnavailableServerException,
	        NIServerException,
            NIUnsupportedException,NIUnauthorizedServerException;
	
	/**
	 * Determine if the server provided is available or not.  
	 * If port is provided, then we will just try to access the port on remote host.
	 * Otherwise, Ping was used to check the connectivity.
	 * 
	 * @param server The server name or server IP address.
	 * @param port the port to be tested
	 * @return the status of the server
     *  @throws NIUnavailableServerException
     * 		upon server unavailable
     * @throws NIServerException
     * 		upon server problem
     * @throws NIUnsupportedException
     * 		if the feature isn't supported
     * @throws NIUnauthorizedServerException
     * 		if not authorized
	 */
    NIResultImpl isServerAvailable(String server, int port) 
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException;

	/**
	 * Queries the install state of the DDM no deferred service RPQ for an ESS.
	 * 
	 * @param id the ID of the ESS
	 * @return the query result
	 */
	NIQueryRPQInstallResult queryDDMNoDeferredServiceRPQ(NIESSID id) 
	    throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException;
}
