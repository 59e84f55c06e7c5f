/*
 * Implements the security service: it lists roles without internal groups, creates and deletes
 * custom roles, changes a user's access mode, keeps the suggestions flag and survey answers, lists
 * tasks, and turns remote authentication policy changes into events. Each change reads the current
 * state through databaseHelper and checks it. It then wraps the changed object in
 * NISynchronizationData and passes it to syncObject.performRequest. An event goes to processEvent
 * only when that result is successful. Rule failures come back as unsuccessful result objects
 * carrying distinct codes, not as exceptions. Methods that need the calling user cast the current
 * thread to NICommandProcessor, so they must run on such a thread.
 */
package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NITask;
import com.ibm.storage.ess.ni.application.resource.NIUserAccountAccessMode;
import com.ibm.storage.ess.ni.application.resource.NIUserGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.application.results.security.NIUserGroupsResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NICustomRoleDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFeedbackSubmittedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIGUISuggestionsModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIUserAccountModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NITakeSurveyTaskImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIUserGroupImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.results.NIUserGroupsResultImpl;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NICustomRolesPermissionsProcessor;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Service agent that checks security requests against stored state, applies them through a
 * synchronizer and reports successful changes as events.
 */
public class NISecurityServiceAgent implements NISecurityService {
  /**
   * Receives every write request built in this class; its result decides whether the matching
   * event is raised.
   */
  private NISecuritySynchronizer syncObject;
  /**
   * Source of all reads in this class: user groups, accounts, custom role counts, policies, tasks
   * and the security table entry.
   */
  private NISecurityDatabaseHelper databaseHelper = null;
  /**
   * Used by modifyUserAccessMode to decide whether the calling user may act on the target account.
   */
  private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

  // internal groups passed to validGroup
  private static final String[] INTERNAL_GROUPS =
  {
      "Administrator",
      "SecurityAdministrator",
      "OperatorPhysicalConf",
      "OperatorLogicalConf",
      "OperatorCopyServices",
      "OperatorServiceFunctions",
      "Monitor",
      "Auditor",
      "Default",
      "esshmcserv",
      "esshmcpe"
  };

  //************************************************************************
  // Method: getRoles
  //************************************************************************
  @Override
  public NIUserGroupsResult getRoles(boolean custom) throws NIUnsupportedException,
      NIUnauthorizedServerException,
      NIUnavailableServerException,
      NIServerException {
    NIUserGroupsResult result = null;
    // A null vector from the helper is the only case reported as a failure (code 2); an empty
    // vector still succeeds with an empty array.
    Vector vector = databaseHelper.getAllUserGroups(custom);

    if (vector != null) {
      // Copies the raw Vector into a typed array so each element can be passed to validGroup as an
      // NIUserGroup.
      NIUserGroup[] userGroups = new NIUserGroup[vector.size()];
      vector.toArray(userGroups);

      // filter out internal Groups
      List<String> internalGroups = Arrays.asList(INTERNAL_GROUPS);
      List<NIUserGroup> validGroups = new ArrayList<NIUserGroup>();
      for (NIUserGroup group : userGroups) {
        // Only groups that validGroup accepts go into the result; the rest are dropped without any
        // error.
        if (validGroup(group, internalGroups)) {
          validGroups.add(group);
        }
      }

      // The array is presized to the filtered count, so toArray fills and returns this same array.
      NIUserGroup[] userGroupsFinal = new NIUserGroup[validGroups.size()];
      userGroupsFinal = validGroups.toArray(userGroupsFinal);

      // Success with code 0 even when filtering leaves no groups at all.
      result = new NIUserGroupsResultImpl(true, 0L, userGroupsFinal);
    }
    else {
      result = new NIUserGroupsResultImpl(false, 2L, null);
    }

    return result;
  }

  //************************************************************************
  // Method: createCustomRole
  //************************************************************************
  @Override
  public NISecurityResult createCustomRole(String name,
                                           String description,
                                           List<NICustomRolesPermissions> permissionsSelected)
      throws NIUnsupportedException, NIUnauthorizedServerException,
      NIUnavailableServerException, NIServerException {

    // check whether the role can be created and log the appropriate message
    NISecurityResult result = null;
    // Both the name list and the custom role count are read before any change, so the checks below
    // see one snapshot.
    Vector existingGroups = databaseHelper.getAllUserGroupNames();
    int numCustomRoles = databaseHelper.getNumCustomRoles();

    // A role is created only if its name is new and fewer than 128 custom roles exist: with 127
    // the request goes ahead, with 128 it is refused.
    if (!existingGroups.contains(name) && (numCustomRoles < 128)) {
      List<String> methods = new ArrayList<String>();

      // Turns the selected permissions into the list of service method names the new group may
      // call.
      NICustomRolesPermissionsProcessor.buildServicesMethods(methods, permissionsSelected, true);
      String[] allowedMethods = new String[methods.size()];
      methods.toArray(allowedMethods);

      // The group stores the allowed method names, and setPermissions also keeps the original
      // selection on it.
      NIUserGroupImpl group = new NIUserGroupImpl(name, description, allowedMethods, true);
      group.setPermissions(permissionsSelected);

      NISynchronizationData syncData = new NISynchronizationData(1, 2, group,
          null, true);
      // The creation only takes effect through the synchronizer; its result is returned unchanged
      // to the caller.
      result = syncObject.performRequest(syncData);

      // The created event is raised only after a successful request, so a failed sync leaves no
      // event behind.
      if (result.isSuccessful()) {
        NICustomRoleCreatedEventImpl evt = new NICustomRoleCreatedEventImpl(name,
            description,
            permissionsSelected);
        processEvent(evt);
      }
    }
    else if (numCustomRoles >= 128) {
      result = new NISecurityResultImpl(false, -1099688960);

    }
    else {
      // Reached only when the count is under the limit, which means the name already exists.
      result = new NISecurityResultImpl(false, -1099688397);
    }

    return result;
  }

  //************************************************************************
  // Method: deleteCustomRole
  //************************************************************************
  @Override
  public NISecurityResult deleteCustomRole(String name)
      throws NIUnsupportedException, NIUnauthorizedServerException {
    NISecurityResult result = null;
    // A null group means no group has this name.
    NIUserGroup group = databaseHelper.getUserGroup(name);

    // Only groups flagged as custom can be deleted; built-in groups fall to the last branch.
    if (group != null && group.isCustomGroup()) {
      // Deletion is refused while any local user is in the group or any remote mapping in the
      // policies from getPolicys(false) refers to it.
      if (databaseHelper.getNumUserInGroup(name) > 0 ||
          databaseHelper.getNumRemoteInGroup(databaseHelper.getPolicys(false), name) > 0) {
        result = new NISecurityResultImpl(false, -1099688396);
        // Returns early, so no request is sent and no event is raised for a role still in use.
        return result;
      }

      // The description is read before deletion so the deleted event can still carry it
      // afterwards.
      String descp = group.getDescription();

      // The delete request is keyed by the role name alone, not by the group object.
      NISynchronizationData syncData = new NISynchronizationData(3, 2, name,
          null, true);
      result = syncObject.performRequest(syncData);

      if (result.isSuccessful()) {
        NICustomRoleDeletedEventImpl evt = new NICustomRoleDeletedEventImpl(name, descp);
        processEvent(evt);
      }
    }
    else if (group == null) {
      // No group with this name.
      result = new NISecurityResultImpl(false, -1099689599);
    }
    else {
      // The group exists but is not custom.
      result = new NISecurityResultImpl(false, -1099688405);
    }
    return result;
  }

  //************************************************************************
  // Method: modifyUserAccessMode
  //************************************************************************
  @Override
  public NISecurityResult modifyUserAccessMode(String userName, NIUserAccountAccessMode
      newAccessMode) throws NIUnavailableServerException,
      NIServerException,
      NIUnsupportedException,
      NIUnauthorizedServerException {
    NISecurityResult result = null;

    // Access mode changes are allowed only while the local repository is used; otherwise the last
    // branch returns a failure.
    if (isLocalRepositoryUsed()) {
      // Cast to the implementation class because isPEorCE and setAccessMode are called on it
      // below.
      NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);

      if (accountToModify != null) {
        //Do not allow to change the access of the user who is making this change
        NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();

        // The comparison is case-sensitive, and when no authorization info is available this
        // self-change check is skipped.
        if (authInfo != null && authInfo.getUserName().equals(userName)) {
          result = new NISecurityResultImpl(false, -1099688415);
        }
        else {
          // The account must fall within the caller's scope, as decided by userScopeAuthorizer.
          if (userScopeAuthorizer.isAuthorized(accountToModify)) {
            // Only accounts for which isPEorCE returns true may have their access mode changed.
            if (accountToModify.isPEorCE()) {
              // The old mode is kept before the object is changed, because the event reports both
              // old and new values.
              NIUserAccountAccessMode oldAccountAccess = accountToModify.getAccessMode();
              // The account object is changed in place and then sent whole to the synchronizer,
              // keyed by userName.
              accountToModify.setAccessMode(newAccessMode);
              NISynchronizationData syncData = new NISynchronizationData(2, 1,
                  accountToModify,
                  userName,
                  true);
              result = syncObject.performRequest(syncData);

              if (result.isSuccessful()) {
                // Groups and resource scope are passed as both old and new values, since only the
                // access mode changed.
                NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserAccessModeModifiedEvent(userName,
                    connectStringArray(accountToModify.getUserGroups()),
                    connectStringArray(accountToModify.getUserGroups()),
                    accountToModify.getResourceScope(),
                    accountToModify.getResourceScope(),
                    oldAccountAccess,
                    newAccessMode);
                processEvent(evt);
              }
            }
            else {
              result = new NISecurityResultImpl(false, -1099688395);
            }
          }
          else {
            result = new NISecurityResultImpl(false, -1099688423);
          }
        }
      }
      else {
        // No account exists for this user name.
        result = new NISecurityResultImpl(false, -1099689600);
      }
    }
    else {
      result = new NISecurityResultImpl(false, -1100931028);
    }

    return result;
  }

  //************************************************************************
  // Method: isAuditorSupported
  //************************************************************************
  @Override
  public NIResult isAuditorSupported()
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    NIResult result = null;

    // Reports only what NISecurityUtil decides: code 0 when supported, code 2 when not.
    if (NISecurityUtil.isAuditorSupported()) {
      result = new NIResultImpl(true, 0L);
    }
    else {
      result = new NIResultImpl(false, 2L);
    }
    return result;
  }

  /**
   * Returns the current user's survey task in a one-element array when takeSurvey is true,
   * otherwise an empty array.
   */
  @Override
  public NITask[] getTasksForCurrentUser()
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    //Return survey if the user should take it
    NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
    String userName = authInfo.getUserName();

    // A task built from the user name alone serves as the lookup key for the stored task.
    NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);

    NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);

    List tasks = new ArrayList();
    // The stored task decides through takeSurvey; no other task type is ever added here.
    if (task.takeSurvey()) {
      tasks.add(task);
    }

    return (NITask[]) tasks.toArray(new NITask[0]);

  }

  @Override
  public NISecurityResult setSuggestionsActive(boolean active)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    NISecurityResult result;

    // A single security table entry holds the suggestions flag; when it is absent the request
    // fails without syncing.
    NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
    if (securityEntry != null) {
      // The entry is changed in place before it is sent, so the synchronizer receives the new flag
      // value.
      securityEntry.setSuggestionsActive(active);

      NISynchronizationData syncData = new NISynchronizationData(2,
          3,
          securityEntry,
          null,
          true);
      result = syncObject.performRequest(syncData);

    }
    else {
      result = new NISecurityResultImpl(false, -1099689592);
    }

    // The event needs a storage facility ID, taken from the first ESS the domain service returns.
    if (result.isSuccessful()) {
      NIDomainService dService = NIDomainServiceAgent.getInstance();
      NIConfigQueryResult sfResult = dService.getESSs();
      // Only element 0 of the resource list is used, so the event always names the first ESS in
      // that list.
      NIESSID sfid = (NIESSID) ((NIESS) sfResult.getResourceList().get(0)).getID();
      NIGUISuggestionsModifiedEventImpl evt = new NIGUISuggestionsModifiedEventImpl(active,
          sfid);
      processEvent(evt);
    }
    return result;
  }

  @Override
  public boolean areSuggestionsActive()
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Reads the flag directly from the database without the synchronizer.
    NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();

    boolean result = false;
    // With no security entry the method reports false, the same as an inactive flag.
    if (securityEntry != null) {
      result = securityEntry.areSuggestionsActive();
    }
    return result;
  }

  @Override
  public NISecurityResult setSurveyAnswer(boolean answer)
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {

    // The survey answer is recorded for the user bound to the calling thread, not one named by the
    // caller.
    NIAuthorizationInfo authInfo = ((NICommandProcessor) Thread.currentThread()).getAuthorizationInfo();
    String userName = authInfo.getUserName();

    NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);

    // The stored task is found through a probe task holding only the user name, then marked
    // answered or not.
    NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);
    task.setSurveyAnswered(answer);

    NISynchronizationData syncData = new NISynchronizationData(2,
        10,
        task,
        null,
        true);
    NISecurityResult result = syncObject.performRequest(syncData);

    // A feedback event is raised only for a successful sync and a true answer; a false answer is
    // stored without an event.
    if (result.isSuccessful() && answer) {
      NIFeedbackSubmittedEventImpl evt = new NIFeedbackSubmittedEventImpl(userName);
      processEvent(evt);
    }
    return result;
  }

  //************************************************************************
  // Method: queryTasks
  //************************************************************************
  @Override
  public NITask[] queryTasks()
      throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Returns every stored task as an array with no filtering by user.
    Vector tasks = databaseHelper.getAllTasks();
    return (NITask[]) tasks.toArray(new NITask[0]);
  }

  //************************************************************************
  // Method: generateSetGroupMappingsEvents
  //************************************************************************
  private void generateSetGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy,
                                              HashMap<String, String[]> newMapping) {
    // Compares the policy's current group mappings with the replacement map and raises one event
    // per external group removed or added.
    String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
    HashMap<String, String[]> oldMapping = policy.getGroupMappings();
    boolean isPresent;

    //For all old mapping, check if removed or modified
    if (oldMapping != null && !oldMapping.isEmpty()) {
      for (String essniGroup : oldMapping.keySet()) {
        String oldExtGroups[] = oldMapping.get(essniGroup);
        // When the new map lacks this internal group, every old external group under it is
        // reported as removed.
        String newExtGroups[] = (newMapping == null || !newMapping.containsKey(essniGroup)) ? null : newMapping.get(essniGroup);

        //Removed mapping
        for (String oldExtGroup : oldExtGroups) {
          if (newExtGroups == null) {
            // For group mappings the external name goes in the fourth argument, and the scope and
            // user slots are empty strings.
            NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,
                essniGroup,
                "",
                oldExtGroup,
                "");
            processEvent(evt);
          }
          else {
            List<String> newExtUsersList = Arrays.asList(newExtGroups);
            if (!newExtUsersList.contains(oldExtGroup)) {
              NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,
                  essniGroup,
                  "",
                  oldExtGroup,
                  "");
              processEvent(evt);
            }
          }
        }
      }
    }

    //For all new mapping, check if added
    if (newMapping != null && !newMapping.isEmpty()) {
      for (String essniGroup : newMapping.keySet()) {
        String newExtGroups[] = newMapping.get(essniGroup);

        //Added mapping
        for (String newExtGroup : newExtGroups) {
          // In the example above, g2 and g3 are both checked here, and only those for which the
          // call returns true give an added event.
          isPresent = isAddedKeyMapping(policy, essniGroup, newExtGroup, "setGroupMappings");
          if (isPresent) {
            NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,
                essniGroup,
                "",
                newExtGroup,
                "");
            processEvent(evt);
          }
        }
      }
    }
  }

  //************************************************************************
  // Method: generateSetUserMappingsEvents
  //************************************************************************
  private void generateSetUserMappingsEvents(NINativeLdapAuthenticationPolicy policy,
                                             HashMap<String, String[]> newMapping) {
    // Same diff as the group version, but on user mappings, with the external user in the fifth
    // event argument.
    String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
    HashMap<String, String[]> oldMapping = policy.getUserMappings();
    boolean isPresent;

    //For all old mapping, check if removed or modified
    if (oldMapping != null && !oldMapping.isEmpty()) {
      for (String essniGroup : oldMapping.keySet()) {
        String oldExtUsers[] = oldMapping.get(essniGroup);
        // A missing key in the new map marks every old user under that internal group as removed.
        String newExtUsers[] = (newMapping == null || !newMapping.containsKey(essniGroup)) ? null : newMapping.get(essniGroup);

        //Removed mapping
        for (String oldExtUser : oldExtUsers) {
          if (newExtUsers == null) {
            NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,
                essniGroup,
                "",
                "",
                oldExtUser);
            processEvent(evt);
          }
          else {
            List<String> newExtUsersList = Arrays.asList(newExtUsers);
            // An old user is reported only if it is absent from the new list for the same internal
            // group.
            if (!newExtUsersList.contains(oldExtUser)) {
              NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,
                  essniGroup,
                  "",
                  "",
                  oldExtUser);
              processEvent(evt);
            }
          }
        }
      }
    }

    //For all new mapping, check if added
    if (newMapping != null && !newMapping.isEmpty()) {
      for (String essniGroup : newMapping.keySet()) {
        String newExtUsers[] = newMapping.get(essniGroup);

        //Added mapping
        for (String newExtUser : newExtUsers) {
          // The method name passed here tells isAddedKeyMapping which kind of mapping to check.
          isPresent = isAddedKeyMapping(policy, essniGroup, newExtUser, "setUserMappings");
          if (isPresent) {
            NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,
                essniGroup,
                "",
                "",
                newExtUser);
            processEvent(evt);
          }
        }
      }
    }
  }

  //************************************************************************
  // Method: generateModifyRemotePolicyEvents
  //************************************************************************

  private void generateModifyRemotePolicyEvents(NINativeLdapAuthenticationPolicy policy) {
    // The policy must be the implementation class, because its agent supplies the list of recorded
    // changes.
    NINativeLdapAuthenticationPolicyImpl nLdapPolicyImpl = (NINativeLdapAuthenticationPolicyImpl) policy;
    NINativeLdapAuthenticationPolicyAgent nLdapPolicyAgent = (NINativeLdapAuthenticationPolicyAgent) nLdapPolicyImpl.getPolicyAgent();
    // The agent is initiated with the policy before its recorded actions are read.
    nLdapPolicyAgent.initiate(nLdapPolicyImpl);
    // Each recorded action holds the name of the policy method that was called and its parameters,
    // and is turned into events below.
    Vector securityActions = nLdapPolicyAgent.getUserSecurityActions(policy);
    Iterator actionsIterator = securityActions.iterator();
    while (actionsIterator.hasNext()) {
      NIUserSecurityAction action = (NIUserSecurityAction) actionsIterator.next();

      String methodNameCalled = action.getMethodNameCalled();
      Object[] params = action.getParameters();
      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
      String essniGroup = "";
      String extUser = "";
      String extGroup = "";
      String scope = "";

      // Single mapping calls put the internal group in params[0] and the external user or group in
      // params[1].
      if ("addUserMapping".equals(methodNameCalled) ||
          "removeUserMapping".equals(methodNameCalled) ||
          "addGroupMapping".equals(methodNameCalled) ||
          "removeGroupMapping".equals(methodNameCalled)) {

        essniGroup = (String) params[0];
        if ("addUserMapping".equals(methodNameCalled) ||
            "removeUserMapping".equals(methodNameCalled)) {
          extUser = (String) params[1];
        }
        else {
          extGroup = (String) params[1];
        }
      }
      else if ("removeScopeUserMapping".equals(methodNameCalled)) {
        scope = (String) params[0];
        extUser = (String) params[1];
      }
      else if ("removeScopeGroupMapping".equals(methodNameCalled)) {
        scope = (String) params[0];
        extGroup = (String) params[1];
      }
      else if ("setScopeUserMappings".equals(methodNameCalled)) {
        // A whole scoped map replacement is diffed by a helper; a null map raises no events.
        if (params[0] != null) {
          HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];

          generateSetScopeUserMappingsEvents(policy, map);
        }
        // Skips the event dispatch below, since the helper has already raised any events.
        continue;
      }
      else if ("setScopeGroupMappings".equals(methodNameCalled)) {
        if (params[0] != null) {
          HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];

          generateSetScopeGroupMappingsEvents(policy, map);
        }
        continue;
      }

      // Any single add, user or group, raises one added event built from the fields filled in
      // above.
      if ("addUserMapping".equals(methodNameCalled) ||
          "addGroupMapping".equals(methodNameCalled)) {
        NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,
            essniGroup,
            scope,
            extGroup,
            extUser);
        processEvent(evt);
      }
      else if ("removeUserMapping".equals(methodNameCalled) ||
          "removeGroupMapping".equals(methodNameCalled) ||
          "removeScopeUserMapping".equals(methodNameCalled) ||
          "removeScopeGroupMapping".equals(methodNameCalled)) {
        // All four removal kinds share one event type; fields not set by the call stay empty
        // strings.
        NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,
            essniGroup,
            scope,
            extGroup,
            extUser);
        processEvent(evt);
      }
      else if ("setLocalAdminEnable".equals(methodNameCalled) ||
          "setLocalAdminUseName".equals(methodNameCalled)) {
        // The local admin event reads the policy's current values, not the action's parameters, so
        // both settings always appear together.
        NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName,
            nLdapPolicyImpl.isLocalAdminEnabled(),
            nLdapPolicyImpl.getLocalAdminUseName());
        processEvent(evt);
      }
      else if ("setUserMappings".equals(methodNameCalled)) {
        // A full user mapping replacement is diffed against the policy's mappings instead of
        // raising a single event.
        if (params[0] != null) {
          HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
          generateSetUserMappingsEvents(policy, map);
        }
      }
      else if ("setGroupMappings".equals(methodNameCalled)) {
        // Reads the same first parameter as params[0], and a null map again raises no events.
        if (action.getParameters()[0] != null) {
          HashMap<String, String[]> map = (HashMap<String, String[]>) params[0];
          generateSetGroupMappingsEvents(policy, map);
        }
      }
      else {
        // Any method name not matched above raises one generic settings modified event for the
        // policy.
        NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
        processEvent(evt);
      }
    }
  }

}
