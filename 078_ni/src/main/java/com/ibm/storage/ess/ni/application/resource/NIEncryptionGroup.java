package com.ibm.storage.ess.ni.application.resource;

import java.util.Calendar;

/**
 * Interface <code>NIEncryptionGroup</code>
 *
 *
 * Interface managing the Encryption Group component
 */

public interface NIEncryptionGroup extends NIResource, NIDRKStateConstants {

	/**
	 * @describe Encryption Group is configured and all the key servers are
	 *           operational.
	 */
	public static final int CONFIGURED_ACCESSIBLE = 0;

	/**
	 * @describe Encryption Group is in Re-keying state and all the key servers are
	 *           operational.
	 */
	public static final int CONFIGURED_ACCESSIBLE_REKEYING = 1;

	/**
	 * @describe Encryption Group is configured and none of the key servers are
	 *           operational.
	 */
	public static final int CONFIGURED_INACCESSIBLE = 2;

	/**
	 * @describe Encryption Group is not configured at all.
	 */
	public static final int NOT_CONFIGURED = 3;

	/**
	 * @describe Default Encryption Group ID, used when there is no data encryption.
	 */
	public static final int DEFAULT_NO_ENCRYPTION_ID = 0;

	/**
	 * @describe Default number of days to check for expiring certificates within 90
	 *           days
	 */
	public static final int EXPIRE_IN_90_DAYS = 90;

	/**
	 * @describe Default number of days to check for expiring certificates within 60
	 *           days
	 */
	public static final int EXPIRE_IN_60_DAYS = 60;

	/**
	 * @describe Default number of days to check for expiring certificates within 30
	 *           days
	 */
	public static final int EXPIRE_IN_30_DAYS = 30;

	/**
	 * @describe Default number of days to check for expiring certificates within 14
	 *           days
	 */
	public static final int EXPIRE_IN_14_DAYS = 14;

	/**
	 * @describe Default number of days to check for expiring certificates within 7
	 *           days
	 */
	public static final int EXPIRE_IN_7_DAYS = 7;

	/**
	 * @describe Encryption Group customer certificate install state not imported
	 */
	public static final int CUST_CERT_INSTALL_STATE_NOT_IMPORTED = 0;

	/**
	 * @describe Encryption Group customer certificate install state imported
	 */
	public static final int CUST_CERT_INSTALL_STATE_IMPORTED = 1;

	/**
	 * @describe Encryption Group customer certificate install state updated
	 */
	public static final int CUST_CERT_INSTALL_STATE_UPDATED = 2;

	/**
	 * @describe Encryption Group customer certificate install state unknown
	 */
	public static final int CUST_CERT_INSTALL_STATE_UNKNOWN = -1;

	/**
	 * There are three endpoint flag values, not two. A test like "value != CERT_ENDPOINT_ENABLED"
	 * counts -1, which means the property is unsupported, as not enabled.
	 */
	public static final int CERT_NOT_ENDPOINT_ENABLED = 0;

	public static final int CERT_ENDPOINT_ENABLED = 1;

	public static final int CERT_ENDPOINT_ENABLED_PROPERTY_UNSUPPORTED = -1;

	/**
	 * @describe Encryption Group certificate type GEN1
	 */
	public static final String CERT_TYPE_GEN1 = "GEN1";

	/**
	 * @describe Encryption Group certificate type GEN2
	 */
	public static final String CERT_TYPE_GEN2 = "GEN2";


	public static final String CERT_TYPE_GEN3 = "GEN3";

	/**
	 * @describe Encryption Group certificate type GEN2 Customer
	 */
	public static final String CERT_TYPE_GEN2_CUSTOMER = "GEN2 Customer";


	/**
	 * This value contains a space, so no enum constant name can equal it. It cannot be obtained
	 * through NIEncyptionGroupCertType.valueOf and must be compared as the exact string.
	 */
	public static final String CERT_TYPE_GEN3_CUSTOMER = "GEN3 Customer";

	/**
	 * @describe Encryption Group certificate type Customer
	 */
	public static final String CERT_TYPE_CUSTOMER = "CUSTOMER";

	/**
	 * The group states defined above run from CONFIGURED_ACCESSIBLE (0) to NOT_CONFIGURED (3). A
	 * state of 0 means configured and accessible, not unset.
	 */
	public int getState();

	/**
	 * @describe Returns the Encryption Group key label
	 */
	public String getKeyLabel();

	public void setKeyLabel(String keyLabel);

	public String getSecondaryKeyLabel();

	public void setSecondaryKeyLabel(String secondaryKeyLabel);

	/**
	 * DEFAULT_NO_ENCRYPTION_ID is 0, so an ID of 0 is the group used when there is no data
	 * encryption, not a missing ID.
	 */
	public int getEncryptionGroupID();

	public int getErrorCode();

	public NIEKMServer getErrorEKM();

	public int getNumberOfRanksConfigured();

	public int getNumberOfExtentPoolsConfigured();

	/**
	 * @describe This method returns the time stamp of key.
	 */
	public Calendar getGKTimestamp();

	/**
	 * @describe This method returns the Data key time-stamp
	 */
	public Calendar getDKTimestamp();

	public Calendar getDRKTimestamp();

	/**
	 * @describe Returns the expiration date of the Encryption Group Certificate
	 */
	public Calendar getCertificateExpirationDate();

	/**
	 * @describe This method returns unique generated UUID.
	 */
	public String getUUID();

	/**
	 * @describe This method returns the DRK state
	 */
	public int getDRKState();

	/**
	 * @describe Returns the group's certificate type.
	 */
	public String getGroupCertificateType();

	/**
	 * @describe An array of EG key store successful PKR for this DS.
	 */
	public Calendar[] getEncryptionGroupsLastSuccessfulPKR();

	/**
	 * @describe An array of EG key store failed PKR for this DS.
	 */
	public Calendar[] getEncryptionGroupsLastFailedPKR();

	/**
	 * @describe An array of Encryption Group Key retrieval failed PKR for this DS.
	 */
	public int[] getKeyRetrievalStatus();

	/**
	 * @param protocol
	 * @describe This method sets the group protocol
	 */
	public void setGroupProtocol(NIKeyServerProtocol protocol);

	/**
	 * @describe This method returns the group protocol
	 */
	public NIKeyServerProtocol getGroupProtocol();

	/**
	 * @describe This method returns Encryption Group customer certificate installed
	 *           state.
	 */
	public int getCGCInstallState();

	/**
	 * @describe Returns the encryption group certificate details bean
	 */
	public NIEGCertDetails getEncryptionGroupCertDetails();

	/**
	 * @describe Returns the pending certificate details
	 */
	public NIEGCertDetails getPendingCertDetails();

	/**
	 * @describe Returns the Encryption Group type
	 */
	public NIEncryptionGroupType getEncryptionGroupType();

	public void setEncryptionGroupType(NIEncryptionGroupType encypGroupType);

	public String getName();

	public void setName(String name);

	public int getEndpointCertEnabled();

	public int getEndpointPendingCertEnabled();
}
