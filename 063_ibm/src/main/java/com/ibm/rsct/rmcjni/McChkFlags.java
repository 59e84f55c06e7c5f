package com.ibm.rsct.rmcjni;

/**
 * The values of the bit string which indicates which
 * resources the constraints are applied to.
 */

public class McChkFlags
{
   static final String sccs_id = "sccs @(#)73        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McChkFlags.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:00";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   private int mc_check_flags;        /**< specifies which resources the constraints are applied to. */
   
   protected McChkFlags(){}
   
   /**
    * The flags are kept as given and never validated.
    */
   protected McChkFlags(int iCheck_flags)
   {
	   mc_check_flags = iCheck_flags;
   }
}
;
