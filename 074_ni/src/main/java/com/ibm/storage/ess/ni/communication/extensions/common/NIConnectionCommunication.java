package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIGuiProtocols;
import com.ibm.storage.ess.ni.communication.extensions.NILowLevelCommunication;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;

/**
 * This class provides Network Interface User for user authentication at the server side
 *  
 */
public class NIConnectionCommunication implements NILowLevelCommunication{
	
	private static final long serialVersionUID = 2L;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIConnectionCommunication.class);
	
	/**
     * Holds an exception to be thrown from this communication
     */
    protected Exception exception = null;
    /**
     * Holds the user identification
     */
    
	protected NIClientConnectionToken connectionToken;
    /**
     * Holds the user credentials for authentication
     */
    private NIAuthenticationInfo securityInfo;
    
    /**
     * This is the original protocol version.
     */
    public static final int VERSION_ORIGINAL = 0;
    
    /**
     * Server contains code to handle packet acks.
     */
    public static final int VERSION_ACKS = 1;

    /**
     * Client starts sending zipped packets via direct byte array writing.
     */
    public static final int VERSION_ZIP_CLIENT = 2;
    
    /**
     * Server contains code to handle zipped packets sent via direct byte array writing,
     * without the need for additional object serialization.
     */
    public static final int VERSION_ZIP_SERVER = 3;
    
    /**
     * Client is now able to send event ACKs and heartbeats to server. 
     */
    public static final int VERSION_EVT_HB_CLIENT = 4;
    
    /**
     * Server is now able to receive event ACKs and heartbeats from client.
     */
    public static final int VERSION_EVT_HB_SERVER = 5;
    
    /**
     * Client is now able to send response ACKs.
     */
    public static final int VERSION_RESP_ACK_CLIENT = 6;
    
    /**
     * Server is now able to receive response ACKs.
     */
    public static final int VERSION_RESP_ACK_SERVER = 7;
    
    /**
     * Client is now able to send update events with plexId 0.
     */
    public static final int VERSION_PLEX_ID_CLIENT = 8;
    
    /**
     * Server no longer blocks update events with plexId 0.
     */
    public static final int VERSION_PLEX_ID_SERVER = 9;
    
    /**
     * Client is now able to send NIAckAllEventsCommand.
     */
    public static final int VERSION_ACK_ALL_CMD_CLIENT = 10;
    
    /**
     * Server is now able to receive NIAckAllEventsCommand.
     */
    public static final int VERSION_ACK_ALL_CMD_SERVER = 11;
        
    /**
     * The newest protocol version used by the client.
     */
    public static final int LATEST_CLIENT_VERSION = VERSION_ACK_ALL_CMD_CLIENT;
    
    /**
     * Holds the protocol version of the client instance.
     */
    private int versionCode = VERSION_ORIGINAL;

	/**
	 * These three are set only by the constructors; there are no setters.
	 */
	private String clientType;
	private String clientVersion;
	private InetAddress userAddress ;
	
	/**
	 * Stays null until setGuiProtocol is called.
	 */
	private NIGuiProtocols guiProtocol;
	
	private boolean newTokenEnabled = false;
	
    public String getClientVersion() {
		return clientVersion;
	}

	public String getClientType() {
		return clientType;
	}

	public InetAddress getUserAddress() {
		return userAddress;
	}

	
	public NIGuiProtocols getGuiProtocol() {
		return guiProtocol;
	}

	/**
     * Constructor; the version code is set to LATEST_CLIENT_VERSION.
     * @param connectionToken holds a unique user identifier
     * @param securityInfo the user credentials for authentication
     * @param clientType the type of the client
     * @param clientVersion the version of the client
     * @param userAddress the address of the user
     */
    public NIConnectionCommunication(NIClientConnectionToken connectionToken, NIAuthenticationInfo securityInfo,
    		String clientType, String clientVersion,  InetAddress userAddress) {
    	this.connectionToken = connectionToken;
        this.securityInfo = securityInfo;
        // Every constructor chains here, so each instance starts at version 10 and the field's
        // VERSION_ORIGINAL default never survives construction. Only setVersionCode changes it
        // afterwards.
        this.versionCode = LATEST_CLIENT_VERSION;
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.userAddress = userAddress;
    }
    
    public NIConnectionCommunication(NIClientConnectionToken connectionToken, NIAuthenticationInfo securityInfo,
				String clientType, String clientVersion) {
    	// Leaves userAddress null.
    	this(connectionToken, securityInfo, clientType, clientVersion, null);
    }
     
    public NIConnectionCommunication(NIClientConnectionToken connectionToken, NIAuthenticationInfo securityInfo) {
		// Client type and version both become "Unknown".
		this(connectionToken, securityInfo, "Unknown", "Unknown");
    }
    
    /**
     * Only the two types that checkException declares are stored as given. Any other exception is
     * logged and replaced by a plain NIUnavailableServerException, so its cause shows only in the
     * log.
     */
    public void handleException(Exception e) {
    	if (e instanceof NIUnavailableServerException) {
    		this.exception = e;        		
    	} else if (e instanceof NIAuthenticationFailureException) {
    		this.exception = e;        		
    	} else {
    		logger.throwable(e);
    		this.exception = new NIUnavailableServerException();
    	}
    }
    
    /**
     * If there is any pending exception, throw it. Otherwise do nothing
     * @throws NIUnavailableServerException if this communication was not handled due to
     * communication failure
     * @throws NIAuthenticationFailureException if this communication was not handled due to
     * authentication problem
     */
    public void checkException() throws NIUnavailableServerException, NIAuthenticationFailureException {
        // A null field means no failure. The exception is not cleared, so every later call throws
        // it again.
        if (this.exception != null) {
            if (this.exception instanceof NIAuthenticationFailureException) {
                throw (NIAuthenticationFailureException) this.exception;
            } else if (this.exception instanceof NIUnavailableServerException) {
                throw (NIUnavailableServerException) this.exception;
            } else {
                // handleException never stores another type, so this branch is reached only if a
                // subclass assigns the protected field directly.
                throw new NIUnavailableServerException( "unexpected exception" );
            }
        }
    }
    
	public NIClientConnectionToken getClientConnectionToken() {
        return connectionToken;
    }
	
	public void setClientConnectionToken(NIClientConnectionToken token) {
        connectionToken = token;
    }
	
	public NIAuthenticationInfo getAuthenticationInfo() {
	    return this.securityInfo;
	}
	
	/**
	 * Gets client protocol version.
	 * @return The client version code.
     */
	public int getVersionCode() {
    	return versionCode;
	}
	
	/**
     * Sets client protocol version.
     * @param versionCode The version code associated with this communication.
     */
	public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
	}
	
	public void setGuiProtocol(NIGuiProtocols guiProtocol) {
        this.guiProtocol = guiProtocol;
	}
	
	/**
     * Returns a String form of a version constant
     * @param versionConstant the protocol version constant
     * @return A String form of a version constant
     */
    public static String versionToString(int versionConstant) {
            
        String result;
        
        // Values outside 0 to 11 fall to the default branch. For example, 12 gives "UNKNOWN SERVER
        // VERSION (12)".
        switch(versionConstant) {
        
        case VERSION_ORIGINAL:
            result = "NIConnectionCommunication.VERSION_ORIGINAL";
            break;
        case VERSION_ACKS:
            result = "NIConnectionCommunication.VERSION_ACKS";
            break;
        case VERSION_ZIP_CLIENT:
            result = "NIConnectionCommunication.VERSION_ZIP_CLIENT";
            break;
        case VERSION_ZIP_SERVER:
            result = "NIConnectionCommunication.VERSION_ZIP_SERVER";
            break;
        case VERSION_EVT_HB_CLIENT:
            result = "NIConnectionCommunication.VERSION_EVT_HB_CLIENT";
            break;
        case VERSION_EVT_HB_SERVER:
            result = "NIConnectionCommunication.VERSION_EVT_HB_SERVER";
            break;
        case VERSION_RESP_ACK_CLIENT:
            result = "NIConnectionCommunication.VERSION_RESP_ACK_CLIENT";
            break;
        case VERSION_RESP_ACK_SERVER:
            result = "NIConnectionCommunication.VERSION_RESP_ACK_SERVER";
            break;
        case VERSION_PLEX_ID_CLIENT:
            result = "NIConnectionCommunication.VERSION_PLEX_ID_CLIENT";
            break;
        case VERSION_PLEX_ID_SERVER:
            result = "NIConnectionCommunication.VERSION_PLEX_ID_SERVER";
            break;
        case VERSION_ACK_ALL_CMD_CLIENT:
            result = "NIConnectionCommunication.VERSION_ACK_ALL_CMD_CLIENT";
            break;
        case VERSION_ACK_ALL_CMD_SERVER:
            result = "NIConnectionCommunication.VERSION_ACK_ALL_CMD_SERVER";
            break;
        default:
            result = "UNKNOWN SERVER VERSION (" + versionConstant + ")";
        }
        
        // Append comment indicating if the local version is the latest
        if(versionConstant == NIConnectionCommunication.LATEST_CLIENT_VERSION
                || versionConstant == NIConnectionCommunication.VERSION_ACK_ALL_CMD_SERVER) {
            
            // Both 10 and its server counterpart 11 get this tag. For example, 11 gives
            // "NIConnectionCommunication.VERSION_ACK_ALL_CMD_SERVER (LATEST_CLIENT_VERSION)". The
            // check against 11 is fixed, so changing LATEST_CLIENT_VERSION does not move it.
            result = result + " (LATEST_CLIENT_VERSION)";
        }
        
        return result;
    }
    
    public boolean isNewTokenEnabled() {
        return newTokenEnabled;
    }
    
    /**
     * The flag starts false and can only be turned on.
     */
    public void enableNewToken() {
        this.newTokenEnabled = true;
    }
    
    public boolean mfaConnection() {
        // True only when credentials exist and carry an MFA response. Constructors accept null
        // credentials, which give false here.
        return securityInfo !=null && securityInfo.getMFAResponse()!=null;
    }
}
