package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandAddress;
import com.ibm.storage.ess.ni.command.extensions.NICommandTransporter;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIACKCommand;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionManager;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class NIMessageHandlerThread extends Thread{

	private static final Logger logger =
		NILoggerFactory.getLogger(NIMessageHandlerThread.class);
	private static final ObjectInputFilter messageFilter =
		ObjectInputFilter.Config.createFilter("com.ibm.storage.ess.ni.**;java.**;sun.util.calendar.ZoneInfo;!*");

	private Socket clientSocket;
	private ObjectInputStream ois = null;
	private ObjectOutputStream oos = null;
	
	public static ThreadGroup MR_HANDLERS = new ThreadGroup("Message Router Handlers");
	private String clientSocketStr = "";
	private boolean isCommited = false;
	private static int threadCounter = 0;
	protected static Object rtLock = new Object();
	public NICodeVersion agreedVersion = new NICodeVersion(0L, null);


	public NIMessageHandlerThread(Socket socket){
		super(MR_HANDLERS, "NIMessageHandlerThread ("+threadCounter++ +"):"+socket.toString());
		try{
			clientSocket = socket;
			clientSocketStr = socket.toString();
			// This is the point where clientSocket and clientSocketStr are non-null
		} catch(Exception e) {
			logger.throwable(e);
		}
	}

	public void run() {
		NIMessage msg = null;

		try{
			logger.debug_general("Client socket ready for reading "+ clientSocketStr);
			long start = System.currentTimeMillis();
			msg = negotiateVersion();
			logger.debug_general("Negotiated version "+getName()+" took "+(System.currentTimeMillis()-start));
            if (msg != null){
                logger.warning("MSGHDR =" + msg.getMessageHeader());
            }
            processMessage(msg);
            
			while ( true ) {
			    msg = null;
			    try{
			        msg = (NIMessage) ois.readUnshared();
					processMessage(msg);
			    }catch(ClassNotFoundException e) {
			        logger.throwable(e);
					logger.warning(
						"Unable to deserialize object from incoming application message. ObjectInputStream="+ois);
			    } catch(NICircularBufferOverflowException e) {
			    	logger.throwable(e);
			    	logger.warning("Buffer overflow.");
			    }
			}
		} catch(SocketException e){
			logger.warning("Socket terminated by peer (broken pipe), "+ e.getMessage());
		} catch(EOFException e){
			logger.error("Socket terminated by peer (EOF)"+ clientSocket +", "+ e.getMessage());
		} catch(IOException e){
			logger.throwable(e);
			logger.error(
				"Unable to read incoming application message, "+ e.getMessage());
		}catch(Exception e){
		    logger.throwable(e);
		}
		
		try {
			if (ois != null) ois.close();
		} catch(Exception t) {
			logger.error("Unable to close output stream: "+ clientSocketStr);
		}
		try {
			if (clientSocket != null) clientSocket.close();
			logger.debug_general("socket closed: "+ clientSocketStr);
		} catch(Exception t) {
			logger.throwable(t);
			logger.error("Unable to close socket: "+ clientSocketStr);
		} 
		
	}

	public void shutdown() {
		this.interrupt();
		try {
			Socket s = clientSocket;
			if (s != null) s.close();
			clientSocket = null;
		} catch (IOException e) {
		}
	}
	
	/*
	 * Make sure that all resources are cleaned up
	 */
	public void finalize() throws IOException{
		try{
			clientSocket.close();
		}finally{
			try{
				super.finalize();
			}catch(Throwable doesntMatter){}
		}
	}

	
	public static void shutdownAllHandlers() {
		//enumerate through the thread group and shut down every handler thread
		int activeCount = MR_HANDLERS.activeCount();
		Thread[] threads = new Thread[activeCount];
		try{
			MR_HANDLERS.enumerate(threads);
			for (int i = 0; i < threads.length; i++) {
				if (threads[i] != null) ((NIMessageHandlerThread)threads[i]).shutdown();
			}
		} catch(Exception e){
			logger.throwable(e);
		}
	}

	private void processMessage(NIMessage msg) throws Exception {
		NIMessageHeader hdr = null;
		NIMessageRouterChannel chan = null;
		NIRoutingTableEntry remoteNode;

		if(msg == null)
			{ return; }

		hdr = msg.getMessageHeader();
		
		//update the node status that a message was heard from it
		String sourceServerName = hdr.getSourceAddress().getEssServerName();
		remoteNode = NIRoutingTable.getRoutingTable().get(sourceServerName);
		NIMessageRouterBroadcastThread.updateNodeStatus(remoteNode, clientSocket);
		
		if(hdr.getMessageType() == 99){
			//Don't do anything. The heartbeat message is updating the node status.
			return;
		}

		if(msg.getCommandID() != null){
			logger.debug_general("Message received at: " +NIMessageRouterMetaData.getEssServerName()
									+ " by Interface/Port " + clientSocketStr
									+ "  Src: "+ hdr.getSourceAddress().toString()
									+ "  Dest: " +hdr.getDestinationAddress().toString()
									+ " type = " + hdr.getMessageType() 
									+ msg.getCommandID());

		}
		/*
		 * NC or CC - > HMC
		 * when we get a command from NC or CC(lpar) we will enqueue a ACK command based on 
		 * version and return ack channel
		 */
		sendAckForCommandFromLaprOnHMC(msg);
		
		// Wakeup the routing monitor that there is activity on this socket...
		NIMessageRouterEstablishConnectionMonitor.getConnectionTable().wakeup(hdr.getSourceAddress().getEssServerName());

		String essServerDest = hdr.getDestinationAddress().getEssServerName();
		int processChannelID = hdr.getDestinationAddress().getProcessChannelID();
		
		if(processChannelID == 14) {		
			/*
			 * ACK for a command this LPAR had sent to the HMC
			 */
			markACKReceivedForCommandToHMCOnLpar(msg);
		}
		else if (processChannelID == 10) {
			NITransaction action = (NITransaction)msg.getMessage();
			if (action.isHidden()) {
				NITransactionManager.getInstanceOf().handleRequest(msg, null);
			} else {
				chan = NIProcessChannelTable.getProcessChannelTable().get(processChannelID);
				if (chan != null) {
					NIMessageRouterInputStream is = chan.getNIMessageRouterInputStream();
					is.open();
					is.writeObject(msg.getMessage());
				}
			}
		}
		else if(processChannelID == 666) {
			//handled by the internal message handler
			NIInternalMessageHandler mh = NIInternalMessageHandler.getInternalMessageHandler();
			mh.processMessage(msg);
		}
		else {
			chan = NIProcessChannelTable.getProcessChannelTable().get(processChannelID);

			if(chan == null){	//Unknown process channel id
				logger.error("Unknown Process Channel ID: "+ processChannelID);

				if(processChannelID == 19
						|| processChannelID == 17) {
					NIMessageRouter mrInterface = NIMessageRouterFactory.getInstanceOf();
					NIMessageRouterChannel mrChannel = null;
				  
					try{
						if(processChannelID == 19) {
							mrChannel = mrInterface.createNIMessageRouterChannel(
								2048, 19);
						}
						else if (processChannelID == 17) {
							mrChannel = mrInterface.createNIMessageRouterChannel(17);
						}
					}catch(NIMessageRouterException dce){
						logger.warning("Failed to initialize Event Synchronizer.");
						logger.throwable(dce);
					}
					if(mrChannel != null){
						NIMessageRouterInputStream is = mrChannel.getNIMessageRouterInputStream();
						is.open();
						is.writeObject(msg.getMessage());
					}
				}
			} else {	// Verify target ess server
				if(!NIMessageRouterMetaData.isNodeThisServer(essServerDest)){
					logger.error("Incorrect ESS Server Node: "+ essServerDest);
				} else {
					NIMessageRouterInputStream is = chan.getNIMessageRouterInputStream();
					is.open();
					is.writeObject(msg.getMessage());
				}
			}
		}
	}
	
	/*
	 * On the LPAR, marks the ACK sent back by the HMC as received
	 * for the command it had sent.
	 */
	private void markACKReceivedForCommandToHMCOnLpar(NIMessage msg) {
		if(NIAgentProperties.is2107CEC()){
			Object o = msg.getMessage();
			if(o instanceof NICommandTransporter){
				NICommand command = ((NICommandTransporter)o).getCommand();
				if(command instanceof NIACKCommand){
					NIACKCommand ackCommand = (NIACKCommand)command;
					NIMessageRouterThread.getResponseACKManager().ackReceived(ackCommand.getID());
				}
			}
		}
		else{
			logger.error("Should never happen.");
		}	
	}
	
	/*
	 * NC or CC - > HMC
	 * when we get a command from NC or CC(lpar) we will enqueue a ACK command based on 
	 * version and return ack channel
	 */
	private void sendAckForCommandFromLaprOnHMC(NIMessage msg) {

		if(NIAgentProperties.is2107MC())
		{
			//received command from NC or CC(lpar) on HMC we need to send an ACK for that
			try{
				Object o = msg.getMessage();
				if(o instanceof NICommandTransporter)
				{				
					NICommand command = ((NICommandTransporter)o).getCommand();
					if(!(command instanceof NIACKCommand)
					)
					{
						if(command.getAddress()!= null &&
						   command.getAddress().getReturnAddress()!= null &&
						   command.getAddress().getReturnAddress().getEssServerName()!= null &&
						   !command.getAddress().getReturnAddress().getEssServerName().startsWith("HMC") &&
						   agreedVersion.supports(8L)){
							//got a command on HMC
							//its not an ACK, and its not from HMC(local agent cache)
							//negotiated on new version
							//then we need to send ACK
							
							//lets construct this ack command
							NIACKCommand ackcmd = new NIACKCommand(command.getID());
							
							NICommandAddress address  = new NICommandAddress();
							
							NIMessageRouterAddress  ackDestAddress = new NIMessageRouterAddress(
									                                      14,
									                                      command.getAddress().getReturnAddress().getEssServerName());
							
							address.setDestinationAddress(ackDestAddress);
							address.setReturnAddress(command.getAddress().getDestinationAddress());
							ackcmd.setAddress(address);
							
							NICommandTransporter transport= new NICommandTransporter(ackcmd);

							NIMessageRouterThread.getResponseACKChannel().getNIMessageRouterOutputStream().send(
									transport.getAddress().getDestinationAddress(), transport);
						}
					}			
				}
			}catch(Exception e){
				logger.throwable(e);
			}
		}
		
	}
	
	private NIMessage negotiateVersion() throws IOException {
		NICodeVersion myVersion = NIMessageRouterMetaData.getCodeVersion();
		logger.debug_general("Negotiating version with incoming conn "+ getName());
		try {
			BufferedOutputStream bos = new BufferedOutputStream(
                    clientSocket.getOutputStream(), clientSocket.getSendBufferSize());
			oos = new ObjectOutputStream(bos);
			oos.flush(); // don't be lazy, send out the stream header
			BufferedInputStream bis = new BufferedInputStream(
                    clientSocket.getInputStream(), clientSocket.getReceiveBufferSize());
			ois = new ObjectInputStream(bis);
			ois.setObjectInputFilter(messageFilter);
			
			// read the version number out, create the agreed version
			NIMessage msg = readMessage();
			if( !(msg.getMessage() instanceof NICodeVersion)) {
				// No version information; fall back to version 0 and
				// hand the message on for normal processing.
				agreedVersion = new NICodeVersion(0L, null);
				logger.warning(
					"No version received, msg: "+msg +", agreed on version "+agreedVersion+" "+getName());
				return msg;
			} 
			
			NICodeVersion remoteVersion = (NICodeVersion) msg.getMessage();
			logger.debug_general("Received version "+remoteVersion+" "+ getName());
			agreedVersion = myVersion.negotiate(remoteVersion);
			
			msg = NIMessageRouterMessageTypes.createMessage(
					15, myVersion);
			writeObject(msg);
			logger.debug_general("Waiting for ack "+getName());
			// Now we should get an ack with their version number
			clientSocket.setSoTimeout(30*1000);
			msg = readMessage();
			if( !(msg.getMessage() instanceof NICodeVersion)) {
				logger.error("Not read version ACK from remote node as expected, "+msg+" "+getName());
				throw new IOException("Not read version ACK from remote node as expected");
			}
			
			if(NIAgentProperties.is2107() && agreedVersion.supports(4L)){
				
				msg = readMessage();
				Object nodeinfo = msg.getMessage();
				boolean isMessageProcessed = false;
				if(nodeinfo instanceof byte[]){
					try{
						NIBroadcastMessage message = new NIBroadcastMessage((byte[])nodeinfo);
						boolean primaryIP = this.clientSocket.getLocalAddress().equals(
								NIMessageRouterMetaData.getPrimaryInetAddress());
						logger.debug_general("Processing node info message "+message				
								+" "+(primaryIP?"[ PrimaryIP ]" :"[ SecondaryIP ]") +" "+getName());
						isMessageProcessed = NIMessageRouterDiscoveryThread.processMessage((byte[])nodeinfo, primaryIP);
						
					}catch(Exception e){
						logger.throwable(e);
					}
				}	
				
				if(!isMessageProcessed){
					logger.error("Invalid node info data received "+ nodeinfo+" "+getName());
					throw new IOException("Invalid node info data received ");
				}
				
			}
			clientSocket.setSoTimeout(0);
			logger.debug_general("Agreed on version "+agreedVersion+" "+ getName());
		} catch (ClassNotFoundException e) {
			logger.error("Invalid version object "+getName()+" ");
			throw new IOException();
			
		}		
		return null; //no msg
	}
    
	private void writeObject(Object msg) throws IOException {
		oos.reset();
		oos.writeUnshared(msg);
		oos.flush();
	}
    
	private NIMessage readMessage() throws IOException, ClassNotFoundException {
		return (NIMessage)ois.readUnshared();
	}
	
	public void setCommited() {
		isCommited = true;
	}

	public static NIMessageHandlerThread getThread(InetAddress ip) {
		logger.debug_general("Looking for thread "+ip);
		//enumerate through the thread group and find the handler whose socket is connected to ip
		int activeCount = MR_HANDLERS.activeCount();
		Thread[] threads = new Thread[activeCount];
		try{
			MR_HANDLERS.enumerate(threads);
			for (int i = 0; i < threads.length; i++) {
				if (threads[i] == null || !(threads[i] instanceof NIMessageHandlerThread)) continue;
				NIMessageHandlerThread niHandler = ((NIMessageHandlerThread)threads[i]);
				
				// A null socket means the handler was shut down
				if (niHandler.getSocket() == null) continue;
				
				InetAddress addr = niHandler.getSocket().getInetAddress();
				if (addr.equals(ip)) {
				    // Without the debug property any handler connected to ip matches
				    if (System.getProperty("essni.debug.file") == null) {
				        logger.debug_general("Found thread "+niHandler.getName());
						return niHandler;
					}
					
					// Otherwise only return a thread whose remote port is in the agent port range
					if (niHandler.getSocket().getPort() < 1860 || niHandler.getSocket().getPort() >= 1900)
						continue;
						
					logger.debug_general("Found thread "+niHandler.getName());	
					return niHandler;
				}
			}
		} catch(Exception e) {
			logger.throwable(e);
			return null;
		}
		logger.error("Could not find thread "+ip);
		return null;
	}
	
	public Socket getSocket() {
		return clientSocket;
	}
}
