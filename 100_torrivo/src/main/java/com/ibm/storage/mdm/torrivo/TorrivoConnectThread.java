package com.ibm.storage.mdm.torrivo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 *  Thread for handling the connection process of 
 *  the basic communications with the Web server.
 * <p>
 * This class is not intended to be used directly;
 * it is started and waited upon by <code>TorrivoComm</code>.
 */
class TorrivoConnectThread extends Thread
{
	/**
	 * keep track of the client that owns us
	 */
	private TorrivoComm scOwner;

	/**
	 * keep track of our connection to the server
	 */
	private URLConnection urlcResp;

	/**
	 * keep track of the IOException, if any, that occurred trying to setup the connection
	 */
	private IOException ioeResponse;

	/**
	 * path portion of the URL for the current connection
	 */
	private String strPathInfo;

	/**
	 *  flag indicating if the connection's output stream is to be opened or not.
	 */
	private boolean bOutput;

	/**
	 * flag indicating if user authorization data is to be passed as part of the connect request.
	 */
	private boolean bAuth;
	
	/**
	 * flag indicating whether or not client is shutting down
	 */
	protected boolean bShutdown;

	/**
	 * Our default constructor
	 *
	 * @param scParent Our Torrivo Communication object
	 * @param strPath Path portion of URL to be constructed
	 * @param bDoOutput Flag indicating if the connection's output stream is to be opened or not.
	 * @param bAuthReq Flag indicating if user authorization data is to be passed as part of the connect request.
	 */
	TorrivoConnectThread(TorrivoComm scParent, String strPath, boolean bDoOutput, boolean bAuthReq)
	{
		// save the supplied parent object (client) for later reference

		this.scOwner = scParent;

		// nullify our instance variables for now other than the parms

		this.urlcResp = null;
		this.ioeResponse = null;
		this.strPathInfo = strPath;
		this.bOutput = bDoOutput;
		this.bAuth = bAuthReq;

		// set flag indicating whether or not client is shutting down
		
		this.bShutdown = false;
	}

	/**
	 * Retrieves our parent.
	 *
	 * @return The TorrivoComm object that is our parent.
	 */
	public final TorrivoComm getOwner()
	{
		return this.scOwner;
	}

	/**
	 * Retrieves our connection to the server
	 */
	public URLConnection getConnection()
	{
		return urlcResp;
	}

	/**
	 * Retrieves our IO processing exception condition
	 */
	public IOException getException()
	{
		return ioeResponse;
	}

	/**
	 * Sets our connection to the server
	 */
	protected synchronized void setConnection(URLConnection urlc)
	{
		this.urlcResp = urlc;
	}

	/**
	 * Sets our IO processing exception condition
	 */
	protected synchronized void setException(IOException ioe)
	{
		this.ioeResponse= ioe;
	}


	/**
	 * Shut down this thread when it is no longer needed.
	 */
	public synchronized void shutdown()
	{
		// set flag indicating that we're shutting down
		
		this.bShutdown = true;

		// if we're still active, get out and notify anything waiting on us

		if (this.isAlive() && this.urlcResp == null && this.ioeResponse == null)
		{
			// wake up anything waiting on this thread

			notifyAll();

			// we don't have a connection, stop the thread
	
			stop();
		}			
	}

	/**
	 * Attempts a connection to the server.
	 * If it succeeds, the connection is stored for the client to use;
	 * otherwise the connection remains null and the exception is saved
	 * until the client asks for it.
	 * Nothing is stored if the thread has been shut down meanwhile.
	 *
	 * @see TorrivoComm#sendRequest
	 */
	public void run()
	{
		// initialize our placeholders to null

		URLConnection urlc = null;
		IOException exc = null;

		if (this.scOwner.isDebug())
			System.out.println("Starting ConnectThread.");

		// attempt to connect to the server

		try
		{
			// specify "http" as the protocol, and get a URL object

			URL url = this.getUrl("http");

			if (this.scOwner.isDebug())
				System.out.println("Opening connection to URL " + url.toString());

			// open the connection to the server

			urlc = url.openConnection();

			// set properties on the given connection

			this.setConnectionProperties(urlc);
			
			// establish the connection

			urlc.connect();
		}
		catch (IOException ie)
		{
			// failed to connect, connection remains null and we
			// store the exception for requesting client
	
			urlc = null;
			exc = ie;
			if (this.scOwner.isDebug())
				System.out.println("ConnectThread failed to connect.");
		}

		// store the outcome only if we have not been shut down
		
		if (!this.bShutdown)
		{
			// set instance variables under synchronized control
	
			synchronized (this)
			{
				// this allows the value to be retrieved by the
				// thread waiting on us.
	
				this.setConnection(urlc);
				this.setException(exc);
	
				// wake up anything waiting on this thread
	
				notifyAll();
			}
		}

		if (this.scOwner.isDebug())
			System.out.println("Exiting ConnectThread.");
	}

	/**
	 * Retrieve the URL of the ESS Specialist server resource.
	 * The owner's port is used only if it is greater than zero.
	 *
	 * @param strProtocol The protocol to be used in the connection construction.
	 * @return The URL of the server resource.
	 */
	protected URL getUrl(String strProtocol) throws MalformedURLException
	{
		// construct and return the URL object for the ESS Specialist server,
	
		if (this.scOwner.getPort() <= 0)
			return new URL(strProtocol, this.scOwner.getServerAddress(), this.strPathInfo);

		return new URL(strProtocol, this.scOwner.getServerAddress(), this.scOwner.getPort(), this.strPathInfo);
	}

	/**
	 * Assigns the connection properties for this connection.
	 *
	 * @param urlc Connection object whose properties we want to set
	 */
	protected void setConnectionProperties(URLConnection urlc) throws IOException
	{
		// turn off user interaction
	
		urlc.setAllowUserInteraction(false);
	
		// turn off caching
	
		urlc.setUseCaches(false);
	
		// specify output if required
		
		if (this.bOutput)
		{
			urlc.setDoOutput(true);

			if (urlc instanceof HttpURLConnection)
				((HttpURLConnection) urlc).setRequestMethod("POST");
		}

		// turn on input
	
		urlc.setDoInput(true);
	
		// specify our authorization data if parm was set
		
		if (this.bAuth)
			urlc.setRequestProperty("Authorization", "Basic " + this.scOwner.getBasicAuth());
	}
}
