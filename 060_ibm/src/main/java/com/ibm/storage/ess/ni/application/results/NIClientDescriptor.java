package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * The NIClientDescriptor class is used by an application to
 * describe the client connected that has logged into an NI
 *
 * The NI application should enforce why some fields are not populated
 * this is up to the application usage of this class.
 */
public class NIClientDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Both shorter constructors use this when no protocol description is given.
	 */
	public static final String DEFAULT_CONNECTION_INFO = "None";
    public static final String LOCAL_CONNECTION_PROTOCOL = "Internal";

	private final NIClientConnectionToken token;
            private final String	clientConnectionToken;                 ///< A text string containing the login information

	private final String clientUsername;                       ///< Variable for storing a client user name
	private final InetAddress clientAddress;                   ///< ip address of the client
	private final InetAddress userAddress;
	private final NIUserGroup[] clientUsergroups;                             ///< Variable for storing a client user group
	private final NIAuthenticationPolicyID clientPolicyID;           ///< Variable storing the name of the policy object that the client logged into
	private final String clientUserScope;
	private final String clientType;
	private final String clientVersion;
        private final String connectionProtocolInfo;
	private int hmcNumber=-1;

    /**
     * Constructs an NIClientDescriptor with detailed information.
     * @param clientAddressIn The IP address of the client.
     * @param clientUsernameIn The username the user logged in with.
     * @param clientUsergroupsIn The groups the user belongs to.
     * @param clientPolicyIDIn Identifier for the policy that the client logged into.
     * @param Token A connection token for use by the NI Framework
     * @param userResourceScope A string describing the resource scope under
     * which this user is allowed to work
     * @see NIClientConnectionToken
     */
	public NIClientDescriptor( InetAddress clientAddressIn,
                                      String clientUsernameIn,
                                      NIUserGroup[] clientUsergroupsIn,
                                      NIAuthenticationPolicyID clientPolicyIDIn,
                                      NIClientConnectionToken Token,
                                      String userResourceScope)
    {
        // Token must not be null. Its client type, version and user address are read before
        // delegating, so a null token throws NullPointerException.
        this( clientAddressIn, clientUsernameIn, clientUsergroupsIn,
              clientPolicyIDIn, Token, userResourceScope, Token.getClientType(),
                  Token.getClientVersion(), DEFAULT_CONNECTION_INFO, Token.getUserAddress());
    }

    /**
     * Constructs an NIClientDescriptor with detailed information.
     * @param clientAddressIn The IP address of the client.
     * @param clientUsernameIn The username the user logged in with.
     * @param clientUsergroupsIn The groups the user belongs to.
     * @param clientPolicyIDIn Identifier for the policy that the client logged into.
     * @param Token A connection token for use by the NI Framework
     * @param userResourceScope A string describing the resource scope under
     * which this user is allowed to work
     * @param clientType A string describing the type of client connected
     * @param clientVersion A string containing the version
     *  of the client connected
     * @see NIClientConnectionToken
     */
	public NIClientDescriptor( InetAddress clientAddressIn,
                                      String clientUsernameIn,
                                      NIUserGroup[] clientUsergroupsIn,
                                      NIAuthenticationPolicyID clientPolicyIDIn,
                                      NIClientConnectionToken Token,
                                      String userResourceScope,
                                      String clientType,
                                      String clientVersion)
    {
        // Type and version come from the caller here, but the user address still comes from the
        // token, so Token must not be null.
        this( clientAddressIn, clientUsernameIn, clientUsergroupsIn,
              clientPolicyIDIn, Token, userResourceScope, clientType, clientVersion,
                DEFAULT_CONNECTION_INFO, Token.getUserAddress());
    }
        /**
         * Constructs an NIClientDescriptor with detailed information.
         * @param clientAddressIn The IP address of the client.
         * @param clientUsernameIn The username the user logged in with.
         * @param clientUsergroupsIn The groups the user belongs to.
         * @param clientPolicyIDIn Identifier for the policy that the client logged into.
         * @param Token A connection token for use by the NI Framework
         * @param userResourceScope A string describing the resource scope under
         * which this user is allowed to work
         * @param clientType A string describing the type of client connected
         * @param clientVersion A string containing the version
         *  of the client connected
         * @param connectionProtocolInfo Free form text describing the type and
         * protocol of connection client is using to connect to the NI.
         * @param clientUserAddress The InetAddress of the system the user
         * is actually working on.
         * @see NIClientConnectionToken
         */
	public NIClientDescriptor( InetAddress clientAddressIn,
                                      String clientUsernameIn,
                                      NIUserGroup[] clientUsergroupsIn,
                                      NIAuthenticationPolicyID clientPolicyIDIn,
                                      NIClientConnectionToken Token,
                                      String userResourceScope,
                                      String clientType,
                                      String clientVersion,
                                      String connectionProtocolInfo,
                                      InetAddress clientUserAddress)
	{
		clientAddress = clientAddressIn;
		clientUsername = clientUsernameIn;
		// The array is stored as given, not copied. getUserGroups returns this same array, so
		// later changes by the caller show through.
		clientUsergroups = clientUsergroupsIn;
		clientPolicyID = clientPolicyIDIn;
		token = Token;
                // The token text is taken once here and returned unchanged by
                // getClientConnectionToken. A null token throws NullPointerException at this line.
                clientConnectionToken = token.toString();
		clientUserScope = userResourceScope;
		this.clientType = clientType;
		this.clientVersion = clientVersion;
                this.connectionProtocolInfo = connectionProtocolInfo;
                userAddress = clientUserAddress;
		// Every constructor ends here, so the HMC number is read once per descriptor and always
		// replaces the -1 initializer.
		hmcNumber=NISecurityUtil.getHMC();
	}

    /**
     * retrieve the client ip address
     */
	public InetAddress getAddress()
	{
		return clientAddress;
	}

    /**
     * retrieve the client user name
     */
	public String getUserName()
	{
		return clientUsername;
	}

    /**
     * returns an array of all of the user groups associated
     * with the client's account
     */
	public NIUserGroup[] getUserGroups()
	{
		return clientUsergroups;
	}

    /**
     * Get the policy the user authenticated through.
     *
     * @return the authentication policy for this NIClientDescriptor
     */
	public NIAuthenticationPolicyID getPolicyAuthenticatedThrough()
	{
		return clientPolicyID;
	}
    /**
     *
     * A function to return the Connection token
     * @return the connection token
     */
    public NIClientConnectionToken getToken()
    {
        return token;
    }
    /**
     *
     * A function to return the Connection token string
     * @return the connection token string
     */
    public String getClientConnectionToken()
    {
        return clientConnectionToken;
    }
    /**
     *
     * A function to get the userScope string
     * @return the user scope
     */
	public String getUserScope() {
	    return clientUserScope;
	}

        public String getClientType() {
                return clientType;
        }

        public String getClientVersion() {
                return clientVersion;
        }

        /**
         * @return the InetAddress of the system the user is actually working on
         */
        public InetAddress getUserAddress() {
            return userAddress;
        }

    /**
     * Returns a String describing the type of protocol/connection mechanism
     * the client is using to communicate with the NI. This method does not
     * provide sufficient information to communicate with a client, it is
     * included for informational purposes only.
     *
     * @return A text string describing the type of connection the client is
     * using to talk to the NI.
     */
    public String getConnectionProtocolInfo()
    {
        return connectionProtocolInfo;
    }

	/**
	 * This is the value NISecurityUtil.getHMC() gave when the descriptor was built. There is no
	 * setter.
	 */
	public int getHMCNumber() {
		return hmcNumber;
		}

    /**
     * A function to return a string version of the NIClientDescriptor
     * @return the string version of the client descriptor
     */
	public String toString()
	{
            // A null array and an empty one both print as "null".
            String userGroups = "null";
            if (this.getUserGroups() != null && this.getUserGroups().length > 0) {
                userGroups = "[";
                for (int i = 0; i < this.getUserGroups().length; i++) {
                    // Each name is followed by ", ", so a null entry in the array throws
                    // NullPointerException here.
                    userGroups = userGroups + this.getUserGroups()[i].getName() + ", ";
                }
                // Cutting at the last comma drops the trailing separator. For groups a and b, "[a,
                // b, " becomes "[a, b" and then "[a, b]".
                userGroups = userGroups.substring(0, userGroups.lastIndexOf(','));
                userGroups = userGroups + "]";
            }

            // Null fields such as the user address print as "null" through string concatenation.
            return "NIClientDescriptor(" + this.getUserName() + "<" + clientType
                    + ", " + clientVersion + ">" + " at " + this.getAddress() +
                    " at hmc" + hmcNumber + " for user " + this.getUserAddress() + " (" +
                    this.getClientConnectionToken() + ")" +
                    " - authenticated through " + this.getPolicyAuthenticatedThrough() +
                    " with permissions: " + userGroups + " and user resource scope: [" +
                    this.clientUserScope + "]" +
                    " - socket connection protocol: " + connectionProtocolInfo + " )";
	}
}
