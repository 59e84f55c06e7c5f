package com.ibm.gem.cache.resource;

import com.ibm.evo.json.JSONConverter;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * This class represents a Native LDAP authentication policy.
 */
public class NativeLdapAuthenticationPolicy extends AuthenticationPolicy {
    private static final long serialVersionUID = 1L;

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = NativeLdapAuthenticationPolicy.class.toString();

    /**
     * Stays unknown until updateAuthenticationType runs during a base-data update.
     */
    public static enum AuthenticationType {
        simple, anonymous, noInitialBinding, unknown
    };

    /**
     * unknown when the first URL has neither an ldaps: nor an ldap: scheme.
     */
    public static enum LDAPSecurityProtocol {
        none, tls12, unknown
    };

    public static enum LDAPServerType {
        ibmSecureDir, microsoftActiveDir, racf, openLdap, CALdap, otherLdap
    }

    private int state;
    private String localAdminUserName;
    private boolean localAdminEnabled;
    private List<String> ldapServerURLs;
    private String primaryLdapServerUrl;
    /**
     * -1 when no port could be parsed from the first URL.
     */
    private int primaryLdapServerPort;
    private String secondaryLdapServerUrl;
    private LDAPServerType serverType;
    /**
     * -1 when there is no second URL or no port could be parsed from it.
     */
    private int secondaryLdapServerPort;
    private LDAPSecurityProtocol ldapSecurityProtocol;
    private String trustStoreLocation;
    private String trustStorePassword;
    private String trustStoreLocationOnHMC;
    private String trustStoreUploadFileLocation;
    private String userBaseDistName;
    private String usernameAttribute;
    private String groupBaseDistName;
    private String groupnameAttribute;
    private String groupMemberAttribute;
    private String usernameFilter;
    private String groupnameFilter;
    private String dnPattern;
    private String groupDNPattern;
    private String bindUser;
    private String bindPassword;
    /**
     * Keyed by ESS-NI group, holding the LDAP user names mapped to it (see addUserMapping).
     */
    private HashMap<String, String[]> userMappings;
    /**
     * Keyed by ESS-NI group, holding the LDAP group names mapped to it (see addGroupMapping).
     */
    private HashMap<String, String[]> groupMappings;

    /**
     * Keyed by the user name passed to addNIRoleMapping, with the NI roles assigned to it.
     */
    private HashMap<String, String[]> reversedUserMappings;

    /**
     * Keyed by the group name passed to addNIRoleMapping, with the NI roles assigned to it.
     */
    private HashMap<String, String[]> reversedGroupMappings;

    private HashMap<String, String[]> reversedUserMappingsHolder;

    private HashMap<String, String[]> reversedGroupMappingsHolder;

    /**
     * Timestamps start at 0, so the first update with any non-negative timestamp is accepted.
     */
    private long state_timestamp = 0;
    private long localAdmin_timestamp = 0;
    private AuthenticationType authenticationType;

    /**
     * Constructor
     * 
     * @param polName Name of the Native LDAP policy.
     * @param container Object containing information for the storage complex the policy belongs to.
     */
    public NativeLdapAuthenticationPolicy(String polName,
            StorageComplexContainer container) {
        super(polName, container);
    }

    /**
     * Constructor
     * 
     * @param niPolicy NINativeLdapAuthenticationPolicyImpl describing the Native LDAP policy received from NI.
     * @param timeStamp Timestamp of the Native LDAP policy received from NI.
     * @param container Object containing information for the storage complex the policy belongs to.
     * @param serverType Name of the LDAP server type.
     */
    public NativeLdapAuthenticationPolicy(
            NINativeLdapAuthenticationPolicyImpl niPolicy, long timeStamp,
            StorageComplexContainer container, String serverType) {
        super(niPolicy, timeStamp, container);

        // Must run before the base-data update, which would otherwise have its received values
        // overwritten by these defaults. toServerTypeEnum needs serverType to be non-null.
        initialize();
        setServerType(toServerTypeEnum(serverType));
        // newAuthPol is true, so no field-by-field comparison is made and the full policy is
        // logged as new.
        updateLDAPAuthenticationPolicy_BaseData(niPolicy, timeStamp, true);
    }

    // GETTERS
    /**
     * @return int representing the state of the Native LDAP policy.
     */

    public int getState() {
        return this.state;
    }

    /**
     * @return String representing the local admin user name of the Native LDAP policy.
     */

    public String getLocalAdminUserName() {
        return this.localAdminUserName;
    }

    /**
     * @return boolean indicating if the local admin is enabled of the Native LDAP policy.
     */
    public boolean isLocalAdminEnabled() {
        return this.localAdminEnabled;
    }

    /**
     * @return LDAPSecurityProtocol enum representing the security protocol to communicate with Native LDAP server.
     */
    public LDAPSecurityProtocol getLDAPSecurityProtocol() {
        return this.ldapSecurityProtocol;
    }

    /**
     * @return List<String> representing available LDAP servers arranged in preference order.
     */
    public List<String> getLdapServerURLs() {
        return this.ldapServerURLs;
    }

    /**
     * @return String representing primary LDAP URL used by Native LDAP authentication.
     */
    public String getPrimaryLdapServerUrl() {
        return this.primaryLdapServerUrl;
    }

    /**
     * @return int representing primary LDAP port used by Native LDAP authentication.
     */
    public int getPrimaryLdapServerPort() {
        return this.primaryLdapServerPort;
    }

    /**
     * @return String representing secondary LDAP URL used by Native LDAP authentication.
     */
    public String getSecondaryLdapServerUrl() {
        return this.secondaryLdapServerUrl;
    }

    /**
     * @return int representing secondary LDAP port used by Native LDAP authentication.
     */
    public int getSecondaryLdapServerPort() {
        return this.secondaryLdapServerPort;
    }

    /**
     * @return String representing the location where the TLS certificates for the Native LDAP server are stored.
     */
    public String getTrustStoreLocation() {
        return this.trustStoreLocation;
    }

    /**
     * @return String representing the password where the TLS certificates for the Native LDAP server are encrypted.
     */
    public String getTrustStorePassword() {
        return this.trustStorePassword;
    }

    /**
     * @return String representing the location where TLS certificates for the Native LDAP server are stored in HMC.
     */
    public String getTrustStoreLocationOnHMC() {
        return this.trustStoreLocationOnHMC;
    }

    /**
     * @return String representing the location where the TLS certificates for the Native LDAP server are stored in Cache.
     */
    public String getTrustStoreUploadFileLocation() {
        return this.trustStoreUploadFileLocation;
    }

    /**
     * @return String representing the base distinguished name of the user repository.
     */
    public String getUserBaseDistName() {
        return this.userBaseDistName;
    }

    /**
     * @return String representing the attributes from the user repository that uniquely identify a specific user.
     */
    public String getUsernameAttribute() {
        return this.usernameAttribute;
    }

    /**
     * @return String representing the base distinguished name of the group repository.
     */
    public String getGroupBaseDistName() {
        return this.groupBaseDistName;
    }

    /**
     * @return String representing the attributes from the group repository that uniquely identify a specific group.
     */
    public String getGroupnameAttribute() {
        return this.groupnameAttribute;
    }

    /**
     * @return String representing the group member attributes.
     */
    public String getGroupMemberAttribute() {
        return this.groupMemberAttribute;
    }

    /**
     * @return String representing the user name filter when a search is used to authenticate users.
     */
    public String getUsernameFilter() {
        return this.usernameFilter;
    }

    /**
     * @return String representing the group name filter when a search is used to find a group in group repository.
     */
    public String getGroupnameFilter() {
        return this.groupnameFilter;
    }

    /**
     * @return String representing the distinguished name of the user attempting to bind.
     */
    public String getDNPattern() {
        return this.dnPattern;
    }

    /**
     * @return String representing the user name to bind to.
     */
    public String getBindUser() {
        return this.bindUser;
    }

    /**
     * @return String representing the password to bind to.
     */
    public String getBindPassword() {
        return this.bindPassword;
    }

    /**
     * @return AuthenticationType enum representing the way ESS-NI bind to LDAP server.
     */
    public AuthenticationType getAuthenticationType() {
        return this.authenticationType;
    }

    /**
     * @return HashMap<String, String[]> representing Native LDAP user mappings to NI roles.
     */
    public HashMap<String, String[]> getUserMappings() {
        return this.userMappings;
    }

    /**
     * @return HashMap<String, String[]> representing Native LDAP group mappings to NI roles.
     */
    public HashMap<String, String[]> getGroupMappings() {
        return this.groupMappings;
    }

    /**
     * @return HashMap<String, String[]> representing Native LDAP user mappings from NI to Native LDAP format.
     */
    public HashMap<String, String[]> getReversedUserMappings() {
        return this.reversedUserMappings;
    }

    /**
     * @return HashMap<String, String[]> representing Native LDAP group mappings from NI to Native LDAP format.
     */
    public HashMap<String, String[]> getReversedGroupMappings() {
        return this.reversedGroupMappings;
    }

    /**
     * @return HashMap<String, String[]> representing a temporal structure to work with user mappings on the fly.
     */
    public HashMap<String, String[]> getReversedUserMappingsHolder() {
        return this.reversedUserMappingsHolder;
    }

    /**
     * @return HashMap<String, String[]> representing a temporal structure to work with group mappings on the fly.
     */
    public HashMap<String, String[]> getReversedGroupMappingsHolder() {
        return this.reversedGroupMappingsHolder;
    }

    /**
     * @return long representing the timestamp when the Native LDAP policy state was last updated.
     */
    public long getState_timestamp() {
        return this.state_timestamp;
    }

    /**
     * @return long representing the timestamp when the Native LDAP policy local admin was last updated.
     */

    public long getLocalAdmin_timestamp() {
        return this.localAdmin_timestamp;
    }

    /**
     * Update Native LDAP policy state.
     * 
     * @param state Native LDAP policy new state.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Update Native LDAP policy local admin user name.
     * 
     * @param username Native LDAP policy new local admin user name.
     */
    public void setLocalAdminUserName(String username) {
        this.localAdminUserName = username;
    }

    /**
     * Update Native LDAP policy local admin enabled flag .
     * 
     * @param enable Native LDAP policy new local admin user flag enabled.
     */
    public void setLocalAdminEnabled(boolean enable) {
        this.localAdminEnabled = enable;
    }

    /**
     * Update Native LDAP policy list of LDAP servers.
     * 
     * @param ldapServerURLs Native LDAP policy LDAP servers.
     */
    public void setLdapServerURLs(List<String> ldapServerURLs) {
        // Recomputes protocol and ports from the new list but leaves primaryLdapServerUrl and
        // secondaryLdapServerUrl unchanged. The list must be non-null.
        this.ldapServerURLs = ldapServerURLs;

        updateLDAPSecurityProtocol();
        updateLDAPServerPorts();
    }

    /**
     * Update Native LDAP policy LDAP server TLS certificates location.
     * 
     * @param trustStoreLocation Native LDAP policy LDAP server TLS certificates location.
     */
    public void setTrustStoreLocation(String trustStoreLocation) {
        this.trustStoreLocation = trustStoreLocation;
    }

    /**
     * Update Native LDAP policy LDAP server TLS certificates password.
     * 
     * @param trustStorePassword Native LDAP policy LDAP server TLS certificates password.
     */
    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }

    /**
     * Update Native LDAP policy LDAP server TLS certificates location on HMC.
     * 
     * @param trustStoreLocationOnHMC Native LDAP policy LDAP server TLS certificates location on HMC.
     */
    public void setTrustStoreLocationOnHMC(String trustStoreLocationOnHMC) {
        this.trustStoreLocationOnHMC = trustStoreLocationOnHMC;
    }

    /**
     * Update Native LDAP policy LDAP server TLS certificates location on Cache.
     * 
     * @param trustStoreUploadFileLocation Native LDAP policy LDAP server TLS certificates location on Cache.
     */
    public void setTrustStoreUploadFileLocation(String trustStoreUploadFileLocation) {
        this.trustStoreUploadFileLocation = trustStoreUploadFileLocation;
    }

    /**
     * Update Native LDAP policy base DN of user.
     * 
     * @param userBaseDistName Native LDAP policy base DN of user.
     */
    public void setUserBaseDistName(String userBaseDistName) {
        this.userBaseDistName = userBaseDistName;
    }

    /**
     * Update Native LDAP policy attribute that uniquely identify a user.
     * 
     * @param usernameAttribute Native LDAP policy attribute that uniquely identify a user.
     */
    public void setUsernameAttribute(String usernameAttribute) {
        this.usernameAttribute = usernameAttribute;
    }

    /**
     * Update Native LDAP policy base DN of group.
     * 
     * @param groupBaseDistName Native LDAP policy base DN of group.
     */
    public void setGroupBaseDistName(String groupBaseDistName) {
        this.groupBaseDistName = groupBaseDistName;
    }

    /**
     * Update Native LDAP policy attribute that uniquely identify a group.
     * 
     * @param groupnameAttribute Native LDAP policy attribute that uniquely identify a group.
     */
    public void setGroupnameAttribute(String groupnameAttribute) {
        this.groupnameAttribute = groupnameAttribute;
    }

    /**
     * Update Native LDAP policy group member attribute.
     * 
     * @param groupMemberAttribute Native LDAP policy group member attribute.
     */
    public void setGroupMemberAttribute(String groupMemberAttribute) {
        this.groupMemberAttribute = groupMemberAttribute;
    }

    /**
     * Update Native LDAP policy user name filter.
     * 
     * @param usernameFilter Native LDAP policy user name filter.
     */
    public void setUsernameFilter(String usernameFilter) {
        this.usernameFilter = usernameFilter;
    }

    /**
     * Update Native LDAP policy group name filter.
     * 
     * @param groupnameFilter Native LDAP policy group name filter.
     */
    public void setGroupnameFilter(String groupnameFilter) {
        this.groupnameFilter = groupnameFilter;
    }

    /**
     * Update Native LDAP policy users DN pattern.
     * 
     * @param dnPattern Native LDAP policy users DN pattern.
     */
    public void setDNPattern(String dnPattern) {
        this.dnPattern = dnPattern;
    }

    /**
     * Update Native LDAP policy user name for authentication user.
     * 
     * @param bindUser Native LDAP policy user name for authentication user.
     */
    public void setBindUser(String bindUser) {
        this.bindUser = bindUser;
    }

    /**
     * Update Native LDAP policy password for authentication user.
     * 
     * @param bindPassword Native LDAP policy password for authentication user.
     */
    public void setBindPassword(String bindPassword) {
        this.bindPassword = bindPassword;
    }

    /**
     * @return LDAPServerType enum representing the server type for the LDAP server used by Native LDAP authentication.
     */

    public LDAPServerType getServerType() {
        return this.serverType;
    }

    /**
     * @return String representing the group distinguished name of the group attempting to bind.
     */
    public String getGroupDNPattern() {
        return this.groupDNPattern;
    }

    /**
     * Update Native LDAP policy groups DN pattern.
     * 
     * @param groupDNPattern Native LDAP policy groups DN pattern.
     */
    public void setGroupDNPattern(String groupDNPattern) {
        this.groupDNPattern = groupDNPattern;
    }

    /**
     * Update Native LDAP policy server type.
     * 
     * @param serverType Native LDAP policy server type.
     */
    public void setServerType(LDAPServerType serverType) {
        this.serverType = serverType;
    }

    /**
     * Update Native LDAP policy groups mapping.
     * 
     * @param groupMappings Native LDAP policy groups mapping.
     */
    public void setGroupMappings(HashMap<String, String[]> groupMappings) {
        this.groupMappings = groupMappings;
    }

    /**
     * Update Native LDAP policy users mapping.
     * 
     * @param userMappings Native LDAP policy users mapping.
     */
    public void setUserMappings(HashMap<String, String[]> userMappings) {
        this.userMappings = userMappings;
    }

    /**
     * Update Native LDAP policy reversed users mapping.
     * 
     * @param reversedUserMappings Native LDAP policy reversed users mapping.
     */
    public void setReversedUserMappings(HashMap<String, String[]> reversedUserMappings) {
        this.reversedUserMappings = reversedUserMappings;
    }

    /**
     * Update Native LDAP policy reversed group mapping.
     * 
     * @param reversedGroupMappings Native LDAP policy reversed group mapping.
     */
    public void setReversedGroupMappings(HashMap<String, String[]> reversedGroupMappings) {
        this.reversedGroupMappings = reversedGroupMappings;
    }

    /**
     * Update Native LDAP policy reversed users mapping holder.
     * 
     * @param reversedUserMappingsHolder Native LDAP policy reversed users mapping holder.
     */
    public void setReversedUserMappingsHolder(HashMap<String, String[]> reversedUserMappingsHolder) {
        this.reversedUserMappingsHolder = reversedUserMappingsHolder;
    }

    /**
     * Update Native LDAP policy reversed group mapping holder.
     * 
     * @param reversedGroupMappingsHolder Native LDAP policy reversed group mapping holder.
     */
    public void setReversedGroupMappingsHolder(HashMap<String, String[]> reversedGroupMappingsHolder) {
        this.reversedGroupMappingsHolder = reversedGroupMappingsHolder;
    }

    /**
     * Gates addNIRoleMapping and removeNIRoleMapping against stale role changes.
     */
    private long roleMapping_timestamp = 0;

    /**
     * @return long representing the timestamp when the Native LDAP policy role mappings were last updated.
     */
    public long getRoleMapping_timestamp() {
        return this.roleMapping_timestamp;
    }

    /**
     * Matches the enum constant names without regard to case, so "OPENLDAP" gives openLdap. Any
     * unmatched text falls back to otherLdap. value must be non-null because equalsIgnoreCase is
     * called on it.
     */
    public LDAPServerType toServerTypeEnum(String value) {
        LDAPServerType result = LDAPServerType.otherLdap;

        if (value.equalsIgnoreCase(LDAPServerType.ibmSecureDir.toString())) {
            result = LDAPServerType.ibmSecureDir;
        } else if (value.equalsIgnoreCase(LDAPServerType.microsoftActiveDir.toString())) {
            result = LDAPServerType.microsoftActiveDir;
        } else if (value.equalsIgnoreCase(LDAPServerType.openLdap.toString())) {
            result = LDAPServerType.openLdap;
        } else if (value.equalsIgnoreCase(LDAPServerType.racf.toString())) {
            result = LDAPServerType.racf;
        } else if (value.equalsIgnoreCase(LDAPServerType.CALdap.toString())) {
            result = LDAPServerType.CALdap;
        } else if (value.equalsIgnoreCase(LDAPServerType.otherLdap.toString())) {
            result = LDAPServerType.otherLdap;
        }

        return result;
    }

    /**
     * Add NI roles for a user or group mapping.
     * 
     * @param isUserName whether the mapping corresponds to a user or group.
     * @param name that represents the user or group name to be mapped in the LDAP authentication policy.
     * @param newRole representing the logical user role defined in NI and that are associated to this mapping.
     * @param timestamp representing the timestamp upon which the NI logical user role is added to the mapping.
     * @return true if the NI role was added to the mapping.
     */
    public boolean addNIRoleMapping(boolean isUserName, String name,
            String newRole, long timestamp) {
        boolean modified = false;
        // Updates older than roleMapping_timestamp are ignored and return false; an equal
        // timestamp is still applied.
        if (timestamp >= this.roleMapping_timestamp) {
            this.roleMapping_timestamp = timestamp;

            Map<String, String[]> niRoleMappings;

            if (isUserName) {
                niRoleMappings = reversedUserMappings;

            } else {
                niRoleMappings = reversedGroupMappings;
            }
            // An absent name gets a one-role array. An existing array is never mutated; a new
            // array is built and put back.
            String[] niRoles = niRoleMappings.get(name);
            if (niRoles == null) {
                niRoleMappings.put(name, new String[] { newRole });
                modified = true;
            } else {
                // Copied into an ArrayList because Arrays.asList returns a fixed-size list that
                // cannot grow.
                List<String> roleList = new ArrayList<String>(
                        Arrays.asList(niRoles));
                // A role already present is not added twice, and the method returns false.
                if (!roleList.contains(newRole)) {
                    roleList.add(newRole);
                    niRoleMappings.put(name, roleList.toArray(new String[roleList
                            .size()]));
                    modified = true;
                }
            }

        }
        return modified;
    }

    /**
     * Remove NI roles for a user or group mapping.
     * 
     * @param isUserName whether the mapping corresponds to a user or group.
     * @param name that represents the user or group name to be mapped in the LDAP authentication policy.
     * @param oldRole representing the logical user role defined in NI and that is associated to this mapping.
     * @param timestamp representing the timestamp upon which the NI logical user role is removed from the mapping.
     * @return true if the NI role was removed from the mapping.
     */
    public boolean removeNIRoleMapping(boolean isUserName, String name,
            String oldRole, long timestamp) {
        boolean modified = false;
        // Same timestamp gate as addNIRoleMapping.
        if (timestamp >= this.roleMapping_timestamp) {
            this.roleMapping_timestamp = timestamp;
            Map<String, String[]> niRoleMappings;

            if (isUserName) {
                niRoleMappings = reversedUserMappings;

            } else {
                niRoleMappings = reversedGroupMappings;
            }
            String[] niRoles = niRoleMappings.get(name);
            List<String> roleList = niRoles == null ? new ArrayList<String>()
                    : new ArrayList<String>(Arrays.asList(niRoles));
            if (roleList.contains(oldRole)) {
                // Removing the last role deletes the key, so no empty role arrays are stored.
                if (roleList.size() == 1) {
                    niRoleMappings.remove(name);

                } else {
                    roleList.remove(oldRole);
                    niRoleMappings.put(name, roleList.toArray(new String[roleList
                            .size()]));
                }
                modified = true;
            }
        }
        return modified;
    }

    /**
     * Add a user mapping from ESS-NI to a Native LDAP policy.
     * 
     * @param essniGroup that represents the ESS-NI group name to be mapped in the Native LDAP policy.
     * @param ldapUser representing the Native LDAP user that this mapping correspond to.
     */
    public void addUserMapping(String essniGroup, String ldapUser) {
        String[] ldapUsers = userMappings.get(essniGroup);
        List<String> ldapUserToAdd = new ArrayList<String>();
        // A missing or empty entry becomes a one-element array holding ldapUser.
        if ((ldapUsers == null || ldapUsers.length == 0)) {
            ldapUserToAdd.add(ldapUser);
        } else {
            boolean found = false;

            for (int idx = 0; idx < ldapUsers.length; idx++) {
                // Objects.equals lets null elements or a null ldapUser be compared without an
                // exception.
                if (Objects.equals(ldapUsers[idx], ldapUser)) {
                    found = true;
                    log.log(CLASSNAME, "addUserMapping",
                            "User received was previously added to the policy. User:'"
                                    + ldapUser + "'.");
                } else {
                    ldapUserToAdd.add(ldapUsers[idx]);
                }
            }

            if (!found) {
                ldapUserToAdd.add(ldapUser);
            }
        }
        userMappings.put(essniGroup, ldapUserToAdd.toArray(new String[ldapUserToAdd
                .size()]));
    }

    /**
     * Add a group mapping from ESS-NI to a Native LDAP policy.
     * 
     * @param essniGroup that represents the ESS-NI group name to be mapped in the Native LDAP policy.
     * @param ldapGroup representing the Native LDAP group that this mapping correspond to.
     */
    public void addGroupMapping(String essniGroup, String ldapGroup) {
        String[] ldapGroups = groupMappings.get(essniGroup);
        List<String> ldapGroupsToAdd = new ArrayList<String>();
        // A missing or empty entry becomes a one-element array holding ldapGroup.
        if ((ldapGroups == null || ldapGroups.length == 0)) {
            ldapGroupsToAdd.add(ldapGroup);
        } else {
            boolean found = false;

            for (int idx = 0; idx < ldapGroups.length; idx++) {
                if (Objects.equals(ldapGroups[idx], ldapGroup)) {
                    found = true;
                    log.log(CLASSNAME, "addGroupMapping",
                            "Group received was previously added to the policy. Group:'"
                                    + ldapGroup + "'.");
                } else {
                    ldapGroupsToAdd.add(ldapGroups[idx]);
                }
            }

            if (!found) {
                ldapGroupsToAdd.add(ldapGroup);
            }
        }
        groupMappings
                .put(essniGroup, ldapGroupsToAdd.toArray(new String[ldapGroupsToAdd
                        .size()]));
    }

    /**
     * Update Native LDAP policy state.
     * 
     * @param state Native LDAP policy new state.
     * @return boolean indicating whether Native LDAP policy state was modified.
     */
    public boolean updateState(int state, long timestamp) {
        boolean modified = false;
        // Stale updates are ignored. An equal timestamp is accepted, and the timestamp advances
        // even when the state is unchanged, so later calls with an older timestamp are rejected.
        if (timestamp >= this.state_timestamp) {
            StringBuilder updateLog = new StringBuilder();

            if (this.state != state) {
                this.state = state;
                updateLog.append("state=" + this.state);
                modified = true;
            }

            this.state_timestamp = timestamp;
            log.logCache(CLASSNAME, "updateState",
                    "Updated state for LDAP authentication policy "
                            + getPolicyName() + ":" + updateLog.toString());
        }
        return modified;
    }

    /**
     * Update the ESS-NI authentication type used to access a Native LDAP policy.
     */
    private void updateAuthenticationType() {
        if (!(bindPassword.equals("")) || !(bindPassword.equals(""))) {
            authenticationType = AuthenticationType.simple;
        } else if (!dnPattern.equals("")) {
            authenticationType = AuthenticationType.noInitialBinding;
        } else {
            authenticationType = AuthenticationType.anonymous;
        }
    }

    /**
     * Update the ESS-NI LDAP security protocol used to access a Native LDAP policy.
     */
    private void updateLDAPSecurityProtocol() {
        if (ldapServerURLs.size() > 0) {
            if (ldapServerURLs.get(0).toLowerCase().startsWith("ldaps:")) {
                ldapSecurityProtocol = LDAPSecurityProtocol.tls12;
            } else if (ldapServerURLs.get(0).toLowerCase().startsWith("ldap:")) {
                ldapSecurityProtocol = LDAPSecurityProtocol.none;
            } else {
                ldapSecurityProtocol = LDAPSecurityProtocol.unknown;
            }
        }
    }

    /**
     * Update the LDAP server ports used to access a Native LDAP policy.
     */
    private void updateLDAPServerPorts() {
        int port = -1;
        if (ldapServerURLs.size() > 0) {
            if (ldapServerURLs.get(0).length() > 0) {
                String[] ldapUrlSections = ldapServerURLs.get(0).split(":");
                if (ldapUrlSections.length == 3) {
                    try {
                        port = Integer.valueOf(ldapUrlSections[2]);
                    } catch (NumberFormatException nfe) {
                        // port stays -1
                    }
                }
            }
        }
        primaryLdapServerPort = port;

        // Reset before parsing the secondary so a list with a single entry leaves -1 here and not
        // the primary's port.
        port = -1;
        if (ldapServerURLs.size() > 1) {
            if (ldapServerURLs.get(1).length() > 0) {
                String[] ldapUrlSections = ldapServerURLs.get(1).split(":");
                if (ldapUrlSections.length == 3) {
                    try {
                        port = Integer.valueOf(ldapUrlSections[2]);
                    } catch (NumberFormatException nfe) {
                        // port stays -1
                    }
                }
            }
        }
        secondaryLdapServerPort = port;
    }

    /**
     * Initialize the class variables.
     */
    private void initialize() {
        // Only the NI constructor calls this. The name-only constructor leaves fields at Java
        // defaults (null, 0, false). -1 marks an unknown state or port.
        state = -1;
        localAdminUserName = "";
        localAdminEnabled = false;
        ldapServerURLs = new ArrayList<String>();
        primaryLdapServerUrl = "";
        primaryLdapServerPort = -1;
        secondaryLdapServerUrl = "";
        secondaryLdapServerPort = -1;
        ldapSecurityProtocol = LDAPSecurityProtocol.unknown;
        trustStoreLocation = "";
        trustStorePassword = "";
        userBaseDistName = "";
        usernameAttribute = "";
        groupBaseDistName = "";
        groupnameAttribute = "";
        groupMemberAttribute = "";
        usernameFilter = "";
        groupnameFilter = "";
        authenticationType = AuthenticationType.unknown;
        // Bind credentials start as null rather than empty. The update compares new.equals(old),
        // so a null old value simply counts as a change.
        bindUser = null;
        bindPassword = null;
        dnPattern = "";
        userMappings = new HashMap<>();
        groupMappings = new HashMap<>();
        reversedUserMappings = new HashMap<String, String[]>();
        reversedGroupMappings = new HashMap<String, String[]>();
        reversedUserMappingsHolder = new HashMap<String, String[]>();
        reversedGroupMappingsHolder = new HashMap<String, String[]>();

    }

    /**
     * Update the LDAP Native LDAP policy state data.
     * 
     * @param niPolicy NINativeLdapAuthenticationPolicyImpl containing the info to update the policy state data.
     * @param timeStamp representing the timestamp upon which the NI LDAP Native LDAP policy state data is received.
     * @param newAuthPol whether the policy is being created.
     * @return boolean indicating whether any attribute of the policy was modified.
     */
    public boolean updateLDAPAuthenticationPolicy_BaseData(
            NINativeLdapAuthenticationPolicyImpl niPolicy, long timeStamp,
            boolean newAuthPol) {
        String method = "updateLDAPAuthenticationPolicy_BaseData";
        log.logEntry(CLASSNAME, method);
        boolean attributesModified = false;

        // The base class decides eligibility. When the policy is not eligible, no field of this
        // class changes and false is returned.
        AuthenticationPolicyModifiedInfo authModifiedInfo = updateAuthenticationPolicy_BaseData(
                niPolicy, timeStamp, newAuthPol);
        if (authModifiedInfo.isEligible) {
            // Get attributes from the NI policy
            boolean isStateModified = updateState(niPolicy.getState(), timeStamp);
            boolean isLocalAdminModified = updateLocalAdmin(
                    niPolicy.isLocalAdminEnabled(), niPolicy.getLocalAdminUseName(),
                    timeStamp);
            List<String> newLdapServerUrls = niPolicy.getLdapServerURLs();
            String newTrustStoreLocation = niPolicy.getTrustStoreLocation();
            String newTrustStorePassword = niPolicy.getTrustStorePassword();
            String trustStoreLocationOnHMC = niPolicy.getTrustStoreLocationOnHMC();

            // Nulls from NI become empty strings so the equals comparisons below can be called on
            // the new values. trustStoreLocationOnHMC is stored as received and may be null.
            if (newTrustStoreLocation == null) {
                newTrustStoreLocation = "";
            }

            if (newTrustStorePassword == null) {
                newTrustStorePassword = "";
            }

            String newUserBaseDistName = niPolicy.getUserBaseDistinguishedName();
            String newUsernameAttribute = niPolicy.getUsernameAttribute();
            String newGroupBaseDistName = niPolicy.getGroupBaseDistinguishedName();
            String newGroupnameAttribute = niPolicy.getGroupnameAttribute();
            String newGroupMemberAttribute = niPolicy.getGroupMemberAttribute();
            String newUsernameFilter = niPolicy.getUsernameFilter();
            String newGroupnameFilter = niPolicy.getGroupnameFilter();
            String newDnPattern = niPolicy.getBindDNPlaceholder();
            String newGroupDnPattern = niPolicy.getGroupDNPlaceholder();

            if (newUserBaseDistName == null) {
                newUserBaseDistName = "";
            }

            if (newUsernameAttribute == null) {
                newUsernameAttribute = "";
            }

            if (newGroupBaseDistName == null) {
                newGroupBaseDistName = "";
            }

            if (newGroupnameAttribute == null) {
                newGroupnameAttribute = "";
            }

            if (newGroupMemberAttribute == null) {
                newGroupMemberAttribute = "";
            }

            if (newUsernameFilter == null) {
                newUsernameFilter = "";
            }
            if (newGroupnameFilter == null) {
                newGroupnameFilter = "";
            }

            if (newDnPattern == null) {
                newDnPattern = "";
            }

            if (newGroupDnPattern == null) {
                newGroupDnPattern = "";
            }

            String newBindUser = niPolicy.getBindUser();
            String newBindPassword = niPolicy.getBindPassword();

            if (newBindUser == null) {
                newBindUser = "";
            }

            if (newBindPassword == null) {
                newBindPassword = "";
            }

            HashMap<String, String[]> newUserMappings = niPolicy.getUserMappings();
            HashMap<String, String[]> newGroupMappings = niPolicy.getGroupMappings();
            HashMap<String, String[]> reversedUserMappings = niPolicy
                    .getReversedUserMappings();
            HashMap<String, String[]> reversedGroupMappings = niPolicy
                    .getReversedGroupMappings();

            // niPolicy.getLdapServerURLs() must return a non-null list. Index 0 is the primary
            // server and index 1 the secondary; later entries are kept but not parsed.
            int authServiceNum = newLdapServerUrls.size();
            String primaryLdapServerUrl = "";
            String secondaryLdapServerUrl = "";

            // Keep only the host part of "scheme://host:port" URLs
            if (authServiceNum > 0) {
                primaryLdapServerUrl = newLdapServerUrls.get(0).toString().trim();
                String[] urlSections = primaryLdapServerUrl.split(":");
                if (urlSections.length == 3) {
                    primaryLdapServerUrl = urlSections[1].replace("//", "");
                } else {
                    log.log(CLASSNAME, method,
                            "ERROR. Malformed primary URL received: "
                                    + primaryLdapServerUrl);
                }

                if (authServiceNum > 1) {
                    secondaryLdapServerUrl = newLdapServerUrls.get(1).toString()
                            .trim();
                    urlSections = secondaryLdapServerUrl.split(":");
                    if (urlSections.length == 3) {
                        secondaryLdapServerUrl = urlSections[1].replace("//", "");
                    } else {
                        log.log(CLASSNAME, method,
                                "ERROR. Malformed secondary URL received: "
                                        + secondaryLdapServerUrl);
                    }
                }
            }

            // Check if the NI returned attributes are different than the ones locally stored
            StringBuilder updateLog = new StringBuilder();

            // Only an existing policy is compared field by field. For a new policy
            // attributesModified stays false here, and the whole object is logged below instead.
            if (!newAuthPol) {
                if (!primaryLdapServerUrl.equals(this.primaryLdapServerUrl)) {
                    updateLog.append("primaryLdapServerUrl=" + primaryLdapServerUrl
                            + ", ");
                    attributesModified = true;
                }

                if (!secondaryLdapServerUrl.equals(this.secondaryLdapServerUrl)) {
                    updateLog.append("secondaryLdapServerUrl="
                            + secondaryLdapServerUrl + ", ");
                    attributesModified = true;
                }

                if (!newTrustStoreLocation.equals(trustStoreLocation)) {
                    updateLog.append("newTrustStoreLocation=" + newTrustStoreLocation
                            + ", ");
                    attributesModified = true;
                }

                // Password values are masked in the log; only the fact of a change is recorded.
                if (!newTrustStorePassword.equals(trustStorePassword)) {
                    updateLog.append("newTrustStorePassword=******, ");
                    attributesModified = true;
                }

                if (!newUserBaseDistName.equals(userBaseDistName)) {
                    updateLog.append("newUserBaseDistName=" + newUserBaseDistName
                            + ", ");
                    attributesModified = true;
                }

                if (!newUsernameAttribute.equals(usernameAttribute)) {
                    updateLog.append("newUsernameAttribute=" + newUsernameAttribute
                            + ", ");
                    attributesModified = true;
                }

                if (!newGroupBaseDistName.equals(groupBaseDistName)) {
                    updateLog.append("newGroupBaseDistName=" + newGroupBaseDistName
                            + ", ");
                    attributesModified = true;
                }

                if (!newGroupnameAttribute.equals(groupnameAttribute)) {
                    updateLog.append("newGroupnameAttribute=" + newGroupnameAttribute
                            + ", ");
                    attributesModified = true;
                }

                if (!newGroupMemberAttribute.equals(groupMemberAttribute)) {
                    updateLog.append("newGroupMemberAttribute="
                            + newGroupMemberAttribute + ", ");
                    attributesModified = true;
                }

                if (!newUsernameFilter.equals(usernameFilter)) {
                    updateLog.append("newUsernameFilter=" + newUsernameFilter + ", ");
                    attributesModified = true;
                }

                if (!newGroupnameFilter.equals(groupnameFilter)) {
                    updateLog.append("newGroupnameFilter=" + newGroupnameFilter + ", ");
                    attributesModified = true;
                }
                if (!newDnPattern.equals(dnPattern)) {
                    updateLog.append("newDnPattern=" + newDnPattern + ", ");
                    attributesModified = true;
                }

                if (!newGroupDnPattern.equals(groupDNPattern)) {
                    updateLog.append("newGroupDnPattern=" + newGroupDnPattern + ", ");
                    attributesModified = true;
                }

                if (!newBindUser.equals(bindUser)) {
                    updateLog.append("newBindUser=" + newBindUser + ", ");
                    attributesModified = true;
                }

                // Masked like the trust store password.
                if (!newBindPassword.equals(bindPassword)) {
                    updateLog.append("newBindPassword=******, ");
                    attributesModified = true;
                }

                // The mappings are compared through their JSON form because String[] values use
                // identity equality. A plain HashMap.equals would report two maps with the same
                // content as different.
                if (!JSONConverter.objectToJSON(newUserMappings).equals(
                        JSONConverter.objectToJSON(userMappings))) {
                    updateLog.append("newUserMappings="
                            + JSONConverter.objectToJSON(newUserMappings) + ", ");
                    attributesModified = true;
                }

                if (!JSONConverter.objectToJSON(newGroupMappings).equals(
                        JSONConverter.objectToJSON(groupMappings))) {
                    updateLog.append("newGroupMappings="
                            + JSONConverter.objectToJSON(newGroupMappings) + ", ");
                    attributesModified = true;
                }

            }

            // Update the attributes
            ldapServerURLs = newLdapServerUrls;
            // Every attribute is overwritten whether or not a difference was found, so the stored
            // policy always mirrors the latest accepted NI data.
            this.primaryLdapServerUrl = primaryLdapServerUrl;
            this.secondaryLdapServerUrl = secondaryLdapServerUrl;
            // Both helpers read ldapServerURLs, so they must run after the list is assigned.
            updateLDAPSecurityProtocol();
            updateLDAPServerPorts();
            trustStoreLocation = newTrustStoreLocation;
            trustStorePassword = newTrustStorePassword;
            this.trustStoreLocationOnHMC = trustStoreLocationOnHMC;
            userBaseDistName = newUserBaseDistName;
            usernameAttribute = newUsernameAttribute;
            groupBaseDistName = newGroupBaseDistName;
            groupnameAttribute = newGroupnameAttribute;
            groupMemberAttribute = newGroupMemberAttribute;
            usernameFilter = newUsernameFilter;
            groupnameFilter = newGroupnameFilter;
            dnPattern = newDnPattern;
            groupDNPattern = newGroupDnPattern;
            bindUser = newBindUser;
            bindPassword = newBindPassword;
            // Reads bindPassword and dnPattern, so it must run after both are assigned. Both are
            // non-null by this point because of the normalization above.
            updateAuthenticationType();

            // The maps are stored as niPolicy returns them; no copy is made here, so later add and
            // remove calls change these same map objects.
            userMappings = newUserMappings;
            groupMappings = newGroupMappings;
            // The reversed maps are replaced wholesale, while the holder maps are left as they
            // were.
            this.reversedUserMappings = reversedUserMappings;
            this.reversedGroupMappings = reversedGroupMappings;

            if (newAuthPol) {
                log.logCache(CLASSNAME, method, "New LDAP authentication policy:"
                        + this.toString());
            } else if (attributesModified) {
                log.logCache(CLASSNAME, method,
                        "Updated LDAP authentication " + getPolicyName() + ":"
                                + updateLog.toString());
            } else if (!isLocalAdminModified && !isStateModified) {
                log.logCache(CLASSNAME, method,
                        "Attributes not updated for LDAP authentication policy "
                                + getPolicyName());
            }

            // Callers get true if any part changed, including state or local admin under their
            // separate timestamps.
            attributesModified = (attributesModified || isStateModified
                    || isLocalAdminModified);

        } else {
            log.log(CLASSNAME, method,
                    "Policy is not elegibe. Policy cannot be neither created nor updated.");
        }
        log.logExit(CLASSNAME, method);
        return attributesModified;
    }

    /**
     * Update Local Admin for Native LDAP policy.
     * 
     * @param isLocalAdminEnabled boolean indicating whether local admin is enabled.
     * @param localAdminUserName String indicating the local admin user name.
     * @param timestamp representing the timestamp upon which the local admin was updated
     * @return boolean indicating whether Native LDAP policy local admin was modified.
     */
    public boolean updateLocalAdmin(boolean isLocalAdminEnabled,
            String localAdminUserName, long timestamp) {
        boolean modified = false;
        // Same gating as updateState: the timestamp advances even if nothing changed.
        if (timestamp >= localAdmin_timestamp) {

            // Null becomes an empty string so it compares equal to the initialized empty name.
            if (localAdminUserName == null) {
                localAdminUserName = "";
            }

            StringBuilder updateLog = new StringBuilder();

            if (this.localAdminEnabled != isLocalAdminEnabled) {
                this.localAdminEnabled = isLocalAdminEnabled;
                updateLog.append("isLocalAdminEnabledd=" + isLocalAdminEnabled
                        + ", ");
                modified = true;
            }

            // this.localAdminUserName must be non-null here. initialize sets it to an empty
            // string, but the name-only constructor does not call initialize.
            if (!this.localAdminUserName.equals(localAdminUserName)) {
                this.localAdminUserName = localAdminUserName;
                updateLog.append("localAdminUserName=" + localAdminUserName + ", ");
                modified = true;
            }

            this.localAdmin_timestamp = timestamp;
            log.logCache(CLASSNAME, "updateLocalAdmin",
                    "Updated local admin for LDAP authentication policy "
                            + getPolicyName() + ":" + updateLog.toString());
        }
        return modified;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NativeLdapAuthenticationPolicy:{");
        sb.append("policyName:").append("'").append(getPolicyName()).append(
                "',");
        // Neither the trust store password nor the bind password is included in this text.
        sb.append("state:").append("'").append(getState()).append("',");
        sb.append("localAdminUserName:").append("'").append(localAdminUserName)
                .append("',");
        sb.append("localAdminEnabled:").append("'").append(localAdminEnabled)
                .append("',");
        sb.append("ldapServerURLs:").append("'").append(ldapServerURLs).append("',");
        sb.append("primaryLdapServerUrl:").append("'").append(primaryLdapServerUrl)
                .append("',");
        sb.append("secondaryLdapServerUrl:").append("'").append(
                secondaryLdapServerUrl).append("',");
        sb.append("ldapSecurityProtocol:").append("'").append(ldapSecurityProtocol)
                .append("',");
        sb.append("trustStoreLocation:").append("'").append(trustStoreLocation)
                .append("',");
        sb.append("userBaseDistName:").append("'").append(userBaseDistName).append(
                "',");
        sb.append("usernameAttribute:").append("'").append(usernameAttribute).append(
                "',");
        sb.append("groupBaseDistName:").append("'").append(groupBaseDistName).append(
                "',");
        sb.append("groupnameAttribute:").append("'").append(groupnameAttribute)
                .append("',");
        sb.append("groupMemberAttribute:").append("'").append(groupMemberAttribute)
                .append("',");
        sb.append("usernameFilter:").append("'").append(usernameFilter).append("',");
        sb.append("groupnameFilter:").append("'").append(groupnameFilter).append(
                "',");
        sb.append("authenticationType:").append("'").append(authenticationType)
                .append("',");
        sb.append("dnPattern:").append("'").append(dnPattern).append("',");
        sb.append("groupDNPattern:").append("'").append(groupDNPattern).append("',");
        sb.append("bindUser:").append("'").append(bindUser).append("',");
        sb.append("userMappings:").append("'").append(
                JSONConverter.objectToJSON(userMappings)).append("',");
        sb.append("groupMappings:").append("'").append(
                JSONConverter.objectToJSON(groupMappings)).append("',");
        sb.append("serverType:").append("'").append(serverType)
                .append("'");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Synchronized so the copy is taken while no other synchronized method of this object runs. If
     * cloning fails and throwUnexpectedError returns, null is returned.
     */
    @Override
    public synchronized Object clone() {
        NativeLdapAuthenticationPolicy objectClone = null;
        try {
            objectClone = (NativeLdapAuthenticationPolicy) objectClone();

        } catch (CloneNotSupportedException cnse) {
            log.throwUnexpectedError(CLASSNAME, "clone()",
                    "Error in cloning NativeLdapAuthenticationPolicy object", cnse);
        }

        return objectClone;
    }

    @Override
    protected DSReference constructReference() {
        // This policy type supplies no DSReference.
        return null;
    }

}
