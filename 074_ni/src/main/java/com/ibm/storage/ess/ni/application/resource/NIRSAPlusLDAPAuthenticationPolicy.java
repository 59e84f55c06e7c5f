package com.ibm.storage.ess.ni.application.resource;

import java.util.HashMap;
import java.util.List;

/**
 * Interface that represent an RSA plus LDAP server combination.
 */
public interface NIRSAPlusLDAPAuthenticationPolicy extends NIRSASecurIDAuthenticationPolicy
{
    /**
     * get rsa state for using RSA + LDAP
     * 
     * @return true if rsa is on
     */
    boolean isRsaOn();
   
    /**
     * set rsa on
     * @param isOn if rsa is on
     */
	void setRsa(boolean isOn);
    
    /**
     * map users associated with an rsa group
     * @return the list of the group
     */
	HashMap<Boolean, String[]> getRsaSupportUserMappings();
   
    /**
     * set a list of user list
     * @param userList the user list 
     */
	void setRsaSupportUserMappings(HashMap<Boolean, String[]> userList);
   
    /**
     * set rsa group 
     * @param map the group list with its list of statuses
     */
	void setRsaSupportGroupMappings(HashMap<Boolean, String[]> map);
    
    /**
     * map groups associated with an rsa group
     * @return the list of group
     */
    HashMap<Boolean, String[]> getRsaSupportGroupMappings();
    // Mapping for RSA
    void addRsaSupportUserMappings(boolean key, String componentID);
    /**
     * Support mappings are keyed by Boolean, so each map holds at most two keys, true and false.
     * The primitive parameter means add and remove never pass a null key, though the setters
     * accept any map.
     */
    void addRsaSupportGroupMappings(boolean key, String componentID);
   
	void removeRsaSupportUserMappings(boolean key, String componentID);
	void removeRsaSupportGroupMappings(boolean key, String componentID);

    // LDAP Settings gets

    String getLdapPolicyName();

    // LDAP settings for connection to LDAP server
    void setLdapServerURLs(List<String> serverLoc);

    List<String> getLdapServerURLs();

    // Shared information settings
    void setLdapGroupMemberAttribute(String value);

    String getLdapGroupMemberAttribute();

    // settings for groups
    void setLdapGroupnameAttribute(String value);

    String getLdapGroupnameAttribute();

    void setLdapGroupnameFilter(String filter);

    String getLdapGroupnameFilter();

    // settings for users
    void setLdapUsernameAttribute(String value);

    String getLdapUsernameAttribute();

    void setLdapUsernameFilter(String filter);

    String getLdapUsernameFilter();

    // LDAP bind DN user
    void setLdapUserBaseDistinguishedName(String dn);

    String getLdapUserBaseDistinguishedName();

    void setLdapBindUser(String value);

    String getLdapBindUser();

    void setLdapBindPassword(String value);

    String getLdapBindPassword();

    void setLdapBindDNPlaceholder(String value);

    String getLdapBindDNPlaceholder();

    void setLdapGroupDNPlaceholder(String value);

    String getLdapGroupDNPlaceholder();

    // ldap group base
    void setLdapGroupBaseDistinguishedName(String dn);

    String getLdapGroupBaseDistinguishedName();

    // LDAP mapping
    void addLdapUserMapping(String key, String componentID);

    void removeLdapUserMapping(String key, String componentID);

    void setLdapUserMappings(HashMap<String, String[]> ldapUserMaps);

    HashMap<String, String[]> getLdapUserMappings();

    /**
     * The reversed maps share the HashMap<String, String[]> shape of the forward maps, so the type
     * cannot tell them apart; use the matching getter.
     */
    HashMap<String, String[]> getLdapReversedUserMappings();

    void addLdapGroupMapping(String key, String componentID);

    void removeLdapGroupMapping(String key, String componentID);

    void setLdapGroupMappings(HashMap<String, String[]> ldapGroupMaps);

    HashMap<String, String[]> getLdapGroupMappings();

    HashMap<String, String[]> getLdapReversedGroupMappings();

    // scope mapping for users to separate ldap server.
    void addLdapScopeUserMapping(String key, String componentID);

    void removeLdapScopeUserMapping(String key, String componentID);

    void setLdapScopeUserMappings(HashMap<String, String[]> ldapUserScopeMaps);

    HashMap<String, String[]> getLdapScopeUserMappings();

    HashMap<String, String[]> getLdapReversedScopeUserMappings();

    // scope mapping for groups
    void addLdapScopeGroupMapping(String key, String componentID);

    void removeLdapScopeGroupMapping(String key, String componentID);

    void setLdapScopeGroupMappings(HashMap<String, String[]> ldapUserScopeMaps);

    HashMap<String, String[]> getLdapScopeGroupMappings();

    HashMap<String, String[]> getLdapReversedScopeGroupMappings();

    /**
     * Registered groups come back as a List, so uniqueness is not enforced by the type.
     */
    List<String> getLdapRegisteredGroups();

    // Set the Trust Store Information
    void setLdapTrustStoreLocation(String location);

    /**
     * This LDAP trust store is kept apart from the RSA trust store in the parent interface, so
     * each side can point at its own file and password.
     */
    String getLdapTrustStoreLocation();

    void setLdapTrustStorePassword(String value);

    String getLdapTrustStorePassword();
}
