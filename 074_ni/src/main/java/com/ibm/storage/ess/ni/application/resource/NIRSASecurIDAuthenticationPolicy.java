package com.ibm.storage.ess.ni.application.resource;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;

/**
 * Interface representing an RSA SecurID Authentication policy object.
 * <p>
 * Attributes on an RSA server include servers, SPA certificates, access IDs/keys, etc.
 */
public interface NIRSASecurIDAuthenticationPolicy extends NIMultiFactorAuthenticationPolicy
{
    public static final String RSA_URL_REGEX = "https?:\\/\\/(?:w{1,3}\\.)?[^\\s.]+(?:\\.[a-z]+)*(?::\\d+)";

    /**
     * Maximum number of RSA servers.
     */
    public static final int MAX_RSA_SERVERS = 2;

    /**
     * Maximum RSA URL length.
     */
    public static final int MAX_RSA_URL_LENGTH = 256;

    /**
     * Maximum access ID size.
     */
    public static final int MAX_ACCESS_ID_LENGTH = 256;

    /**
     * Maximum access key size.
     */
    public static final int MAX_ACCESS_KEY_LENGTH = 256;

    /**
     * Get the RSA server URLs.
     *
     * @return The server URLs.
     */
    List<String> getRsaServerURL();

    /**
     * Set the RSA server URLs.
     *
     * @param rsaServerURL Server URLs to be set.
     */
    void setRsaServerURL(List<String> rsaServerURL);

    /**
     * Get the location and key file of the SPA certificates.
     *
     * @return SPA certificates file.
     */
    String getRsaTrustStoreLocation();

    /**
     * Set the location and key file of the SPA certificates.
     *
     * @param rsaTrustStoreLocation SPA certificates file to be set.
     */
    void setRsaTrustStoreLocation(String rsaTrustStoreLocation);

    /**
     * This interface declares no getter for the chain. It takes parsed X509Certificate objects,
     * whereas the trust store location and password describe a file.
     */
    void setCertificatesChain(List<X509Certificate> certificatesChain);

    /**
     * Get the password for the SPA certificates file.
     *
     * @return Password string.
     */
    String getRsaTrustStorePassword();

    /**
     * Set the password for the SPA certificates file.
     *
     * @param rsaTrustStorePassword Password string to be set.
     */
    void setRsaTrustStorePassword(String rsaTrustStorePassword);

    /**
     * Get the access ID.
     *
     * @return Access ID.
     */
    String getRsaAccessID();

    /**
     * Set the access ID.
     *
     * @param rsaAccessID Access ID string to be set.
     */
    void setRsaAccessID(String rsaAccessID);

    /**
     * Get the access key.
     *
     * @return Access key.
     */
    String getRsaAccessKey();

    /**
     * Set the access key.
     *
     * @param rsaAccessKey Access key string to be set.
     */
    void setRsaAccessKey(String rsaAccessKey);

    /**
     * map users associated with an rsa group.
     *
     * @return the list of users' usernames
     */
    HashMap<String, String[]> getRsaUserMappings();

    /**
     * set RSA user mappings
     * @param rsaUserMaps the RSA user mappings
     */
    void setRsaUserMappings(HashMap<String, String[]> rsaUserMaps);

    /**
     * Add a user with username mapping to an RSA security group.
     *
     * @param groupID RSA security group name
     * @param userName The user's username.
     */
    void addRsaUserMapping(String groupID, String userName);

    /**
     * Remove a user mapping from an RSA security group.
     *
     * @param groupID RSA security group name.
     * @param userName The user's username.
     */
    void removeRsaUserMapping(String groupID, String userName);

    /**
     * Reverse mapping of map users associated with an rsa group.
     *
     * @return the map users associated with an rsa group.
     */
    HashMap<String, String[]> getRsaReversedUserMappings();

    /**
     * Get the RSA state.
     *
     * @return RSA state.
     */
    int getState();

    /**
     * Sets RSA state
     *
     * @param state Value of RSA state.
     */
    void setState(int state);

    /**
     * Get the local admin user name.
     *
     * @return Local admin user name.
     */
    String getLocalAdminUseName();

    // Whether the local admin is enabled.
    boolean isLocalAdminEnabled();

    /**
     * Set the local admin user name.
     *
     * @param value Local admin user name string to be set.
     */
    void setLocalAdminUseName(String value);

    // Enable or disable the local admin.
    void setLocalAdminEnable(boolean value);
}
