package com.syrerio.sanmgmt.endpoint.agent;

import com.ibm.log.Level;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.IEnvironment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.AgentServiceManager;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The fabric agent subagent is packaged to an OSGI activator, installed in the
 * OSGI container to process fabric agent services.
 * 
 * The services are deployed and started through an AgentServiceManager when
 * the bundle starts, and stopped and undeployed when it stops.
 */
public class FabricActivator implements BundleActivator {

    private AgentServiceManager serviceManager = null;
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // hold the BundleContext passed in to the start method
    private static BundleContext bundleContext = null;

    // class members for logging facilities
    private static ILogger traceLogger;

    private static ILogger msgLogger;
    private static final String TRACE_NAME = "san.EndpointTrace";
    private static final String className = FabricActivator.class.getName();

    /**
     * the start method that is invoked by the system when this activator is
     * "started"
     * 
     * @param context
     *            is the bundle context for this FabricActivator
     */
    public void start(BundleContext context) throws Exception {

        // save a reference to the BundleContext
        bundleContext = context;
        // The environment is fetched first but only initialised after the trace logger exists, so
        // init() is traced between the start entry and exit.
        IEnvironment env = Environment.getEnv(2);

        // The trace logger is static and set only here; stop() uses it, so stop() requires start()
        // to have reached this line.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        traceLogger.entry(Level.DEBUG_MAX, className, "start");

        /**
         * Initialize the Environment.
         */
        traceLogger.text(Level.DEBUG_MAX, className, "start",
                "Initialize Environment");
        env.init();

        /**
         * Construct the Service Manager.
         */
        traceLogger.text(Level.DEBUG_MAX, className, "start",
                "Construct ServiceManager");
        serviceManager = new AgentServiceManager(context);

        /**
         * Start all of the services.
         */
        traceLogger.text(Level.DEBUG_MAX, className, "start",
                "Start ServiceManager");

        // Services must be deployed before they are started; stop() undoes this in reverse order,
        // stopping before undeploying.
        serviceManager.deployServices();
        serviceManager.startServices();

        traceLogger.exit(Level.DEBUG_MAX, className, "start");
    }

    /**
     * stops and undeploys the services and clears the default security
     * context
     * 
     * @param context is the bundle context for this endpoint agent
     */
    public void stop(BundleContext context) throws Exception {

        traceLogger.entry(Level.DEBUG_MAX, className, "stop");

        // Requires that start() constructed the manager; if it did not, serviceManager is null
        // here.
        serviceManager.stopServices();
        serviceManager.undeployServices();

        // clear the default SecurityContext
        SecurityContext.setDefaultContext(null);
        // Dropping the manager means a later start() builds a new one against its new context.
        serviceManager = null;
        traceLogger.exit(Level.DEBUG_MAX, className, "stop");

    }

    /**
     * This method will return a reference to the BundleContext
     * 
     * @return The bundle context
     */
    public static BundleContext getBundleContext() {
        // Null until start() has run; the value stays set after stop().
        return bundleContext;
    }
}
