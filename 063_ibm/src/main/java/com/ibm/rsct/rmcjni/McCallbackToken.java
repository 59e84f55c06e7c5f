package com.ibm.rsct.rmcjni;

/**
 * Class to hold the token
 */

class McCallbackToken
{
   static final String sccs_id = "sccs @(#)05        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McCallbackToken.java, rsct.java.rmcjni, rsct_rveg 2/9/01 15:09:15";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   Object objectReference;                /**< callback object */
   Object dataReference;
   long handle;                           /**< r-session or d-request handle */
   long token;                            /**< callback token related to r-session or d-request handle */
   
   // constructors
   McCallbackToken()
   {
      ;
   }
	
   /**
    * Each token takes the current counter and then advances it. The two calls are separate, so
    * uniqueness depends on callers not racing between them.
    */
   McCallbackToken(Object objRef, Object dataRef, long hndl)
	{
      objectReference = objRef;
      dataReference = dataRef;
      handle = hndl;
      token = McCallback.getNext();
      McCallback.incrementNext();
	}
	
}
;
