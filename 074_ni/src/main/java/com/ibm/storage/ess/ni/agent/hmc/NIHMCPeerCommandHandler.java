/*
 * Sends a command built from a service method to the peer HMC through the message router, then
 * blocks until the matching response arrives or a timeout passes. One shared instance owns a
 * communicator and a listener thread, which receives responses and passes them to processResponse.
 * The caller and the listener coordinate through the lock object. The caller sets a new id, sends
 * and waits; the listener stores a response only when its id equals the current id, then notifies.
 * The synchronized entry method allows only one command in flight at a time.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;

import java.lang.reflect.Method;

public class NIHMCPeerCommandHandler {

	private static final Logger logger = NILoggerFactory.getLogger(NIHMCPeerCommandHandler.class);
	private static NIHMCPeerCommandHandler singleton = new NIHMCPeerCommandHandler();
	private NICommand currResponse = null;

	private Object lock = new Object();
	private NIMRCommandCommunicator responseInterface;
	/**
	 * Incremented once per sent command. A response carrying any other id, such as a late reply to
	 * a command that timed out, is discarded.
	 */
	private static volatile int id = 0;

	private NIResponseListenerThread thread = null;

	public static NIHMCPeerCommandHandler getInstanceOf() {
		return singleton;
	}

	private NIHMCPeerCommandHandler() {
		//Set up message router handler
		NIMessageRouterAddress mrAddrCEC = new NIMessageRouterAddress(21,
				NIMessageRouterMetaData.getEssServerName());

		responseInterface = new NIMRCommandCommunicator(mrAddrCEC);

		//Create new thread
		thread = new NIResponseListenerThread();
		// The listener thread starts before connect is attempted. A failed connect is only logged,
		// so construction still completes and the listener keeps running.
		thread.start();

		try {
			responseInterface.connect();
		} catch (NIMessageRouterException e) {
			logger.throwable(e);
		}
	}

	@SuppressWarnings({ "rawtypes" })
	public synchronized Object execCommandInPeerHMC(Class service, String commandName, Class[] paramsType, Object[] objs)
			throws Exception {

		Method method = null;

		try {
			// A failed method lookup is rethrown as NIServerException with code 2, carrying the
			// original message.
			method = service.getMethod(commandName, paramsType);
		} catch (Exception e) {
			throw new NIServerException(2, e.getMessage());
		}

		NICommand command = new NICommand(method, objs);

		String serverName = NIMessageRouterFactory.getInstanceOf().getEssServerName();
		// The cast requires the calling thread to be an NICommandProcessor; any other thread fails
		// here with a ClassCastException.
		NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

		NIMessageRouterAddress dest;
		// Routes to the other HMC: a local name of HMC1 sends to HMC2, and any other name sends to
		// HMC1.
		if ("HMC1".equals(serverName))
			dest = new NIMessageRouterAddress(2, "HMC2");
		else
			dest = new NIMessageRouterAddress(2, "HMC1");
		NIMessageRouterAddress ret = new NIMessageRouterAddress(21,
				NIMessageRouterMetaData.getEssServerName());

		command.getAddress().setDestinationAddress(dest);
		command.getAddress().setReturnAddress(ret);

		long timeout = getTimeout(objs);
		Object o;
		synchronized (lock) {
			NICommandID commandID = new NICommandID();

			command.setID(commandID);
			command.setAuthorizationInfo(authInfo);

			++id;
			commandID.setCommandID(id);
			// Cleared before sending, so a response left from an earlier command cannot be taken
			// as this command's reply.
			currResponse = null;
			boolean success = responseInterface.send(command);
			if (!success)
				throw new NIServerException(2, "Fail to send command to peer hmc.");

			try {
				// wait releases the lock so the listener can enter processResponse. A null
				// response after waking means the timeout elapsed with no matching reply.
				lock.wait(timeout);
				if (currResponse == null) {
					throw new NITimeoutServerException(0);
				}
			}
			catch (InterruptedException e) {
				logger.error("Interrupted");
				logger.throwable(e);
				// Restores the interrupt flag before rethrowing, so callers further up can still
				// see the interruption.
				Thread.currentThread().interrupt();
				throw e;
			}
			Object result = null;
			if (currResponse != null) {
				currResponse.checkException();
				result = currResponse.retrieveResponseData();
			}
			o = result;
		}
		return o;
	}

	/**
	 * Picks the wait time from the first argument: its toString equal to "restartLocalServer"
	 * gives 500 ms. A null or empty array, a null first element, or any exception gives 60000 ms.
	 */
	private long getTimeout(Object[] objs) {
		if (objs == null || objs.length <= 0)
			return 60000L;
		try {
			if (objs[0] == null)
				return 60000L;
			if (objs[0].toString().equals("restartLocalServer"))
				return 500L;
			else
				return 60000L;
		} catch (Exception e) {
			return 60000L;
		}

	}

	private void processResponse(NICommand response) {
		synchronized (lock) {
			if (response != null) {
				// Checked under the same lock that guards the increment, so the comparison always
				// uses the id of the command now waiting.
				if (response.getID().getCommandID() == id) {
					currResponse = response;
					//notify
					lock.notify();
				}
			}
		}
	}

	class NIResponseListenerThread extends Thread {
		private volatile boolean shutdown = false;

		public NIResponseListenerThread() {
			super();
		}

		public void run() {
			NICommand response = null;
			while (!shutdown) {
				try {
					response = responseInterface.receive();
				}
				catch (InterruptedException e) {
					logger.error("Interrupted exception when reading object from peer response channel");
					logger.throwable(e);
				} catch (NIMessageRouterException e) {
					logger.error("Message router exception when reading object from peer response channel");
					logger.throwable(e);

				} catch (Exception e) {
					logger.error("Exception when dealing with object when reading object from peer response channel");
					logger.throwable(e);
				}
				processResponse(response);
			}
		}

		/**
		 * The flag is read only between receive calls, so a receive that is blocked still
		 * completes before the loop exits.
		 */
		public void shutdown() {
			this.shutdown = true;
		}
	}
}
