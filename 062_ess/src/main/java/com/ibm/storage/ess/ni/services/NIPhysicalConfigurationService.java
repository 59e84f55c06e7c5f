package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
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
import com.ibm.storage.ess.ni.security.common.NICustomRolesRequiredPermissions;

/**
 * This Service defines methods related to the physical configuration of the ESS such as get storage enclosures.
 *
 */
public interface NIPhysicalConfigurationService
{
  //----------------------------------------------------------------------------------------------------------------
  //---  Hardware view
  //----------------------------------------------------------------------------------------------------------------

  /**
   * This method retrieves the physical hardware (storage enclosures) of ESS.
   * 
   * @return an NIConfigQueryResult containing the storage enclosures
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getStorageEnclosures(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Read-only query for the rack enclosures of one ESS. Like every getter in this service it
   * carries only the mandatory marker and names no custom-role permission; keep new getters in
   * step with it.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getRackEnclosures(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Returns the CEC enclosures of the given ESS in an NIConfigQueryResult. Failures surface as one
   * of the four declared NI exceptions, the same set that every method in this service throws.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getCECEnclosures(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Selects I/O enclosures by ESS ID. The overload below selects them from a single I/O port
   * instead, so changing either signature affects which overload callers bind to.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getIOEnclosures(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Overload keyed by a whole NIIOPort resource rather than an NIIOPortID or an ESS ID, so the
   * caller must already hold the port object.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getIOEnclosures(NIIOPort pIOPort) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Unlike the other enclosure queries, this takes no ESS ID, so the caller cannot narrow the
   * result to one ESS.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHMCEnclosures() 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Processor complex enclosures are a separate call from getCECEnclosures above, so a caller that
   * needs both must make two requests.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getProcessorComplexEnclosures(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
    
  /**
   * The FRU queries from here down share one shape: an ESS ID in, an NIConfigQueryResult out, and
   * only the mandatory marker. A new FRU type should follow the same shape.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Fan sense FRUs are requested separately from getFanFRUs below, so a caller listing all fan
   * hardware needs both calls.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getFanSenseFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Per-ESS fan FRU query. It is read-only, like its neighbours; changing a FRU goes through
   * modifyFRU, which needs a different permission.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getFanFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Device adapter FRUs for one ESS. Host adapters have their own query below, so the two adapter
   * kinds are never fetched together through this interface.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getDeviceAdapterFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Host adapter FRUs. The ports on these adapters are read through the networking and fibre
   * channel queries further down, not through this call.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHostAdapterFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Interface card FRUs for one ESS, with the same signature and exception set as the other
   * per-type FRU getters.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getInterfaceCardFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Storage device FRUs for one ESS. getDDMPacks below is a separate query and is not replaced by
   * this one.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getStorageDeviceFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Primary power supply FRUs for one ESS. The result type is the generic NIConfigQueryResult, so
   * callers must read the entries out of it.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Battery FRUs for one ESS. This is a read-only query that needs only the mandatory marker.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getBatteryFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * NVC card FRUs for one ESS, with the same ESS-scoped signature as the other per-type FRU
   * getters.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getNVCCardFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Slot baffle FRUs for one ESS. This is a read-only query; changes go through modifyFRU.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getSlotBaffleFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * PSF FRUs for one ESS, kept as a separate call from getPrimaryPowerSupplyFRUs above.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getPSFFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * SFP FRUs for one ESS. This is a read-only query with the mandatory marker only.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getSFPFRUs(NIESSID pESSID)
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Front operator panel FRUs. The rear panel has its own call below, so reading both panels takes
   * two requests.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getFrontOpPanelFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Rear operator panel FRUs for one ESS, the counterpart of getFrontOpPanelFRUs above.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getRearOpPanelFRUs(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * This is the only write in the hardware view. It needs the TROUBLESHOOTING custom-role
   * permission rather than the mandatory marker the FRU getters use, and it returns an
   * NIConfigResult, not a query result.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.TROUBLESHOOTING)
  public abstract NIConfigResult modifyFRU(NIFRU pFRU)
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * DDM packs for one ESS, returned as a query result. It sits with the FRU getters but is
   * requested separately from getStorageDeviceFRUs.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getDDMPacks(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  //----------------------------------------------------------------------------------------------------------------
  //---  Networking - Host adapter ethernet ports
  //----------------------------------------------------------------------------------------------------------------    
  
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getESCONPorts(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * Per-ESS variant. The no-argument getNetworkPorts below omits the ESS ID; both are read-only
   * and carry the mandatory marker.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getNetworkPorts(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
    
  /**
   * CEC network ports are read here and written through modifyCECNetworkPorts. The write needs
   * MODIFY_ETHERNET_SETTINGS, so permission to read does not grant permission to change.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getCECNetworkPorts(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
    
  /**
   * Batch write gated by MODIFY_ETHERNET_SETTINGS. It returns an array of NIConfigResult rather
   * than a single result, so callers must check every element instead of one rc.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS)
  public abstract NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] pCECNetworkPorts) 
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Overload with no ESS ID, so the caller cannot scope it to a single ESS. It carries the same
   * read-only mandatory marker as the per-ESS form.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getNetworkPorts()
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
    
  /**
   * Takes only an ESS ID, so it cannot target individual ports. It is gated by
   * MODIFY_ETHERNET_SETTINGS, the same permission as modifyCECNetworkPorts.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MODIFY_ETHERNET_SETTINGS)
  public abstract NIConfigResult resetNetworkPorts(NIESSID pESSID)
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
    
  //----------------------------------------------------------------------------------------------------------------
  //---  Networking - Host adapter fiber channel ports
  //----------------------------------------------------------------------------------------------------------------  
  
  /**
   * This method retrieves the configuration of all available Fiber Channel network ports on host adapters of the ESS.
   * 
   * @return an NIConfigQueryResult containing the Fibre Channel ports
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getFibreChannelPorts(NIESSID pESSID) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * This method can be used to obtain ioports' info for the ioportdetail page and to check on individual ioport's new
   * state. For example: CONFIGURED, NOT_CONFIGURED, FORMATTING, BLOCKED, R1_SUSPENDED, R2_SUSPENDED, OPEN_SYSTEM,
   * CKD_ESCON, OPEN_SYSTEM_LINK_ERROR, etc.
   * The method can also be used to obtain NIWHostAttachedHost and NIWLogicalVolumeGroup objects associate with the
   * ports.
   * 
   * @param pIOPortIDs - an array of the NIIOPortiD that are mapped to NIIOPort type to get the information about their
   *                     state
   * @return - a NIConfigQueryResult object containing NIIOPorts, NIWHostAttachedHost and NIWLogicalVolumeGroup objects
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getPorts(NIIOPortID[] pIOPortIDs) 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Single-argument form; the overload below adds shouldResetPorts. Both require
   * MANAGE_IO_PORT_SETTINGS, so a permission change on one must be mirrored on the other.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS)
  public abstract NIConfigResult modifyPort(NIIOPort pIOPort)
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
    
  /**
   * shouldResetPorts lets the caller decide explicitly whether a port reset accompanies the
   * change. The one-argument form above does not expose that choice.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS)
  public abstract NIConfigResult modifyPort(NIIOPort pIOPort, boolean shouldResetPorts)
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  //----------------------------------------------------------------------------------------------------------------
  //---  Storage server information
  //----------------------------------------------------------------------------------------------------------------  
  
  /**
   * This function provides the indirect access to the maintenance controller of the base frame of the storage facility.
   *  
   * @return an NIConfigQueryResult containing the storage servers.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getStorageServers()
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * ESS-scoped overload of getStorageServers. The no-argument form above and the ID-array form
   * below are the alternatives, chosen by argument type.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getStorageServers(NIESSID pESSID)
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
    
  /**
   * Looks up specific storage servers by ID. The array lets several be fetched in one call instead
   * of one request per server.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getStorageServers(NIStorageServerID[] pStorageServerIDs)
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
    
  /**
   * Keyed by a single NIStorageServerID, not an array, and the value comes back wrapped in an
   * NIConfigQueryResult like the other queries.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getPassword(NIStorageServerID pStorageServerID)
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  //----------------------------------------------------------------------------------------------------------------
  //---  FRU information
  //---------------------------------------------------------------------------------------------------------------- 
  
  /**
   * Method to retrieve a list of FRU objects.
   * 
   * @param pFRUIDs the list of FRU IDs
   * @return an NIConfigQueryResult containing the FRUs
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getFRUs(NIFRUID[] pFRUIDs)
                                          throws NIUnavailableServerException, NIServerException, 
                                                 NIUnsupportedException, NIUnauthorizedServerException;
    
  /**
   * IRC card FRUs are grouped with getFRUs, but this call takes an ESS ID like the hardware-view
   * FRU getters, not a list of FRU IDs.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getIRCCardFRUs(NIESSID pESSID)
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Returns a bare NIHMCNetworkAddressResult array instead of an NIConfigQueryResult and takes no
   * ESS ID. For the internal addresses, see getPrivateHMCNetworkAddress below.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIHMCNetworkAddressResult[] getHMCNetworkAddress()
                                           throws NIUnavailableServerException, NIServerException, 
                                                  NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * This function returns the complete data model for the specified storage facility.
   * 
   * @param pStorageFacilityID - the NIStorageFacilityID to get the information for
   * @return an NIConfigQueryResult containing the NIHardwareTreeNode.root that contains the top-level nodes of the
   *         tree.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHardwareTree(NIStorageFacilityID pStorageFacilityID) throws
                                            NIUnavailableServerException, NIServerException, 
                                            NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * This convenience function returns the complete data model for the storage facility.
   * 
   * @return an NIConfigQueryResult containing the NIHardwareTreeNode.root that contains the top-level nodes of the
   *         tree.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHardwareTree() 
                                          throws NIUnavailableServerException, NIServerException,
                                                 NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Returns a particular hardware resource object in the data model indicated by the specified hardware resource ID.
   * 
   * @param pHardwareResourceID The NIHardwareResourceID for which the object should be returned.
   * 
   * @return an NIConfigQueryResult object containing the requested hardware resource.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID pHardwareResourceID) 
                                                                   throws NIUnavailableServerException, 
                                                                          NIServerException,  
                                                                          NIUnsupportedException, 
                                                                          NIUnauthorizedServerException;
    
  /**
   * Returns a particular hardware resource object in the data model indicated by the specified hardware resource ID.
   * 
   * @param pHardwareResourceID The NIHardwareResourceID for which the object should be returned.
   * @param pIncludeSubordinates If true then this will also include child objects of the target object in the
   *                             data model.  The number of subordinate objects that are included is determined
   *                             by the NIHardwareResourceID.subordinateLevels property.
   * 
   * @return an NIConfigQueryResult object containing the requested hardware resource.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID pHardwareResourceID, 
                                                              boolean pIncludeSubordinates) 
                                                                   throws NIUnavailableServerException,
                                                                          NIServerException,
                                                                          NIUnsupportedException,
                                                                          NIUnauthorizedServerException;
  
  /**
   * Returns all serviceable events associated with a particular hardware resource - and
   * any child objects - as indicated by the specified hardware resource ID.
   * 
   * @param pHardwareResourceID The NIHardwareResourceID to get the serviceable events for
   * @return an NIConfigQueryResult object containing the list of requested serviceable events
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getServiceableEvents(NIHardwareResourceID pHardwareResourceID) 
                                                   throws NIUnavailableServerException, NIServerException,
                                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Returns a particular serviceable event indicated by the specified serviceable event number.
   * 
   * @param pEventNumber The serviceable event number for which the object should be returned.
   * @return an NIConfigQueryResult object containing the requested serviceable event
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getServiceableEventByNumber(int pEventNumber) 
                                                   throws NIUnavailableServerException, NIServerException,
                                                          NIUnsupportedException, NIUnauthorizedServerException;

  
  /**
   * Returns the list of phone home status events associated with a particular hardware resource.
   * 
   * @param pHardwareResourceID - The hardware resource for which phone home status events should be returned.  This
   *                              resource may have several child-hardware resources which also have one or more events 
   *                              and these may also be returned depending on how deep nodeIDs are specified.
   * @return an NIConfigQueryResult object containing a list of NIEvent objects that match the criteria
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getCallHomeEvents(NIHardwareResourceID pHardwareResourceID) 
                                                   throws NIUnavailableServerException, NIServerException,
                                                          NIUnsupportedException, NIUnauthorizedServerException;


  /**
   * Returns the list of customer notify events associated with a particular hardware resource.
   * 
   * @param pHardwareResourceID - The hardware resource for which customer notify events should be returned.  This
   *                              resource may have several child-hardware resources which also have one or more events 
   *                              and these may also be returned depending on how deep nodeIDs are specified.
   * @return an NIConfigQueryResult object containing a list of NIEvent objects that match the criteria
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getCustomerNotifyEvents(NIHardwareResourceID pHardwareResourceID) 
                                                   throws NIUnavailableServerException, NIServerException,
                                                          NIUnsupportedException, NIUnauthorizedServerException;
    
  /**
   * Returns the network address(es) used by FSPs in the physical server.
   * @return the network address(es) used by FSPs in the physical server
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIInternalHMCNetworkAddressResult[] getPrivateHMCNetworkAddress()
                                                   throws NIUnavailableServerException, NIServerException, 
                                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  /**
   * Acts on a single NIIOPort and is gated by MANAGE_IO_PORT_SETTINGS, the same permission as
   * modifyPort, rather than by the mandatory marker used by the reads.
   */
  @NICustomRolesRequiredPermissions(NICustomRolesPermissions.MANAGE_IO_PORT_SETTINGS)
  public abstract NIConfigResult refreshRDPData(NIIOPort ioPort) 
                                                   throws NIUnavailableServerException, NIServerException,
                                                          NIUnsupportedException, NIUnauthorizedServerException;
  
  //-------------------------------------------------------------------------------------------------------------------
  // ZHyperLinkPort
  //-------------------------------------------------------------------------------------------------------------------
  
  /**
   * This method can be used to get all zHyperLinkPorts that are defined on the given ESS.
   * 
   * @param pESSID The storage facility serial ID for which zHyperLinkPorts will be returned.
   * @return A NIConfigQueryResult object containing all the zHyperLinkPorts, possibly empty, defined on the given 
   *         storage facility.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getZHyperLinkPort(NIESSID pESSID) 
                                                throws NIUnavailableServerException, NIServerException, 
                                                       NIUnsupportedException, NIUnauthorizedServerException; 
  
  /**
   * This method can be used to get zHyperLinkPorts that are defined on the given ESS by specifying their IDs.
   * 
   * @param pZHyperLinkPortIDs The array of zHyperLinkPort IDs for which other information will be returned.
   * @return A NIConfigQueryResult object containing all information needed for zHyperLinkPorts specified in the 
   *         parameter.
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] pZHyperLinkPortIDs) 
                                                throws NIUnavailableServerException, NIServerException, 
                                                       NIUnsupportedException, NIUnauthorizedServerException; 
  /**
   * This method is used to gather the link statistics of a particular ZHyperLinkPort
   * 
   * @param pZHyperLinkPortID - {@link NIZHyperLinkPortID} to specify which zHyperLinkPort to get statistics 
   * for.
   * @return a result in which can have the valid statistics object, with rc and rcMessage being "RC" and "Message" 
   * respectively, indicating if the call is successful or not
   */
  @NICustomRolesRequiredPermissions(isMandatory = true)
  public abstract NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(NIZHyperLinkPortID 
                                                                                      pZHyperLinkPortID) 
                                                                    throws NIUnavailableServerException, 
                                                                           NIServerException, 
                                                                           NIUnsupportedException, 
                                                                           NIUnauthorizedServerException;
  
    

}
