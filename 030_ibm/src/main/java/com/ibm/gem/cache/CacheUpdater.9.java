package com.ibm.gem.cache;

import com.ibm.evo.events.PollingManager;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.EssLDAPAuthenticationPolicy;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.events.ResourceEvent;
import com.ibm.gem.events.UserDisconnectEvent;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Applies NI cache-refresh events to the LDAP authentication policies cached in a
 * StorageComplexContainer. Each method reads and changes the cache under the container's
 * policy-and-user-accounts lock, then reports the change as events through PollingManager after
 * leaving the lock.
 */
public class CacheUpdater {

    /**
     * Default GEM Logger from GemLogUtilities.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    /**
     * String value of the class name to simplify the log calls.
     */
    private static final String CLASSNAME = CacheUpdater.class.toString();

    /**
     *
     * This method will be invoked if the remote policy has been deleted. It will remove the
     * corresponding LDAPAuthenticationPolicy object from the StorageComplexContainer, unless the
     * cached policy is newer than the given timestamp.
     * The removal is done while holding the policy and user accounts lock.
     *
     * @param scc
     *            StorageComplexContainer.
     * @param policyName The name of the policy which has been deleted and shall now be removed from cache.
     * @param timeStamp
     *            Timestamp of the deletion.
     *
     */
    public static void removeLDAPAuthenticationPolicy(StorageComplexContainer scc, String policyName,
 long timeStamp) {
        final String method = "removeLDAPAuthenticationPolicy";
        log.logEntry(CLASSNAME, method);

        // Take synchronization lock
        synchronized (scc.getPolicyAndUserAccountsLock()) {

            // The lookup and the removal happen under the same lock, so no other cache update can
            // replace the policy between the timestamp check and the removal.
            AuthenticationPolicy policy = scc.getLDAPAuthenticationPolicy(policyName, true);

            // Equal timestamps still delete, so a deletion stamped the same as the cached policy
            // removes it. A cached policy with a strictly newer timestamp is kept, because the
            // deletion is older than the data in the cache.
            if (policy != null && timeStamp >= policy.getNiResource_timeStamp()) {

                scc.removeLDAPAuthenticationPolicy(policyName);

                // Log
                log.logCache(CLASSNAME, method, "LDAP Authentication Policy " + policy.getPolicyName()
 + " deleted");
            }
        }

        log.logExit(CLASSNAME, method);
    }


    /**
     * Updates the state of a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. Should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 2: new policy state -- Integer
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void updateAuthenticationPolicyState(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "updateAuthenticationPolicyState";

        String policyName = (String) niEvent.getParameter(0);
        // Parameter index 2 must be a non-null Integer. A null throws NullPointerException on
        // unboxing, and another type throws ClassCastException. Index 1 is not read.
        int newState = ((Integer) niEvent.getParameter(2)).intValue();

        boolean modified = false;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null) {

                if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                    EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;
                    // The flag returned by updateState alone decides whether an event is
                    // published. The event time is passed on with the new state.
                    modified = essPolicy.updateState(newState, timeStamp);
                } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                    NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;
                    modified = nativePolicy.updateState(newState, timeStamp);
                } else {
                    log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                            + remotePolicy.toString() + "'");
                }
            }
        }
        // remotePolicy is only non-null here when the lookup found it, and modified can only be
        // true in that case, so the short-circuit keeps isActive() from being called on null.
        // Inactive policies are updated in the cache but produce no MODIFIED event.
        if (modified && remotePolicy.isActive()) {
            // Log
            log.logCache(CLASSNAME, method, "Updated the state of remote authentication policy:"
+ remotePolicy.toString());
            // The type is tested again because remotePolicy is declared as AuthenticationPolicy.
            // modified is only set in the two typed branches above, so the final else cannot run
            // when this block is entered.
            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                        (EssLDAPAuthenticationPolicy) remotePolicy)));
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
                        (NativeLdapAuthenticationPolicy) remotePolicy)));
            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy.toString() + "'");
            }
        }
    }


    /**
     * Updates the local admin information of a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters in this very order:
                 ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 ldapAuthenticationLocalAdminAllowed -- boolean, allowing/blocking local admin to login
                 ldapAuthenticationLocalAdmin -- String, userName for the current local admin
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void updateAuthenticationPolicyLocalAdmin(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "updateAuthenticationPolicyLocalAdmin";

        String policyName = (String) niEvent.getParameter(0);
        // Auto-unboxing: a null parameter throws NullPointerException, and a non-Boolean throws
        // ClassCastException.
        boolean isLocalAdminEnabled = (Boolean) niEvent.getParameter(1);
        String localAdminUserName = (String) niEvent.getParameter(2);

        boolean modified = false;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null) {

                if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                    EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;
                    // The local admin flag and user name are applied together with the event time.
                    // A false result means the cache was left unchanged and nothing is published.
                    modified = essPolicy.updateLocalAdmin(isLocalAdminEnabled, localAdminUserName,
 timeStamp);
                } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                    NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;
                    modified = nativePolicy.updateLocalAdmin(isLocalAdminEnabled, localAdminUserName,
 timeStamp);
                } else {
                    log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                            + remotePolicy.toString() + "'");
                }

            }
        }
        if (modified && remotePolicy.isActive()) {
            // Log
            log.logCache(CLASSNAME, method,
                    "Updated the local admin information of remote authentication policy:"
 + remotePolicy);

            if (remotePolicy instanceof EssLDAPAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new EssLDAPAuthenticationPolicyBean(
                        (EssLDAPAuthenticationPolicy) remotePolicy)));
            } else if (remotePolicy instanceof NativeLdapAuthenticationPolicy) {
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new NativeLdapAuthenticationPolicyBean(
                        (NativeLdapAuthenticationPolicy) remotePolicy)));
            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy.toString() + "'");
            }
        }
    }


    /**
     * Adds a mapping rule to a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 1: ldapAuthenticationRoleMapping Role -- String, mapped role of the mapping rule
                 index 3: ldapAuthenticationRoleMapping UserGroup -- String, user group of the mapping rule
                 index 4: ldapAuthenticationRoleMapping User -- String, user name of the mapping rule of remote auth type
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void addMappingToRemoteAuthenticationPolicy(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "addMappingToRemoteAuthenticationPolicy";

        // Unlike the state and local-admin handlers, these values come through getFormattedParam.
        // An empty string for the user or group name means that kind of mapping is not part of
        // this event.
        String policyName = niEvent.getFormattedParam(0);
        String userName = niEvent.getFormattedParam(4);
        String groupName = niEvent.getFormattedParam(3);
        String role = niEvent.getFormattedParam(1);

        boolean modified = false;
        String[] oldRole = null;
        String[] newRole = null;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            // The Ess policy keeps its mappings in the NI maps, keyed by user or group name.
            if (remotePolicy != null && remotePolicy instanceof EssLDAPAuthenticationPolicy) {

                EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = essPolicy.getNiUserNameMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = essPolicy.addNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = essPolicy.getNiUserNameMappings();
                    newRole = userNameMappings.get(userName);
                }
                // If both a user name and a group name are given, the group step runs last. Its
                // modified flag and its old and new roles overwrite the user step's values, and
                // those are what get reported below.
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = essPolicy.getNiUserGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = essPolicy.addNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = essPolicy.getNiUserGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else if (remotePolicy != null && remotePolicy instanceof NativeLdapAuthenticationPolicy) {

                // The native policy exposes the same name-to-roles view through its reversed
                // mapping maps.
                NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = nativePolicy.getReversedUserMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = nativePolicy.addNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = nativePolicy.getReversedUserMappings();
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = nativePolicy.getReversedGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = nativePolicy.addNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = nativePolicy.getReversedGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else {
                // A policy that is missing or of another LDAP type lands here and is logged as
                // null or by its toString().
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy + "'");
            }
        }
        // This else also runs when the policy was found but nothing changed, so the same message
        // is logged for both cases.
        if (modified && (remotePolicy instanceof EssLDAPAuthenticationPolicy || remotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            // The bean holds the full role list after the add, not just the added role.
            LDAPAuthenticationMappingBean mappingBean = new LDAPAuthenticationMappingBean(policyName,
 newRole, groupName, userName);
            // Log
            log.logCache(CLASSNAME, method, "Added a role mapping of remote authentication policy:"
+ remotePolicy);

            // oldRole is null only if the name had no mapping before the add.
            if (oldRole == null) {
                // There was no role mapping present for the current remote name, so send a create event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.CREATED, mappingBean));
            } else {
                // There was a role mapping present for the current remote name, so send a modify event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, mappingBean));
            }
        } else {
            log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                    + remotePolicy + "'");
        }
    }


    /**
     * Removes a mapping rule from a cached authentication policy with the passed data.
     *
     * @param scc
     *              Application data.
     * @param niEvent
     *              Event received. It should contain the following parameters:
                 index 0: ldapAuthenticationPolicyName -- String, name of the affected ldap policy
                 index 1: ldapAuthenticationRoleMapping Role -- String, mapped role of the mapping rule
                 index 3: ldapAuthenticationRoleMapping UserGroup -- String, user group of the mapping rule
                 index 4: ldapAuthenticationRoleMapping User -- String, user name of the mapping rule of remote auth type
     *
     * @param timeStamp
     *              Timestamp supplied with NI event cache refresh message.
     */
    public static void removeMappingFromRemoteAuthenticationPolicy(StorageComplexContainer scc, NISystemEvent niEvent,
 long timeStamp) {
        final String method = "removeMappingFromRemoteAuthenticationPolicy";

        String policyName = niEvent.getFormattedParam(0);
        String userName = niEvent.getFormattedParam(4);
        String groupName = niEvent.getFormattedParam(3);
        String role = niEvent.getFormattedParam(1);

        boolean modified = false;
        String[] oldRole = null;
        String[] newRole = null;
        AuthenticationPolicy remotePolicy = null;

        synchronized (scc.getPolicyAndUserAccountsLock()) {

            remotePolicy = scc.getLDAPAuthenticationPolicy(policyName);

            if (remotePolicy != null && remotePolicy instanceof EssLDAPAuthenticationPolicy) {

                EssLDAPAuthenticationPolicy essPolicy = (EssLDAPAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = essPolicy.getNiUserNameMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = essPolicy.removeNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = essPolicy.getNiUserNameMappings();
                    // null here means the removal left no roles for this user.
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = essPolicy.getNiUserGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = essPolicy.removeNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = essPolicy.getNiUserGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else if (remotePolicy != null && remotePolicy instanceof NativeLdapAuthenticationPolicy) {

                NativeLdapAuthenticationPolicy nativePolicy = (NativeLdapAuthenticationPolicy) remotePolicy;

                if (!userName.equals("")) {
                    Map<String, String[]> userNameMappings = nativePolicy.getReversedUserMappings();
                    // Get current roles
                    oldRole = userNameMappings.get(userName);
                    modified = nativePolicy.removeNIRoleMapping(true, userName, role, timeStamp);
                    // Get updated roles
                    userNameMappings = nativePolicy.getReversedUserMappings();
                    newRole = userNameMappings.get(userName);
                }
                if (!groupName.equals("")) {
                    Map<String, String[]> userGroupMappings = nativePolicy.getReversedGroupMappings();
                    // Get current roles
                    oldRole = userGroupMappings.get(groupName);
                    modified = nativePolicy.removeNIRoleMapping(false, groupName, role, timeStamp);
                    // Get updated roles
                    userGroupMappings = nativePolicy.getReversedGroupMappings();
                    newRole = userGroupMappings.get(groupName);
                }

            } else {
                log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                        + remotePolicy + "'");
            }
        }
        if (modified && (remotePolicy instanceof EssLDAPAuthenticationPolicy || remotePolicy instanceof NativeLdapAuthenticationPolicy)) {

            // Log
            log.logCache(CLASSNAME, method, "Removed a role mapping of remote authentication policy:"
+ remotePolicy);

            // No entry left for this name means its last role was removed. The DELETED event
            // carries oldRole so listeners still see which roles were dropped.
            if (newRole == null) {
                // All role mappings have been removed for the current remote name, so send a delete event
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.DELETED, new LDAPAuthenticationMappingBean(policyName,
                        oldRole, groupName, userName)));

                // The disconnect reason text comes from the Users message bundle, with a default
                // if the key is missing.
                String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                        "user.mapusertorole.disconnect.reason");
                // If we are in the user mapping --> generate a disconnect event for the user
                if (!userName.equals("")) {
                    // Only a removed user mapping disconnects someone. Removing the last role of a
                    // group mapping publishes the DELETED event alone.
                    UserDisconnectEvent ude = new UserDisconnectEvent(null, userName, reason, "");
                    PollingManager.addEvent(ude);
                }
            } else {
                // The role mappings have changed for the current remote name, so send a modify event.
                PollingManager.addEvent(new ResourceEvent(null,
 com.ibm.evo.events.ResourceEvent.EventType.MODIFIED, new LDAPAuthenticationMappingBean(policyName,
                        newRole, groupName, userName)));

                // This disconnect is sent for user and group mappings alike. For a group mapping
                // userName is "", so the event carries an empty user name.
                String reason = GemBundles.getStringWithDefault(GemBundles.Users,
                        "user.deleteuser.warning.afterDisconnect");
                // Generate a user role changed disconnect event for the user
                UserDisconnectEvent ude = new UserDisconnectEvent(null, userName, reason, "");
                PollingManager.addEvent(ude);
            }

        } else {
            log.log(CLASSNAME, method, "Invalid remote policy received. Remote policy:'"
                    + remotePolicy + "'");
        }
    }


    /**
     * Compares the role mappings of the cached and the fresh authentication policy and generates
     * CREATED, DELETED and MODIFIED resource events for the differences.
     *
     * @param scc
     * @param oldAuthPol cached AuthPol
     * @param newAuthPol fresh AuthPol
     */
    private static void updateRemoteAuthRoleMappings(StorageComplexContainer scc,
            AuthenticationPolicy oldAuthPol, AuthenticationPolicy newAuthPol) {

        List<LDAPAuthenticationMappingBean> roleMapCreated = new ArrayList<LDAPAuthenticationMappingBean>();
        List<LDAPAuthenticationMappingBean> roleMapModified = new ArrayList<LDAPAuthenticationMappingBean>();
        List<LDAPAuthenticationMappingBean> roleMapDeleted = new ArrayList<LDAPAuthenticationMappingBean>();
        // The three lists are filled while holding the lock, and the events are only published
        // after it is released. This keeps the lock held just for reading the mapping maps.
        synchronized (scc.getPolicyAndUserAccountsLock()) {

            Map<String, String[]> oldUserNameMappings = null;
            Map<String, String[]> oldUserGroupMappings = null;
            Map<String, String[]> newUserNameMappings = null;
            Map<String, String[]> newUserGroupMappings = null;

            // Both policies must be one of the two LDAP types. Otherwise the mapping maps stay
            // null and the loops below throw NullPointerException.
            if (oldAuthPol instanceof EssLDAPAuthenticationPolicy) {
                oldUserNameMappings = ((EssLDAPAuthenticationPolicy) oldAuthPol).getNiUserNameMappings();
                oldUserGroupMappings = ((EssLDAPAuthenticationPolicy) oldAuthPol).getNiUserGroupMappings();
            } else if (oldAuthPol instanceof NativeLdapAuthenticationPolicy) {
                oldUserNameMappings = ((NativeLdapAuthenticationPolicy) oldAuthPol).getReversedUserMappings();
                oldUserGroupMappings = ((NativeLdapAuthenticationPolicy) oldAuthPol).getReversedGroupMappings();
            }

            if (newAuthPol instanceof EssLDAPAuthenticationPolicy) {
                newUserNameMappings = ((EssLDAPAuthenticationPolicy) newAuthPol).getNiUserNameMappings();
                newUserGroupMappings = ((EssLDAPAuthenticationPolicy) newAuthPol).getNiUserGroupMappings();
            } else if (newAuthPol instanceof NativeLdapAuthenticationPolicy) {
                newUserNameMappings = ((NativeLdapAuthenticationPolicy) newAuthPol).getReversedUserMappings();
                newUserGroupMappings = ((NativeLdapAuthenticationPolicy) newAuthPol).getReversedGroupMappings();
            }

            // The policy name is taken from the fresh policy. Both arguments are expected to
            // describe the same policy.
            String polName = newAuthPol.getPolicyName();

            // Check all the newly created or modified mappings
            // --------------------------------------------------
            for (Map.Entry<String, String[]> entry : newUserNameMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                // Arrays.equals is order-sensitive, so {"a","b"} cached against {"b","a"} fresh
                // counts as a changed role and yields a MODIFIED event.
                String[] oldRole = oldUserNameMappings.get(name);

                // cached cache does not have this entry, so it has been added
                if (oldRole == null) {
                    // Bean arguments are policy, roles, group, user. User mappings pass "" as the
                    // group, and group mappings below pass "" as the user.
                    roleMapCreated.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                    continue;
                }
                // cached cache has this entry, if the role changed we need to generate a modify resource event
                if (!Arrays.equals(oldRole, role)) {
                    roleMapModified.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                }
            }
            for (Map.Entry<String, String[]> entry : newUserGroupMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] oldRole = oldUserGroupMappings.get(name);

                // cached cache does not have this entry, so it has been added
                if (oldRole == null) {
                    roleMapCreated.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                    continue;
                }
                // cached cache has this entry, if the role changed we need to generate a modify resource event
                if (!Arrays.equals(oldRole, role)) {
                    roleMapModified.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                }
            }

            // Check if all mappings are still there
            // --------------------------------------------
            for (Map.Entry<String, String[]> entry : oldUserNameMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] newRole = newUserNameMappings.get(name);

                // new cache does not have this entry, so it has been removed
                if (newRole == null) {
                    roleMapDeleted.add(new LDAPAuthenticationMappingBean(polName, role, "", name));
                }
            }
            for (Map.Entry<String, String[]> entry : oldUserGroupMappings.entrySet()) {
                String name = entry.getKey();
                String[] role = entry.getValue();

                String[] newRole = newUserGroupMappings.get(name);

                // new cache does not have this entry, so it has been removed
                if (newRole == null) {
                    roleMapDeleted.add(new LDAPAuthenticationMappingBean(polName, role, name, ""));
                }
            }
        }
        // Events are published outside the synchronized clause:
        // deletions first, then creations, then modifications

        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapDeleted) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.DELETED,
                    roleMappingBean));
        }

        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapCreated) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.CREATED,
                    roleMappingBean));
        }
        for (LDAPAuthenticationMappingBean roleMappingBean : roleMapModified) {
            PollingManager.addEvent(new ResourceEvent(null, com.ibm.evo.events.ResourceEvent.EventType.MODIFIED,
                    roleMappingBean));
        }
    }

}
