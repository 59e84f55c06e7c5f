/*
 * Builds the encrypted new authentication keys for both HMCs and for every node of each storage
 * facility pair, all at construction, and keeps them as params. HMC keys are encrypted with the
 * HMC entry's public key, and node keys with the node's code version key. commit writes all new
 * keys into the security table, marks those entries secured, resets the authentication service
 * password and persists. getNodes and getRequest map each node slot to an
 * NIChangePasswordRemoteTransaction that carries that node's data.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;

import java.util.List;

public class NIChangePasswordTransaction extends NITransaction
{
   private static final long serialVersionUID = 1L;
   
   /**
    * Params [0] and [1] hold HMC key data, and node data starts at this index.
    */
   private static final int NODE_PARAM = 2; //number of parameters not related with nodes

   public NIChangePasswordTransaction(String newpwd)
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      NIAuthenticationService authService = NIAuthenticationService.getInstance();
      setType(26);
      setCommitAll(true);
      
      /*
       * Parameters
       * [0], [1] - key data of HMC1 and HMC2
       * [2...] - node data, one entry per node of each storage facility pair
       * 
       * Node data holds its own key data, the key data of the other node
       * of the pair and the key data of both HMCs
       */

      int size = NODE_PARAM; // Parameters that are not related with nodes
      List<NISecurityTableStorageFacilityPair> sfPairs = securityTable.getAllStorageFacilityPairs();
      // Two slots per pair; for example, three pairs give 2 + 6 = 8 params.
      size += sfPairs.size()*2;
      
      // This only logs an error; the array is still built.
      if (sfPairs.size() % 2 != 0) {
         logger.error("Parameter size should be an even number");
      }
      
      Object[] params = new Object[size];
      
      for (int i = 0; i < NODE_PARAM; i++)
      {
         // HMCs are looked up as "HMC1" and "HMC2". A missing routing entry leaves a null slot,
         // which commit skips.
         NIRoutingTableEntry entry = NIRoutingTable.getRoutingTable().get("HMC" + (i + 1));
         if (entry != null)
         {
            NISecurityTableNodeEntry secEntry = securityTable.getSecurityTableEntry(entry.getEssServerName());
            // Key data layout: [0] routing entry, [1] current encrypted key, [2] new encrypted
            // key.
            Object[] keyData = new Object[3];
            //Read the information
            keyData[0] = entry;
            keyData[1] = secEntry.getEncryptedAuthenticatedKey();
            //Put the new information
            String key = authService.createAuthenticationKey(entry.getEssServerName(), newpwd);
            String ekey = authService.encryptString(key, secEntry.getPublicKey());
            keyData[2] = ekey;
            params[i] = keyData;
            // When an HMC is this server, its new key becomes the resource action, which the
            // commit at the end of the constructor persists.
            if (NIMessageRouterMetaData.isNodeThisServer(entry))
               securityTable.setResourceAction(ekey);
         }
         else
         {
            params[i] = null;
         }
      }
      for (int i = 0; i < sfPairs.size(); i++)
      {
         NISecurityTableStorageFacilityPair sfpair = sfPairs.get(i);
         NISecurityTableStorageFacilityEntry[] entryPair = sfpair.getStorageFacilityEntryPairArray();
         Object[] firstNodeData = null;
         for (int k = 0; k < 2; k++)
         {
            NISecurityTableNodeEntry nodeEntry = entryPair[k];
            if (nodeEntry == null)
            {
               logger.error("Unexpected null entry " + k);
               // The slot index is NODE_PARAM + 2*i + k; for example, the second node of pair 1
               // goes to 2 + 2 + 1 = 5.
               params[NODE_PARAM + 2*i + k] = null;
            }
            else
            {
               NIRoutingTableEntry routingEntry = NIRoutingTable.getRoutingTable().get(nodeEntry.getNodeName());
               // Only nodes with a non-original code version get data. The others get null slots,
               // which commit skips and which give null entries in getNodes.
               if ( nodeEntry.getCodeVersion() != null && ! nodeEntry.getCodeVersion().isOriginalVersion() )
               {
                   // Node data layout: [0] own key data, [1] partner key data, [2] and [3] HMC key
                   // data.
                   Object[] nodeData = new Object[4];
                   Object[] keyData = new Object[3];
                   //Read the information
                   keyData[0] = routingEntry;
                   keyData[1] = nodeEntry.getEncryptedAuthenticatedKey();
                   //Put the new information
                   String key = authService.createAuthenticationKey(routingEntry.getEssServerName(), newpwd);
                   String ekey = authService.encryptString(key, nodeEntry.getCodeVersion().getKey());
                   keyData[2] = ekey;
                   nodeData[0] = keyData;
                   //Link the key data of both nodes of the pair
                   if (k == 0)
                   {
                      firstNodeData = nodeData;
                   }
                   else if (firstNodeData != null)
                   {
                      firstNodeData[1] = nodeData[0]; //this node
                      nodeData[1] = firstNodeData[0];
                   }
                   // The HMC key data arrays are shared, so each node's remote transaction also
                   // updates both HMC keys.
                   nodeData[2] = params[0];
                   nodeData[3] = params[1];
                   logger.debug_general("Adding to " + (NODE_PARAM + i + k));
                   params[NODE_PARAM + 2*i + k] = nodeData;
               }
               else
               {
                    // No code version or original code version: no node data
                    logger.debug_general("Adding null to " + (NODE_PARAM + i + k));
                    params[NODE_PARAM + 2*i + k] = null;
               }
            }
         }
      }
      setParams(params);
      // Persists the resource action set for this server's HMC entry.
      securityTable.commit();
   }

   @Override
   public boolean acceptRequest()
   {
      return true;
   }

   @Override
   public void commit()
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      Object[] params = getParams();
      // HMC slots are applied first.
      for (int i = 0; i < NODE_PARAM; i++)
      {
         if (params[i] != null)
         {
            Object[] keyData = (Object[])params[i];
            if (keyData != null)
            {
               NIRoutingTableEntry rte = (NIRoutingTableEntry)keyData[0];
               NISecurityTableNodeEntry secEntry = securityTable.getSecurityTableEntry(rte.getEssServerName());
               secEntry.setEncryptedAuthenticatedKey((String)keyData[2]);
               secEntry.setSecured(true);
            }
         }
      }
      // Only each node's own key data, nodeData[0], is read here; the HMC keys were already
      // applied in the loop above.
      for (int i = NODE_PARAM; i < params.length; i++)
      {
         if (params[i] != null)
         {
            Object[] nodeData = (Object[])params[i];
            if (nodeData != null) 
            {
                Object[] keyData = (Object[])nodeData[0];
                NIRoutingTableEntry rte = (NIRoutingTableEntry)keyData[0];
                NISecurityTableNodeEntry secEntry = securityTable.getSecurityTableEntry(rte.getEssServerName());
                secEntry.setEncryptedAuthenticatedKey((String)keyData[2]);
                secEntry.setSecured(true);
            }
         }
      }
      securityTable.setResourceAction(null);
      securityTable.setLastActionPerformed(11);
      securityTable.getBaseSecurityTableEntry().setState(0);
      // The password is reset after all keys are set and before the table is persisted.
      NIAuthenticationService.getInstance().resetPassword();
      securityTable.commit();
   }

   @Override
   public void init() throws NITransactionException
   {
   }

   @Override
   public void rollback()
   {
   }

   @Override
   public boolean isHidden()
   {
      return true;
   }
   
   @Override
   public NIRoutingTableEntry[] getNodes()
   {
      Object[] params = getParams();
      NIRoutingTableEntry[] nodes;
      if (params.length > NODE_PARAM) {
         // One entry per node slot, so nodes[j] matches getRequest(j); for example, params[5] maps
         // to nodes[3].
         nodes = new NIRoutingTableEntry[params.length - NODE_PARAM];
      }
      else {
         nodes = new NIRoutingTableEntry[0];
      }

      for (int i = NODE_PARAM; i < params.length; i++)
      {
         Object[] data = (Object[])params[i];
         if (data != null)
         {
            // Slots without node data stay null in the returned array.
            nodes[i-NODE_PARAM] = (NIRoutingTableEntry)((Object[])data[0])[0];
         }
      }
      logger.debug_general("Getting nodes - " + nodes.length);
      return nodes;
   }
   
   @Override
   public NITransaction getRequest(int index)
   {
      // The index is offset by NODE_PARAM to reach the node slot; a null slot produces a remote
      // transaction with null params.
      NIChangePasswordRemoteTransaction rcp = new NIChangePasswordRemoteTransaction((Object[])getParams()[NODE_PARAM+index]);
      return rcp;
   }

   @Override
   public int getAction()
   {
      return 2;
   }
}
