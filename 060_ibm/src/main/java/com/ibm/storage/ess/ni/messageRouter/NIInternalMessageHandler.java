package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICircularBufferOverflowException;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Dispatches Message Router control messages by message type. There is one shared instance,
 * obtained through getInternalMessageHandler.
 */
public class NIInternalMessageHandler
{
	private final static Logger logger = NILoggerFactory
			.getLogger(NIInternalMessageHandler.class);
	/**
	 * Set when HMC2 rebuilt its tables because HMC1 was missing from a new table. While it is set,
	 * updateHmcRoutingTable keeps the domain group table instead of clearing it. newRoutingTable
	 * resets it on every call.
	 */
	private static boolean noHMC = false;
	private static NIInternalMessageHandler msgHandler = null;
	/**
	 * Guards reinitializetables, which a type 11 message and verifyNewRoutingTable can both
	 * trigger.
	 */
	private static Object reInitializeTableLock = new Object();

	private NIInternalMessageHandler()
	{
		// Don't allow object to be instantiated. Do nothing.
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized NIInternalMessageHandler getInternalMessageHandler()
	{
		if (msgHandler == null)
		{
			msgHandler = new NIInternalMessageHandler();
		}

		return msgHandler;
	}


	/**
	 * Processes message received by the Message Router.
	 * 
	 * Users of the Message Router should not call this method directly. Only other classes of Message Router should call this method.
	 * 
	 */
	public void processMessage(NIMessage msg)
	{
		// Every failure is logged and swallowed, including a payload that is not an
		// NIMessageRouterMessage, so the caller's loop keeps running.
		try
		{
			int type = ((NIMessageRouterMessage) msg.getMessage()).getMessageType();

			// Types 2 and 7 both install a new routing table. The flag tells verification whether
			// the table came from the peer management node.
			if (type == 2)
			{
				// A new routing table has arrived from the HMCs.
				// Update configuration and inform sender of update status
				newRoutingTable(msg, false);
			}
			else if (type == 7)
			{
				// A new routing table has arrived from HMC1 (peer message)
				// Update configuration and inform sender of update status
				newRoutingTable(msg, true);
			}
			else if (type == 9)
			{
				// Peer message received.  Check the routing table for HMC2 entry
				// If it exists, return it along with an indicator saying the
				// message router is online
				// HMC1 will run in a loop checking this message with HMC2
				checkPeerMsg(msg);
			}
			else if (type == 11)
			{
				// HMC1 is telling HMC2 to reinitialize the routing table
				reinitializetables();
				// No need to tell HMC1 that we've done what we've been asked.
			}
			else if (type == 14
					|| type == 13
					|| type == 12)
			{
				// We've received one of the following messages:
				// Stop Peer, Add Ess Node, Or Remove Ess Node
				// These messages need to be handled by a different thread so the
				// main body of the message router doesn't become stuck
				NIConfigThread thread = new NIConfigThread(msg, type);

				// The thread is not joined, so processMessage returns before the configuration
				// change is done.
				thread.start();
			}
			else if (type == 5)
			{
				// Request message from HMC which doesn't block.
				// return message right away
				returnMessage(msg.getMessageHeader(), new NIMessageRouterMessage(6));
			}
			else if (type == 3 || type == 4)
			{
				// The status of a node has returned to HMC1
				updateRoutingTableEntry(msg);
			}
			else
			{
		
				// Yikes!  Someone has given the Message Router something to handle
				// that it does not understand.  Pass it to the state machine so they can deal with it.				
				try
				{
					// Write the message to the local process channel so the state
					// machine can read it later
					NIMessageRouterInputStream is = getChannel().getNIMessageRouterInputStream();					
					is.open();
					// If the buffer is full the message is lost, and nothing is returned to the
					// sender.
					is.writeObject(msg.getMessage());
				}
				catch (NICircularBufferOverflowException e)
				{
					// The Message Router is full because the client isn't
					// reading any messages from the local process channel
					logger.throwable(e);
					logger.warning("Buffer overflow.  Dropped Incoming message from::  " +msg.getMessageHeader().getSourceAddress().toString());

				}
			}
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}

		msg = null;
	}
	

    /**
     * Sends msg to the process channel and server named in the header's source address. Failures
     * are only logged, so callers never learn whether the reply went out.
     */
    private static void returnMessage(NIMessageHeader msgHdr,
                                      NIMessageRouterMessage msg)
    {
        try
        {
            NIMessageRouterChannel channel = getChannel();
            if (channel == null)
            {
                logger.error("getChannel() returned null channel. Trying to recreate.");
            }
            else
            {
                NIMessageRouterOutputStream outputStream =
                    channel.getNIMessageRouterOutputStream();
                if (outputStream == null)
                {
                    logger.error("Can not get outputStream");
                }
                else
                {
                    NIMessageRouterAddress destinationAddress =
                        new NIMessageRouterAddress(msgHdr.getSourceAddress().getProcessChannelID(),
                                                   msgHdr.getSourceAddress().getEssServerName());
                    NIMessageRouterReturnStatus rslt =
                        outputStream.send(destinationAddress,
                                          msg.getMessageType(), msg);
                    // Any status other than 9 is logged as a failed delivery.
                    if (rslt.getStatus() != 9)
                    {
                        logger.error("MR Server:  " +
                            NIMessageRouterMetaData.getEssServerName() +
                            "  can not return message: " +
                            msg.getMessageType() + "  Status: " +
                            rslt.getStatus() + "  Destination:  " +
                            destinationAddress.toString());
                    }
                }
            }
        }
        catch (Exception e)
        {
            logger.throwable(e);
        }
    }

	/**
	 * Synchronized on the handler, so updates from types 2 and 7 never interleave. Returns true
	 * only when the table passed verification and was applied. Only then is the type 3
	 * acknowledgement sent; a rejected table gets no reply.
	 */
	private synchronized boolean newRoutingTable(NIMessage msg,
			boolean peerMgtNode)
	{
		boolean retValue = false;
		// Reset before verification, which sets it again if HMC2 finds no HMC1 in the table.
		noHMC = false;

		NIMessageRouterMessage m = (NIMessageRouterMessage) msg.getMessage();
		Map newTable = m.getTableEntries();

		logger.debug_general("New Routing Table Received  "
				+ NIMessageRouterMetaData.getEssServerName());

		// Verification already changes state (metadata, tables and connections), even when it
		// returns false.
		if (!verifyNewRoutingTable(newTable, peerMgtNode))
		{
			logger.error("Received bad routing information.  Unable to recognize current node in table.  No updates performed");
			Iterator it = newTable.values().iterator();

			while (it.hasNext())
			{
				NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
				logger.error("Rejected entry:   " + entry.toString());
			}

			retValue = false;
		}
		else
		{
			// Message received from HMC1 or HMC2 and verified
			// We have ourselves assigned.  Update the routing table
			// and send a message back saying we've updated.
			updateRoutingTable(newTable);
			// The acknowledgement carries the address this message was sent to.
			returnMessage(msg.getMessageHeader(), new NIMessageRouterMessage(
					3,
					msg.getMessageHeader().getDestinationAddress()));
			retValue = true;
		}

		return retValue;
	}

	/**
	 * Handles types 3 and 4 returning to HMC1 by marking the sender's entry as updated or as
	 * needing an update. The entry is looked up by source server name; an unknown sender is only
	 * logged.
	 */
	private void updateRoutingTableEntry(NIMessage msg)
	{
		NIMessageHeader hdr = msg.getMessageHeader();
		int type = ((NIMessageRouterMessage) msg.getMessage()).getMessageType();
		NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(hdr.getSourceAddress().getEssServerName());

		if (entry != null)
		{
			logger.debug_general("Updating " + entry);

			if (type == 3)
			{
				entry.nodeUpdated();
			}
			else if (type == 4)
			{
				entry.updateNeeded();
			}
		}
		else
		{
			logger.error("Entry not found "
					+ hdr.getSourceAddress().getEssServerName());
		}
	}

	/**
	 * Looked up on every call. returnMessage treats a null result as no channel.
	 */
	private static NIMessageRouterChannel getChannel()
	{
		// Local process channel of the message router
		return NIProcessChannelTable.getProcessChannelTable().get(666);
	}

	/**
	 * HMC and CEC nodes merge differently. Either way the whole routing table is written to the
	 * file afterwards, even if nothing changed.
	 */
	private void updateRoutingTable(Map newTable)
	{
		logger.debug_general("Updating routing table");

		if (NIMessageRouterMetaData.getGroupDomainID()
				.compareTo("HMC") == 0)
		{
			updateHmcRoutingTable(newTable);
		}
		else
		{
			updateCecRoutingTable(newTable);
		}

		// All changes made.  Write the routing file now for this system
		NIRoutingTableFile rtFile = new NIRoutingTableFile(
				NIMessageRouterMetaData.getFileNamePath());
		rtFile.writeRoutingTableFile(null);
		
		logger.debug_general("Done updating routing table");
	}

	/**
	 * Answers a type 9 check with type 10. The reply's table holds only the peer entry, or is
	 * empty when there is no peer. The server is marked online before the reply goes out.
	 */
	private void checkPeerMsg(NIMessage msg)
	{
		logger.debug_general("Checking peer message");

		// Message received from HMC1 wanting to know about HMC2
		Map newTable = Collections.synchronizedMap(new HashMap());
		NIRoutingTableEntry peer = NIMessageRouterFactory.getInstanceOf().getPeer();

		// Check to see if we have HMC2 in our table
		// Add it to the list
		if (peer != null)
		{
			newTable.put(peer.getKey(), peer);
		}

		// Return the table.
		NIMessageRouterMetaData.setEssServerStateOnline();
		returnMessage(msg.getMessageHeader(), new NIMessageRouterMessage(10, newTable));

		logger.debug_general("Done checking peer message");
	}

	/**
	 * HMC1 and HMC2 are merged first and removed from newTable, so the loop sees only other nodes.
	 * Only nodes already in the routing table are updated here. New nodes are logged and ignored,
	 * and no node is removed.
	 */
	private void updateCecRoutingTable(Map newTable)
	{
		logger.debug_general("Updating CEC Routing table");
		// first update the HMCs
		updateHmcEntry(newTable, "HMC1");
		updateHmcEntry(newTable, "HMC2");

		Iterator it = newTable.values().iterator();

		while (it.hasNext())
		{
			NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();

			if (NIRoutingTable.getRoutingTable().contains(entry.getKey()))
			{
				// The entry was in the table originally and it is being updated now
				// See if we need to do anything about it
				if (entry != null
						&& !entry.equals(NIRoutingTable.getRoutingTable().get(
								entry.getKey())))
				{
					// Entry has changed.
					// Remove the connection and fix it so it can be recreated as
					// necessary by the connection manager

					// Remove the entry from the connection table if its inside
					NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(
							entry.getKey());

					// If this is a new entry, add the current time stamp
					// This should make it the latest version
					entry.updateTimeStamp();
					NIRoutingTable.getRoutingTable().add(entry);
					logger.debug_general("Entry changed:   " + entry.toString());
				}
				else
				{
					if (entry == null)
					{
						logger.error("Entry == null");
						return;
					}

					logger.debug_general("Updated entry:   " + entry.toString());
				}
			}
			else
			{
				logger.debug_general("Unidentified entry " + entry);
				// There was a newly entered entry for this node.
				// NIInternalListener should capture this
				// Don't do anything here for now
			}
		}

		logger.debug_general("Done updating CEC Routing table");
	}

	/**
	 * Every incoming entry is added or refreshed and also registered in the domain group table.
	 * That table is cleared first unless noHMC is set. Nodes missing from newTable were already
	 * removed by verifyNewRoutingTable.
	 */
	private void updateHmcRoutingTable(Map newTable)
	{
		logger.debug_general("Updating HMC Routing table");

		// Clear out domain group table if we haven't made it to configuration
		// state yet.
		if (!noHMC)
		{
			logger.debug_general("Clearing domain group table");
			NIDomainGroupTable.getDomainGroupTable().clear();
		}

		// check for updated entries
		Iterator it = newTable.values().iterator();

		while (it.hasNext())
		{
			NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();

			// See if anything in the table needs to be updated
			if (entry != null
					&& !entry.equals(NIRoutingTable.getRoutingTable().get(
							entry.getKey())))
			{
				// Entry has changed.
				// Remove the connection and fix it so it can be recreated as
				// necessary by the connection manager

				// Remove the entry from the connection table if its inside
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(
						entry.getKey());

				// If this is a new entry, add the current time stamp
				// This should make it the latest version
				entry.updateTimeStamp();
				NIRoutingTable.getRoutingTable().add(entry);
				logger.debug_general("Entry changed:   " + entry.toString());
			}
			else
			{
				if (entry == null)
				{
					logger.error("Entry == null");
					return;
				}

				logger.debug_general("Updated entry:   " + entry);
			}

			// Runs for changed and unchanged entries alike, since the group table may have been
			// cleared above.
			NIDomainGroupTable.getDomainGroupTable().add(
					entry.getDomainGroupID(), entry.getEssServerName());
		}

		logger.debug_general("Done updating HMC Routing table");
	}

	// Check the new routing table received from HMC1/HMC2
	//
	// Check:
	// 1) MR node is in table
	// 2) Matching domain group ids with another MR IP address
	//
	// If HMC1 is not in table but Message Router is HMC2
	// The remove HMC2, initialize tables for an HMC1 only environment
	// and check again.
	private boolean verifyNewRoutingTable(Map newTable, boolean peerMgtNode)
	{
		// True only if an entry matches this node (or, for a peer table on HMC1, names HMC2) and,
		// off the HMC, the addresses pass checkDomainIP. Matching entries update the metadata at
		// once. The cleanup branches below run even when the result is false.
		boolean retValue = false;
		// we have entry.  return true
		// otherwise, network masks don't match or we're not in table.
		// Return false.
		boolean hmc1Exists = false;
		InetAddress ip = null;
		InetAddress altIP = null;

		logger.debug_general("Verifying Routing table");

		Iterator it = newTable.values().iterator();

		while (it.hasNext())
		{
			NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();

			if (entry.getEssServerName().compareTo("HMC1") == 0)
			{
				// If this table has an HMC1 in it, then the table is telling both
				// HMC1 and HMC2 to change their current configuration to
				// match the configuration within NIMessageRouterMetaData
				hmc1Exists = true;
			}

			// Check if this entry is the current node
			// Accept message if from HMC if we don't have IP addresses.  Either condition is true
			if ((NIMessageRouterMetaData.isNodeThisServer(entry))
					|| (peerMgtNode
							&& entry.getEssServerName().compareTo(
									"HMC2") == 0 && NIMessageRouterMetaData
							.getEssServerName().compareTo(
									"HMC1") == 0))
			{
				logger.debug_general("Updating metadata to " + entry);
				NIMessageRouterMetaData.updateMetaData(entry);

				retValue = true;
			}

			if (NIMessageRouterMetaData.getGroupDomainID().compareTo(
					"HMC") != 0)
			{
				// Not the HMC.  Save local IP address and remote IP address
				if (NIMessageRouterMetaData.isNodeThisServer(entry))
				{
					// If several entries match, the last one wins for ip and altIP. Both stay null
					// if none matched.
					ip = entry.getIP();
				}
				else if (entry.getDomainGroupID().compareTo(
						NIMessageRouterMetaData.getGroupDomainID()) == 0)
				{
					// Grab the other entry matching the domain ID
					altIP = entry.getIP();
				}
			}
		}

		if (NIMessageRouterMetaData.getGroupDomainID().compareTo(
				"HMC") != 0)
		{
			NIRoutingTableFile rtFile = new NIRoutingTableFile(
					NIMessageRouterMetaData.getFileNamePath());

			// Check ip address and alt address to see if they are on the same subnet
			// Make sure they match the subnet mask
			if (!rtFile.checkDomainIP(ip, altIP))
			{
				logger.debug_general("Check domain failed");
				retValue = false;
			}
		}

		// Check to see if HMC2 is running without a partner
		if (!hmc1Exists
				&& NIMessageRouterMetaData.getEssServerName().compareTo(
						"HMC2") == 0)
		{
			logger.debug_general("Removing HMC2 and reinitializing tables");
			newTable.remove("HMC2");
			reinitializetables();
			NIMessageRouterMetaData.setEssServerStateOnline();
			noHMC = true;
		}
		else if (NIMessageRouterMetaData.getGroupDomainID().compareTo(
				"HMC") == 0)
		{
			// Are there nodes in the HMC routing table that aren't in this table?
			// If there are, then we have to get rid of them since they're never
			// coming back.

			logger.debug_general("Clearing the message routing table");

			// Keys are collected first and removed after the loop, so the routing table is not
			// modified while it is being iterated.
			Vector toDelete = new Vector(6);

			it = NIRoutingTable.getRoutingTable().iterator();

			while (it.hasNext())
			{
				NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();

				if (newTable.get(entry.getKey()) == null)
				{
					toDelete.add(entry.getKey());
				}
			}

			for (int i = 0; i < toDelete.size(); i++)
			{
				String key = (String) toDelete.get(i);

				NIRoutingTable.getRoutingTable().remove(key);
				// Remove the entry from the connection table if its inside
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(key);

				logger.debug_general("Deleting node from routing table " + key);
			}

			// updateHmcRoutingTable refills this table from the new entries.
			NIDomainGroupTable.getDomainGroupTable().clear();
		}

		return retValue;
	}

	/**
	 * Rebuilds the routing and domain group tables from the configuration file. Connections to
	 * every old entry are stopped.
	 */
	private void reinitializetables()
	{
		synchronized (reInitializeTableLock)
		{
			logger.debug_general("Entering reinitializetables");

			// The iterator is obtained before the tables are cleared; the loop below relies on it
			// to reach the old entries.
			Iterator it = NIRoutingTable.getRoutingTable().iterator();

			NIRoutingTable.getRoutingTable().clear();
			NIDomainGroupTable.getDomainGroupTable().clear();
		    
			while (it.hasNext())
			{
			  NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
	
				// Remove the entry from the connection table if its inside
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(
						entry.getEssServerName());
				NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
						entry.getEssServerName());
			}

			// rebuild the entire table from the configuration file
			NIRoutingTableFile rtFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());  
			rtFile.reinitializeRoutingInformation();
			logger.debug_general("Leaving reinitializetables");			
		}
	}

	/**
	 * Type 12 drops HMC2 from the routing and domain group tables and saves the result.
	 */
	private void removePeer()
	{
		// Remove HMC2 from the table
		NIRoutingTable.getRoutingTable().remove("HMC2");
		NIDomainGroupTable.getDomainGroupTable().remove(
				"HMC", "HMC2");
		logger.debug_general("Removed HMC2");
		// Save the new table to disk
		((NIMessageRouterConfigurationInterface) NIMessageRouterFactory
				.getInstanceOf()).saveChanges(0);
	
	}

	/**
	 * Types 13 and 14 turn each entry of the message's table into node data, then remove it (13)
	 * or add it (14). One failure stops the remaining entries and is only logged.
	 */
	private void cecConfiguration(NIMessage msg, int type)
	{
		try
		{
			// Handle the cec configuration
			NIMessageRouterMessage m = (NIMessageRouterMessage) msg.getMessage();
			Map newTable = m.getTableEntries();

			Iterator it = newTable.values().iterator();

			while (it.hasNext())
			{
				NIRoutingTableEntry entry = (NIRoutingTableEntry) it.next();
				NIMessageRouterEssNodeData nodeData = new NIMessageRouterEssNodeData(
						entry.getEssServerName(), entry.getPrimaryIP(), entry
								.getSecondaryIP(), entry.getPrimaryPort(), entry
								.getSecondaryPort(), entry.getDomainGroupID());

				if (type == 13)
				{
					logger.debug_general("Calling removeEssNode() " + nodeData);
					((NIMessageRouterConfigurationInterface) NIMessageRouterFactory
							.getInstanceOf()).removeEssNode(nodeData);
				}
				else
				{
					logger.debug_general("Calling addEssNode() " + nodeData);
					((NIMessageRouterConfigurationInterface) NIMessageRouterFactory
							.getInstanceOf()).addEssNode(nodeData);
				}
			}
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}
	}

	/**
	 * Merges one HMC entry and removes it from newTable so the caller's loop skips it. If the
	 * incoming table lacks the key, the stored entry is removed and its connections are stopped.
	 */
	private void updateHmcEntry(Map newTable, String key)
	{
		NIRoutingTableEntry entry = (NIRoutingTableEntry) newTable.get(key);

		if (entry != null)
		{
			// Check to see if the entries have changed
			if (!entry.equals(NIRoutingTable.getRoutingTable()
					.get(entry.getKey())))
			{
				// The HMC entry has been changed or is new
				// Stop our connection monitor from connecting to it until
				// it realizes link is down
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(
						key);
				NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
						key);

				entry.updateTimeStamp();
				NIRoutingTable.getRoutingTable().add(entry);
				logger.debug_general("Entry changed " + key + ":   "
						+ entry.toString());
			}
			else
			{
				logger.debug_general("Updated " + key + ":   "
						+ entry.toString());
			}

			NIDomainGroupTable.getDomainGroupTable().add(
					entry.getDomainGroupID(), entry.getEssServerName());

			// remove this hmc from the entry
			newTable.remove(key);
		}
		else
		{
			// key is not in the incoming table.
			// Make sure it's not in the current table.
			if (NIRoutingTable.getRoutingTable().get(key) != null)
			{
				// Remove the entry from the connection table if its inside
				NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(key);
				// The sockets should close automatically when this happens
				NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(
						key);
				// Its not there.  Remove the entry
				NIRoutingTable.getRoutingTable().remove(key);
				NIDomainGroupTable.getDomainGroupTable().remove(
						"HMC", key);
				logger.debug_general("Removed " + key);
			}
		}
	}

	/**
	 * Runs types 12, 13 and 14 off the router's thread. Each message gets its own thread, so two
	 * such messages can run at once.
	 */
	private class NIConfigThread extends Thread
	{
		NIMessage msg;
		int type;

		public NIConfigThread(NIMessage msg, int type)
		{
			this.msg = msg;
			this.type = type;
		}

		public void run()
		{
			logger.debug_general("Starting Thread type = " + type);

			// Add or remove CEC in data store
			if (type == 14 || type == 13)
			{
				cecConfiguration(msg, type);
			}
			else if (type == 12)
			{
				removePeer();
			}
		}
	}
}
