package com.ibm.storage.mdm.torrivo;


import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Provider;
import java.security.Security;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** Thread used by TorrivoComm to handle a potentially time-consuming
  * connection request to the server.  Used to connect over a secure
  * connection.  TimeOut can then be checked on the thread to see if
  * in fact a connection was made.
  *
  *  @see  TorrivoConnectThread
  *  @see  TorrivoResponseThread
  *  @see  TorrivoComm
  */
class TorrivoSecConnectThread
      extends TorrivoConnectThread {

   // Constants for SSL handling.
   private static final String SECURE_PROTOCOL        = "https";
   /**
    * This system property lists protocol handler packages separated by '|'.
    */
   private static final String PROT_HANDLER_PROP_KEY  =
                                  "java.protocol.handler.pkgs";
   /**
    * Prepended to the handler list, so this package's https handler is searched before any already
    * listed.
    */
   private static final String PROT_HANDLER_PROP_IBM  =
                                  "com.ibm.net.ssl.internal.www.protocol";
   private static final String PROTOCOL_NAME          = "SSL";
   private static final String TRUSTMANAGER_TYPE      = "Null_Trust";

   // The one-time setup.  See setSslEnv() for details on setup.
   private static SSLSocketFactory sslsf = null;

   /**
    * Only stores the parameters; all SSL work is deferred to run() so the calling thread does not
    * block.
    */
   TorrivoSecConnectThread(TorrivoComm scParent,
                            String strPath,
                            boolean bDoOutput,
                            boolean bAuthReq) {
      super(scParent,strPath,bDoOutput,bAuthReq);
   }

   // All initialization logic to establish a secure connection is done
   // here, rather than in the constructor, since the constructor is
   // invoked in the context of the main thread (of TorrivoComm).

   public void run() {
      // The connection and error are kept in locals until the end, then published together under
      // the lock.
      URLConnection urlc = null;
      IOException ioe = null;

      // Print debug info if required.
      if (getOwner().isDebug()) {
         System.out.println("Starting SecureConnectThread.");
      }

      // Catches every Exception, not just IOException, because setSslEnv() declares Exception and
      // the SSL classes can fail with security exceptions.
      try {
         // This method has the potential to block, so it is farmed out
         // to a parallel thread.  This thread will complete in this case
         // whether the method returns normally or throws an exception.

         // The SSL packages, security handlers, and SSLSocketFactory
         // instance are created.  This only needs to be done once but
         // can only be done within the class itself (the above fields
         // have class scope by `static').
         setSslEnv();

         // Print debug info if required.
         if (getOwner().isDebug()) {
            System.out.println("SSL environment successfully initialized.");
         }

         // Get a URL targeting the specified resource.  We must use
         // https to signify that we want the secure sockets handled.
         URL url = getUrl(SECURE_PROTOCOL);

         // Print debug info if required.
         if (getOwner().isDebug()) {
            System.out.println("Opening connection to URL " +
                               url.toString());
         }

         // Get a connection using the protocol handler already
         // installed in the JVM via system properties - this may
         // be a URLConnection.
         urlc = url.openConnection();

         // If we received a com.ibm.net... HttpsURLConnection...
         if (urlc instanceof HttpsURLConnection) {
            // We must now set up a socket factory instance to handle
            // the secure sockets.  We can do this only after we have
            // done the openConnection() call.
            ((HttpsURLConnection)urlc).setSSLSocketFactory(sslsf);
         }

         // If a connect request is made, then set all the parameters
         // that are set upon normal communications.  Though this part
         // may also block, we do it here since the main thread needs
         // to check very quickly for the remote connection (while
         // blocking), or else it defeats the purpose of using multiple
         // threads.
         setConnectionProperties(urlc);
         // Connect to the remote server.
         // This method call might block for quite a while... it is for
         // this reason that we actually farm out its execution to a
         // parallel thread
         urlc.connect();
      }  // END try for URL connect request.

      catch (Exception e) {
         // Nullify the connection; save the exception in the member.
         urlc = null;
         // Non-IO failures are wrapped so getException() always yields an IOException. The text
         // comes from e.toString(), so the original class name is kept in the message.
         if (e instanceof IOException) {
            ioe = (IOException)e;
         }
         else {
            // Wrap any other failure as an IOException.
            ioe = new IOException(e.toString());
         }

         // Print debug info if required.
         if (getOwner().isDebug()) {
            System.out.println("SecureConnectThread failed to connect.");
         }
      }  // END catch t/o connecting to server.

      // Synchronize the set of the values back into the member
      // variables so that the main thread does not pick up these
      // results prematurely; this is only done if the caller has not
      // indicated an early termination.
      if (bShutdown == false) {
         // Publishing is skipped once the shutdown flag is set; otherwise connection and exception
         // are stored together before waiters are notified.
         synchronized (this) {
            setConnection(urlc);
            setException(ioe);
            notifyAll();
         }  // synchronized(this).
      }

      // Print debug info if required.
      if (getOwner().isDebug()) {
         System.out.println("Ending SecureConnectThread.");
      }
   }


   /** Creates an SSL environment, that is, secure sockets handling on JVM
     * runtime, using the platform JSSE packages.
     *
     *  @see  #sslsf
     */
   private static synchronized void setSslEnv() throws Exception {
      // All setup info is retained in class members and is static, so
      // that all instances of TorrivoComm use the same setup, including
      // the SSLSocketFactory instance.
      if (sslsf != null) {
         // A non-null sslsf marks finished setup. It is assigned last, so a failure in any earlier
         // step leaves it null and the next call retries. The handler and provider steps both
         // check for existing entries, so repeating them adds no duplicates.
         return;
      }

      // Add HttpsURLConnection to the list of available protocol
      // handlers.
      installProtocolHandler(PROT_HANDLER_PROP_IBM);
      // Add the platform's JSSE provider to the list of installed Security Providers.
      Provider prov = Security.getProvider("SunJSSE");
      if (prov != null) {
         installSecurityProvider(prov);
      }

      // retrieve the SSLContext; the default trust managers are used
      SSLContext sslContext = SSLContext.getInstance(PROTOCOL_NAME);
      sslContext.init((KeyManager[])null, (TrustManager[])null, null);

      // Assigned only after the context initialized without throwing.
      sslsf = sslContext.getSocketFactory();
   }  // end setSslEnv().


   /** Inserts supplied package name into java.net system properties for
     * protocol handlers.
     *
     *  @param strClass  Class name to insert into protocol handlers list
     */
   private static void installProtocolHandler(String strClass) {
      // Null when the property has never been set.
      String val = System.getProperty(PROT_HANDLER_PROP_KEY);
      StringTokenizer tok = null;
      int cnt = 0;
      int i = 0;

      // Current property found.
      if (val != null) {
         // Got some entries in the property; see if request is there.
         tok = new StringTokenizer(val,"|");
         // cnt stays 0 when the property is absent or holds only separators, for example "" or
         // "|".
         cnt = tok.countTokens();
      }

      // See if rel package is already on list; also breaks out when done.
      while (tok != null && tok.hasMoreTokens() &&
             !tok.nextToken().equals(strClass)) {
         // i ends below cnt when strClass is found, and equals cnt when it is not. Example: with
         // "a|b", looking for "b" stops at i=1, which is less than 2, so nothing changes. Looking
         // for "c" ends at i=2, and the property becomes "c|a|b".
         i++;    // Will increment if not found in list.
      }

      // If not found, then we need to add the request package.  Note
      // also, we can get into here without retrieving an empty
      // property, meaning the property does not yet exist...
      if (i >= cnt) {
         // Package not found; add to property.
         if (cnt == 0) {
            // Empty or nonexistent property...
            System.setProperty(PROT_HANDLER_PROP_KEY,strClass);
         }
         else {
            // Populated property; stick rel class on the front...
            System.setProperty(PROT_HANDLER_PROP_KEY,strClass + "|" + val);
         }
      }  // END request not found in prop; add it in.
   }  // end installProtocolHandler().


   /** Installs the given security provider if not installed already.
     *
     *  @param prov  The security provider to add to the list
     *  @return 0 if already installed, otherwise the result of
     *  <code>Security.addProvider</code>
     *  @see  #installProtocolHandler(String)
     */
   private static int installSecurityProvider(Provider prov) {
      // Providers are matched by name, not by instance, so an IBMJSSE provider installed by other
      // code counts as present.
      Provider[] list = Security.getProviders();
      int i = 0;
      int iRC = 0;

      // See if rel provider is already on list; also breaks out when
      // done.
      while (i < list.length &&
             (!(prov.getName()).equals(list[i].getName()))) {
         i++;
      }

      // If not found, then we need to add the request:
      if (i >= list.length) {
         // Provider not found; add to Security base package.
         iRC = (Security.addProvider(prov));
      }

      // 0 when the provider was already listed; otherwise the value from Security.addProvider.
      // setSslEnv() ignores this result.
      return iRC;
   }  // end installSecurityProvider().

}  // end class TorrivoSecConnectThread.
