/*
 * Result of an event query: the error inherited from McResponse plus a registration id and an
 * event count. The full constructor sets all three once, and two getters read them back.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McQueryEventRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)45        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McQueryEventRsp.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:37:04";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQueryEventRsp() {

   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQueryEventRsp( McErrNum err, long regsistrationId, int eventCount ) {
      // The no-argument form leaves the error null and both numbers 0, so hasError reports false
      // for such an object.
      super( err );
      mc_registration_id = regsistrationId;
      mc_event_count = eventCount;
   }

//------------------------------------------------------------

   /**
    * Get Registration Id
    */
   public long getRegistrationId() {
      return mc_registration_id;
   }

//------------------------------------------------------------

   /**
    * Get Event Count
    */
   public int getEventCount() {
      return mc_event_count;
   }

//------------------------------------------------------------

   protected long mc_registration_id;
   /**
    * This is an int, unlike the long registration id, so counts above 2147483647 cannot be held.
    */
   protected int mc_event_count;
}
