/*
 * Callback contract for query results: one method receives a long token, a McQueryRsp that holds a
 * resource handle and attributes, and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McQueryCB extends McCB {

   static final String sccs_id = 
"sccs @(#)33        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McQueryCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:31";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void queryCB (long token, McQueryRsp response, Object userData);

}
