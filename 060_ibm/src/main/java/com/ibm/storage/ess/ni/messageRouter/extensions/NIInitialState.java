/*
 * Starting transaction state, kept as one lazily created instance. Message 0 leads to the abort
 * state, message 1 to the request state, and any other message returns null. Both enter methods do
 * nothing.
 */
package com.ibm.storage.ess.ni.messageRouter.extensions;

import com.ibm.storage.ess.ni.agent.NIAgentProperties;

public class NIInitialState extends NITransactionState
{
   private static NIInitialState mySelf = null;
   
   private NIInitialState() {
      // Runs once, on the first getInstance call, so the node type is fixed for the cached
      // instance.
      if (NIAgentProperties.is1750CEC())
         setNodeType(2);
   }
   
   public static NITransactionState getInstance() {
      if (mySelf == null)
         mySelf = new NIInitialState(); 
      return mySelf;
   }

   @Override
   public void enter() throws NITransactionException
   {
   }
   @Override
   public void enter(int node) throws NITransactionException
   {
   }
   
   @Override
   public NITransactionState processMessage(int message) throws NITransactionException {
      switch (message)
      {
         case 0: 
            return NIAbortState.getInstance();

         case 1: 
            return NIRequestState.getInstance();

         default:
            return null;
      }
   }

}
