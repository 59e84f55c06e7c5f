/*
 * Callback contract for registration results: one method receives a long token, a McRegRsp that
 * carries the registration id, and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McRegCB extends McCB {

   static final String sccs_id = 
"sccs @(#)36        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McRegCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:36";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void regCB (long token, McRegRsp response, Object userData);

}
