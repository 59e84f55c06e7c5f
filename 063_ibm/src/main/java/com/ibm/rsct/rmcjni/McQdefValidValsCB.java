/*
 * Callback contract for valid-values query results: an implementation receives them through one
 * method that takes a long token, a McQdefValidValsRsp and the caller's data object.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public interface McQdefValidValsCB extends McCB {

   static final String sccs_id = 
"sccs @(#)31        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefValidValsCB.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:26";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   void qdefValidValuesCB (long token, McQdefValidValsRsp response, Object userData);

}
