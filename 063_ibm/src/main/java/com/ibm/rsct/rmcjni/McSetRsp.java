/*
 * Result of setting attributes on one resource: the overall McResponse error, the resource handle
 * and an array of McErrorAttr entries. The full constructor stores all three, and the getters
 * return them as held.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

//------------------------------------------------------------

public class McSetRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)50        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McSetRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:57";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McSetRsp() {
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McSetRsp( McErrNum err, CtRsrcHandle ctRsrcHndl, McErrorAttr errAttrs[] ) {
      super( err );
      mc_rsrc_hndl = ctRsrcHndl;
      // The array reference is kept, not copied. The no-argument constructor leaves both the array
      // and the handle null, so callers must null-check before iterating.
      mc_error_attrs = errAttrs;
   }


//------------------------------------------------------------

   /**
    * Get Resource Handle
    */
   public CtRsrcHandle getResourceHandle() {
      return mc_rsrc_hndl;
   }

//------------------------------------------------------------

   /**
    * Get Error Attributes
    */
   public McErrorAttr[] getErrorAttributes() {
      return mc_error_attrs;
   }

//------------------------------------------------------------

   protected CtRsrcHandle mc_rsrc_hndl;
   protected McErrorAttr mc_error_attrs[];
}
