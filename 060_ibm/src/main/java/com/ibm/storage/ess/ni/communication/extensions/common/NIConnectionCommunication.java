package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;

/** Class used to set up a connection with the server. 
 * In order to validate the user this class contains the security information for the connection.
 */
public class NIConnectionCommunication implements NILowLevelCommunication {
	private static final long serialVersionUID = 2;

	/** regular logger */
	private static final Logger logger = NILoggerFactory.getLogger( NIConnectionCommunication.class );

	/** Set to indicate the if an exception occurs */
	protected Exception exception = null;

	/** The client connection token */
	protected NIClientConnectionToken connectionToken;

	/** securityInfo */
	private NIAuthenticationInfo securityInfo;
	
	/**
	 * Original connection version.
	 */
	public static final int VERSION_ORIGINAL = 0;

	/**
	 * Version with command acknowledgements.
	 */
	public static final int VERSION_ACKS = 1;

	/**
	 * Versions with zipped communication.
	 */
	public static final int VERSION_ZIP_CLIENT = 2;
	public static final int VERSION_ZIP_SERVER = 3;

	/**
	 * Versions with event based heartbeating.
	 */
	public static final int VERSION_EVT_HB_CLIENT = 4;
	public static final int VERSION_EVT_HB_SERVER = 5;
	
	/**
	 * Versions with response acknowledgements.
	 */
	public static final int VERSION_RESP_ACK_CLIENT = 6;
	public static final int VERSION_RESP_ACK_SERVER = 7;
	
	/**
	 * Versions with plex IDs.
	 */
	public static final int VERSION_PLEX_ID_CLIENT = 8;
	public static final int VERSION_PLEX_ID_SERVER = 9;
	
	/**
	 * Versions in which all commands are acknowledged.
	 */
	public static final int VERSION_ACK_ALL_CMD_CLIENT = 10;
	public static final int VERSION_ACK_ALL_CMD_SERVER = 11;
	
	/**
	 * The latest version of the connection on the client side.
	 */
	public static final int LATEST_CLIENT_VERSION = VERSION_ACK_ALL_CMD_CLIENT;

	/**
	 * Stores the version code for this communication to handle clients and
	 * servers that use different versions of this class.
	 */
	private int versionCode = VERSION_ORIGINAL;
	
	/** Stores the information about the client type */
	private String clientType;
	
	/** Like the client type this is used to mark the versions of clients */
	private String clientVersion;
	
	/** The ip address of the user client */
	private InetAddress userAddress;
	
	/** The GUI protocol for this communication */
	private NIGuiProtocols guiProtocol;

	/**
	 *   Requests the version for the client. 
	 */
	public String getClientVersion() {
		return clientVersion;
	}	
	
	/**
	 *   Requests the type for the client. 
	 */
	public String getClientType() {
		return clientType;
	}	
	
	/**
	 *   Requests the userAddress for the client. 
	 */
	public InetAddress getUserAddress() {
		return userAddress;
	}	
	/**
	 *   Requests the gui protocol for this communication 
	 */
	public NIGuiProtocols getGuiProtocol() {
		return guiProtocol;
	}
	
	/**
	 * Creates a new NIConnectionCommunication object.
	 * 
	 * @param connectionToken The client connection token
	 * @param securityInfo The security info.
	 * @param clientType The clientType
	 * @param clientVersion The clientVersion
	 *  @param userAddress The userAddress
	 */
	public NIConnectionCommunication(NIClientConnectionToken connectionToken,
			NIAuthenticationInfo securityInfo, String clientType, String clientVersion, InetAddress userAddress) {
		this.connectionToken = connectionToken;
		this.securityInfo = securityInfo;
		versionCode = LATEST_CLIENT_VERSION;
		// set the clientType and clientVersion
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.userAddress = userAddress;
	}
	
	/** constructor that leaves out the user address */
	public NIConnectionCommunication(NIClientConnectionToken connectionToken,
			NIAuthenticationInfo securityInfo, String clientType, String clientVersion) {
		this(connectionToken, securityInfo, clientType, clientVersion, null);
	}
	
	/** constructor that uses "Unknown" as clientType and clientVersion */
	public NIConnectionCommunication(NIClientConnectionToken connectionToken,
			NIAuthenticationInfo securityInfo) {
		this(connectionToken, securityInfo, "Unknown", "Unknown");
	}

	/**
	 * Method called to handle exceptions.
	 * 
	 * @param e The exception to handle.
	 */
	public void handleException(Exception e)
	{
		// Things that are ok
		if (e instanceof NIUnavailableServerException)
			exception = e;
		else if (e instanceof NIAuthenticationFailureException)
			exception = e;
		else {
			// All other exceptions convert to UnavailableServerException
			logger.throwable( e );
			exception = new NIUnavailableServerException();
		}
	}

	/**
	 * Method called to check for an exception.
	 * 
	 * @throws NIUnavailableServerException
	 *             The exception if the server is unavailable.
	 */
	public void checkException() throws NIUnavailableServerException, NIAuthenticationFailureException {
		if (exception != null) {
			if (exception instanceof NIAuthenticationFailureException)
				throw (NIAuthenticationFailureException) exception;
			else if (exception instanceof NIUnavailableServerException)
				throw (NIUnavailableServerException) exception;
			else
				throw new NIUnavailableServerException( "unexpected exception" );
		}	
	}

	/**
	 * Gets the client connection token for this communication.
	 * 
	 * @return The client connection token.
	 */
	public NIClientConnectionToken getClientConnectionToken()
	{
		return connectionToken;
	}

	/**
	 * Sets the client connection token for this communication.
	 * 
	 * @param token The client connection token.
	 */
	public void setClientConnectionToken( NIClientConnectionToken token )
	{
		connectionToken = token;
	}

	/**
	 * Gets the security info.
	 * 
	 * @return The security info.
	 */
	public NIAuthenticationInfo getAuthenticationInfo()
	{
		return securityInfo;
	}

	/**
	 * Return the version code for this communication.
	 * 
	 * @return The version code.
	 */
	public int getVersionCode()
	{
		return versionCode;
	}
	
	/**
	 * Sets the version code for this communication.
	 * 
	 * @param versionCode The version code.
	 */
	public void setVersionCode(int versionCode)
	{
		this.versionCode = versionCode;
	}
	
	/**
	 * Sets the GUI protocol for this communication.
	 * 
	 * @param latestGuiProtocol The GUI protocol.
	 */
	public void setGuiProtocol(NIGuiProtocols latestGuiProtocol) {
		this.guiProtocol = latestGuiProtocol;
	}
	
	/**
	 * Translates the version code into human readable format.
	 * 
	 * @param versionConstant The version code.
	 */
	public static String versionToString(int versionConstant)
	{
		String retval;
		
		switch(versionConstant)
		{
		case VERSION_ORIGINAL:
			retval = "NIConnectionCommunication.VERSION_ORIGINAL";
			break;
		case VERSION_ACKS:
			retval = "NIConnectionCommunication.VERSION_ACKS";
			break;
		case VERSION_ZIP_CLIENT:
			retval = "NIConnectionCommunication.VERSION_ZIP_CLIENT";
			break;
		case VERSION_ZIP_SERVER:
			retval = "NIConnectionCommunication.VERSION_ZIP_SERVER";
			break;
		case VERSION_EVT_HB_CLIENT:
			retval = "NIConnectionCommunication.VERSION_EVT_HB_CLIENT";
			break;
		case VERSION_EVT_HB_SERVER:
			retval = "NIConnectionCommunication.VERSION_EVT_HB_SERVER";
			break;
		case VERSION_RESP_ACK_CLIENT:
			retval = "NIConnectionCommunication.VERSION_RESP_ACK_CLIENT";
			break;
		case VERSION_RESP_ACK_SERVER:
			retval = "NIConnectionCommunication.VERSION_RESP_ACK_SERVER";
			break;
		case VERSION_PLEX_ID_CLIENT:
			retval = "NIConnectionCommunication.VERSION_PLEX_ID_CLIENT";
			break;
		case VERSION_PLEX_ID_SERVER:
			retval = "NIConnectionCommunication.VERSION_PLEX_ID_SERVER";
			break;
		case VERSION_ACK_ALL_CMD_CLIENT:
			retval = "NIConnectionCommunication.VERSION_ACK_ALL_CMD_CLIENT";
			break;
		case VERSION_ACK_ALL_CMD_SERVER:
			retval = "NIConnectionCommunication.VERSION_ACK_ALL_CMD_SERVER";
			break;
		default:
			retval = "UNKNOWN SERVER VERSION (" + versionConstant + ")";
			break;
		}
		
		if (versionConstant == LATEST_CLIENT_VERSION ||
				versionConstant == VERSION_ACK_ALL_CMD_SERVER)
			retval += " (LATEST_CLIENT_VERSION)";
		
		return retval;
	}
	
}
