package com.ibm.storage.ess.ni.security.authentication.mfa;

/**
 * NIMFAuthResponse interface to handle calls from server to client for multi factor authentication
 * 
 */

public interface NIMFAuthResponse extends NIMFAuthPacket
{ 
    /**
     * Retrieve the {@linkplain NIMFAuthActionEnum} of the server when the message was sent
     * 
     * @return NIMFAuthActionEnum
     */
    public NIMFAuthActionEnum getServerResponse(); 
    /**
     * Provide the request type that the client should use MFA handshake
     * 
     * @return NIMFAuthActionEnum
     */
    public NIMFAuthActionEnum getResponseOriginator();
    /**
     * Provides a boolean value if there is a required MFA action needed
     * 
     * @return boolean
     */
    public boolean isMFAuthActionRequired();
    /**
     * Retrieve the client return code
     * 
     * @return int
     */
    public int getRC();
}
