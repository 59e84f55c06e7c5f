package com.ibm.storage.ess.ni.security.common;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthRequest;
import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAuthResponse;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Objects;

/**
 * <p>
 * This value holder represents authentication information that is provided by the interface to the NITokenManager.
 * It can represent username and password authentication information or token authentication information.
 * 
 *
 */
public class NIAuthenticationInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String myUsername;
    private final String myPassword;
    private final URI tokenType;
    /**
     * Each constructor fills one credential form, name and password, token type and data, or token, and
     * leaves the others null.
     */
    private final byte[] tokenData;
    /**
     * The single sign-on token of a token login; null for the other forms.
     */
    private final String token;
    private boolean functUser;
    
	private NIMFAuthRequest mfaRequest;
	private NIMFAuthResponse mfaResponse;
	
    /**
     * Constructs a new NIAuthenticationInfo with the specified user name and password.
     * 
     * @param username The user name to be placed in this NIAuthentication info.
     * @param password The password to be associated with the username.
     */
    public NIAuthenticationInfo(String username, String password)
    {
        this.myUsername = username;
        this.myPassword = password;
        tokenType = null;
        tokenData = null;
        token = null;
    }
    
    /**
     * Constructs a new NIAuthenticationInfo for a login with the single sign-on token an
     * authentication server issued. Name and password stay null.
     * 
     * @param token The token issued at an earlier login.
     */
    public NIAuthenticationInfo(String token)
    {
        myUsername = null;
        myPassword = null;
        tokenType = null;
        tokenData = null;
        this.token = token;
    }
    
    /**
     * Constructs a new NIAuthenticationInfo with the specified token type and token data.
     * 
     * @param tokenType The URI identifying the data model for the token.
     * @param tokenData The data of the token.
     */
    public NIAuthenticationInfo(URI tokenType, byte[] tokenData)
    {
        myUsername = null;
        myPassword = null;
        this.tokenType = tokenType;
        this.tokenData = tokenData;
        token = null;
    }

    /**
     * Constructs a new NIAuthenticationInfo with the specified user name, password and MFA request
     * 
     * @param username The user name to be placed in this NIAuthentication info.
     * @param password The password to be associated with the username.
     * @param mfaRequest A request for those modular authentication providers using the MFA SPI layer
     */
	public NIAuthenticationInfo(String username, String password, NIMFAuthRequest mfaRequest) {
		// mfaResponse stays null until setMFAuthResponse is called.
		this.myUsername = username;
        this.myPassword = password;
        
        this.mfaRequest = mfaRequest;
        
        tokenType = null;
        tokenData = null;
        token = null;
	}
	
	public URI getTokenType()
    {
        return tokenType;
    }
    
    public byte[] getTokenData()
    {
        return tokenData;
    }

    public String getToken()
    {
        return token;
    }

    /**
     * Functional users are refused by the authenticators before any local or remote check.
     */
    public boolean isFunctUser()
    {
        return functUser;
    }

    public String getUsername()
    {
        return myUsername;
    }

    public void setUsername( String username )
    {
        // Changing the username changes hashCode and equals. An instance already used as a hash
        // key will no longer be found under it.
        myUsername = username;
    }

    public String getPassword()
    {
        return myPassword;
    }
    
    public void setMFAuthRequest(NIMFAuthRequest mfaRequest) {
		this.mfaRequest = mfaRequest;
	}

    public void setMFAuthResponse(NIMFAuthResponse mfaResponse) {
		this.mfaResponse = mfaResponse;
	}

    
	public NIMFAuthRequest getMFARequest() {
		return mfaRequest;
	}

	public NIMFAuthResponse getMFAResponse() {
		return mfaResponse;
	}
    

	@Override
	public int hashCode() {
		// Hash of username and password joined by "?", with null printed as "null". For example,
		// user "a" and password "b" hash the text "a?b". Token data and MFA fields are not
		// included.
		return ("" + this.getUsername() + "?" + this.getPassword()).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		
		if (!(obj instanceof NIAuthenticationInfo))
			return false;
		NIAuthenticationInfo other = (NIAuthenticationInfo) obj;
		return Objects.equals(getUsername(), other.getUsername())
				&& Objects.equals(getPassword(), other.getPassword())
				&& Objects.equals(tokenType, other.tokenType)
				&& Arrays.equals(tokenData, other.tokenData)
				&& Objects.equals(token, other.token);
	}

}
