package com.ibm.storage.ess.ni.security.authentication.mfa.rsa;

import com.ibm.storage.ess.ni.security.authentication.mfa.NIMFAProvider;

import java.io.Serializable;

/**
 * 
 * NIRSAEntity class to define the RSA authentication entity
 */

public class NIRSAEntity implements Serializable
{
    /**
     * Keep this value fixed. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5339945244094554170L;
    /**
     * Initialize the RSA provider
     */
    public static final NIMFAProvider PROVIDER = NIMFAProvider.RSA;
    /**
     * User name 
     */
    protected String user;
    /**
     * The {@linkplain NIRSAResponseActionCode} for the authentication
     */
    protected NIRSAResponseActionCode responseCode;
    /**
     * The {@linkplain NIRSARequestActionCode} for the authentication
     */
    protected NIRSARequestActionCode requestCode;
    /**
     * Defined messageId
     */
    private String messageId;
    /**
     * Defined authnAttemptId for the authentication attempt id
     */
    private String authnAttemptId;
    /**
     * Defined inResponseTo id
     */
    private String inResponseTo;

    /**
     * Constructor 
     * 
     * @param (String) user
     * @param (NIRSAResponseActionCode) responseCode
     * @param (NIRSARequestActionCode) requestCode
     * @param (String) messageId
     * @param (String) authnAttemptId
     * @param (String) inResponseTo
     */
    public NIRSAEntity(String user, NIRSAResponseActionCode responseCode,
            NIRSARequestActionCode requestCode, String messageId, String authnAttemptId, String inResponseTo) {
        this.user = user;
        this.responseCode = responseCode;
        this.requestCode = requestCode;
        this.messageId = messageId;
        this.authnAttemptId = authnAttemptId;
        this.inResponseTo = inResponseTo;
    }

    /**
     * The message, attempt and in-response-to ids are set only in the constructor and have no
     * setters.
     */
    public String getMessageId() {
        return messageId;
    }
    public String getAuthAttemptId() {
        return authnAttemptId;
    }
    public String getInResponseTo() {
        return inResponseTo;
    }
  
    /**
     * The response and request action codes are readable only within the package and by
     * subclasses.
     */
    protected NIRSAResponseActionCode getResponseCode() {
        return responseCode;
    }

    protected NIRSARequestActionCode getRequestCode() {
        return requestCode;
    }

    public String getUser() {
        return  user;
    }
}
