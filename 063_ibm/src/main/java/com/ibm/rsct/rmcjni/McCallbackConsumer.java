package com.ibm.rsct.rmcjni;

/**
 * Class to setup the callback thread
 */

class McCallbackConsumer extends Thread
{
   static final String sccs_id = "sccs @(#)74        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McCallbackConsumer.java, rsct.java.rmcjni, rsct_rveg 5/28/02 15:22:58";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   McCallbackObj _obj;    /**< object of the McCallbackObj */
   boolean _bStop;        /**< boolean to indicate the thread stop or not */
	
   public McCallbackConsumer(long clientSessID)
   {
      // Creating the McCallbackObj also registers it with McCallback, so the registration happens
      // as soon as this thread object is built.
      _obj = new McCallbackObj(clientSessID, this);
      _bStop = false;
   }
	
   /**
    * The flag is set before the notify, so that runCallback wakes, returns, and lets the loop in
    * run see the stop and exit.
    */
   public void setStop()
   {
      _bStop = true;
      try
      {
	 _obj.forceCallbackfinish();
      }
      catch (Exception e)
      {
	 System.out.println(e.getMessage());
      }
   }
	
	public void run() 
	{
		while ( !_bStop )
		{
			// Each call blocks while the queue is empty, so this loop does not spin.
			_obj.runCallback();
		}
	}
}
;
