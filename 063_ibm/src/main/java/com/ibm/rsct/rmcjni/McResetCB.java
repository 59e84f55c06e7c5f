/*
 * Callback contract for reset results: one method receives a long token, a McRsrcHndlRsp that
 * names the resource handle, and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McResetCB extends McCB {

   static final String sccs_id = 
"sccs @(#)79        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McResetCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:41";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void resetCB (long token, McRsrcHndlRsp response, Object userData);

}
