/*
 * Holds one client's credentials in one of two forms, a user name with password or a token type
 * URI with token bytes, leaving the other form's fields null. Equality compares all four fields;
 * the hash uses only name and password.
 */
package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Objects;

public class NIAuthenticationInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Not final, because setUsername can replace it after construction.
     */
    private String myUsername;
    final private String myPassword;

    private final URI tokenType;
    private final byte[] tokenData;

    public NIAuthenticationInfo(String username, String password)
    {
        myUsername = username;
        myPassword = password;
        tokenType = null;
        tokenData = null;
    }

    /**
     * For token credentials, getUsername returns null until setUsername is called.
     */
    public NIAuthenticationInfo(URI tokenType, byte[] token)
    {
        myUsername = null;
        myPassword = null;
        this.tokenType = tokenType;
        this.tokenData = token;
    }

    /**
     * Return the token type which is a URI.
     */
    public URI getTokenType()
    {
        return tokenType;
    }

    /**
     * Return the actual token data. This is local to the identified token type.
     * @see NIAuthenticationInfo#getTokenType()
     */
    public byte[] getTokenData()
    {
        // Returns the stored array itself, not a copy.
        return tokenData;
    }

    public String getUsername()
    {
        return myUsername;
    }
    public void setUsername(String username)
    {
        myUsername = username;
    }

    public String getPassword()
    {
        return myPassword;
    }

    @Override
    public int hashCode()
    {
        // Null parts concatenate as "null", so every token-only instance hashes alike; this still
        // agrees with equals.
        return new String(
            ""
                + getUsername()
                + "?"
                + getPassword()).hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Also rejects null, since instanceof is false for it.
        if (!(obj instanceof NIAuthenticationInfo))
            return false;
        NIAuthenticationInfo other = (NIAuthenticationInfo) obj;
        // Token bytes compare by content, not by array identity.
        return Objects.equals(getUsername(), other.getUsername())
                && Objects.equals(getPassword(), other.getPassword())
                && Objects.equals(tokenType, other.tokenType)
                && Arrays.equals(tokenData, other.tokenData);
    }
}
