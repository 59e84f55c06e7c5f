/*
 * Callback contract for event query results: one method receives a long token, a McQueryEventRsp
 * that holds a registration id and an event count, and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McQueryEventCB extends McCB {

   static final String sccs_id =
"sccs @(#)44        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McQueryEventCB.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:37:00";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

   void queryEventCB (long token, McQueryEventRsp response, Object userData);

}
