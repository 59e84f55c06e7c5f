package com.ibm.storage.mdm.torrivo;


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

import javax.net.ssl.HttpsURLConnection;

/**
 * 	This class is the central workhorse of the API.
 *	It handles basic communication with the ESS Specialist Web server 
 *	via the CGI links,
 *	and acts as a conduit for request/response exchanges with the ESS Specialist Management server.
 *	<p>
 *
 *	The bulk of the code for this class is concerned with the actual mechanics of
 *	establishing the connection to the ESS Specialist Web server,
 *	transmitting/receiving the CGI passthru calls across that connection,
 *	and then transmitting/receiving the serialized request/response exchange.
 *	Login to the ESS Specialist server occurs as part of the initial request to the Web server,
 *	and is controlled by the supplied username/password,
 *	and the Basic Authentication scheme supported by most HTTP servers.
 *
 * @see TorrivoConnectThread
 * @see TorrivoResponseThread
 * 
 */
public class TorrivoComm
{
	/**
	 * default flag for using SSL layer
	 */
	public static final boolean bDefaultSecureComm = true;

	/**
	 * default time-out period for HTTP connection attempts, in milliseconds
	 */
	public static final int iDefaultConnectTimeOut = 15000;

	/**
	 * default time-out period for HTTP request attempts, in milliseconds
	 */
	public static final int iDefaultResponseTimeOut = 15000;

	/**
	 * number of the most recent request
	 */
	private static int iRequestNum = 0;

	/**
	 * V level configurator URL.
	 */
	private static final String strConfigUrlV = "/cgi/ibminfotransfer";
	
	/**
	 * O level configurator URL.
	 */
	private static final String strConfigUrlO = "/cgi/ibminfotransfero";
	
	/**
	 * C level configurator URL.
	 */
	private static final String strConfigUrlC = "/cgi/ibminfotransferc";
	
	/**
	 * A level configurator URL.
	 */
	private static final String strConfigUrlA = "/cgi/ibminfotransfera";
	
	/**
	 * SpGetSrvrInfo CGI URL.
	 */
	private static final String strCgiUrl = "/cgi/rsSsctrl/SpGetSrvrInfo";
	
	/**
	 * pattern for identifying SpGetSrvrInfo CGI status code line
	 */
	private static final String strStatusCode = "StatusCode";
	
	/**
	 * pattern for identifying SpGetSrvrInfo CGI status data line
	 */
	private static final String strStatusData = "StatusData";
	
	/**
	 * pattern for identifying SpGetSrvrInfo CGI session identifier line
	 */
	private static final String strSessionId = "SessionId";
	
	/**
	 * pattern for identifying SpGetSrvrInfo CGI user line
	 */
	private static final String strUser = "User";
	
	/**
	 * pattern for identifying SpGetSrvrInfo CGI token line
	 */
	private static final String strToken = "Token";

	/**
	 * pattern for identifying SpGetSrvrInfo CGI SSL port line
	 */
	private static final String strPortSsl = "PortSsl";
	
	/**
	 * IP address of Torrivo server being accessed
	 */
	private String strServerAddr;

	/**
	 * current configuration URL being used
	 */
	private String strConfUrl;

	/**
	 * the port for HTTP(s) traffic
	 */
	private int iPort;	
	
	/**
	 * username being used to connect
	 */
	private String strUserNm;

	/**
	 * password being used to connect
	 */
	private String strPwd;
	
	/**
	 * time-out period for HTTP connection attempts, in milliseconds
	 */
	private int iConnectTimeOut;
	
	/**
	 * time-out period for HTTP request attempts, in milliseconds
	 */
	private int iResponseTimeOut;
	
	/**
	 * flag indicating if additional diagnostic output is requested or not
	 */
	private boolean bVerbose;

	/**
	 * flag indicating if additional debugging messages are requested
	 */
	private boolean bDebug;

	/**
	 * flag indicating whether or not client is shutting down
	 */
	private boolean bShutdown;

	/**
	 * flag indicating whether or not request processing is enabled for the client
	 */
	private boolean bEnabled;
	
	/**
	 * reference to the hashtable used to correlate each request with its associated thread
	 */
	private Hashtable htThreadTable;

	/**
	 * reference to an object used to notify external observers of server-side progress messages
	 */
	private rsProgressConsumer rpcObserver;

	/**
	 * flag indicating whether or not to use the SSL layer for communication
	 */
	private boolean bSecureComm;
	
	/**
	 * session identifier for communication with the server
	 */
	private int iSessionId;

	/**
	 * security token for communication with the server
	 */
	private String strSecToken;
	
	/**
	 * flag indicating whether or not anything is connected
	 */
	private boolean bConnected;

	/**
	 * Construct a Torrivo session communication facility, using
	 * the default port, connect timeout and response timeout values.
	 * No connection is made at this point.
	 * 
	 * @param strServer IP address or hostname of ESS Specialist Web server to connect
	 * @param strUser user name to be used for the connection
	 * @param strPwd password to be used for the connection
	 * @param bAdvUser true to use the C level configurator URL, false for the V level one
	 */
	public TorrivoComm(String strServer, String strUser, String strPwd, boolean bAdvUser)
	{
		this(strServer, -1, strUser, strPwd, bAdvUser, iDefaultConnectTimeOut, iDefaultResponseTimeOut);
	}

	/**
	 * Construct a Torrivo session communication facility, using
	 * the default connect timeout and response timeout values.
	 * No connection is made at this point.
	 * 
	 * @param strServer IP address or hostname of ESS Specialist Web server to connect
	 * @param iPrt port for HTTP(s) traffic (zero or less for the protocol's default port)
	 * @param strUser user name to be used for the connection
	 * @param strPwd password to be used for the connection
	 * @param bAdvUser true to use the C level configurator URL, false for the V level one
	 */
	public TorrivoComm(String strServer, int iPrt, String strUser, String strPwd, boolean bAdvUser)
	{
		this(strServer, iPrt, strUser, strPwd, bAdvUser, iDefaultConnectTimeOut, iDefaultResponseTimeOut);
	}

	/**
	 * Construct a Torrivo session communication facility, using
	 * the explicitly specified connect timeout and response timeout values.
	 * No connection is made at this point.
	 * 
	 * @param strServer IP address or hostname of ESS Specialist Web server to connect
	 * @param iPrt port for HTTP(s) traffic (zero or less for the protocol's default port)
	 * @param strUser user name to be used for the connection
	 * @param strPwd password to be used for the connection
	 * @param bAdvUser true to use the C level configurator URL, false for the V level one
	 * @param iConTime connect timeout to be used for the connection, in milliseconds
	 * @param iRspTime response timeout to be used for the connection, in milliseconds
	 */
	public TorrivoComm(String strServer,
						int iPrt,
						String strUser,
						String strPwd,
						boolean bAdvUser,
						int iConTime,
						int iRspTime)
	{
		// internalize parameters

		this.strServerAddr = strServer;
		this.iPort = iPrt;
		this.strUserNm = strUser;
		this.strPwd = strPwd;

		if (bAdvUser)
			this.strConfUrl = strConfigUrlC;
		else
			this.strConfUrl = strConfigUrlV;
			
		this.iConnectTimeOut = iConTime;
		this.iResponseTimeOut = iRspTime;

		// establish default values for other fields
		
		this.bVerbose = false;
		this.bDebug = false;
		this.bShutdown = false;
		this.htThreadTable = new Hashtable();
		this.rpcObserver = null;
		this.bSecureComm = bDefaultSecureComm;
		this.iSessionId = -1;
		this.strSecToken = null;
		this.bConnected = false;
	
		// note the client is enabled for processing
			
		this.bEnabled = true;

		if (this.isVerbose())
			System.out.println("Ready to commence communication with server.");
	}

	/**
	 * Destructor for the TorrivoComm class. 
	 */
	public void finalize()
	{
		this.shutdown(); 

		this.htThreadTable = null;
	}

	/**
	 * Terminate communication with the ESS Specialist Web server.
	 * Any pending request(s) are dropped and their associated threads are shut down.
	 * If something is connected, it will be disconnected as part of the shutdown process.
	 * Note that the <code>finalize()</code> method for this class 
	 * will automatically call this method if the caller has not done so already.
	 * <p>
	 * Note that this method is destructive; once an instance has been shut down,
	 * it cannot be reused.  If a subsequent connection must be made using the same parameters,
	 * the caller must create a new instance of this class using those parameters.
	 */
	public synchronized void shutdown()
	{
		// return if already shutdown

		if (this.bShutdown) 
			return;	

		if (this.isVerbose())
			System.out.println("Ending communication with server ...");

		// shutdown client

		this.bShutdown = true;

		// stop all worker threads

		Enumeration e = this.htThreadTable.elements();
		
		while (e.hasMoreElements())
		{
			Object objThread = e.nextElement();
		
			if (objThread instanceof TorrivoConnectThread)
				((TorrivoConnectThread) objThread).shutdown();
			else if (objThread instanceof TorrivoResponseThread)
				((TorrivoResponseThread) objThread).shutdown();
		}

		// disconnect from server; fetch a connection from one of the threads

		if (this.bConnected)
		{
			Object obj = this.htThreadTable.get(new Integer(0));

			URLConnection urlc = null;

			if (obj != null)
			{
				if (obj instanceof TorrivoConnectThread)
					urlc = ((TorrivoConnectThread) obj).getConnection();
				else if (obj instanceof TorrivoResponseThread)
					urlc = ((TorrivoResponseThread) obj).getConnection();
			}

			if (urlc != null)
			{
				if (urlc instanceof HttpURLConnection && !(urlc instanceof HttpsURLConnection))
					((HttpURLConnection) urlc).disconnect();
			}

			// reset the connection flag

			this.bConnected = false;
		}

		// empty the thread table

		this.htThreadTable.clear();

		if (this.isVerbose())
			System.out.println("Communication has ended.  Disconnect complete.");
	}

	/**
	 * Retrieve the IP address or hostname of the ESS Specialist server
	 * this connection was associated with.
	 * 
	 * @return IP address or hostname
	 */
	public String getServerAddress()
	{
		return this.strServerAddr;
	}

	/**
	 * Retrieve the port for HTTP(s) traffic
	 * 
	 * @return port for HTTP(s) traffic
	 */
	public int getPort()
	{
		return this.iPort;
	}

	/**
	 * Retrieve the User Name associated with this connection.
	 * 
	 * @return User name
	 */
	public String getUsername()
	{
		return this.strUserNm;
	}

	/**
	 * Retrieve the Password associated with this connection.
	 * 
	 * @return Password
	 */
	public String getPassword()
	{
		return this.strPwd;
	}

	/**
	 * Retrieve the Connect Timeout that will be used when an attempt is made to connect to the server.
	 * This value is in milliseconds.
	 * 
	 * @return Connect timeout period
	 */
	public int getConnectTimeOut()
	{
		return this.iConnectTimeOut;
	}

	/**
	 * Retrieve the Response Timeout that will be used when an attempt is made to read a response from the server.
	 * This value is in milliseconds.
	 * 
	 * @return Response timeout period
	 */
	public int getResponseTimeOut()
	{
		return this.iResponseTimeOut;
	}

	/**
	 * Indicates whether the Verbose flag of this connection is set.
	 * If this flag is true, printouts of various activities are written to the System output.
	 * 
	 * @return True if verbose; false otherwise
	 */
	public boolean isVerbose()
	{
		return this.bVerbose;
	}

	/**
	 * Indicates whether the Debug flag of this connection is set.
	 * If this flag is true, printouts of various internal activities are written to the System output.
	 * 
	 * @return True if debug; false otherwise
	 */
	public boolean isDebug()
	{
		return this.bDebug;
	}

	/**
	 * Indicates whether or not the client is using the Secure Sockets Layer
	 * as the communication transport.  This field controls a basic decision point
	 * in the client's connect phase.
	 * 
	 * @return true if communication is secure, false otherwise
	 */
	public boolean isCommunicationSecure()
	{
		return this.bSecureComm;
	}

	/**
	 * Retrieve the progress message consumer, if any, that is associated with this connection.
	 * 
	 * @return Progress message consumer object, or null if object not present
	 */
	public rsProgressConsumer getObserver()
	{
		return this.rpcObserver;
	}

	/**
	 * Retrieve the security token from the server, which is used
	 * while the connection session is active.  If the token is needed for the first time,
	 * this method will trigger a synchronous retrieval of the server information.
	 * This method is for internal use only.
	 * 
	 * @return the security token from the server
	 * @throws IOException In case a communication failure occurs.
	 */
	public String getSecurityToken() throws IOException
	{
		// verify this client's session is up and running

		if (this.strSecToken == null)
			this.getServerInfo();

		return this.strSecToken;
	}

	/**
	 * Retrieves the session identifier associated with this client's connection to the server.
	 * This method is for internal use only.  If the session ID is needed for the first time,
	 * this method will trigger a synchronous retrieval of the server information.
	 * 
	 * @return the session identifier from the server
	 * @throws IOException In case a communication failure occurs.
	 */
	public int getSessionId() throws IOException
	{
		// verify this client's session is up and running

		if (this.iSessionId == -1)
			this.getServerInfo();

		return this.iSessionId;
	}

	/**
	 * Constructs the Basic Authentication parameter, and returns it.
	 * This is a base-64 encoding of the username:password pair.
	 * This method is for internal use only.
	 * 
	 * @return basic authentication string
	 */
	public String getBasicAuth()
	{
		// encode user name and password

		String strClearTxt = new StringBuffer(String.valueOf(this.getUsername())).append(":").append(getPassword()).toString();	

		String strEncoded = java.util.Base64.getEncoder().encodeToString(strClearTxt.getBytes());

		return strEncoded;
	}

	/**
	 * Sets the Connect Timeout to the given value.
	 * 
	 * @param iNewTimeOut New connect timeout period
	 */
	public synchronized void setConnectTimeOut(int iNewTimeOut)
	{
		this.iConnectTimeOut = iNewTimeOut;
	}
	
	/**
	 * Sets the Response Timeout to the given value.
	 * 
	 * @param iNewTimeOut New response timeout period
	 */
	public synchronized void setResponseTimeOut(int iNewTimeOut)
	{
		this.iResponseTimeOut = iNewTimeOut;
	}
	
	/**
	 * Sets the Verbose flag to the given value.
	 * 
	 * @param bVerboseOn The status to assign to the Verbose flag
	 * @see #isVerbose
	 */
	public synchronized void setVerbose(boolean bVerboseOn)
	{
		this.bVerbose = bVerboseOn;
	}

	/**
	 * Sets the Debugging flag to the given value.
	 * 
	 * @param bDebugOn The status to assign to the Debug flag
	 * @see #isDebug
	 */
	public synchronized void setDebug(boolean bDebugOn)
	{
		this.bDebug = bDebugOn;
	}

	/**
	 * Sets whether or not the client is using the Secure Sockets Layer
	 * as the communication transport.  This field controls a basic decision point
	 * in the client's connect phase.
	 * 
	 * @param bSecure true if communication should be secure, false otherwise
	 */
	public synchronized void setCommunicationSecure(boolean bSecure)
	{
		this.bSecureComm = bSecure;
	}

	/**
	 * Sets the progress message consumer, if any, for this connection.
	 * Any existing observer for this connection is replaced.
	 * 
	 * @param rpcNew Progress message consumer object
	 */
	public synchronized void setObserver(rsProgressConsumer rpcNew)
	{
		this.rpcObserver = rpcNew;
	}

	/**
	 * Removes a request/response entry from the pending table, and shuts down
	 * its associated connection or response thread.
	 *
	 * @param iRequestNumber the number of the request to be cleared
	 * @throws IllegalArgumentException If the supplied index value does not match that of any pending request.
	 */
	public void clearRequest(int iRequestNumber) throws IllegalArgumentException
	{
		// fetch the request entry from the thread table

		Thread th = this.getCommThread(iRequestNumber);
				
		// shutdown active threads

		if (th instanceof TorrivoConnectThread)
			((TorrivoConnectThread) th).shutdown();
		else if (th instanceof TorrivoResponseThread)
			((TorrivoResponseThread) th).shutdown();

		// mark the request as removed from the table

		this.removeThreadFromTable(iRequestNumber);
	}

	/**
	 * Invokes the <tt>SpGetSrvrInfo</tt> CGI program on the server
	 * and stores the session identifier and security token it returns.
	 * The CGI output is a key/value list, written one line at a time;
	 * the first line must hold the status code.
	 * Nothing is done if the client is shutting down
	 * or the session identifier is already known.
	 *
	 * @throws IOException In case a communication failure occurs.
	 * @throws TorrivoServerStatusException if the CGI output is unexpected or reports a non-zero status
	 * @see #getSessionId
	 * @see #getSecurityToken
	 */
	private void getServerInfo() throws IOException
	{
		// return now if shutting down

		if (this.bShutdown)
			return;

		// return now if already initialized

		if (this.iSessionId != -1)
			return;

		if (this.isVerbose())
			System.out.println("Retrieving server status information.");

		URLConnection urlcTmp = this.doConnect(0, strCgiUrl, false, this.bEnabled).getConnection();

		// return now if shutting down

		if (this.bShutdown)
		{
			if (this.bConnected && urlcTmp instanceof HttpURLConnection)
				((HttpURLConnection) urlcTmp).disconnect();

			return;
		}

		// retrieve response from thread

		InputStream isTmp = this.doReceive(0, urlcTmp, null, false).getInputStream();

		// return now if shutting down

		if (this.bShutdown)
			return;

		// read and interpret the data received over the stream.
		// our objective here is to find the StatusCode entry.
		
		// make a BufferedReader on top of the stream,
		
		BufferedReader brResp = new BufferedReader(new InputStreamReader(isTmp));
		
		try
		{
		
		// fetch first line.
		
		String strLine = brResp.readLine();

		synchronized(this)
		{
			// loop until line read is null,
			
			String strParm = null;
			String strValue = null;
			
			int iStatusCode = 0;
			
			String strStatusDat = null;
			
			// is this responding server a member of the Torrivo family?
			
			if (strLine != null && strLine.startsWith(strStatusCode))
			{
				while (strLine != null)
				{
					// skip lines that hold no key/value pair
					
					if (strLine.indexOf('=') < 0)
					{
						strLine = brResp.readLine();
						continue;
					}
					
					// construct key/value pair
					
					strParm = strLine.substring(0, strLine.indexOf('='));
					strValue = strLine.substring(strLine.indexOf('=') + 1);
					
					if (strParm.equals(strStatusCode))
						iStatusCode = Integer.parseInt(strValue);
					else if (strParm.equals(strStatusData))
						strStatusDat = strValue;			
					else if (strParm.equals(strSessionId))	
						this.iSessionId = Integer.parseInt(strValue);
					else if (strParm.equals(strToken))	
						this.strSecToken = strValue;
					else
					{
						// report any other key, apart from the known but unused ones
						
						if (this.bVerbose)
						{
							if (!strParm.equals(strUser) && !strParm.equals(strPortSsl))
								System.out.println("Unrecognized CGI output line: " + strLine);
						}
					}
					
					// fetch next line
					
					strLine = brResp.readLine();
				}
				
				// interpret what we found
				
				if (iStatusCode != 0)
					throw new TorrivoServerStatusException(iStatusCode, strStatusDat);
				
			}
			else
			{
				// since first line is not what we expect, server is not ready to use.
			
				throw new TorrivoServerStatusException(7, null, 
														"The ESS Specialist CGI scripts are not operational.  (unexpected response: " + strLine + ")");
			}
		}
		}
		finally
		{
			brResp.close();
		}

		if (this.isVerbose())
			System.out.println("Server status information successfully retrieved.");
	}

	/**
	 * Sends a request to the server, and returns a tracking number.
	 * The configurator URL is chosen by the request's authentication level.
	 * A connection thread is started and waited upon up to the connect time-out;
	 * the request is then serialized, compressed and written to the connection
	 * as printable hex, and a response thread is started to collect the answer.
	 * The response is fetched later with <code>getResponse</code>.
	 *
	 * @param objRequest Request object to be sent to the ESS Specialist Management Server
	 * @return The number associated with this request, or -1 if the client is shut down.
	 * @throws IOException In case a communication failure occurs.
	 * @see TorrivoComm#getResponse
	 * @see TorrivoComm#shutdown
	 */
	public int sendRequest(Object objRequest)
					throws IOException,
						   IllegalArgumentException
	{
		// return now if shutting down

		if (this.bShutdown)
			return -1;
	
		if (this.isVerbose())
			System.out.println("Sending request to server.");

		// Select configurator URL according to our required authentication level

		int iAuth = ((rsRequest) objRequest).authLevel();	

		String strUrl;
		synchronized(this)
		{
		if (iAuth == 0)
			strConfUrl = strConfigUrlV;
		else if (iAuth == 4)
	        strConfUrl = strConfigUrlC;
		else if (iAuth == 16)
	        strConfUrl = strConfigUrlO;
		else if (iAuth == 8)
	        strConfUrl = strConfigUrlA;
		strUrl = this.strConfUrl;
		}

		// increment request number and assign it for this thread

		int iReqNum = getNextRequestNumber();
		
		URLConnection urlcTmp = this.doConnect(iReqNum, strUrl, true, true).getConnection();

		// return now if shutting down, but leave request number allocated

		if (this.bShutdown)
		{
			if (this.bConnected && urlcTmp instanceof HttpURLConnection)
				((HttpURLConnection) urlcTmp).disconnect();

			return iReqNum;
		}

		// write request object onto the connection's output stream,
		// with the serialized bytes converted to printable hex.

		ObjectOutputStream oos = new ObjectOutputStream(new rsOutputStreamPrintableHex(new OutputStreamWriter(urlcTmp.getOutputStream())));

		// associate client session ID with transaction ID that spawned this connection.

		int iSessionId = this.getSessionId();
		int iTransId = iReqNum;

		// fill in the session and transaction data of the request

		if (objRequest instanceof rsRequest)
		{
			((rsRequest) objRequest).setSessionID(iSessionId);
			((rsRequest) objRequest).setTransID(iTransId);
			((rsRequest) objRequest).setEncrypted(true);
			((rsRequest) objRequest).setExSession(false);
		}

		// create rsObjectCompressor object to hold the given request.

		rsObjectCompressor ocZip;
		
		try
		{
			ocZip = new rsObjectCompressor();

			ocZip.setObject(objRequest);
		}
		catch (Exception exc)
		{
			// propagate up the exception

			if (exc instanceof IOException)
				throw (IOException) exc;
			else
				throw new IOException(exc.toString());
		}

		// write the packet to the output stream
		//     int session ID
		//     int transaction ID
		//     int 0
		//     Object packet
		
		oos.writeInt(iSessionId);
		oos.writeInt(iTransId);
		oos.writeInt(0);
		oos.writeObject(ocZip);
		oos.flush();

		// return now if shutting down, but leave request number allocated

		if (this.bShutdown)
			return iReqNum;

		// assign a thread to handle the input processing

		TorrivoResponseThread srt = new TorrivoResponseThread(this, urlcTmp, true);
		synchronized(this)
		{
			this.htThreadTable.put(new Integer(iReqNum), srt);
		}
		srt.start();

		if (this.isVerbose())
			System.out.println("Request successfully sent to server.");

		return iReqNum;
	}

	/**
	 * Fetch the specified content from the ESS Specialist server,
	 * using an implicitly allocated URL connection.
	 * The resulting <code>InputStream</code> is returned directly to the caller.
	 * This method blocks for the duration of the request/response sequence,
	 * subject to the connect and response time-outs.
	 *
	 * @param svrContent server relative path of the content to be fetched
	 * @return <code>InputStream</code> used to retrieve the content, or null if the client is shutting down
	 * @throws TorrivoTimeOutException if a time-out occurred during the operation
	 * @throws IOException in case of other communication failures
	 * @see #shutdown
	 */
	public InputStream getRemoteContent(String svrContent) throws IllegalArgumentException, IOException
	{
		// return now if shutting down

		if (this.bShutdown)
			return null;
	
		if (this.isVerbose())
			System.out.println("Sending request to server.");

		// increment request number and assign it for this thread

		int iReqNum = getNextRequestNumber();
		
		URLConnection urlcTmp = this.doConnect(iReqNum, svrContent, false, true).getConnection();

		if (this.isVerbose())
			System.out.println("Request successfully sent to server.");

		// return now if shutting down, but leave request number allocated

		if (this.bShutdown)
		{
			if (this.bConnected && urlcTmp instanceof HttpURLConnection)
				((HttpURLConnection) urlcTmp).disconnect();

			return null;
		}

		if (this.isVerbose())
			System.out.println("Receiving response from server.");

		// retrieve and interpret server's response

		InputStream isTmp = this.doReceive(iReqNum, urlcTmp, null, false).getInputStream();

		// return now if shutting down

		if (this.bShutdown)
			return null;

		if (this.isVerbose())
			System.out.println("Response successfully received from server.");
	
		return isTmp;
	}

	/**
	 * Retrieves the response from the server that is associated with the
	 * given number retrieved from <code>sendRequest</code>.
	 * This method blocks until the associated response thread
	 * completes, fails, times out or is shut down.
	 * <p>
	 * The response stream holds two ints that are skipped, a status int,
	 * and, for status 0, the (possibly compressed) response object.
	 * If that response names a secondary port, the final object is read from there.
	 * Status 2 yields a null response; other status values raise an exception.
	 * Once its response has been read, the request is removed from the pending table.
	 *
	 * @param iRequestNumber the number of the request whose response is wanted
	 * @return The response received from the server, or null if the client is shutting down.
	 * @throws IllegalArgumentException If the supplied request number did not
	 *                                  match any request in the pending table.
	 * @throws IOException In case a communication failure or server error occurs.
	 * @see TorrivoComm#sendRequest
	 */
	public Object getResponse(int iRequestNumber)
					throws IllegalArgumentException,
						   IOException
	{
		// fetch the thread entry from the thread table

		TorrivoResponseThread srt = (TorrivoResponseThread) this.getCommThread(iRequestNumber);

		// retrieve response from thread

		InputStream isTmp = this.doReceive(iRequestNumber, null, srt, true).getInputStream();

		// return now if shutting down

		if (this.bShutdown)
			return null;

		if (this.isVerbose())
			System.out.println("Receiving response from server.");

		if (isTmp != null)
		{
			Object objRecvdResp = null;

			try
			{

			// make an ObjectInputStream on top of the stream.
		
			ObjectInputStream ois = new ObjectInputStream(isTmp);

			// skip the two leading ints, then read the status code

			ois.readInt();
			ois.readInt();
			int iRecvdStatus = ois.readInt();
	
			if (iRecvdStatus == 0)
			{
				// if the response names a secondary port, the final
				// object is fetched from that port instead.
				try
				{
					objRecvdResp = ois.readObject();

					if (objRecvdResp instanceof rsObjectCompressor)
						objRecvdResp = ((rsObjectCompressor) objRecvdResp).getObject();

					if (objRecvdResp != null && objRecvdResp instanceof rsResponse && ((rsResponse) objRecvdResp).getPort() != 0)
						objRecvdResp = this.handleSecondaryObjs(objRecvdResp);
				}
				catch (Exception exc)
				{
					// propagate up the exception

					if (exc instanceof IOException)
						throw (IOException) exc;
					else
						throw new IOException(exc.toString());
				}
			}
			else if (iRecvdStatus != 2)
			{
				// translate the server's status code into a client error response
				
				if (iRecvdStatus >= 1025 && iRecvdStatus <= 1029)
					throw new TorrivoServerResponseException(iRecvdStatus - 1024);
				else
					throw new TorrivoServerResponseException(6, 
															  "An unrecognized server error occurred.  (status=" + iRecvdStatus + ")");
			}

			if (this.isVerbose())
				System.out.println("Response successfully received from server.");

			return objRecvdResp;
			}
			finally
			{
				isTmp.close();

				// remove this entry from our dictionary

				this.removeThreadFromTable(iRequestNumber);
			}
		}
		else
			throw new TorrivoServerResponseException(6,
													  "The server's response was received successfully, but contained no data.");
	}

	/**
	 * Retrieves the connection/response thread associated with a given
	 * request, indicated by the number that was supplied.
	 * The found entry is not removed from the table.
	 * 
	 * @param iReqNumber The number assigned to the request
	 * @return The associated Connect or Response Thread object.
	 * @throws IllegalArgumentException If the supplied index value does not match that of any pending request.
	 * @see TorrivoConnectThread
	 * @see TorrivoResponseThread
	 */
	private Thread getCommThread(int iReqNumber)
								 throws IllegalArgumentException
	{
		// construct search value
		
		Integer intRequestNum = new Integer(iReqNumber);

		// locate entry in thread table
		
		Object obj = this.htThreadTable.get(intRequestNum);

		// make sure that the entry has been found
					
		if (obj == null)
			throw new IllegalArgumentException("The given request number " + iReqNumber + " is not valid.");

		return (Thread) obj;
	}

	/**
	 * Removes a request/response entry from the pending table.
	 *
	 * @param iRequestNumber the number of the request to be removed
	 */
	private synchronized void removeThreadFromTable(int iRequestNumber)
	{
		// construct search value
		
		Integer intRequestNum = new Integer(iRequestNumber);

		// delete entry from dictionary
		
		this.htThreadTable.remove(intRequestNum);
	}

	/**
	 * Provides access to the tracking variable used for assigning request numbers,
	 * and increments that variable in an atomic manner.
	 *
	 * @return The next available request number.
	 * @see #sendRequest
	 */
	static synchronized int getNextRequestNumber()
	{
		return ++iRequestNum;
	}

	/**
	 * Reads the remaining objects of a response from the secondary port
	 * named in the initial <code>rsResponse</code>.
	 * Progress responses are passed on to the observer, if any;
	 * the first object that is not such a progress response is returned.
	 *
	 * @param objFirst The initial <code>rsResponse</code> object.
	 * @return The final object received on the secondary port.
	 * @throws Exception In case any error occurs.
	 * @see #getResponse
	 */
	private synchronized Object handleSecondaryObjs(Object objFirst) throws Exception
	{
		int iCount = 0;
		Object objNext = null;
	
		// Send progress to observers, if any
		
		if (this.rpcObserver != null)
		{
			if (objFirst != null && objFirst instanceof rsResponse)
				this.rpcObserver.progressChanged(((rsResponse) objFirst).getProgress());
		}

		// open the secondary connection to the specified port
		
		int iPort = ((rsResponse) objFirst).getPort();

		Socket socLink = new Socket(this.getServerAddress(), iPort);
		ObjectInputStream ois = null;
		try
		{
		socLink.setSoTimeout(5000);
	
		// Get an ObjectInputStream over the InputStream
	
		ois = new ObjectInputStream(socLink.getInputStream());
		ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("torrivo.**;java.**;!*"));
	
		// Read until an object other than a successful progress response arrives,
		// or until more than nine null objects or time-outs have occurred in a row.
		//
		while (true)
		{
			try
			{
				objNext = ois.readObject();
				iCount++;
			}
			catch (InterruptedIOException exc)
			{
				// a read time-out counts as an empty read and retries
				iCount++;
			}

			// too many null objects in a row
	
			if (objNext == null && iCount > 9)
				break;
	
			// a final answer has been received
	
			if (objNext != null && !((objNext instanceof rsResponse) && (((rsResponse) objNext).info() == null) &&
									 (((rsResponse) objNext).responseCode() == 0)))
				break;
	
			// a progress response: send it to observers, if any, and read on
	
			if (objNext != null && objNext instanceof rsResponse)
			{
				if (this.rpcObserver != null)
					this.rpcObserver.progressChanged(((rsResponse) objNext).getProgress());
	
				objNext = null;
				iCount = 0;
			}
		}

		}
		finally
		{
		// disconnect from the secondary port
		
		if (ois != null)
			ois.close();

		if (socLink != null)
			socLink.close();
		}

		return objNext;
	}

	/**
	 * Starts a connection thread, and blocks on shared access to it for up to the connect time-out.
	 * That thread attempts to establish a HTTP connection with the
	 * URL resource described by the specified path and authentication parameters.
	 *
     * @param iReqNum Request number of the current operation.
     * @param strPath Path portion of URL to be constructed
     * @param bDoOutput Flag indicating if the connection's output stream is to be opened or not.
     * @param bAuthReq Flag indicating if user authorization data is to be passed as part of the connect request.
     * @return The connection thread that has been started and run.
     * @throws IOException In case a communication failure occurs.
     * @throws TorrivoTimeOutException in case the time-out period elapses without a successful connect on the thread
     * @throws TorrivoShutdownException in case the client was shut down meanwhile
	 */
	private TorrivoConnectThread doConnect(int iReqNum, String strPath, boolean bDoOutput, boolean bAuthReq) throws IOException
	{
		if (this.isVerbose())
			System.out.println("Attempting to establish connection to server.");
	
		TorrivoConnectThread sct;

		// create the connect thread

		if (isCommunicationSecure())
			sct = new TorrivoSecConnectThread(this, strPath, bDoOutput, bAuthReq);		
		else
			sct = new TorrivoConnectThread(this, strPath, bDoOutput, bAuthReq);		
	
		// add the thread to the list of threads in use
	
		synchronized(this)
		{
			this.htThreadTable.put(new Integer(iReqNum), sct);
		}
	
		// start the connect thread prior to making the connection
	
		sct.start();
	
		// wait for the connect thread to be ready to read from the server
	
		synchronized(sct)
		{
			// check for the connection to be established yet and wait patiently
			// until up to the time-out period has elapsed.
	
			try
			{
				if (sct.isAlive())
					sct.wait(this.getConnectTimeOut());
	
				// join up with the connect thread

				sct.join(1);
			}
			catch (InterruptedException exc) {}
	
			// having waited for the thread up to the time specified attempt
			// to retrieve the connection object.  if it is null, we were either
			// interrupted or the connect thread didn't finish (or never started).
	
			if (sct.getConnection() == null)
			{
				if (sct.getException() != null)
					throw sct.getException();
				else
				{
					if (this.bShutdown)
						throw new TorrivoShutdownException("The connection attempt was terminated due to a client shutdown.");
					else
						throw new TorrivoTimeOutException((short) 1, "The connection attempt was terminated due to a client time-out (" +
														   this.getConnectTimeOut() + " msec).");
				}
			}
		}

		// set flag indicating we've successfully connected

		synchronized(this)
		{
			this.bConnected = true;
		}

		if (this.isVerbose())
			System.out.println("Connection to server succesfully established.");

		return sct;
	}

	/**
	 * Starts a response thread, unless one is supplied,
	 * and blocks on shared access to it for up to the response time-out.
	 * If the thread has not delivered an input stream by then,
	 * its exception is thrown, or a shutdown or time-out exception.
	 *
	 * @param iReqNum Request number of the current operation.
	 * @param urlcTarg Configured URLConnection for a new response thread.
	 * @param srtPrev Existing response thread to wait on, or null to start a new one.
	 * @param bBin Flag indicating that the response data is in object form.
	 * @return The response thread that has been started and run.
     * @throws IOException In case a communication failure occurs.
     * @throws TorrivoTimeOutException in case the time-out period elapses without a response on the thread
     * @throws TorrivoShutdownException in case the client was shut down meanwhile
	 */
	private TorrivoResponseThread doReceive(int iReqNum, URLConnection urlcTarg, TorrivoResponseThread srtPrev, boolean bBin) throws IOException
	{
		if (this.isVerbose())
			System.out.println("Attempting to exchange messages with server.");

		if (srtPrev == null)
		{
			// start a new response thread on the given connection
	
			srtPrev = new TorrivoResponseThread(this, urlcTarg, bBin);
			synchronized(this)
			{
				this.htThreadTable.put(new Integer(iReqNum), srtPrev);
			}
			srtPrev.start();
		}

		// by synchronizing on the input thread we block this calling thread.
		// we wait until the response thread has completed running its code
		// before resuming our commanded operation.
		//
		synchronized(srtPrev)
		{
			// wait up to the time-out period if the input thread is still running,
			// then join the thread.
			//
			try
			{
				if (srtPrev.isAlive())
					srtPrev.wait(this.getResponseTimeOut());

				srtPrev.join(1);
			}
			catch (InterruptedException exc) {}

			// no stream: report the failure, shutdown or time-out to our caller
	
			if (srtPrev.getInputStream() == null)
			{
				if (srtPrev.getException() != null)
					throw srtPrev.getException();
				else
				{
					if (this.bShutdown)
						throw new TorrivoShutdownException("The communication attempt was terminated due to a client shutdown.");
					else
						throw new TorrivoTimeOutException((short) 3, "The communication attempt was terminated due to a client time-out (" +
														   this.getResponseTimeOut() + "} msec).");
				}
			}
		}

		if (this.isVerbose())
			System.out.println("Messages successfully exchanged with server.");

		// return the thread with a safe connection and stream attached
		
		return srtPrev;
	}
}
