package com.ibm.rsct.rmcjni;

/**
 * Identifies types of an rsrc action.
 */

public class McActionType extends McOption
{
   static final String sccs_id = "sccs @(#)43        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McActionType.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:54";
   static final String copyright = "(C) Copyright Example Vendor 2000";
	
   public static final int MC_ACTION_TYPE_RESOURCE = 0;    /**< type of action is rsrc action. */
	     
   public static final int MC_ACTION_TYPE_CLASS = 1;       /**< type of action is class action. */
    
   /**
    * The value is matched for equality, not as bits, so only 0 or 1 make either test true.
    */
   public McActionType(int iactionType)
   {
	   super(iactionType);
   }
   
   public boolean isResourceAction()
   {
      // Any value other than 0 or 1 makes both this and isClassAction return false.
      return ( _iOption==MC_ACTION_TYPE_RESOURCE);
   }

   public boolean isClassAction()
   {
      return ( _iOption==MC_ACTION_TYPE_CLASS);
   }
}
;
