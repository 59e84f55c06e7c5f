/*
 * Turns diagnostic-service calls into commands addressed to storage servers and the HMC. Calls
 * named warmstart, onDemandDump or onDemandDumpLight are handed whole to the config-server
 * handler. Every other call goes to the superclass, for which this class supplies the getCommands
 * and processResults overrides. An essniStatesave sends two commands to the HMC and two to every
 * ESS that the domain service reports, and its results only freeze the ESSNI logs; other methods
 * go to both servers of the ESS named by the first resource argument.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NIDiagnosticCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIDiagnosticServiceInvocationHandler extends NISFIServiceInvocationHandler {
    private final static Logger logger = NILoggerFactory.getLogger(NIDiagnosticServiceInvocationHandler.class);

    /**
     * Methods are matched by name only, so every overload of a listed name takes the same route.
     */
    private static final String METHOD_ESSNI_STATESAVE = "essniStatesave";
    private static final String METHOD_WARMSTART = "warmstart";
    private static final String METHOD_ODD = "onDemandDump";
    private static final String METHOD_ODD_LIGHT = "onDemandDumpLight";

    /**
     * Queried only while building essniStatesave commands, to list the ESSs that receive one.
     */
    protected NIDomainService domainService;

    protected NICSInvocationHandler csih;

    public NIDiagnosticServiceInvocationHandler(NIReliableCommunicationsClient rcc, NIDomainService domainService,
            NICSInvocationHandler csih) {
        super(rcc);
        this.domainService = domainService;
        this.csih = csih;
    }

    /**
     * Any overload of the three routed names goes to csih untouched; the superclass handles the
     * rest.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Warmstart and on-demand dumps are handled by the Config Server handler.

        if (method.getName().equals(METHOD_WARMSTART) || method.getName().equals(METHOD_ODD)
                || method.getName().equals(METHOD_ODD_LIGHT))

            return csih.invoke(proxy, method, args);

        return super.invoke(proxy, method, args);
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        NIDiagnosticCommand[] commands = null;

        if (method.getName().equals(METHOD_ESSNI_STATESAVE)) {
            List servers = new ArrayList();
            servers.add("HMC");
            try {
                // If the query throws or reports failure, the warning is logged and the list keeps
                // only the HMC, so the statesave still reaches the HMC pair.
                NIConfigQueryResult result = domainService.getESSs();
                if (result.isSuccessful()) {
                    for (Iterator it = result.getResourceList().iterator(); it.hasNext();) {
                        servers.add(((NIESS) (it.next())).getID().getESS().toString());
                    }
                }
            } catch (NIServerException e) {
                logger.warning("Unable to query all ESS.");
                logger.throwable(e);
            }

            // Two slots per server: with the HMC and two ESSs the array has 6 entries, with the
            // HMC at indexes 0 and 1.
            commands = new NIDiagnosticCommand[2 * servers.size()];
            for (int i = 0; i < servers.size(); i++) {
                String server = (String) servers.get(i);
                int serverId = 0;
                int channelId = 1;
                // The HMC is reached on channel 2 as HMC1 and HMC2; an ESS goes on channel 1 to
                // its servers with suffixes 0 and 1, because serverId is incremented once between
                // the two commands.
                if (server.equals("HMC")) {
                    serverId = 1;
                    channelId = 2;
                }

                commands[i * 2] = new NIDiagnosticCommand(method, args);
                commands[i * 2].getAddress().setDestinationAddress(
                        new NIMessageRouterAddress(channelId, server + serverId));
                serverId++;
                commands[i * 2 + 1] = new NIDiagnosticCommand(method, args);
                commands[i * 2 + 1].getAddress().setDestinationAddress(
                        new NIMessageRouterAddress(channelId, server + serverId));
            }
        } else {
            // Every other method gets exactly two commands on channel 1, to the server name with
            // suffix 0 and with suffix 1.
            commands = new NIDiagnosticCommand[2];

            String server = getServerName(method, args, types);

            for (int i = 0; i < commands.length; i++) {
                commands[i] = new NIDiagnosticCommand(method, args);
                commands[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, server + i));
            }
        }

        return commands;
    }

    /**
     * Scans parameters in declared order and stops at the first one typed as a resource ID, a
     * resource, or an array of either; for an array only element 0 counts, and if nothing matches
     * null is returned. Any exception along the way, such as a null argument, an empty array or a
     * null ESS ID, becomes an NIParameterInvalidServerException with code 2 naming args[i], where
     * i still points at the parameter being read.
     */
    protected String getServerName(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        String serverName = null;

        int i = 0;

        try {
            for (i = 0; i < types.length; i++) {
                if (NIResourceID.class.isAssignableFrom(types[i])) {
                    serverName = ((NIResourceID) args[i]).getESS().toString();
                    break;
                } else if (NIResource.class.isAssignableFrom(types[i])) {
                    serverName = ((NIResource) args[i]).getID().getESS().toString();
                    break;
                } else if (NIResourceID[].class.isAssignableFrom(types[i])) {
                    serverName = ((NIResourceID[]) args[i])[0].getESS().toString();
                    break;
                } else if (NIResource[].class.isAssignableFrom(types[i])) {
                    serverName = ((NIResource[]) args[i])[0].getID().getESS().toString();
                    break;
                }
            }
        } catch (Exception e) {
            throw new NIParameterInvalidServerException(2, args[i]);
        }
        return serverName;
    }
    
    /**
     * A statesave is recognised from the first received command only; the logs are then frozen and
     * null is returned without reading any response data. A null first entry sends every case to
     * the superclass.
     */
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        if ((receivedCommands[0] != null) && (receivedCommands[0].getMethodName().equals(METHOD_ESSNI_STATESAVE))) {
            NILoggerFactory.freeze(1.0);
            logger.debug_general("Froze ESSNI logs");
            return null;
        }
        return super.processResults(receivedCommands);
    }
}
