package com.ibm.rsct.rmcjni;

/**
 * Identifies properties of a resource action.
 */

public class McActionProps extends McOption{
   static final String sccs_id = "sccs @(#)87        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McActionProps.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:52";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   /**
    * Flag to indicate a long running action.
    */
   public static final int MC_RSRC_ACTION_LONG_RUNNING = 0x01;
    
   /**
    * Flag to indicate a public action.
    */
   public static final int MC_RSRC_ACTION_PUBLIC = 0x02;

   /**
    * The option value is kept as a bit set. Both flags may be set at once, and 0 means neither.
    */
   protected McActionProps(int iOption)
   {
   	  super(iOption);
   }

   /**
    * Identifies whether it is a long running action.
    * 
    * @return     <TT>true</TT> if it is a long running action, <TT>false</TT> otherwise.
    */ 
   public boolean isLongRunning()
   {
   	  // This tests bit 0x01 alone, independent of the public bit.
   	  return contains(MC_RSRC_ACTION_LONG_RUNNING);
   }
   
   /**
    * Checks if an action is public.
    * 
    * @return     <TT>true</TT> if the action is public, <TT>false</TT> otherwise.
    */ 
    public boolean isPublic()
    {
    	// This tests bit 0x02 alone.
    	return contains(MC_RSRC_ACTION_PUBLIC);
    }
}
