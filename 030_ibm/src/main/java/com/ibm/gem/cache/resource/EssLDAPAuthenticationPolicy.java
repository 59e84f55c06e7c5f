package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class that stores updates of an LDAP Authentication policy for the domain controller.
 */
public class EssLDAPAuthenticationPolicy extends AuthenticationPolicy {

    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() prefixes "class ", so log entries carry that form of the name.
     */
    private static final String CLASSNAME = EssLDAPAuthenticationPolicy.class.toString();

    //Fields of the EssAuthenticationPol
    private int    state;
    private String primaryAuthService;
    private String secondaryAuthService;
    private String trustStoreLocation;
    private String wasApplicationUserID;
    private Map<String, String[]> niUserNameMappings;
    private Map<String, String[]> niUserGroupMappings;
    private Map<String, String[]> niUserNameMappingsHolder;
    private Map<String, String[]> niUserGroupMappingsHolder;
    private boolean isLocalAdminEnabled;
    private String  localAdminUserName;

    // Additional fields of the EssAuthenticationPol
    private String  trustStorePassword;
    private String  wasApplicationPassword;
    private String  trustStoreUploadFileLocation;

    private void initialize() {
        // The state is -1 until a policy state is applied. A received state of -1 therefore counts
        // as unchanged.
        state = -1;
        primaryAuthService = "";
        secondaryAuthService = "";
        trustStoreLocation = "";
        wasApplicationUserID = "";
        isLocalAdminEnabled = false;
        localAdminUserName = "";
        // All four tables start empty and non-null. The holder tables are written only through
        // their setters.
        niUserNameMappings = new HashMap<String, String[]>();
        niUserGroupMappings = new HashMap<String, String[]>();
        niUserNameMappingsHolder = new HashMap<String, String[]>();
        niUserGroupMappingsHolder = new HashMap<String, String[]>();
    }

    /**
     * Create the authentication policy with the given name
     *
     * @param polName The policy name
     * @param container
     */
    public EssLDAPAuthenticationPolicy(String polName, final StorageComplexContainer container) {
        // initialize() gives the fields their starting values, as in the other constructor.
        super(polName, container);
        initialize();
    }

    /**
     * Create the authentication policy based on the EssAuthenticationPol object
     *
     * @param niPolicy The EssAuthenticationPol object
     * @param timeStamp Time stamp of the object.
     * @param container
     */
    public EssLDAPAuthenticationPolicy(NIEssAuthenticationPolicyImpl niPolicy, long timeStamp, final StorageComplexContainer container) {
        super(niPolicy, timeStamp, container);
        // initialize() must run before the update, because the comparisons and updateLocalAdmin
        // call equals() on these fields.
        initialize();
        // Passing true skips the change comparisons. The state and local admin timestamps are
        // seeded with this object's timestamp.
        updateLDAPAuthenticationPolicy_BaseData(niPolicy, timeStamp, true);
    }

    /**
     * Update attributes for the authentication policy from the EssAuthenticationPol object,
     * excluding the role mappings
     *
     * @param niPolicy The EssAuthenticationPol object
     * @param timeStamp Time stamp of the object.
     * @param newAuthPol indicate if this is a new authentication policy object
     * @return true if attribute of authentication policy is modified, otherwise false
     */
    public boolean updateLDAPAuthenticationPolicy_BaseData(NIEssAuthenticationPolicyImpl niPolicy, long timeStamp, boolean newAuthPol) {
        final String method = "updateLDAPAuthenticationPolicy_BaseData";
        boolean attributesModified = false;
        AuthenticationPolicyModifiedInfo authModifiedInfo = updateAuthenticationPolicy_BaseData(niPolicy, timeStamp, newAuthPol);
        // When the base update reports the policy as not eligible, no field changes and the method
        // returns false.
        if (authModifiedInfo.isEligible) {
            // Retrieve authentication service URLs from the policy,
            // only the first 2 services are used
            List<URL> authServiceURLs = niPolicy.getAuthenticationServiceURLs();
            // Only the first two URLs are kept. With none, both services become ""; with three or
            // more, the rest are ignored. For example, [a, b, c] gives primary a and secondary b.
            int authServiceNum = authServiceURLs.size();
            String newPrimaryAuthService = "";
            String newSecondaryAuthService = "";
            if (authServiceNum == 1) {
                newPrimaryAuthService = authServiceURLs.get(0).toString();
            } else if (authServiceNum > 1) {
                newPrimaryAuthService = authServiceURLs.get(0).toString();
                newSecondaryAuthService = authServiceURLs.get(1).toString();
            }
            String newTrustStoreLocation = niPolicy.getTrustStoreLocation();
            // A null from the policy is stored as "", so the equals() comparisons below cannot
            // throw. A missing location then matches the initial "".
            if (newTrustStoreLocation == null) {
                newTrustStoreLocation = "";
            }
            String newWasApplicationUserID = niPolicy.getWebsphereApplictionUsername();
            if (newWasApplicationUserID == null) {
                newWasApplicationUserID = "";
            }
            // Local admin and state go through their own timestamp guards even for a new policy.
            // They log their own changes, and their results are folded into the return value
            // further down.
            boolean isLocalAdminModified = updateLocalAdmin(niPolicy.isLocalAdminEnabled(), niPolicy.getLocalAdminUseName(), timeStamp);
            boolean isStateModified = updateState(niPolicy.getState(), timeStamp);
            // Set up mappings from NIEssAuthenticationPolicyImpl object.
            niUserNameMappings = niPolicy.getReversedUserNameMappings();
            niUserGroupMappings = niPolicy.getReversedUserGroupMappings();
            StringBuilder updateLog = new StringBuilder();
            // For a new policy the comparisons are skipped, so the four base fields never count as
            // modified. The result then reflects only local admin and state changes.
            if (!newAuthPol) {
                if (!newPrimaryAuthService.equals(primaryAuthService)) {
                    updateLog.append("primaryAuthService=" + newPrimaryAuthService + ", ");
                    attributesModified = true;
                }
                if (!newSecondaryAuthService.equals(secondaryAuthService)) {
                    updateLog.append("secondaryAuthService=" + newSecondaryAuthService + ", ");
                    attributesModified = true;
                }
                if (!newTrustStoreLocation.equals(trustStoreLocation)) {
                    updateLog.append("trustStoreLocation=" + newTrustStoreLocation + ", ");
                    attributesModified = true;
                }
                if (!newWasApplicationUserID.equals(wasApplicationUserID)) {
                    updateLog.append("wasApplicationUserID=" + newWasApplicationUserID);
                    attributesModified = true;
                }
            }

            // The new values are assigned only after the comparisons above, because those
            // comparisons need the old values.
            primaryAuthService = newPrimaryAuthService;
            secondaryAuthService = newSecondaryAuthService;
            trustStoreLocation = newTrustStoreLocation;
            wasApplicationUserID = newWasApplicationUserID;

            if (newAuthPol) {
                log.logCache(CLASSNAME, method, "New LDAP authentication policy:" + this.toString());
            } else if (attributesModified) {
                log.logCache(CLASSNAME, method, "Updated LDAP authentication " + this.getPolicyName() + ":" + updateLog.toString());
            } else if (!isLocalAdminModified && !isStateModified) {
                log.logCache(CLASSNAME, method, "Attributes not updated for LDAP authentication policy " + this.getPolicyName());
            }
            // The result is true if any of the base fields, local admin or state changed.
            attributesModified = attributesModified || isLocalAdminModified || isStateModified;
        }
        return attributesModified;
    }

    /**
     * The timestamp starts at 0, so the first update with any non-negative timestamp is accepted.
     */
    private long state_timestamp = 0;

    public long getState_timestamp() {
        return state_timestamp;
    }

    /**
     * Update state of LDAP authentication policy.
     *
     * @param state value of state attribute
     * @param timestamp new Authentication policy's timestamp
     * @return true if the state is changed, otherwise false
     */
    public boolean updateState(int state, long timestamp) {
        boolean modified = false;
        // An equal timestamp is accepted, so the same snapshot can be applied again. An older
        // timestamp is ignored and returns false.
        if (timestamp >= state_timestamp) {
            StringBuilder updateLog = new StringBuilder();
            if (this.state != state) {
                this.state = state;
                updateLog.append("state=" + state);
                modified = true;
            }
            // The timestamp advances even when the value is unchanged. The log line below is
            // written in both cases, with an empty suffix when nothing changed.
            state_timestamp = timestamp;
            log.logCache(CLASSNAME, "updateState", "Updated state for LDAP authentication policy " +
                    this.getPolicyName() + ":" + updateLog.toString());
        }
        return modified;
    }

    private long localAdmin_timestamp = 0;

    public long getLocalAdmin_timestamp() {
        return localAdmin_timestamp;
    }

    /**
     * Update local admin attributes of LDAP authentication policy.
     *
     * @param isLocalAdminEnabled is local admin enabled
     * @param localAdminUserName local admin user name
     * @param timestamp new Authentication policy's timestamp
     * @return true if local admin attributes are changed, otherwise false
     */
    public boolean updateLocalAdmin(boolean isLocalAdminEnabled, String localAdminUserName, long timestamp) {
        boolean modified = false;
        // This uses the same timestamp rule as updateState: an equal timestamp is accepted, and an
        // older one leaves everything untouched.
        if (timestamp >= localAdmin_timestamp) {
            if (localAdminUserName == null) {
                localAdminUserName = "";
            }
            StringBuilder updateLog = new StringBuilder();
            if (this.isLocalAdminEnabled != isLocalAdminEnabled) {
                this.isLocalAdminEnabled = isLocalAdminEnabled;
                updateLog.append("isLocalAdminEnabled=" + isLocalAdminEnabled + ", ");
                modified = true;
            }
            // This relies on localAdminUserName being non-null, as initialize() sets it.
            if (!this.localAdminUserName.equals(localAdminUserName)) {
                this.localAdminUserName = localAdminUserName;
                updateLog.append("localAdminUserName=" + localAdminUserName + ", ");
                modified = true;
            }
            localAdmin_timestamp = timestamp;
            log.logCache(CLASSNAME, "updateLocalAdmin", "Updated local admin for LDAP authentication policy " +
                    this.getPolicyName() + ":" + updateLog.toString());
        }
        return modified;
    }

    private long roleMapping_timestamp = 0;

    public long getRoleMapping_timestamp() {
        return roleMapping_timestamp;
    }

    /**
     * Add a new role mapping to the NI role mapping.
     *
     * @param isUserName true if this is user name mapping, false if this is user group mapping
     * @param name user name
     * @param newRole mapping role
     * @param timestamp new Authentication policy's timestamp
     * @return true if the mapping is changed, otherwise false
     */
    public boolean addNIRoleMapping(boolean isUserName, String name, String newRole, long timestamp) {
        boolean modified = false;
        // Requests older than roleMapping_timestamp are ignored.
        if (timestamp >= roleMapping_timestamp) {
            roleMapping_timestamp = timestamp;
            Map<String, String[]> niRoleMappings;
            if (isUserName) {
                niRoleMappings = niUserNameMappings;
            } else {
                niRoleMappings = niUserGroupMappings;
            }
            // Each name maps to an array of roles. Changes put a new array instead of writing into
            // the existing one, so an array obtained earlier keeps its contents.
            String[] niRoles = niRoleMappings.get(name);
            if (niRoles == null) {
                niRoleMappings.put(name, new String[] {newRole});
                modified = true;
            } else {
                // Arrays.asList is fixed-size, so it is copied into an ArrayList before adding.
                List<String> roleList = new ArrayList<String>(Arrays.asList(niRoles));
                // Adding a role the name already has changes nothing and returns false.
                if (!roleList.contains(newRole)) {
                    roleList.add(newRole);
                    niRoleMappings.put(name, roleList.toArray(new String[roleList.size()]));
                    modified = true;
                }
            }
        }
        return modified;
    }

    /**
     * Delete a role mapping from the NI role mapping.
     *
     * @param isUserName true if this is user name mapping, false if this is user group mapping
     * @param name user name
     * @param oldRole mapping role
     * @param timestamp new Authentication policy's timestamp
     * @return true if the mapping is changed, otherwise false
     */
    public boolean removeNIRoleMapping(boolean isUserName, String name, String oldRole, long timestamp) {
        boolean modified = false;
        if (timestamp >= roleMapping_timestamp) {
            roleMapping_timestamp = timestamp;
            Map<String, String[]> niRoleMappings;
            if (isUserName) {
                niRoleMappings = niUserNameMappings;
            } else {
                niRoleMappings = niUserGroupMappings;
            }
            String[] niRoles = niRoleMappings.get(name);
            // An unknown name or role leaves the map unchanged and returns false.
            if (niRoles != null) {
                List<String> roleList = new ArrayList<String>(Arrays.asList(niRoles));
                if (roleList.contains(oldRole)) {
                    // Removing the last role removes the name entirely instead of leaving an empty
                    // array. As a result, get(name) returns null for a name with no roles.
                    if (roleList.size() == 1) {
                        niRoleMappings.remove(name);
                    } else {
                        // List.remove(Object) drops only the first matching entry.
                        roleList.remove(oldRole);
                        niRoleMappings.put(name, roleList.toArray(new String[roleList.size()]));
                    }
                    modified = true;
                }
            }
        }
        return modified;
    }

    // -------------------
    // Standard Methods from Java
    // -------------------

    @Override
    public synchronized Object clone() {
        EssLDAPAuthenticationPolicy objectClone = null;

        try {
            objectClone = (EssLDAPAuthenticationPolicy) this.objectClone();
            // Both mapping tables get fresh HashMaps, so add or remove calls on the clone do not
            // alter this object's maps. The role arrays are shared, which holds because the
            // mapping methods replace arrays rather than editing them.
            Map<String, String[]> cpUserNameMappings = new HashMap<String, String[]>();
            cpUserNameMappings.putAll(niUserNameMappings);
            objectClone.setNiUserNameMappings(cpUserNameMappings);
            Map<String, String[]> cpUserGroupMappings = new HashMap<String, String[]>();
            cpUserGroupMappings.putAll(niUserGroupMappings);
            objectClone.setNiUserGroupMappings(cpUserGroupMappings);
        } catch (CloneNotSupportedException cnse) {
            // If the copy fails, objectClone is still null at the return below.
            log.throwUnexpectedError(CLASSNAME, "clone()",
                    "Error in cloning EssLDAPAuthenticationPolicy object", cnse);
        }

        return objectClone;
    }

    /**
     * No reference is built for this authentication policy object.
     *
     * @return null
     */
    @Override
    protected DSReference constructReference() {
        // This policy builds no reference, so callers get null.
        return null;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Only the policy name and user name mappings are printed. The group mappings, services
        // and local admin details are left out.
        buffer.append("policy name: " + getPolicyName() + ", ");
        buffer.append("Mappings User: " + getNiUserNameMappings() + ", ");
        return buffer.toString();
    }

    // -------------------
    // Gets and Sets
    // -------------------

    /**
     * @return the primaryAuthService
     */
    public String getPrimaryAuthService() {
        return primaryAuthService;
    }

    /**
     * @param primaryAuthService the primaryAuthService to set
     */
    public void setPrimaryAuthService(String primaryAuthService) {
        this.primaryAuthService = primaryAuthService;
    }

    /**
     * @return the secondaryAuthService
     */
    public String getSecondaryAuthService() {
        return secondaryAuthService;
    }

    /**
     * @param secondaryAuthService the secondaryAuthService to set
     */
    public void setSecondaryAuthService(String secondaryAuthService) {
        this.secondaryAuthService = secondaryAuthService;
    }

    /**
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return the trustStoreLocation
     */
    public String getTrustStoreLocation() {
        return trustStoreLocation;
    }

    /**
     * @param trustStoreLocation the trustStoreLocation to set
     */
    public void setTrustStoreLocation(String trustStoreLocation) {
        this.trustStoreLocation = trustStoreLocation;
    }

    /**
     * @return the wasApplicationUserID
     */
    public String getWasApplicationUserID() {
        return wasApplicationUserID;
    }

    /**
     * @param wasApplicationUserID the wasApplicationUserID to set
     */
    public void setWasApplicationUserID(String wasApplicationUserID) {
        this.wasApplicationUserID = wasApplicationUserID;
    }

    /**
     * @return the isLocalAdminEnabled
     */
    public boolean isLocalAdminEnabled() {
        return isLocalAdminEnabled;
    }

    /**
     * @param isLocalAdminEnabled the isLocalAdminEnabled to set
     */
    public void setLocalAdminEnabled(boolean isLocalAdminEnabled) {
        this.isLocalAdminEnabled = isLocalAdminEnabled;
    }

    /**
     * @return the localAdminUserName
     */
    public String getLocalAdminUserName() {
        return localAdminUserName;
    }

    /**
     * @param localAdminUserName the localAdminUserName to set
     */
    public void setLocalAdminUserName(String localAdminUserName) {
        this.localAdminUserName = localAdminUserName;
    }

    /**
     * @return the niUserNameMappings
     */
    public Map<String, String[]> getNiUserNameMappings() {
        return niUserNameMappings;
    }

    /**
     * @param niUserNameMappings the niUserNameMappings to set
     */
    public void setNiUserNameMappings(Map<String, String[]> niUserNameMappings) {
        this.niUserNameMappings = niUserNameMappings;
    }

    /**
     * @return the niUserGroupMappings
     */
    public Map<String, String[]> getNiUserGroupMappings() {
        return niUserGroupMappings;
    }

    /**
     * @param niUserGroupMappings the niUserGroupMappings to set
     */
    public void setNiUserGroupMappings(Map<String, String[]> niUserGroupMappings) {
        this.niUserGroupMappings = niUserGroupMappings;
    }

    /**
     * @return the niUserNameMappingsHolder
     */
    public Map<String, String[]> getNiUserNameMappingsHolder() {
        return niUserNameMappingsHolder;
    }

    /**
     * @param niUserNameMappings the niUserNameMappingsHolder to set
     */
    public void setNiUserNameMappingsHolder(Map<String, String[]> niUserNameMappings) {
        this.niUserNameMappingsHolder = niUserNameMappings;
    }

    /**
     * @return the niUserGroupMappingsHolder
     */
    public Map<String, String[]> getNiUserGroupMappingsHolder() {
        return niUserGroupMappingsHolder;
    }

    /**
     * @param niUserGroupMappings the niUserGroupMappingsHolder to set
     */
    public void setNiUserGroupMappingsHolder(Map<String, String[]> niUserGroupMappings) {
        this.niUserGroupMappingsHolder = niUserGroupMappings;
    }

    /**
     * @return the trustStorePassword
     */
    public String getTrustStorePassword() {
        return trustStorePassword;
    }

    /**
     * @param trustStorePassword the trustStorePassword to set
     */
    public void setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
    }

    /**
     * @return the wasApplicationPassword
     */
    public String getWasApplicationPassword() {
        return wasApplicationPassword;
    }

    /**
     * @param wasApplicationPassword the wasApplicationPassword to set
     */
    public void setWasApplicationPassword(String wasApplicationPassword) {
        this.wasApplicationPassword = wasApplicationPassword;
    }

    /**
     * @return the trustStoreUploadFileLocation
     */
    public String getTrustStoreUploadFileLocation() {
        return trustStoreUploadFileLocation;
    }

    /**
     * @param trustStoreUploadFileLocation the trustStoreUploadFileLocation to set
     */
    public void setTrustStoreUploadFileLocation(String trustStoreUploadFileLocation) {
        this.trustStoreUploadFileLocation = trustStoreUploadFileLocation;
    }

}
