/*
 * Builds the paired commands for the cloud service provider calls and undoes a partly failed
 * provider creation. getCommands takes the storage system name from the first argument through
 * getServerName and makes two commands. They are addressed to that name with "0" and "1" appended,
 * and each names the other as its peer. rollback reuses getCommands with the delete method and
 * sends the group through the inherited reliable client. It processes the replies with the base
 * handler and pairs each delete result with the create results for the same resource.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NICSPConfigResultImpl;
import com.ibm.storage.ess.ni.services.NICloudProviderService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NICloudProviderServiceInvocationHandler extends NISFIServiceInvocationHandler {
    private static final Logger logger = NILoggerFactory.getLogger(NISFIServiceInvocationHandler.class);

    /**
     * Method names compared with Method.getName() in getServerName to choose how the first
     * argument is read.
     */
    public static final String CREATE_CLOUD_METHOD = "createCloudServiceProvider";
    public static final String QUERY_CLOUD_METHOD = "getCloudServiceProvider";
    public static final String DELETE_CLOUD_METHOD = "deleteCloudServiceProvider";

    public NICloudProviderServiceInvocationHandler(NIReliableCommunicationsClient reliableCommClient) {
        super(reliableCommClient);
    }

    /**
     * Find the server name specified by the args
     * 
     * @param method the method used
     * @param args the args provided
     * @return the server name
     * @throws NIParameterInvalidServerException
     */
    private String getServerName(Method method, Object[] args) throws NIParameterInvalidServerException {
        // An empty name is returned when args is null or empty, when the method is none of the
        // three, or when the first argument has no usable form; the destinations then become "0"
        // and "1".
        String serverName = "";
        if (args != null && args.length > 0) {
            if (method.getName().equals(CREATE_CLOUD_METHOD)) {
                // Only the first provider's ESS decides the destination for the whole call.
                if (args[0] != null && args[0].getClass().isArray()) {
                    NICloudServiceProvider[] servers = (NICloudServiceProvider[]) args[0];
                    if (servers != null && servers.length > 0) {
                        serverName = servers[0].getID().getESS().toString();
                    }
                }
            } else if (method.getName().equals(QUERY_CLOUD_METHOD) || method.getName().equals(DELETE_CLOUD_METHOD)) {
                if (args[0] != null && args[0].getClass().isArray()) {
                    NICloudServiceProviderID[] serverIDs = (NICloudServiceProviderID[]) args[0];
                    if (serverIDs != null && serverIDs.length > 0) {
                        serverName = serverIDs[0].getESS().toString();
                    }
                } else if (args[0] instanceof NIESSID) {
                    serverName = ((NIESSID) args[0]).toString();
                }
            }
        }

        return serverName;
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        String serverName = getServerName(method, args);

        // Two commands are always built, one per destination suffix; for an ESS whose text form is
        // "ABC" the destinations are "ABC0" and "ABC1", both with address type 1.
        NICommand[] commands = new NICommand[2];

        // create the commands
        for (int i = 0; i < commands.length; i++) {
            commands[i] = new NICommand(method, args);
            commands[i].getAddress().setDestinationAddress(
                    new NIMessageRouterAddress(1, serverName + i));
        }

        // add the peer info
        commands[0].setPeerID(commands[1].getID());
        commands[1].setPeerID(commands[0].getID());

        return commands;
    }

    public Object rollback(NICloudServiceProviderID[] cspids, NICSPConfigResult[] oldResp) throws NIParameterInvalidServerException {
        // A single create result is returned unchanged, and no rollback is sent.
        if (oldResp != null && oldResp.length == 1) {
            return oldResp;
        }
        NICommand[] rollbackCmds = new NICommand[2];
        List<NICSPConfigResult> finalRes = new ArrayList<NICSPConfigResult>();

        // preparing the commands for invocation handler getCommands for rollback
        Method rollbackMethod = null;
        try {
            // The delete method is looked up reflectively so the rollback is built by the same
            // getCommands path as a normal delete call; if the lookup fails, the create results
            // are returned as they are.
            rollbackMethod = NICloudProviderService.class
                    .getMethod("deleteCloudServiceProvider", new Class[] { NICloudServiceProviderID[].class });
        } catch (Exception e) {
            logger.error("Getting method deleteCloudServer hit an exception");
            logger.throwable(e);
            return oldResp;
        }
        // The provider IDs that were being created become the delete call's only argument.
        rollbackCmds = this.getCommands(rollbackMethod, new Object[] { cspids }, new Class[] { NICloudServiceProviderID[].class });

        try {
            NICommand[] rbReceivedCmds = rcc.sendGroup(rollbackCmds);
            // The base handler's processResults turns the received commands into one result
            // object, which is cast below to an NICSPConfigResult array.
            Object rbResp = super.processResults(rbReceivedCmds);
            if (rbResp != null) {
                NICSPConfigResult[] rbResults = (NICSPConfigResult[]) rbResp;
                // find the failed and the successful create results for the same resource as each rollback result
                for (int i = 0; i < rbResults.length; i++) {
                    NICSPConfigResult rbResult = rbResults[i];
                    NICSPConfigResult createFailedResult = null, createSuccResult = null;
                    // For each rollback result, the create results for the same resource are
                    // scanned for an unsuccessful one and a successful one; later matches replace
                    // earlier ones until both are found, and then the scan stops.
                    for (int j = 0; j < oldResp.length; j++) {
                        NICSPConfigResult old = oldResp[j];
                        if (createFailedResult != null && createSuccResult != null) {
                            break;
                        }
                        if (old.getResourceID().equals(rbResult.getResourceID()) && !old.isSuccessful()) {
                            createFailedResult = old;
                        } else if (old.getResourceID().equals(rbResult.getResourceID()) && old.isSuccessful()) {
                            createSuccResult = old;
                        }
                    }
                    // createSuccResult is not null means the create did succeed on a specific location;
                    // report the create failure together with the rollback result for that location
                    if (createSuccResult != null && (rbResult.getLocation() == createSuccResult.getLocation())) {
                        finalRes.add(createFailedResult);
                        ((NICSPConfigResultImpl) rbResult).setRollbackFlag(true);
                        finalRes.add(rbResult);
                    }
                }
            } else {
                logger.error("Results for CSP creation rollback are null");
            }
        } catch (Exception e) {
            // A failure while sending or matching is logged, and the create results are returned
            // as they are.
            logger.error("Operation rollback CSP creation hit an  exception");
            logger.throwable(e);
            return oldResp;
        }
        // The array is empty when no rollback result matched a successful create or when the
        // processed result was null.
        return finalRes.toArray(new NICSPConfigResult[0]);
    }
}
