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
 * Each instance serves one destination server name and drains its own bounded queue. A stalled
 * destination therefore holds up only its own commands.
 */
public class NICommandRouterThread extends Thread {

	private NIMessageRouterOutputStream mros;

	private String destinationEssServerName;

	private final static Logger logger = NILoggerFactory
			.getLogger(NICommandRouterThread.class);

	private NIQueue queue;

	/**
	 * At most 256 commands can wait per destination. A full queue makes enqueueCommand loop the
	 * command back with an exception.
	 */
	private final static int QUEUE_SIZE = 256;

	private final static double REDUCTION_PERCENT = 0.1;

	private boolean running;

	/**
	 * Constructs a NICommandRouterThread.
	 * 
	 * @param channel
	 *            a message router channel
	 * @param destinationEssServerName
	 *            destination ess server name for this thread
	 */
	public NICommandRouterThread(NIMessageRouterChannel channel,
			String destinationEssServerName) {
		super("NICommandRouterThread");
		this.mros = channel.getNIMessageRouterOutputStream();
		queue = new NIQueue(QUEUE_SIZE, REDUCTION_PERCENT);
		this.destinationEssServerName = destinationEssServerName;
		running = true;
	}

	/**
	 * Enqueues a command to the command queue.
	 * Handles errors which can occur during the enqueue process.
	 * 
	 * @param command
	 *            the command to enqueue
	 */
	public synchronized void enqueueCommand(NICommand command) {
		try {
			queue.enqueue(command);
		} catch (IllegalArgumentException e) {
			logger.error("Throws IllegalArgumentException when enqueueing " + command
					+ ", exception detail: " + LogUtil.stack2string(e));
			handleMessageRouterError(command, -20);
		} catch (NIQueueFullException e) {
			logger.error("Throws NIQueueFullException when enqueueing"
					+ command + ", exception detail: " + LogUtil.stack2string(e));
			handleMessageRouterError(command, -20);
		} catch (Exception e) {
			logger.error("Throws Exception when enqueueing" + command
					+ ", exception detail: " + LogUtil.stack2string(e));
			handleMessageRouterError(command, -20);
		}
	}

	/**
	 * The NICommandRouterThread will keep running and dequeueing from the
	 * queue and sending the commands to the message router
	 * until this thread is shutdown and the run method will be stopped
	 * 
	 */
	@Override
	public void run() {
		logger.debug_general("Enter NICommandRouterThread " + this.toString());

		// running is checked only between commands. An interrupt while still running is logged,
		// and the loop keeps dequeueing.
		while (running) {
			NICommand command = null;
			try {
				command = (NICommand) queue.dequeue();
				sendToMR(command);
			} catch (InterruptedException e) {
				if (running) {
					logger
							.error("Send command: " + command
									+ " interrupted while dequeueing, but running is still true");
					logger.debug_general("Send command: " + command
							+ " throws exception " + LogUtil.stack2string(e));
				}
			} catch (Exception e) {
				logger.debug_general("Send command: " + command
						+ " throws exception " + LogUtil.stack2string(e));
			}
		}

		logger.debug_general("Exit NICommandRouterThread " + this.toString());
		
		// Commands still queued when the loop ends are discarded without being sent or looped
		// back.
		queue.clear();
		queue = null;
	}
	
	/**
	 * shutdown this thread such that run method will return
	 */
	public void shutdown()
	{
		running = false;
	}

	@Override
	public String toString() {
		return "{ destination EssServerName " + destinationEssServerName
				+ " }";
	}

	/**
	 * Sends the command to the message router towards its destination server.
	 * Handles errors which can occur during this send process.
	 * 
	 */
	private void sendToMR(NICommand command) {
		NICommandTransporter transport = new NICommandTransporter(command);

		NIMessageRouterReturnStatus status = null;
		try {
			status = mros.send(transport.getAddress().getDestinationAddress(),
					transport);
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("Client # "
							+ Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " had exception sending command to message router: "
							+ command);
			handleMessageRouterError(command, -20);
			return;
		}
		// Both status 1 and status 9 count as success. Any other status is passed on as the reason
		// code.
		if (status.getStatus() == 1
				|| status.getStatus() == 9) {
			logger.debug_general("Client # "
							+ Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " sent command to Message Router: "
							+ command);
		} else {
			logger
					.error("Client # "
							+ Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " had status of send to NIMessageRouterOutputStream of "
							+ status.getStatus() + " for the command: "
							+ command);
			handleMessageRouterError(command, status.getStatus());
		}
	}

	/**
	 * If there is an error while trying to send a command to the message
	 * router, any application waiting for that command to be returned to this machine
	 * will never receive its command. To fix this we loop back the command
	 * from this side and send it back to us saying we were the destination.
	 * When the command is received on this side and put on the response queue
	 * applications waiting for the command will see an exception instead of
	 * having a stale response queue.
	 * 
	 * @param command
	 *            the command that could not be sent
	 */
	private void handleMessageRouterError(NICommand command, int reason) {
		// Unlisted reasons keep code -1. For example, reason -20 from a send exception gives code
		// -1, and reason -12 gives code 9.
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
			break;
		}

		String serverName = command.getAddress().getDestinationAddress()
				.getEssServerName();

		// Names starting with "HMC" are kept whole. Other names lose their last character, so
		// "ABC1" becomes "ABC". Null and empty names are left unchanged.
		if (serverName != null && serverName.length() > 0
				&& !serverName.startsWith("HMC")) {
			serverName = serverName.substring(0, serverName.length() - 1);
		}

		command
				.setException(new NIUnavailableServerException(
						code,
						"Unable to send command from server: " + command,
						serverName));

		loopbackCommand(command);
	}

	private void loopbackCommand(NICommand command) {
		// Destination and return address are swapped, so the command goes back to the return
		// address that NICommandRouter set to the originating server.
		NIMessageRouterAddress temp = command.getAddress()
				.getDestinationAddress();
		command.getAddress().setDestinationAddress(
				command.getAddress().getReturnAddress());
		command.getAddress().setReturnAddress(temp);

		NICommandTransporter transport = new NICommandTransporter(command);

		NIMessageRouterReturnStatus status = null;
		try {
			status = mros.send(transport.getAddress().getDestinationAddress(),
					transport);
		} catch (Exception e) {
			logger.throwable(e);
			logger
					.error("Client # "
							+ Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " had exception while trying to loop command which fialed to send over message router back to self: "
							+ command);
			// A failed loopback is only logged. The command is not retried.
			return;
		}
		if (status.getStatus() != 1
				&& status.getStatus() != 9) {
			logger
					.error("Client # "
							+ Integer.toHexString(command.getID().getClientID().toInteger()) 
							+ " had error while trying to loop command which fialed to send over message router back to self with status of "
							+ status.getStatus() + " for the command: "
							+ command);
		}
	}

}
