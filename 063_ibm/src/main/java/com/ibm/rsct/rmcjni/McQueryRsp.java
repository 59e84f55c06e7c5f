/*
 * Result of one query answer: the McResponse error, the handle of the resource that answered, and
 * its attribute array. The full constructor sets these, and the getters return them exactly as
 * stored.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtRsrcHandle;

//------------------------------------------------------------

public class McQueryRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)34        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McQueryRsp.java, rsct.java.rmcjni, rsct_rveg 1/13/03 12:57:47";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQueryRsp() {
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQueryRsp( McErrNum err, CtRsrcHandle ctRsrcHndl, McAttribute mcAttrs[] ) {
      super( err );
      mc_rsrc_hndl = ctRsrcHndl;
      // The array reference is kept as passed, so a null or empty array from the caller reaches
      // getAttributes unchanged, and any later change to the array is shared.
      mc_attrs = mcAttrs;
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
    * Get Attributes
    */
   public McAttribute[] getAttributes() {
      return mc_attrs;
   }

//------------------------------------------------------------

   protected CtRsrcHandle mc_rsrc_hndl;
   protected McAttribute mc_attrs[];
}
