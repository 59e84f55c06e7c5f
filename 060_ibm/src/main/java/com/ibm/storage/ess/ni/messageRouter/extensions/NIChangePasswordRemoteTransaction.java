/*
 * Applies one node's share of a password change built by NIChangePasswordTransaction. Its params
 * are that node's data: [0] its own key data, [1] the pair partner's key data or null, and [2] and
 * [3] the key data of both HMCs. Each key data is a routing entry, the old encrypted key and the
 * new encrypted key. acceptRequest records the pending new keys and the current action. commit
 * writes every non-null new key into the security table, marks those entries secured, resets the
 * authentication service password and persists.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.messageRouter.authenticationService.NIAuthenticationService;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTable;
import com.ibm.storage.ess.ni.messageRouter.securityTable.NISecurityTableNodeEntry;

public class NIChangePasswordRemoteTransaction extends NITransaction
{
   private static final long serialVersionUID = 1L;
   public NIChangePasswordRemoteTransaction(Object[] params)
   {
      setType(26);
      setCommitAll(false);
      setParams(params);
   }

   @Override
   public boolean acceptRequest()
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      boolean result = false;
      
      // localData[2] is this node's new encrypted key. remoteData is the partner's key data, which
      // is null when the partner got no node data.
      Object[] localData = (Object[])getParams()[0];
      Object[] remoteData = (Object[])getParams()[1];
      // Joins both new keys with the delimiter, e.g. "A" and "B" give "A$_KEY_DELIMITER_$B".
      // With no pair partner node data, only the local new key is used.
      String resourceAction = remoteData == null ? (String)localData[2]
            : localData[2] + "$_KEY_DELIMITER_$" + remoteData[2];
      
      // The pending keys are stored before the current action is set, and both are persisted by
      // one commit.
      securityTable.setResourceAction(resourceAction);
      result = true;
      
      securityTable.setCurrentAction(2);
      securityTable.commit();
      return result;
   }

   @Override
   public void commit()
   {
      NISecurityTable securityTable = NISecurityTable.getSecurityTable();
      
      Object[] params = getParams();
      // Covers all four slots, so this node, its partner and both HMCs are updated; null slots for
      // an absent HMC or partner are skipped.
      for (int i = 0; i < params.length; i++)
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
      securityTable.setResourceAction(null);
      securityTable.setLastActionPerformed(11);
      securityTable.getBaseSecurityTableEntry().setState(0);
      // The password is reset after the keys are set and before the table is persisted.
      NIAuthenticationService.getInstance().resetPassword();
      securityTable.commit();

      logger.debug_general("Commited password change");
   }

   /**
    * No work here; the pending state is written in acceptRequest instead.
    */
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
   public NITransaction getRequest(int index)
   {
      // The same instance is returned for every node index.
      return this;
   }

   @Override
   public int getAction()
   {
      return 2;
   }
}
