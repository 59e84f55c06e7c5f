package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIAssignSUTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIRemovePeerTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NISetPeerTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionException;
import com.ibm.storage.ess.ni.messageRouter.extensions.NITransactionManager;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIUnassignSUTransaction;
import com.ibm.storage.ess.ni.messageRouter.extensions.NIUpdateTransaction;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableUtils;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;
import com.ibm.storage.ess.ni.results.NIESSDomainResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class maintains the routing table used when sending and receiving messages from remote nodes.
 * It also updates the routing table file on disk and propagates changes to the other nodes.
 */
public class NIMessageRouterConfigurationInterface extends NIMessageRouter
{
	/**
	 * MAX_RETRIES bounds the poll in getCheckPeerResponse. With the first 100 ms pause, a peer
	 * that never replies is given up after about 100 + 25 × 500 = 12,600 ms.
	 */
	private static final int			MAX_RETRIES		= 25; // Max retries. 1/2 sec waiting each time
    /**
     * Both forwarded add and remove loops poll 30000 / 500 = 60 times, sleeping 500 ms after each
     * miss, plus one 500 ms sleep before the loop. A caller can therefore block for about 30.5
     * seconds while holding this object's monitor, and every other synchronized method here waits
     * behind it.
     */
    private static final int            MAX_WAIT        = 30000;
    private static final int            WAIT_INTERVAL   = 500;
    /**
     * Captured once at class initialization. Only the storage unit methods use it, for their size
     * checks.
     */
    private static NIRoutingTable		routingTable = NIRoutingTable.getRoutingTable();
	
	
	/**
	 * Constructor.
	 */
	protected NIMessageRouterConfigurationInterface()
	{
  	}
	
	/**
	 * Returns the ESS node data for the given server name.
	 * 
	 * @param essServerName The ESS node whose IP information is to be returned.
	 * @return NIMessageRouterEssNodeData the name and ip addresses of the ESS node, or null if unknown.
	 */
	public synchronized NIMessageRouterEssNodeData getEssNode(String essServerName)
	{
	    // Returns a new data object built from the entry's fields, or null when the name is not in
	    // the table.
	    NIMessageRouterEssNodeData x = null;
		NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(essServerName);
		if (entry != null)
		{
		    x = new NIMessageRouterEssNodeData(entry.getEssServerName(), entry.getPrimaryIP(), entry.getSecondaryIP(), entry.getPrimaryPort(), entry.getSecondaryPort(), entry.getDomainGroupID());
		}
		
		return(x);
	}
	
	/**
	 * Update the route table and configuration files to include the new node. On HMC2 the request
	 * for a non-HMC node is forwarded to HMC1 and this method waits until the node shows up in the
	 * routing table.
	 * 
	 * @param nodeData information about the node to add to the cluster.
	 * @return NIMessageRouterReturnStatus information if the object was added to the cluster.
	 */
	public synchronized NIMessageRouterReturnStatus addEssNode(NIMessageRouterEssNodeData nodeData)
	{
        // Starts at 9, so an already present node returns the same status as a successful add.
        NIMessageRouterReturnStatus rslt   = new NIMessageRouterReturnStatus(9);
        logger.debug_general("Entering add ESS node: " + nodeData);
		NIRoutingTable table = NIRoutingTable.getRoutingTable();
		NIRoutingTableEntry entry = table.get(nodeData.getEssServerName());

		// If entry exists just return
		if (entry != null)
		{
			logger.debug_general("Existing entry found. Returning");
			return(rslt);
		}
        else
        {
            // On HMC2, any node other than HMC1 or HMC2 is not added locally. The request goes to
            // HMC1 as message type 14, and this method only polls the local table until the
            // propagated entry shows up.
            if (NIMessageRouterMetaData.getEssServerName().compareTo("HMC2") == 0 && 
                nodeData.getEssServerName().compareTo("HMC1") != 0 &&
                nodeData.getEssServerName().compareTo("HMC2") != 0)
            {
                rslt = forwardMessageToHMC1(nodeData, 14);
                // Forward add node to HMC1 - wait for the node to be managed by HMC1
                if (rslt.getStatus() == 9)
                {
                    // Preset to -12 so that a timeout, or an interrupted sleep, reports -12 even
                    // though the forward itself succeeded.
                    rslt = new NIMessageRouterReturnStatus(-12);
                    try
                    {
                        Thread.sleep(WAIT_INTERVAL);
                        // i counts milliseconds waited, not passes: 0, 500, ... 29500 gives 60
                        // passes.
                        for (int i = 0; i < MAX_WAIT; i = i + WAIT_INTERVAL)
                        {
                            if (NIRoutingTable.getRoutingTable().get(nodeData.getEssServerName()) != null)
                            {
                                logger.debug_general("Node added by HMC1");
                                rslt = new NIMessageRouterReturnStatus(9);
	                            break;
                            }
                            else
                            {
                                Thread.sleep(WAIT_INTERVAL);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception here ends the wait early. The status stays -12 and the
                        // exception is only logged.
                        logger.error("Error while waiting for response from HMC1.");
                        logger.throwable(e);
                    }
                }
            }
            else
            {

                //	Update the server status to online to allow for ESS node add.
                NIMessageRouterMetaData.setEssServerStateOnline();

                entry  = addNode(nodeData);

                // Adding the node failed
    			if (entry == null)
    			{
    			
    				rslt   = new NIMessageRouterReturnStatus(-20);
    			}
                else
                {
                    // Update the meta data if the node is this server
                    if (NIMessageRouterMetaData.isNodeThisServer(entry)) // True if the node is self
                    {
                        // When the added node is this server, its metadata is refreshed from the
                        // new entry.
                        NIMessageRouterMetaData.updateMetaData(entry);
                    }
                    
    	        	// saveChanges also propagates to the other nodes. Its status is ignored, so a
    	        	// propagation failure does not change rslt.
    	        	saveChanges(2);
                
                }
            }
        }
        logger.debug_general("Leaving add ESS node: " + rslt.getStatus());
		return(rslt);
	}
	
	/**
	 * Adds a new management peer to the current management stewards. 
	 * Propagates the routing table to the other nodes if the peer is online,
	 * otherwise the peer is removed again.
	 *
	 * @param nodeData the NIMessageRouterEssNodeData information about the ESS node
	 * @return the NIMessageRouterReturnStatus status of failure/success 
	 * 
	 */
	public synchronized NIMessageRouterReturnStatus addManagementPeerNode(NIMessageRouterEssNodeData nodeData) 
	{
	    // Unlike addEssNode, there is no HMC2 forwarding and an existing entry is replaced. The
	    // entry is added first so the connection test can find it.
	    NIMessageRouterReturnStatus rslt   = new NIMessageRouterReturnStatus(9);

	    logger.debug_general("Entering set peer");
        
		NIRoutingTableEntry entry  = addNode(nodeData);
		// If entry is null return false
		if (entry == null)
		{
			rslt = new NIMessageRouterReturnStatus(-20);
		}
		else
		{
		    rslt = isNodeConnected(nodeData);
            logger.debug_general("Set peer - checking if peer is online: " + rslt.getStatus());
		    if (rslt.getStatus() != 9)
		    {
		        // An unreachable peer is rolled back from the routing table, the domain group
		        // table and both monitors. Nothing was written to the file before this, so there
		        // is nothing to undo on disk.
		        rslt = new NIMessageRouterReturnStatus(-12);

		        NIRoutingTable.getRoutingTable().remove(nodeData.getEssServerName());
		        NIDomainGroupTable.getDomainGroupTable().remove(nodeData.getDomainGroupID(), nodeData.getEssServerName());

                NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(nodeData.getEssServerName());
		        NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(nodeData.getEssServerName());
		    }
		    else
		    {
            	// The table is written and propagated (type 7) only after the peer has answered.
            	saveChanges(7);

	        	//	Update the server status to online
        		NIMessageRouterMetaData.setEssServerStateOnline();
        	}
		}
		    	
		logger.debug_general("Done set peer: " + rslt.getStatus());

		
        return(rslt);
	}
	
	/**
	 * Remove the ESS Node from the routing table.
	 * 
	 * @param nodeData NIMessageRouterEssNodeData Node to be removed.
	 */
	public synchronized NIMessageRouterReturnStatus removeEssNode(NIMessageRouterEssNodeData nodeData)
	{
	    NIMessageRouterReturnStatus result = null;
	    logger.debug_general("Start remove ESS Node: " + nodeData);
        // Same HMC2 forwarding rule as addEssNode, using message type 13. The wait succeeds when
        // the entry has disappeared rather than appeared.
        if (NIMessageRouterMetaData.getEssServerName().compareTo("HMC2") == 0 && 
            nodeData.getEssServerName().compareTo("HMC1") != 0 &&
            nodeData.getEssServerName().compareTo("HMC2") != 0)
        {
            result = forwardMessageToHMC1(nodeData, 13);
            // Forward remove node to HMC1 - wait for the node to be removed by HMC1.
            if (result.getStatus() == 9)
            {
                // Preset to -12 so that a node still present after MAX_WAIT, or an interrupted
                // wait, reports -12.
                result = new NIMessageRouterReturnStatus(-12);
                try
                {
                    Thread.sleep(WAIT_INTERVAL);
                    for (int i = 0; i < MAX_WAIT; i = i + WAIT_INTERVAL)
                    {
                        if (NIRoutingTable.getRoutingTable().get(nodeData.getEssServerName()) == null)
                        {
                            logger.debug_general("Node deleted by HMC1");
                            result = new NIMessageRouterReturnStatus(9);
                            break;
                        }
                        else
                        {
                            Thread.sleep(WAIT_INTERVAL);
                        }
                    }
                }
                catch (Exception e)
                {
                    logger.error("Error while waiting for response from HMC1.");
                    logger.throwable(e);
                }
            }
        }
        else
        {

            NIRoutingTableEntry tmpEntry = null;
        
            // This local shadows the static routingTable field; here the table is fetched afresh.
            NIRoutingTable routingTable  = NIRoutingTable.getRoutingTable();
            NIDomainGroupTable domainTable  = NIDomainGroupTable.getDomainGroupTable();
        
            NIRoutingTableEntry entry = routingTable.get(nodeData.getEssServerName());
            boolean hmc2Connected = false;
            NIMessageRouterEssNodeData hmc2nd = null;
	        // Only the name is filled in, which is all isNodeConnected reads.
	        hmc2nd  = new NIMessageRouterEssNodeData("HMC2", null, null, 0, 0, null);


        	//	Update the server status to online to allow for ESS node remove.
        	NIMessageRouterMetaData.setEssServerStateOnline();

	      	// If this server is HMC1 and is being removed, check whether HMC2 is reachable
            if (entry != null && NIMessageRouterMetaData.isNodeThisServer(entry) && entry.getEssServerName().compareTo("HMC1") == 0)
            {
                // HMC2's reachability is tested before anything is removed, because the branch
                // further down that handles this server's own removal uses it. That branch decides
                // whether HMC2 or this server propagates the change.
                result = isNodeConnected(hmc2nd);
                if (result.getStatus() == 9)
                {
                    hmc2Connected = true;

                }
            }
            // removeNode sends only to a remote node. For a null entry or this server it returns 9
            // without sending, and either way it replaces the reachability status from above.
            result = removeNode(entry);
            
            // If HMC2 removes HMC1, tell HMC1 to remove its peer
            if (entry != null && entry.getEssServerName().compareTo("HMC1") == 0 && NIMessageRouterMetaData.getEssServerName().compareTo("HMC2") == 0)
            {
                // When HMC2 removes HMC1, HMC1 is told to drop its peer, and this status replaces
                // removeNode's.
                result = removePeer(entry);
            }

            // If we got the entry then we try to remove it
            if (entry != null) 
            {
                routingTable.remove(entry.getEssServerName());
                NIDomainGroupTable.getDomainGroupTable().remove(entry.getDomainGroupID(), entry.getEssServerName());
                logger.debug_general("Remove IP");
                logger.debug_general(entry.toString());
            }

            // If this server itself is being removed then drop all nodes and reload the routing table
            if (entry != null && NIMessageRouterMetaData.isNodeThisServer(entry))
            {
                // If this node is HMC2 tell HMC1 to remove its peer, otherwise
                // let HMC2 or this node propagate the change.
                if (entry.getEssServerName().compareTo("HMC2") == 0)
                {
                    // HMC1 is looked up after this server's entry has been removed but before the
                    // table is cleared below, so its entry is still present.
                    NIRoutingTableEntry hmc1 = routingTable.get("HMC1");
                
                    if (hmc1 != null)
                    {
                        result = removePeer(hmc1);
                    }    
                }
                else
                {
                    boolean updateKonas = false;
                	if (hmc2Connected)
                    {
                        NIRoutingTableEntry hmc2;

                        hmc2 = routingTable.get("HMC2");

                        // HMC2 is marked as needing tables and asked, with message type 5, to
                        // carry the change. A failed send sets updateKonas so this server
                        // propagates instead.
                        hmc2.updateNeeded();
                        NIMessageRouterOutputStream outputStream;
        
                        outputStream = getChannel().getNIMessageRouterOutputStream();
                        NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, "HMC2");
                        try
                        {
                            if (outputStream.send(destinationAddress, 5, new NIMessageRouterMessage(5)).getStatus() == 9)
                            {
                                logger.debug_general("Peer will update SUs.");
                            }
                            else
                            {
                                updateKonas = true;
                        
                            }
                        }
                        catch (IOException e1)
                        {
                            logger.throwable(e1);
                            updateKonas = true;
                        }
                    }
                
                    if (updateKonas || !hmc2Connected)// HMC2 can't do it, so propagate the change ourselves.
                    {
                        logger.debug_general("Updating konas routing table ourselves (" + updateKonas + ", " + hmc2Connected + ")");

                        // HMC2 is dropped from the table and from both monitors before
                        // propagating, so propagateChanges(true, 11) does not send to it.
                        routingTable.remove("HMC2");
                        NIMessageRouterConnectionMonitor.getConnectionMonitor().remove("HMC2");
                        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop("HMC2");

                        propagateChanges(true /*new change*/,
                                         11);
                    }
                }
            
            	// Once this server has removed itself, the metadata no longer carries its name.
            	NIMessageRouterMetaData.setEssServerName(null);
			
        		// Remove each connection being monitored
                Iterator it = NIRoutingTable.getRoutingTable().iterator();
                // The iterator was obtained on the previous line, before the clear. The loop below
                // uses it to stop the monitors of the former entries.
                routingTable.clear();
                domainTable.clear();
                while (it.hasNext())
                {
                    String key = ((NIRoutingTableEntry)it.next()).getEssServerName();
                    NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(key);
				    NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(key);
                }
            
    	        // Reinitialize routing table to read from file

				logger.debug_general("Starting to redo routing table");
    	        // The table is rebuilt from the routing table file. This branch never calls
    	        // saveChanges, so the file is read but not rewritten.
    	        NIRoutingTableFile rtFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());
                                                
                rtFile.reinitializeRoutingInformation();
            
            } 
            else
            {
                // HMC2 removing HMC1: drop both HMCs and reload the routing table, keeping the other nodes
                if (entry != null && entry.getEssServerName().compareTo("HMC1") == 0 && NIMessageRouterMetaData.getEssServerName().compareTo("HMC2") == 0)
                {
                    // This path runs only when HMC2 removes HMC1. Both HMC entries and their
                    // monitors are dropped. The remaining nodes are copied aside, the table is
                    // reloaded from the file, and the copies are then added back together with
                    // their domain groups.
                    routingTable.remove("HMC1");
                    routingTable.remove("HMC2");

                    NIMessageRouterConnectionMonitor.getConnectionMonitor().remove("HMC1");
			        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop("HMC1");
                    NIMessageRouterConnectionMonitor.getConnectionMonitor().remove("HMC2");
			        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop("HMC2");
                
            
                    // Keep the remaining entries while the table is reloaded
                    Map newTable = Collections.synchronizedMap(new HashMap());

                    // newTable is keyed by getKey(), so entries sharing a key collapse to one.
                    Iterator it = routingTable.iterator();
                    routingTable.clear();
                    NIDomainGroupTable.getDomainGroupTable().clear();
                    while (it.hasNext())
                    {
                        tmpEntry = (NIRoutingTableEntry)it.next();
                        newTable.put(tmpEntry.getKey(), tmpEntry);
                        NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(tmpEntry.getKey());
				        NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(tmpEntry.getKey());
                    }

                    // Reinitialize routing table to read from file
                    NIRoutingTableFile rtFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());
                                                
                    rtFile.reinitializeRoutingInformation();

                    // Add the values that were not removed
                    it = newTable.values().iterator();
                    while (it.hasNext())
                    {
                        tmpEntry = (NIRoutingTableEntry)it.next();
                        routingTable.add(tmpEntry);
                        domainTable.add(tmpEntry.getDomainGroupID(), tmpEntry.getEssServerName());
                    }
                }
                // Writes the file and propagates for every removal that is not of this server,
                // including a name that was not in the table (entry null).
                saveChanges(2);
                // The monitors of the removed node are stopped only after propagation, and only if
                // the node existed.
                if (entry != null)
                {
                    NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(entry.getEssServerName());
				    NIMessageRouterEstablishConnectionMonitor.getConnectionTable().stop(entry.getEssServerName());
                }
            }
        }
        logger.debug_general("Leaving remove ESS node data: " + result.getStatus());

		return(result);
	}
	
	/**
	 * Determine if a server is active and on line.
	 * @param nodeData the node data of the server to learn about.
	 * @return success if the server can be reached and failure if not.
	 */
	public synchronized NIMessageRouterReturnStatus isNodeConnected(NIMessageRouterEssNodeData nodeData)
	{
        // The entry is looked up before the check so that a failure can mark it as needing an
        // update. An unknown name only returns the status. Only the node's name is used.
        NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get(nodeData.getEssServerName());
        NIMessageRouterReturnStatus rslt = isNodeConnected(nodeData.getEssServerName(), 10000);
        
        if (rslt.getStatus() != 9)
        {
            if (entry != null)
            {
		        entry.updateNeeded();
            }
        }

		return(rslt);
	}
   
    /**
     * Does nothing when there is no peer. Otherwise the state goes to unknown before message type
     * 9 is sent and becomes online only after a type 10 reply. Any failure, or an exception,
     * leaves the state unknown.
     */
    protected synchronized void checkPeer()
    {
	    NIMessageRouterReturnStatus rslt = null;

        NIRoutingTableEntry peer = getPeer();
        
        if (peer != null)
        {
            NIMessageRouterMetaData.setEssServerStateUnknown();
        
            getChannel().getNIMessageRouterInputStream().reset();
            try
            {                
                //
                //	Send a check peer message and wait for the peer's reply.
                //
                NIMessageRouterOutputStream outputStream = getChannel().getNIMessageRouterOutputStream();
                NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, peer.getEssServerName());
                rslt = outputStream.send(destinationAddress, 9, new NIMessageRouterMessage(9));
                if (rslt.getStatus() == 9)
                {
                    rslt = getCheckPeerResponse();
                    if (rslt.getStatus() != 9)
                    {
                        logger.warning("Peer did not respond to check peer message " + peer.getEssServerName());
                        NIMessageRouterMetaData.setEssServerStateUnknown();
                    }
                    else 
                    {
                        logger.debug_general("Successful peer verification.");
                    	NIMessageRouterMetaData.setEssServerStateOnline();
                    }
                }
                else
                {
                    logger.warning("Unable to send check peer request to " + peer.getEssServerName());
                    NIMessageRouterMetaData.setEssServerStateUnknown();
                }
            }
            catch (Exception e)
            {
                logger.throwable(e);
               logger.warning("Unable to check peer " + peer.getEssServerName());
            }
        }

    }
    
    /**
     * When newChange is true, every remote node is marked as needing an update and sent message
     * type 5. When it is false, only nodes not yet updated are sent to, and nothing is sent while
     * the server state is unknown. Each successful send waits up to 10000 for a reply. A good
     * reply marks the node updated; otherwise the node stays pending for a later pass. This
     * server's own entry is marked updated without any send.
     */
    protected synchronized NIMessageRouterReturnStatus propagateChanges(boolean newChange, int type)
    {
		NIMessageRouterOutputStream outputStream = null;
        NIMessageRouterReturnStatus result = new NIMessageRouterReturnStatus(9);

        logger.debug_general("Entering propagate changes newChange = " + newChange + " type = " + type);
        
        // Without a new change nothing is propagated while the server state is unknown
        if (newChange || !NIMessageRouterMetaData.isEssServerStateUnknown())
        {
            NIRoutingTableEntry entry   = null;

            // Without a new change only nodes that are not yet updated get the tables
            Iterator it = NIRoutingTable.getRoutingTable().iterator();

            while (it.hasNext())
            {
		        try
		        {
    		        getChannel().getNIMessageRouterInputStream().reset();
    		    
    		        entry = (NIRoutingTableEntry)it.next();
    		        if (entry != null)
		            {
		                if (newChange || (!newChange && !entry.isNodeUpdated()))
		                {
        			        if (!NIMessageRouterMetaData.isNodeThisServer(entry))
                			{
				                if (newChange)
		                            entry.updateNeeded();		            
    
          			            outputStream = getChannel().getNIMessageRouterOutputStream();
  	    	            		NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, entry.getEssServerName());
               				    if (outputStream.send(destinationAddress, 5, new NIMessageRouterMessage(5)).getStatus() == 9)
               					{
                                    // Wait for the response from the packet - wait for 10 sec.
                                    NIMessageRouterReturnStatus connectedResult = getIsNodeConnectedResponse(10000);

                                    logger.debug_general("Response for " + entry.getEssServerName() + " = " + connectedResult.getStatus());

                                    if (connectedResult.getStatus() != 9)
                                    {
		                                entry.updateNeeded();
                                    }
                                    else 
                                    {
                                        entry.nodeUpdated();
                                
                                    }
                                    // Let the result be the last bad response
                                    if (connectedResult.getStatus() != 9)
                                    {
                                        // The result ends up as the last failing reply, or 9 if
                                        // none failed. A failed send is only logged and does not
                                        // change the result.
                                        result = connectedResult;
                                    }

    				            }
    				            else
    				            {
		                            logger.error("Unable to propagate changes to remote node  " + entry.getEssServerName());
                                }
        				    }
        				    else
        				    {
		                        entry.nodeUpdated();
                            }
                        }
                    }
                    else
                    {
                        logger.error("Null entry recieved from the routing table");
                        // A null entry aborts the whole pass with -20, so the remaining nodes are
                        // not visited.
                        return new NIMessageRouterReturnStatus(-20);
                    }
		        }
		        catch (Exception e)
		        {
                    // An exception for one node is logged and the loop moves on to the next one.
                    logger.throwable(e);
		            logger.error("Unable to propagate changes to remote node  " + entry.getEssServerName());
                }
        	}
      	}
        logger.debug_general("Done propagating changes");
        return(result);
    }

    /**
     * Write the routing table information to a file after a change has been applied in the NIRoutingTable.
     * 
     * @param type an int indicating the type of change to the routing table.
     * @return Result of the action.
     */
    protected synchronized NIMessageRouterReturnStatus saveChanges(int type)
    {
        // The local file is written before propagation, so this server's file holds the change
        // even when remote nodes fail. The return value is the propagation result.
        logger.debug_general("Entering save changes: " + type);

        // Update Routing Table File
        NIRoutingTableFile rtFile = new NIRoutingTableFile(NIMessageRouterMetaData.getFileNamePath());

        // write file for myself
        rtFile.writeRoutingTableFile(null);

        return propagateChanges(true, type);
    }
    
    /**
     * Looks in the inputstream for the check peer response.
     * @throws Exception When an inputstream of object error occurs.
     */
    private NIMessageRouterReturnStatus getCheckPeerResponse() throws Exception
    {
	    // Starts at -6, which is returned when no type 10 message arrives.
	    NIMessageRouterReturnStatus rslt = new NIMessageRouterReturnStatus(-6);

        // See if we got a reply from the remote node.
        NIMessageRouterInputStream inputStream = getChannel().getNIMessageRouterInputStream();
        // sleep for 100 millisec to let the message be received
        Thread.sleep(100);
        for (int i = MAX_RETRIES; i > 0 && inputStream.availableMessages() <= 0; i--)
        {
	        // sleep for 500 millisec to let the message be received
    	    Thread.sleep(500);
        }
        // Available messages are read until a type 10 message is found. Each message of another
        // type costs a 1-second sleep, and messages after the type 10 one are left unread.
        while (inputStream.availableMessages() > 0 && rslt.getStatus() != 9)
        {
    	    NIMessageRouterMessage msg = (NIMessageRouterMessage)inputStream.readObject();
	        if (msg.getMessageType() == 10)
	        {
    	        rslt = new NIMessageRouterReturnStatus(9);
        	}
        	else
        	{
	            Thread.sleep(1000);
    	    }
	    }
        return(rslt);
    }
    
    /**
     * Always builds a fresh entry from nodeData. An existing entry of the same name is removed and
     * replaced rather than updated in place. The new entry is also added to the domain group
     * table.
     */
    private NIRoutingTableEntry addNode(NIMessageRouterEssNodeData nodeData)
    {
        logger.debug_general("Entering add node " + nodeData);
    	NIRoutingTable table = NIRoutingTable.getRoutingTable();
    	NIRoutingTableEntry entry = table.get(nodeData.getEssServerName());

        // An existing entry is replaced by a new one
        if (entry == null)
        {
        	entry = new NIRoutingTableEntry(nodeData);
        }
        else
        {
        	logger.debug_general("Existing data found, removing from table");

        	table.remove(entry.getKey());
            entry = new NIRoutingTableEntry(nodeData);
        }
        logger.debug_general( " Entry created " + entry);
    	table.add(entry);
        NIDomainGroupTable.getDomainGroupTable().add(entry.getDomainGroupID(), entry.getEssServerName());
        logger.debug_general("Leaving add node ");
        return entry;
    }
    
    /**
     * Sends message type 11 only to a remote node. Returns 9 for a null entry or for this server,
     * -12 when the send fails, and -20 on an exception.
     */
    private NIMessageRouterReturnStatus removeNode(NIRoutingTableEntry entry)
    {
        NIMessageRouterReturnStatus result   = new NIMessageRouterReturnStatus(9);
    	// If the entry is not null and is a remote node pass the remove to the remote node
    	
        logger.debug_general("Entering remove node");


    	getChannel().getNIMessageRouterInputStream().reset();
        if (entry != null && !NIMessageRouterMetaData.isNodeThisServer(entry))// Format destination information
        {
        	try
        	{
		        NIMessageRouterOutputStream outputStream = getChannel().getNIMessageRouterOutputStream();
            	NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, entry.getEssServerName());
    	        if (outputStream.send(destinationAddress, 11, new NIMessageRouterMessage(11)).getStatus() == 9)
            	{
            		result = new NIMessageRouterReturnStatus(9);
            	}
            	else
            	{	
	        		result = new NIMessageRouterReturnStatus(-12);
	    	    }
	    	}
        	catch (Exception e)
        	{
	        	result = new NIMessageRouterReturnStatus(-20);
                logger.throwable(e);
	           logger.warning("Unable to remove node" + entry.getEssServerName());
	    	}
        }
        logger.debug_general("Leaving remove node: " + result.getStatus());
        return(result);
    }
    
    /**
     * Sends message type 12 to any non-null entry, including this server. A null entry returns 9
     * without sending.
     */
    private NIMessageRouterReturnStatus removePeer(NIRoutingTableEntry entry)
    {
        logger.debug_general("Entering remove peer");

        NIMessageRouterReturnStatus result   = new NIMessageRouterReturnStatus(9);
    	// Tell the node to remove its peer
    	
    	getChannel().getNIMessageRouterInputStream().reset();
        if (entry != null)// Format destination information
        {
        	try
        	{
		        NIMessageRouterOutputStream outputStream = getChannel().getNIMessageRouterOutputStream();
            	NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, entry.getEssServerName());
    	        if (outputStream.send(destinationAddress, 12, new NIMessageRouterMessage(12)).getStatus() == 9)
            	{
            		result = new NIMessageRouterReturnStatus(9);
            	}
            	else
            	{	
	        		result = new NIMessageRouterReturnStatus(-12);
	    	    }
	    	}
        	catch (Exception e)
        	{
	        	result = new NIMessageRouterReturnStatus(-20);
                logger.throwable(e);
	           logger.warning("Unable to remove peer" + entry.getEssServerName());
	    	}
        }
        logger.debug_general("Leaving remove peer: " + result.getStatus());
        return(result);
    }
    
    /**
     * The single node travels as a one-entry map keyed by getKey(). The type argument is both the
     * message type and the payload type; callers pass 14 for add and 13 for remove.
     */
    private NIMessageRouterReturnStatus forwardMessageToHMC1(NIMessageRouterEssNodeData nodeDate, int type)
    {
        NIMessageRouterReturnStatus result   = new NIMessageRouterReturnStatus(9);

        logger.debug_general("Entering forward to HMC1");
        // Wrap the node in a table to send it as a message
        Map newTable = Collections.synchronizedMap(new HashMap());
        NIRoutingTableEntry elem = new NIRoutingTableEntry(nodeDate);
        newTable.put(elem.getKey(), elem);
        
        getChannel().getNIMessageRouterInputStream().reset();
        try
        {
	        NIMessageRouterOutputStream outputStream = getChannel().getNIMessageRouterOutputStream();
            NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, "HMC1");
    	    if (outputStream.send(destinationAddress, type, new NIMessageRouterMessage(type, newTable)).getStatus() == 9)
            {
        		result = new NIMessageRouterReturnStatus(9);
    	    }
            else
            {	
	        	result = new NIMessageRouterReturnStatus(-12);
            }
    	}
        catch (Exception e)
        {
        	result = new NIMessageRouterReturnStatus(-20);
            logger.throwable(e);
           logger.warning("Unable to forward to HMC1");
    	}
        logger.debug_general("Leaving forward to HMC1: " + result.getStatus());
        return(result);
    }
    
	/**
     * Removes the peer plex through a remove peer transaction.
	 *
	 * @param node the peer configuration to be removed
	 * @param force whether the removal is forced
	 * @return the result of the transaction
	 * 
     */
    public NIESSDomainResult removePeerPlex(NIPeerConfigurationElement node, boolean force)
    {
        // Unlike the storage unit methods, this does not lock the security table. A transaction
        // exception becomes a failed result.
        NIESSDomainResult result      = new NIESSDomainResultImpl();
        NITransactionManager tm = NITransactionManager.getInstanceOf();

        try
        {
            NIRemovePeerTransaction action = new NIRemovePeerTransaction(node, force);
            result = tm.commit(action);
        }
        catch (NITransactionException e)
        {
            result = new NIESSDomainResultImpl(e);
        }
        
        return result;
    }

	/**
     * The management console uses unAssignStorageUnit api to unassign assigned storage units.
     *
	 * @param node the NIESSDomainElement attribute represents the storage unit information to be unassigned.
     * @param force boolean attribute represent whether we want to force the unassignment of the raidplex.
     * 
	 * 
     */
    public NIESSDomainResult unAssignStorageUnit(NIESSDomainElement node, boolean force)
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIESSDomainResult result  = new NIESSDomainResultImpl();
        NITransactionManager tm = NITransactionManager.getInstanceOf();

        // The lock is tried once. Without it, the error code is derived from the action currently
        // in progress.
        boolean locked = securityTable.lock();
        
        if (locked)
        {
	        if (securityTable.getBaseSecurityTableEntry().getState() == 0) 
			{
				// Unassigning needs state 0 and more than one routing table entry. A single entry
				// gives error -1099632626.
				if (routingTable.size() > 1)
		        {

        		NIUnassignSUTransaction action;
        		try
        		{
	    	        action = new NIUnassignSUTransaction(node, force);
		            result = tm.commit(action);
        		}
        		catch (NITransactionException e)
        		{
	                result = new NIESSDomainResultImpl(e);
    	    	}
		        }
		        else
		        {
		        	logger.error("Management console unassigned.");
		        	result = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, -1099632626L);
		        }
	    	}
        	else
	        {
		        logger.error("Fenced " + securityTable.getBaseSecurityTableEntry().getState());
			}
	       	// While the lock is held, the current action and state are reset to 0 and committed
	       	// before unlocking, whichever branch ran.
	       	securityTable.setCurrentAction(0);
			securityTable.getBaseSecurityTableEntry().setState(0);
       		securityTable.commit();
	        securityTable.unlock();
        }
        else
        {
        	logger.error("Currently locked");
    		// Get the action in progress.
        	int errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(securityTable.getCurrentAction());
        	result = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, errorCode);
        }
        return result;
    }

    public NIESSDomainResult assignStorageUnit(NIESSDomainElement node, boolean force)
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIESSDomainResult result      = new NIESSDomainResultImpl();
        NITransactionManager tm = NITransactionManager.getInstanceOf();

        NIAssignSUTransaction asuTr;

        boolean locked = securityTable.lock();
        
        if (locked)
        {
        	logger.debug_general("Start assign SU");
        	
        	try
	        {
		        if (securityTable.getBaseSecurityTableEntry().getState() == 0) 
        		{
	        		// An unsecured management console needs another node in the routing table
          			if (securityTable.getBaseSecurityTableEntry().isSecured() || routingTable.size() > 1)
					{
		        			        
				        asuTr = new NIAssignSUTransaction(node, force);
		            
						try
						{
				            result = tm.commit(asuTr);
	                    	
	                    }
						catch (NITransactionException e)
						{
                        	logger.error("Found error during commit");
	                        logger.throwable(e);
        			        result = new NIESSDomainResultImpl(e);
	                    }
    	            }
        	        else
        	        {
	        	        logger.error("Management console unassigned.");
	        	        result = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, -1099632626L);
	            	}
	        	}
	        	else
		        {
			        logger.error("Fenced " + securityTable.getBaseSecurityTableEntry().getState());
	        	}
			}
			catch (Exception e)
			{
				// Unexpected exceptions are only logged, and the default result is returned.
				logger.error("Caught unexpected error: " + e.getMessage());
			}
       	}
        else
        {
        	logger.error("Currently locked");
    		// Get the action in progress.
        	int errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(securityTable.getCurrentAction());
        	result = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, errorCode);
        }
        if (locked)
        {
       	    securityTable.setCurrentAction(0);
		    securityTable.getBaseSecurityTableEntry().setState(0);
       	    securityTable.commit();
            securityTable.unlock();
        }

        return result;
    }

    public NIESSDomainResult updateSecurity(String key)
    {
    	NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIESSDomainResult result      = new NIESSDomainResultImpl();
        NITransactionManager tm = NITransactionManager.getInstanceOf();
        NIUpdateTransaction updTr;

        boolean locked = securityTable.lock();
	    
	    if (locked)
	    { 
	        logger.debug_general("UPD: Start Security Update - " + key);

	        try
	        {
		        if (securityTable.getBaseSecurityTableEntry().getState() == 0) 
        		{
				    updTr = new NIUpdateTransaction(key);
		            
					try
					{
			            result = tm.commit(updTr);
                    	
                    }
					catch (NITransactionException e)
					{
                    	logger.error("UPD: Found error during commit");
                        logger.throwable(e);
		                result = new NIESSDomainResultImpl(e);
                    }
	        	}
	        	else
		        {
			        logger.error("UPD: Fenced " + securityTable.getBaseSecurityTableEntry().getState());
	        	}
			}
			catch (Exception e)
			{
				logger.error("UPD: Caught unexpected error: " + e.getMessage());
			}
       	}
        else
        {
        	logger.error("UPD: Currently locked");
    		// Get the action in progress.
        	int errorCode = NISecurityTableUtils.getErrorCodeBasedOnActionInProgress(securityTable.getCurrentAction());
        	result = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, errorCode);
        }
       	// Reset, commit and unlock happen only if lock() succeeded.
       	if (locked)
       	{
       	    securityTable.setCurrentAction(0);
		    securityTable.getBaseSecurityTableEntry().setState(0);
       	    securityTable.commit();
           	securityTable.unlock();
        }

        return result;
    }

    public NIESSDomainResult setPeerPlex(NIPeerConfigurationElement peerConfigElement, NIAuthenticationInfo authInfo)
    {
        logger.debug_general("MRCI-SETP: Start");

        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NISecurityTableNodeEntry thisEntry = securityTable.getBaseSecurityTableEntry();
        // Starts as success, so only the checks below or the transaction can turn it into a
        // failure.
        NIESSDomainResult result      = new NIESSDomainResultImpl((List<NIESSDomainResult>)null, true, 0L);
        NITransactionManager tm       = NITransactionManager.getInstanceOf();
        NISetPeerTransaction action   = null;

        // We need to grab the lock!
        boolean lock = securityTable.lock();
            
        if (lock) 
        {
            // Checked in order: the table must be secured, the state must be 0, and there must be
            // no partner yet. The first failed check sets the error.
            if (!thisEntry.isSecured()) 
           	{
				result = errorResult(-1099632626,"StoragePlex not initated.");
            }
            else
            if (thisEntry.getState() != 0)
            {	
        		result = errorResult(-1099632618, "SMC1 Fenced. State=" + thisEntry.getState());
            }
            else
            if (!(thisEntry.hasPartner()))
            {
            	List<NISecurityTableStorageFacilityPair> sfPairList = securityTable.getAllStorageFacilityPairs();
                Iterator<NISecurityTableStorageFacilityPair> iter = sfPairList.iterator();
                	
                while (iter.hasNext()) 
                {
                    NISecurityTableStorageFacilityEntry[] sfPair = (iter.next()).getStorageFacilityEntryPairArray();
                    // Every storage facility pair must have both members present, and neither
                    // member may have connection status 2.
                    if ((sfPair[0] == null) || (sfPair[1] == null)) 
		            {
        				result = errorResult(-1099632618,"Wrong Storage Unit found.");
                    	break;
                    }
                    else
                    {
						for (int i = 0; i < 2; i++) 
						{
	        	    	    if (sfPair[i].getConnectionStatus() == 2) 
    	            		{
        					    result = errorResult(-1099632618,"Storage Unit Node=" + sfPair[i].getNodeName() + " is not connected. State="+ sfPair[i].getConnectionStatus());
	            	            break;
    	                	}
						}
					}
                }
                
                if (result.isSuccessful())
                {
                	try
                	{
			            logger.debug_general("MRCI-SETP: Call Transaction");

        		        action = new NISetPeerTransaction(peerConfigElement, authInfo);
	                    result = tm.commit(action);
                    }
                    catch (NITransactionException e)
                    {
                    	
            	        logger.debug_general("MRCI-SETP: Exception");

		                result = new NIESSDomainResultImpl(e);
		                // When the transaction recorded an error code other than 9, that code and
		                // the exception message replace the generic exception result.
		                if (action.getErrorCode() != 9)
		                {	
        		            result = errorResult(action.getErrorCode(),e.getMessage());
    		            }
	                    else 
                    	{
                    		logger.throwable(e);
                    	}  
                    }
                }
           	}
           	else 
           	{
        		result = errorResult(-1099632629, "StoragePlex already peered.");
            }
            // While the lock is held, the state and current action are reset and committed before
            // unlocking, whatever the outcome.
            thisEntry.setState(0);
            securityTable.setCurrentAction(0);
            securityTable.commit();
            securityTable.unlock();
        }
        else
        {
        	// Code 3879 is returned when the lock cannot be obtained. Nothing is reset in that
        	// case.
        	result = errorResult(3879, "SecurityTable is locked.");
        }
        
        logger.debug_general("MRCI-SETP: End");
       	
 		return result;	 
	}  
    

	/**
	 * Logs with the MRCI-SETP prefix and builds a failed result carrying the given code and no
	 * sub-results.
	 */
	private NIESSDomainResult errorResult(int errorCode, String errorMessage) 
	{
		logger.error("MRCI-SETP:" + errorMessage);
		return new NIESSDomainResultImpl((List<NIESSDomainResult>)null, false, errorCode);
	}

}
