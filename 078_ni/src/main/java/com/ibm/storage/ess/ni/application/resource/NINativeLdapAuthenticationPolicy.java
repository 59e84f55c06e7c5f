package com.ibm.storage.ess.ni.application.resource;

import java.util.HashMap;
import java.util.List;

/**
 * @describe This is a representation of the Authentication Policy (LDAPv3).
 */
public interface NINativeLdapAuthenticationPolicy extends NIAuthenticationPolicy {

	/**
	 * @describe Pattern an LDAP server URL must match.
	 */
	public static final String LDAP_URL_REGEX = "^(ldaps?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
	/**
	 * This is the upper limit on the number of LDAP server URLs in the list given to
	 * setLdapServerURLs.
	 */
	public static final int MAX_LDAP_SERVERS = 2;
	
	public static final int MAX_LDAP_URL_LENGTH = 256;
	/**
	 * These are the states for getState and setState, as named in setState's comment. Accessible
	 * is 0, so an int left at its default of 0 reads as accessible rather than unknown.
	 */
	public static final int STATE_UNKNOWN = -1;
	public static final int STATE_ACCESSIBLE = 0;
	public static final int STATE_INACCESSIBLE = 1;


	/**
	 * @describe Returns the state.
	 */
	public int getState();


	/**
	 * @param state - state - one of STATE_UNKNOWN, STATE_ACCESSIBLE,
	 *                STATE_INACCESSIBLE
	 * @describe Sets the AP state.
	 */
	public void setState(int state);
	
	/**
	 * @param name - user name of the local admin
	 */
	public void setLocalAdminUseName(String name);

	/**
	 * @describe Returns the name of the local admin user.
	 */
	public String getLocalAdminUseName();

	/**
	 * @param enable - if the local admin user should be enabled
	 */
	public void setLocalAdminEnable(boolean enable);

	/**
	 * @describe Returns true, if the local admin is enabled.
	 */
	public boolean isLocalAdminEnabled();

	/**
	 * @param URL - the list of URLs of the LDAP servers. The URL is used to connect
	 *            to the LDAP server to search for user names.
	 */
	public void setLdapServerURLs(List<String> URL);

	/**
	 * @describe Returns the list of URLs of the LDAP servers. The URL is used to
	 *           connect to the LDAP server to search for user names.
	 */
	public List<String> getLdapServerURLs();

	/**
	 * @describe Returns the path name of the truststore.
	 */
	public String getTrustStoreLocation();

	/**
	 * @param location - path name of the truststore
	 * @describe Sets the path name of the truststore.
	 */
	public void setTrustStoreLocation(String location);

	/**
	 * @describe Returns the password for the truststore.
	 */
	public String getTrustStorePassword();

	/**
	 * @param password - password for the truststore
	 * @describe Sets the password for the truststore.
	 */
	public void setTrustStorePassword(String password);

	/**
	 * @param name LDAP group for users is specified in the Distinguished Name
	 *                  (DN) format. Tells where to search for users in the LDAP
	 *                  directory tree. Any lower node within and below this DN
	 *                  will be searched.
	 */
	public void setUserBaseDistinguishedName(String name);

	/**
	 * @describe Returns user base DN, where to search for users in the LDAP
	 *           directory tree.
	 */
	public String getUserBaseDistinguishedName();

	/**
	 * @param group_name LDAP group for groups is specified in the Distinguished Name
	 *                  (DN) format. Tells where to search for groups in the LDAP
	 *                  directory tree. Any lower node within and below this DN
	 *                  will be searched.
	 */
	public void setGroupBaseDistinguishedName(String group_name);

	/**
	 * @describe Returns group base DN, where to search for users groups in the LDAP
	 *           directory tree.
	 */
	public String getGroupBaseDistinguishedName();

	/**
	 * @param name the LDAP attribute used to contain the username.
	 */
	public void setUsernameAttribute(String name);

	/**
	 * @describe Returns the LDAP attribute used to contain the username.
	 */
	public String getUsernameAttribute();

	/**
	 * @param name the LDAP attribute used to contain the group name.
	 */
	public void setGroupnameAttribute(String name);

	/**
	 * @describe Returns the LDAP attribute used to contain the group name.
	 */
	public String getGroupnameAttribute();

	/**
	 * @param name the LDAP attribute used to contain the group member.
	 */
	public void setGroupMemberAttribute(String name);

	/**
	 * @describe Returns the LDAP attribute used to contain the group member.
	 */
	public String getGroupMemberAttribute();

	/**
	 * @param login - the DN of a user that can fetch a users login information from
	 *        the LDAP server.
	 */
	public void setBindUser(String login);

	/**
	 * @describe Returns the DN of a user that can fetch a users login information
	 *           from the LDAP server.
	 */
	public String getBindUser();

	/**
	 * @param password - the password for the bind user.
	 */
	public void setBindPassword(String password);

	/**
	 * @describe Returns the password for the bind user.
	 */
	public String getBindPassword();

	/**
	 * @param userFilter - is used to identify the username when bindPassword is not
	 *        available. It specifies the filter to match to the userNameAttribute
	 */
	public void setUsernameFilter(String userFilter);

	/**
	 * @describe Returns is used to identify the username when bindPassword is not
	 *           available. It specifies the filter to match to the
	 *           userNameAttribute.
	 */
	public String getUsernameFilter();

	/**
	 * @param filter - is used to identify the group name. It specifies
	 *               the filter to match to the groupNameAttribute.
	 * @describe Sets the filter for the group name.
	 */
	public void setGroupnameFilter(String filter);

	/**
	 * @describe Returns the filter for the group name.
	 */
	public String getGroupnameFilter();
	
	@Deprecated
	public void setDNPattern(String dnPattern);

	@Deprecated
	public String getDNPattern();

	public void setBindDNPlaceholder(String filter);

	public String getBindDNPlaceholder();

	public void setGroupDNPlaceholder(String filter);
	
	public String getGroupDNPlaceholder();

	// There may be several external groups mapped to the same local group.
	// Every external group must be unique
	public HashMap<String, String[]> getGroupMappings();

	/**
	 * The uniqueness rule above holds across all value arrays of the given map: one external group
	 * must not be listed under two local groups.
	 */
	public void setGroupMappings(HashMap<String, String[]> groupMap);

	/**
	 * Adding an external group that is already mapped to another local group breaks the uniqueness
	 * rule above.
	 */
	public void addGroupMapping(String localGroup, String externalGroup);

	public void removeGroupMapping(String localGroup, String externalGroup);

	/**
	 * Since every external group is unique, each mapped external group leads back to exactly one
	 * local group.
	 */
	public HashMap<String, String[]> getReversedGroupMappings();

	// There may be several external users mapped to the same local user
	// Every external user must be unique
	public HashMap<String, String[]> getUserMappings();

	/**
	 * The same rule holds for users: no external user may appear under two local users in the
	 * given map.
	 */
	public void setUserMappings(HashMap<String, String[]> userMap);

	public void addUserMapping(String localUser, String externalUser);

	public void removeUserMapping(String localUser, String externalUser);
	
	public HashMap<String, String[]> getReversedUserMappings();
	
	// There may be several external groups mapped to the same scope group
	// Every external group must be unique
	public HashMap<String, String[]> getScopeGroupMappings();

	/**
	 * The scope group map follows the same rule: an external group may appear under only one scope
	 * group.
	 */
	public void setScopeGroupMappings(HashMap<String, String[]> groupMap);

	public void addScopeGroupMapping(String localGroup, String externalGroup);

	public void removeScopeGroupMapping(String localGroup, String externalGroup);

	public HashMap<String, String[]> getReversedScopeGroupMappings();
	
	// There may be several external users mapped to the same scope user
	// Every external user must be unique
	public HashMap<String, String[]> getScopeUserMappings();

	/**
	 * The scope user map follows the same rule: an external user may appear under only one scope
	 * user.
	 */
	public void setScopeUserMappings(HashMap<String, String[]> userMap);

	public void addScopeUserMapping(String localUser, String externalUser);

	public void removeScopeUserMapping(String localUser, String externalUser);

	public HashMap<String, String[]> getReversedScopeUserMappings();

	/**
	 * @describe Returns the list of server-known Group names to be registered.
	 */
	public List<String> getRegisteredGroups();
}
