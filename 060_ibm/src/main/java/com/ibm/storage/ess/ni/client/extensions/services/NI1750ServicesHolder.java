/*
 * Builds the service set for series 1750. At class load, reflection looks up nine
 * service-interface methods and files them in two shared static tables. The constructor then wraps
 * each service interface in a dynamic proxy whose invocation handler works over the one reliable
 * communications client passed in. The tables go only to the directed invocation handler, and that
 * handler backs the FRU repair, physical configuration and trace proxies, which are the three
 * interfaces that declare the looked-up methods. Service slots are passed to setServices by
 * position, and slots this series has no service for get null.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.option.NIKonaOption;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NICodeLoadService;
import com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService;
import com.ibm.storage.ess.ni.services.NICopyCommonService;
import com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService;
import com.ibm.storage.ess.ni.services.NIDiagnosticControlService;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIFRURepairService;
import com.ibm.storage.ess.ni.services.NIFileManagementService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPPRCService;
import com.ibm.storage.ess.ni.services.NIPerformanceService;
import com.ibm.storage.ess.ni.services.NIPersistentDataService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIProblemLogService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import com.ibm.storage.ess.ni.services.NISessionService;
import com.ibm.storage.ess.ni.services.NITraceService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

/**
 * This is a concrete class for the ESS series 1750.
 */
public class NI1750ServicesHolder extends NIServicesHolder {

    /**
     * Used only by the static initializer, to report a failed method lookup.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NI1750ServicesHolder.class);

    /**
     * Reflective handles set by the static initializer and used as table keys. The three
     * MARK_STATESAVE handles are overloads of markStateSaveCopied, told apart only by their
     * parameter lists, and the two UPDATE_SSLIST handles are overloads of updateSSlist in the same
     * way.
     */
    public static Method GET_PASSWORD=null;
    public static Method CREATE_PEPACKAGE = null;
    public static Method MARK_STATESAVE_COMPLETED = null;
    public static Method MARK_STATESAVE_2_COMPLETED = null;
    public static Method MARK_STATESAVE_3_COMPLETED = null;
    public static Method UPDATE_SSLIST = null;
    public static Method UPDATE_2_SSLIST = null;
    public static Method PREPARE_FRU_FOR_SERVICE = null;

    public static Method MODIFY_PORT = null;

    /**
     * Maps a Method to its routing entry, in a raw Hashtable. Values differ in type: most are
     * NIDirectedNodeMethod objects, but MODIFY_PORT maps to its own Method. The table is static,
     * so every holder built in the JVM hands this same instance to its directed handler.
     */
    public static Hashtable singleDirectedNodeMethods = new Hashtable();

    /**
     * Holds a single entry, PREPARE_FRU_FOR_SERVICE, keyed and valued by the same Method.
     */
    public static Hashtable dualDirectedNodeMethods = new Hashtable();

    static {
        // Every lookup runs before any put. If any lookup throws, for example
        // NoSuchMethodException, no registration runs and both tables stay empty, while handles
        // looked up before the failure keep their values.
        try {
            GET_PASSWORD = NIPhysicalConfigurationService.class.getDeclaredMethod("getPassword",new Class[] { NIStorageServerID.class });
            CREATE_PEPACKAGE = NITraceService.class.getDeclaredMethod("createPEPackage",new Class[] { NIESSID.class, NIKonaOption.class });
            MARK_STATESAVE_COMPLETED = NITraceService.class.getDeclaredMethod("markStateSaveCopied",new Class[] { NIESSID.class, NIKonaOption.class });
            MARK_STATESAVE_2_COMPLETED = NITraceService.class.getDeclaredMethod("markStateSaveCopied",new Class[] { NIESSID.class, NIKonaOption.class, String.class });
            MARK_STATESAVE_3_COMPLETED = NITraceService.class.getDeclaredMethod("markStateSaveCopied",new Class[] { NIESSID.class, NIKonaOption.class, String.class, int.class });
            UPDATE_SSLIST = NITraceService.class.getDeclaredMethod("updateSSlist",new Class[] { NIESSID.class, NIKonaOption.class });
            UPDATE_2_SSLIST = NITraceService.class.getDeclaredMethod("updateSSlist",new Class[] { NIESSID.class, NIKonaOption.class, int.class });
            PREPARE_FRU_FOR_SERVICE = NIFRURepairService.class.getDeclaredMethod("prepareFRUForService",new Class[] { NIFRUID.class });
            MODIFY_PORT = NIPhysicalConfigurationService.class.getDeclaredMethod("modifyPort",new Class[] { NIIOPort.class });

            // One shared instance serves all six trace methods, so its constructor arguments apply
            // to each of them. All six take an NIESSID first and an NIKonaOption second.
            NIKonaDirectedNodeMethod konadirected = new NIKonaDirectedNodeMethod(0, 1);
            singleDirectedNodeMethods.put(CREATE_PEPACKAGE, konadirected);
            singleDirectedNodeMethods.put(MARK_STATESAVE_COMPLETED, konadirected);
            singleDirectedNodeMethods.put(MARK_STATESAVE_2_COMPLETED, konadirected);
            singleDirectedNodeMethods.put(UPDATE_SSLIST, konadirected);
            singleDirectedNodeMethods.put(MARK_STATESAVE_3_COMPLETED, konadirected);
            singleDirectedNodeMethods.put(UPDATE_2_SSLIST, konadirected);

            dualDirectedNodeMethods.put(PREPARE_FRU_FOR_SERVICE,PREPARE_FRU_FOR_SERVICE);

            // getPassword gets its own anonymous routing rule, which builds the destination from
            // its single NIStorageServerID argument.
            singleDirectedNodeMethods.put(GET_PASSWORD, new NIDirectedNodeMethod() {
			    // routes to the server named by the storage server id (ESS id + server number)
			    public NIMessageRouterAddress getDirectedDestination( Object [] parameters ) throws NIParameterInvalidServerException
                {
				    try {
				    	// The ESS id text and the server number are joined with no separator. For
				    	// example, an id whose toString gives "ABC" and server number 0 give
				    	// "ABC0".
				    	return new NIMessageRouterAddress(1, ((NIStorageServerID)parameters[0 ]).getESS().toString() + ((NIStorageServerID)parameters[0]).getServerNumber());
				    } catch (Exception e) {
				    	// Any failure while building the address, such as a missing or null first
				    	// argument or one of another type, is reported as this checked exception
				    	// instead of escaping as a runtime exception.
				    	throw new NIParameterInvalidServerException(2, null, "Invalid parameter for createPEPackage"); //$NON-NLS-1$
				    }
                }

			});

            // Registered with its own Method as the value rather than a directed-node object, like
            // the entry in the dual table.
            singleDirectedNodeMethods.put(MODIFY_PORT, MODIFY_PORT);

        } catch (Throwable t) {
            // The failure is only logged, so class loading still completes, and holders are built
            // with whatever the tables hold at that point.
            logger.throwable(t);
        }
	}

    /**
     * All handlers share the one rcc. Each service slot is a proxy over the interface named beside
     * it, except the event service, which is taken straight from rcc.
     */
    public NI1750ServicesHolder(NIReliableCommunicationsClient rcc)
    {
        //
        // create the correct invocation handlers to use.
        //
        ClassLoader cl = getClass().getClassLoader();
        // Shared by the code load, configuration recovery, copy common, host configuration,
        // logical configuration, problem log and deadlock recovery key proxies.
        NIInvocationHandler cih = new NIConfigInvocationHandler(rcc);
        // Receives the static tables by reference, together with its own NIConfigInvocationHandler
        // rather than cih.
        NIInvocationHandler dih = new NIDirectedInvocationHandler(rcc,singleDirectedNodeMethods, dualDirectedNodeMethods, new NIConfigInvocationHandler(rcc));
        NICSInvocationHandler csih = new NICSInvocationHandler(rcc);
        NIHMCServiceInvocationHandler hmcih = new NIHMCServiceInvocationHandler(rcc);
        NISecurityServiceInvocationHandler sih = new NISecurityServiceInvocationHandler(rcc);
        // Also gets a separate NIConfigInvocationHandler instead of sharing cih.
        NIDomainServiceInvocationHandler dsih =  new NIDomainServiceInvocationHandler(rcc, new NIConfigInvocationHandler(rcc));
        NIFileManagementServiceInvocationHandler fileih = new NIFileManagementServiceInvocationHandler(rcc);

        // Arguments must follow the parameter order of setServices. Seven slots are null: Fast
        // CCW, plus the six trailing services this series lacks.
        setServices(
        (NIAsyncPPRCService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIAsyncPPRCService.class }, csih),
        (NICodeLoadService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NICodeLoadService.class }, cih),
        (NIConfigurationRecoveryService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIConfigurationRecoveryService.class }, cih),
        (NICopyCommonService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NICopyCommonService.class }, cih),
        (NIDomainService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIDomainService.class }, dsih),
        (NIESSNIService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIESSNIService.class }, new NIProxyService(hmcih,new NIESSNIServiceMethods(rcc))),
        rcc.getEventService(),
        (NIFRURepairService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFRURepairService.class }, dih),
        (NIFlashCopyService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFlashCopyService.class }, csih),
        (NIHostConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIHostConfigurationService.class }, cih),
        (NIInitialConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIInitialConfigurationService.class }, hmcih),
        (NIPersistentDataService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPersistentDataService.class }, hmcih),
        (NILogicalConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NILogicalConfigurationService.class }, cih),
        (NIPPRCService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPPRCService.class }, csih),
        (NIPerformanceService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPerformanceService.class }, csih),
        (NIPhysicalConfigurationService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService.class }, dih),
        (NIProblemLogService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIProblemLogService.class }, cih),
        (NISecurityService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISecurityService.class }, sih),
        (NISessionService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NISessionService.class }, csih),
        (NITraceService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NITraceService.class }, dih),
		(NIDiagnosticControlService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIDiagnosticControlService.class }, csih),
		null, // Fast CCW Service
		(NIDeadlockRecoveryKeyService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIDeadlockRecoveryKeyService.class }, cih),
		(NIFileManagementService) Proxy.newProxyInstance(cl, new Class[] { com.ibm.storage.ess.ni.services.NIFileManagementService.class }, fileih),
		null, // NIBeaconService,  no implementation in series 1750
		null, // NIMArrayConfigService,  no implementation in series 1750
		null, // NISystemEventService, no implementation in series 1750
		null, // NISyslogConfigurationService, no implementation in series 1750
		null, // NIConfigHMCFirewallService, no implementation in series 1750
		null // NISafeguardedCopyService, no implementation in series 1750
		);
    }

    /**
     * Prints a fixed line and returns. Launching the class this way still runs the static
     * initializer, because the JVM initializes a class before invoking its main method.
     */
    public static void main(String[] args)
    {
        System.out.println("do nothing");
    }
}
