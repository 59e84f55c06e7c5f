package com.ibm.rsct.rmcjni;

/**
 * The values are distinct bits, so options combine with OR. For example, ORDEREDE|STOP_ON_ERROR is
 * 5, and NONE is 0.
 */
public final class McCmdGrpOpts {
  static final String sccs_id = "sccs @(#)78        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McCmdGrpOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:46:12";
  static final String copyright = "(C) Copyright Example Vendor 2000";
  
   /**
    * No options.
    */
   public static final int NONE = 0;

   /**
    * Commit commands in the group in the specified order.
    */
   public static final int ORDEREDE = 1;

   /**
    * No interleaving with commands from other groups.
    */
   public static final int NO_INTERLEAVE = 2;

   /**
    * Stop processing on error response.
    */
   public static final int STOP_ON_ERROR = 4;
};
