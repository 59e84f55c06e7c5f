package com.ibm.storage.ess.ni.security.authentication.mfa;

import java.io.Serializable;

/**
 * NIMFAuthPacket interface defines the basic MFA authentication methods
 */
public interface NIMFAuthPacket extends Serializable
{ 
    /**
     * Get the user property
     * 
     * @return String
     */
    public String getUser();
    /**
     * Get the type of the class is NIMFAuthRequest
     * 
     * @return boolean
     */
    public boolean isMFAuthRequest();
    /**
     * Get the type of the class is NIMFAuthResponse
     * 
     * @return boolean
     */
    public boolean isMFAuthResponse();
    /**
     * Get the NIMFAProvider instance 
     * 
     * @return {@linkplain NIMFAProvider}
     */
    public NIMFAProvider getMFAuthProvider();
}
