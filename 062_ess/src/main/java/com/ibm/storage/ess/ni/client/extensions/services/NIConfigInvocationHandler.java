/*
 * Builds paired commands for logical configuration and copy services calls, sending each call to
 * two destinations: the target storage system name plus "0" and plus "1", with each command naming
 * the other as peer. getCommands picks one of two paths by the called method. A fixed set of
 * methods takes the copy services path, as does any method whose name contains "HARD" or "VolInit"
 * and the queryVolumeSerial method found in the constructor. Those calls become copy services
 * commands addressed through the NIAddressInfo that NICSAddresser finds for the arguments. Every
 * other method becomes a logical configuration command, and its storage system name is searched
 * for among the arguments.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICopyServicesCommand;
import com.ibm.storage.ess.ni.command.extensions.NILogicalConfigCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.lang.reflect.Method;

/**
 * The invocation handler for CS services .
 */
public class NIConfigInvocationHandler extends NISFIServiceInvocationHandler {

    /**
     * queryVolumeSerial(NILSSID) of the logical configuration service, set once in the
     * constructor; it stays null if the lookup fails, and getCommands checks for null before
     * comparing.
     */
    Method qvs;
    private static final String HARD = "HARD";
    /**
     * HARD and VOLINIT are matched as case-sensitive substrings of the method name, and the other
     * names are matched as whole names.
     */
    private static final String VOLINIT = "VolInit";
    private static final String QUERYSPACEEFFICIENTVOLUME = "querySpaceEfficientVolume";
    private static final String RELEASEALLOCATEDSPACE = "releaseAllocatedSpace";
    private static final String QUERYVOLUMEHOSTACCESSINFO = "queryVolumeHostAccessInfo";
    private static final String QUERYVOLSOFTFENCESTATUS = "queryVolSoftFenceStatus";
    private static final String RESETVOLSOFTFENCESTATUS = "resetVolSoftFenceStatus";
    private static final String SYNCQUERYSPACEEFFICIENTVOLUME = "syncQuerySpaceEfficientVolume";
    private static final String QUERYSTORAGECONTROLLERSTATUS = "queryStorageControllerStatus";
    private static final String RESETVOLSPIDFENCESTATUS = "resetVolSPIDFenceStatus";
    private static final Logger logger = NILoggerFactory.getLogger(NIConfigInvocationHandler.class);

    public NIConfigInvocationHandler(NIReliableCommunicationsClient reliableCommClient) {
        super(reliableCommClient);

        // qvs holds the queryVolumeSerial method
        try {
            Class serviceClass = NILogicalConfigurationService.class;
            qvs = serviceClass.getDeclaredMethod("queryVolumeSerial", new Class[] { NILSSID.class });
        } catch (NoSuchMethodException e) {
        }
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        String serverName;
        if (((qvs != null) && (qvs.equals(method))) || (method.getName().indexOf(HARD) >= 0)
                || (method.getName().indexOf(VOLINIT) >= 0) || method.getName().equals(QUERYSPACEEFFICIENTVOLUME)
                || method.getName().equals(SYNCQUERYSPACEEFFICIENTVOLUME)
                || method.getName().equals(RELEASEALLOCATEDSPACE)
                || method.getName().equals(QUERYVOLUMEHOSTACCESSINFO)
                || method.getName().equals(QUERYVOLSOFTFENCESTATUS)
                || method.getName().equals(RESETVOLSOFTFENCESTATUS)
                || method.getName().equals(QUERYSTORAGECONTROLLERSTATUS)
                || method.getName().equals(RESETVOLSPIDFENCESTATUS)) {
            // The address info tells the four-argument getServerName which argument holds the
            // addressed resource and whether it is a list, a pair or a resource.
            NIAddressInfo info = NICSAddresser.findAddressInfo(args);
            serverName = getServerName(method, args, types, info);

            // Both commands carry the same address info and differ only in their destination
            // suffix.
            NICopyServicesCommand[] commands = new NICopyServicesCommand[2];

            // create the commands
            for (int i = 0; i < commands.length; i++) {
                commands[i] = new NICopyServicesCommand(method, args, info);
                commands[i].getAddress().setDestinationAddress(
                        new NIMessageRouterAddress(1, serverName
                                + i));
            }

            // add the peer info
            commands[0].setPeerID(commands[1].getID());
            commands[1].setPeerID(commands[0].getID());

            return commands;
        }

        // Logical configuration calls search the arguments for the storage system name, and this
        // search can throw NIParameterInvalidServerException.
        serverName = getServerName(method, args, types);

        NILogicalConfigCommand[] commands = new NILogicalConfigCommand[2];

        // create the commands
        for (int i = 0; i < commands.length; i++) {
            commands[i] = new NILogicalConfigCommand(method, args);
            commands[i].getAddress().setDestinationAddress(
                    new NIMessageRouterAddress(1, serverName + i));
        }

        // add the peer info
        commands[0].setPeerID(commands[1].getID());
        commands[1].setPeerID(commands[0].getID());

        return commands;
    }

    /**
     * Returns the ESS ID's text form, or an empty string when the resource has no ESS; a null
     * resource throws, and the calling search turns that into NIParameterInvalidServerException.
     */
    protected String findServerName(NIResourceID resource) {
        String serverName = "";
        NIESSID id = resource.getESS();
        if (id != null) {
            serverName = id.toString();
        }
        return serverName;
    }

    /**
     * Finds the storage system name for a logical configuration call in three steps, stopping at
     * the first success: declared parameter types, then runtime argument classes, then a
     * reflective getServerName call on the arguments.
     */
    protected String getServerName(Method method, Object[] args, Class[] types)
            throws NIParameterInvalidServerException {
        String serverName = null;

        // A method without parameters gets null from the proxy: it names no ESS, like a resource
        // without one, so the destinations become "0" and "1".
        if (args == null) {
            return "";
        }

        // i is declared outside the loops, and every loop reuses it, so the catch block can name
        // the argument being examined when the failure happened.
        int i = 0;
        try {
            // First pass over the declared parameter types in order: the first one typed as a
            // resource ID, a resource, or an array of either decides the name, taking an array's
            // first element. Example: for parameters (String, NIResourceID[]), index 0 is skipped
            // and element 0 of the array at index 1 is used; an empty array or a null argument
            // throws.
            for (i = 0; i < types.length; i++) {
                if (NIResourceID.class.isAssignableFrom(types[i])) {
                    serverName = findServerName((NIResourceID) args[i]);
                    break;
                } else if (NIResource.class.isAssignableFrom(types[i])) {
                    serverName = findServerName(((NIResource) args[i]).getID());
                    break;
                } else if (NIResourceID[].class.isAssignableFrom(types[i])) {
                    serverName = findServerName(((NIResourceID[]) args[i])[0]);
                    break;
                } else if (NIResource[].class.isAssignableFrom(types[i])) {
                    serverName = findServerName(((NIResource[]) args[i])[0].getID());
                    break;
                }
            }

            if (serverName == null) {
                // Second pass, run only when no declared type matched (for example a parameter
                // declared as Object): the same four checks against each argument's runtime class.
                for (i = 0; i < args.length; i++) {
                    if (NIResourceID.class.isInstance(args[i])) {
                        serverName = findServerName((NIResourceID) args[i]);
                        break;
                    } else if (NIResource.class.isInstance(args[i])) {
                        serverName = findServerName(((NIResource) args[i]).getID());
                        break;
                    } else if (NIResourceID[].class.isInstance(args[i])) {
                        serverName = findServerName(((NIResourceID[]) args[i])[0]);
                        break;
                    } else if (NIResource[].class.isInstance(args[i])) {
                        serverName = findServerName(((NIResource[]) args[i])[0].getID());
                        break;
                    }
                }
            }

            // No server name found: log class loader details, then try a getServerName method on the args
            if (serverName == null) {
                logger.error("338536: Failed to find the server name");
                // The logging below records the class, its class loader and that loader's parent
                // for the four resource types and for each argument and declared type; it only
                // produces output and leaves serverName unchanged.
                ClassLoader parent = null;

                parent = NIResourceID.class.getClassLoader().getParent();

                logger.debug_general("338536, NIResourceID.class:" + NIResourceID.class);
                logger.debug_general("338536, NIResourceID.class loader:" + NIResourceID.class.getClassLoader());

                if (parent != null) {
                    logger.debug_general("338536, NIResourceID loader parent :" + parent.toString());
                }

                parent = NIResource.class.getClassLoader().getParent();

                logger.debug_general("338536, NIResource.class:" + NIResource.class);
                logger.debug_general("338536, NIResource.class loader:" + NIResource.class.getClassLoader());

                if (parent != null) {
                    logger.debug_general("338536, NIResource.class loader parent :" + parent.toString());
                }

                parent = NIResourceID[].class.getClassLoader().getParent();

                logger.debug_general("338536, NIResourceID[].class:" + NIResourceID[].class);
                logger.debug_general("338536, NIResourceID[].class loader:" + NIResourceID[].class.getClassLoader());
                if (parent != null) {
                    logger.debug_general("338536, NIResourceID[].class loader parent :" + parent.toString());
                }

                parent = NIResource[].class.getClassLoader().getParent();

                logger.debug_general("338536, NIResource[].class:" + NIResource[].class);
                logger.debug_general("338536, NIResource[].class loader:" + NIResource[].class.getClassLoader());

                if (parent != null) {
                    logger.debug_general("338536, NIResource[].class loader parent :" + parent.toString());
                }

                logger.debug_general("338536, Args:");

                for (i = 0; i < args.length; i++) {

                    // A class from the bootstrap loader reports a null loader, so the parent is
                    // read only when a loader exists; a null argument throws here and is reported
                    // as an invalid parameter.
                    ClassLoader cl = args[i].getClass().getClassLoader();
                    parent = (cl != null) ? cl.getParent() : null;

                    logger.debug_general("338536, type:" + args[i].getClass());

                    logger.debug_general("338536, type class loader:" + args[i].getClass().getClassLoader());

                    if (parent != null) {
                        logger.debug_general("338536, type class loader parent :" + parent.toString());
                    }
                }

                logger.debug_general("338536, Types:");

                for (i = 0; i < types.length; i++) {

                    ClassLoader cl = types[i].getClassLoader();
                    parent = (cl != null) ? cl.getParent() : null;

                    logger.debug_general("338536, type:" + types[i]);

                    logger.debug_general("338536, type class loader:" + types[i].getClassLoader());

                    if (parent != null) {
                        logger.debug_general("338536, type class loader parent :" + parent.toString());
                    }

                }

                // Last attempt: for each argument (its first element when the declared type is an
                // array), a public no-argument getServerName is called through reflection. The
                // first call that succeeds supplies the name, and failures are only logged so the
                // search goes on; if none succeeds, serverName stays null and is returned as such.
                for (i = 0; i < types.length; i++) {

                    Object o = args[i];
                    Class<?> type = types[i];
                    if (type.isArray()) {
                        Object[] os = (Object[]) o;
                        o = os[0];
                    }
                    try {
                        Method m = o.getClass().getMethod("getServerName", (Class<?>[]) null);
                        if (m != null) {
                            serverName = m.invoke(o).toString();
                            break;
                        }
                    } catch (Exception e) {
                        logger.debug_general("338536, Exception: " + e.getMessage());
                    }
                }

            }
        } catch (Exception exception) {
            // Any exception in the search, such as a cast failure, a null argument or an empty
            // array, is rethrown with the value 2 and the argument at index i.
            NIParameterInvalidServerException e = new NIParameterInvalidServerException(2,
                    args[i]);
            throw e;
        }
        return serverName;

    }

    private String getServerName(Method method, Object[] args, Class[] types, NIAddressInfo methodInfo)
            throws NIParameterInvalidServerException {
        String serverName = null;

        // A negative elementNumber falls back to the first argument.
        int elementToCheck = 0;

        if (methodInfo.elementNumber >= 0) {
            elementToCheck = methodInfo.elementNumber;
        }

        Object addressedResource = args[elementToCheck];

        // Lists are read through their first element only. For pairs, target selects the target
        // ID's storage system, and otherwise the source's is used. Resource lists read the first
        // resource's ID, and plain lists read the first ID. A non-list argument must be a single
        // NIResourceID.
        if (methodInfo.list) {
            if (methodInfo.pair) {
                if (methodInfo.target) {
                    serverName = ((NIResourceIDPair[]) addressedResource)[0].getTarget().getESS().toString();
                } else {
                    serverName = ((NIResourceIDPair[]) addressedResource)[0].getSource().getESS().toString();
                }
            } else if (methodInfo.resource) {
                serverName = ((NIResource[]) addressedResource)[0].getID().getESS().toString();
            } else {
                serverName = ((NIResourceID[]) addressedResource)[0].getESS().toString();
            }
        } else {
            // Unlike the three-argument overload, this method catches no cast or indexing
            // failures, so they reach the caller as runtime exceptions.
            serverName = ((NIResourceID) addressedResource).getESS().toString();
        }

        return serverName;
    }
}
