package com.ibm.storage.mdm.torrivo;

import java.io.IOException;

/** Exception generated upon servlet/remote-server error.  All these
  * error cases are documented as individual int codes here, but are
  * mapped back to English descriptions for display purposes.
  *
  *  @see  TorrivoAccessDeniedException
  */
public class TorrivoServerResponseException
    extends IOException {

   // Storage and handling of all integer error codes...
   private int iErrorCode;

   /**
    * ERROR_NONE has no case in mapMsg(), so the code-only constructor gives it the "unknown server
    * error code ... 0" text.
    */
   public static final short ERROR_NONE          = 0;
   public static final short ERROR_CONNECT       = 1;
   public static final short ERROR_READ_FROM_WS  = 2;
   public static final short ERROR_WRITE_TO_IS   = 3;
   public static final short ERROR_READ_FROM_IS  = 4;
   public static final short ERROR_WRITE_TO_WS   = 5;
   public static final short ERROR_UNKNOWN       = 6;


   // Private method for mapping error codes back to English...
   private static final String mapMsg(int iCode) {
      // The default case embeds the raw code, so out-of-range values still produce a usable
      // message.
      switch (iCode) {
         case ERROR_CONNECT:
            return "The WebServer was unable to contact the InfoServer, " +
                   "to relay the request.";
         case ERROR_READ_FROM_WS:
            return "An error occurred while the WebServer was receiving " +
                   "the request, preparatory to relaying the request to " +
                   "the InfoServer.";
         case ERROR_WRITE_TO_IS:
            return "An error occurred while the WebServer was relaying " +
                   "the request to the InfoServer.";
         case ERROR_READ_FROM_IS:
            return "The WebServer was unable to complete the connection " +
                   "to receive the response back from the InfoServer.";
         case ERROR_WRITE_TO_WS:
            return "An error occurred while the WebServer was receiving " +
                   "the response back from the InfoServer.";
         case ERROR_UNKNOWN:
            return "An unrecognized server error occurred.";
         default:
            return "An unknown server error code was encountered: " + iCode;
      }  // END switch(iCode).
   }  // END private method mapMsg().


   /** Constructor exception for a server error code.
     *
     *  @param iCode The error code generated.  One of these static values:
     *               ERROR_NONE, ERROR_CONNECT, ERROR_READ_FROM_WS,
     *               ERROR_WRITE_TO_IS, ERROR_READ_FROM_IS,
     *               ERROR_WRITE_TO_WS, ERROR_UNKNOWN.
     */
   public TorrivoServerResponseException(int iCode) {
      // The message is derived from the code; use the two-argument form to supply custom text.
      super(mapMsg(iCode));
      iErrorCode = iCode;
   }  // END constructor with error code parameter.


   /** Constructor exception for a server error with a custom description.
     *
     *  @param iCode    The error code generated.  One of these static
     *                  values:
     *                  ERROR_NONE, ERROR_CONNECT, ERROR_READ_FROM_WS,
     *                  ERROR_WRITE_TO_IS, ERROR_READ_FROM_IS,
     *                  ERROR_WRITE_TO_WS, ERROR_UNKNOWN.
     *  @param strMsg   The specific description (usually informed by log
     *                  information) corresponding to the error condition.
     */
   public TorrivoServerResponseException(int iCode, String strMsg) {
      // The custom text replaces the mapped message, but the code is still kept for getErrorCode()
      // and toString().
      super(strMsg);
      iErrorCode = iCode;
   }  // END constructor with error code parameter.


   // Returns the int error code received from the server.
   public int getErrorCode() {
      return iErrorCode;
   }  // END getErrorCode().


   // Override method for reporting information about occurred error code...
   public String toString() {
      // Example: code 6 with message "X" gives "...TorrivoServerResponseException: X (code: 6 -
      // unknown error)". Any unlisted code, including 0, ends with "invalid)".
      String strRet = getClass().getName() + ": " + getMessage() +
                      " (code: " + getErrorCode() + " - ";
      switch (getErrorCode()) {
         case ERROR_CONNECT:
            strRet += "connect error)";
            break;
         case ERROR_READ_FROM_WS:
            strRet += "readWS error)";
            break;
         case ERROR_WRITE_TO_IS:
            strRet += "writeIS error)";
            break;
         case ERROR_READ_FROM_IS:
            strRet += "readIS error)";
            break;
         case ERROR_WRITE_TO_WS:
            strRet += "writeWS error)";
            break;
         case ERROR_UNKNOWN:
            strRet += "unknown error)";
            break;
         default:
            strRet += "invalid)";
      }
      return strRet;
   }  // END override toString().

}  // end class TorrivoServerResponseException.
