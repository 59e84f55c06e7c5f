/*
 * Implements the physical configuration service contract so that every query, modify, reset and
 * refresh request ends in an NIUnsupportedException before any work is done. No method returns
 * normally, so none of the declared result types is ever produced here, whether
 * NIConfigQueryResult, NIConfigResult, a List or an array of address results. The class has no
 * fields and shares no state between calls, so calls may come in any order with the same outcome.
 * Most methods pass the text "Unsupported for this ESS Model." to the exception, and the few that
 * differ are noted where they occur.
 */
package com.ibm.storage.ess.ni.client.services;

import java.util.List;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.application.results.NIInternalHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.communication.client.NICommunicationClient;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

/**
 * Physical Configuration Service implementation in which every operation
 * reports itself as unsupported.
 */
public class NIPhysicalConfigurationServiceImpl implements
        NIPhysicalConfigurationService {

    /**
     * Nothing from the communication client is kept, so building an instance has no effect beyond
     * allocation. Every later call behaves the same whatever client was given here, null included.
     */
    public NIPhysicalConfigurationServiceImpl(
            NICommunicationClient inCommunicationClient) {
    }

    public NIConfigQueryResult getIOEnclosures(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // The throw comes before essid is read, so a null or unknown ID gives the same result.
        // Callers can catch NIUnsupportedException apart from NIServerException and
        // NIUnavailableServerException, which this method declares but never throws.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    
    /**
     * Unlike the other enclosure queries this one takes no ESS ID, but it ends the same way with
     * the model text.
     */
    public NIConfigQueryResult getHMCEnclosures()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Processor complex, storage, rack and CEC enclosure queries below all fail identically for
     * any NIESSID. Branching on the enclosure type cannot change a caller's result.
     */
    public NIConfigQueryResult getProcessorComplexEnclosures(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getStorageEnclosures(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The parameter here is named essId rather than essid, but as with every FRU query it is never
     * examined before the throw.
     */
    public NIConfigQueryResult getPrimaryPowerSupplyFRUs(NIESSID essId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getFanSenseFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // This method and getFanFRUs pass "Unsupported Command" rather than the model text used by
        // the FRU queries around them. Code that compares exception text sees two different
        // wordings from the same service.
        throw new NIUnsupportedException("Unsupported Command");
    }

    public NIConfigQueryResult getFanFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Same wording as getFanSenseFRUs, so the two fan queries can be told apart from the other
        // FRU queries only by their text, not by the exception type.
        throw new NIUnsupportedException("Unsupported Command");
    }

    public NIConfigQueryResult getHostAdapterFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getBatteryFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getRackPowerControlCardFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getNVCCardFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * DDM pack queries are refused just like the FRU queries, so no partial list of packs is ever
     * returned.
     */
    public NIConfigQueryResult getDDMPacks(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getESCONPorts(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getNetworkPorts(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    /**
     * The no-argument overload of getNetworkPorts fails the same way as the NIESSID one. Choosing
     * between the two overloads changes nothing for a caller.
     */
    public NIConfigQueryResult getNetworkPorts()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getFibreChannelPorts(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getRackEnclosures(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getCECEnclosures(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * A null or empty portIDs array is not examined before the throw, so the call fails
     * identically whatever IDs are passed.
     */
    public NIConfigQueryResult getPorts(NIIOPortID[] portIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigResult modifyPort(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Because the exception comes first, the given port is never changed and no NIConfigResult
        // describing a partial change is produced.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getStorageServers()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This overload and the no-argument form pass the model text, while the NIESSID form further
     * down uses the exception's no-argument constructor.
     */
    public NIConfigQueryResult getStorageServers(
            NIStorageServerID[] storageServerIDList)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Format states are not gathered for any drive, so a caller cannot read an empty result as
     * meaning no drives need formatting.
     */
    public NIConfigQueryResult getDDMFormatStates(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getPSFFRUs(NIESSID essId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getStorageEnclosureMidplaneFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getSFPFRUs(NIESSID essId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getFrontOpPanelFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getRearOpPanelFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The FRU passed in is left untouched, since the throw precedes any use of it. This matches
     * modifyPort.
     */
    public NIConfigResult modifyFRU(NIFRU fru)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getStorageServers(NIESSID inEssId)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        // Unlike its siblings, this throw uses NIUnsupportedException's no-argument constructor
        // and supplies no explanatory text. Callers must not assume every getStorageServers
        // overload passes one.
        throw new NIUnsupportedException();
    }

    /**
     * No password lookup reaches the target CEC; the exception is the only outcome for any
     * NIStorageServerID.
     */
    public NIConfigQueryResult getPassword(NIStorageServerID inTargetCEC)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * As with getPorts, a null or empty nifruids array is not checked first and gives the same
     * exception as a full one.
     */
    public NIConfigQueryResult getFRUs(NIFRUID[] nifruids)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getIRCCardFRUs(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The reset request never reaches the network ports, so the ports of the given ESS are left as
     * they were.
     */
    public NIConfigResult resetNetworkPorts(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getCECNetworkPorts(NIESSID essid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Declared to return one NIConfigResult per port, but the throw comes before any element of
     * the array is handled. A caller never receives a partial array with only some ports modified.
     */
    public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] networkPorts)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    

    /**
     * Both HMC address queries, this one and getPrivateHMCNetworkAddress, throw before returning
     * an array. Callers never get an empty array meaning that no addresses exist.
     */
    public NIHMCNetworkAddressResult[] getHMCNetworkAddress()
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This overload takes an NIIOPort instead of an NIESSID, yet it fails just like the ID-based
     * getIOEnclosures.
     */
    public NIConfigQueryResult getIOEnclosures(NIIOPort inIOPort)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    /**
     * Call home, customer notification and serviceable event queries all end in the model text for
     * any hardware resource ID. No event list is ever built.
     */
    public NIConfigQueryResult getCallHomeEvents(NIHardwareResourceID inHardwareResourceID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
    
    public NIConfigQueryResult getCustomerNotifyEvents(NIHardwareResourceID inHardwareResourceID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");        
    }

    /**
     * A lookup by ID throws before the ID is resolved, so an unknown ID and a known one cannot be
     * told apart here.
     */
    public NIConfigQueryResult getHardwareResourceByID(
            NIHardwareResourceID inHardwareResourceID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");        
    }

    /**
     * Both getHardwareTree overloads, with and without a facility ID, throw before any tree is
     * built.
     */
    public NIConfigQueryResult getHardwareTree(
            NIStorageFacilityID nifacilityid)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");        
    }

    public NIConfigQueryResult getServiceableEvents(
            NIHardwareResourceID inHardwareResourceID)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");        
    }

    // Requests of the newer service interface that this class does not handle.

    public NIConfigResult modifyPort(NIIOPort port, boolean skipVerification) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // The skipVerification flag makes no difference: true and false both end in the same
        // exception as the one-argument modifyPort.
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Port security settings are not changed, since the exception is thrown before the port is
     * read.
     */
    public NIConfigResult modifyPortSecurity(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * No reauthentication is started for the port. A caller that calls modifyPortSecurity and then
     * this method gets the same exception from each step.
     */
    public NIConfigResult refreshPortSecurityReauthentication(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    public NIConfigQueryResult getHardwareTree() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * This method returns a java.util.List, unlike the other queries, but no list, empty or not,
     * ever comes back for any resourceClass, null included. Its throws clause lists the same four
     * exception types in a different order, which does not change behaviour.
     */
    public List<NIAbstractHardwareResource> getHardwareResourceByClass(NIStorageFacilityID storageFacilityID, Class<?> resourceClass) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The refresh flag is not consulted, so asking for fresh data gives the same exception as the
     * one-argument getHardwareResourceByID.
     */
    public NIConfigQueryResult getHardwareResourceByID(NIHardwareResourceID hardwareResourceID, boolean refresh) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Any eventNumber, zero or negative included, gives the same exception, because no range check
     * comes before the throw.
     */
    public NIConfigQueryResult getServiceableEventByNumber(int eventNumber) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Fails like getHardwareResourceByID; no private address array, empty or filled, is returned.
     */
    public NIInternalHMCNetworkAddressResult[] getPrivateHMCNetworkAddress() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * RDP data for the port is not refreshed, so any data a caller holds from elsewhere stays as
     * it was.
     */
    public NIConfigResult refreshRDPData(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * Both getZHyperLinkPort overloads, by ESS ID here and by port ID array below, end in the same
     * exception.
     */
    public NIConfigQueryResult getZHyperLinkPort(NIESSID essID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * No link statistics are collected for the port, and the declared statistic result type is
     * never built.
     */
    public NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(NIZHyperLinkPortID zHyperLinkPortID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * The hardware cache is not touched, so a caller cannot use this call to force fresh data
     * before a later query.
     */
    public NIResult refreshHardwareCache() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }

    /**
     * A null or empty array of port IDs is not checked first and gives the same exception as the
     * ESS-based overload.
     */
    public NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] zHyperLinkPortID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported for this ESS Model.");
    }
}
