/*
 * Runs as a background thread that takes completed commands from the shared response queue,
 * decides whether each one is audited, and writes formatted audit lines through the file handler.
 * processResponse builds a lookup key from the method name, sometimes prefixed with the service
 * name or suffixed with a parameter, and looks that key up in the audit-log table. logEntries
 * fills one reused entry object and turns the command into command-info records through a
 * converter method found by reflection. It writes one line per record, and successful policy
 * results add more lines for each user security action they carry.
 */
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

public class NIAuditLogProcessor extends Thread 
{
	private static final Logger logger = NILoggerFactory.getLogger(NIAuditLogProcessor.class);
	private static final String CMD_CONVERT_PREFIX = "convert";
	private static final Class[] CMD_CONVERT_ARGS = new Class[] {NICommand.class};
	private static final Class[] SECURITY_ACTION_CONVERT_ARGS = new Class[] {NIUserSecurityAction.class};

	private NIAuditLogCommandResponseQueue responseQueue;
	private NIAuditLogTable auditLogTable;
	private String logLocation;
	/**
	 * Volatile so that a call to shutdown from another thread is seen by the loop in run.
	 */
	private volatile boolean running;
	/**
	 * One entry object is reused for every line written, so each command or security action resets
	 * and refills it before output.
	 */
	private NIAuditLogEntryImpl logEntry;
	private NIAuditLogFileHandler fileHandler;
	private NIAuditLogCommandConverter commandConverter;

	public NIAuditLogProcessor() 
	{
		super("NIAuditLogProcessor");

		auditLogTable = NIAuditLogTable.getInstance();
		logLocation = "";
		running = false;
		logEntry = new NIAuditLogEntryImpl();
		fileHandler = NIAuditLogFileHandler.getInstance();
		commandConverter = new NIAuditLogCommandConverter();
		responseQueue = NIAuditLogCommandResponseQueue.getInstance();
		// Empty unless the server name is one of the two node names recognised by NIAuditLogUtil.
		logLocation = NIAuditLogUtil.getLogLocation();
		running = true;
	}

	@Override
	public void run() 
	{
		running = true;

		// The flag is checked only between commands, never while dequeue is waiting.
		while( running )
		{
			try 
			{
				// blocking
				NICommand response = responseQueue.dequeue();
				processResponse(response);
			}
			catch(InterruptedException e)
			{
				// Thread.interrupted clears the interrupt status, so the loop keeps waiting for
				// commands while running is still true.
				interrupted();
				logger.debug_general("processor interrupted", "NIAuditLogProcessor", "run", null);
			}
			catch(Exception e)
			{
				logger.error("Unexpected error occurred");
				logger.throwable(e);
			}
		}
	}

	private void processResponse(NICommand r) 
	{		
		// skip logging for the internal FCCW service
		if (r.getServiceName().equals( "com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService" ))
			return;

		// Clears whatever the previous command left in the shared entry.
		logEntry.reset();
		String entryID = null;
		String methodName = r.getMethodName();

		// special handling for certain commands
		// have the service name visible in the log file
		if (r.getServiceName().equals( "com.ibm.storage.ess.ni.services.NIFlashCopyService" ) ||
			r.getServiceName().equals( "com.ibm.storage.ess.ni.services.NIPPRCService" ))
		{
			// The key becomes the fully qualified service name, a dot, then the method name.
			methodName = r.getServiceName() + "." + methodName;
		}

		// For NISessionService, append the first session option to the method name.
		else if ( r.getServiceName().equals("com.ibm.storage.ess.ni.services.NISessionService") )
		{
			Object[] params = r.getParameters();
			NISession[] sessions = null;
			
			// Only the first NISession array among the parameters is used, and only its first
			// element; with none, the key stays the bare method name.
			for ( int i=0; i<params.length; i++ )
			{
				if ( params[i] instanceof NISession[] )
				{
					sessions = (NISession[]) params[i];
					break;
				}					
			}

			if ( sessions != null && sessions.length > 0 )
			{
				methodName += "." + sessions[0].toString();
			}
		}
		else if ( r.getServiceName().equals("com.ibm.storage.ess.ni.services.NIFileManagementService") )
		{
			Object[] params = r.getParameters();
			
			if("exportFile".equals(methodName) || "importFile".equals(methodName))
			{
				// These two methods need at least two parameters; the string form of the second
				// one is appended to the key.
				String fileDscr = params[1].toString();
				methodName += "." + fileDscr;
			}
		}
		else if ( r.getServiceName().equals("com.ibm.storage.ess.ni.services.NIHostConfigurationService") )
		{
			if("unassignVolumes".equals(methodName)||
			   "assignVolumes".equals(methodName) )		   
			{
				methodName = r.getServiceName() + "." + methodName;
			}
		}
	
		// A null ID means the method is not audited, and nothing is written.
		entryID = auditLogTable.getEntryID( methodName);

		boolean hasException = false;

		if(entryID != null) // this is one of the methods we log to the audit log
		{
			try{
				// A failed command is always logged, while a successful one is logged only when it
				// returned response data.
				r.checkException();
			}catch(Exception e)  //the command failed
			{
				hasException = true;
				logEntries(entryID, r);           // add a log entry
			}

			if (!hasException)  // command does not fail
			{
				Object o = r.retrieveResponseData();
				if( o != null)
				{
					logEntries(entryID, r);       // add a log entry
				}
			}
		}		
	}

	/*
	 * Create entry for each meta data, and printed out
	 */
	private void logEntries(String entryID, NICommand r) 
	{
		NIAuditLogTableEntry aEntry = auditLogTable.getEntry(entryID);
		Vector v = null;
		String userName = getUserName (r);

		if(aEntry == null)
		{
			logger.error("Invalid audit log entry, entryID = " + entryID);
			return;
		}

		logEntry.setStaticFields(aEntry);
		logEntry.setUserName(userName);
		logEntry.setLogLocation(this.logLocation);
		logEntry.setTime();

		// With no parameters, only the exit code is set and the method returns without writing a
		// line.
		if (r.getParameters().length == 0)
		{
			logEntry.setExitCode("-1");
			return;
		}

		String commandMethodName = r.getMethodName();
		StringBuffer convertMethodName = new StringBuffer(CMD_CONVERT_PREFIX);

		// The converter name comes from the raw method name, not the lookup key: assignVolumes
		// becomes convertAssignVolumes.
		convertMethodName.append(commandMethodName.substring(0, 1).toUpperCase());
		convertMethodName.append(commandMethodName.substring(1));

		Vector commandInfo = new Vector();

		try
		{
			Method convertMethod = NIAuditLogCommandConverter.class.getDeclaredMethod(convertMethodName.toString(), CMD_CONVERT_ARGS);
			commandInfo = (Vector)convertMethod.invoke(commandConverter, new Object[] {r});
		}
		catch (Exception e)
		{
			// If the converter method is missing or throws, commandInfo stays empty and a single
			// line without command info is written.
			logger.throwable(e);
		}

		if (commandInfo.size() > 0)
		{
			for (int i = 0; i < commandInfo.size(); i++) 
	        {
				logEntry.setCommandInfo((NIAuditLogCommandInfo)commandInfo.elementAt(i));
				fileHandler.output(logEntry.toString());
	        }
		}
		else
		{
			fileHandler.output(logEntry.toString());	
		}

		Object o = r.retrieveResponseData();


		// Successful policy results also produce lines for each user security action they carry,
		// under the same user name.
		if(o instanceof NIPolicyResult)
		{
			if(((NIPolicyResult)o).isSuccessful())
			{
				v = ((NIPolicyResultImpl)o).getUserSecurityActions();

				if(v != null)
				{
					Iterator it = v.iterator();

					while (it.hasNext())
					{
						NIUserSecurityAction anAction = (NIUserSecurityAction)it.next();

						logEntries(userName,anAction);  // add a log entry
					}
				}
			}
		}
	}

	/**
	 * Create entries for a security action the same way as for other commands
	 */
	private void logEntries(String userName, NIUserSecurityAction action) 
	{		
		String commandMethodName = action.getMethodNameCalled();
		String entryID = auditLogTable.getEntryID( commandMethodName );
		// An action whose method has no table entry writes nothing.
		NIAuditLogTableEntry aEntry = auditLogTable.getEntry(entryID);

		if (aEntry != null)
		{
			// The command's own lines are already written, so resetting the shared entry here
			// loses nothing.
			logEntry.reset();
			logEntry.setStaticFields(aEntry);
			logEntry.setUserName(userName);
			logEntry.setLogLocation(this.logLocation);
			logEntry.setTime();

			StringBuffer convertMethodName = new StringBuffer(CMD_CONVERT_PREFIX);

			convertMethodName.append(commandMethodName.substring(0, 1).toUpperCase());
			convertMethodName.append(commandMethodName.substring(1));

			Vector commandInfo = new Vector();

			try
			{
				Method convertMethod = NIAuditLogCommandConverter.class.getDeclaredMethod(convertMethodName.toString(), SECURITY_ACTION_CONVERT_ARGS);
				commandInfo = (Vector)convertMethod.invoke(commandConverter, new Object[] {action});
			}
			catch (Exception e)
			{
				logger.throwable(e);
			}

			// The null check covers a converter that returns null; both the empty case and the
			// failed case write one plain line.
			if (commandInfo != null && commandInfo.size() > 0)
			{
				for (int i = 0; i < commandInfo.size(); i++) 
		        {
					logEntry.setCommandInfo((NIAuditLogCommandInfo)commandInfo.elementAt(i));
					fileHandler.output(logEntry.toString());
		        }
			}
			else
			{
				fileHandler.output(logEntry.toString());	
			}
		}
	}

	/**
	 * Returns an empty string when the communication server cannot be obtained or when no client
	 * connection matches the command's client ID.
	 */
	private String getUserName (NICommand r)
	{
		NICommunicationServer commServer=null;

		String userName = "";
		
		try
		{		
			commServer = NICommunicationServer.getInstanceOf();			
		}
		catch(Exception e)
		{
			logger.error("Failed to get NICommunicationServer");
			logger.throwable(e);
			return userName;
		}
		
		
		NIClientConnection clientConn = commServer.getClient(r.getID().getClientID());

		if (clientConn != null)
		{
			userName = clientConn.getAuthenticationInfo().getUsername();
		}

		return userName;
	}

	public void shutdown()
	{
		logger.debug_general("Shutting down NIAuditLogProcessor." );
		// Only clears the flag; a thread blocked in dequeue keeps waiting until the next command
		// arrives or it is interrupted.
		running = false;
	}
}
