/*
 * Starts and stops the REST server's shared services from the servlet lifecycle. init() configures
 * logging from the propfile parameter under the web root and schedules session management on a
 * daemon timer. It then loads messages, the request schema and meta info, starts CIM connection
 * management, and initialises the routing table from the routingTableFile parameter. If messages,
 * schema or meta info fail to load, session management is destroyed and the timer cancelled before
 * ServletException is thrown. destroy() shuts down session management, CIM and listener
 * monitoring, the routing table and the self-upgrade worker, in that order.
 */
package com.ibm.storage.ess.api.servlet;

import com.ibm.storage.ess.api.entity.NIWAMetaInfo;
import com.ibm.storage.ess.api.helper.NIWACIMConnectionManagement;
import com.ibm.storage.ess.api.helper.NIWAListenerMonitor;
import com.ibm.storage.ess.api.helper.NIWARequestSchemaLoader;
import com.ibm.storage.ess.api.helper.NIWASessionManagement;
import com.ibm.storage.ess.api.helper.message.NIWAMessage;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.services.network.NIWARoutingTable;
import com.ibm.storage.ess.api.versionmanagement.NIWASelfUpgrade;

import java.util.Timer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

public class NIWAInitServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
	/**
	 * Created as a daemon timer so it cannot keep the JVM running; it is cancelled on each load
	 * failure in init() and in destroy().
	 */
	private Timer sessionTimer;
	
	private Logger logger;

    @Override
    public void init() throws ServletException {
        super.init();
        String rootPath = getServletContext().getRealPath("/");
        // Configured before the logger below is obtained; nothing logs earlier in init().
        Configurator.initialize(null, rootPath + getInitParameter("propfile"));
        logger = NIWALoggerFactory.getLogger(NIWAInitServlet.class);
        
        logger.info("========== STARTING REST SERVER =============");
      
        sessionTimer = new Timer("sessionManagement", true);

        // run session management every hour
        sessionTimer.schedule(NIWASessionManagement.getSessionManagement(), 60 * 60 * 1000L, 60 * 60 * 1000L);
        
        logger.info("session management was started");
        
        if (!NIWAMessage.init(rootPath + getInitParameter("msgPropfile"))) {
            NIWASessionManagement.destroy();
            sessionTimer.cancel();
            throw new ServletException("An error occurred when loading message properties");
        }        
        logger.info("All messages were loaded");

        try {
            NIWARequestSchemaLoader.loadRequestSchema(rootPath + getInitParameter("schemaFile"), rootPath + getInitParameter("schemaXSDFile"));
        } catch (Exception e) {
            NIWASessionManagement.destroy();
            sessionTimer.cancel();
            throw new ServletException(e.getMessage(), e);
        }

        logger.info("request schema was loaded");
        
        String metaInfo = rootPath + getInitParameter("metaInfo");
        if(!NIWAMetaInfo.getInstance().load(metaInfo)) {
        	NIWASessionManagement.destroy();
        	sessionTimer.cancel();
        	throw new ServletException("An error occurred when loading META Info.");
        }
        logger.info("meta data was loaded");
        
        // The returned instance is not kept; the call is made so the instance exists during
        // startup.
        NIWACIMConnectionManagement.getInstance();
        logger.info("CIM management was started");
        
        NIWARoutingTable.getRoutingTable().init(getInitParameter("routingTableFile"));
        logger.info("========== REST SERVER STARTED =============");
    }

	@Override
	public void destroy() {
		logger.info("========== STOPPING REST SERVER =============");
		NIWASessionManagement.destroy();
		sessionTimer.cancel();
		sessionTimer = null;
		logger.info("session management was stopped");
		NIWACIMConnectionManagement.destory();
		NIWAListenerMonitor.destory();
		logger.info("CIM management was stopped");
		
		NIWARoutingTable.getRoutingTable().destory();
		logger.info("RoutingTable was stopped");
		
		// Interrupts a pending upgrade worker, if any, and clears the upgrading flag.
		NIWASelfUpgrade.getInstance().stop();
		super.destroy();

		logger.info("========== ESSNI REST STOPPED =============");
		logger = null;
	}

}
