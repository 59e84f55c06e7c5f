package com.ibm.storage.ess.ni.commandagent.infrastructure;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.cache.NIAgentState;
import com.ibm.storage.ess.ni.agent.cache.NIPeerMonitor;
import com.ibm.storage.ess.ni.agent.cache.NIPeerStateListener;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandAddress;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.ackManager.NIACKManager;
import com.ibm.storage.ess.ni.util.ackManager.NIACKTask;
import com.ibm.storage.ess.ni.util.ackManager.NINACKProcessor;

/**
 * this class will manage the peer node command issue in the NI command agent. 
 * at a high level, it takes a NICommand, strips out the command which should
 * be chained to the peer node and listens for the ACK on the command
 */
public class NIPeerCommandManager implements NINACKProcessor, Runnable, NIPeerStateListener
{
	private NIPeerMonitor pm = null;
	private NICommandScheduler scheduler = null;
	private NIMRCommandCommunicator peerCommunicator;
	private NIMRCommandCommunicator responseCommunicator;
	private NIMessageRouterAddress localAddress;
	private NIMessageRouterAddress peerAddress;
	private NICommandAddress commandAddress;
	
	private static final char SERVER_NUMBER_1 = '1';
	private static final char SERVER_NUMBER_0 = '0';
	
	private boolean enabled = true;
	private Thread recvThread;
	private NIAgentState peerState = new NIAgentState(0);
	
	private static final Logger logger = NILoggerFactory.getLogger(NIPeerCommandManager.class);
	private NIACKManager ackManager;
	private String peerServerName;
	
	public NIPeerCommandManager(NIPeerMonitor pm, NICommandScheduler scheduler)
	{
		this.pm = pm;
		this.scheduler = scheduler;
		this.ackManager = new NIACKManager();
		
		try {
			this.pm.registerForStateChangeEvents(this);
			peerState = pm.getPeerState();
			
			String localServer = NIMessageRouterFactory.getInstanceOf().getEssServerName();
			localAddress = new NIMessageRouterAddress(13,localServer);
			peerCommunicator = new NIMRCommandCommunicator(localAddress);
			peerCommunicator.connect();
			
			// parse out expected peer server address
			peerServerName = localServer.substring(0, localServer.length() - 1);
			char serverNumber = localServer.charAt(localServer.length() - 1);
			char remoteServerNumber = (serverNumber == SERVER_NUMBER_0) ? SERVER_NUMBER_1 : SERVER_NUMBER_0;
			peerServerName += remoteServerNumber;
			
			peerAddress = new NIMessageRouterAddress(13,peerServerName);
			commandAddress = new NICommandAddress();
			commandAddress.setDestinationAddress(peerAddress);
			commandAddress.setReturnAddress(localAddress);
			
			// setup thread to listen for ACKs
			recvThread = new Thread(this, "PCM");
	        recvThread.start();
		} catch (Exception e) {
			logger.throwable(e);
			logger.error("exception caught when trying to set up PCM");
			throw new IllegalStateException("unable to set up PCM", e);
		}
	}
	
	public void setResponseCommunicator(NIMRCommandCommunicator response)
	{
		this.responseCommunicator = response;
	}
	
	public void run()
	{
		NIACKCommand cmd = null;
		
		while (enabled) {
			try {
				cmd = (NIACKCommand) peerCommunicator.receive();
				ackManager.ackReceived(cmd.getID());
			} catch (Exception e) {
				if (enabled) {
					logger.throwable(e);
					logger.error("exception caught when trying to receive ACK");
				} else {
					ackManager.kill();
					ackManager = null;
				}
			}
		}
	}
	
	public void shutdown()
	{
		logger.debug_general("shutting down the PCM, interrupt the receive thread");
		enabled = false;
		recvThread.interrupt();
	}
	
	
	/**
	 * handle the peer part of a locally received command: deal with it right away when the peer
	 * is down, otherwise wait for the peer's ACK
	 * @param command the command that was received locally
	 */
	void commandReceived(NICommand command)
	{
		NICommand peerCommand = command.getPeerCommandClone();
		if (peerCommand != null) {
			logger.debug_general("peerCommand: " + peerCommand + " resourcesOnNode: " + peerCommand.areResourceOnNode());
			if (peerState != null && peerState.getState() == 0) {
				logger.debug_general("state is bad [" + peerState + "], dealing with command now");
				handleCommand(peerCommand);
			} else {
				NIACKManager manager = ackManager;
				if (manager == null) {
					logger.debug_general("PCM is shut down, dealing with command now");
					handleCommand(peerCommand);
				} else if (peerCommand.getTimeout() != 0)
					manager.scheduleACK(new NIACKTask(peerCommand, this), peerCommand.getTimeout());
				else
					manager.scheduleACK(new NIACKTask(peerCommand, this), 24 * 60 * 60 * 1000); // wait a day for the ACK
			}
		}
	}
	
	
	/**
	 * send an ACK to the peer for a command that was just executed on the local node
	 * @param command the command that was just executed on the local node
	 */
	void responseSent(NICommand command)
	{
		if (command.getPeerID() != null) { // if the original command WAS a peer command, send a quick ACK
			NIACKCommand ackcmd = new NIACKCommand(command.getID());
			ackcmd.setAddress(this.commandAddress);
			peerCommunicator.send(ackcmd);
		}
	}
	
	
	/**
	 * records the new peer state; when the peer goes down, all pending commands are flushed
	 * after the next cache update
	 */
	public void processPeerStateChange(NIAgentState state)
	{		
		logger.debug_general("processPeerStateChange: " + state);
		peerState = state;
		if(state.getState()==0){
			Thread flushThread = new Thread("PCM flush thread") {
				public void run() {
					
						logger.debug_general("PCM flush thread: waiting for next update to complete");
					
						try {
							NIAgentCache.CACHE.waitForNextUpdate();
						} catch (InterruptedException ie) {
							logger.error("PCM flush thread: interrupted while waiting for update to complete");
							logger.throwable(ie);
						}
					
					logger.debug_general("PCM flush thread: flushing all commands");
					NIACKManager manager = ackManager;
					if (manager != null)
						manager.flush();
				}
			};
			flushThread.setDaemon(true);
			flushThread.start();
		}
	}
	
	/**
	 * a NACK has been processed; commands flushed from the ACK manager are handled locally
	 */
	public void processNACK(NIACKTask task, boolean fromFlush)
	{
		logger.debug_general("processNACK called for task: " + task + " fromFlush: " + fromFlush);
		if (fromFlush)
			handleCommand(task.getCommand());
	}
	
	/**
	 * this method takes a single command and deals with it on behalf of the peer: (a) the command
	 * has no resources on this node, so just toss the command back, (b) the command is idempotent,
	 * so it is scheduled again, or (c) otherwise an EXECUTED_MAYBE error is sent back
	 * @param command - the command that needs to be handled
	 */
	private void handleCommand(NICommand command) {
		if (command == null) {
			logger.warning("Task with null command processed, exiting");
		} else {
			if (!command.areResourceOnNode()) {
				logger.debug_general("no resources on node for: " + command);
				respondNoResult(command);
			} else if (command.isIdempotent()) {
				try {
					scheduler.schedule(command);
				} catch (Exception e) {
					logger.throwable(e);
					logger.error("unable to redrive command, sending EXECUTED_MAYBE response: " + command);
					respondExecutedMaybe(command);
				}
			} else {
				logger.debug_general("command not idempotent, sending EXECUTED_MAYBE response: " + command);
				respondExecutedMaybe(command);
			}
		}
	}
	
	private void respondExecutedMaybe(NICommand command)
	{
		if (responseCommunicator != null) {
			String serverName = peerServerName;
			
			if (serverName != null && serverName.length() > 0 && !serverName.startsWith("HMC"))
				serverName = serverName.substring(0,serverName.length() - 1);

			// set the exception and flip the address appropriately
			command.setException(new NIUnavailableServerException(4,
					"Detected peer down, responding to peer command: " + command,
					serverName));
			command.getAddress().reverseAddress();
			responseCommunicator.send(command);
		} else {
			logger.error("responseCommunicator is null when trying to send back a MAYBE response... not good: " + command);
		}
	}
	
	private void respondNoResult(NICommand command)
	{
		if (responseCommunicator != null) {
			command.getAddress().reverseAddress();
			responseCommunicator.send(command);
		} else {
			logger.error("responseCommunicator is null when trying to send back an empty response... not good: " + command);
		}
	}
}
