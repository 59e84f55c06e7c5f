package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class NIInternalMessageHandlerThread extends Thread {

  private final static Logger logger = 
      NILoggerFactory.getLogger(NIMessageHandlerThread.class);
  private static ThreadGroup MR_HANDLERS = new ThreadGroup("Message Router Handlers");
  private static NIMessageRouterChannel channel = null;
  private NIMessage msg = null;

  /**
   * Constructor
   * 
   * @param msg message to handle
   */
  public NIInternalMessageHandlerThread(NIMessage msg) {
    super(MR_HANDLERS, "NIInternalMessageHandlerThread");
    this.msg = msg;
  }

  /**
   * Main thread method - Processes the message handed to this thread.
   */
  public void run() {
    
    // Nothing is handled on HMC (2) or Remote (3) agents.
    if ((NIAgentProperties.getAgentType() != 2) && (NIAgentProperties.getAgentType() != 3)) {

      NIMessageHeader messageHeader = msg.getMessageHeader();

      if (messageHeader.getMessageType() == 2) {
        newRoutingTable(msg, false);
      } else if (messageHeader.getMessageType() == 5) {
        returnMessage(msg.getMessageHeader(),
                      new NIMessageRouterMessage(6));
      } else if (messageHeader.getMessageType() == 7) {
        newRoutingTable(msg, true);
      } else {      
        try {
        
          NIMessageRouterInputStream in = this.getChannel().getNIMessageRouterInputStream();
          in.setSourceAddress(messageHeader.getSourceAddress());
          in.open();
          in.writeObject(msg.getMessage());
         
        } catch (NICircularBufferOverflowException e) {
          logger.throwable(e);
          logger.warning("Buffer overflow.  Dropped Incoming message from::  " + messageHeader.getSourceAddress().toString());        
        } catch (IOException e) {
          logger.throwable(e);
          logger.error("Unable to read incoming MR message.");
        } catch (Exception e) {
          logger.throwable(e);
        }
        
      }
    }
     
  }

  /**
   * Shutdown this handler thread.
   */
  public void shutdown() {
    this.interrupt();
  }

  /**
   * Does nothing.
   */
  public void finalize() {
    
  }

  /**
   * Shutdown all handler threads
   */
  public static void shutdownAllHandlers() {

    Thread[] threads = new Thread[MR_HANDLERS.activeCount()];

    try {

      MR_HANDLERS.enumerate(threads);

      for (int count = 0; count < threads.length; count++) {
        if (threads[count] != null) {
          ((NIInternalMessageHandlerThread) threads[count]).shutdown();
        }
      }
    } catch (Exception e) {
      logger.throwable(e);
    }

  }


  /**
   * Handles messages that operate on the Message Router itself
   * (ex: update routing table)
   */
  private void handleMessageRouterMessage(NIMessage msg) {

    // Not handled on HMC (2) or Remote (3) agents.
    if ((NIAgentProperties.getAgentType() == 2) || (NIAgentProperties.getAgentType() == 3)){
      return;
      
    }
      
    // MR configuration messages
      NIMessageHeader messageHeader = msg.getMessageHeader();

      if (messageHeader.getMessageType() == 2) {
        newRoutingTable(msg, false);
      } else if (messageHeader.getMessageType() == 5) {
        returnMessage(msg.getMessageHeader(),
                      new NIMessageRouterMessage(6));
      } else if (messageHeader.getMessageType() == 7) {
        newRoutingTable(msg, true);
      }
  }



  /**
   * Method to return a message to its source agent.
   * 
   * @param messageHeader
   * @param msg
   */
  private void returnMessage(NIMessageHeader messageHeader, NIMessageRouterMessage msg) {
    try {

      NIMessageRouterOutputStream out = this.getChannel().getNIMessageRouterOutputStream();
      NIMessageRouterAddress dest = new NIMessageRouterAddress(666,
                                                               messageHeader.getSourceAddress()
                                                                            .getEssServerName());
      out.writeObject(msg);

      NIMessageRouterReturnStatus rt = out.send(dest);

      if (rt.getStatus() != 9) {
        logger.error("MR Server:  " + NIMessageRouterMetaData.getEssServerName() +
                        "  can not return message:  " + msg.getMessageType() +
                        "  Status:  " +
                        rt.getStatus());
      }
      
    } catch (Exception e) {
      logger.throwable(e);
    }
  }

  /**
   * Imports new routing table.  Updates this node with entries
   * corresponding to new table.
   * @param msg Message containing routing table
   * @param sourceHMC Set to true if this message came from (and should be sent to) an HMC node.
   * @return true if update successful, false otherwise
   */
  private synchronized boolean newRoutingTable(NIMessage msg, boolean sourceHMC) {
    synchronized (NIInternalMessageHandlerThread.class) {
    boolean updateSucceeded = false;
    
    Map newTable = ((NIMessageRouterMessage) msg.getMessage()).getTableEntries();

      //debug
      logger.debug_general("New Routing Table Received  " + NIMessageRouterMetaData.getEssServerName());
 
      if (!(verifyNewRoutingTable(newTable, sourceHMC))) {
        logger.error("Received bad routing information.  Unable to recognize current node in table.  No updates performed");
        returnMessage(msg.getMessageHeader(),
                      new NIMessageRouterMessage(4,
                                                 msg.getMessageHeader().getDestinationAddress()));

      } else {
        // First update the routing table on this node
        updateRoutingTable(newTable);
        
        returnMessage(msg.getMessageHeader(),
                      new NIMessageRouterMessage(3,
                                                 msg.getMessageHeader().getDestinationAddress()));
        updateSucceeded = true;
      }

    return updateSucceeded;
    }
  }



  private NIMessageRouterChannel getChannel() {

    if (channel == null) {
      try {
        channel = NIProcessChannelTable.getProcessChannelTable()
                                                                .get(666);
        if (channel == null) {
          channel =
                    NIMessageRouterFactory.getInstanceOf()
                                          .createNIMessageRouterChannel(666);
        }
      } catch (Exception e) {
        logger.throwable(e);
        logger.error("Unable to get message router channel");
      }
    }

    return channel;
  }


  /**
   * Updates the routing table on this agent, finalizes update operation by building peer domain
   * group table and storing results in data file.
   * 
   * @param newTable new routing table entries
   */
  private static synchronized void updateRoutingTable(Map newTable) {

    if ((NIMessageRouterMetaData.getGroupDomainID()).compareTo("HMC") == 0) {
      updateHmcRoutingTable(newTable);
    } else {
      updateCecRoutingTable(newTable);
    }

    // Finally, update data table.
    NIRoutingTableFile tableFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());
    tableFile.writeRoutingTableFile(null);
  }


  /**
   * Updates the routing table on an ESS Node.
   * 
   * @param map containing new routing table entries
   */
  private static void updateCecRoutingTable(Map map) {

    // Update entries for HMC1 and HMC2
    NIRoutingTableEntry hmc1 = (NIRoutingTableEntry) map.get("HMC1");
    NIRoutingTableEntry hmc2 = (NIRoutingTableEntry) map.get("HMC2");

    // Update HMC1
    if (hmc1 != null) {
      NIRoutingTable.getRoutingTable().add(hmc1);
      NIDomainGroupTable.getDomainGroupTable().add(hmc1.getDomainGroupID(), hmc1.getEssServerName());
      logger.debug_general("Updated HMC1:   " + hmc1.toString());
    } else {
      NIRoutingTable.getRoutingTable().remove("HMC1");
      NIDomainGroupTable.getDomainGroupTable().remove("HMC", "HMC1");
      logger.debug_general("Removed HMC1");
    }

    // Update HMC2
    if (hmc2 != null) {
      NIRoutingTable.getRoutingTable().add(hmc2);
      NIDomainGroupTable.getDomainGroupTable().add(hmc2.getDomainGroupID(), hmc2.getEssServerName());
      logger.debug_general("Updated HMC2:   " + hmc2.toString());
    } else {
      NIRoutingTable.getRoutingTable().remove("HMC2");
      NIDomainGroupTable.getDomainGroupTable().remove("HMC", "HMC2");
      logger.debug_general("Removed HMC2");
    }

    // Update CEC entries that match up with existing table keys
    Iterator it = map.values().iterator();
    while (it.hasNext()) {
      NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
      if ((NIRoutingTable.getRoutingTable()).contains(entry.getKey())) {
        NIRoutingTable.getRoutingTable().add(entry);
        logger.debug_general("Updated entry:   " + entry.toString());
      }
    }

  }

  /**
   * Updates the routing table on an HMC node.  This is the simple case.  Clears out the
   * existing table and loads in the new one.
   * @param map New table entries
   */
  private static void updateHmcRoutingTable(Map map) {

    // Clean out the old table
    NIRoutingTable.getRoutingTable().clear();
    NIDomainGroupTable.getDomainGroupTable().clear();
    // Add the new entries
    Iterator it = map.values().iterator();
    while (it.hasNext()) {
      NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
      NIRoutingTable.getRoutingTable().add(entry);
      NIDomainGroupTable.getDomainGroupTable().add(entry.getDomainGroupID(), entry.getEssServerName());
      logger.debug_general("Updated entry:   " + entry.toString());
    }

  }

  /**
   * Verifies that new routing table has an entry that corresponds to this node.
   * If the routing table is being imported from an HMC node, an HMC2 entry is
   * accepted as this node when this node is HMC1.
   * @param newTable Table entries
   * @param sourceHMC flag indicating whether or not the table came from an HMC node.
   * @return true if current node is found in table
   */
  private boolean verifyNewRoutingTable(Map newTable, boolean sourceHMC) {
    boolean foundCurrentNode = false;
    // Get the current node entry
    Iterator it = newTable.values().iterator();
    while (it.hasNext()) {
      NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
      if (NIMessageRouterMetaData.isNodeThisServer(entry) || 
          (sourceHMC && (entry.getEssServerName().compareTo("HMC2") == 0) && (NIMessageRouterMetaData.getEssServerName().compareTo("HMC1")) == 0)) {
        NIMessageRouterMetaData.updateMetaData(entry);
        foundCurrentNode = true;
      }
    }
    return foundCurrentNode;
  }
}
