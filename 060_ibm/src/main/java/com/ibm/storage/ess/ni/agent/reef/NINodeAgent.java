package com.ibm.storage.ess.ni.agent.reef;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.commandagent.NICommandAgent;
import com.ibm.storage.ess.ni.eventManager.agent.NIEventAgent;
import com.ibm.storage.ess.ni.jni.ci.NICIClientInt;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterThread;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.sm.SMComponent;

import java.io.File;

public class NINodeAgent implements SMComponent {

	/**
	 * The name for this component
	 */
    public static final String  NAME = "ESSNI";
    
	/**
	 * Initialize the singleton logger instance
	 * from the NILoggerFactory
	 */    
    private static final Logger logger = NILoggerFactory.getLogger(NINodeAgent.class);

    private NIMessageRouterChannel commandAgentChannel, eventAgentChannel;
    private NICommandAgent commandAgent;
    private NIEventAgent eventAgent;
    private boolean initialized = false;
    private NIMessageRouterThread mr = null;
    private NIMessageRouterAddress localAddress;

    public NINodeAgent() {
        // Default constructor
    }

	/**
	 * Initialize the component; only logs the invocation.
	 */    
    public void init( Logger logger ) {
        // Logs through the passed logger, which hides the static one, so a null argument throws
        // here.
        logger.debug_detailed( "ESSNI init invoked" );
    }

	/**
	 * Recovery hook; only logs completion.
	 */    
    public void recover() {
        logger.debug_detailed( "Recover completed" );
    }

	/**
	 * Start the component operational activity: the message router thread,
	 * the command agent and the event agent.  Any failure is logged.
	 */    
    public void start() {
        logger.debug_detailed( "NI starting..." );
        try {
            // stop leaves the router running, so a restart keeps using it
            if( mr == null ) {
                mr = new NIMessageRouterThread();
                mr.start();
            }
            
            // Obtain a Command client channel
            if( commandAgentChannel != null ) {
                NIMessageRouterFactory.getInstanceOf().destroyNIMessageRouterChannel( commandAgentChannel );
            }
            commandAgentChannel = NIMessageRouterFactory.getInstanceOf().createNIMessageRouterChannel( 4 );

            localAddress = new NIMessageRouterAddress( 1, NIMessageRouterFactory.getInstanceOf().getEssServerName() ); 

            // The node's agents query the storage facility through its local RMC session
            NIMcSessionManager.establishSessions( true );

            // Initialize the Command Agent
            if( commandAgent != null) {
                commandAgent.shutdown();
            }
            commandAgent = new NICommandAgent();

            commandAgent.loadConfiguration( NICommandAgent.loadConfigurationFile());
            commandAgent.setLocalNodeAddress( localAddress );
            commandAgent.startup();
            
            // The domain service is taken from the command agent started above, so this must
            // follow its creation.
            NIDomainService ds  = ( NIDomainService ) commandAgent.getServicesInterface().getServiceInterface( NIDomainService.class );
            
            // The node's event agent takes its events from the node itself, with no EAI socket.
            eventAgent = NIEventAgent.getEventAgent( false, ds );
            // Reached only when every step above succeeded; any failure leaves the flag false.
            initialized = true;
            logger.debug_detailed( "Start completed" );

        } catch( Throwable e ) {
			// start never throws; every failure, including errors, is only logged.
			logger.throwable( e );
        }
        logger.dump();
    }

	/**
	 * Stop the component operational activity by shutting down the
	 * command agent.  Any failure is logged.
	 */    
    public void stop() {

        try {
            // Only the command agent is shut down; the router thread and the event agent keep
            // running. Before any start the field is null, and the resulting exception is only
            // logged.
            commandAgent.shutdown();
        } catch( Throwable e ) {
            logger.throwable( e );
        }
        // Cleared even when the shutdown failed.
        initialized = false;
        logger.debug_detailed( "Stop completed" );
        logger.dump();    
    }

	/**
	 * Terminate this component: destroys the command channel and shuts down
	 * the event agent, the message router thread and the command agent.
	 * Each failure is logged and the remaining steps still run.
	 */    
    public void terminate() {
        // Each step has its own try, so one failure does not skip the later ones. Null fields left
        // by a failed start only log an exception.
        try {
            // Cleared first, so isAlive reports true from here on.
            initialized = false;
            NIMessageRouterFactory.getInstanceOf().destroyNIMessageRouterChannel( commandAgentChannel );
        } catch (Throwable e) {
            logger.throwable( e );
        }

        try {
            eventAgent.shutdown();
        } catch( Throwable e ) {
            logger.throwable( e );
        }
        
        try {
            mr.shutdown();
        } catch (Throwable e) {
            logger.throwable( e );
        }

        try {
            commandAgent.shutdown();
        } catch( Throwable e ) {
            logger.throwable( e );
        }
        logger.debug_detailed( "Terminate completed" );
        logger.dump();
    }

	/**
	 * Return this components name.
	 */    
    public String getName() {
        return NAME;
    }

	/**
	 * Return this component's 'ok' status.  Always true while not
	 * initialized; otherwise all agents and the router thread must be running.
	 */    
    public boolean isAlive() {
        try {
            // Not initialized counts as alive. Once initialized, all three checks must pass, and
            // any exception counts as not alive.
            return ( !initialized || ( commandAgent.isRunning() && eventAgent.isAlive() && mr.isAlive() ));
        } catch( Throwable e ) {
            logger.throwable( e );
            return false;
        }
    }

	/**
	 * Dump handler.  Dumps the logger and the CI trace; the passed
	 * file is not used.
	 */    
    public void dump( File dir ) {
        logger.dump();

        NICIClientInt ci = null;
        try {
            // A new client is created on each dump; if that fails, the trace step is skipped.
            ci = new NICIClientInt();
        } catch( Throwable  e ){
	        logger.error( "Failed to obtain NICIClientInt instance" );
	        logger.throwable( e );
            return;
        }
        
        try {
            ci.niCIDumpTrace();
            logger.debug_detailed( "Trace dumped successfuly." );
        } catch( Throwable e) {
            logger.error( "Could not dump CI/EE trace" );
            logger.throwable( e );
        }

    }

    /**
     * Static main. Starts ESSNI.
     */
    public final static void main( String [] args ) {
        NINodeAgent cs = new NINodeAgent();
        
        cs.startESSNI();
        // Printed even if start failed, since start only logs its failures.
        System.out.println("ESSNI Started");
    }
    
    private void startESSNI() {
        init( logger );
        recover();
        start();
        dump(null);
    }
    
    private void testAll() {
        init( logger );
        recover();
        start();
        assert isAlive();
        dump(null);
        stop();
        assert !isAlive();
        start();
        assert isAlive();
        terminate();
        assert !isAlive();
    }

}
