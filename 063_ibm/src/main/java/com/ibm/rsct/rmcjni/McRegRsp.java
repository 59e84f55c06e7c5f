/*
 * Result of a registration: the McResponse error plus the long registration id that the full
 * constructor receives and getRegistrationId returns unchanged.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McRegRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)37        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McRegRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:40";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McRegRsp() {
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McRegRsp( McErrNum err, long registrationId ) {
      // The no-argument constructor leaves the id 0 and the error null, so check hasError before
      // using the id.
      super( err );
      mc_registration_id = registrationId;
   }


//------------------------------------------------------------

   /**
    * Get Registration ID
    */
   public long getRegistrationId() {
      return mc_registration_id;
   }

//------------------------------------------------------------

   protected long mc_registration_id;
}
