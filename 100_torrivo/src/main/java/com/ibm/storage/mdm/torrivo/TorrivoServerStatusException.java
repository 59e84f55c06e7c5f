package com.ibm.storage.mdm.torrivo;

import java.io.IOException;

/** Exception generated upon servlet/remote-server status condition.
  * These are delivered as individual int codes that are mapped back
  * to an English description for display purposes.
  */
public class TorrivoServerStatusException
    extends IOException {

   // Storage and handling of all integer error codes...
   private int iStatusCode;
   /**
    * Never null; constructors replace null data with "none".
    */
   private String strStatusData;

   // Status codes sent by the server.
   public static final short ERROR_NONE          = 0;
   /**
    * Codes 1 to 6 are status values sent by the server; 7 is assigned locally.
    */
   public static final short ERROR_DISABLED      = 1;
   public static final short ERROR_FAILED        = 2;
   public static final short ERROR_STARTING      = 3;
   public static final short ERROR_BUSY          = 4;
   public static final short ERROR_TOKEN         = 5;
   public static final short ERROR_SFOI          = 6;

   // A '404' error was generated (note local definition, this is not
   // a server-specific message).
   public static final short ERROR_404           = 7;


   // Private method for mapping error codes back to English...
   private static final String mapMsg(int iCode) {
      // The default case includes the numeric code, so unexpected values still yield a message.
      switch (iCode) {
         case ERROR_DISABLED:
            return "The ESS Specialist server has been disabled on the " +
                      "target cluster.";
         case ERROR_FAILED:
            return "The ESS Specialist server was unable to initialize " +
                      "on the target cluster.";
         case ERROR_STARTING:
            return "The ESS Specialist server is currently initializing " +
                      "on the target cluster.";
         case ERROR_BUSY:
            return "The ESS Specialist server is currently busy processing " +
                      "other requests on the target cluster.";
         case ERROR_TOKEN:
            return "The ESS Specialist server detected an error on the " +
                      "target cluster.  Possible server malfunction.";
         case ERROR_SFOI:
            return "The ESS Specialist server detected an error on the " +
                      "target cluster.  Possible invalid configuration.";

         // Local server error code.
         case ERROR_404:
            return "The ESS Specialist server functions are not installed " +
                      "on the target cluster.";

         // Falls through to default, so code 0 reads as an unknown status.
         case ERROR_NONE:
            // Retained, but should be treated as error unknown.
         default:
            return "An unknown server status code was encountered: " + iCode;
      }  // END switch(iCode).
   }  // END private method mapMsg().


   /** Constructor exception for a server error code and attached data.
     *
     *  @param iCode      The error code generated.  One of these static
     *                    values:
     *                    ERROR_NONE, ERROR_DISABLED, ERROR_FAILED,
     *                    ERROR_STARTING, ERROR_BUSY, ERROR_TOKEN,
     *                    ERROR_SFOI, ERROR_404.
     *  @param strData    Data returned from remote server.
     */
   public TorrivoServerStatusException(int iCode, String strData) {
      // The message comes from the code; the data is kept only for getStatusData() and toString().
      super(mapMsg(iCode));
      iStatusCode = iCode;
      if (strData == null)
         strStatusData = "none";
      else
         strStatusData = strData;
   }  // END constructor with error code parameter.


   /** Constructor exception for a server error with a custom description.
     *
     *  @param iCode      The error code generated.  One of these static
     *                    values:
     *                    ERROR_NONE, ERROR_DISABLED, ERROR_FAILED,
     *                    ERROR_STARTING, ERROR_BUSY, ERROR_TOKEN,
     *                    ERROR_SFOI, ERROR_404.
     *  @param strData    Data returned from remote server.
     *  @param strMsg     The specific description (usually informed by log
     *                    information) corresponding to the error condition.
     */
   public TorrivoServerStatusException(int iCode,
                                        String strData,
                                        String strMsg) {
      // The custom text replaces the mapped message; the code and data are stored the same way as
      // in the other constructor.
      super(strMsg);
      iStatusCode = iCode;
      if (strData == null)
         strStatusData = "none";
      else
         strStatusData = strData;
   }  // END constructor with error code parameter.


   // Returns the int status code when this exception was thrown.
   public int getStatusCode() {
      return iStatusCode;
   }  // END getStatusCode().


   // Returns the data string when this exception was thrown.
   public String getStatusData() {
      return strStatusData;
   }  // END getStatusData().


   // Override method for reporting information about occurred error code.
   public String toString() {
      // Example: ERROR_404 with null data gives "...: The ESS Specialist server functions are not
      // installed on the target cluster. (code: 7, data: "none")".
      String strRet = getClass().getName() + ": " + getMessage() +
                      " (code: " + getStatusCode() +
                      ", data: \"" + getStatusData() + "\")";
      return strRet;
   }  // END override toString().

}  // end class TorrivoServerStatusException.
