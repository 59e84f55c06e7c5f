package com.ibm.storage.logging;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASFormatter;
import com.ibm.ras.RASILogger;
import com.ibm.ras.RASMessageFormatter;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASMultiFileHandler;
import com.ibm.ras.RASTraceLogger;
import com.ibm.websphere.ras.Manager;

/**
 * This class provides the mechanism for logging DM related information for RAS
 */

public class RasLogMachine {
	private static RASTraceLogger dmTraceLogger = null;
	private static RASTraceLogger errorLogger = null;
	private static RASMessageLogger auditLogger = null;
	private static RASMessageLogger eventLogger = null;
	private static volatile boolean initialized = false;
	private static String PRODUCT_DELIM = "_";
	public static final String ORGANIZATION = "IBM";
	public static final String PRODUCT = "MDM";
	public static final String COMPONENT = "DM";
	private static Manager rasManager = null;
	private static RasLogMachine rasLogMachine = new RasLogMachine();
    private static String auditMsgFile = 
        "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerAuditMsg";
    private static String eventMsgFile = 
        "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerEventMsg";

	/**
	 * Constructor used to instantiate a object
	 */
	private RasLogMachine() {
		
	}
	
	/**
	 * to return the ras log machine object
	 * 
	 * @return RasLogMachine object
	 */
	public static RasLogMachine getLogMachine() {
		// initialized becomes true only after every logger is built, so a call made after a failed
		// init runs init again.
		if (!initialized) {
			init();
			return rasLogMachine;
		}
		return rasLogMachine;
	}
	
	/**
	 * Any exception is printed to stderr and swallowed. Loggers assigned before the failure stay
	 * set, later ones stay null, and initialized stays false.
	 */
	private static synchronized void init() {
		if (initialized) {
			return;
		}
		// Gives "MDM_DM", the group name for the trace logger.
		String prodString = PRODUCT + PRODUCT_DELIM + COMPONENT;
		String dmTraceName = "DevMgrTrace";
		String errorTraceName = "ErrorTrace";
		String auditLoggerName = "DMAudit";
		String eventLoggerName = "DMEvent";
		try {
		    rasManager = Manager.getManager();

			dmTraceLogger = rasManager.createRASTraceLogger(ORGANIZATION, 
				PRODUCT, COMPONENT, dmTraceName);
			
			dmTraceLogger.addHandler(new RASConsoleHandler());
			
			String filepath=null;
			filepath = "logs/" + dmTraceName + ".log";
	        setFileHandler(dmTraceLogger, filepath, new DMTraceFormatter());

			// Initialize error logging section
			errorLogger = rasManager.createRASTraceLogger(ORGANIZATION, PRODUCT,
				COMPONENT, errorTraceName);
			errorLogger.addHandler(new RASConsoleHandler());

			// create error log file handler
			String errorPath = "logs/" + errorTraceName + ".log";
	        setFileHandler(errorLogger, errorPath, new DMTraceFormatter());

			// Initialize audit logging section
			auditLogger = rasManager.createRASMessageLogger(ORGANIZATION, 
				PRODUCT, COMPONENT, auditLoggerName);
			auditLogger.setMessageFile(auditMsgFile);
			// create audit logger
			String auditPath = "logs/" + auditLoggerName + ".log";
	        setFileHandler(auditLogger, auditPath, new RASMessageFormatter());
			auditLogger.addHandler(new RASConsoleHandler());
			// Initialize event logging section
			eventLogger = rasManager.createRASMessageLogger(ORGANIZATION, 
				PRODUCT, COMPONENT, eventLoggerName);
			eventLogger.setMessageFile(eventMsgFile);
			// create event logger
			String eventPath = "logs/" + eventLoggerName + ".log";
	        setFileHandler(eventLogger, eventPath, new RASMessageFormatter());
			eventLogger.addHandler(new RASConsoleHandler());

			rasManager.addLoggerToGroup(dmTraceLogger, prodString);
			// The error logger's group is "MDMMDM_DM", which is distinct from the "MDM_DM" group
			// used by the trace logger.
			rasManager.addLoggerToGroup(errorLogger, PRODUCT + prodString);

			// Add trace mask bit 8 to both trace loggers and enable logging
			dmTraceLogger.setTraceMask(dmTraceLogger.getTraceMask() 
									   | 8L);
			dmTraceLogger.setLogging(true);

			errorLogger.setTraceMask(errorLogger.getTraceMask() 
									 | 8L);
			errorLogger.setLogging(true);
			// Set last so it is true only when every step above completed without an exception.
			initialized = true;
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
    /**
     * Each call adds a new UTF-8 file handler to the logger. A null formatter leaves the handler
     * with no formatter added.
     */
    protected static void setFileHandler(RASILogger logger, String filename,RASFormatter myformatter)
    {
        RASMultiFileHandler mfh = new RASMultiFileHandler();
        mfh.setFileName(filename);
        mfh.setEncoding("UTF-8");
        if(myformatter != null)
            mfh.addFormatter(myformatter);
        logger.addHandler(mfh);
    }
	
	/**
	 * to return the audit logger object
	 * 
	 * @return audit logger object
	 */
	public RASMessageLogger getAuditLogger() {
		// These getters return whatever init assigned, which is null for a logger that init never
		// reached.
		return auditLogger;
	}
	
	/**
	 * to return the event logger object
	 * 
	 * @return event logger object
	 */
	public RASMessageLogger getEventLogger() {
		return eventLogger;
	}
	
	/**
	 * to return the dm trace logger object
	 * 
	 * @return dm trace logger object
	 */
	public RASTraceLogger getDMTraceLogger() {
		return dmTraceLogger;
	}
	
	/**
	 * to return the error trace logger class
	 * 
	 * @return error trace logger object
	 */
	public RASTraceLogger getErrorTraceLogger() {
		return errorLogger;
	}
	
}
