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
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRPQInstallResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIInternalMessageRouterSender;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryRPQInstallResultImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * NISFIPhysicalConfigurationServiceAgent
 */
public class NISFIPhysicalConfigurationServiceAgent 
        extends NIPhysConfigServiceAgent
        implements NIPhysicalConfigurationService
{
    private static final Logger logger =
        NILoggerFactory.getLogger(NISFIPhysicalConfigurationServiceAgent.class);

    /** 
     * This client is issuing a request for a list of the storage enclosures 
     * in an ESS.  The agent will return a set of configuration queries 
     * providing the list of objects.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     * object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *  not in this case
     * @exception NIServerException if a problem is encountered during execution
     * - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     * agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     * ESS image
     * @see NIStorageEnclosure
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getStorageEnclosures(NIESSID essImage)
        throws NIUnavailableServerException, NIServerException, 
        NIUnsupportedException, NIUnauthorizedServerException
    {
        return executeQuery("IBM.EssStorageEnclosure",
                null,
                new NIStorageEnclosureConverter());
    }
    
    /**
     * This client is issuing a request for a list of the device adapter cards
     * in an ESS.  The agent will return a set of configuration queries 
     * providing the FRU object for each device adapter family FRU. 
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     * object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *  not in this case
     * @exception NIServerException if a problem is encountered during execution
     * - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     * agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access 
     * ESS image
     * @see NIDeviceAdapter
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getDeviceAdapterFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        return executeQuery("IBM.EssDA",
                null,
                new NIDAConverter());
    }
    
    /**
     * This client is issuing a request for a list of the host adapters in 
     * an ESS.  The agent will return a set of configuration queries 
     * providing a host adapter found.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIHostAdapter
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getHostAdapterFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        return executeQuery("IBM.EssHA",
                null,
                new NIHAConverter());
    }
    
    /**
     * This client is issuing a request for a list of the storage devices in 
     * an ESS.  The agent will return a set of configuration queries 
     * providing a storage device found.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIStorageDevice
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getStorageDeviceFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // The RPQ check runs first because the DDM converter needs to know whether the RPQ is
        // installed. If the check fails, an empty, unsuccessful result carrying the check's code
        // is returned and no DDM query is made.
        NIQueryRPQInstallResult DDMRPQQueryResult = checkDDMNoDeferredServiceRPQOnHMC(essImage);
          
        if (!DDMRPQQueryResult.isSuccessful()) {
            return new NIConfigQueryResultImpl(new ArrayList(), false, DDMRPQQueryResult.getCode());
        }        
        
        // As in the other whole-class queries, essImage is not used to filter; every instance of
        // the resource class is returned.
        return executeQuery("IBM.EssDDM",
                null,
                new NIDDMConverter(DDMRPQQueryResult.isRPQInstalled()));
        
    }
    
    /**
     * check the DDM_NO_DEFERRED_SERVICE RPQ on HMC thru the Domain Service
     * @param essID the ESS Id
     * @return the result of querying the RPQ
     * @exception NIServerException if a query response carries an exception
     */
    public NIQueryRPQInstallResult checkDDMNoDeferredServiceRPQOnHMC(NIESSID essID) throws NIServerException
    {
        // Sends one command that invokes NIDomainService.queryDDMNoDeferredServiceRPQ to the ESS
        // server named in the current command's return address, and waits up to 60000 ms (60 s).
        // It must run on an NICommandProcessor thread, or the cast below throws
        // ClassCastException.
        Method method = null;
        try {
        	// A failed reflective lookup is logged and answered with an unsuccessful result (code
        	// 2, RPQ not installed) instead of an exception.
        	method = NIDomainService.class.getMethod("queryDDMNoDeferredServiceRPQ", new Class[]{NIESSID.class});
        } catch (Exception e){
        	logger.throwable(e);
  	      	return new NIQueryRPQInstallResultImpl(essID, false, 2L, false);
        }
  	      
        // The array holds a single command, so the loop below builds exactly one.
        NICommand[] commands = new NICommand[1];
        NICommandProcessor cp = (NICommandProcessor)Thread.currentThread();
        // The current command must carry a return address with an ESS server name; the query is
        // sent to that server.
        String serverName = cp.getCommand().getAddress().getReturnAddress().getEssServerName();
        for (int i = 0; i < commands.length; i++) {     
  	      	commands[i] = new NICommand(method, new Object[]{essID});
  	      	commands[i].getAddress().setDestinationAddress(
  	                new NIMessageRouterAddress(2, serverName));
  	      	// Each command gets its own fresh ID before sending.
  	      	NICommandID commandID = new NICommandID();
  	      	commands[i].setID(commandID);
        }
  	          
        NICommand[] responses = 
  	      	NIInternalMessageRouterSender.getInstance().send(commands, 60000L);
  	      
        // Default answer: unsuccessful, code 2, not installed. It is returned unchanged when every
        // response is null or carries no data.
        NIQueryRPQInstallResult result = new NIQueryRPQInstallResultImpl(essID, 
  	                                                                       false, 2L, false);
        for (int i = 0; i < responses.length; i++) {
  	      	if (responses[i] != null) {
  	      		try{
                	  responses[i].checkException();
                  }catch (Exception e) {
            	      logger.error("Exception caught for NO_DEFERRED_SERVICE RPQ query response " + i);
                	  logger.throwable(e);
                  	  // An NIServerException is rethrown unchanged; any other exception is wrapped
                  	  // as NIServerException(2) with the same message. Either way, processing
                  	  // stops at the first response that carries an exception.
                  	  if (!(e instanceof NIServerException)) {
  	      	              throw new NIServerException(2, e.getMessage());
                	  }else {
  	      		          throw (NIServerException)e;
  	      		      }
                  }
                  Object response = responses[i].retrieveResponseData();
  	      		  if (response != null) {
  	      		      // The response data must be an NIQueryRPQInstallResult or the cast throws. A
  	      		      // later response with data replaces the result taken from an earlier one.
  	      		      result = (NIQueryRPQInstallResult) response;
  	      			  if (!result.isSuccessful()) {
  	    	      		  logger.error("Failed to query NO_DEFERRED_SERVICE RPQ.");
  	      			  }else {
  	      				  if (result.isRPQInstalled()) {
  	      					  logger.debug_general("NO_DEFERRED_SERVICE RPQ is installed.");
  	      				  }else {
	      					  logger.debug_general("NO_DEFERRED_SERVICE RPQ is not installed.");
  	      				  }
  	      			  }
  	      		  }else {
  	      		      logger.error("Response of querying NO_DEFERRED_SERVICE RPQ was null.");
  	      		  }
            }else {
        	  	logger.error("responses["+i+"] of querying NO_DEFERRED_SERVICE RPQ was null.");
            }
        } 
        return result;
    }
    
    /**
     * Not supported in 2107.  will throw NIUnsupportedException
     * @param essImage ignored
     * @return never
     * @throws NIUnavailableServerException never
     * @throws NIServerException never
     * @throws NIUnsupportedException always
     * @throws NIUnauthorizedServerException never
     */
    public NIConfigQueryResult getNVCCardFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Always throws; no query is made.
        throw new NIUnsupportedException("Unsupported Command");
    }
    
    /**
     * Not supported in 2107.  will throw NIUnsupportedException
     * @param essImage ignored
     * @return never
     * @throws NIUnavailableServerException never
     * @throws NIServerException never
     * @throws NIUnsupportedException always
     * @throws NIUnauthorizedServerException never
     */
    public NIConfigQueryResult getSlotBaffleFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Always throws; no query is made.
        throw new NIUnsupportedException("Unsupported Command");
    }
    
    /**
     * This client is issuing a request for a list of the interface cards 
     * of type FCIC in an ESS.  The agent will return a set of configuration 
     * queries providing an FCIC fru.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIFibreChannelInterfaceCard
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getInterfaceCardFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
   {
        return executeQuery("IBM.EssFCIC",
                null,
                new NIFCInterfaceConverter());
    }
    
    /**
     * This client is issuing a request for a list of the ESCON ports 
     * in an ESS.  The agent will return a set of configuration queries 
     * providing an ESCON port.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available -
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIIOPort
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getESCONPorts(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Builds the filter "portType==10".
        StringBuffer buffer = new StringBuffer();
        buffer.append("portType");
        buffer.append("==");
        buffer.append(10);
        return executeQuery("IBM.EssHAPort",
                buffer.toString(),
                new NIIOPortConverter());
    }
    
    /**
     * This client is issuing a request for a list of the network ports 
     * in an ESS.  The agent will return a set of configuration queries 
     * providing an ETHPORT.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *  object returned.
     * @exception NIUnavailableServerException if no services are available -
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NINetworkPort
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getNetworkPorts(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Builds the filter "portType==1"; the results go through NINetworkPortConverter, not
        // NIIOPortConverter.
        StringBuffer buffer = new StringBuffer();
        buffer.append("portType");
        buffer.append("==");
        buffer.append(1);
        return executeQuery("IBM.EssHAPort",
                buffer.toString(),
                new NINetworkPortConverter());
    }
    
    /**
     * This client is issuing a request for a list of the Fibre Channel ports 
     * in an ESS.  The agent will return a set of configuration queries 
     * providing a Fibre Channel port.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available -
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIFibreChannelPort
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getFibreChannelPorts(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException, 
            NIUnsupportedException, NIUnauthorizedServerException
   {
        // Builds "portType==20 OR portType==21 OR portType==22", so ports of any of the three
        // types are returned and converted by the same NIIOPortConverter.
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
        return executeQuery("IBM.EssHAPort",
                buffer.toString(),
                new NIIOPortConverter());
    }
    
    /** 
     * This client is issuing a request for the most current list of 
     * attributes (state) of the ports that have the supplied IDs.
     * @param portIDs is the list of target port IDs
     * @return an NIConfigQueryResult holding one entry for each physical 
     *  resource object 
     * @exception NIUnavailableServerException if the service is not 
     *  available - not the case here
     * @exception NIServerException if a problem is encountered during 
     *  execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *  agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access 
     *  ESS image
     * @see NIIOPort
     * @see NIIOPortID
     */
    public NIConfigQueryResult getPorts(NIIOPortID[] portIDs)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIResourceConverter rc = new NIIOPortConverter();
        // The same converter builds the ID filter and converts the results, so both use one ID
        // mapping.
        String buffer = createIdQueryString(portIDs, rc);
        return executeQuery("IBM.EssHAPort",
                buffer,
                rc);
    }

    /**
     * This client is issuing a request to make a modification to the supplied
     * IO port.  For a Fibre Channel port whose topology was set, the agent 
     * runs the change topology action; other changes are ignored.
     * @param port the port object with the attributes that need to change
     * @return the result of the action
     * @exception NIUnavailableServerException if the service is not available
     * @exception NIServerException in case of a server side problem
     * @exception NIUnsupportedException on a modify operation that is not 
     *  supported
     * @exception NIUnauthorizedServerException if the caller is not 
     *  authorized
     * @see NIIOPort
     * @see NIConfigResult
     */
    public NIConfigResult modifyPort(NIIOPort port)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        NIConfigResult result = null;
        // Only an NIFibreChannelPortImpl whose setTopology was called triggers an action. Every
        // other port type and every other changed attribute is not applied, yet success is still
        // reported.
        if (port instanceof NIFibreChannelPortImpl) {
            NIFibreChannelPortImpl fcPort = (NIFibreChannelPortImpl)port;
            if (fcPort.getSetMethods().contains("setTopology")) {
                NIIOPortConverter pc = new NIIOPortConverter();
                result = executeAction("IBM.EssHAPort",
                        port.getID(),
                        pc, 
                        "changeTopology", 
                        pc.toChangeTopologyAction(fcPort));
            }
        }
        if (result == null) {
            // must have not made any changes - return success
            result = new NIConfigResultImpl(port.getID(), true, 0L);
        }
        return result;       
    }
    
    /**
     * Always throws NIUnsupportedException; the IBM.EssFCIC query is served by
     * getInterfaceCardFRUs instead.
     */
    public NIConfigQueryResult getFCICFRUs(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException
    {
        throw new NIUnsupportedException("Not used in 2107");
    }
    
    /**
     * This client is issuing a request for a list of the CEC network ports 
     * in an ESS.  The agent will return a set of configuration queries 
     * providing a CEC network port.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     *   object returned.
     * @exception NIUnavailableServerException if no services are available -
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     * @see NIIOPort
     * @see NIConfigQueryResult
     */
    public NIConfigQueryResult getCECNetworkPorts(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException, 
            NIUnsupportedException, NIUnauthorizedServerException
    {
        return executeQuery("IBM.EssCECNetworkPort", null,
                new NICECNetworkPortConverter());
    }
    
    /**
     * This client is issuing a request to modify a set of ESS CEC Network Ports. 
     * An array of NIConfigResult values will be returned containing the result 
     * of the action.
     * @param ports is an array of CEC network ports to modify
     * @return an array of NIConfigResult, one for each resource object 
     *   modified.
     * @exception NIUnavailableServerException if no services are available - 
     *   not in this case
     * @exception NIServerException if a problem is encountered during 
     *   execution - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *   agent 
     * @exception NIUnauthorizedServerException if client not allowed to access
     *   ESS image
     */
    public NIConfigResult[] modifyCECNetworkPorts(NICECNetworkPort[] ports)
            throws NIUnavailableServerException, NIServerException, 
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Results are in the same order as ports, and an empty array gives an empty result. The
        // ports are modified one at a time, so an exception on one port leaves the earlier ports
        // already modified and skips the later ones.
        NIConfigResult[] results = new NIConfigResult[ports.length];
        NICECNetworkPortConverter converter = new NICECNetworkPortConverter();
        
        for(int i=0; i<ports.length; i++){
            results[i] = executeModify("IBM.EssCECNetworkPort", ports[i], converter);
        }
        
        return results;
    }

    /**
     * This client is issuing a request for all the I/O Enclosures associated
     * with an ESS. The agent returns a set of configuration queries 
     * providing the list of objects.
     * @param essImage is the target ESS image.
     * @return an NIConfigQueryResult holding one entry for each resource 
     * object returned.
     * @exception NIUnavailableServerException if no services are available - 
     *            not in this case
     * @exception NIServerException if a problem is encountered during execution
     *            - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *            agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *            ESS image
     */
    public NIConfigQueryResult getIOEnclosures(NIESSID essImage)
            throws NIUnavailableServerException, NIServerException, 
            NIUnsupportedException, NIUnauthorizedServerException
    {
        // Unlike the other whole-class queries, this one passes the local session and two extra
        // flags to executeQuery.
        return executeQuery("IBM.EssIOBay", null,
                new NIIOEnclosureConverter(), NIMcSessionManager.localSession, false, true);
    }

    /**
     * This client is issuing a request for an I/O Enclosure 
     * associated with a given NIIOPort.
     * @param ioPort is the target ioPort
     * @return an NIConfigQueryResult for the matching I/O Enclosure
     * @exception NIUnavailableServerException if no services are available - 
     *            not in this case
     * @exception NIServerException if a problem is encountered during execution
     *            - not very likely
     * @exception NIUnsupportedException if the RI is not supported by the 
     *            agent - not the case here
     * @exception NIUnauthorizedServerException if client not allowed to access
     *            ESS image
     */
    public NIConfigQueryResult getIOEnclosures(NIIOPort ioPort)
    throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException
    {
        // the enclosure location is the part of the port location before the first '-'
        String location = ioPort.getLocation().split("-")[0];
        // Example: a port location "A-B-C" gives the filter locationCode=="A". A location with no
        // '-' is used whole.
        StringBuffer buffer = new StringBuffer();
        buffer.append("locationCode");
        buffer.append("==");
        buffer.append("\"" + location + "\"");
        return executeQuery("IBM.EssIOBay", buffer.toString(),
                            new NIIOEnclosureConverter(), 
                            NIMcSessionManager.localSession, false, true);
    }



}
