/*
 * Changes the storage-plex nickname kept in the security table returned by
 * NISecurityTable.getSecurityTable(). The constructor stores the current and requested nicknames
 * as params. init records the pending action and the new nickname in the table. commit applies the
 * new nickname, records the last action and resets the base entry state. rollback clears the
 * pending action. getNodes returns routing entries for pair nodes that have a non-original code
 * version, and each of those nodes is sent this same instance.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTable;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableStorageFacilityEntry;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableStorageFacilityPair;

import java.util.List;
import java.util.Vector;

public class NIChangeNicknameTransaction extends NITransaction
{
   private static final long serialVersionUID = 1L;
   
   public NIChangeNicknameTransaction(String newnickname)
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      setType(27);
      setCommitAll(true);
      
      /*
       * Parameters
       * [0] old nickname
       * [1] new nickname
       */
      Object[] params = new Object[2];
      // The old nickname is read when the transaction is built, so params[0] holds the nickname in
      // effect at construction, not at commit.
      params[0] = securityTable.getStoragePlexNickname();
      params[1] = newnickname;
      setParams(params);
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
      // Only params[1] is applied; params[0] is not read in this class after construction.
      securityTable.setStoragePlexNickname((String)getParams()[1]);
      // Clears the value init stored as the resource action.
      securityTable.setResourceAction(null);
      
      // A 1750-MC that is not the coordinator records a different last action
      if (NIAgentProperties.is1750MC() && !isCoordinator()) {
         securityTable.setLastActionPerformed(10);
      }
      else {
         securityTable.setLastActionPerformed(11);
      }
      // All table changes above are persisted together by the single commit call that follows.
      securityTable.getBaseSecurityTableEntry().setState(0);
      securityTable.commit();
      logger.debug_general("Committed new nickname " + (String)getParams()[1]);
   }

   @Override
   public void init() throws NITransactionException
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      securityTable.setCurrentAction(10);
      // Persists the pending nickname as the resource action before any commit happens.
      securityTable.setResourceAction((String)getParams()[1]);
      securityTable.commit();
   }

   @Override
   public void rollback()
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      // Undoes what init stored; the nickname itself is untouched, since only commit changes it.
      securityTable.setCurrentAction(0);
      securityTable.setResourceAction(null);
      securityTable.commit();
   }

   @Override
   public boolean isHidden()
   {
      return true;
   }
   
   @Override
   public NIRoutingTableEntry[] getNodes()
   {
      NIRoutingTableEntry[] nodes = null;
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      Vector<NIRoutingTableEntry> nodeList = new Vector<NIRoutingTableEntry>();
      // Each pair holds two node entries, and both are checked.
      List<NISecurityTableStorageFacilityPair> sfPairs = securityTable.getAllStorageFacilityPairs();
      for (int i = 0; i < sfPairs.size(); i++)
      {
         NISecurityTableStorageFacilityPair sfpair = sfPairs.get(i);
         NISecurityTableStorageFacilityEntry[] entryPair = sfpair.getStorageFacilityEntryPairArray();
         for (int k = 0; k < 2; k++)
         {
            NISecurityTableNodeEntry nodeEntry = entryPair[k];
            // The routing entry is looked up by node name and is added even if the lookup returns
            // null, as long as the version check passes.
            NIRoutingTableEntry routingEntry = NIRoutingTable.getRoutingTable().get(nodeEntry.getNodeName());
            NICodeVersion version = nodeEntry.getCodeVersion();
            // Nodes with no code version or the original version are skipped. For example, two
            // pairs with one original-version node give three entries.
            if ( version != null && !version.isOriginalVersion()) {
                nodeList.add(routingEntry);
            }
         }
      }
      nodes = nodeList.toArray(new NIRoutingTableEntry[0]);
      
      return nodes;
   }
   
   @Override
   public NITransaction getRequest(int index)
   {
      // The same instance is returned for every node index.
      return this;
   }

   @Override
   public int getAction()
   {
      // Same value that init stores as the current action.
      return 10;
   }
}
