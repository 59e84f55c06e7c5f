package com.ibm.storage.ess.ni.application.resource;

import java.util.Calendar;

/**
 * Read-only Encryption group class for the Encryption Group interface.
 * <p>
 */
public interface NIEncryptionGroup extends NIResource, NIDRKStateConstants {

  /**
   * The EncryptionGroup is configured and its key is accessible.
   */
  public static final int CONFIGURED_ACCESSIBLE = 0;

  /**
   * The EncryptionGroup is configured, accessible and rekeying.
   */
  public static final int CONFIGURED_ACCESSIBLE_REKEYING = 1;

  /**
   * The EncryptionGroup is configured but its key is not accessible.
   */
  public static final int CONFIGURED_INACCESSIBLE = 2;

  /**
   * The EncryptionGroup is not configured.
   */
  public static final int NOT_CONFIGURED = 3;

  /**
  The Encryption Group default ID that signifies no encryption
  */
  public static final int DEFAULT_NO_ENCRYPTION_ID = 0;

  /**
   * Expiration thresholds expressed in days, listed from largest to smallest. Each value equals
   * the number in its name, e.g. EXPIRE_IN_30_DAYS is 30.
   */
  public static final int EXPIRE_IN_90_DAYS = 90;
  public static final int EXPIRE_IN_60_DAYS = 60;
  public static final int EXPIRE_IN_30_DAYS = 30;
  public static final int EXPIRE_IN_14_DAYS = 14;
  public static final int EXPIRE_IN_7_DAYS  = 7;

  /**
  The Encryption Group customer certificate imported state
  */
  public static final int CUST_CERT_INSTALL_STATE_NOT_IMPORTED = 0;
  /**
   * Customer certificate install states as returned by getCGCInstallState(). The known states run
   * 0 to 2.
   */
  public static final int CUST_CERT_INSTALL_STATE_IMPORTED     = 1;
  public static final int CUST_CERT_INSTALL_STATE_UPDATED      = 2;
  /**
   * Negative, so it can never be mistaken for one of the 0 to 2 install states.
   */
  public static final int CUST_CERT_INSTALL_STATE_UNKNOWN      = -1;

  /**
  The Encryption Group endpoint certificates are not enabled
  */
  public static final int CERT_NOT_ENDPOINT_ENABLED = 0;

  /**
   * The endpoint certificates are enabled
   * */
  public static final int CERT_ENDPOINT_ENABLED = 1;

  /**
   * Encryption group point-of-view when property of endpoint certificate is not supported. */
  public static final int CERT_ENDPOINT_ENABLED_PROPERTY_UNSUPPORTED = -1;

  /**
  An Encryption Group can be stand alone
  */
  public static final String REPLICATION_METHOD_STAND_ALONE = "Stand Alone";

  /**
  An Encryption Group can be grouping of encryption groups with Master- Clone
  */
  public static final String REPLICATION_METHOD_MASTER_CLONE = "Master-Clone";

  /**
  An Encryption Group can be grouping of encryption groups with Master- Clone with Incremental replication
  */
  public static final String REPLICATION_METHOD_MASTER_CLONE_WITH_REPLICATION = "Master-Clone with Incremental Replication";

  /**
  An Encryption Group can be grouping of encryption groups with Multi Master
  */
  public static final String REPLICATION_METHOD_MULTI_MASTER = "Multi-Master";

  /**
  An Encryption Group can have GEN1 certificate
  */
  public static final String CERT_TYPE_GEN1 = "GEN1";

  /**
  An Encryption Group can have GEN2 certificate
  */
  public static final String CERT_TYPE_GEN2 = "GEN2";

  /**
  An Encryption Group can have GEN3 certificate
  */
  public static final String CERT_TYPE_GEN3 = "GEN3";

  /**
  An Encryption Group can have GEN2 customer certificate
  */
  public static final String CERT_TYPE_GEN2_CUSTOMER = "GEN2 Customer";

  /**
  An Encryption Group can have GEN3 customer certificate
  */
  public static final String CERT_TYPE_GEN3_CUSTOMER = "GEN3 Customer";

  /**
  An Encryption Group can have customer certificate
  */
  public static final String CERT_TYPE_CUSTOMER = "CUSTOMER";

  /**
   * Get the current State of this Encryption Group.
   * <p>
   * The states are: <UL>
   * <LI>0 Configured Accessible</LI>
   * <LI>1 Configured Accessible, rekeying</LI>
   * <LI>2 Configured Inaccessible</LI>
   * <LI>3 Not Configured</LI>
   * </UL>
   */
  public int getState();

  /**
   * Get the current KeyLabel of this Encryption Group.
   * <p>
   * If  not supported, will be an empty string
   * @return key label string or empty string
   */
  public String getKeyLabel();

  /**
   * Set the current KeyLabel of this Encryption Group.
   * <p>
   * If not supported, will be an empty string or null.
   */
  public void setKeyLabel(String newKeyLabel);

  /**
   * Get the current SecondaryKeyLabel of this Encryption Group.
   * <p>
   * If  not supported, will be an empty string
   * @return secondary key label string or empty string
   */
  public String getSecondaryKeyLabel();

  /**
   * Set the current SecondaryKeyLabel of this Encryption Group.
   * <p>
   * If not supported, will be an empty string or null.
   */
  public void setSecondaryKeyLabel(String newSecondaryKeyLabel);

  /**
   * get the  EncryptionGroup ID of the path or resource to create the EncryptionGroup in.
  */
  public int getEncryptionGroupID();

  /**
   * Get an explanatory error code for the state of the configuration.
   * <P>
   * It represents the single error code for the EncryptionGroup.
   * <P>
   * All DDM units within the EncryptionGroup should have the same error code.
   * <P>
   * If there are then multiple error codes, the worst error to report is the last
   * one listed in this table from the top (rather then the lower numbered codes).
   *
   * <p>
   * Works with resources of type DDM.
   *
   * @return          int error code as described below for the DDM state.
   * <UL>
   * <LI>NOT_CONFIGURED if the unit is not configured</LI>
   * <LI>NONE if the module is configured or unconfigured</LI>
   * <LI>badType if the module is configured - wrong type for this role.</LI>
   * <LI>badRole if the module is configured for the wrong role.</LI>
   * <LI>cluster_ID if the cluster_ID does not match the LPSet like the other drives in the set.</LI>
   * <LI>badRAID if package does not support module's specific rank format.</LI>
   * <LI>unavailableKey if encryption and no master key is given.</LI>
   * <LI>notConfiguredToEncryptionGroup if Concurrent Download Verify not complete and first 32 KB of V2DDM flash not written.</LI>
   * </UL>
   */
   public int getErrorCode();

  /**
   * Get an explanatory error EKM for the state.
   * <p>
   * Error EKM is sometimes present when a key does not match,
   * for instance an EKM provided a key that doesn't match the data the N1 expected.
   * In this case the error EKM would be that EKM.
   * <p>
   * If the error is a key substitution attack error, the error EKM would hold all EKMs provided,
   * with their correct providers per position (however, the correct key and provider cannot be completely associated by position).
   *
   * @return          EKM or null
   */
   public NIEKMServer getErrorEKM();


  /**
   * Get the number of Ranks defined in this EncryptionGroup.
   * <p>
   * This property comes from the CurrentState of a EncryptionGroup.
   * @return num of ranks being used in this EncryptionGroup.
   */
   public int getNumberOfRanksConfigured();

  /**
   * Get the number of Extent Pools configured in this EncryptionGroup.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * @return num of Extent Pools being used in this EncryptionGroup.
   */
   public int getNumberOfExtentPoolsConfigured();


  /**
   * Get the GKTimestamp value for this Encryption Group.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * @return GKTimestamp as a Calendar.  Null if not found or if this DDM is not configured.
   */
   public Calendar getGKTimestamp();

  /**
   * Get the DKTimestamp value for this Encryption Group.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * @return DKTimestamp as a Calendar.  Null if not found or if this ESS is not configured.
   */
   public Calendar getDKTimestamp();


  /**
   * Get the timestamp of the least recent (oldest) DRK, or Data Realm Key, stored on any unit in an Encryption Group.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * @return getDRKTimestamp as a Calendar.  Null if not found or if this DDM is not configured.
   */
   public Calendar getDRKTimestamp();

  /**
   * Get the certificate expiration date of the installed unified certificate
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * @return getCertificateExpirationDate as a Calendar.  Null if not found or if this DDM is not configured.
   */
   public Calendar getCertificateExpirationDate();

  /**
   * Get the UUID of an EncryptionGroup in the current configuration.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   * <p>
   * This is the original UUID that was created at the outset of
   * an EncryptionGroup.  It will not change once the Encryption Group
   * is created.
   * @return UUID as a String.  Null if not found or if this ESS is not configured.
   */
   public String getUUID();

  /**
   * Get the status of the DRK.
   * <p>
   * This property comes from the CurrentState of an EncryptionGroup.
   *
   * <P>
   * All DDM units within the EncryptionGroup should have the same DRKState.  It is set
   * by the portion of the EncryptionGroup that is in the most less recent state
   * (it will use the lowest int value of the set, and they are listed in order from lowest to highest)
   * <P>
   * <p>
   * Works with resources of type EncryptionGroup.
   *
   * @return          The DRKState property:
   * <UL>
   * <LI>0 STATE_NONE_ACTIVE      No DRK is present.</LI>
   * <LI>2 STATE_SOME_ACTIVE      Some members of the DKMGDrives have an active DRK, other's have replaced elsewhere.
   * Once no DRK is found, everything will have it.</LI>
   * <LI>3 STATE_ALL_ACTIVE       All members of the DKMGDrives have an active DRK</LI>
   * </UL>
   */
public int getDRKState();

  /**
   * Get the certificate type for this EncryptionGroup.
   * Supported types are:
   * CERT TYPE Unsupported ""
   * CERT TYPE GEN1 "GEN1"
   * CERT TYPE GEN2 "GEN2"
   * CERT TYPE GEN3 "GEN3"
   * <p>
   * If the firmware does not support this property, then return "Unsupported".
   */
  public String getGroupCertificateType();

  /**
   * Get the Encryption Groups Last Successful primary PKR as Calendar objects. ESS CLI doesn't directly support this field.
   *
   * @return  Returns Calendar objects or null if there is none.
   */
  public Calendar[] getEncryptionGroupsLastSuccessfulPKR();

  /**
   * Get the Encryption Groups Last Failed primary PKR as Calendar objects. ESS CLI doesn't directly support this field.
   *
   * @return  Returns Calendar objects or null if there is none.
   */
  public Calendar[] getEncryptionGroupsLastFailedPKR();


  /**
   * Get the EncryptionGroups Key Retrieval Status of each end point URI.
   * <p>
   * The status array length corresponds to an array of the EKM Servers which is of the same length as the EKM Server array reported for a DKMG drive member.
   * <P>
   * The locations are identified by the index of the EKM Server as identified in the EKM Sever array.
   * <p>
   * Works with EncryptionGroups.
   *
   * @return  The array of integers represents an end point status code in each location identified as reviewed in the method description - the constants are defined on the EKM Service class:
   * <ul>
   * <li> RETRIEVED_KEY = 1;</li>
   * <li> COMMUNICATIONFAILURE = 2;</li>
   * <li> CERTIFICATE_EXPIRED = 3;</li>
   * <li> NO_SYMMETRIC_KEY_AVAILABLE = 4;</li>
   * <li> UNKNOWN = 5;</li>
   * </ul>
   */
public int[] getKeyRetrievalStatus();

  /**
   * set the EncryptionGroup key server protocol
   */
  public void setGroupProtocol(NIKeyServerProtocol protocol);

  /**
   * get the EncryptionGroup key server protocol
   */
  public NIKeyServerProtocol getGroupProtocol();

  /**
   * Get the customer certificate import state
   *
   * @return the state - constants defined in this interface
   *
   */
  public int getCGCInstallState();

  /**
   * Get the Encryption Group Certificate details
   *
   * @return the Encryption Group certificate details
   *
   */
  public NIEGCertDetails getEncryptionGroupCertDetails();

  /**
   * Get the Encryption Group pending Certificate details
   *
   * @return the Encryption Group pending certificate details
   *
   */
  public NIEGCertDetails getPendingCertDetails();

  /**
   * Get the Encryption Group Type
   * @return the {@link com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType}
   */
  public NIEncryptionGroupType getEncryptionGroupType();

  /**
   * Set the Encryption Group Type
   * @param encryptionGroupType the {@link com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType}
   */
  public void setEncryptionGroupType( NIEncryptionGroupType encryptionGroupType );

  /**
   * Get the Encryption Group Name
   * @return the key-label
   */
  public String getName();

  /**
   * Set the Encryption Group Name
   * @param name the key-label
   */
  public void setName( String name );

  /**
   * See if endpoint certificates are enabled for this encryption group
   * @return one of the CERT_*ENDPOINT_ENABLED* constants
   */
  public int getEndpointCertEnabled();

  /**
   * See if pending endpoint certificates are enabled for this encryption group
   * @return one of the CERT_*ENDPOINT_ENABLED* constants
   */
  public int getEndpointPendingCertEnabled();

  /**
   * Get the encryption replication method
   * @return One of values from NIEncryptionGroupReplicationMethod
   */
  public NIEncryptionGroupReplicationMethod getReplicationMethod();

  /**
   * Get the encryption replication interval
   * @return the interval in minutes
   */
  public int getReplicationInterval();

  /**
   * Get the master key server-id
   * @return the master key server id
   */
  public int getMasterKeyServerId();

}
