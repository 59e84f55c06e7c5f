package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

import java.util.List;

/**
 * physical hardware configuration services interface. The services provided by this interface
 * define API implemented by the NI server to process all the requests regarding
 * physical topology and configuration information request for storage
 * system, server, host adapters, network ports and other hardware FRUs
 */

public interface NIPhysicalConfigurationService {

    /**
     * method to get the physical storage enclosure configuration
     * @param essID : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all the enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getStorageEnclosures(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical rack enclosures configuration.
     * 
     * @param essID : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all Enclosures for Racks
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getRackEnclosures(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get the physical cec enclosure configuration.
     * 
     * @param essID : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all CEC Enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getCECEnclosures(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical io enclosure configuration.
     * @param essID : name of the ESS for which the configuration
     *                information is needed
     * 
     * @return Result containing all IO Enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getIOEnclosures(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical io enclosure configuration corresponding to the Port
     * @param port : The port for which the IO Enclosure configuration information
     *               is required.
     *               
     * @return Result containing all IO Enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getIOEnclosures(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical HMC enclosure configuration.
     * 
     * @return Result containing all HMC Enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHMCEnclosures()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical processor complex enclosure configuration.
     * @param essID : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all ProcessorComplex Enclosures
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getProcessorComplexEnclosures(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical rack power control card FRUs configuration.
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Rack Power Control type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get the physical fan sense FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Fan Sense type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getFanSenseFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical Fan FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Fan type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getFanFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical device adapter FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all FRUs of Device Adapter type
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical host adapter FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Host Adapter type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHostAdapterFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get the physical interface card FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * 
     * @return Result containing all FRUs of Interface Card type
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical storage device FRU configuration.
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Storage device type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical primary power supply FRU configuration.
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Primary Power Supply type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical battery backup unit FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all FRUs of Battery type
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getBatteryFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical non volatile card FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Non Volatile card type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getNVCCardFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical slot baffle FRU configuration.
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of Slot baffle type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical PSF FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing FRUs of PSF type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getPSFFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical SFP FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all FRUs of SFP type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getSFPFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical front operator panel FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all FRUs of Front operator panel type
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getFrontOpPanelFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical rear operator panel FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all the rear operator panel FRUs
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getRearOpPanelFRUs(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to set/change the FRU information.
     * 
     * @param fru : FRU information that needs to be changed.
     * 
     * @return Result : result for modification request.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.TROUBLESHOOTING})
    public NIConfigResult modifyFRU(NIFRU fru)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the physical DDM pack configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all DDM packs
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getDDMPacks(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the ESCON ports information.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all ESCON port information.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getESCONPorts(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get the configured network ports information.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                  information is needed
     *                  
     * @return Result containing all network ports which are configured
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getNetworkPorts(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the CEC network ports information.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return Result containing all Ethernet ports for CEC
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getCECNetworkPorts(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to set/modify CEC network ports. The result array holds one
     * modification result per port, in the order of the given ports.
     * 
     * @param cecNetworkPorts : list of ports that need to be modified.
     * 
     * @return NIConfigResult[] : list of modification request results.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS})
    public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] cecNetworkPorts)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the configured network ports information.
     * 
     * @return Result containing all network ports which are configured
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getNetworkPorts()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to reset the configured network ports.
     * 
     * @param essID  : name of the ESS for which the network ports
     *                  are to be reset
     *                  
     * @return NIConfigResult : result for the reset request.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS})
    public NIConfigResult resetNetworkPorts(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the fibre channel port information.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * 
     * @return Result containing all fibre channel ports information
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getFibreChannelPorts(NIESSID essID)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the configuration information for
     * the ports holding the IDs specified.
     * 
     * @param portIDs  : ids of the ports for which information is needed
     * 
     * @return Result containing port information.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getPorts(NIIOPortID[] portIDs)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to set/change ports set-up parameter.
     * 
     * @param port : port on which corresponding set up parameter needs to be changed.
     * 
     * @return Result result for modification request.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS})
    public NIConfigResult modifyPort(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
             NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to set/change ports set-up parameter with skip flag.
     * 
     * @param port : port on which corresponding set up parameter needs to be changed.
     * @param skipVerification : flag to skip port verification or not.
     * 
     * @return Result result for modification request.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS})
    public NIConfigResult modifyPort(NIIOPort port, boolean skipVerification)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to modify port security to secured/no-secured mode.
     * @param port : port for which secured mode needs to be reconfigured.
     * 
     * @return result for modification request.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MANAGE_IO_PORT_SECURITY})
    public NIConfigResult modifyPortSecurity(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to initiate port reauthenticate request from the secure port.
     * 
     * @param port : secured port from which re-authentication request needs to be refreshed.
     * 
     * @return result for reset request
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MANAGE_IO_PORT_SECURITY})
    public NIConfigResult refreshPortSecurityReauthentication(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get all the storage servers.
     * 
     * @return storage server information
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getStorageServers()
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get all the storage servers of the given ESS.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     *                
     * @return storage server information
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getStorageServers(NIESSID essID) 
            throws NIUnavailableServerException, NIServerException, 
                        NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the servers with the IDs specified.
     * 
     * @param serverIDs  : list of servers ID for which information is needed
     * 
     * @return Result containing server information.
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getStorageServers(NIStorageServerID[] serverIDs)
            throws NIUnavailableServerException, NIServerException,
                            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get password of a particular storage server.
     * 
     * @param serverID : The ID of the storage server for which the password needs to be
     *                   retrieved
     *                   
     * @return result having the requested password
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getPassword(NIStorageServerID serverID) 
            throws NIUnavailableServerException, NIServerException, 
            NIUnsupportedException, NIUnauthorizedServerException;
    
    /**
     * method to get the list of frus depending on the list of ids provided by the user
     * The list of ids can have any combination of frus and frus from any number of
     * enclosures
     * 
     * @param fruIDs : array of NIFRUID objects, can be any fru type.
     * 
     * @return the list of frus corresponding to the ids provided by the user
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getFRUs(NIFRUID[] fruIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException;

    /**
     * method to get the physical IRC card FRU configuration.
     * 
     * @param essID  : name of the ESS for which the configuration
     *                information is needed
     * @return Result containing all FRUs of IRC card type
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getIRCCardFRUs(NIESSID essID)
            throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException;
    
    /**
     * method to get the HMC network addresses.
     * 
     * @return HMC network address results
     *         
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIHMCNetworkAddressResult[] getHMCNetworkAddress()
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the list of hardware nodes associated with the storage facility corresponding 
     * to the id passed by the user.
     * 
     * @param storageFacilityID : id of the storage facility for which the hardware 
     * information is to be retrieved.
     * 
     * @return Configuration result containing the hardware nodes
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHardwareTree(NIStorageFacilityID storageFacilityID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the hardware topology at the highest level, that is containing
     * only the storage facilities
     * 
     * @return Configuration result containing the storage facilities
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHardwareTree()
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;

    /**
     * method to get list of hardware resources based on class
     * 
     * @param storageFacilityID : id of the storage facility
     * @param resourceClass : class of the hardware resources
     *                           
     * @return : list of hardware resources
     * 
     * @throws NIUnavailableServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public List<NIAbstractHardwareResource> getHardwareResourceByClass(NIStorageFacilityID storageFacilityID,
            Class<?> resourceClass)
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException;
    
    /**
     * method to get the hardware resource corresponding the id passed.
     * 
     * @param hardwareResourceID : id of the hardware resource
     * 
     * @return Config result object
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID hardwareResourceID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the hardware resource corresponding the id passed. Refresh parameter can also be passed
     * 
     * @param hardwareResourceID : id of the hardware resource
     * @param refresh : if true, forces an update from the device
     * 
     * @return Config result object
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID hardwareResourceID, boolean refresh)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the serviceable events for the device corresponding to the hardware resources ID
     * 
     * @param hardwareResourceID : id of the hardware resource for which we need the serviceable events
     * 
     * @return Config result object containing the serviceable events
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getServiceableEvents(NIHardwareResourceID hardwareResourceID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the serviceable event based on the event number provided as argument to the request
     * 
     * @param eventNumber : number of the serviceable event
     * 
     * @return Config result object containing the serviceable event
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getServiceableEventByNumber(int eventNumber)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the call home events corresponding to the hardware resource ID
     * 
     * @param hardwareResourceID : id of the hardware resource
     * 
     * @return Config result object containing the call home events
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getCallHomeEvents(NIHardwareResourceID hardwareResourceID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the customer notify events corresponding to the hardware resource ID
     * 
     * @param hardwareResourceID : id of the hardware resource
     * 
     * @return Config result object containing the customer notify events
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getCustomerNotifyEvents(NIHardwareResourceID hardwareResourceID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;
    
    /**
     * method to get the private HMC network addresses.
     * 
     * @return private HMC network address results
     *         
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIInternalHMCNetworkAddressResult[] getPrivateHMCNetworkAddress()
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException;

    /**
     * method to request refresh of the RDP data of a port.
     * 
     * @param port : port for which refresh request needs to be initiated
     * 
     * @return result for refresh request
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(value={NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS})
    public NIConfigResult refreshRDPData(NIIOPort port)
            throws NIUnavailableServerException,
            NIServerException,
            NIUnsupportedException,
            NIUnauthorizedServerException;
    
    /**
     * method to get the configuration information for ZHyperLink ports
     * 
     * @param essID  : name of the ESS for which the configuration
     *                 information is needed
     * @return Result containing configuration information for ZHyperLink ports
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getZHyperLinkPort(NIESSID essID)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException, 
               NIUnauthorizedServerException;
    
    /**
     * method to get the configuration information for ZHyperLink ports corresponding 
     * to the ids 
     * 
     * @param zHyperLinkPortID : ZHyperLink port ids
     * 
     * @return Result containing configuration information for ZHyperLink ports
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] zHyperLinkPortID)
            throws NIUnavailableServerException,
            NIServerException,
            NIUnsupportedException, 
            NIUnauthorizedServerException;
    
    /**
     * method to get the link statistics information for a zHyperLink port
     * 
     * @param zHyperLinkPortID : ZHyperLink port id
     * 
     * @return Result containing the link statistics of the port
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(NIZHyperLinkPortID zHyperLinkPortID)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException, 
                   NIUnauthorizedServerException;
    
    /**
     * method to refresh the complete hardware cache
     * 
     * @return the result of the request indicating success or failure
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @NICustomRolesRequiredPermissions(isMandatory=true)
    public NIResult refreshHardwareCache()
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException, 
               NIUnauthorizedServerException;
}
