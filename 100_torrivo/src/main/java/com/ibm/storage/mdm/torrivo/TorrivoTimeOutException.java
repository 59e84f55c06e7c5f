package com.ibm.storage.mdm.torrivo;

import java.io.IOException;

/** Exception generated if an action times out (has an int specifying
  * which of pre-defined set of actions timed out).  Note that this
  * is not the same as strict servlet/remote-server codes, since this
  * is a timeout on behalf of ESS Specialist and not the server or the
  * servlet code.  Server-specific codes would be generated as response
  * lines from the actual code to be processed.  (This permits use with
  * a host of actions that might be performed during client execution.)
  *
  *  @see  TorrivoServerResponseException
  */
public class TorrivoTimeOutException
      extends IOException {

   // Types of timeouts which can be generated.
   public static final short TYPE_CONNECT    =  1;
   public static final short TYPE_REQUEST    =  2;
   public static final short TYPE_RESPONSE   =  3;

   /**
    * Not checked against the TYPE_ constants; any short is stored, and toString() adds no type
    * text for unlisted values.
    */
   private short sType;


   /** Constructor exception for a specific (custom) timeout code.
     *
     *  @param sCode  The error code generated.  One of these static
     *                values:
     *                TYPE_CONNECT, TYPE_REQUEST, TYPE_RESPONSE.
     */
   public TorrivoTimeOutException(short sCode) {
      // No message; toString() substitutes a default text.
      super();
      sType = sCode;
   }  // END constructor with specific error code.


   /** Constructor exception for a specific (custom) timeout code with
     * a custom description.
     *
     *  @param sCode     The error code generated.  One of these static
     *                   values:
     *                   TYPE_CONNECT, TYPE_REQUEST, TYPE_RESPONSE.
     *  @param strMsg    The specific description corresponding to the
     *                   timeout condition.  (May also be supplied
     *                   through the super class <code>IOException</code>.)
     */
   public TorrivoTimeOutException(short sCode, String strMsg) {
      super(strMsg);
      sType = sCode;
   }  // END constructor with specific error code.


   // Returns the timeout type for this timeout.
   public short getTimeOutType() {
      return sType;
   }  // END getTimeOutType().


   // Override method for reporting information about occurred error code.
   public String toString() {
      String strRet = getMessage();
      // A null or empty message is replaced so the output always has a description.
      if (strRet == null || strRet.length() == 0)
         strRet = "The current action timed out.";

      // Start off the return string.
      strRet = getClass().getName() + ": " + strRet;

      // Assign based on timeout type.
      switch (getTimeOutType()) {
         case TYPE_CONNECT:
            strRet += " (type: connect time-out)";
            break;
         case TYPE_REQUEST:
            strRet += " (type: request time-out)";
            break;
         case TYPE_RESPONSE:
            strRet += " (type: response time-out)";
            break;
         // An unlisted type adds no suffix. Example: TYPE_REQUEST with no message gives
         // "...TorrivoTimeOutException: The current action timed out. (type: request time-out)".
         default:
            break;
      }

      return strRet;
   }  // END override toString().

}  // end class TorrivoTimeOutException.
