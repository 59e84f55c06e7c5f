/*
 * Answers physical-configuration requests for enclosures, adapters, drives and ports. Each request
 * is passed to executeQuery, executeAction, executeModify or executeQueryAction, inherited from
 * NIPhysConfigServiceAgent, together with a newly built converter that turns resource data into
 * result objects. Port lists are narrowed with select strings such as "portType==10". The drive
 * query first sends a command through the internal message router to ask whether the
 * no-deferred-service RPQ is installed, and passes that flag to the drive converter. ZHyperLink
 * port lookups start from the IO enclosure query and are filtered locally; link statistics are
 * then queried by the matched port's location code.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.NIPhysConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NICECNetworkPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDAConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIFCInterfaceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIHAConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIIOPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NINetworkPortConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIStorageEnclosureConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIZHyperLinkPortLinkStatisticConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIZHyperLinkPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIInternalMessageRouterSender;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRPQInstallResultImpl;
import com.ibm.storage.ess.ni.results.NIZHyperLinkPortLinkStatisticResultImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIProcessUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no instance fields; each method creates its own converter, so no converter state carries
 * over between calls.
 */
public class NISFIPhysicalConfigurationServiceAgent extends NIPhysConfigServiceAgent implements NIPhysicalConfigurationService {
    private static final Logger logger = NILoggerFactory.getLogger(NISFIPhysicalConfigurationServiceAgent.class);

    /**
     * Absolute path of the external tool run by refreshRDPData; only its exit code is used.
     */
    private static final String APDEBUG_CMD = "/CPSS/apdebug";

    @Override
    public NIConfigQueryResult getStorageEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // A null select string is passed, so no filter is applied here to the enclosure query.
        return executeQuery("IBM.EssStorageEnclosure", null, new NIStorageEnclosureConverter());
    }

    @Override
    public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return executeQuery("IBM.EssDA", null, new NIDAConverter());
    }

    @Override
    public NIConfigQueryResult getHostAdapterFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return executeQuery("IBM.EssHA", null, new NIHAConverter());
    }

    @Override
    public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Query NO_DEFERRED_SERVICE RPQ.
        NIQueryRPQInstallResult DDMRPQQueryResult = checkDDMNoDeferredServiceRPQOnHMC(essImage);
        // When the RPQ query fails, an empty unsuccessful result with the query's code is returned
        // and the drives are not queried, so drive data is never converted without a known RPQ
        // flag.
        if(!DDMRPQQueryResult.isSuccessful()) {
            return new NIConfigQueryResultImpl(new ArrayList<>(), false, DDMRPQQueryResult.getCode());
        }
        // The installed flag from the RPQ query is handed to the drive converter.
        return executeQuery("IBM.EssDDM", null,
                            new NIDDMConverter(DDMRPQQueryResult.isRPQInstalled()));
    }


    /**
     * Queries whether the RPQ_NO_DEFERRED_SERVICE_DDM is installed.
     * @param essID
     */
    public NIQueryRPQInstallResult checkDDMNoDeferredServiceRPQOnHMC(NIESSID essID) throws NIServerException {

        Method method = null;
        try
        {
            // The remote command is built from the reflected
            // NIDomainService.queryDDMNoDeferredServiceRPQ method; if the lookup throws, a failed,
            // not-installed result with code 2 is returned and nothing is sent.
            method = NIDomainService.class.getMethod("queryDDMNoDeferredServiceRPQ", new Class[] {NIESSID.class});
        }
        catch (Exception e)
        {
            logger.throwable(e);
            return (new NIQueryRPQInstallResultImpl(essID, false, 2L, false));
        }

        NICommand commands[] = new NICommand[1];

        // get MC name for command TO
        NICommandProcessor cp = (NICommandProcessor)Thread.currentThread();
        NICommand theCommand = cp.getCommand();
        // The server name comes from the return address of the command currently being processed,
        // so the query is sent back to that server.
        String serverName = theCommand.getAddress().getReturnAddress().getEssServerName();

        for (int i = 0; i < commands.length; i++)
        {
            // Each command carries essID as its single argument, is addressed to serverName, and
            // gets a new NICommandID.
            commands[i] = new NICommand(method, new Object[]{essID});
            commands[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(2, serverName));

            NICommandID commandID = new NICommandID();
            commands[i].setID(commandID);
        }

        // Responses are read below by index, and any entry may be null; a null entry is only
        // logged.
        NICommand responses[] = NIInternalMessageRouterSender.getInstance().send(commands, 60000L);

        // Default result is unsuccessful with code 2 and not installed; it is returned unchanged
        // when every response is null or has null data.
        NIQueryRPQInstallResult result = new NIQueryRPQInstallResultImpl(essID, false, 2L, false);

        for (int i = 0; i < responses.length; i++)
        {
            if (responses[i] != null) {
                // check the exception
                try {

                    // An exception raised by checkException is logged and rethrown, so nothing
                    // after it runs for that response.
                    responses[i].checkException();
                } catch (Exception ex) {
                    logger.error(
                            "Exception caught for NO_DEFERRED_SERVICE RPQ query response " + i);
                    logger.throwable(ex);
                    // A non-NIServerException is wrapped as NIServerException with code 2 and its
                    // message, so callers only ever see NIServerException from here.
                    if (!(ex instanceof NIServerException)) {
                        throw new NIServerException(2, ex.getMessage());
                    } else {
                        throw (NIServerException) ex;
                    }
                }

                Object o = responses[i].retrieveResponseData();
                if (o != null) {
                    // With several responses the last one that has data wins; its success and
                    // installed flags are only logged here and left to the caller to act on.
                    result = (NIQueryRPQInstallResult)o;
                    if(!result.isSuccessful()) {
                        logger.error("Failed to query NO_DEFERRED_SERVICE RPQ.");
                    } else if (result.isRPQInstalled()) {
                        logger.debug_general("NO_DEFERRED_SERVICE RPQ is installed.");
                    } else {
                        logger.debug_general("NO_DEFERRED_SERVICE RPQ is not installed.");
                    }
                } else {
                    logger.error("Response of querying NO_DEFERRED_SERVICE RPQ was null.");
                }
            } else {
                logger.error("responses[" + i + "] of querying NO_DEFERRED_SERVICE RPQ was null.");
            }
        }

        return result;

    }

    /**
     * Not supported.
     * @param essImage NIESSID that represents the ESS to be queried.
     * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
     */
    @Override
    public NIConfigQueryResult getNVCCardFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Always throws, so callers must be ready for NIUnsupportedException instead of a result.
        throw new NIUnsupportedException("Unsupported Command");
    }

    @Override
    public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Unsupported Command");
    }


    public NIConfigQueryResult getFCICFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        throw new NIUnsupportedException("Not used in 2107");
    }

    @Override
    public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return executeQuery("IBM.EssFCIC", null, new NIFCInterfaceConverter());
    }


    @Override
    public NIConfigQueryResult getESCONPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Builds the select string "portType==10"; the matching ports are converted as IO ports.
        StringBuffer buffer = new StringBuffer();
        buffer.append("portType");
        buffer.append("==");
        buffer.append(10);

        return executeQuery("IBM.EssHAPort", buffer.toString(), new NIIOPortConverter());
    }

    @Override
    public NIConfigQueryResult getNetworkPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Builds "portType==1" and uses the network port converter instead of the IO port
        // converter.
        StringBuffer buffer = new StringBuffer();
        buffer.append("portType");
        buffer.append("==");
        buffer.append(1);

        return executeQuery("IBM.EssHAPort", buffer.toString(), new NINetworkPortConverter());
    }

    @Override
    public NIConfigQueryResult getFibreChannelPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Builds "portType==20 OR portType==21 OR portType==22", so all three port types come back
        // in a single query, converted by the same IO port converter as getESCONPorts.
        StringBuffer buffer = new StringBuffer();
        buffer.append("portType");
        buffer.append("==");
        buffer.append(20);
        buffer.append(" OR ");
        buffer.append("portType");
        buffer.append("==");
        buffer.append(21);
        buffer.append(" OR ");
        buffer.append("portType");
        buffer.append("==");
        buffer.append(22);

        return executeQuery("IBM.EssHAPort", buffer.toString(), new NIIOPortConverter());
    }


    /**
     * Provides the ability to query for a specific set of port options.
     * @throws NIServerException
     * @throws NIUnsupportedException
     */
    @Override
    public NIConfigQueryResult getPorts(NIIOPortID[] portIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // The converter both helps createIdQueryString build the id selection and converts the
        // results of that query.
        NIResourceConverter rc = new NIIOPortConverter();
        String buffer = createIdQueryString(portIDs, rc);
        return executeQuery("IBM.EssHAPort", buffer, rc);
    }


    @Override
    public NIConfigResult modifyPort(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException { 
        // Delegates with force false, so the port-state check in the two-argument overload
        // applies.
        return modifyPort(port, false);
    }


    /**
     * Changes the topology of a fibre channel port. Unless forced, the change is
     * refused while the port is not operational.
     */
    @Override
    public NIConfigResult modifyPort(NIIOPort port, boolean force)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Stays null unless the topology action runs; every path that skips the action ends in a
        // success result with code 0.
        NIConfigResult result = null;
        if (port instanceof NIFibreChannelPortImpl) {
            NIFibreChannelPortImpl fcPort = (NIFibreChannelPortImpl)port;
            // Only a fibre channel port whose getSetMethods contains "setTopology" leads to a
            // server action; other changes are not sent.
            if (fcPort.getSetMethods().contains("setTopology")) {
                if (!force) {
                    //check the port state
                    NIConfigQueryResult queryResult = getPorts(new NIIOPortID[]{(NIIOPortID)port.getID()});
                    // If the re-query returns null or an empty list, the state check is skipped
                    // and the action still runs.
                    if (queryResult != null && queryResult.getResourceList() != null &&
                            queryResult.getResourceList().size() != 0) {
                        NIIOPort currentPort = (NIIOPort)(queryResult.getResourceList().get(0));
                        // A current port that is not a fibre channel port yields success with code
                        // 0 and no action.
                        if (!(currentPort instanceof NIFibreChannelPortImpl)) {
                            return new NIConfigResultImpl(port.getID(), true, 0L);
                        }
                        // Refuses when the current state is not 1, unless the requested topology
                        // is NIFabricTopologyUnknown; for example state 2 with a known topology
                        // returns the error, while state 2 with an unknown topology goes on to the
                        // action.
                        if (1 != currentPort.getState() &&
                                !(fcPort.getTopology() instanceof NIFabricTopologyUnknown)) {
                            return new NIConfigResultImpl(port.getID(), false,
                                                          -1099689424L);
                        }
                    }
                }
                NIIOPortConverter pc = new NIIOPortConverter();
                // Runs changeTopology on the port's resource, with action arguments built from
                // fcPort by the same converter.
                result = executeAction("IBM.EssHAPort", port.getID(), pc, "changeTopology",
                        pc.toChangeTopologyAction(fcPort));
            }
        }
        // Reached with null when the port is not a matching fibre channel port, giving a success
        // result with code 0.
        if (result == null)
            result = new NIConfigResultImpl(port.getID(), true, 0L);
        return result;
    }

    /**
     * Get the list of CECNetworkPorts
     * @return A List of NICECNetworkPort objects
     * @throws com.ibm.storage.ess.ni.exception.NIServerException
     * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
     */
    @Override
    public NIConfigQueryResult getCECNetworkPorts(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        return executeQuery("IBM.EssCECNetworkPort", null, new NICECNetworkPortConverter());
    }

    /**
     * Modify the list of CECNetworkPorts
     * @return One result per port given
     * @throws com.ibm.storage.ess.ni.exception.NIServerException
     * @throws com.ibm.storage.ess.ni.exception.NIUnsupportedException
     */
    @Override
    public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] ports) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // One result per input port, in the same order; an empty input gives an empty array.
        NIConfigResult[] results = new NIConfigResult[ports.length];

        NICECNetworkPortConverter converter = new NICECNetworkPortConverter();

        for( int i = 0; i < ports.length; i++ )
        {
            // Each port is modified in its own call; an exception from any call propagates, and
            // results gathered so far are not returned.
            results[i] = executeModify("IBM.EssCECNetworkPort", ports[i], converter);
        }
        return results;
    }

    /**
     * Query for the list of IOEnclosures of the ESS.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     */
    @Override
    public NIConfigQueryResult getIOEnclosures(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Queries through NIMcSessionManager.localSession with the same two flags as the
        // location-filtered overload below.
        return executeQuery("IBM.EssIOBay", null, new NIIOEnclosureConverter(), NIMcSessionManager.localSession, false, true);
    }

    /**
     * Query for the IOEnclosure whose location code matches the location of the given IOPort.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     */
    @Override
    public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // Keeps the text before the first "-", or the whole location if there is none; for example
        // "A1-P2-C3" becomes "A1" and the select string is locationCode=="A1". A null location
        // throws NullPointerException.
        String location = ioPort.getLocation().split("-")[0];
        StringBuffer buffer = new StringBuffer();
        buffer.append("locationCode");
        buffer.append("==");
        buffer.append("\"" + location + "\"");
        return executeQuery("IBM.EssIOBay", buffer.toString(), new NIIOEnclosureConverter(), NIMcSessionManager.localSession, false, true);
    }

    /**
     * Runs apdebug to refresh the RDPData for the given IOPort.
     * @return A result telling whether the refresh succeeded.
     * @throws NIServerException
     * @throws NIUnsupportedException
     */
    @Override
    public NIConfigResult refreshRDPData(NIIOPort port) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // The interface id is split into an adapter part (id / 16) and a port part (id % 16), both
        // in hex. For example id 419 gives 26, hex "1a", padded to "01a", so the adapter name is
        // "cpssfc01a"; 419 % 16 = 3 gives port "3", and the arguments are -l cpssfc01a -R 3.
        int portInterface = port.getInterfaceId();
        String adapterNumber = Integer.toHexString(portInterface / 16).toLowerCase();
        // Left-pads the adapter hex to at least three digits; longer values are left as they are.
        for (int i = adapterNumber.length(); i < 3; i++)
            adapterNumber = "0" +adapterNumber;
        String adapterName = "cpssfc" + adapterNumber;
        String portNumber = Integer.toHexString(portInterface % 16);
        String arguments[] = {"-l", adapterName, "-R", portNumber};
        // Exit code 0 maps to success with code 0; any other exit code maps to a failed result
        // with one fixed error code.
        int retCode = NIProcessUtil.runAndGetExitCode(APDEBUG_CMD, arguments, null, null);
        if (retCode == 0)
            return new NIConfigResultImpl(port.getID(), true, 0L);
        else
            return new NIConfigResultImpl(port.getID(), false, -1099632559L);
    }
    
    /**
     * Query for information about the ZHyperLinkPorts from the ESS identified with the NIESSID given
     * @param essImage
     * @return A Configuration Query result containing NIZHyperLinkPort objects.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @Override
    public NIConfigQueryResult getZHyperLinkPort(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Reuses the whole-ESS enclosure query; a failed result is passed back unchanged.
        NIConfigQueryResult queryResult = getIOEnclosures(essImage);
        if(!queryResult.isSuccessful()) return queryResult;
        
        List zHyperLinkPorts = new ArrayList();
        List rsList = queryResult.getResourceList();
        // Collects the ZHyperLink ports of every enclosure into one list, in enclosure order.
        for (int i = 0 ; i < rsList.size(); i++)
        {
            NIIOEnclosure ioEnclosure = (NIIOEnclosure)rsList.get(i); 
            zHyperLinkPorts.addAll(ioEnclosure.getZHyperLinkPorts());
        }
        
        return new NIConfigQueryResultImpl(zHyperLinkPorts, true, 0L);
    }

    /**
     * Query for information about the ZHyperLinkPorts with PortID from the ESS identified with the NIESSID of the portIDs.
     * @param portIDs
     * @return A Configuration Query result containing NIZHyperLinkPort objects for the portIDs.
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     */
    @Override
    public NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] portIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Precondition: portIDs is non-empty and every id belongs to the ESS of the first one,
        // since only that ESS is queried; an empty array throws ArrayIndexOutOfBoundsException.
        NIConfigQueryResult queryResult = getZHyperLinkPort(portIDs[0].getESS());
        if(!queryResult.isSuccessful()) return queryResult;
        
        // Matching uses port numbers only, so duplicate ids collapse; ids with numbers 3, 3 and 5
        // give the set {3, 5}, and each matching port appears once, in query order.
        Set<Integer> portSet = new HashSet<Integer>();
        for(NIZHyperLinkPortID id : portIDs)
        {
            portSet.add(id.getPortNumber());
        }
        List targetPorts = new ArrayList();
        NIZHyperLinkPort zHyperLinkPort;
        NIZHyperLinkPortID id;
        int portNum;
        List resources = queryResult.getResourceList();
        for (int j = 0 ; j < resources.size(); j++)
        {
            zHyperLinkPort = (NIZHyperLinkPort)resources.get(j);
            id = (NIZHyperLinkPortID)zHyperLinkPort.getID();
            portNum = id.getPortNumber();
            if(portSet.contains(portNum))
                targetPorts.add(zHyperLinkPort);
        }
        // Reports success even when no port matched, with an empty list.
        return new NIConfigQueryResultImpl(targetPorts, true, 0L);
    }

    @Override
    public NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(NIZHyperLinkPortID portID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException
    {
        // Looks up the single port through the id-array overload; a failed lookup becomes a failed
        // statistic result carrying the lookup's code.
        NIConfigQueryResult queryResult = getZHyperLinkPort(new NIZHyperLinkPortID[]{portID});
        if(!queryResult.isSuccessful())
            return new NIZHyperLinkPortLinkStatisticResultImpl(portID, false, queryResult.getCode());
        
        String locationCode = null;
        NIZHyperLinkPort zHyperLinkPort;
        NIZHyperLinkPortID id;
        int portNum;
        List resources = queryResult.getResourceList();
        for (int j = 0 ; j < resources.size(); j++)
        {
            zHyperLinkPort = (NIZHyperLinkPort)resources.get(j);
            id = (NIZHyperLinkPortID)zHyperLinkPort.getID();
            portNum = id.getPortNumber();
            // The first port whose number matches supplies the location code that selects the
            // statistics.
            if(portNum == portID.getPortNumber())
            {
                locationCode = zHyperLinkPort.getZHyperLinkLocationCode();
                break;
            }
        }
        
        // No matching port, or a match with a null location code, gives a failed result with a
        // fixed error code and no query.
        if(locationCode == null) return new NIZHyperLinkPortLinkStatisticResultImpl(portID, false, -1099694062L);
        
        // The converter builds both the select string from the location code and the
        // queryZHyperLinkStatistics action arguments; the action runs on the IOBaySlot resource
        // through the local session.
        NIZHyperLinkPortLinkStatisticConverter rc = new NIZHyperLinkPortLinkStatisticConverter();
        String selectString = rc.toSelectStringWithLocationCode(locationCode);
        // The returned result's id is then overwritten with portID, so the caller gets back the id
        // it asked for.
        NIZHyperLinkPortLinkStatisticResult result =
            (NIZHyperLinkPortLinkStatisticResult) executeQueryAction("IBM.EssIOBaySlot", portID.getESS(), rc,
                "queryZHyperLinkStatistics",rc.toQueryZHyperLinkLinkStatisticsAction(), NIZHyperLinkPortLinkStatisticResultImpl.class, selectString, NIMcSessionManager.localSession);
        ((NIZHyperLinkPortLinkStatisticResultImpl)result).setID(portID);
        
        return result;
    }
}
