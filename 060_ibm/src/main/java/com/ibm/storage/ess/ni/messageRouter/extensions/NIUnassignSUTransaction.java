package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.messageRouter.NIDomainGroupTable;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterChannel;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterConnectionMonitor;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMessage;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterOutputStream;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterReturnStatus;
import com.ibm.storage.ess.ni.messageRouter.NIProcessChannelTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;

/**
 * A message router transaction to handle the unassignment of a service element
 * 
 * @see NITransaction
 */
public class NIUnassignSUTransaction extends NITransaction
{
    /**
     * Construct an "un-assign" request with given node, and pass the data around.
     * 
     * The order of the nodes here is: [HMC1], [HMC2], then the remaining of the nodes in the request.
     * 
     * @param node the node to unassign
     * @param force forced unassignment or not
     */
    public NIUnassignSUTransaction(NIESSDomainElement node, boolean force)
    {
        setType(18);
        setCommitAll(false);
        // The force flag maps directly to ignoring acknowledgements.
        setIgnoreAcks(force);
        
        NIRoutingTableEntry hmc1 = NIRoutingTable.getRoutingTable().get("HMC1");
        NIRoutingTableEntry hmc2 = NIRoutingTable.getRoutingTable().get("HMC2");
        
        NIRoutingTableEntry[] konas = new NIRoutingTableEntry[2];
        // The node must be an NIESSDomainElementImpl, or this cast fails.
        konas[0] = ((NIESSDomainElementImpl)node).toRoutingEntry(true);
        konas[1] = ((NIESSDomainElementImpl)node).toRoutingEntry(false);
        
        // Layout: [0] HMC1, [1] HMC2, [2] node entry built with true, [3] node entry built with
        // false. commit and getNodes read the node entries at indexes 2 and 3.
        Object[] params = new Object[4];
        params[0] = hmc1;
        params[1] = hmc2;
        params[2] = konas[0];
        params[3] = konas[1];
        
        setParams(params);
    }

    /**
     * Accept the request.
     * 
     * @see NITransaction#acceptRequest()
     */
    public boolean acceptRequest()
    {
        return true;
    }

    /**
     * Handles the commit for an unassign service element. This consists of deleting any entries from all redundant 
     * tables. Also reset the security table.
     * 
     * @see NITransaction#commit()
     */
    public void commit()
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        
        int offset = 0;
        boolean oldSU = false;
        
        // If a 1750, check the level of the node to be removed.  If a prior level, then we have to 
        // remove it on everyone
        if (NIAgentProperties.is1750MC())
        {
            // On the management console the loop walks params 2 and 3, the two node entries.
            // Elsewhere offset stays 0 and the loop walks the HMC1 and HMC2 entries instead.
            offset = 2;

            // Only the first node's level is checked, and the result decides the messaging for
            // both node entries. On 1750MC this reads params[2].
            oldSU = isOldLevel(((NIRoutingTableEntry) getParams()[offset]).getKey());
        }
        
        /*
         * Remove any and all references to the 2 nodes
         */
        for (int i = 0; i < 2; i++) 
        {
            NIRoutingTableEntry entry = (NIRoutingTableEntry)getParams()[offset + i];
            if (entry != null)
            {
                // Check to see if we need to send it to all other nodes first
                if (NIAgentProperties.is1750MC() && oldSU && isCoordinator())
                {
                    // Sent before the local tables drop the entry. A send failure is only logged,
                    // so local removal still goes ahead.
                    unassignOldSU(entry.getEssServerName());
                }
        
                // Null entries are skipped. Each entry is dropped from the domain group, routing,
                // connection monitor and security tables.
                NIDomainGroupTable.getDomainGroupTable().remove(entry.getDomainGroupID(), entry.getEssServerName());
                NIRoutingTable.getRoutingTable().remove(entry.getKey());
                NIMessageRouterConnectionMonitor.getConnectionMonitor().remove(entry.getKey());
                securityTable.removeSecurityTableEntry(entry.getKey());
            }
        }

        NISecurityTableNodeEntry localEntry = securityTable.getBaseSecurityTableEntry();
        securityTable.setLastActionPerformed(8);
        // Resetting the current action to 0 releases the lock that init set to 8. The last action
        // recorded is the same 8 that getAction() returns.
        securityTable.setCurrentAction(0);
        localEntry.setState(0);
        
        // On the 1750CEC we have to get rid of everything
        if (NIAgentProperties.is1750CEC())
        {
            // Only the CEC wipes the storage plex nickname, and both its own and its partner's
            // keys and secured flags.
            securityTable.setStoragePlexNickname(null);
            localEntry.setEncryptedAuthenticatedKey(null);
            localEntry.getPartner().setEncryptedAuthenticatedKey(null);
            localEntry.setSecured(false);
            localEntry.getPartner().setSecured(false);
        }
        // The security table is persisted before the routing table is saved.
        securityTable.commit();
        
        saveRoutingTable();
    }

    /**
     * We lock the service element by setting this action in the security table.
     * 
     * @see NITransaction#init()
     */
    public void init()
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        // Marks the unassign as in progress with action 8, the same value getAction() returns.
        // commit sets it back to 0.
        securityTable.setCurrentAction(8);
        securityTable.commit();
    }

    /**
     * Nothing to do on rollback.
     * 
     * @see NITransaction#rollback()
     */
    public void rollback()
    {
    }
    
    /** 
     * Used to hide this transaction from the user, since this is technically not a user transaction but 
     * can be traced.
     * 
     * @return true
     */
    public boolean isHidden()
    {
        return true;
    }

    /**
     * Get the list of nodes involved
     * 
     * @return the routing table entries
     * 
     * @see NITransaction#getNodes()
     */
    public NIRoutingTableEntry[] getNodes()
    {
        NIRoutingTableEntry[] konas = null;
        // returns RTEs for kona0 and kona1
        String kona0 = ((NIRoutingTableEntry)getParams()[2]).getKey();
        String kona1 = ((NIRoutingTableEntry)getParams()[3]).getKey();
        
        // A node key without a security table entry is treated as having an unknown version.
        NISecurityTableNodeEntry e0 = NISecurityTable.getSecurityTable().getSecurityTableEntry(kona0);
        NISecurityTableNodeEntry e1 = NISecurityTable.getSecurityTable().getSecurityTableEntry(kona1);
        NICodeVersion v0 = (e0 == null) ? null : e0.getCodeVersion();
        NICodeVersion v1 = (e1 == null) ? null : e1.getCodeVersion();

        // Returns null when either node runs the original version. When either version is unknown,
        // both nodes are still returned, unlike isOldLevel, which treats an unknown version as
        // old.
        if (v0 != null && v1 != null)
        {
            if (v0.isOriginalVersion() || v1.isOriginalVersion())
            {
                // An original version node is involved: no nodes are returned
            } 
            else
            {
                konas = new NIRoutingTableEntry[2];
                konas[0] = (NIRoutingTableEntry)getParams()[2];
                konas[1] = (NIRoutingTableEntry)getParams()[3];
            }            
        }
        else
        {
            konas = new NIRoutingTableEntry[2];
            konas[0] = (NIRoutingTableEntry)getParams()[2];
            konas[1] = (NIRoutingTableEntry)getParams()[3];
        }
        
        return konas;
    }
    
    /**
     * Send a remove message to an old level node
     * 
     * @param key The node to remove
     */
    private void unassignOldSU(String key)
    {
        // Channel and destination address use the same process number. Message type 11 is passed
        // both as the send code and in the message.
        NIMessageRouterChannel mrChannel = NIProcessChannelTable.getProcessChannelTable().get(666);
        NIMessageRouterOutputStream outputStream = mrChannel.getNIMessageRouterOutputStream();
        
        NIMessageRouterAddress destinationAddress = new NIMessageRouterAddress(666, key);
        try
        {
            NIMessageRouterReturnStatus status = outputStream.send(destinationAddress, 11, 
                new NIMessageRouterMessage(11));
            
            logger.debug_general("Send remove message to " + key + ": " + status.getStatus());
        }
        catch (Exception e)
        {
            logger.error("Failed to send message to " + key);
        }
    }
    
    /**
     * Check if a node level is "old"
     * 
     * @param key The node name
     * 
     * @return The old status [true/false]
     */
    private boolean isOldLevel(String key)
    {
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NISecurityTableNodeEntry entry = securityTable.getSecurityTableEntry(key);
        
        // A missing entry or a missing version counts as old, so the coordinator pushes the
        // removal to other nodes too.
        if (entry == null || entry.getCodeVersion() == null)
        {
            return true;
        }
        
        if (!entry.getCodeVersion().isOriginalVersion())
        {
            return false;
        }
        
        return true;        
    }

    
    /**
     * Get the action associated with this transaction
     * 
     * @return the action
     */
    public int getAction()
    {
        return 8;
    }
    
    private static final long serialVersionUID = 0x0000000000000001L;
}
