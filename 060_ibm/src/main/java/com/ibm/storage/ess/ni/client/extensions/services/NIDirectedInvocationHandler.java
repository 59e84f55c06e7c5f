package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * The invocation handler for directed methods. This is used to marshall method
 * calls from the interface to a command, and unmarshall the response command.
 * 
 */
public class NIDirectedInvocationHandler extends NIInvocationHandler {

    /** The Constant logger. */
    private static final Logger logger = NILoggerFactory.getLogger(NIDirectedInvocationHandler.class);

    /** The single node directed methods. */
    private Hashtable singleNodeDirectedMethods = new Hashtable();

    /** The dual node directed methods. */
    private Hashtable dualNodeDirectedMethods = new Hashtable();

    /** The dual node invocation handler. */
    private NIInvocationHandler dualNodeInvocationHandler;

    /**
     * Instantiates a new directed invocation handler.
     * 
     * @param rcc
     *            the reliable comm client
     * @param singleNodeDirectedMethods
     *            the single node directed methods
     * @param dualNodeDirectedMethods
     *            the dual node directed methods
     * @param dualNodeHandler
     *            the dual node invocation handler
     */
    public NIDirectedInvocationHandler(NIReliableCommunicationsClient rcc,
            Hashtable singleNodeDirectedMethods, Hashtable dualNodeDirectedMethods, NIInvocationHandler dualNodeHandler) {
        super(rcc);

        // Null tables leave the empty defaults in place, so the containsKey lookups below never
        // see null.
        if (singleNodeDirectedMethods != null) {
            this.singleNodeDirectedMethods = singleNodeDirectedMethods;
        }
        if (dualNodeDirectedMethods != null) {
            this.dualNodeDirectedMethods = dualNodeDirectedMethods;
        }
        dualNodeInvocationHandler = dualNodeHandler;
    }

    /**
     * Gets the commands.
     * 
     * @param method
     *            the method
     * @param args
     *            the args
     * @param types
     *            the types
     * 
     * @return the commands
     * 
     * @throws NIParameterInvalidServerException
     *             the NI parameter invalid server exception
     */
    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        NICommand[] results = null;

        // Order matters: a method in both tables is treated as single-node. A method in neither
        // table is built by the dual-node handler.
        if (singleNodeDirectedMethods.containsKey(method)) {
            // modifyPort is routed by the port's enclosure only when the argument is an
            // NINetworkPort. Any other argument, including null, falls back to the dual-node
            // handler.
            if (method.equals(NI1750ServicesHolder.MODIFY_PORT)) {
                // Workaround for the case when the user passes an
                // object of a sub type when calling modifyPort()
                if ((args[0] != null) && (args[0] instanceof NINetworkPort)) {
                    results = new NICommand[1];
                    results[0] = new NICommand(method, args);
                    NINetworkPort port = (NINetworkPort) args[0];
                    // Bits 8–12 of the interface identifier. For example, 0x0123 >> 8 = 0x01, &
                    // 0x1F = 1, giving suffix "0". Enclosure 0 gives suffix "1". The cast requires
                    // the port's ID to be an NIIOPortID.
                    int enclosure = (((NIIOPortID) port.getID()).getInterfaceIdentifier() >> 8) & 0x1F;
                    results[0].getAddress().setDestinationAddress(
                            new NIMessageRouterAddress(1, port.getID().getESS().toString() + (enclosure == 0 ? "1" : "0")));
                } else {
                    results = dualNodeInvocationHandler.getCommands(method, args, types);
                }
            } else {
                results = new NICommand[1];
                results[0] = new NICommand(method, args);
                // Values in the single-node table must be NIDirectedNodeMethod, which picks the
                // destination from the arguments.
                results[0].getAddress().setDestinationAddress(
                        ((NIDirectedNodeMethod) singleNodeDirectedMethods.get(method)).getDirectedDestination(args));
            }
        } else if (dualNodeDirectedMethods.containsKey(method)) {
            // Dual-node methods go to serverName + "0" and serverName + "1" on channel 1.
            String serverName = getServerName(method, args, types);
            results = new NICommand[2];

            for (int i = 0; i < results.length; i++) {
                results[i] = new NICommand(method, args);
                results[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, serverName + i));
            }
        } else {
            results = dualNodeInvocationHandler.getCommands(method, args, types);
        }
        return results;
    }

    /**
     * Process results.
     * 
     * @param receivedCommands
     *            the received commands
     * 
     * @return the object
     * 
     * @throws Exception
     *             the exception
     */
    @Override
    protected Object processResults(NICommand[] receivedCommands) throws Exception {
        // Replies are always unpacked by the dual-node handler, including for commands built here.
        return dualNodeInvocationHandler.processResults(receivedCommands);
    }

    /**
     * Find server name.
     * 
     * @param resourceID
     *            the resource ID
     * 
     * @return the string
     */
    protected String findServerName(NIResourceID resourceID) {
        // Returns "" when the ID has no ESS, so the address becomes just the suffix digit. A null
        // ID throws, and getServerName wraps that.
        String serverName = "";
        NIESSID essID = resourceID.getESS();
        if (essID != null) {
            serverName = essID.toString();
        }
        return serverName;
    }

    /**
     * Gets the server name.
     * 
     * @param method
     *            the method
     * @param args
     *            the args
     * @param types
     *            the types
     * 
     * @return the server name
     * 
     * @throws NIParameterInvalidServerException
     *             the NI parameter invalid server exception
     */
    protected String getServerName(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        // Same selection rule as the diagnostic handler: the first resource-typed parameter wins,
        // and arrays use element 0. Any exception is rethrown as an invalid-parameter error for
        // args[i].
        String serverName = null;

        int i = 0;

        try {
            for (i = 0; i < types.length; i++) {
                if (NIResourceID.class.isAssignableFrom(types[i])) {
                    serverName = findServerName((NIResourceID) args[i]);
                    break;
                } else if (NIResource.class.isAssignableFrom(types[i])) {
                    serverName = findServerName(((NIResource) args[i]).getID());
                    break;
                } else if (NIResourceID[].class.isAssignableFrom(types[i])) {
                    serverName = findServerName((((NIResourceID[]) args[i])[0]));
                    break;
                } else if (NIResource[].class.isAssignableFrom(types[i])) {
                    serverName = findServerName(((NIResource[]) args[i])[0].getID());
                    break;
                }
            }
        } catch (Exception e) {
            throw new NIParameterInvalidServerException(2, args[i]);
        }
        return serverName;
    }

}
