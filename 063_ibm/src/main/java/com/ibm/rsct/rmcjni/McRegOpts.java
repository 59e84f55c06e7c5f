/*
 * Option values for registration requests, held as int constants in a final class.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public final class McRegOpts {

   static final String sccs_id = 
"sccs @(#)83        1.2  src/rsct/java/com/ibm/rsct/rmcjni/McRegOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:38";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   public final static int NONE = 0;
   /**
    * The values are distinct powers of two, so they can be ORed without overlap: IMMED_EVAL |
    * REARM_EVENT is 6, and NONE is 0.
    */
   public final static int NO_REG = 1;
   public final static int IMMED_EVAL  = 2;
   public final static int REARM_EVENT = 4;
   public final static int KEEP_REG    = 8;

}
