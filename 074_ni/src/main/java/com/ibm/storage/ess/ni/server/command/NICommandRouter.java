/*
 * Routes each incoming command. It stamps this server's address as the return address and answers
 * connection commands on this server. Other commands are checked against the client's connection,
 * and a refused command gets an authorization exception and a reversed address. Every command,
 * changed or not, is then handed to the thread pool to be sent. The router is a single shared
 * instance obtained through getCommandRouter, and executeImpl always returns null because any
 * reply travels back through the pool rather than as a return value.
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

public class NICommandRouter extends NICommunicationExecutor implements
		NIESSNIConstants {
	private static final Logger logger = NILoggerFactory
			.getLogger(NICommandRouter.class);
	/**
	 * Holds the one shared instance; it is created on the first call to getCommandRouter and kept
	 * for all later calls.
	 */
	private static NICommandRouter commandRouter;

	private NICommunicationServer commServer;
	private NICommandRouterThreadPool commandRouterThreadpool;
	private NIMessageRouter messageRouterInterface = NIMessageRouterFactory
			.getInstanceOf();
	/**
	 * Rebuilt in executeImpl whenever the message router reports a different server name, so it
	 * always matches the name seen for the latest command.
	 */
	private NIMessageRouterAddress myAddress;
	private String myServerName;

	private NICommandRouter(NIMessageRouterChannel channel,
			NICommunicationServer commServer) {
		myServerName = messageRouterInterface.getEssServerName();
		myAddress = new NIMessageRouterAddress(4, myServerName);

		this.commServer = commServer;
		commandRouterThreadpool = NICommandRouterThreadPool
				.getInstance(channel);
	}

	/**
	 * Only the arguments of the first call are used; later calls return the existing instance and
	 * ignore the channel and server they pass.
	 */
	public static NICommandRouter getCommandRouter(
			NIMessageRouterChannel channel, NICommunicationServer commServer) {
		if (commandRouter == null) {
			commandRouter = new NICommandRouter(channel, commServer);
		}
		return commandRouter;
	}

	protected NICommunication executeImpl(NICommunication comm) {
		NICommand command = (NICommand) comm;

		// The server name is read again for every command, so a rename takes effect on the next
		// command without creating a new router.
		String currentServerName = messageRouterInterface.getEssServerName();
		if (!myServerName.equals(currentServerName)) {
			myServerName = currentServerName;
			myAddress = new NIMessageRouterAddress(4, myServerName);
		}
		// Set before any branch, so connection, refused and authorized commands all carry this
		// server as their return address.
		command.getAddress().setReturnAddress(myAddress);

		// Connection commands skip the authorization check and are handled locally; they are still
		// sent on through the pool below.
		if (command instanceof NIConnectionCommand) {
			handleConnectionCommand((NIConnectionCommand) command);
		} else if (!isCommandAuthorized(command)) {
			// When the lookup fails, isSupported has already attached an NIUnsupportedException,
			// so an unsupported command also returns to its sender with an exception.
			if (isSupported(command)) {
				//Authorization failed AND the command is supported, therefore,
				//we want to set the Authorization Exception exception.
				if (isPasswordExpired(command)) {
					// The new-account check only runs for an expired password; the second
					// constructor argument is 3 here, 2 for a plain expired password and 1 for a
					// command the client may not run.
					if (isNewAccount(command)) {
						command
								.setException(new NIUnauthorizedServerException(
										2,
										3,
										"Client # "
												+ command.getID()
														.getClientID()
														.toString()
												+ " is using a new account whose password must be changed prior to use, so the following command is not authorized: "
												+ command));
					} else {
						command
								.setException(new NIUnauthorizedServerException(
										2,
										2,
										"Client # "
												+ command.getID()
														.getClientID()
														.toString()
												+ " is using an account whose password is expired, so the following command is not authorized: "
												+ command));
					}
				} else {
					command.setException(new NIUnauthorizedServerException(
							2,
							1,
							"Client # "
									+ command.getID().getClientID().toString()
									+ " the following command is not authorized for this client: "
									+ command));
				}
			}//endif supported
			//the command will be sent back on the reverse loop when it 
			//is executed as the exception was added
			command.getAddress().reverseAddress();
		}// else not authorized

		//if everything is good here, then lets send this off to be sent out
		//the assumption is that it already has a destination address set and
		//this send will use the destination address on the NIMessageRouterAddress
		//within command.
		commandRouterThreadpool.send(command);

		// The result is delivered by the thread pool, so no reply is returned to the caller.
		return null;
	}

	/**
	 * Determines if we have this command
	 * 
	 * @param command
	 * @return true if supported, otherwise false.
	 */
	private boolean isSupported(NICommand command) {
		// Only checks that the named public method exists, through reflection; the method is never
		// invoked, and on any failure the cause is stored on the command as its exception.
		boolean result = false;

		try {
			// getMethod matches declared parameter types exactly, so a method taking an int is not
			// found when the command gives Integer.class.
			Class paramTypes[] = command.getParamTypes();
			Class.forName(command.getServiceName()).getMethod(
					command.getMethodName(), paramTypes);
			result = true;
		} catch (NoSuchMethodException nsme) {
			command.setException(new NIUnsupportedException(nsme.toString()));
		} catch (SecurityException se) {
			command.setException(new NIUnsupportedException(se.toString()));
		} catch (ClassNotFoundException cnfe) {
			command.setException(new NIUnsupportedException(cnfe.toString()));
		} catch (IllegalAccessException iae) {
			command.setException(new NIUnsupportedException(iae.toString()));
		} catch (InvocationTargetException ite) {
			// An NIUnsupportedException from the target is passed on as it is; any other cause is
			// wrapped in an NIServerException with the cause attached.
			Throwable th = ite.getTargetException();
			Exception se;
			if (th instanceof NIUnsupportedException) {
				se = (NIUnsupportedException) th;
			} else {
				se = new NIServerException(2, ite.toString());
				se.initCause(th);
			}
			command.setException(se);
		} catch (NIServerException nise) {
			command.setException(nise);
		} catch (Exception e) {
			command.setException(new NIServerException(2, e.toString()));
		}

		return result;
	}//end isSupported

	/**
	 * Handles the connection commands (peer HMC address, storage plex ID,
	 * connection type query and server stop) directly on this server
	 * 
	 * @param comm
	 */
	private void handleConnectionCommand(NIConnectionCommand comm) {
		// Any server name other than "HMC1" counts as the second HMC. On HMC1 the command is aimed
		// at HMC2 and reports number 1; otherwise it is aimed at HMC1 and reports 2. The address
		// is not reversed here, so the command goes on to the peer.
		if (comm instanceof NIGetPeerHMCAddressCommand) {
			NIGetPeerHMCAddressCommand command = (NIGetPeerHMCAddressCommand) comm;
			NIMessageRouter messageRouterInterface = NIMessageRouterFactory
					.getInstanceOf();
			if (messageRouterInterface.getEssServerName().equals("HMC1")) {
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
			NIMessageRouter messageRouterInterface = NIMessageRouterFactory
					.getInstanceOf();
			// Uses the same naming rule as the peer address command: "HMC1" gives 1, and any other
			// name gives 2.
			if (messageRouterInterface.getEssServerName().equals("HMC1")) {
				command.setHMCNumber(1);
			} else {
				command.setHMCNumber(2);
			}
			command.setStoragePlex(NIMessageRouterMetaData
					.getRawStoragePlexName());
			// The answer is filled in here, so the address is reversed and the command goes back
			// to its sender instead of onward.
			comm.getAddress().reverseAddress();
		} else if (comm instanceof NIConnectionTypeQuery) {
			NIConnectionTypeQuery command = (NIConnectionTypeQuery) comm;
			command.setConnectionType(NIAgentProperties.getAgentType());
			comm.getAddress().reverseAddress();
		} else if (comm instanceof NIStopESSNIServer) {
			// The shutdown thread starts before the reply is queued, so the reply to the stop
			// command races with the shutdown.
			logger.debug_general("ESSNI Server shutting down.");
			//create the shutdown thread
			NIShutdownThread t = new NIShutdownThread();
			//start the shutdown thread
			t.start();
			//send the command back to its sender
			comm.getAddress().reverseAddress();
		}
	}//end handleConnectionCommand

	/**
	 * Looks up the client's connection by the token in the command ID. A missing connection is
	 * logged and raised as a NullPointerException, which leaves executeImpl before the command
	 * reaches the pool.
	 */
	private boolean isCommandAuthorized(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();
		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			result = clientConn.isCommandAuthorized(command);
		} else {
			logger
					.error("Obtained a null client connection for token: "
							+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " + token);
		}

		return result;
	}//end isCommandAuthorized

	/**
	 * Uses the same connection lookup and throws the same way when no connection exists; it is
	 * called only after authorization has failed.
	 */
	private boolean isPasswordExpired(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();
		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			result = clientConn.isPasswordExpired();
		} else {
			logger
					.error("Obtained a null client connection for token: "
							+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " + token);
		}

		return result;
	}//end isPasswordExpired
	
	/**
	 * Uses the same lookup again and is reached only when the password has expired. It decides
	 * between the new-account and expired-password messages.
	 */
	private boolean isNewAccount(NICommand command) {
		NICommandID commandID = command.getID();
		NIClientConnectionToken token = commandID.getClientID();
		NIClientConnection clientConn = commServer.getClient(token);
		boolean result = false;

		if (clientConn != null) {
			result = clientConn.isNewAccount();
		} else {
			logger
					.error("Obtained a null client connection for token: "
							+ token);
			throw new NullPointerException(
					"Obtained a null client connection for token: " + token);
		}

		return result;
	}//end isNewAccount

}//end class
