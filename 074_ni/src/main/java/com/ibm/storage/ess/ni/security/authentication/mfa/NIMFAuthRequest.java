package com.ibm.storage.ess.ni.security.authentication.mfa;

/**
 * NIMFAuthRequest interface to handle calls from client to server for multi factor authentication
 * 
 */
public interface NIMFAuthRequest extends NIMFAuthPacket
{
    /**
     * Retrieve the input from the client for use in the challenge method
     * 
     * @return String
     */
    public String getInput();
    /**
     * Request the {@linkplain NIMFAuthActionEnum} of the client
     * 
     * @return NIMFAuthActionEnum
     */
    public NIMFAuthActionEnum getClientRequest();
    /**
     * Retrieve the {@linkplain NIMFAuthActionEnum} used for the authentication from the last
     * response
     * 
     * @return NIMFAuthActionEnum
     */
    public NIMFAuthActionEnum getRequestOriginator();
}
