package com.ibm.storage.mdm.torrivo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/** Thread used by TorrivoComm to handle a potentially time-consuming
  * connection request to the server.  TimeOut can then be checked on
  * the thread to see if in fact a request was sent and handled by the
  * remote server.
  *
  *  @see  TorrivoConnectThread
  *  @see  TorrivoComm
  */
class TorrivoResponseThread
      extends Thread {

   // Private data for communication.
   private TorrivoComm scOwner;     // Owner TorrivoComm instance.
   /**
    * Both result members stay null until run() publishes its outcome, so shutdown() treats "both
    * null" as "still working".
    */
   private InputStream isResponse;   // Server response stream.
   private IOException ioeResponse;  // Exception while negotiating
                                     // connection completion to the server.
   private URLConnection urlcTarg;   // Url connection to server.
   /**
    * When true, a response of known length must be at least 18 bytes and must have content type
    * application/octet-stream. A length of -1 means unknown and skips the length test but not the
    * type test. A text response is rejected only for a known length of zero or less.
    */
   private boolean bBinData;         // Response data is binary?
   /**
    * Set by shutdown(); once true, run() no longer publishes its results into the members.
    */
   private boolean bShutdown;        // Was the thread signaled to end?

   /** Constructor; requires the TorrivoComm object that created
     * this thread, as well as the following:
     *
     *  @param scParent  The owner TorrivoComm instance.
     *  @param urlc      The URLConnection object to communicate with
     *                   the server
     *  @param bBin      Permit a "binary" response?
     */
   TorrivoResponseThread(TorrivoComm scParent,
                          URLConnection urlc,
                          boolean bBin) {
      scOwner = scParent;
      isResponse = null;
      ioeResponse = null;
      urlcTarg = urlc;
      bBinData = bBin;
      bShutdown = false;   // Do not shutdown yet...
   }

   /** Retrieve the stored URLConnection.
     *
     *  @return The URLConnection specified to the constructor.
     */
   public URLConnection getConnection() {
      return urlcTarg;
   }

   /** Retrieve the input stream from the server response.  The
     * stream should not be referenced until the thread is dead
     * (which can be checked via the <code>isAlive</code> method),
     * as only then is it guaranteed that the stream is initialized.
     *
     *  @return The input stream from the server response, or null
     *  if unsuccessful.
     */
   public InputStream getInputStream() {
      // Return the connect result.
      return isResponse;
   }

   /** Retrieve the exception from the server response.  It
     * should not be referenced until the thread is dead
     * (which can be checked via the <code>isAlive</code> method),
     * as only then is it guaranteed that it is initialized.
     *
     *  @return The exception from the server response, or null
     *  if none occurred.
     */
   public IOException getException() {
      // Return the connect result.
      return ioeResponse;
   }

   /**
    * Flags the thread to end. It only wakes waiters and stops the worker while the thread is alive
    * and has published neither a stream nor an exception, so a finished request is left untouched.
    */
   public synchronized void shutdown() {
      bShutdown = true;

      // Both members still null means run() has not yet reached its synchronized publishing block.
      if (isAlive() && isResponse == null && ioeResponse == null) {
         // Ask the current blocked operation to check shutdown flag...
         notifyAll();

         // USE WITH CAUTION!!
         // Attempt to prematurely terminate the thread.
         stop();
      }
   }

   /** This defines the logic to actually retrieve the server response.
     * After the URL connection object has been passed to the constructor,
     * the calling thread can examine this thread every so often to
     * determine if it has finished.  If it has, then code will return
     * here to retrieve the response stream.  If it has not, then
     * the calling thread can go off and do other things (like updating
     * a progress bar).  This should prevent blocking for requests to
     * servers that are unreachable, etc.
     */
   public void run() {
      // The outcome is gathered in locals so the members change only once, under this object's
      // lock, at the end of run().
      InputStream is = null;
      IOException exc = null;

      // Print debug info if required.
      if (scOwner.isDebug()) {
         System.out.println("Starting ResponseThread.");
      }

      try {
         // This method has the potential to block, so it is farmed out
         // to a parallel thread.  This thread will complete in this case
         // whether the method returns normally or throws an exception.
         int iContentLen = urlcTarg.getContentLength();

         // Print verbose connection info if required.
         if (scOwner.isVerbose()) {
            System.out.println("ResponseThread communicating with " +
                               "server (cl=" + iContentLen + ")");
         }

         // For HTTP connections, check response code.
         if (urlcTarg instanceof HttpURLConnection) {
            HttpURLConnection huc = (HttpURLConnection)urlcTarg;

            // Codes 200, 202, 203 and 204 are accepted. Codes 404, 500 and 503 map to a status
            // exception with ERROR_404 and no data. 401 means access denied, and 408 means a
            // request timeout. Every other code, including 201 and redirects, becomes
            // ERROR_UNKNOWN with the code and message in the text. The status, response and
            // timeout exceptions are IOExceptions, so the catch below records them as this
            // thread's result.
            if (huc.getResponseCode() == 200 ||
                huc.getResponseCode() == 202 ||
                huc.getResponseCode() == 203 ||
                huc.getResponseCode() == 204) {
               // Okay; received an acceptable response.
            }

            else if (huc.getResponseCode() == 404 ||
                     huc.getResponseCode() == 500 ||
                     huc.getResponseCode() == 503) {
               // Server functions are not installed or not available.
               throw new TorrivoServerStatusException(
                             TorrivoServerStatusException.ERROR_404,
                             null);
            }

            else if (huc.getResponseCode() == 401) {
               // Torrivo is secured, and the user was denied access.
               throw new TorrivoAccessDeniedException(
                             scOwner.getUsername(),
                             "The user does not have sufficient " +
                                "authority to access the requested " +
                                "resource.");
            }

            else if (huc.getResponseCode() == 408) {
               // Web server timeout.  More meaningful than returning an
               // empty response.
               throw new TorrivoTimeOutException(
                             TorrivoTimeOutException.TYPE_REQUEST,
                             "Sending the request to the server took " +
                                "too much time.  The connection was " +
                                "closed.");
            }

            else {
               // Another type of error occurred; we need to bail.
               throw new TorrivoServerResponseException(
                             TorrivoServerResponseException.ERROR_UNKNOWN,
                             "An unrecognized server error occurred. " +
                                "(HTTP RespCode: " +
                                huc.getResponseCode() +
                                ", RespMsg: " + huc.getResponseMessage() +
                                ")");
            }
         }  // END check for HTTP response code.

         // Check for error cases.
         if ((!bBinData && iContentLen != -1 && iContentLen <= 0) ||
             (bBinData  && ((iContentLen != -1 && iContentLen < 18) ||
              !"application/octet-stream".equals(urlcTarg.getContentType())))) {
            // Do not attempt to retrieve an input stream; content length
            // was empty for a string request or too short or wrong content
            // type for a binary request.
            throw new TorrivoServerResponseException(
                          TorrivoServerResponseException.ERROR_UNKNOWN,
                          "There was an unusable or empty response from " +
                             "the server.  (ContentLength=" +
                             iContentLen + ")");
         }

         // Otherwise, get the input stream.
         is = urlcTarg.getInputStream();
      }  // END try for URL connect request.

      catch (IOException e) {
         // Nullify the response stream; save the exception in the member.
         is = null;
         // Callers learn of the failure only through getException(); the stream stays null.
         exc = e;

         if (scOwner.isDebug())
            System.out.println("ResponseThread failed to communicate " +
                               "with server.");
      }  // END catch t/o communicating with server.

      // Synchronize the set of the values back into the member
      // variables so that the main thread does not pick up these
      // results prematurely; this is only done if the caller has not
      // indicated an early termination.
      synchronized (this) {
         // Stream and exception are set together under the lock before notifyAll(), so a waiter
         // never sees one updated without the other.
         if (bShutdown == false) {
            isResponse = is;
            ioeResponse = exc;
            notifyAll();
         }
         else if (is != null) {
            // The stream will never be handed out; close it so the connection is released.
            try {
               is.close();
            }
            catch (IOException e) {
               // Nothing more can be done with the unused stream.
            }
         }
      }  // synchronized(this).

      // Print completion debug info if required.
      if (scOwner.isDebug()) {
         System.out.print("Exiting ResponseThread.");
      }
   }  // end run.

}  // end class TorrivoResponseThread.
