/*
 * Result that carries only a resource handle besides the McResponse error. McResetCB receives this
 * type, and the handle is returned exactly as the full constructor stored it.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

//------------------------------------------------------------

public class McRsrcHndlRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)41        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McRsrcHndlRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:47";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McRsrcHndlRsp() {
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McRsrcHndlRsp( McErrNum err, CtRsrcHandle ctRsrcHndl ) {
      // With the no-argument constructor, both the error and the handle stay null, so hasError is
      // false and getResourceHandle returns null.
      super( err );
      ct_rsrc_hndl = ctRsrcHndl;
   }


//------------------------------------------------------------

   /**
    * Get Resource Handle
    */
   public CtRsrcHandle getResourceHandle() {
      return ct_rsrc_hndl;
   }

//------------------------------------------------------------

   protected CtRsrcHandle ct_rsrc_hndl;
}
