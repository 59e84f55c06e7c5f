package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for sending heartbeat messages to all other nodes and
 * for tracking nodes that are offline.
 */
public class NIMessageRouterHeartbeatThread extends Thread {
	/** Class logger */
    private static final Logger logger = NILoggerFactory.getLogger(NIMessageRouterHeartbeatThread.class);
    /** Heartbeat sent every SLEEPTIME milliseconds */
    public static final int SLEEPTIME = 5000; 
    /** After reaching this length of time in milliseconds without heartbeat, the node is
        considered possibly offline */
    private static final int NODE_TIMEOUT = 32000;
    /** Constant that is used to log status with regularity */
    private static final int LOG_HEARTBEAT = (10*60)*1000;
    /** Local host */
    private NIMessageRouterAddress myAddress;
    /** Channel used for MessageRouter messages */
    private static NIMessageRouterChannel myChannel;
    /** Object that has the message router methods */
    private static NIMessageRouter myMRInterface;
    /** Stream for outbound requests */
    private static NIMessageRouterOutputStream myOutputStream;
    /** Stream for inbound messages */
    private static NIMessageRouterInputStream myInputStream;
    /** Responsible for receiving all of the heartbeat messages */
    private static NIReceiveHeartbeatThread  myHeartbeatReceiverThread;
    /** Whether the heartbeat sender is running or not */
    private boolean isRunning;
    /** Table that is responsible for tracking nodes */
    private Map timeoutTable;
    /**
     * Message ID placed in each heartbeat header. It goes up once per remote node sent to, whether
     * the send succeeded or failed, so IDs are not per round. The constructor resets it to 0, so
     * the first ID sent is 0.
     */
    private int counter = 1;
    
    /**
     * Slow-send and offline warnings go to the NIMessageRouterThread logger, not this class's
     * logger.
     */
    private static final Logger mrLogger = NILoggerFactory.getLogger(NIMessageRouterThread.class);
    
    
    /**
     * Default constructor
     */
    public NIMessageRouterHeartbeatThread() {
        super("NIMessageRouterHeartbeatThread");
        myMRInterface = NIMessageRouterFactory.getInstanceOf();
        isRunning = false;
        // Shared with the receiver thread, which adds entries while this thread reads and removes
        // them. Keys are server names. Presence of a key means the node has been heard from since
        // it was last declared offline.
        timeoutTable = Collections.synchronizedMap(new Hashtable());
        counter = 0;
	}

    /**
     * This method sends a heartbeat message to all the other nodes every SLEEPTIME ms.
     */
    public void run() {
        long timeDiff;
        long sleepTime;
        logger.debug_general("Starting NIMessageRouterHeartbeat sender thread");
        try {
            // Channel 9 must match the channel number in the addresses built in sendHeartbeat. If
            // creation fails, the thread ends before the receiver is started and isRunning stays
            // false.
            myChannel = myMRInterface.createNIMessageRouterChannel(9);
		} catch (NIMessageRouterException e) {
            logger.error("Unable to create Message Router channel");
            logger.throwable(e);
            return;
		}
        myInputStream = myChannel.getNIMessageRouterInputStream();
        // The input stream must be open before the receiver starts, because the receiver reads the
        // static myInputStream right away.
        myInputStream.open();
        myOutputStream = myChannel.getNIMessageRouterOutputStream();
        // Start the thread that will receive all heartbeat messages
        myHeartbeatReceiverThread = new NIReceiveHeartbeatThread();
        myHeartbeatReceiverThread.start();
        isRunning = true;
        while (isRunning) {
    		timeDiff = System.currentTimeMillis();
            sendHeartbeat();
            // Rounds start every SLEEPTIME ms, measured from the start of the previous round. For
            // example, a round that takes 1200 ms sleeps 3800 ms. A round that takes over 5000 ms
            // gives a negative value, so the next round starts at once.
            sleepTime = SLEEPTIME - System.currentTimeMillis() + timeDiff;
            try {
                if (sleepTime > 0) {
                    Thread.sleep(sleepTime);
                }
            } catch(InterruptedException e) {
                // Any interrupt ends the sender loop, not only one from shutdown.
                isRunning = false;
                logger.warning("NIMessageRouterHeartbeat sender interrupted.");
            }
        }
    }
    
    public void shutdown() {
        logger.debug_general("Stopping the NIMessageRouterHeartbeat sender thread");
        // Clearing the flag before interrupting ends the loop even when the interrupt arrives
        // outside sleep; the loop then stops after the current round.
        isRunning = false;
        this.interrupt();
        try {
            // The streams and receiver stay null if run never got past channel creation, or was
            // never started.
            if (myOutputStream != null) {
                myOutputStream.close();
            }
        } catch(IOException e) {
            logger.error("Failed to close NIMessageRouterHeartbeat output stream. ");
            logger.throwable(e);
        }
        if (myInputStream != null) {
            myInputStream.close();
        }
        if (myHeartbeatReceiverThread != null) {
            myHeartbeatReceiverThread.shutdown();
        }
        myMRInterface.destroyNIMessageRouterChannel(myChannel);
    }
    
    /**
     * This method sends a heartbeat message to every other node in the routing table.
     * Nodes to which the heartbeat could not be sent are checked for a timeout.
     */
    private void sendHeartbeat() {
        int previousStatus = 0;
        Iterator iter;
        
        // The name, the table and this node's own entry are read every round, so metadata changes
        // take effect on the next round.
        String serverName = NIMessageRouterMetaData.getEssServerName();
        NIRoutingTable table = NIRoutingTable.getRoutingTable();
        // This node's own entry is the heartbeat payload. If it is missing from the table,
        // receivers get a null payload and do not refresh this node's time stamp.
        NIRoutingTableEntry localBroadcastEntry = table.get(serverName);
        myAddress = new NIMessageRouterAddress(9,serverName);
        List suspectList = new ArrayList();
        for (iter = NIRoutingTable.getRoutingTable().iterator(); iter.hasNext();) {
            NIRoutingTableEntry entry = (NIRoutingTableEntry) iter.next();
            String remoteNodeName = entry.getEssServerName();
            if (!serverName.equals(remoteNodeName)) {
                Object[] encKey = null;
                // The default status is anything but 9, so a send that throws IOException is
                // treated as a failed send.
                NIMessageRouterReturnStatus retval = new NIMessageRouterReturnStatus(-20);
                NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(9,remoteNodeName);
                // Message type 99 is the only type the receiver acts on.
                NIMessageHeader header = new NIMessageHeader(myAddress,destinationAddress,99,this.counter);
                long startProcess = System.currentTimeMillis();
                try {
                    retval = myOutputStream.send(destinationAddress,99, new NIMessage(header, localBroadcastEntry));
                } catch(IOException e) {
                    logger.error("IOException sending heartbeat message to "  + remoteNodeName + " "+ e.getMessage());
                }
                long duration = System.currentTimeMillis() - startProcess;
                if (retval.getStatus() == 9) {
                    logger.debug_general("Send S HB: " + remoteNodeName + " - " + duration + " id = " + this.counter);
                    // Sends that took over 6000 ms are still successes, but they are warned about
                    // on mrLogger.
                    if (duration > 6000L) {
                    	mrLogger.warning("Send S HB: " + remoteNodeName + " - " + duration + " id = " + this.counter);
                    }
                } else {
                	
                    logger.debug_general("Send F HB: " + remoteNodeName + " - " + duration + " id = " + this.counter);
                    // Failed nodes are only collected here. Timeout checks, which may remove
                    // connections, run after the routing-table iteration has finished.
                    suspectList.add(entry);
                }
                encKey = null;
                retval = null;
                destinationAddress = null;
                this.counter++;
            }
        }
        
        for (iter = suspectList.iterator(); iter.hasNext();) {
            NIRoutingTableEntry entry = (NIRoutingTableEntry)iter.next();
            checkForNodeTimeOut(entry);
        }
    }
    
    /**
     * This will check whether the node has not been heard from for longer than NODE_TIMEOUT.
     * A warning is logged when the delay exceeds 6 seconds.
     * 
     * @param entry - the associated node entry that is checked
     * @return true if the node is timed out
     */
    private boolean isNodeTimedOut(NIRoutingTableEntry entry) {
        boolean retval = false;
        Date current = new Date();
        long currentTime = current.getTime();
        long heartbeatTime = 0;
        // For example, a stamp 40000 ms old is over NODE_TIMEOUT (32000), so the node is timed
        // out. Ages from 6001 to 32000 ms only log a warning.
        long diff = currentTime - entry.getTimeStamp();
        if (diff > 6000L) {
            logger.warning("Node: " + entry.getEssServerName() + " to: " + diff);
            mrLogger.warning("Node: " + entry.getEssServerName() + " to: " + diff);
        }
        if (diff > NODE_TIMEOUT) {
            retval = true;
        }
        return retval;
    }
    
    /**
     * This will check to see if there has been a node timeout. If the node is considered
     * timed out, it then checks to see if a connection to the node is currently being
     * established. If not, the connection to the node is removed.
     * 
     * @param node - the associated node entry that will be timed out by this method
     */
    private void checkForNodeTimeOut(NIRoutingTableEntry node) {
    	synchronized (node) {
	        // Only nodes in timeoutTable are checked. A node never heard from is never declared
	        // offline. A node already declared offline is not reported again until a new heartbeat
	        // adds it back.
	        if (timeoutTable.get(node.getKey()) != null) {
	            if (isNodeTimedOut(node)) {
	                NIMessageRouterSocketConnection conn = NIMessageRouterEstablishConnectionMonitor.getConnectionTable().get(node.getEssServerName());
	                // Removing the node makes OFFLINE log only once. The next heartbeat from it
	                // logs ONLINE again.
	                this.timeoutTable.remove(node.getEssServerName());
	                mrLogger.warning("Node  " + node.getEssServerName() + " Primary Network Interface OFFLINE");
	                
	                // If this is not true then we know that this is already being detected properly
	                if ( conn == null
	                    || (conn != null && !conn.isConnecting())) {
	                    mrLogger.warning("Removing connection for - " + node.getEssServerName());
	                    NIMessageRouterConnectionMonitor mrIdl = NIMessageRouterConnectionMonitor.getConnectionMonitor();
	                    mrIdl.remove(node.getEssServerName());
	                }
	            }
	        }
    	}
    }
  
    /**
     * Thread that is used to receive heartbeat messages from other nodes.
     */
    private class NIReceiveHeartbeatThread extends Thread {
        
        private boolean receiving = false;
        
        /**
         * Default constructor
         *
         */
        public NIReceiveHeartbeatThread() {
            super("NIReceiveHeartbeatThread");
        }
        
        /**
         * This method receives one message at a time until it is shut down or the
         * input stream fails, and refreshes the time stamp of the sending node.
         */
        public void run() {
            NIMessage message = null;
            NIRoutingTable table = NIRoutingTable.getRoutingTable();
            logger.debug_general("Starting the NIMessageRouterHeartbeat receiver thread");
            receiving = true;
            while (receiving) {
                // While running, read a message from the input stream and update the routing table.
                try {
                    // Blocks until a message arrives. Either exception ends the loop with message
                    // still null, so nothing below runs for that pass.
                    message = (NIMessage)myInputStream.readObject();

                } catch(InterruptedException e) {
                    receiving = false;
                    logger.warning("NIMessageRouterHeartbeat receiver interrupted.");
                } catch(NIMessageRouterException e) {
                    receiving = false;
                    logger.error("NIMessageRouterHeartbeat receiver threw NIMessageRouterException " + e.getMRErrorMessage());
                }
                if (message != null && message != null 
                   && (message.getMessageHeader().getMessageType() == 99)) {
                    String source = message.getMessageHeader().getSourceAddress().getEssServerName();
                    int msgID = message.getMessageHeader().getMessageID();
                    logger.debug_general("Recv HB: " + source + " id = " + msgID);
                    // Runs on the first heartbeat from a source, and on the first one after it was
                    // declared offline.
                    if (timeoutTable.get(source) == null) {
                        timeoutTable.put(source,new Boolean(true));
                        logger.warning("Node  " + source + " Primary Network Interface ONLINE ");
                    }
                    NIRoutingTableEntry otherNode = (NIRoutingTableEntry)message.getMessage();
                    // The routing table's own entry for the source is stamped. The payload only
                    // has to be non-null. Sources missing from the table are not stamped.
                    if (otherNode != null && table.contains(source)) {
                        table.get(source).updateTimeStamp();
                    }
                } else if (message != null) {
                    logger.debug_general("Received message type " + message.getMessageHeader().getMessageType() + "from heartbeat channel");
                }
                // Cleared so that a failed read on the next pass cannot reprocess this message.
                message = null;
            }
        }
        
        public void shutdown() {
            logger.debug_general("Stopping the NIMessageRouterHeartbeat receiver thread");
            // The flag is cleared before interrupting, so a read that returns normally still ends
            // the loop.
            receiving = false;
            this.interrupt();
        }
    }
}
