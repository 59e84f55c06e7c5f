package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * The invocation handler for the domain service. It dispatches method calls
 * either to the HMC handler or to the configuration handler.
 * 
 */
public class NIDomainServiceInvocationHandler extends NIInvocationHandler {

    /** The Constant logger. */
    private final static Logger logger = NILoggerFactory.getLogger(NIDomainServiceInvocationHandler.class);

    /** The methods that are handled by the HMC. */
    private static final Set SMC_METHODS = new HashSet();

    /** The HMC address. */
    private static final NIMessageRouterAddress HMC_ADDRESS = new NIMessageRouterAddress(2, "HMC");

    /** The names of the methods that are handled by the HMC. */
    private static final String[] SMC_METHOD_NAMES = {
    "getManagementLevel",
    };

    /** The HMC service invocation handler. */
    private NIHMCServiceInvocationHandler hmcSIH = null;

    /** The configuration service invocation handler. */
    private NIInvocationHandler configSIH = null;

    /** Grab the methods from the interface. */
    static {
        // Names are resolved to Method objects once per class load. A name that cannot be found is
        // logged and skipped, so calls to it go to the configuration handler.
        for (int i = 0; i < SMC_METHOD_NAMES.length; i++) {
            try {
                // A null parameter-type array selects the no-argument overload only.
                SMC_METHODS.add(NIDomainService.class.getMethod(SMC_METHOD_NAMES[i], null));
            } catch (Exception e) {
                logger.error("Could not find method: " + SMC_METHOD_NAMES[i]);
                logger.throwable(e);
            }
        }
    }

    /**
     * Instantiates a new domain service invocation handler.
     * 
     * @param rcc
     *            the reliable comm client
     * @param hih
     *            the configuration service invocation handler
     */
    public NIDomainServiceInvocationHandler(NIReliableCommunicationsClient rcc, NIInvocationHandler hih) {
        super(rcc);
        // The HMC handler is created here on the same reliable client. The configuration handler
        // is supplied by the caller.
        hmcSIH = new NIHMCServiceInvocationHandler(rcc);
        configSIH = hih;
    }

    /**
     * invokes method on either the ConfigurationServer or the HMC, depending on
     * which method is called
     * 
     * @param proxy
     *            the proxy
     * @param method
     *            the method
     * @param args
     *            the args
     * 
     * @return the object
     * 
     * @throws Throwable
     *             the throwable
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object retVal = null;
        // Matching is by Method equality, so only the NIDomainService methods resolved above reach
        // the HMC.
        if (SMC_METHODS.contains(method)) {
            retVal = hmcSIH.invoke(proxy, method, args);
        } else {
            retVal = configSIH.invoke(proxy, method, args);
        }

        return retVal;
    }

    /**
     * This method should not be called.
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
        // invoke() is overridden and always delegates, so this handler never builds or unpacks
        // commands itself.
        logger.error("should not be called", "processResults", "NIDomainService", receivedCommands);
        return null;
    }

    /**
     * This method should not be called.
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
        logger.error("should not be called", "getCommands", "NIDomainService", args);
        return null;
    }
}
