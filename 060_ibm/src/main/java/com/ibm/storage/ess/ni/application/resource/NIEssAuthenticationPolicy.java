package com.ibm.storage.ess.ni.application.resource;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Interface supported by authentication policies that represent an ESS Web server authentication
 * service to which an ESS user name and password is submitted to for authentication and from
 * which an ESS authentication token is return upon successful authentication.
 *
 *
 */
public interface NIEssAuthenticationPolicy extends NIAuthenticationPolicy {
    // Cache size value used when the CacheSize property is not specified
    public static final long UNSPECIFIED_CACHE_SIZE = 100;

    /**
     * String that identifies default token type
     */
    public static final String DEFAULT_TOKEN_TYPE = "http://www.ibm.com/websphere/appserver/tokentype#LTPAv2";

    /**
     * Returns the list of URLs used to access the authentication service
     *
     * @return listof string URLs
     */
    public List getAuthenticationServiceURLs();

    /**
     * Returns the local file path to the authentication server truststore
     *
     * @return full path to the truststore file
     */
    public String getTrustStoreLocation();

    /**
     * Returns the ESS Web server user name needed to access the authentication service
     *
     * @return ESS Web server user name
     */
    public String getWebsphereApplictionUsername();

    /**
     * Returns the authentication token type requested from the authentication service after
     * successful user name/password verification
     *
     * @return token type
     */
    public URI getRequestedTokenType();

    /**
     * Returns the decimal number of bytes of the default cache size of WebSphere ORB cache,
     * which maintains the binary data of the results of binding URIs to objects
     *
     * @return decimal number of bytes
     */
    public long getCacheSize();

    /**
     * Returns a mapping of server group names to user group names for the purpose of receiving a
     * user name and/or domain. For an authentication server that does not have authenticated user
     * name and server group name. The user name and domain value (if any) are returned to NI when
     * an "Add User" or "Modify User" action is initiated with regard to an individual user. Note this
     * mapping is for supporting an LDAP service, but applicable only when an NI server is specifying
     * a user group name for a user and is not needed for single-user authentication service.
     *
     * @return mapping of user group name and server group name
     */
    public Map getUserGroupMappings();

    /**
     * Returns a mapping of server group names to user group names for the purpose of receiving an
     * authenticated user name and/or domain by specifying a user group name. For an authentication
     * server that does not have authenticated user name and server group name. The user name and
     * domain value (if any) are returned to NI when an "Add User" or "Modify User" action is initiated
     * with regard to an individual user. Note this mapping is for supporting an LDAP service, but
     * applicable only when an NI server is specifying a user group name for a user and is not needed for
     * single-user authentication service.
     *
     * @return mapping of server group name and user group name
     */
    public Map getUserNameMappings();

    /**
     * Specifies the list of URLs used to access the authentication service
     *
     * @param urls list of string URLs
     */
    public void setAuthenticationServiceURL(List urls);

    /**
     * Sets the local file path to the authentication server truststore
     *
     * @param trustStoreLocation full path to the server truststore file
     */
    public void setTrustStoreLocation(String trustStoreLocation);

    /**
     * Sets the password for the trust store
     *
     * @param trustStorePassWord the password for the truststore
     */
    public void setTrustStorePassword(String trustStorePassWord);

    /**
     * Sets the user name for the ESS WebSphere authentication server
     *
     * @param userName the user name needed to access the authentication service
     */
    public void setWebsphereApplicationUsername(String userName);

    /**
     * Sets the user password for the ESS WebSphere authentication server
     *
     * @param password the password needed to access the authentication service
     */
    public void setWebsphereApplicationPassword(String password);

    /**
     * Sets the type of authentication token requested from the authentication service after
     * successful user name/password verification
     *
     * @param reqTokenType requested token type
     */
    public void setRequestedTokenType(URI reqTokenType);

    /**
     * Sets the decimal number of bytes of the default cache size of WebSphere ORB cache, which
     * maintains the binary data of the results of binding URIs to objects
     *
     * @param bytes decimal number of bytes
     */
    public void setCacheSize(long bytes);

    /**
     * Adds a mapping of server group names to user group names for the purpose of receiving a
     * user name and/or domain. For an authentication server that does not have authenticated user
     * name and server group name. The user name and domain value (if any) are returned to NI when
     * an "Add User" or "Modify User" action is initiated with regard to an individual user. Note this
     * mapping is for supporting an LDAP service, but applicable only when an NI server is specifying
     * a user group name for a user and is not needed for single-user authentication service.
     * Parameter should be in (ServerGroupName, UserGroupName) format
     *
     * @param serverGroupName supplied server group name
     * @param userGroupName group name in NI
     */
    public void addUserGroupMapping(String serverGroupName, String userGroupName);

    /**
     * Adds a mapping of server group names to user group names for the purpose of receiving an
     * authenticated user name and/or domain by specifying a user group name. For an authentication
     * server that does not have authenticated user name and server group name. The user name and
     * domain value (if any) are returned to NI when an "Add User" or "Modify User" action is initiated
     * with regard to an individual user. Note this mapping is for supporting an LDAP service, but
     * applicable only when an NI server is specifying a user group name for a user and is not needed for
     * single-user authentication service.
     * Parameter should be in (serverGroupName, userGroupName) format
     *
     * @param userGroupName NI user group name
     * @param serverGroupName corresponding supplied server group name
     */
    public void addUserNameMapping(String userGroupName, String serverGroupName);

    /**
     * Deletes a mapping of server group names to user group names for the purpose of receiving a
     * user name and/or domain. For an authentication server that does not have authenticated user
     * name and server group name. The user name and domain value (if any) are returned to NI when
     * an "Add User" or "Modify User" action is initiated with regard to an individual user. Note this
     * mapping is for supporting an LDAP service, but applicable only when an NI server is specifying
     * a user group name for a user and is not needed for single-user authentication service.
     * Parameter should be in (ServerGroupName, UserGroupName) format
     *
     * @param serverGroupName supplied server group name
     * @param userGroupName group name in NI
     */
    public void removeUserGroupMapping(String serverGroupName, String userGroupName);

    /**
     * Deletes a mapping of server group names to user group names for the purpose of receiving an
     * authenticated user name and/or domain by specifying a user group name. For an authentication
     * server that does not have authenticated user name and server group name. The user name and
     * domain value (if any) are returned to NI when an "Add User" or "Modify User" action is initiated
     * with regard to an individual user. Note this mapping is for supporting an LDAP service, but
     * applicable only when an NI server is specifying a user group name for a user and is not needed for
     * single-user authentication service.
     * Parameter should be in (serverGroupName, userGroupName) format
     *
     * @param userGroupName NI user group name
     * @param serverGroupName corresponding supplied server group name
     */
    public void removeUserNameMapping(String userGroupName, String serverGroupName);

    /**
     * Updates the UserGroupMappings property with the specified Map. For an authentication server that
     * does not have authenticated user name and server group name. The user name and domain value
     * (if any) are returned to NI when an "Add User" or "Modify User" action is initiated with regard to
     * an individual user. Note this mapping is for supporting an LDAP service, but applicable only when
     * an NI server is specifying a user group name for a user and is not needed for single-user
     * authentication service.
     *
     * @param ugMapping the key is the supplied server group name and value is the group name in NI
     */
    public void setUserGroupMappings(Map ugMapping);

    /**
     * Updates the UserNameMappings property with the specified Map. For an authentication server that
     * does not have authenticated user name and server group name. The user name and domain value
     * (if any) are returned to NI when an "Add User" or "Modify User" action is initiated with regard to
     * an individual user. Note this mapping is for supporting an LDAP service, but applicable only when
     * an NI server is specifying a user group name for a user and is not needed for single-user
     * authentication service.
     *
     * @param usMapping the key is the NI user group name and value is a corresponding supplied
     *            server group name
     */
    public void setUserNameMappings(Map usMapping);

    /**
     * @return the user group to resource scope mappings
     */
    public Map getUserGroupScopeMappings();

    /**
     * @return the user name to resource scope mappings
     */
    public Map getUserNameScopeMappings();

    public Map getReversedUserGroupMappings();

    public Map getReversedUserGroupScopeMappings();

    public Map getReversedUserNameMappings();

    public Map getReversedUserNameScopeMappings();

    public void setUserGroupScopeMappings(Map mappings);

    public void setUserNameScopeMappings(Map mappings);

    public void removeUserGroupScopeMapping(String resourceScope, String userGroupInRepository);

    public void removeUserNameScopeMapping(String resourceScope, String userNameInRepository);

    /**
     * @return the policy state: 0 or 1, -1 if unknown
     */
    public int getState();

    public void setState(int state);

    /**
     * @return whether the local administrator account may log in while this policy is active
     */
    public boolean isLocalAdminEnabled();

    public void setLocalAdminEnable(boolean enable);

    /**
     * @return the name of the local administrator account
     */
    public String getLocalAdminUseName();

    public void setLocalAdminUseName(String username);
}
