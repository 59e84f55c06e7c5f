package com.ibm.gem.essni.systemevent;
import com.ibm.gem.cache.resource.AuthenticationPolicy;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.user.GemUserRole;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import java.net.URL;
import java.util.List;

// Converts individual NI system events (user, authentication policy and storage system events)
// into SystemEvent objects.
public class NISystemEventConverter
{
    /**
     * The first argument only selects this overload by its static type; every value is read from
     * niEvent. The user name, param 0, is both the event subject and the first message parameter,
     * a pattern most converters here follow.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserCreated eventItfc, NISystemEvent niEvent)
    {
        String userName = niEvent.getFormattedParam(0);
        String role = niEvent.getFormattedParam(1);
        // The raw role is replaced by its display name only when GemUserRole recognises it.
        // Otherwise the raw text is shown unchanged.
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(role);
        if (gemRole != null) role = gemRole.getRoleNls();
        // Param 2 is passed through as formatted text after the display role.
        Object[] parameters = new Object[]{userName, role, niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_created,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               userName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserDeleted eventItfc, NISystemEvent niEvent)
    {
        String userName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{userName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_deleted,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               userName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLoggedOn eventItfc, NISystemEvent niEvent)
    {
        // filter uninteresting apps
        String app = niEvent.getFormattedParam(4);
        // Only logons from DSGUI, DSCLI or CSM produce an event; all other apps return null. The
        // match uses String.equals, so it is exact and case-sensitive.
        if (!app.equals("DSGUI") &&
            !app.equals("DSCLI") &&
            !app.equals("CSM")) return null;
        // any interesting apps
        String username = niEvent.getFormattedParam(0);
        String role = niEvent.getFormattedParam(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(role);
        if (gemRole != null) role = gemRole.getRoleNls();
        String userAddressString = niEvent.getFormattedParam(7);
        String clientAddressString = niEvent.getFormattedParam(3);
        // The user address, param 7, is used unless it is exactly the empty string, in which case
        // the client address, param 3, is used instead. A null param 7 does not count as empty and
        // is passed through. Message parameter order: user, role, param 2, address, app, param 5.
        Object[] parameters = new Object[]{username, role, niEvent.getFormattedParam(2), "".equals(userAddressString)?clientAddressString:userAddressString, app, niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_logged_in,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLoggedOff eventItfc, NISystemEvent niEvent)
    {
        // filter uninteresting apps
        String app = niEvent.getFormattedParam(2);
        // For logoff the app name is at index 2, not index 4 as for logon, but the same three apps
        // are accepted.
        if (!app.equals("DSGUI") &&
            !app.equals("DSCLI") &&
            !app.equals("CSM")) return null;
        // any interesting apps
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_logged_out,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserPasswordExpired eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_password_expired,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserFailedLoginAndLocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        // Only the user name and param 2 are carried; param 1 is not used for this event.
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_login_failed_and_locked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserRoleofUserModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        String oldRole = niEvent.getFormattedParam(1);
        String newRole = niEvent.getFormattedParam(2);
        // Each role is mapped on its own, so one recognised role and one unrecognised role still
        // compare as different text.
        GemUserRole gemRoleOld = GemUserRole.getGemUserRoleByRole(oldRole);
        if (gemRoleOld != null) oldRole = gemRoleOld.getRoleNls();
        GemUserRole gemRoleNew = GemUserRole.getGemUserRoleByRole(newRole);
        if (gemRoleNew != null) newRole = gemRoleNew.getRoleNls();
        // The comparison is done after both roles are mapped to their display names and handles a
        // null old role. If the old and new names end up equal, no event is produced, so two raw
        // roles that map to the same display name are also dropped.
        if (oldRole == null ? newRole != null : !oldRole.equals(newRole))
        {
            Object[] parameters = new Object[]{username, oldRole, newRole};
            return new SystemEvent(niEvent.getID().getEventNumber(),
                                   SystemEventType.user_role_modified,
                                   fromNISeverity(niEvent.getSeverity()),
                                   niEvent.getTime(),
                                   username,
                                   parameters,
                                   niEvent.isAutoDeactivated());
        }
        else
        {
            // A null return means "no event". Callers must skip it rather than store it.
            return null;
        }
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserResourceScopeModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        // The two scope values, params 1 and 2, follow the user name unchanged.
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_resource_scope_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserPasswordModified eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_password_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserLocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_locked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserUnlocked eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{username};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_unlocked,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.UserDisconnected eventItfc, NISystemEvent niEvent)
    {
        String username = niEvent.getFormattedParam(0);
        // Only the user name and param 5 are carried; params 1 to 4 are not used.
        Object[] parameters = new Object[]{username, niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.user_disconnected,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               username,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicyCreated eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        
        // Get the list of LDAP Server URLs
        List<URL> urls = (List<URL>)niEvent.getParameter(1);

        SystemEventType systemEventType;
        Object[] parameters;
        // A null list and an empty list are both treated as "created without URL", and only the
        // policy name is passed on.
        if(urls == null || urls.size() == 0)
        {
            // Used when new Authentication Policy created without any URL
            systemEventType = SystemEventType.remote_authentication_policy_created_no_url;      
            // The no-URL event type takes only the policy name, so its message must have a single
            // placeholder.
            parameters = new Object[] {authPolicyName};
        }
        else if(urls.size() == 1)
        {
            // Used when new Authentication Policy created with exactly one LDAP Server URL
            systemEventType = SystemEventType.remote_authentication_policy_created_one_url;
            // With exactly one URL no separator is needed, so the single URL's text is passed as
            // is.
            parameters = new Object[] {authPolicyName, urls.get(0).toString()};
        }
        else
        {
            // Used when new Authentication Policy created with more than one LDAP Server URL
            systemEventType = SystemEventType.remote_authentication_policy_created;
            StringBuilder urlsText = new StringBuilder();
            // The URLs are joined in list order.
            for(int i = 0; i < urls.size(); ++i)
            {
                urlsText.append(urls.get(i).toString());
                urlsText.append(", ");
            }
            // Each URL was appended with a trailing ", ", so the last two characters are cut off.
            // For example, two URLs "a" and "b" build "a, b, " (6 chars), and substring(0, 4)
            // gives "a, b". The list has at least two entries in this branch, so the builder is
            // never shorter than 2.
            parameters = new Object[] {authPolicyName, urlsText.substring(0, urlsText.length() - 2)};
        }
        
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               systemEventType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyTested eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // Params 1 and 2 follow the policy name unchanged.
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_tested,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyActivated eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_activated,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicySettingsModified eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_policy_settings_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyRenamed eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // The policy name is passed twice, as the subject and as parameter 0, and is followed by
        // param 1.
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(0), niEvent.getFormattedParam(1)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_renamed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemoteAuthenticationPolicyDeleted eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_policy_deleted,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyPasswordSettingsModified eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // Params 1 to 5 are passed through in their original order after the policy name, so the
        // message text must expect that order.
        Object[] parameters = new Object[]{authPolicyName, niEvent.getFormattedParam(1), niEvent.getFormattedParam(2), niEvent.getFormattedParam(3), niEvent.getFormattedParam(4), niEvent.getFormattedParam(5)};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_password_settings_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.MappingAddedToRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // Raw parameters are cast to String here, unlike the policy name, which uses the formatted
        // form. A non-String parameter throws ClassCastException. Indexes: 1 role, 2 scope, 3
        // remote group, 4 remote user.
        String niRemoteGroup = (String)niEvent.getParameter(3);
        String niRemoteUser = (String)niEvent.getParameter(4);
        String niRole = (String)niEvent.getParameter(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(niRole);
        if (gemRole != null) niRole = gemRole.getRoleNls();
        String niScope = (String)niEvent.getParameter(2);
        SystemEventType seType;
        Object[] parameters;
        // Role and scope are alternatives. A non-empty role selects a role mapping, and an empty
        // role selects a scope mapping. The role is mapped to its display name before this test,
        // and a null role is not equal to "" so it takes the role branch.
        if (!"".equals(niRole))
        {
            // Within each branch a non-empty remote group wins. The remote user is used only when
            // the group is exactly empty.
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_added_extgroup_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_added_extgroup_to_role;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niRole};
            }
            else
            {
                // remote_authentication_policy_mapping_added_extuser_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_added_extuser_to_role;
                parameters = new Object[]{authPolicyName, niRemoteUser, niRole};
            }
        }
        else
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_added_extgroup_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_added_extgroup_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niScope};
            }
            else
            {
                // remote_authentication_policy_mapping_added_extuser_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_added_extuser_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteUser, niScope};
            }
        }
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               seType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    /**
     * Same selection rules and parameter indexes as the mapping-added converter, with the removed
     * event types. The two methods must change together.
     */
    private static SystemEvent convertNISystemEvent(NISystemEvent.RemovedMappingFromRemoteAuthenticationPolicy eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        String niRemoteGroup = (String)niEvent.getParameter(3);
        String niRemoteUser = (String)niEvent.getParameter(4);
        String niRole = (String)niEvent.getParameter(1);
        GemUserRole gemRole = GemUserRole.getGemUserRoleByRole(niRole);
        if (gemRole != null) niRole = gemRole.getRoleNls();
        String niScope = (String)niEvent.getParameter(2);
        SystemEventType seType;
        Object[] parameters;
        // An empty role selects the scope variants. A non-empty role, or a null role, selects the
        // role variants.
        if (!"".equals(niRole))
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_removed_extgroup_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extgroup_to_role;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niRole};
            }
            else
            {
                // remote_authentication_policy_mapping_removed_extuser_to_role
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extuser_to_role;
                parameters = new Object[]{authPolicyName, niRemoteUser, niRole};
            }
        }
        else
        {
            if (!"".equals(niRemoteGroup))
            {
                // remote_authentication_policy_mapping_removed_extgroup_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extgroup_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteGroup, niScope};
            }
            else
            {
                // remote_authentication_policy_mapping_removed_extuser_to_scope
                seType = SystemEventType.remote_authentication_policy_mapping_removed_extuser_to_scope;
                parameters = new Object[]{authPolicyName, niRemoteUser, niScope};
            }
        }
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               seType,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyReset eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_reset,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.LocalAuthenticationPolicyResynchronized eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{authPolicyName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.local_authentication_policy_resynchronized,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyStateChanged eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // Both states are read as raw Integer parameters and converted to LDAPAuthPolicyState
        // values, old state at index 1 and new state at index 2. A parameter of another type
        // throws ClassCastException.
        Object[] parameters = new Object[]{
            authPolicyName,
            AuthenticationPolicy.LDAPAuthPolicyState.getLDAPAuthPolicyState((Integer)niEvent.getParameter(1)),
            AuthenticationPolicy.LDAPAuthPolicyState.getLDAPAuthPolicyState((Integer)niEvent.getParameter(2))
            };
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.authentication_policy_state_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.AuthenticationPolicyLocalAdminChanged eventItfc, NISystemEvent niEvent)
    {
        String authPolicyName = niEvent.getFormattedParam(0);
        // The enabled flag is passed on as its formatted text, not as a boolean.
        String isLocalAdminEnabled = niEvent.getFormattedParam(1);
        String localAdminUserName = niEvent.getFormattedParam(2);
        Object[] parameters = new Object[]{authPolicyName, isLocalAdminEnabled, localAdminUserName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.remote_authentication_localAdmin_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               authPolicyName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }

    private static SystemEvent convertNISystemEvent(NISystemEvent.StorageSystemRenamed eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);

        String oldStgsysName = niEvent.getFormattedParam(1);
        String newStgsysName = niEvent.getFormattedParam(2);
        Object[] parameters = new Object[]{stgsysName, oldStgsysName, newStgsysName};
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.storage_system_renamed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               oldStgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.StorageSystemStateChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        // Storage system states arrive as raw Integers at index 1 (old) and 2 (new) and are
        // converted with StorageSystem.fromNIStorageSystemState before display.
        Object[] parameters = new Object[]{
            stgsysName,
            StorageSystem.fromNIStorageSystemState((Integer)niEvent.getParameter(1)),
            StorageSystem.fromNIStorageSystemState((Integer)niEvent.getParameter(2))
            };
        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.storage_system_state_changed,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               stgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
    private static SystemEvent convertNISystemEvent(NISystemEvent.PowerModeChanged eventItfc, NISystemEvent niEvent)
    {
        String stgsysName = niEvent.getFormattedParam(0);
        Object[] parameters = new Object[]{
                stgsysName,
                StorageSystem.PowerControlMode.fromNIPowerControlMode((NISFPowerControlMode)niEvent.getParameter(1))
                };


        return new SystemEvent(niEvent.getID().getEventNumber(),
                               SystemEventType.power_control_mode_modified,
                               fromNISeverity(niEvent.getSeverity()),
                               niEvent.getTime(),
                               stgsysName,
                               parameters,
                               niEvent.isAutoDeactivated());
    }
}
