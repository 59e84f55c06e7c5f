/*
 * Maps four log types to fixed log file paths and hands out NISyslogFileHandler instances for them
 * through one lazily created shared factory. The audit handler is created once and reused. Each
 * system-event request builds a new handler, which opens its own append stream on the same file.
 */
package com.ibm.storage.ess.ni.agent.hmc.syslog;

import java.util.Hashtable;

public class NISyslogFileHandlerFactory {
	public static final int TYPE_AUDIT_LOG = 0;
	public static final int TYPE_SYSTEM_EVENT_INFO = 1;
	public static final int TYPE_SYSTEM_EVENT_WARNING = 2;
	public static final int TYPE_SYSTEM_EVENT_ERROR = 3;

	public static final String AUDIT_LOG_FILE = "/var/essni/logs/audit_syslog.log";
	public static final String AUDIT_STATE_FILE = "audit-log";
	public static final String SYSTEM_EVENT_INFO_FILE = "/var/essni/logs/niSystemEvent_syslog_info.log";
	public static final String SE_STATE_INFO_FILE = "SE-log-info";
	public static final String SYSTEM_EVENT_WARNING_FILE = "/var/essni/logs/niSystemEvent_syslog_warn.log";
	public static final String SE_STATE_WARN_FILE = "SE-log-warn";
	public static final String SYSTEM_EVENT_ERROR_FILE = "/var/essni/logs/niSystemEvent_syslog_error.log";
	public static final String SE_STATE_ERROR_FILE = "SE-log-error";
	
	/**
	 * Filled once by the static block below; its keys are the TYPE_ constants.
	 */
	protected static Hashtable<Integer, String> LOG_FILES = new Hashtable<Integer, String>();	
	
	static {
		LOG_FILES.put(TYPE_AUDIT_LOG, AUDIT_LOG_FILE);
		LOG_FILES.put(TYPE_SYSTEM_EVENT_INFO, SYSTEM_EVENT_INFO_FILE);
		LOG_FILES.put(TYPE_SYSTEM_EVENT_WARNING, SYSTEM_EVENT_WARNING_FILE);
		LOG_FILES.put(TYPE_SYSTEM_EVENT_ERROR, SYSTEM_EVENT_ERROR_FILE);
	}
	
	private NISyslogFileHandler auditSyslogFileHandler = null;
	
	private static NISyslogFileHandlerFactory factory = null;
	
	/**
	 * Lazy singleton; the method is synchronized so only one instance is ever created.
	 */
	public static synchronized NISyslogFileHandlerFactory getInstance() {
		if (factory == null) {
			factory = new NISyslogFileHandlerFactory();
		}
		
		return factory;
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two audit handlers; any type other than
	 * 0 to 3 returns null.
	 */
	public synchronized NISyslogFileHandler getNISyslogFileHandler(int type) {
		switch (type) {
		case TYPE_AUDIT_LOG:
			if (auditSyslogFileHandler == null) {
				auditSyslogFileHandler = new NISyslogFileHandler(LOG_FILES.get(TYPE_AUDIT_LOG));
			}
			return auditSyslogFileHandler;
		case TYPE_SYSTEM_EVENT_INFO:
			// Each call opens another stream on the file, and the size check for rotation runs
			// separately in each handler.
			return new NISyslogFileHandler(LOG_FILES.get(TYPE_SYSTEM_EVENT_INFO));
		case TYPE_SYSTEM_EVENT_WARNING:
			return new NISyslogFileHandler(LOG_FILES.get(TYPE_SYSTEM_EVENT_WARNING));
		case TYPE_SYSTEM_EVENT_ERROR:
			return new NISyslogFileHandler(LOG_FILES.get(TYPE_SYSTEM_EVENT_ERROR));
		default:
			return null;
		}
	}
}
