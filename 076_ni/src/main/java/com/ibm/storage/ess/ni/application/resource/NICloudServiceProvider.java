package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * CloudServiceProvider type for the Storage Application Resource Cloud Service Provider interface.
 * <p>
 */
public interface NICloudServiceProvider extends NIResource {

  // constants or enumerated constants for cloud type

  /**
   * This constant holds the unknown cloud type string
   */
  public static final String CLOUD_TYPE_UNKNOWN = "Unknown";

  /**
   * This constant holds the Amazon s3 cloud type string
   */
  public static final String CLOUD_TYPE_AMAZONS3 = "Amazon S3";

  /**
   * This constant holds the Swift cloud type string
   */
  public static final String CLOUD_TYPE_SWIFT = "Swift";

  /**
   * This constant holds the Swift-Keystone cloud type string
   */
  public static final String CLOUD_TYPE_SWIFT_KEYSTONE = "Swift-Keystone";

  /**
   * This constant holds the Hydra cloud type string
   */
  public static final String CLOUD_TYPE_HYDRA = "TS7700";

  /**
   * This constant holds the Softlayer cloud type string
   */
  public static final String CLOUD_TYPE_SOFTLAYER = "Softlayer";

  // constants for certificate type

  /**
   * This constant holds the RootCert certificate type string
   */
  public static final String CERT_TYPE_ROOT      = "RootCert";

  /**
   * This constant holds the IntermCert certificate type string
   */
  public static final String CERT_TYPE_INTERM    = "IntermCert";

  /**
   * This constant holds the SystemCert certificate type string
   */
  public static final String CERT_TYPE_SYSTEM    = "SystemCert";

  // constants for cloud states

	/**
	 * This constant holds the UNKNOWN cloud state
	 */
  public static final int CLOUD_STATE_UNKNOWN = -1;

	/**
	 * This constant holds the ACTIVE cloud state
	 */
  public static final int CLOUD_STATE_ACTIVE = 0;

	/**
	 * This constant holds the CREATE INACTIVE cloud state
	 */
	public static final int CLOUD_STATE_CREATE_INACTIVE = 1;

	/**
	 * This constant holds the REMOVE ACTIVE cloud state
	 */
  public static final int CLOUD_STATE_REMOVE_ACTIVE = 2;

	/**
	 * This constant holds the DELETED cloud state
	 */
  public static final int CLOUD_STATE_DELETED = 3;

  /**
   * Get the unique, PERMANENT identifier for this cloud service provider. 
   *
   * IDs are unique and assigned automatically by the NI at creation time.
   * 
   * @return  ID, or null if not defined yet.
   */
  @Override
  public NIResourceID getID();
	/**
	 * Get the cloud service provider name.
	 *
	 * The cloud service provider name is the user defined name for the cloud name.
	 *
	 * @return  the cloud name. This can be null.
	 */
	public String getCloudName ();

	/**
	 * Get the cloud service provider type.
	 *
	 * @return  the cloud type. This can be null.
	 */
	public String getCloudType ();

	/**
	 * Get the cloud user name.
	 *
	 * The cloud user name is the user defined name to be used to access the cloud.
	 *
	 * @return  the cloud user name. This can be null.
	 */
	public String getUserName ();

	/**
	 * Get the cloud tenant name.
	 *
	 * The cloud tenant name is the user defined name to be used to access the cloud.
	 *
	 * @return  the cloud tenant name. This can be null.
	 */
	public String getTenantName ();

	/**
	 * Get the cloud endpoint.
	 *
	 * The cloud endpoint is the url for the cloud.
	 *
	 * @return  the cloud endpoint. This can be null.
	 */
	public String getEndpoint ();

	/**
	 * Get the cloud Encryption ID.
	 *
	 * The cloud Encryption ID indicates what encryption (if any) is configured.
	 *
	 * @return  the cloud encryption ID.
	 */
	public int getEncryptionID ();

  /**
   * Get the cloud node number.
   *
   * The cloud node number indicates what node (node 0 or node 1) the vault is assigned to.
   *
   * @return int 0 for node 0, 1 for node 1.
   */
  public int getNodeNumber ();

  /**
   * Get the certificate name.
   *
   * The certificate name is user provided certificate name.
   *
   * @return  the certificate name. This can be null.
   */
  public String getCertificateName ();

  /**
   * Get the root cert name.
   *
   * The root cert name is imported certificate name, associated with root CA.
   *
   * @return  the root cert name. This can be null.
   */
  public String getRootCertName ();

  /**
   * Get the intermediate cert name.
   *
   * The intermediate name is imported certificate name, associated with cloud vendor.
   *
   * @return  the intermediate cert name. This can be null.
   */
  public String getIntermediateCertName ();

  /**
   * Get the no SSL Flag indicator.
   *
   * The no SSL Flag indicator is configured strict SSL flag.
   *
   * @return  true or false.
   */
  public boolean getNoSSLFlag ();

  /**
   * Get the no test Flag indicator.
   *
   * The no test Flag indicator is configured strict test flag.
   * Valid values are: 0, not supported or no value; 1, skip test; or 2, do test.
   *
   *
   * @return  0, 1 or 2.
   */
  public int getNoTestFlag ();

    /**
   * Get the IP Address pairs, one per physical node port in the ESS.
   *
   * The IP address pairs are internally defined when an ESS cloud service provider is created.
   *
   * @return  IP address pairs, ordered by nodeID, or null if none are defined.
   */
  public NIIPAddressPair[] getIPAddressPairs();
	/**
	 * Get the Location attribute for this cloud service provider.
	 *
	 * @return  the location string.
	 */
	public String getLocation();

  /**
   * Get the State attribute for this cloud service provider.
   *
   * @return  int, one of the states listed as constants.
   */
public int getState();
}
