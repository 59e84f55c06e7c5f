/*
 * Wraps session option flags in McOption. The constants are single bits that can be ORed into the
 * int given to the constructor, and the class adds no tests of its own.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McSessionOpts extends McOption {

   static final String sccs_id = 
"sccs @(#)09        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McSessionOpts.java, rsct.java.rmcjni, rsct_rveg 2/12/03 13:42:08";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";


   public final static int MC_SESSION_OPTS_NONE                  = 0x0000;
   /**
    * There are eleven distinct single bits, from 0x0001 to 0x0400, so any mix stays separable:
    * LOCAL_SCOPE | PRIVATE is 0x0009, and NONE is 0. Nothing here stops several scope bits being
    * set together.
    */
   public final static int MC_SESSION_OPTS_LOCAL_SCOPE           = 0x0001;
   public final static int MC_SESSION_OPTS_SR_SCOPE              = 0X0002;
   public final static int MC_SESSION_OPTS_DM_SCOPE              = 0X0004; 
   public final static int MC_SESSION_OPTS_PRIVATE               = 0x0008; 
   public final static int MC_SESSION_OPTS_SR_LOCAL_SCOPE        = 0X0010;
   public final static int MC_SESSION_OPTS_DM_LOCAL_SCOPE        = 0X0020;
   public final static int MC_SESSION_OPTS_SR_DM_SCOPE           = 0X0040;
   public final static int MC_SESSION_OPTS_DM_SR_SCOPE           = 0X0080; 
   public final static int MC_SESSION_OPTS_SR_DM_LOCAL_SCOPE     = 0X0100; 
   public final static int MC_SESSION_OPTS_DM_SR_LOCAL_SCOPE     = 0X0200; 
   public  final static int MC_SESSION_OPTS_IP_AUTHENTICATION     = 0X0400;

   public McSessionOpts( int options ) {
      super( options );
   }
}
