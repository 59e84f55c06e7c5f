package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * The NICloudServiceProvider describes the settings of a cloud connection.
 */
public interface NICloudServiceProvider extends NIResource
{
  /** Cloud Type "Unknown" */
  public static final String CLOUD_TYPE_UNKNOWN = "Unknown";
  /** Cloud Type "Amazon S3" */
  public static final String CLOUD_TYPE_AMAZONS3 = "Amazon S3";
  /** Cloud Type "Swift" */
  public static final String CLOUD_TYPE_SWIFT = "Swift";
  /** Cloud Type "Swift-Keystone" */
  public static final String CLOUD_TYPE_SWIFT_KEYSTONE = "Swift-Keystone";
  /** Cloud Type "TS7700" */
  public static final String CLOUD_TYPE_HYDRA = "TS7700";
  /** Cloud Type "Softlayer" */
  public static final String CLOUD_TYPE_SOFTLAYER = "Softlayer";
  
  /** Certificate Type Root Certificate */
  public static final String CERT_TYPE_ROOT = "RootCert";
  /** Certificate Type Intermediate Certificate */
  public static final String CERT_TYPE_INTERM = "IntermCert";
  /** Certificate Type System Certificate */
  public static final String CERT_TYPE_SYSTEM = "SystemCert";
  
  /**
   * gets the id of this NI resource
   * @return resource ID that uniquely identifies this cloud service provider
   */
  @Override
  public NIResourceID getID();

  /**
   * Cloud service providers are listed by name.
   * @return name of the cloud service provider
   */
  public String getCloudName();

  /**
   * Returns the cloud type, one of the CLOUD_TYPE_... constant values.
   * @return the cloud type
   */
  public String getCloudType();

  /**
   * @return userName attached to this configuration
   */
  public String getUserName();

  /**
   * @return tenant name for this cloud connection
   */
  public String getTenantName();

  /**
   * @return endpoint to use for this cloud connection
   */
  public String getEndpoint();

  /**
   * Tells the encryption ID being used with this cloud connection.
   * @return encryption ID
   */
  public int getEncryptionID();

  /**
   * gets the node number for this cloud service provider.
   * @return node number
   */
  public int getNodeNumber();

  /**
   * @return name of the certificate of this cloud connection
   */
  public String getCertificateName();

  /**
   * used to obtain the name of the Root Certificate of this cloud connection.
   * @return name of the root certificate
   */
  public String getRootCertName();

  /**
   * used to obtain the name of the Intermediate Certificate of this cloud
   * connection.
   * @return name of the intermediate certificate
   */
  public String getIntermediateCertName();

  /**
   * Tells whether SSL is disabled for this connection.
   * @return true if SSL is disabled
   */
  public boolean getNoSSLFlag();

  /**
   * Returns the no-test flag of this cloud connection.
   * @return no-test flag
   */
  public int getNoTestFlag();

  /**
   * Returns the IP address pairs of this cloud connection.
   * @return IP address pairs
   */
  public NIIPAddressPair[] getIPAddressPairs();

  /**
   * Returns the location of this cloud connection.
   * @return location
   */
  public String getLocation();
}
