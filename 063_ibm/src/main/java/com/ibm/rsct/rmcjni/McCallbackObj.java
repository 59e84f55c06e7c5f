/*
 * Queues response items for one session and hands them, oldest first, to McCallback.runCallback on
 * the consumer thread. Producers call setResponse to append an item and wake the consumer.
 * runCallback waits while the queue is empty, then drains it. All of these share the queue under
 * this object's monitor.
 */
package com.ibm.rsct.rmcjni;

import java.util.Vector;

/**
 * Class to handle the callback
 */

class McCallbackObj
{
   static final String sccs_id = "sccs @(#)72        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McCallbackObj.java, rsct.java.rmcjni, rsct_rveg 5/28/02 15:22:59";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	
   // private data members
   private long _sessHndl;                       /**< session handle for this RMC session. */
   private McCallbackConsumer _consumer;         /**< the pointer of McCallbackConsumer's thread */
   private Vector _responses = new Vector();     /**< response to be retrieved */
	
	
   // constructor for McCallbackObj.
   public McCallbackObj(long clientSessID, McCallbackConsumer obj)
   {
      _sessHndl = clientSessID;
      _consumer = obj;
      // Registers with McCallback only after both fields are set.
      McCallback.addCallbackObj(this);
   }
	
	public long getSessionHandle()
	{
		return _sessHndl;
	}
	
   public McCallbackConsumer getCallbackConsumerThread()
   { 
	  return _consumer; 
   }

   public synchronized void forceCallbackfinish()
   {
      try
      {
         // Wakes a runCallback blocked in wait, so the consumer loop can check its stop flag
         // again.
         notifyAll();
      }
      catch (Exception e)
      {
         System.out.println(e.getMessage());
      }
   }
   
   public synchronized void runCallback()
   {
      try
      {
	      if (0 == _responses.size()) 
		 wait();
	      while (_responses.size() > 0)
	      {
		// Removing index 0 keeps arrival order. Each dispatch runs while this monitor is held, so
		// setResponse blocks until draining ends.
		McResponseItem ri = (McResponseItem)_responses.remove(0);
		McCallback.runCallback(_sessHndl, ri);
			
	      }
			
	      notify();
	   }
      catch ( Exception e )
      {
		 System.out.println(e);
      }
   }
   
   public synchronized void setResponse(long clSessHndl, long token, int mcerror)
   {
      try
      {
	 _responses.add(new McResponseItem(clSessHndl, token, mcerror));
	 notify();
      }
      catch (Exception e)
      {
	     System.out.println(e);
      }
   }
}
;
