package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

/**
 * A single background thread that takes commands from the response queue and writes their audit
 * entries.
 */
public class NIAuditLogProcessor extends Thread {

	private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogProcessor.class);

	// used for converting NICommand to Command String.
	private static final String CMD_CONVERT_PREFIX = "convert";
	private static final Class[] CMD_CONVERT_ARGS = new Class[] { NICommand.class };
	private static final Class[] SECURITY_ACTION_CONVERT_ARGS = new Class[] { NIUserSecurityAction.class };

	// the queue that contains the commands
	private NIAuditLogCommandResponseQueue responseQueue;

	// the columns retrievable from the audit log table
	private NIAuditLogTable auditLogTable = NIAuditLogTable.getInstance();

	// physical location where the audit logs will be stored
	private String logLocation = "";

	// flag to denote whether or not the procesor should still be running
	private volatile boolean running = false;

	// data object representing the current audit entry
	private NIAuditLogEntryImpl logEntry = new NIAuditLogEntryImpl();

	// file handler used for outputting the data to the file.
	private NIAuditLogFileHandler fileHandler = NIAuditLogFileHandler.getInstance();

	private NIAuditLogSyslogFileHandler syslogFileHandler = NIAuditLogSyslogFileHandler.getAuditLogSyslogFileHandler();

	private NIAuditLogCommandConverter commandConverter = new NIAuditLogCommandConverter();

	/**
	 * Created when the class loads; the caller must start() the thread.
	 */
	private static NIAuditLogProcessor processor = new NIAuditLogProcessor();
        public static final String DELETE_SYSLOG = "deleteSyslogServer";

	private NIAuditLogProcessor() {
		super("NIAuditLogProcessor");

		responseQueue = NIAuditLogCommandResponseQueue.getInstance();
		logLocation = NIAuditLogUtil.getLogLocation();
		running = true;
	}

	/**
	 * return a processor to run
	 */
	public static NIAuditLogProcessor getProcessor() {
	
		return processor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		running = true;

		// The loop survives any exception, so one bad command does not stop auditing.
		while (running) {
			try {
				NICommand response = responseQueue.dequeue();
				processResponse(response);
			} catch (InterruptedException e) {
				// This clears the interrupt status; the loop carries on unless shutdown() has
				// cleared running.
				interrupted();
				logger.debug_general("processor interrupted", "NIAuditLogProcessor", "run", null);

			} catch (Exception e) {
				logger.error("Unexpected error occurred");
				logger.throwable(e);
			}
		}
	}

	/**
	 * Process a response. The queue will automatically make sure that the
	 * response needs to be processed by the auditing system.
	 * 
	 * @param command
	 * 		the processed response object.
	 */
	private synchronized void processResponse(NICommand command) {

		if (command.getServiceName().equals("com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService")) {
			return;// Suspend this command entirely from logging
		}

		// logEntry is one shared instance that is reset for each command. processResponse and
		// logDirectly are synchronized so they do not overwrite each other's fields.
		logEntry.reset();
		String methodName = command.getMethodName();
		// according to service, change the lookup key to plus service name,
		// since methods of the same name in different services may need
		// different lookup keys.
		// For a service that is interested in parameter as well as
		// methodName, the parameter is also added to methodName here.
		if (command.getServiceName().equals("com.ibm.storage.ess.ni.services.NIFlashCopyService")
				|| command.getServiceName().equals("com.ibm.storage.ess.ni.services.NIPPRCService")) {
			// The lookup key becomes "<service class name>.<method>" for these services.
			methodName = command.getServiceName() + "." + methodName;
		} else if (command.getServiceName().equals("com.ibm.storage.ess.ni.services.NISessionService")) {
			Object[] params = command.getParameters();
			NISession[] options = null;
			for (int i = 0; i < params.length; i++) {
				if (params[i] instanceof NISession[]) {
					options = (NISession[]) params[i];
					break;
				}
			}
			if (options != null && options.length > 0) {
				// Only the first element of the first NISession[] parameter is appended to the
				// key.
				methodName = methodName + "." + options[0].toString();
			}
		} else if (command.getServiceName().equals("com.ibm.storage.ess.ni.services.NIFileManagementService")) {
			Object[] params = command.getParameters();
			if ("exportFile".equals(methodName) || "importFile".equals(methodName)) {
				// These two methods are expected to carry their file descriptor as parameter index
				// 1.
				String fileDscr = params[1].toString();
				methodName = methodName + "." + fileDscr;
			}

		} else if (command.getServiceName().equals("com.ibm.storage.ess.ni.services.NIHostConfigurationService") &&
                        ("unassignVolumes".equals(methodName) || "assignVolumes".equals(methodName))) {
			methodName = command.getServiceName() + "." + methodName;
		}
		// A null entry ID means this method is not audited.
		String entryID = auditLogTable.getEntryID(methodName);

		// log if a valid GUI command
		if (entryID != null) {
			boolean hasException = false;

			// A failed command is always logged. A successful one is logged only when it returned
			// response data.
			try {
				command.checkException();
			} catch (Exception e) {
				hasException = true;
				logEntries(entryID, command);
			}

			if (!hasException) {
				if (command.retrieveResponseData() != null) {
					logEntries(entryID, command);
				}
			}
		}

	}

	/**
	 * Log directly the command in the audit.log
	 * 
	 * @param command
	 *            the result's command
	 * @param syslogOnly
	 *            when true only a syslog message will be generated.
	 */
	public synchronized void logDirectly(NICommand command, boolean syslogOnly) {
		logEntry.reset();
		String methodName = command.getMethodName();
		// The key here is the bare method name, without the service-specific keys that
		// processResponse builds.
		String entryID = auditLogTable.getEntryID(methodName);
		// log if a valid GUI command
		if (entryID != null) {
			logEntries(entryID, command, syslogOnly);
		}
	}
        
	/**
	 * Log the entries in the audit.log
	 * @param entryID
	 *            the command's unique identifier
	 * @param command
 	 *            the result's command
	 */
	private void logEntries(String entryID, NICommand command) {
		logEntries(entryID, command, false);
	}

	private void logEntries(String entryID, NICommand command, boolean syslogOnly) {
		NIAuditLogTableEntry originalEntry = auditLogTable.getEntry(entryID);
		String userName = getUserName(command);

		if (originalEntry == null) {
			// if the entry ID does not point to a valid
			// audit log table entry, return
			logger.error("Invalid audit log entry, entryID = " + entryID);
			return;
		}

		logEntry.setStaticFields(originalEntry);
		logEntry.setUserName(userName);
		logEntry.setClientType(getClientType(command));
		logEntry.setLogLocation(logLocation);
		logEntry.setTime();

		// If the command's parameter length is zero we treat it
		// as a failed command (-1 error number is our convention)
		if (command.getParameters().length == 0) {
			// Specifying an exit code where -1 is considered to
			// be an error.
			logEntry.setExitCode("-1");
			return; // we're done
		}

		String commandMethodName = command.getMethodName();

		// Build the name of the converter method (convert + method name) and
		// invoke it to get the list of commands for this entry.
		StringBuffer convertMethodName = new StringBuffer(CMD_CONVERT_PREFIX);
		// For example, "createUser" becomes "convertCreateUser", which is looked up with a single
		// NICommand parameter.
		convertMethodName.append(commandMethodName.substring(0, 1).toUpperCase());
		convertMethodName.append(commandMethodName.substring(1));

		Vector commandInfo = new Vector();
		try {
			// If the converter method is missing or fails, the exception is logged, commandInfo
			// stays empty, and a single entry without command info is written.
			Method convertMethod = NIAuditLogCommandConverter.class.getDeclaredMethod(convertMethodName.toString(),
					CMD_CONVERT_ARGS);
			commandInfo = (Vector) convertMethod.invoke(commandConverter, new Object[] { command });
		} catch (Exception e) {
			// for any reason can't retrieve the converted command, then log at
			// least the original method name
			logger.throwable(e);
		}

		// Each command info produces one audit.log line, unless syslogOnly is set, plus one syslog
		// line. The fallback branch writes only to audit.log, or only to syslog when syslogOnly is set.
		if (commandInfo.size() > 0) {
			for (int i = 0; i < commandInfo.size(); i++) {
				logEntry.setCommandInfo((NIAuditLogCommandInfo) commandInfo.elementAt(i));

				if (!syslogOnly) {
					fileHandler.output(logEntry.toString());
				}
				syslogFileHandler.output(NIAuditLogEntryFormatter.formatEntry(logEntry, false));
			}
		} else if (syslogOnly) {
			syslogFileHandler.output(NIAuditLogEntryFormatter.formatEntry(logEntry, false));
		} else {
			fileHandler.output(logEntry.toString());
		}

		Object response = command.retrieveResponseData();
		// Each security action in a successful policy result is logged as its own entry, under the
		// same user and client type.
		if (response instanceof NIPolicyResult && ((NIPolicyResult) response).isSuccessful()) {

			Vector securityActions = ((NIPolicyResultImpl) response).getUserSecurityActions();
			if (securityActions != null) {
				// anything happens to the change user's password or role
				// then we need to log them for each user in the vector.
				Iterator actionsIterator = securityActions.iterator();
				while (actionsIterator.hasNext()) {
					NIUserSecurityAction action = (NIUserSecurityAction) actionsIterator.next();
					logEntries(userName, getClientType(command), action);
				}

			}
		}
	}

	/**
	 * if securityAction is included in the command being logged, then we log
	 * them separately.
	 * 
	 * @param userName
	 *            the name of the user that initiated the request.
	 * @param clientType
	 *            the client type that is used.
	 * @param action
	 *            a security policy change.
	 */
	private void logEntries(String userName, String clientType, NIUserSecurityAction action) {
		String commandMethodName = action.getMethodNameCalled();
		String entryID = auditLogTable.getEntryID(commandMethodName);
		NIAuditLogTableEntry originalEntry = auditLogTable.getEntry(entryID);
		// Actions with no matching table entry are skipped without any log message.
		if (originalEntry != null) {
			logEntry.reset();
			logEntry.setStaticFields(originalEntry);
			logEntry.setUserName(userName);
			logEntry.setClientType(clientType);
			logEntry.setLogLocation(logLocation);
			logEntry.setTime();

			StringBuffer convertMethodName = new StringBuffer(CMD_CONVERT_PREFIX);
			convertMethodName.append(commandMethodName.substring(0, 1).toUpperCase());
			convertMethodName.append(commandMethodName.substring(1));

			Vector commandInfo = new Vector();
			try {
				Method convertMethod = NIAuditLogCommandConverter.class.getDeclaredMethod(convertMethodName
						.toString(), SECURITY_ACTION_CONVERT_ARGS);
				commandInfo = (Vector) convertMethod.invoke(commandConverter, new Object[] { action });
			} catch (Exception e) {
				// for any reason can't retrieve the converted command, then log
				// at
				// least the original method name
				logger.throwable(e);
			}
			if (commandInfo != null && commandInfo.size() > 0) {
				for (int i = 0; i < commandInfo.size(); i++) {
					logEntry.setCommandInfo((NIAuditLogCommandInfo) commandInfo.elementAt(i));
					fileHandler.output(logEntry.toString());

					syslogFileHandler.output(NIAuditLogEntryFormatter.formatEntry(logEntry, false));
				}
			} else {
				fileHandler.output(logEntry.toString());
			}
		}
	}

	/**
	 * a way to get the userName. Default value is an empty string.
	 * 
	 * @param command
	 *            the NIcommand
	 */
	private String getUserName(NICommand command) {
		NICommunicationServer commServer = null;
		String userName = "";
		try {
			commServer = NICommunicationServer.getInstanceOf();
		} catch (Exception e) {
			logger.error("Failed to get NICommunicationServer");
			logger.throwable(e);
			return userName;
		}
		// The user name stays "" when the communication server is unavailable or no connection
		// exists for the client ID.
		NIClientConnection clientConn = commServer.getClient(command.getID().getClientID());
		if (clientConn != null) {
			userName = clientConn.getAuthenticationInfo().getUsername();
		}
		return userName;
	}

	/**
	 * Get the client type for this command.
	 * 
	 * @param command
	 *            the result's command
	 * @return clientType the client type that made this request.
	 */
	private String getClientType(NICommand command) {
		if (command != null && command.getID() != null && command.getID().getClientID() != null) {
			return command.getID().getClientID().getClientType();
		} else {
			return "";
		}
	}

	/**
	 * Used to shutdown the processor. We set the running flag to false which
	 * will terminate when it finishes processing the current object.
	 */
	public void shutdown() {
		logger.debug_general("Shutting down NIAuditLogProcessor.");
		// This takes effect only when run() next checks the flag, after the current dequeue and
		// processing return.
		running = false;
	}

}
