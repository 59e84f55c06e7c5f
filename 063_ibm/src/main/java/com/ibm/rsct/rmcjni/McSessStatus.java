/*
 * Wraps a session status int in McOption, with three named values: none as 0, and two single-bit
 * flags, 0x01 and 0x02.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McSessStatus extends McOption {

   static final String sccs_id = 
"sccs @(#)49        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McSessStatus.java, rsct.java.rmcjni, rsct_rveg 12/12/01 11:57:03";

   static final String copyright = 
"(C) Copyright Example Corp. 2001";

   public final static int MC_SESS_STATUS_NONE = 0x00;
   public final static int MC_SESS_STATUS_INTRPT = 0x01;
   public final static int MC_SESS_STATUS_INTRPT_CHANGED_SCOPE = 0x02;

//------------------------------------------------------------

   /**
    * New Instance
    */
   public McSessStatus( int options ) {
      // The value is passed up unchanged, and this class adds no tests of its own.
      super( options );
   }

}
