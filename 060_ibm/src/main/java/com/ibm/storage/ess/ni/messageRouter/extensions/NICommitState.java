/*
 * Commit step of the transaction states, kept as one lazily created instance. enter with a node
 * type sets the base entry state to 4 and persists it, while enter with no argument does nothing.
 * processMessage passes every message to the superclass.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

public class NICommitState extends NITransactionState
{
   private static NITransactionState mySelf = null;

   private NICommitState() {
   }

   /**
    * Created on the first call and reused afterwards.
    */
   public static NITransactionState getInstance() {
      if (mySelf == null) {
         mySelf = new NICommitState();
      }
      return mySelf;
   }

   @Override
   public void enter()
   {
   }
   @Override
   public void enter(int nodeType) throws NITransactionException{
      securityTable.getBaseSecurityTableEntry().setState(4);
      securityTable.commit();
   }

   @Override
   public NITransactionState processMessage(int message) throws NITransactionException {
      NITransactionState state;
      switch (message) {
         default:
            state = super.processMessage(message);
            break;
      }
      return state;
   }
}
