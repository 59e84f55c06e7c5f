package com.ibm.storage.mdm.torrivo;

import com.ibm.net.ssl.HttpsURLConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

import torrivo.server.rsOutputStreamPrintableHex;
import torrivo.server.rsRequest;
import torrivo.server.rsResponse;
import torrivo.tools.rsObjectCompressor;
import torrivo.tools.rsProgressConsumer;

import sun.misc.BASE64Encoder;

/**
 * This class provides the means for the TorriVo class to communicate in
 * a multi-threaded fashion with the server.  An instance of this class can receive
 * multiple requests from, and return multiple respective responses to its creator.
 * The TorriVo class, when queried/commanded, sends requests through its TorrivoComm
 * object to the server. Specifically, such queries/commands return unique integer
 * identifiers representing outstanding requests.
 */
public class TorrivoComm
{
   /** Default setting for secure (SSL) communication. */
   public static final boolean bDefaultSecureComm = true;
   /** Default value specifying the number of milliseconds a connection can take
     * before it times out. */
   public static final int iDefaultConnectTimeOut = 15 * 1000;
   /** Default value specifying the number of milliseconds a response can take
     * before it times out. */
   public static final int iDefaultResponseTimeOut = 15 * 1000;

   /** Internal number specifying the next request number to be used. */
   private static int iRequestNum = 0;
   /** CGI script URL used without modification authority. */
   private static final String strConfigUrlV = "/cgi/ibminfotransfer";
   /** CGI script URL for authority level 16. */
   private static final String strConfigUrlO = "/cgi/ibminfotransfero";
   /** CGI script URL used with modification authority. */
   private static final String strConfigUrlC = "/cgi/ibminfotransferc";
   /** CGI script URL for authority level 8. */
   private static final String strConfigUrlA = "/cgi/ibminfotransfera";
   /** Path of the server information CGI script. */
   private static final String strCgiUrl = "/cgi/rsSsctrl/SpGetSrvrInfo";
   /** Server status response code. */
   private static final String strStatusCode = "StatusCode";
   /** Server status response data. */
   private static final String strStatusData = "StatusData";
   /** Server session ID. */
   private static final String strSessionId = "SessionId";
   /** Server status response user name. */
   private static final String strUser = "User";
   /** Secure token used by the server to further verify message authenticity. */
   private static final String strToken = "Token";
   /** SSL port number. */
   private static final String strPortSsl = "PortSsl";

   /** Server Internet address. */
   private String strServerAddr;
   /** Configuration CGI script URL. */
   private String strConfUrl;
   /** Internet port server is listening on. */
   private int iPort;
   /** Username for accessing server. */
   private String strUserNm;
   /** Password for accessing server. */
   private String strPwd;
   /** Time-out value (ms) for initial connection attempt. */
   private int iConnectTimeOut;
   /** Time-out value (ms) to receive a response from the server. 
     * (Applies once connection is established.) */
   private int iResponseTimeOut;
   /** True if messages should be output at runtime, false if not. */
   private boolean bVerbose;
   /** True if debug messages should be output at runtime, false if not. */
   private boolean bDebug;
   /** True if this class is being shutdown, false if not. */
   private boolean bShutdown;
   /** Determines whether this TorrivoComm is enabled or disabled. */
   private boolean bEnabled;
   /** Table of currently active threads. */
   private Hashtable htThreadTable;
   /** Reference to progress objects' consumer, if any. */
   private rsProgressConsumer rpcObserver;
   /** True if secure/encrypted connections should be used, false if not. */
   private boolean bSecureComm;
   /** Server session ID. */
   private int iSessionId;
   /** Secure token used by the server to further verify message authenticity. */
   private String strSecToken;
   /** True if a connection has been established, false if not. */
   private boolean bConnected;

   /**
    * Constructs a new TorrivoComm object to initiate communication with the given
    * server, using the given username and password.  This constructor uses the
    * default port, the <tt>iDefaultConnectTimeOut</tt> number of milliseconds as
    * the connection time-out value, and the <tt>iDefaultResponseTimeOut</tt> number
    * of milliseconds as the response time-out value.
    * 
    * @param  strServerAddress   the IP address and name of the server to communicate
    *        with
    * @param  strUsername        a system identity space (SIS) username being used to
    *        access the server
    * @param  strPassword        the system identity space password being used to
    *        access the server
    * @param  bModifyAuth        a boolean setting to determine if modification
    *        authority is requested
    */
   public TorrivoComm (String strServerAddress, String strUsername, String strPassword, boolean bModifyAuth)
   {
      this (strServerAddress, -1, strUsername, strPassword, bModifyAuth,
            iDefaultConnectTimeOut, iDefaultResponseTimeOut);
   }

   /**
    * Constructs a new TorrivoComm object to initiate communication with the given
    * server, using the given username and password.  This constructor uses the
    * <tt>iDefaultConnectTimeOut</tt> number of milliseconds as the connection
    * time-out value, and the <tt>iDefaultResponseTimeOut</tt> number of
    * milliseconds as the response time-out value.
    * 
    * @param  strServerAddress   the IP address and name of the server to communicate
    *        with
    * @param  iPortNumber        the IP port on which the server is listening (-1
    *        signals the use of the default port number)
    * @param  strUsername        a system identity space (SIS) username being used to
    *        access the server
    * @param  strPassword        the system identity space password being used to
    *        access the server
    * @param  bModifyAuth        a boolean setting to determine if modification
    *        authority is requested
    */
   public TorrivoComm (String strServerAddress, int iPortNumber, String strUsername,
                        String strPassword, boolean bModifyAuth)
   {
      this (strServerAddress, iPortNumber, strUsername, strPassword, bModifyAuth,
            iDefaultConnectTimeOut, iDefaultResponseTimeOut);
   }

   /**
    * Constructs a new TorrivoComm object to initiate communication with the given
    * server, using the given username and password.
    * 
    * @param  strServerAddress   the IP address and name of the server to
    *         communicate with
    * @param  iPortNumber        the IP port on which the server is listening (-1
    *         signals the use of the default port number
    * @param  strUsername        a system identity space (SIS) username being used
    *         to access the server
    * @param  strPassword        the system identity space password being used to
    *         access the server
    * @param  bModifyAuth        a boolean setting to determine if modification
    *         authority is requested
    * @param  iNewConnectTimeOut the number of milliseconds this thread will wait for
    *         the initial connection to be established with the server
    * @param  iNewResponseTimeOut   the number of milliseconds this thread will wait
    *         before doing something else after it has sent a request to the
    *         server and is waiting for a response
    */
   public TorrivoComm (String strServerAddress,
                        int iPortNumber,
                        String strUsername,
                        String strPassword,
                        boolean bModifyAuth,
                        int iNewConnectTimeOut,
                        int iNewResponseTimeOut)
   {
      strServerAddr = strServerAddress;
      iPort = iPortNumber;
      strUserNm = strUsername;
      strPwd = strPassword;
      if (bModifyAuth) 
         strConfUrl = strConfigUrlC;
      else 
         strConfUrl = strConfigUrlV;

      iConnectTimeOut = iNewConnectTimeOut;
      iResponseTimeOut = iNewResponseTimeOut;
      bVerbose = false;
      bDebug = false;
      bShutdown = false;
      htThreadTable = new Hashtable ();

      rpcObserver = null;
      bSecureComm = true;
      iSessionId = -1;
      strSecToken = null;
      bConnected = false;
      bEnabled = true;
      if (isVerbose ())
         System.out.println ("Ready to commence communication with server.");
   }

   /**
    * The finalize method of java.lang.Object.  This method is invoked when the 
    * garbage collector has determined that no more references to this Java object 
    * exist.
    */
   public void finalize ()
   {
      shutdown ();
      htThreadTable = null;
   }

   /**
    * Disconnects communication and destroys all internal data in an orderly
    * fashion.  Shuts down all worker threads.  Once shutdown is complete, the
    * session may not be restarted.  In fact, the only function that may be
    * performed after shutdown is that of Java garbage collection. <br>
    * <br>
    * <b>Warning:</b> Forcing a shutdown from any thread (including those that were
    * created as a direct result of method calls from this class) other than the
    * creator of this object will result in its permanent unavailability.
    */
   public synchronized void shutdown ()
   {
      if (bShutdown) return;
      if (isVerbose ())
         System.out.println ("Ending communication with server ...");
      bShutdown = true;
      Enumeration e = htThreadTable.elements ();
      while (e.hasMoreElements ())
      {
         Object objThread = e.nextElement ();
         if (objThread instanceof TorrivoConnectThread)
            ((TorrivoConnectThread)objThread).shutdown ();
         else if (objThread instanceof TorrivoResponseThread)
            ((TorrivoResponseThread)objThread).shutdown ();
      }
      if (bConnected)
      {
         Object obj = htThreadTable.get (new Integer (0));
         URLConnection urlc = null;
         if (obj != null )
         {
            if (obj instanceof TorrivoConnectThread)
               urlc = ((TorrivoConnectThread)obj).getConnection ();
            else if (obj instanceof TorrivoResponseThread)
               urlc = ((TorrivoResponseThread)obj).getConnection ();
         }
         if ((urlc != null) && (urlc instanceof HttpURLConnection) && 
             !(urlc instanceof HttpsURLConnection))
               ((HttpURLConnection)urlc).disconnect ();
         bConnected = false;
      }
      htThreadTable.clear ();
      if (isVerbose ())
         System.out.println ("Communication has ended.  Disconnect complete.");
   }

   /**
    * Returns the IP address and name of the server to which this TorrivoComm object
    * is communicating.
    * 
    * @return   the IP address and name of the server to which this TorrivoComm
    *           object is communicating
    */
   public String getServerAddress ()
   {
      return strServerAddr;
   }

   /**
    * Returns the port number being used by this TorrivoComm to connect with the
    * specified server.
    * 
    * @return   the port number being used by this TorrivoComm to connect with the
    *           specified server
    */
   public int getPort ()
   {
      return iPort;
   }

   /**
    * Returns the username used by this TorrivoComm to connect with the specified
    * server.
    * 
    * @return   the username used by this TorrivoComm to connect with the specified
    *           server
    */
   public String getUsername ()
   {
      return strUserNm;
   }

   /**
    * Returns the password used by this TorrivoComm to gain access to the specified
    * server.
    * 
    * @return   the password used by this TorrivoComm to connect with the specified
    *           server
    */
   public String getPassword ()
   {
      return strPwd;
   }

   /**
    * Returns the number of milliseconds this thread will wait for the initial
    * connection to be established with the server.
    * 
    * @return   the number of milliseconds this thread will wait for the initial
    *           connection to be established with the server
    */
   public int getConnectTimeOut ()
   {
      return iConnectTimeOut;
   }

   /**
    * Returns the number of milliseconds this thread will wait before doing something
    * else after it has sent a request to the server and is waiting for a response.
    * 
    * @return   the number of milliseconds this thread will wait before doing
    *           something else after it has sent a request to the server and is
    *           waiting for a response
    */
   public int getResponseTimeOut ()
   {
      return iResponseTimeOut;
   }

   /**
    * Returns the status of the verbose switch.  This switch indicates whether or not
    * information about the tasks being performed by this thread should be output.
    * 
    * @return   the status of the verbose switch
    */
   public boolean isVerbose ()
   {
      return bVerbose;
   }

   /**
    * Returns the status of the debug switch.  This switch indicates whether or not
    * debugging information about the communication status of this TorrivoComm
    * object should be output.
    * 
    * @return   the status of the debug switch
    */
   public boolean isDebug ()
   {
      return bDebug;
   }

   /**
    * Returns the status of the secure communication switch.  This switch indicates
    * whether or not messages between the client and server should be sent encrypted.
    * 
    * @return   the status of the secure communication switch
    */
   public boolean isCommunicationSecure ()
   {
      return bSecureComm;
   }

   /**
    * Returns the observer object (if any) monitoring this instance of
    * TorrivoComm. Only one observer can monitor/listen to an instance of the
    * TorrivoComm class at any given time.
    *
    * @return  the observer monitoring this object, if any
    *
    * @see #setObserver
    */
   public rsProgressConsumer getObserver ()
   {
      return rpcObserver;
   }

   /**
    * Returns the secure token that this object uses to verify the authenticity of
    * communications from the server.
    * 
    * @return   the secure token that this object uses to verify the authenticity of
    *           communications from the server 
    * @throws IOException if the server cannot be successfully accessed, or 
    *           the security token that the server returns is malformed/unreadable
    */
   public String getSecurityToken () throws IOException
   {
      if (strSecToken == null)
         getServerInfo ();
      return strSecToken;
   }

   /**
    * Returns the session ID that is currently in use by this TorrivoComm to
    * communicate with the given server.
    * 
    * @return   the session ID that is currently in use by this TorrivoComm to
    *           communicate with the given server
    * @throws IOException if the server cannot be successfully accessed, or 
    *           the session ID that the server returns is malformed/unreadable 
    */
   public int getSessionId () throws IOException
   {
      if (iSessionId == -1) getServerInfo ();
      return iSessionId;
   }

   /**
    * Returns the current Base64-encoded basic authentication string.
    * 
    * @return   the current Base64-encoded basic authentication string
    */
   public String getBasicAuth ()
   {
      String strClearTxt = new StringBuffer (String.valueOf (getUsername ())).append (":").append (getPassword ()).toString ();
      String strEncoded = (new BASE64Encoder ()).encode (strClearTxt.getBytes ());
      return strEncoded;
   }

   /**
    * Sets the maximum time this TorrivoComm will wait for its socket connection
    * with the specified server to be established.
    * 
    * @param  iNewTimeOut   the maximum time this TorrivoComm will wait for its
    *         socket connection with the specified server to be established
    */
   public synchronized void setConnectTimeOut (int iNewTimeOut)
   {
      iConnectTimeOut = iNewTimeOut;
   }

   /**
    * Sets the maximum time that this TorrivoComm will wait for a server response.
    * 
    * @param  iNewTimeOut   the maximum time that this TorrivoComm will wait
    *         for a server response
    */
   public synchronized void setResponseTimeOut (int iNewTimeOut)
   {
      iResponseTimeOut = iNewTimeOut;
   }

   /**
    * Sets the status of the verbose switch.  If set to <tt>true</tt>, this thread 
    * displays information about the tasks that are being performed.
    * 
    * @param  bVerboseOn    <tt>true</tt> if the ongoing tasks should be sent
    *         (output) to the consumer, <tt>false</tt> if this thread should not
    *         notify anyone
    */
   public synchronized void setVerbose (boolean bVerboseOn)
   {
      bVerbose = bVerboseOn;
   }

   /**
    * Sets the status of the debug switch.  If set to <tt>true</tt>, this class 
    * displays debugging information about the status of its communication
    * operations.
    * 
    * @param  bDebugOn      <tt>true</tt> if debugging information should be
    *         displayed (output), <tt>false</tt> if not
    */
   public synchronized void setDebug (boolean bDebugOn)
   {
      bDebug = bDebugOn;
   }

   /**
    * Sets the state of the secure communication switch.  If set to <tt>true</tt>,
    * this class intends to communicate with the server using encryption (secure)
    * capabilities.
    * 
    * @param  bSecure       <tt>true</tt> if secure communications should be
    *         utilized, <tt>false</tt> otherwise
    */
   public synchronized void setCommunicationSecure (boolean bSecure)
   {
      bSecureComm = bSecure;
   }

   /**
    * Sets the observer for monitoring progress of an action.
    * The observer gets notified whenever a progress update is available.
    *
    * @param  rpcNew   the new observer
    *
    * @see   #getObserver
    */
   public synchronized void setObserver (rsProgressConsumer rpcNew)
   {
      rpcObserver = rpcNew;
   }

   /**
    * Clears and ends any and all lingering data associated with the specified
    * request/response.  This method can be invoked at any time and does not cause
    * the program to wait.
    * 
    * @param  iRequestNumber   unique ID of the request/response for which data
    *         should be cleared
    * @throws IllegalArgumentException if the specified request number is invalid
    */
   public void clearRequest (int iRequestNumber)
         throws IllegalArgumentException
   {
      Thread th = getCommThread (iRequestNumber);
      if (th instanceof TorrivoConnectThread)
         ((TorrivoConnectThread)th).shutdown ();
      else if (th instanceof TorrivoResponseThread)
         ((TorrivoResponseThread)th).shutdown ();
      removeThreadFromTable (iRequestNumber);
   }

   /**
    * Obtain server status information, including the session ID and the security
    * token.  Requests make use of this information to verify authenticity.  If
    * information has already been retrieved, this call is redundant.
    * 
    * @throws IOException if the server cannot be successfully accessed, or 
    *           the status information that the server returns is malformed/unreadable
    */
   private void getServerInfo () throws IOException
   {
      // Only try if no one else has already done this.
      if (bShutdown) return;
      if (iSessionId != -1) return;
      if (isVerbose ())
         System.out.println ("Retrieving server status information.");

      // Retrieve server status information.
      URLConnection urlcTmp = doConnect (0, strCgiUrl, false, bEnabled).getConnection ();
      if (bShutdown)
      {
         if (bConnected && (urlcTmp instanceof HttpURLConnection))
            ((HttpURLConnection)urlcTmp).disconnect ();
         return;
      }
      InputStream isTmp = doReceive (0, urlcTmp, null, false).getInputStream ();
      if (bShutdown) return;

      // Process server information.
      BufferedReader brResp = new BufferedReader (new InputStreamReader (isTmp));
      try
      {
      String strLine = brResp.readLine ();
      synchronized (this)
      {
         String strParm = null;
         String strValue = null;
         int iStatusCode = 0;
         String strStatusDat = null;
   
         // Avoid attempting further actions if we can already tell that something is wrong with the server.
         if (strLine == null || !strLine.startsWith (strStatusCode))
            throw new TorrivoServerStatusException (7, null,
                  new StringBuffer ("The ESS Specialist CGI scripts are not operational.  ").append (
                  "(unexpected response: ").append (strLine).append (")").toString ());
         while (strLine != null)
         {
            // Skip lines that hold no key/value pair.
            if (strLine.indexOf ('=') < 0)
            {
               strLine = brResp.readLine ();
               continue;
            }
            strParm = strLine.substring (0, strLine.indexOf ('='));
            strValue = strLine.substring (strLine.indexOf ('=') + 1);
            if (strParm.equals (strStatusCode)) iStatusCode = Integer.parseInt (strValue);
            else if (strParm.equals (strStatusData)) strStatusDat = strValue;
            else if (strParm.equals (strSessionId)) iSessionId = Integer.parseInt (strValue);
            else if (strParm.equals (strToken)) strSecToken = strValue;
            else if (bVerbose && !strParm.equals (strUser) && !strParm.equals (strPortSsl))
               System.out.println (new StringBuffer ("Unrecognized CGI output line: ").append (strLine).toString ());
            strLine = brResp.readLine ();
         }
         if (iStatusCode != 0)
            throw new TorrivoServerStatusException (iStatusCode, strStatusDat);
      }
      }
      finally
      {
         brResp.close ();
      }
      if (isVerbose ())
         System.out.println ("Server status information successfully retrieved.");
   }

   /**
    * Sends the specified request to the server.
    * 
    * @param  objRequest       the request object
    * @return   the request's unique ID
    * @throws IOException if the given request was malformed, or server couldn't
    *       be contacted because of network or connection problems
    */
   public int sendRequest (Object objRequest)
         throws IOException
   {
      int iReqNum;
      URLConnection urlcTmp;
      TorrivoResponseThread srt;

      // Send the request, as the servlet expects to see a POST message.
      if (bShutdown) return -1;
      if (isVerbose ())
         System.out.println ("Sending request to server.");
      int iAuth = ((rsRequest)objRequest).authLevel ();
      String strUrl;
      synchronized (this)
      {
         if (iAuth == 0)         strConfUrl = strConfigUrlV;
         else if (iAuth == 4)    strConfUrl = strConfigUrlC;
         else if (iAuth == 16)   strConfUrl = strConfigUrlO;
         else if (iAuth == 8)    strConfUrl = strConfigUrlA;
         strUrl = strConfUrl;
      }

      iReqNum = getNextRequestNumber ();
      urlcTmp = doConnect (iReqNum, strUrl, true, true).getConnection ();
      if (bShutdown)
      {
         if (bConnected && (urlcTmp instanceof HttpURLConnection))
            ((HttpURLConnection)urlcTmp).disconnect ();
         return iReqNum;
      }
      ObjectOutputStream oos = new ObjectOutputStream (
            new rsOutputStreamPrintableHex (
                  new OutputStreamWriter (urlcTmp.getOutputStream ())));

      int iSessionId = getSessionId ();
      int iTransId = iReqNum;
      if (objRequest instanceof rsRequest)
      {
         ((rsRequest)objRequest).setSessionID (iSessionId);
         ((rsRequest)objRequest).setTransID (iTransId);
         ((rsRequest)objRequest).setEncrypted(true);
         ((rsRequest)objRequest).setExSession(false);
      }

      // Compress the outgoing message before transmission.
      rsObjectCompressor ocZip;
      try
      {
         ocZip = new rsObjectCompressor ();
         ocZip.setObject (objRequest);
      }
      catch (Exception exc)
      {
         if (exc instanceof IOException)
            throw (IOException)exc;
         else
            throw new IOException (exc.toString ());
      }

      // Write the message header (session ID, transaction ID, status) and the request.
      oos.writeInt (iSessionId);
      oos.writeInt (iTransId);
      oos.writeInt (0);
      oos.writeObject (ocZip);
      oos.flush ();
      if (bShutdown) return iReqNum;
      // The output stream must stay open until the response has been received.
      srt = new TorrivoResponseThread (this, urlcTmp, true);
      synchronized (this)
      {
         htThreadTable.put (new Integer (iReqNum), srt);
      }
      srt.start ();
      if (isVerbose ())
         System.out.println ("Request successfully sent to server.");
      return iReqNum;
   }

   /**
    * Receieves plain-text data directly from the specified content string of the
    * file that should be available on the same server as the ESS Specialist CGI
    * scripts.
    * 
    * @param  svrContent   a server content string being requested
    * @return   plain-text data from the specified content string
    * @throws IOException if the given server content string does not exist, was
    *       invalid (or did not terminate properly), or the server could not be
    *       accessed because of network or connection problems
    * @throws IllegalArgumentException if the specified server content string is
    *       invalid or null
    */
   public InputStream getRemoteContent (String svrContent)
         throws IllegalArgumentException, IOException
   {
      URLConnection urlcTmp;
      InputStream isTmp;
      int iReqNum;

      // Send the request.
      if (bShutdown) return null;
      if (isVerbose ())
         System.out.println ("Sending request to server.");
      iReqNum = getNextRequestNumber ();
      urlcTmp = doConnect (iReqNum, svrContent, false, true).getConnection ();
      if (isVerbose ())
         System.out.println ("Request successfully sent to server.");
      if (bShutdown)
      {
         if (bConnected && (urlcTmp instanceof HttpURLConnection))
            ((HttpURLConnection)urlcTmp).disconnect ();
         return null;
      }

      // Receive the response.
      if (isVerbose ())
         System.out.println ("Receiving response from server.");
      isTmp = doReceive (iReqNum, urlcTmp, null, false).getInputStream ();
      if (bShutdown) return null;
      if (isVerbose ())
         System.out.println ("Response successfully received from server.");
      return isTmp;
   }

   /**
    * Retrieves the server's response to the query specified by the given request
    * number.  First it retrieves the data stream, then it converts the data stream
    * into a Java object that its creator can operate on.  If no response arrives
    * within the response time-out, a time-out exception is thrown.
    * 
    * @param  iRequestNumber   the unique ID of the request of which the server's
    *         response is desired
    * @return   a Java object whose class type depends on the specified request
    *         number
    * @throws IOException if the given request was unknown/invalid, or the server
    *       could not be contacted because of network or connection problems
    * @throws IllegalArgumentException if the specified request number is invalid
    */
   public Object getResponse (int iRequestNumber)
         throws IllegalArgumentException, IOException
   {
      TorrivoResponseThread srt = (TorrivoResponseThread)getCommThread (iRequestNumber);
      InputStream isTmp = doReceive (iRequestNumber, null, srt, true).getInputStream ();
      Object objRecvdResp = null;
      if (bShutdown) return null;
      if (isVerbose ())
         System.out.println ("Receiving response from server.");
      try
      {
      if (isTmp != null)
      {
         int iRecvdStatus;
         ObjectInputStream ois = new ObjectInputStream (isTmp);

         // Skip the session ID and transaction ID of the response header.
         ois.readInt();
         ois.readInt();
         iRecvdStatus = ois.readInt();
         if (iRecvdStatus == 0)
         {
            try
            {
               objRecvdResp = ois.readObject ();
               if (objRecvdResp instanceof rsObjectCompressor)
                  objRecvdResp = ((rsObjectCompressor)objRecvdResp).getObject ();
               if ((objRecvdResp != null) && (objRecvdResp instanceof rsResponse) &&
                   ((rsResponse)objRecvdResp).getPort() != 0)
                  objRecvdResp = handleSecondaryObjs (objRecvdResp);
            }
            catch (Exception exc)
            {
               if (exc instanceof IOException)
                  throw (IOException)exc;
               else
                  throw new IOException (exc.toString ());
            }
         }
         // A status of 2 yields no response object.
         else if (iRecvdStatus != 2)
         {
            if ((iRecvdStatus >= 1025) && (iRecvdStatus <= 1029))
               throw new TorrivoServerResponseException (iRecvdStatus - 1024);
            else
               throw new TorrivoServerResponseException (6, 
                     new StringBuffer ("An unrecognized server error occurred.  (status=").append (iRecvdStatus).append (")").toString ());
         }
      }
      else
         throw new TorrivoServerResponseException (6, 
               "The server's response was received successfully, but contained no data.");
      }
      finally
      {
         if (isTmp != null)
            isTmp.close ();
         removeThreadFromTable (iRequestNumber);
      }
      if (isVerbose ())
         System.out.println ("Response successfully received from server.");
      return objRecvdResp;
   }

   /**
    * Returns the communication thread associated with the given request number.
    * 
    * @param  iReqNumber   the desired thread's request number
    * @return the communication thread associated with the given request number
    * @throws IllegalArgumentException if the specified request number is invalid
    */
   private Thread getCommThread (int iReqNumber) 
         throws IllegalArgumentException
   {
      Integer intRequestNum = new Integer (iReqNumber);
      Object obj = htThreadTable.get (intRequestNum);
      if (obj == null)
         throw new IllegalArgumentException (
               new StringBuffer ("The given request number ").append (
                     iReqNumber).append (" is not valid.").toString ());
      else
         return (Thread)obj;
   }

   /**
    * Removes the communication thread associated with the given request number.
    * 
    * @param  iRequestNumber   the unique ID of the communcation thread to be removed
    */
   private synchronized void removeThreadFromTable (int iRequestNumber)
   {
      Integer intRequestNum = new Integer (iRequestNumber);
      htThreadTable.remove (intRequestNum);
   }

   /**
    * Returns the next request number available.  Many requests can occur
    * simultaneously, and the server's response to each of these requests needs to be
    * received differently.  Every iRequestNum corresponds to a certain request that
    * has already been issued.
    * 
    * @return   the next available request number
    */
   synchronized static int getNextRequestNumber ()
   {
      return (++iRequestNum);
   }

   /**
    * Handles a response that is followed by secondary objects sent over a separate
    * port.  Progress updates are passed to the observer, if any; the final object
    * is returned.  It gets control from getResponse when the first response names
    * a port.
    * 
    * @param  objFirst  the first object that was read by getResponse
    * @return the final secondary object
    * @throws Exception if reading from the secondary connection fails
    */
   private synchronized Object handleSecondaryObjs (
                                                     Object objFirst)
                                                             throws Exception
   {
      Socket socLink;
      int iPort;
      ObjectInputStream ois = null;
      int iCount = 0;
      Object objNext = null;

      if (rpcObserver != null)
         if ((objFirst != null) && (objFirst instanceof rsResponse))
            rpcObserver.progressChanged (((rsResponse)objFirst).getProgress ());

      iPort = ((rsResponse)objFirst).getPort ();
      socLink = new Socket (getServerAddress (), iPort);
      try
      {
      socLink.setSoTimeout (5 * 1000);
      ois = new ObjectInputStream (socLink.getInputStream ());
      ois.setObjectInputFilter (ObjectInputFilter.Config.createFilter ("torrivo.**;java.**;!*"));
      do
      {
         try
         {
            objNext = ois.readObject ();
            iCount++;
         }
         catch (InterruptedIOException iioe)
         { /* count the empty read and continue */
            iCount++;
         }
         // Stop on a final (non-progress) object or after too many empty reads.
         if (objNext == null)
         {
            if (iCount > 9)
               break;
         }
         else if (!(objNext instanceof rsResponse) || ((rsResponse)objNext).info () != null
                  || ((rsResponse)objNext).responseCode () != 0)
            break;
         // A progress update; report it and keep waiting.
         if ((objNext != null) && (objNext instanceof rsResponse))
         {
            if (rpcObserver != null) rpcObserver.progressChanged (((rsResponse)objNext).getProgress ());
            objNext = null;
            iCount = 0;
         }
      }
      while (true);
      }
      finally
      {
         if (ois != null) ois.close ();
         if (socLink != null)
            socLink.close ();
      }
      return objNext;
   }

   /**
    * Connects to the specified URL.
    * 
    * @param  iReqNum   the unique ID associated with the specified URL
    * @param  strPath   the HTTP path of the specified file
    * @param  bDoOutput <tt>true</tt> if data will be written to the
    *         connection, <tt>false</tt> if not
    * @param  bAuthReq  <tt>true</tt> if Basic Authentication is required, 
    *         <tt>false</tt> if not
    * @return the thread holding the established connection
    * @throws IOException if the given URL was invalid (or did not
    *       terminate properly), or the server could not be accessed because 
    *       of network or connection problems
    */
   private TorrivoConnectThread doConnect (int iReqNum, String strPath, boolean bDoOutput,
                                            boolean bAuthReq)
                                       throws IOException
   {
      TorrivoConnectThread sct;

      if (isVerbose ())
         System.out.println ("Attempting to establish connection to server.");
      if (isCommunicationSecure ())
         sct = new TorrivoSecConnectThread (this, strPath, bDoOutput, bAuthReq);
      else
         sct = new TorrivoConnectThread (this, strPath, bDoOutput, bAuthReq);
      synchronized (this)
      {
         htThreadTable.put (new Integer (iReqNum), sct);
      }
      sct.start ();
      synchronized (sct)
      {
         try
         {
            sct.wait (getConnectTimeOut ());
            sct.join (1);
         }
         catch (InterruptedException ie)
         { /* do nothing */
         }
         if (sct.getConnection () == null)
         {
            if (sct.getException () != null)
               throw sct.getException ();
            else if (bShutdown)
               throw new TorrivoShutdownException ("The connection attempt was terminated due to a client shutdown.");
            else
               throw new TorrivoTimeOutException ((short) 1, 
                     new StringBuffer ("The connection attempt was terminated due to a client time-out (").
                     append (getConnectTimeOut ()).append (" msec).").toString ());
         }
      }
      synchronized (this)
      {
         bConnected = true;
      }
      if (isVerbose ())
         System.out.println ("Connection to server succesfully established.");
      return sct;
   }

   /**
    * Waits for the response on the given connection, starting a new response
    * thread unless one is given.
    */
   private TorrivoResponseThread doReceive (int iReqNum, URLConnection urlcTarg,
                                             TorrivoResponseThread srtPrev, boolean bBin)
                                        throws IOException
   {
      TorrivoResponseThread srt;
      if (isVerbose ())
         System.out.println ("Attempting to exchange messages with server.");
      if (srtPrev == null)
      {
         srt = new TorrivoResponseThread (this, urlcTarg, bBin);
         synchronized (this)
         {
            htThreadTable.put (new Integer (iReqNum), srt);
         }
         srt.start ();
      }
      else
         srt = srtPrev;
      synchronized (srt)
      {
         try
         {
            srt.wait (getResponseTimeOut ());
            srt.join (1);
         }
         catch (InterruptedException ie)
         { /* do nothing */
         }
         if (srt.getInputStream () == null)
         {
            if (srt.getException () != null)
               throw srt.getException ();
            else if (bShutdown)
               throw new TorrivoShutdownException ("The communication attempt was terminated due to a client shutdown.");
            else
               throw new TorrivoTimeOutException ((short) 3, 
                     new StringBuffer ("The communication attempt was terminated due to a client time-out (").
                     append (getResponseTimeOut ()).append ("} msec).").toString ());
         }
      }
      if (isVerbose ())
         System.out.println ("Messages successfully exchanged with server.");
      return srt;
   }
}
