/*
 * Base of the response classes: it holds one McErrNum, which is null when no error was given, and
 * reports whether that object marks an error and what its message is. Subclasses pass the error up
 * through the protected constructor.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McResponse {

   static final String sccs_id =
"sccs @(#)39        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McResponse.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:43";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McResponse() {
      mc_error = null;
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McResponse( McErrNum err ) {
      mc_error = err;
   }

//------------------------------------------------------------

   /**
    * Get Error
    */
   public McErrNum getError() {
      return mc_error;
   }

//------------------------------------------------------------

   /**
    * Get Error Message
    *
    * @return error message string, or null if no error
    */
   public String getErrorMessage() {
      // A null error yields a null message without calling McErrNum.
      if ( mc_error == null ) {
         return null;
      }

      return mc_error.getErrorMessage();
   }

//------------------------------------------------------------

   /**
    * Has Error
    */
   public boolean hasError() {
      // Two cases count as no error: a null error object, or one whose id is 0. For example, id 0
      // gives false and id 5 gives true.
      if ( mc_error == null ) {
         return false;
      }

      if ( mc_error.getErrorId() == 0 ) {
         return false;
      }

      return true;
   }

//------------------------------------------------------------

   protected McErrNum mc_error;
}
