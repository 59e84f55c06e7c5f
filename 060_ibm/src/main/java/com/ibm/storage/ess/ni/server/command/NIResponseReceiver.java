package com.ibm.storage.ess.ni.server.command;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogCommandResponseQueue;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogProcessor;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.command.extensions.NIUnsupportedCommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.communication.extensions.server.NIClientUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.server.NICommunicationServer;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterInputStream;
import com.ibm.storage.ess.ni.server.NIServerThreadGroup;

import java.io.IOException;

public class NIResponseReceiver implements Runnable {

	private final static Logger logger = NILoggerFactory
			.getLogger(NIResponseReceiver.class);

	private NIMessageRouterInputStream inputStream;

	private NIMessageRouterChannel channel;

	private NICommunicationServer commServer;

	private volatile boolean running = false;

	private Thread myThread;
	
	/** Local audit log processor thread **/
	private NIAuditLogProcessor auditLogProcessor;

	private NIAuditLogCommandResponseQueue auditLogResponseQueue;

	/**
	 * Constructs the NIResponse receiver with the specified message router
	 * channel and server.
	 * 
	 * @param channel
	 *            the message router channel
	 * @param commServer
	 *            the communication server used to reach clients
	 */
	public NIResponseReceiver(NIMessageRouterChannel channel,
			NICommunicationServer commServer) {
		// The response queue and input stream must be set before myThread starts, because run
		// reads both.
		this.auditLogResponseQueue = NIAuditLogCommandResponseQueue.getInstance();

		this.commServer = commServer;
		this.channel = channel;
		this.inputStream = channel.getNIMessageRouterInputStream();
		myThread = new Thread(NIServerThreadGroup.getServerThreadGroup(), this,
				"NIResponseReceiver");

		/**
		 * start the thread
		 */
		running = true;
		myThread.start();
		
		/* create and start an audit log processor thread locally. */
		auditLogProcessor = new NIAuditLogProcessor();
		auditLogProcessor.start();
	}

	/**
	 * Signals to shut down the <i>NIResponseReceiver</i> and the message
	 * router channel.
	 */
	public void shutdown() {
		logger.debug_general("Shutting down NIResponseReceiver and NIMessageRouterChannel.");
		// The loop sees this flag only after its current read returns.
		running = false;
		try {
			channel.close();
		} catch (IOException e) {
			logger.error("Unable to properly shut down NIMessageRouterChannel.");
			logger.throwable(e);
		}
		
		auditLogProcessor.shutdown();
	}

	/**
	 * Continuously reads messages from the message router and sends those
	 * messages to the client by looking up the client based on the
	 * ClientConnection Token.
	 */
	@Override
	public void run() {
		while (running) {
			try {
				NICommandTransporter transportObject = null;
				NICommand response = null;
				// If the read fails, response stays null and no client is contacted in this pass.
				try {
					transportObject = (NICommandTransporter) inputStream
							.readObject();
					response = transportObject.getCommand();
				} catch (InterruptedException e1) {
					logger
							.warning("Read from message router channel was interrupted.");
					logger.throwable(e1);
				} catch (NIMessageRouterException e) {
					logger
							.warning("Read from message router failed with an IO excpetion.");
					logger.throwable(e);
				}

				if (response != null) {
					NIClientConnectionToken t = response.getID().getClientID();
					logger
							.debug_general("Client # "
									+ t + " recieving command from Message Router: "
									+ response);
					/** 
					 * Send a response to audit log
					 */
					auditLogResponseQueue.enqueue(response);
					try {
						commServer.send(t, response);
					} catch (NIClientUnavailableException e) {
						logger.error("Unable to send command to client #" + t + ".");
						logger.throwable(e);
					}
					catch (NIUnsupportedException e)
					{
						logger.error("Command is not supported by the connected client #" + t);
						logger.throwable(e);
					}
				} else if (transportObject != null) {
					response = new NIUnsupportedCommand(transportObject
							.getAddress());
				}
			} catch (Exception e) {
				// Any exception in one pass is logged here so the receiving thread keeps running.
				logger.error("Unexpected error occurred");
				logger.throwable(e);
			}
		}
	}
}
