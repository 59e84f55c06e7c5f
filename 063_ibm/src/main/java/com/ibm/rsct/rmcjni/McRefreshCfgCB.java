/*
 * Callback contract for a configuration refresh: one method receives a long token, a
 * McClassNameRsp and the caller's data object, the same three-part shape as the other callbacks.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McRefreshCfgCB extends McCB {

   static final String sccs_id = 
"sccs @(#)35        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McRefreshCfgCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:35";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void refreshCfgCB (long token, McClassNameRsp response, Object userData);

}
