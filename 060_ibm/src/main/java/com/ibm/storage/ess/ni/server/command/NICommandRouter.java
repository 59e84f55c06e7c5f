/*
 * Routes each incoming client command: connection commands are answered on this server, commands
 * the client may not run are given an exception, and every command is then handed to a
 * per-destination thread pool that sends it over the message router. executeImpl first stamps this
 * server's address as the return address, then picks the path: connection commands go to
 * handleConnectionCommand, and refused commands get an exception and a reversed address so they
 * travel back to the sender. isCommandAuthorized, isPasswordExpired and isNewAccount each look up
 * the client connection through the shared communication server and throw NullPointerException
 * when none exists. One router instance is kept in a static field.
 */
package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.command.extensions.NIConnectionCommand;
import com.ibm.storage.ess.ni.command.extensions.NIConnectionTypeQuery;
import com.ibm.storage.ess.ni.command.extensions.NIGetPeerHMCAddressCommand;
import com.ibm.storage.ess.ni.command.extensions.NIGetStoragePlexIDCommand;
import com.ibm.storage.ess.ni.command.extensions.NIStopESSNIServer;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.communication.NICommunicationExecutor;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientConnection;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouter;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.lang.reflect.InvocationTargetException;

/** 
 * This class handles routing commands to the message router.
 * It also checks a commands address for connection commands
 * and if it is a connection command handles it without having
 * to send it to the message router.
 * 
 */
public class NICommandRouter extends NICommunicationExecutor implements NIESSNIConstants {
	private final static Logger logger = NILoggerFactory.getLogger(NICommandRouter.class);

	private NIMessageRouterAddress myAddress;

	private String myServerName;

	/**
	 * Source of the current ESS server name, read in the constructor and again on every
	 * executeImpl call.
	 */
	private NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();

	/**
	 * Singleton set by getCommandRouter.
	 */
	private static NICommandRouter commandRouter;

	private NICommunicationServer commServer;

	private NICommandRouterThreadPool commandRouterThreadpool;

	/**
	 * Constructs a NICommandRouter
	 */
	private NICommandRouter(NIMessageRouterChannel channel, NICommunicationServer commServer) {
		myServerName = messageRouterInterface.getEssServerName();
		// Built from the server name so that replies can find their way back here; executeImpl
		// rebuilds it when the name changes.
		myAddress = new NIMessageRouterAddress(4, myServerName);
		this.commServer = commServer;
		commandRouterThreadpool = NICommandRouterThreadPool.getInstance(channel);
	}

	public static NICommandRouter getCommandRouter(NIMessageRouterChannel channel,
			NICommunicationServer commServer) {
		// Only the first call builds the instance; channel and commServer passed on later calls
		// are ignored.
		if (commandRouter == null) {
			commandRouter = new NICommandRouter(channel, commServer);
		}
		return commandRouter;
	}

	/**
	 * Executes the given command if it is a connection command, or sends it
	 * to the message router if it is not a connection command.
	 */
	@Override
	protected NICommunication executeImpl(NICommunication comm) {
		NICommand command = (NICommand) comm;
		String currentServerName = messageRouterInterface.getEssServerName();
		// Re-reading the name on each command keeps myAddress in step with a server name that has
		// changed since construction.
		if (!myServerName.equals(currentServerName)) {
			myServerName = currentServerName;
			myAddress = new NIMessageRouterAddress(4, myServerName);
		}

		/* regardless of whether we get an exception, the command
		 * originator will be this server
		 */
		command.getAddress().setReturnAddress(myAddress);

		/**
		 * Check to see if its a Connection Command and if it is then handle it
		 */
		if (command instanceof NIConnectionCommand) {
			NIConnectionCommand connectionCommand = (NIConnectionCommand) command;
			// Connection commands skip the authorization check entirely.
			handleConnectionCommand(connectionCommand);
		} else if (isCommandAuthorized(command) == false) {
			// When isSupported returns false it has already set an NIUnsupportedException, so the
			// unauthorized reasons below are skipped.
			if (isSupported(command)) {
				/*
				 * otherwise we got a non-supported exc
				 */
				if (isPasswordExpired(command)) {
					// A new account takes precedence over a plain expired password: reason 3 for
					// new, 2 for expired, and 1 for any other refusal.
					if (isNewAccount(command)) {
						command.setException(new NIUnauthorizedServerException(
								2, 
								3,
								"Client # " + Integer.toHexString(command.getID().getClientID().toInteger()) 
								+ " is using a new account whose password must"
								+ " be changed prior to use, so the following command is not authorized: "
								+ command));
					} else {
						command.setException(new NIUnauthorizedServerException(
								2,
								2,
								"Client # " + Integer.toHexString(command.getID().getClientID().toInteger())
								+ " is using an account whose password is expired, so the following command is not authorized: "
								+ command));
					}
				} else {
					command.setException(new NIUnauthorizedServerException(
							2,
							1,
							"Client # " + Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " the following command is not authorized for this client: "
							+ command));
				}
			}
			// Runs for both unsupported and unauthorized commands, so the exception-bearing
			// command goes back toward its sender instead of on to its destination.
			command.getAddress().reverseAddress();
		}

		/**
		 * Put this command on the message router so that the destination
		 * server can receive it
		 */
		commandRouterThreadpool.send(command);
		return null;
	}

	/*
	 * checks whether the command's service class provides the requested
	 * method, setting an exception on the command if it does not.
	 */
	private boolean isSupported(NICommand command) {
		boolean result = false;
		try {
			Class params[] = command.getParamTypes();
			// Only checks that a public method with this name and parameter types exists on the
			// named class; nothing is invoked. Each failure stores an exception on the command and
			// leaves result false.
			Class.forName(command.getServiceName()).getMethod(command.getMethodName(), params);
			result = true;
		} catch (NoSuchMethodException nsme) {
			command.setException(new NIUnsupportedException(nsme.toString()));
		}
		catch (SecurityException se) {
			command.setException(new NIUnsupportedException(se.toString()));
		}
		catch (ClassNotFoundException cnfe) {
			command.setException(new NIUnsupportedException(cnfe.toString()));
		}
		catch (IllegalAccessException iae) {
			command.setException(new NIUnsupportedException(iae.toString()));
		}
		catch (InvocationTargetException ite) {

			Throwable th = ite.getTargetException();

			Exception se;

			// An NIUnsupportedException raised by the target is kept as is; any other target
			// exception is wrapped in an NIServerException with the original as its cause.
			if (th instanceof NIUnsupportedException) {
				se = (NIUnsupportedException) th;
			} else {
				se = new NIServerException(2, ite.toString());
				se.initCause(th);
			}

			command.setException(se);
		}
		catch (NIServerException nise) {
			command.setException(nise);
		}
		catch (Exception e) {
			command.setException(new NIServerException(2, e.toString()));
		}

		return result;
	}

	/** Executes a connection command locally.
	 */
	private void handleConnectionCommand(NIConnectionCommand comm) {
		// Unlike the other three cases, this one keeps the return address and only changes the
		// destination, so the command is forwarded to the peer HMC rather than answered here.
		if (comm instanceof NIGetPeerHMCAddressCommand) {
			NIGetPeerHMCAddressCommand command = (NIGetPeerHMCAddressCommand) comm;

			NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
			/**
			 * If this agent is running on HMC1 then set the destination
			 * to be HMC2 and vice versa
			 */

			if (messageRouterInterface.getEssServerName().equals("HMC1")) {
				// Any server name other than "HMC1" is treated as HMC2, so the destination becomes
				// HMC1. setHMCNumber records this agent's own number, not the peer's.
				comm.getAddress().setDestinationAddress(
						new NIMessageRouterAddress(2, "HMC2"));
				command.setHMCNumber(1);
			} else {
				comm.getAddress().setDestinationAddress(
						new NIMessageRouterAddress(2, "HMC1"));
				command.setHMCNumber(2);
			}
		} else if (comm instanceof NIGetStoragePlexIDCommand) {
			NIGetStoragePlexIDCommand command = (NIGetStoragePlexIDCommand) comm;

			NIMessageRouter messageRouterInterface = NIMessageRouterFactory.getInstanceOf();
			/**
			 * Determine the HMC number for this agent
			 */

			if (messageRouterInterface.getEssServerName().equals("HMC1")) {
				command.setHMCNumber(1);
			} else {
				command.setHMCNumber(2);
			}

			/**
			 * Set the raw storage plex id
			 */
			command.setStoragePlex(NIMessageRouterMetaData.getRawStoragePlexName());

			comm.getAddress().reverseAddress();
		} else if (comm instanceof NIConnectionTypeQuery) {
			NIConnectionTypeQuery command = (NIConnectionTypeQuery) comm;
			/*
			 * Report this agent's type as the connection type
			 */
			command.setConnectionType(NIAgentProperties.getAgentType());

			comm.getAddress().reverseAddress();
		} else if (comm instanceof NIStopESSNIServer) {
			logger.debug_general("ESSNI Server shutting down.");
			// Shutdown runs on its own thread, so this method returns and the reversed command can
			// still be queued as the reply.
			NIShutdownThread t = new NIShutdownThread();
			t.start();

			comm.getAddress().reverseAddress();
		}
	}

	private boolean isCommandAuthorized(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();

		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			// The connection alone decides whether this command is allowed.
			result = clientConn.isCommandAuthorized(command);
		} else {
			logger.error("Obtained a null client connection for token: " 
					+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " 
					+ token);
		}

		return result;
	}

	private boolean isPasswordExpired(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();

		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			// Only consulted for a refused, supported command, to choose the reason code of the
			// exception.
			result = clientConn.isPasswordExpired();
		} else {
			logger.error("Obtained a null client connection for token: " 
					+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " 
					+ token);
		}

		return result;
	}

	private boolean isNewAccount(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();

		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			// Checked only when the password is already expired, to tell a new account apart from
			// an old one.
			result = clientConn.isNewAccount();
		} else {
			logger.error("Obtained a null client connection for token: " 
					+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " 
					+ token);
		}

		return result;
	}

}
