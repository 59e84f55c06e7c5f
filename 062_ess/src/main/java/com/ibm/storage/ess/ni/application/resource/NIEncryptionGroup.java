package com.ibm.storage.ess.ni.application.resource;

import java.util.Calendar;

/**
 * Encryption group resource. getState returns one of the four state codes below, while getDRKState
 * reports a separate DRK state.
 */
public interface NIEncryptionGroup extends NIResource, NIDRKStateConstants
{
    // state types
    int CONFIGURED_ACCESSIBLE          = 0; 
    /**
     * State codes 0 to 3. Rekeying (1) is still accessible, so an accessibility check must accept
     * both 0 and 1.
     */
    int CONFIGURED_ACCESSIBLE_REKEYING = 1;  // configured, accessible and rekeying
    int CONFIGURED_INACCESSIBLE        = 2;
    int NOT_CONFIGURED                 = 3;
    
    // Group id
    int DEFAULT_NO_ENCRYPTION_ID       = 0;
    
    // Certificate expiration warning trigger days
    int EXPIRE_IN_90_DAYS              = 90;
    /**
     * Days-before-expiry warning points, ordered from longest to shortest.
     */
    int EXPIRE_IN_60_DAYS              = 60;
    int EXPIRE_IN_30_DAYS              = 30;
    int EXPIRE_IN_14_DAYS              = 14;
    int EXPIRE_IN_7_DAYS               = 7;
    
    // Certificate installed state
    int CUST_CERT_INSTALL_STATE_NOT_IMPORTED          = 0;
    /**
     * -1 marks an unknown install state; every known state is 0 or above.
     */
    int CUST_CERT_INSTALL_STATE_IMPORTED              = 1;
    int CUST_CERT_INSTALL_STATE_UPDATED               = 2;
    int CUST_CERT_INSTALL_STATE_UNKNOWN               = -1;
    
    // Certificate Type
    String CERT_TYPE_GEN1             = "GEN1";
    /**
     * Certificate type strings are case sensitive, so compare them with equals rather than ==.
     */
    String CERT_TYPE_GEN2             = "GEN2";
    String CERT_TYPE_CUSTOMER         = "CUSTOMER";

    // Accessor Methods
    
    /**
     * Get the state of the EG.  Possible values are: 
     *      CONFIGURED_ACCESSIBLE           
     *      CONFIGURED_ACCESSIBLE_REKEYING  
     *      CONFIGURED_INACCESSIBLE         
     *      NOT_CONFIGURED     
     *      
     * @return the state of the EG.
     */
    int getState();

    /**
     * Get the key label.
     */
    String getKeyLabel();

    /**
     * Set the key label.
     * 
     * @param keyLabel
     */
    void setKeyLabel( String keyLabel );

    /**
     * 
     * Get the secondary key label.
     */
    String getSecondaryKeyLabel();

    /**
     * 
     * Set the secondary key label.
     */
    void setSecondaryKeyLabel( String keyLabel );

    
    /**
     * 
     * @return the encryption group id
     */
    int getEncryptionGroupID();


    /**
     * 
     * Return the error code.
     * If code is success, no error.
     */
    int getErrorCode();

    /**
     * 
     * Get the EKM that caused the error.  The EKM will be null if there was no error.
     * If the EKM server returned an unknown error, the EKM name will be null.
     * 
     * @return the EKM that caused the error.
     */
    NIEKMServer getErrorEKM();

    int getNumberOfRanksConfigured();

    int getNumberOfExtentPoolsConfigured();

    /**
     * Each key kind has its own timestamp getter, so the three can differ.
     */
    Calendar getGKTimestamp();

    Calendar getDKTimestamp();

    Calendar getDRKTimestamp();

    /**
     * Certificate expiration date for external svc mode EG
     * null for internal svc EG 
     * @return Certificate expiration date
     */
    Calendar getCertificateExpirationDate();

    /**
     * UUID of the EKM
     * null for non-external svc mode EG 
     * @return UUID
     */
    String getUUID();

    /**
     * The DRK state
     * @return the state of the external/internal EG
     */
    int getDRKState();    
    
    /**
     * the type of the EKM cert
     * @return the type of the EKM cert
     */
    String getGroupCertificateType();
    
    /**
     * @return the last successful Protected Restart recovery dates, watch out null
     */ 
    Calendar[] getEncryptionGroupsLastSuccessfulPKR();
    
    /**
     * @return the last failed Protected Restart recovery dates, watch out null
     */
    Calendar[] getEncryptionGroupsLastFailedPKR();
    
    /**
     * @return an array of key retrieval statuses
     */
    int[] getKeyRetrievalStatus();
    
    /**
     * Set the group protocol
     */
    void setGroupProtocol(NIKeyServerProtocol protocol);
    
    /**
     * Get the group protocol
     * @return group protocol.
     */
    NIKeyServerProtocol getGroupProtocol();
    
    /**
     * @return the cgc install state.
     */
    
    int getCGCInstallState();
    
    /**
     * Get the IBM encryption Group certificate details.
     * @return the NIEGCertDetails for the EG certificate.
     */
    NIEGCertDetails getEncryptionGroupCertDetails();
    
    /**
     * Get the pending certificate details.
     * @return the NIEGCertDetails pending certificate.
     */
    NIEGCertDetails getPendingCertDetails();
    
    /**
     * Get the EG type. DAR, EDIF or TCT. 
     * @return the EG type.
     */
    NIEncryptionGroupType getEncryptionGroupType();
    
    /**
     * Set the EG type. DAR, EDIF or TCT. 
     */
    void setEncryptionGroupType(NIEncryptionGroupType type);

    /**
     * Get the EG name.
     * @return the EG name.
     */
    String getName();
    
    /**
     * Set the EG name.
     */
    void setName(String name);  
}
