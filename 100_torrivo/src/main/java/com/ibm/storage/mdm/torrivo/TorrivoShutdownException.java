package com.ibm.storage.mdm.torrivo;

import java.io.IOException;

/** Exception generated if a request is made to the server after
  * the TorrivoComm instance has been shut down.  This allows for
  * orderly closing of the Java application.
  *
  *  @see  TorrivoComm
  */
public class TorrivoShutdownException
      extends IOException {

   /** Default null (empty) constructor... */
   public TorrivoShutdownException() {
      // No message; getMessage() returns null for this form.
      super();
   }  // END default constructor.


   /** Constructor exception for a custom description.
     *
     *  @param strMsg  The specific description (usually informed by log
     *                 information) corresponding to the error condition.
     */
   public TorrivoShutdownException(String strMsg) {
      // The message is passed straight to IOException with no added code.
      super(strMsg);
   }  // END constructor with error description.

}  // end class TorrivoShutdownException.
