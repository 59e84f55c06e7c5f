package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;

/**
 * A message router transaction to handle the update of a service element
 * 
 * @see NITransaction
 */
public class NIUpdateTransaction extends NITransaction
{
    /**
     * Construct an update transaction.
     * 
     * @param essServerName the ESS server name of the nodes to update
     */
    public NIUpdateTransaction(String essServerName)
    {
        logger.debug_general("UPD: Starting");
        setType(28);
        setCommitAll(false);
        
        NIRoutingTableEntry hmc1 = NIRoutingTable.getRoutingTable().get("HMC1");
        NIRoutingTableEntry hmc2 = NIRoutingTable.getRoutingTable().get("HMC2");
        
        NIRoutingTableEntry[] konas = new NIRoutingTableEntry[2];
        konas[0] = NIRoutingTable.getRoutingTable().get(essServerName + "0");
        konas[1] = NIRoutingTable.getRoutingTable().get(essServerName + "1");
        
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        
        NISecurityTableNodeEntry ehmc1 = securityTable.getSecurityTableEntry("HMC1");
        NISecurityTableNodeEntry ehmc2 = securityTable.getSecurityTableEntry("HMC2");
        NISecurityTableNodeEntry steK0 = securityTable.getSecurityTableEntry(essServerName + "0");
        NISecurityTableNodeEntry steK1 = securityTable.getSecurityTableEntry(essServerName + "1");
        
        // Layout: [0],[1] HMC1 and HMC2 routing entries. [2],[3] routing entries for essServerName
        // plus "0" and "1" (for "X", keys "X0" and "X1"). [4],[5] HMC1 and HMC2 encrypted keys,
        // where [5] stays null without an HMC2 security entry. [6],[7] new keys for node 0 and
        // node 1. [8] storage plex nickname.
        Object[] params = new Object[9];
        params[0] = hmc1;
        params[1] = hmc2;
        params[2] = konas[0];
        params[3] = konas[1];
        // HMC1's security entry and both nodes' routing and security entries must exist, since
        // they are used without checks. Only HMC2 may be absent.
        params[4] = ehmc1.getEncryptedAuthenticatedKey();
        if (ehmc2 != null)
        {
            params[5] = ehmc2.getEncryptedAuthenticatedKey();
        }
        
        NIAuthenticationService authService = NIAuthenticationService.getInstance();
        
        String key0 = authService.createAuthenticationKey(konas[0].getEssServerName(), null);
        String key1 = authService.createAuthenticationKey(konas[1].getEssServerName(), null);
        
        // Each node's new key is encrypted with the key of that node's own code version.
        params[6] = authService.encryptString(key0, steK0.getCodeVersion().getKey());
        params[7] = authService.encryptString(key1, steK1.getCodeVersion().getKey());
        params[8] = securityTable.getStoragePlexNickname();
        
        setParams(params);
    }

    /**
     * Accept the request only if the security data is valid.
     * 
     * @see NITransaction#acceptRequest()
     */
    public boolean acceptRequest()
    {
        logger.debug_general("UPD: Verifying parameter to accept");
        boolean result = false;
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        NIAuthenticationService authService = NIAuthenticationService.getInstance();

        try
        {
            if (NIAgentProperties.is1750CEC()) 
            {
                // Get the security sig from the request data
                boolean isC0 = NIMessageRouterMetaData.getEssServerName().endsWith("0");
                // A node whose server name ends in "0" reads its key from param 6. Any other name
                // reads param 7.
                int parmIndex = isC0 ? 6 : 7;
                
                String myKey = (String)getParams()[parmIndex];
                
                // If there is no key or we are already secure, update is invalid
                if (myKey == null || securityTable.getBaseSecurityTableEntry().isSecured())
                {
                    logger.warning("UPD: No update - -1099632624");
                    setErrorCode(-1099632624);
                    return false;
                }

                // Check the key, if there is one
                if (myKey != null)
                {
                    int valid = authService.authenticateKey(myKey);
                    logger.warning("UPD: Checking key - " + valid);

                    // Results 1, 3 and 15 reject with their own error codes. A result of 0, or any
                    // other value, falls through to accept.
                    if (valid != 0)
                    {
                        switch (valid)
                        {
                            case 1:
                                setErrorCode(-1099632621);
                                return false;
                            case 3:
                                setErrorCode(-1099632622);
                                return false;
                            case 15:
                                setErrorCode(1);
                                return false;
                            default:
                                break;
                        }
                    }
                }

                logger.debug_general("UPD: Non secure kona - accepting.");
                result = true;
            }
            // The normal case - SMC, will require a param check
            else 
            {
                // Update the SMC
                NIRoutingTableEntry kona0 = (NIRoutingTableEntry)getParams()[2];
                if (kona0 == null)
                {
                    logger.debug_general("UPD: Bad data");
                    setErrorCode(-1099632624);
                    return false;
                }
                
                // A node without a security entry is accepted. Only an entry that is already
                // secured causes a rejection.
                NISecurityTableNodeEntry ste0 = securityTable.getSecurityTableEntry(kona0.getEssServerName());
                if (ste0 != null && ste0.isSecured())
                {
                    logger.debug_general("UPD: We probably already updated");
                    setErrorCode(-1099632624);
                    return false;
                }

                result = true;
                logger.warning("UPD: Peer SMC accepting.");
            }
            
            if (result)
            {
                logger.debug_general("UPD: Accepting assign");
            }

            return result;
        }
        catch (Exception e)
        {
            // Any exception rejects the request without setting an error code.
            logger.warning("Exception during accept.");
            logger.throwable(e);
        }

        return false;
    }

    /**
     * Save the security table entries to the datastore.
     * 
     * @see NITransaction#commit()
     */
    public void commit()
    {
        logger.warning("UPD: Committing");
        NISecurityTable securityTable = NISecurityTable.getSecurityTable();
        
        int offset = 0;
        NISecurityTableNodeEntry localEntry = securityTable.getBaseSecurityTableEntry();
        
        if (NIAgentProperties.is1750MC()) 
        {
            // On the management console, offset 2 points at the node entries, which are secured
            // with keys 6 and 7. Otherwise offset 0 points at the HMC entries, which are secured
            // with keys 4 and 5.
            offset = 2;
        }
        else 
        {
            logger.debug_general("UPD: Saving security info.");

            offset = 0;
            // Own key is param 6, partner key is param 7
            if (localEntry.getNodeName().endsWith("0"))
            {
                // The partner is marked secured even when its key is null. The own entry changes
                // only when its key was supplied.
                localEntry.getPartner().setEncryptedAuthenticatedKey((String)getParams()[7]);
                localEntry.getPartner().setSecured(true);

                // Own key, if supplied
                if (getParams()[6] != null)
                {
                    localEntry.setEncryptedAuthenticatedKey((String)getParams()[6]);
                    localEntry.setSecured(true);
                }
            }
            // Own key is param 7, partner key is param 6
            else
            {
                localEntry.getPartner().setEncryptedAuthenticatedKey((String)getParams()[6]);
                localEntry.getPartner().setSecured(true);

                // Own key, if supplied
                if (getParams()[7] != null)
                {
                    localEntry.setEncryptedAuthenticatedKey((String)getParams()[7]);
                    localEntry.setSecured(true);
                }
            }
        }          
        
        // Update the first entry
        NIRoutingTableEntry entry = (NIRoutingTableEntry)getParams()[offset];
        
        if (entry != null)
        {
            logger.debug_general("UPD: Entry 0 = " + entry.getEssServerName());
            
            // The entry's server name must have a security table entry, since it is used without a
            // check.
            NISecurityTableNodeEntry ste = securityTable.getSecurityTableEntry(entry.getEssServerName());                
            if (NIAgentProperties.is1750MC())
            {
                ste.setEncryptedAuthenticatedKey((String)getParams()[6]);
                // The secured flag follows key presence, so a null key leaves that node unsecured.
                ste.setSecured((String)getParams()[6] != null);       
            }
            else
            {
                boolean isSecure = ((String)getParams()[4] != null);
                ste.setEncryptedAuthenticatedKey((String)getParams()[4]);
                ste.setSecured(isSecure);
                logger.debug_general("UPD: Securing " + entry.getEssServerName());
            }                
        }
        
        // Update the second entry
        entry = (NIRoutingTableEntry)getParams()[offset + 1];
        
        if (entry != null)
        {
            logger.debug_general("UPD: Entry 1 = " + entry.getEssServerName());
            
            NISecurityTableNodeEntry ste = securityTable.getSecurityTableEntry(entry.getEssServerName());                
            if (NIAgentProperties.is1750MC())
            {
                ste.setEncryptedAuthenticatedKey((String)getParams()[7]);
                ste.setSecured((String)getParams()[7] != null);                
            }
            else
            {
                // With no HMC2 key in param 5, the HMC2 entry ends up unsecured.
                boolean isSecure = ((String)getParams()[5] != null);
                ste.setEncryptedAuthenticatedKey((String)getParams()[5]);
                ste.setSecured(isSecure);
                logger.debug_general("UPD: Securing " + entry.getEssServerName());
            }                
        }
        
        securityTable.setResourceAction(null);
        // The resource action is cleared, and the last action is recorded as 17, the same value
        // getAction() returns.
        securityTable.setLastActionPerformed(17);
        
        if (NIAgentProperties.is1750CEC())
        {
            // Only the CEC takes the storage plex nickname from the request.
            securityTable.setStoragePlexNickname((String)getParams()[8]);
        }
        localEntry.setState(0);
        securityTable.commit();
    }

    /**
     * Initialize the transaction, no action taken here.
     * 
     * @see NITransaction#init()
     */
    public void init() throws NITransactionException
    {
    }

    /**
     * Rollback the transaction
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
        
        konas = new NIRoutingTableEntry[2];
        // Both entries are returned as stored, including when either one is null.
        konas[0] = (NIRoutingTableEntry)getParams()[2];
        konas[1] = (NIRoutingTableEntry)getParams()[3];

        return konas;
    }
    
    /**
     * We supply this for the error case when we have to reset the security table keys
     * to request a new set.
     * 
     * @see NITransaction#getErrorData()
     */
    public Object[] getErrorData()
    {
        Object[] data = null;
        
        // Param mismatch
        if (getErrorCode() == -1099632625)
        {
            // Any other error code yields null. Items 0 and 1 are the node routing entries from
            // params 2 and 3, and item 2 is the HMC1 encrypted key.
            data = new Object[3];
            
            // The 2 EncC's supplied in the request
            data[0] = getParams()[2];
            data[1] = getParams()[3];
            
            // The HMC1 key supplied in the request
            data[2] = getParams()[4];
        }
        
        return data;
    }

    
    /**
     * Get the action associated with this transaction
     * 
     * @return the action
     */
    public int getAction()
    {
        return 17;
    }
    
    private static final long serialVersionUID = 0x0000000000000001L;
}
