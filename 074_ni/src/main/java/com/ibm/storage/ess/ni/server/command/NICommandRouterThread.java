package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.LogUtil;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NIQueue;
import com.ibm.storage.ess.ni.util.NIQueueFullException;

/**
 * NICommandRouterThread implements a separate thread for sending outgoing
 * messages. A queue saves the data that needs to be sent. If a command can
 * not be added to the queue, it is returned to its sender with an exception
 * and processing continues.
 */
public class NICommandRouterThread extends Thread {
	private NIMessageRouterOutputStream mros;
	private String destinationEssServerName;
	private static final Logger logger = NILoggerFactory
			.getLogger(NICommandRouterThread.class);
	private NIQueue queue;
	private static final int QUEUE_SIZE = 256;
	private static final double REDUCTION_PERCENT = 0.10;
	private boolean running;

	// constructor
	public NICommandRouterThread(NIMessageRouterChannel channel,
			String destinationEssServerName) {
		super("NICommandRouterThread");
		mros = channel.getNIMessageRouterOutputStream();
		queue = new NIQueue(QUEUE_SIZE, REDUCTION_PERCENT);
		this.destinationEssServerName = destinationEssServerName;
		running = true;
	}

	public synchronized void enqueueCommand(NICommand command) {
		try {
			// add the item to the queue
			queue.enqueue(command);
		} catch (IllegalArgumentException e) {
			logger
					.error("Throws IllegalArgumentException when enqueueing "
							+ command
							+ ", exception detail: "
							+ LogUtil.stack2string(e));
			// as we will not be able to service this request throw an exception
			// exception to the requestor
			handleMessageRouterError(command, -20);
		} catch (NIQueueFullException e) {
			logger.error("Throws NIQueueFullException when enqueueing"
					+ command + ", exception detail: " + LogUtil.stack2string(e));
			// as we will not be able to service this request throw an exception
			// exception to the requestor
			// -20 is unknown
			handleMessageRouterError(command, -20);
		} catch (Exception e) {
			// catch any other thing because we don't know what it would be
			logger.error("Throws Exception when enqueueing" + command
					+ ", exception detail: " + LogUtil.stack2string(e));
			// as we will not be able to service this request throw an exception
			// exception to the requestor
			handleMessageRouterError(command, -20);
		}

	}

	public void run() {
		logger.debug_general("Enter NICommandRouterThread " + toString());
		while (running) {
			NICommand command = null;
			// handle the items in the queue until none is left
			try {
				// dequeue throws an InterruptedException if the thread is
				// interrupted while dequeueing
				command = (NICommand) queue.dequeue();
				// send the message to the destination server
				sendToMR(command);
			} catch (InterruptedException e) {
				if (running) {
					logger
							.error("Send command: "
									+ command
									+ " interrupted while dequeueing, but running is still true");
					logger.debug_general("Send command: " + command
							+ " throws exception " + LogUtil.stack2string(e));
				}
			} catch (Exception e) {
				logger.debug_general("Send command: " + command
						+ " throws exception " + LogUtil.stack2string(e));
			}

		}
		// clean up.
		logger.debug_general("Exit NICommandRouterThread " + toString());
		// clear the queue of references
		queue.clear();
		queue = null;
	}

	/**
	 * Stops the send loop of this thread
	 *  
	 */
	public void shutdown() {
		running = false;
	}

	public String toString() {
		return "{ destination EssServerName " + destinationEssServerName + " }";
	}

	/**
	 * @param command
	 */
	private void sendToMR(NICommand command) {
		NICommandTransporter transport = new NICommandTransporter(command);
		NIMessageRouterReturnStatus status = null;
		try {
			// send the request over message router
			status = mros.send(transport.getAddress().getDestinationAddress(),
					transport);
		} catch (Exception e) {
			// make sure the exceptions stack trace is in the log
			logger.throwable(e);

			logger.error("Client # "
					+ command.getID().getClientID()
							.toString()
					+ " had exception sending command to message router: "
					+ command);
			handleMessageRouterError(command, -20);
			return;
		}// end send to MR

		if (status.getStatus() != 1
				&& status.getStatus() != 9) {
			//not a clean send, therefore, generate a UnavailableServerException
			//and loopback the command.
			logger.error("Client # "
					+ command.getID().getClientID().toString()
					+ " had status of send to NIMessageRouterOutputStream of "
					+ status.getStatus() + " for the command: " + command);
			handleMessageRouterError(command, status.getStatus());
		} else {
			logger.debug_general("Client # "
					+ command.getID().getClientID()
							.toString()
					+ " sent command to Message Router: "
					+ command);
		}
	}//end sendToMR


	/**
	 * Handler for all types of errors that string through message router
	 * 
	 * @param command
	 * @param reason
	 */
	private void handleMessageRouterError(NICommand command, int reason) {
		int code = -1;
		switch (reason) {
		case -22:
			code = 7;
			break;
		case -12:
			code = 9;
			break;
		case -6:
			code = 4;
			break;
		case -3:
			code = 5;
			break;
		default:
			//error was unknown, therefore, code stays -1.
			break;
		}

		//If we know the target ESS server, lets provide it to help direct the
		//client in the next steps.
		String serverName = command.getAddress().getDestinationAddress()
				.getEssServerName();
		if (serverName != null && serverName.length() > 0
				&& !serverName.startsWith("HMC")) {
			//we only want the server number and not the letter.
			//if we are dealing with an HMC, lets leave it the same
			//as we will need to add the identifier still.
			serverName = serverName.substring(0, serverName.length() - 1);
		}

		//set the command with the exception.
		command.setException(new NIUnavailableServerException(code,
				"Unable to send command from server: " + command, serverName));

		//loopback the command with the error so the CS get the exception
		loopbackCommand(command);
	}//end handleMessageRouterError

	/**
	 * Simple method that provides a loop back for a NICommand when a
	 * MessageRouter exception occurs
	 * 
	 * @param command
	 */
	private void loopbackCommand(NICommand command) {
		NIMessageRouterAddress temp = command.getAddress()
				.getDestinationAddress();

		//switch the destination and return
		command.getAddress().setDestinationAddress(
				command.getAddress().getReturnAddress());
		command.getAddress().setReturnAddress(temp);

		NICommandTransporter transport = new NICommandTransporter(command);
		NIMessageRouterReturnStatus status = null;

		try {
			// send the request over message router
			status = mros.send(transport.getAddress().getDestinationAddress(),
					transport);
		} catch (Exception e) {
			// make sure the exceptions stack trace is in the log
			logger.throwable(e);

			logger
					.error("Client # "
							+ command.getID().getClientID()
									.toString()
							+ " had exception while trying to loop command which fialed to send over message router back to self: "
							+ command);

			return;
		}

		if (status.getStatus() != 1
				&& status.getStatus() != 9) {
			logger.error("Client # "
					+ command.getID().getClientID().toString()
					+ " had error while trying to loop command which fialed to send over message router back to self with status of "
					+ status.getStatus() + " for the command: " + command);
		}
	}//end loopbackCommand
}//end class
