/*
 * Callback contract for attribute-set results: one method receives a long token, a McSetRsp that
 * lists per-attribute errors, and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McSetCB extends McCB {

   static final String sccs_id = 
"sccs @(#)49        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McSetCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:55";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void setAttrsCB (long token, McSetRsp response, Object userData);

}
