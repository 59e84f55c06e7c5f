/*
 * Answers physical-configuration requests for a storage system by turning each one into a query,
 * action or modify on a named resource class (such as IBM.EssHAPort). It does this through
 * executeQuery, executeAction, executeModify and executeQueryAction, inherited from
 * NIPhysConfigServiceAgent, with a fresh converter per call that maps records to result objects.
 * Port changes first call getPorts to read the stored port and compare it with the requested
 * change before any action runs. The drive FRU listing first sends a command through the internal
 * message router to learn whether an RPQ is installed, then passes that flag into its converter.
 * RDP refresh runs an external tool, zHyperLink results are derived from the I/O enclosure
 * listing, and a few queries always throw NIUnsupportedException.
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
import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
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
 * Has no instance fields; the only shared state is the static logger and tool path, so calls share
 * no converter or result state.
 */
public class NISFIPhysicalConfigurationServiceAgent extends NIPhysConfigServiceAgent
		implements NIPhysicalConfigurationService {

	private static final Logger logger = NILoggerFactory.getLogger(NISFIPhysicalConfigurationServiceAgent.class);

	/**
	 * Executable run by refreshRDPData with "-l <adapter> -R <port>" arguments; only its exit code
	 * is used.
	 */
	private static final String APDEBUG_CMD = "/CPSS/apdebug";

	@Override
	public NIConfigQueryResult getStorageEnclosures(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeQuery("IBM.EssStorageEnclosure", null, new NIStorageEnclosureConverter());
	}

	@Override
	public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeQuery("IBM.EssDA", null, new NIDAConverter());
	}

	@Override
	public NIConfigQueryResult getHostAdapterFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeQuery("IBM.EssHA", null, new NIHAConverter());
	}

	@Override
	public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Check whether the DDM no-deferred-service RPQ is installed
		NIQueryRPQInstallResult DDMRPQQueryResult = checkDDMNoDeferredServiceRPQOnHMC(essImage);
		// A failed RPQ probe returns an empty, unsuccessful result carrying the probe's code, so
		// drives are never listed with an unknown RPQ flag.
		if (!DDMRPQQueryResult.isSuccessful()) {
			return new NIConfigQueryResultImpl(new ArrayList<>(), false, DDMRPQQueryResult.getCode());
		}
		// The installed flag is handed to the converter, so the same drive records can convert
		// differently depending on the RPQ.
		return executeQuery("IBM.EssDDM", null, new NIDDMConverter(DDMRPQQueryResult.isRPQInstalled()));
	}
    /**
     * Looks up the domain-service method reflectively and wraps it in one NICommand addressed to
     * the server named in the current command's return address. It sends the command and waits up
     * to 60000 ms. The result starts as unsuccessful, code 2, not installed, and is replaced only
     * by a non-null response payload. A response carrying an exception is rethrown as
     * NIServerException.
     */
    public NIQueryRPQInstallResult checkDDMNoDeferredServiceRPQOnHMC(NIESSID essID) throws NIServerException {
        Method method = null;
        try {
        	// If the lookup fails, the exception is logged and the unsuccessful default (code 2,
        	// not installed) is returned without sending anything.
        	method = NIDomainService.class.getMethod("queryDDMNoDeferredServiceRPQ", new Class[] {NIESSID.class});
        } catch (Exception e) {
            logger.throwable(e);
            return new NIQueryRPQInstallResultImpl(essID, false, 2L, false);
        }
        NICommand[] commands = new NICommand[1];
        // Precondition: the caller must run on an NICommandProcessor thread, because the cast
        // throws ClassCastException on any other thread.
        final NICommandProcessor cp = (NICommandProcessor)Thread.currentThread();
        String serverName = cp.getCommand().getAddress().getReturnAddress().getEssServerName();
        // The array has one slot, so this loop builds exactly one command, each with its own new
        // NICommandID.
        for (int i=0; i<commands.length; i++) {
            commands[i] = new NICommand(method, new Object[] {essID});
            // Destination uses address type 2 with the server name taken from the incoming
            // command's return address.
            commands[i].getAddress().setDestinationAddress(
                            new NIMessageRouterAddress(
                                2,serverName));
            NICommandID commandID = new NICommandID();
            commands[i].setID(commandID);
        }
        // Blocks until responses arrive or the 60000 ms timeout passes; null entries in the
        // returned array are skipped below.
        NICommand[] responses = NIInternalMessageRouterSender.getInstance().send(commands, 60000L);
		// Stays the result if every response is null or has null data, so callers then see an
		// unsuccessful query.
		NIQueryRPQInstallResult result = new NIQueryRPQInstallResultImpl(essID, false, 2L, false);
        for (int i=0; i<responses.length; i++) {
    		if (responses[i] == null) {
    			logger.error("responses["+i+"] of querying NO_DEFERRED_SERVICE RPQ was null.");
    			continue;
    		}
    		try {
		        // An NIServerException is passed through unchanged; any other exception is wrapped
		        // as NIServerException with code 2 and its message.
		        responses[i].checkException();
    		} catch (Exception e) {
    			logger.error("Exception caught for NO_DEFERRED_SERVICE RPQ query response "+i);
    	       	logger.throwable(e);
		        if (e instanceof NIServerException) {
		        	throw (NIServerException)e;
		        }
		        throw new NIServerException(2, e.getMessage());
    		}
			Object response = responses[i].retrieveResponseData();
			if (response == null) {
    			logger.error("Response of querying NO_DEFERRED_SERVICE RPQ was null.");
				continue;
			}
			// Assumes the payload is an NIQueryRPQInstallResult; with several responses the last
			// non-null one would win.
			result = (NIQueryRPQInstallResult)response;
			if (!result.isSuccessful()) {
    			logger.error("Failed to query NO_DEFERRED_SERVICE RPQ.");
			} else if (result.isRPQInstalled()) {
    			logger.debug_general("NO_DEFERRED_SERVICE RPQ is installed.");
			} else {
    			logger.debug_general("NO_DEFERRED_SERVICE RPQ is not installed.");
			}
        }
		return result;	
    }

	@Override
	public NIConfigQueryResult getNVCCardFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Always throws, so callers must handle NIUnsupportedException for this FRU type.
		throw new NIUnsupportedException("Unsupported Command");
	}

	@Override
	public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		throw new NIUnsupportedException("Unsupported Command");
	}

	@Override
	public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeQuery("IBM.EssFCIC", null, new NIFCInterfaceConverter());
	
	}

	@Override
	public NIConfigQueryResult getESCONPorts(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Builds the selection "portType==10", so only IBM.EssHAPort records with that port type
		// are converted.
		StringBuffer buffer = new StringBuffer();
		buffer.append("portType");
		buffer.append("==");
		buffer.append(10);
		return executeQuery("IBM.EssHAPort", buffer.toString(), new NIIOPortConverter());
	}

	@Override
	public NIConfigQueryResult getNetworkPorts(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Builds "portType==1", the same resource class as ESCON ports but read with
		// NINetworkPortConverter.
		StringBuffer buffer = new StringBuffer();
		buffer.append("portType");
		buffer.append("==");
		buffer.append(1);
		return executeQuery("IBM.EssHAPort", buffer.toString(), new NINetworkPortConverter());
	}
		
	@Override
	public NIConfigQueryResult getFibreChannelPorts(NIESSID essImage) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Builds "portType==20 OR portType==21 OR portType==22" so one query returns all three
		// port types.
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

	@Override
	public NIConfigQueryResult getPorts(NIIOPortID[] portIDs) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// One converter both builds the ID selection string and converts the records, so the
		// filter and the mapping agree.
		NIResourceConverter rc = new NIIOPortConverter();
		String buffer = createIdQueryString(portIDs, rc);
		return executeQuery("IBM.EssHAPort", buffer, rc);
	}

	@Override
	public NIConfigResult modifyPort(NIIOPort port) throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException {
		// Delegates with force false, so a topology change is still checked against the stored
		// port state.
		return modifyPort(port, false);
	}

	@Override
	public NIConfigResult modifyPort(NIIOPort port, boolean force) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	    // Stays null when the port is not an NIFibreChannelPortImpl or setTopology was never
	    // called; then success with code 0 is returned and no action is sent.
	    NIConfigResult result = null;
		if (port instanceof NIFibreChannelPortImpl) {
			NIFibreChannelPortImpl fcPort = (NIFibreChannelPortImpl)port;
			// getSetMethods lists the setters called on the request object; only a topology change
			// leads to an action.
			if (fcPort.getSetMethods().contains("setTopology")) {
				if (!force) {
					// Reject the change unless the current port state is 1 or the new topology is unknown
			      	NIConfigQueryResult queryResult = getPorts(new NIIOPortID[] {(NIIOPortID)port.getID()});
                   	// If the lookup finds no port, the state check is skipped and the
                   	// changeTopology action still runs.
                   	if (queryResult != null && queryResult.getResourceList() != null && queryResult.getResourceList().size() != 0) {
    	            	NIIOPort currentPort = (NIIOPort)queryResult.getResourceList().get(0);
    	            	// A stored port that is not fibre channel yields success without running
    	            	// the action.
    	            	if (!(currentPort instanceof NIFibreChannelPortImpl)) {
    	            		return new NIConfigResultImpl(port.getID(), true, 0L);
    	            	}
    	            	// Example: stored state 1 allows any topology; stored state 0 with a
    	            	// concrete topology is rejected with a fixed error code;
    	            	// NIFabricTopologyUnknown is allowed from any state.
    	            	if (1 != currentPort.getState() &&
    		 		        		    !(fcPort.getTopology() instanceof NIFabricTopologyUnknown)) {
    				      	return new NIConfigResultImpl(port.getID(), false, -1099689424L);
    	            	}
    	            }
				}
				NIIOPortConverter pc = new NIIOPortConverter();
		    	// The changeTopology result is returned as is; force true reaches here without
		    	// querying the stored port.
		    	result = executeAction("IBM.EssHAPort", port.getID(), pc, "changeTopology", pc.toChangeTopologyAction(fcPort));
			}
		}
	    if (result == null) {
	    	result = new NIConfigResultImpl(port.getID(), true, 0L);
	    }
		return result;
	}

	@Override
	public NIConfigResult modifyPortSecurity(NIIOPort port) throws NIUnavailableServerException, NIServerException,
	    		NIUnsupportedException, NIUnauthorizedServerException {
		// Result is only set by the action; all other paths return directly.
		NIConfigResult result = null;
		if (port instanceof NIFibreChannelPortImpl) {
			NIFibreChannelPortImpl fcPort = (NIFibreChannelPortImpl)port;
			// Only requests that called setPortSecurityLinkAuth are compared; others fall through
			// to success with no action.
			if (fcPort.getSetMethods().contains("setPortSecurityLinkAuth")) {
				NIConfigQueryResult queryResult = getPorts(new NIIOPortID[] {(NIIOPortID)port.getID()});
                if (queryResult != null && queryResult.getResourceList() != null && queryResult.getResourceList().size() != 0) {
					// Cast assumes the stored port is an NIFibreChannelPortImpl, unlike
					// modifyPort, which checks with instanceof first.
					NIFibreChannelPortImpl currentPort = (NIFibreChannelPortImpl)queryResult.getResourceList().get(0);
					int currentLinkAuthStatus = currentPort.getPortSecurityLinkAuth();
					int newLinkAuthStatus = fcPort.getPortSecurityLinkAuth();
					// Example: stored 0 and requested 1 is rejected; stored 0 and requested 2 goes
					// on to the action; stored 1 and requested 2 also runs the action.
					if (currentLinkAuthStatus == 0 &&
						newLinkAuthStatus != 2) {
						return new NIConfigResultImpl(port.getID(), false, -1099694077L);
					}
					// Equal values 1, 2 or 3 report success without an action; any other pair not
					// rejected above runs the action.
					if (currentLinkAuthStatus == 2 &&
						newLinkAuthStatus == 2) {
						return new NIConfigResultImpl(port.getID(), true, 0L);
					}
					if (currentLinkAuthStatus == 1 &&
						newLinkAuthStatus == 1) {
						return new NIConfigResultImpl(port.getID(), true, 0L);
					}
					if (currentLinkAuthStatus == 3 &&
							newLinkAuthStatus == 3) {
							return new NIConfigResultImpl(port.getID(), true, 0L);
					}
					NIIOPortConverter pc = new NIIOPortConverter();
					// Both the stored and requested values go to the converter, so the action
					// describes the transition, not just the target.
					result = executeAction("IBM.EssHAPort", port.getID(), pc, "setResetLinkAuthenticationStatus", pc.toResetLinkAuthenticationStatusAction(currentLinkAuthStatus, newLinkAuthStatus));
					return result;
                } else {
                	logger.error("Error when querying current port information");
                	// The failed query's own code is returned with an unsuccessful result.
                	return new NIConfigResultImpl(port.getID(), false, queryResult.getCode());
                }
			}
		}
    	// Reached for non-fibre-channel ports or requests without the link-auth setter; nothing is
    	// sent.
    	return new NIConfigResultImpl(port.getID(), true, 0L);
	}
	
	@Override
	public NIConfigResult refreshPortSecurityReauthentication(NIIOPort port) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult result = null;
		if (port instanceof NIFibreChannelPortImpl) {
			NIFibreChannelPortImpl fcPort = (NIFibreChannelPortImpl)port;
			int linkAuthStatus = fcPort.getPortSecurityLinkAuth();
			// Acts only when the setter was called and the requested value is 9; every other
			// request is a successful no-op.
			if (!fcPort.getSetMethods().contains("setPortSecurityLinkAuth") ||
				linkAuthStatus != 9) {
				return new NIConfigResultImpl(port.getID(), true, 0L);
			}
			NIConfigQueryResult queryResult = getPorts(new NIIOPortID[] {(NIIOPortID)port.getID()});
			if (queryResult != null && queryResult.getResourceList() != null && queryResult.getResourceList().size() != 0) {
				NIFibreChannelPortImpl currentPort = (NIFibreChannelPortImpl)queryResult.getResourceList().get(0);
				int currentLinkAuthStatus = currentPort.getPortSecurityLinkAuth();
				NIIOPortConverter pc = new NIIOPortConverter();
				// Sends the stored value with 9 through the same setResetLinkAuthenticationStatus
				// action used by modifyPortSecurity.
				result = executeAction("IBM.EssHAPort", port.getID(), pc, "setResetLinkAuthenticationStatus", pc.toResetLinkAuthenticationStatusAction(currentLinkAuthStatus, linkAuthStatus));
				return result;
			}
		}
    	// Also returned when the port lookup finds nothing, so a missing port still reports
    	// success here.
    	return new NIConfigResultImpl(port.getID(), true, 0L);
	}

	public NIConfigQueryResult getFCICFRUs(NIESSID essImage) throws NIUnavailableServerException, NIServerException,
	    NIUnsupportedException, NIUnauthorizedServerException {
		// Always throws NIUnsupportedException.
		throw new NIUnsupportedException("Not used in 2107");
	}

	@Override
	public NIConfigQueryResult getCECNetworkPorts(NIESSID essImage) throws NIUnavailableServerException,
	    	NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeQuery("IBM.EssCECNetworkPort", null, new NICECNetworkPortConverter());
	}

	@Override
	public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] ports) throws NIUnavailableServerException,
	    	NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        // One result per input port, in input order; an empty array gives an empty result, and an
        // exception from any modify ends the loop.
        NIConfigResult[] results = new NIConfigResult[ports.length];
        NICECNetworkPortConverter converter = new NICECNetworkPortConverter();
        for (int i = 0; i < ports.length; i++) {
        	// Example: three ports give three executeModify calls that share one converter
        	// instance.
        	results[i] = executeModify("IBM.EssCECNetworkPort", ports[i], converter);
        }
        return results;
	}
	
	@Override
	public NIConfigQueryResult getIOEnclosures(NIESSID essImage) throws NIUnavailableServerException,
	    	NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Passes NIMcSessionManager.localSession and two flags, unlike the plain three-argument
		// queries above.
		return executeQuery("IBM.EssIOBay", null, new NIIOEnclosureConverter(), NIMcSessionManager.localSession, false, true);
	}

	@Override
	public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort) throws NIUnavailableServerException,
	    NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	    // Keeps the text before the first '-', e.g. "U1-P1-C1" becomes "U1"; a location without
	    // '-' is used whole.
	    String location = ioPort.getLocation().split("-")[0];
		StringBuffer buffer = new StringBuffer();
		buffer.append("locationCode");
		buffer.append("=="); 
		// The value is quoted, giving a selection like locationCode=="U1".
		buffer.append("\""+location+"\""); 
		return executeQuery("IBM.EssIOBay", buffer.toString(), new NIIOEnclosureConverter(), NIMcSessionManager.localSession, false, true);
	}
	
	@Override
	public NIConfigResult refreshRDPData(NIIOPort port) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException {
		// The interface id's quotient by 16 is the adapter number and its remainder the port
		// number, both in hex. Example: 291 gives 18, hex "12", padded to "012", adapter
		// "cpssfc012", and port "3".
		int portInterface = port.getInterfaceId();
		String adapterNumber = Integer.toHexString(portInterface/16).toLowerCase();
		// Ports whose state is not 0 are rejected with a fixed error code before any adapter
		// lookup.
		if (port.getState() != 0) {
			return new NIConfigResultImpl(port.getID(), false, -1103757290L);
		}

		// Left-pads to three hex digits; a longer number is left unchanged.
		for (int i = adapterNumber.length(); i < 3; i++) adapterNumber = "0" + adapterNumber;
		String adapterName = "cpssfc" + adapterNumber;
		// Used only to check that the adapter is online; if no adapter has this logical name, the
		// tool still runs.
		NIConfigQueryResult haResult = getHostAdapterFRUs(port.getID().getESS());
		if (haResult.isSuccessful()) {
			List haList = haResult.getResourceList();
			for (int i = 0; i < haList.size(); i++) {
				NIHostAdapterFRU ha = (NIHostAdapterFRU) haList.get(i);
				if (ha.getLogicalName().equals(adapterName)) {
					if (ha.getFRUState() != 0) { // Adapter must be online
						logger.error("HBA Test: The HBA is not online " + ha);
						return new NIConfigResultImpl(port.getID(), false, -1103757290L);
					}
					break;
				}
			}
			String portNumber = Integer.toHexString(portInterface%16);
			String[] arguments = {"-l", adapterName, "-R", portNumber };
			// Runs the tool synchronously; exit code 0 means success, and any other code maps to
			// one fixed error code.
			int retCode = NIProcessUtil.runAndGetExitCode(APDEBUG_CMD, arguments, null, null);
			if (retCode == 0) {
				return new NIConfigResultImpl(port.getID(), true, 0L);
			}
			return new NIConfigResultImpl(port.getID(), false, -1099632559L);
		}
		// A failed adapter query passes its own code back as the failure code.
		return new NIConfigResultImpl(port.getID(), false, haResult.getCode());
	}

	@Override
	public NIConfigQueryResult getZHyperLinkPort(NIESSID essImage) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		
		// Get io enclosures
		NIConfigQueryResult queryResult = getIOEnclosures(essImage);
		// A failed enclosure query is returned unchanged, keeping its code.
		if (!queryResult.isSuccessful()) {
			return queryResult;
		}
		// Get z hyper link port
		List zHyperLinkPorts = new ArrayList();
		List rsList = queryResult.getResourceList();
		for (int i = 0; i < rsList.size(); i++) {
			NIIOEnclosure ioEnclosure = (NIIOEnclosure) rsList.get(i);
			// Ports come from every enclosure in list order; an empty enclosure list gives an
			// empty, successful result.
			zHyperLinkPorts.addAll(ioEnclosure.getZHyperLinkPorts());
		}
		return new NIConfigQueryResultImpl(zHyperLinkPorts, true, 0L);
	}

	@Override
	public NIConfigQueryResult getZHyperLinkPort(NIZHyperLinkPortID[] portIDs) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

		// Requires at least one ID; the first ID's ESS is used to query all ports.
		NIESSID essImage = portIDs[0].getESS();
		NIConfigQueryResult queryResult = getZHyperLinkPort(essImage);
		if (!queryResult.isSuccessful()) {
			return queryResult;
		}
		// Ports are matched by port number alone, so duplicate IDs in the request do not duplicate
		// ports in the result.
		Set<Integer> portSet = new HashSet<Integer>();
		for (NIZHyperLinkPortID id : portIDs) {
			portSet.add(id.getPortNumber());
		}
		List targetPorts = new ArrayList();
		List resources = queryResult.getResourceList();
		for (int j = 0; j < resources.size(); j++) {
			NIZHyperLinkPort zHyperLinkPort = (NIZHyperLinkPort) resources.get(j);
			int portNum = ((NIZHyperLinkPortID) zHyperLinkPort.getID()).getPortNumber();
			if (portSet.contains(portNum)) {
				targetPorts.add(zHyperLinkPort);
			}
		}
		return new NIConfigQueryResultImpl(targetPorts, true, 0L);
	}

	@Override
	public NIZHyperLinkPortLinkStatisticResult getZHyperLinkPortLinkStatistics(NIZHyperLinkPortID portID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		// Check z hyper link port
		NIConfigQueryResult queryResult = getZHyperLinkPort(new NIZHyperLinkPortID[] { portID });
		if (!queryResult.isSuccessful()) {
			return new NIZHyperLinkPortLinkStatisticResultImpl(portID, false, queryResult.getCode());
		}
		// Stays null when no returned port has the requested number, which leads to the fixed
		// error result below.
		String locationCode = null;
		List resources = queryResult.getResourceList();
		for (int j = 0; j < resources.size(); j++) {
			NIZHyperLinkPort zHyperLinkPort = (NIZHyperLinkPort) resources.get(j);
			int portNum = ((NIZHyperLinkPortID) zHyperLinkPort.getID()).getPortNumber();
			if (portNum == portID.getPortNumber()) {
				locationCode = zHyperLinkPort.getZHyperLinkLocationCode();
				break;
			}
		}
		if (locationCode == null) {
			return new NIZHyperLinkPortLinkStatisticResultImpl(portID, false,
					-1099694062L);
		}

		// Fetch Z HyperLink Link Statistic
		NIZHyperLinkPortLinkStatisticConverter rc = new NIZHyperLinkPortLinkStatisticConverter();
		// The selection string limits the IBM.EssIOBaySlot query to the slot whose location code
		// matches the port.
		String selectString = rc.toSelectStringWithLocationCode(locationCode);
		NIZHyperLinkPortLinkStatisticResult result = (NIZHyperLinkPortLinkStatisticResult) executeQueryAction(
				"IBM.EssIOBaySlot", portID.getESS(), rc, "queryZHyperLinkStatistics",
				rc.toQueryZHyperLinkLinkStatisticsAction(), NIZHyperLinkPortLinkStatisticResultImpl.class,
				selectString, NIMcSessionManager.localSession);
		((NIZHyperLinkPortLinkStatisticResultImpl) result).setID(portID);
		return result;
	}
	
}
