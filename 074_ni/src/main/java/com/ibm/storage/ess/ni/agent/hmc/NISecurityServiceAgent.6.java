package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyResult;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.event.extensions.NIAuthenticationPolicyActivatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIPolicyResultImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NIHMCESSNIRestart;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecuritySynchronizer;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NISecurityTableEntry;
import com.ibm.storage.ess.ni.security.common.NISynchronizationData;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Security service that activates authentication policies and turns recorded policy changes into
 * events. Both databaseHelper and syncObject start unset and are dereferenced without null checks,
 * so they must be assigned before any method here runs.
 */
public class NISecurityServiceAgent implements NISecurityService
{


  private static final Logger logger = NILoggerFactory.getLogger(NISecurityServiceAgent.class);

  private NISecuritySynchronizer syncObject;
  private NISecurityDatabaseHelper databaseHelper = null;

  private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();

  /**
   * Compares the policy's current role mappings with newMapping and emits one removed event per
   * username that disappears, then one added event per username that is new. Role mapping events
   * carry dsGroup as the role and empty scope and group name.
   */
  private void generateSetUsernameMappingsEvents(NIEssAuthenticationPolicy policy, Map newMapping)
  {
    String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
    Map oldMapping = policy.getUserNameMappings();

    // First pass: report removals. A null newMapping means every old username counts as removed.
    if (oldMapping != null && oldMapping.keySet() != null)
    {
      Iterator groupIterator = oldMapping.keySet().iterator();
      while (groupIterator.hasNext())
      {
        String dsGroup = (String) groupIterator.next();
        Object oldUsernames = oldMapping.get(dsGroup);
        Object newUsernames;
        if (newMapping == null)
        {
          newUsernames = null;
        } else
        {
          newUsernames = newMapping.get(dsGroup);
        }

        // Groups whose old value is not a String[] are skipped and never produce removed events.
        if (oldUsernames == null || !(oldUsernames instanceof String[]))
        {
          continue;
        } else
        {
          String[] oldUsernameArray = (String[]) oldUsernames;
          for (int i = 0; i < oldUsernameArray.length; i++)
          {
            String oldUsername = oldUsernameArray[i];
            // The group is absent from the new mapping or holds no String[], so each old username
            // under it is reported as removed.
            if (newUsernames == null || !(newUsernames instanceof String[]))
            {
              NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                      policyName, dsGroup, "", "", oldUsername);
              processEvent(evt);
            } else
            {
              String[] newUsernameArray = (String[]) newUsernames;
              int j = 0;
              for (j = 0; j < newUsernameArray.length; j++)
              {
                // Null entries in the new array never match, so they cannot keep an old username
                // alive.
                if (newUsernameArray[j] != null && newUsernameArray[j].equals(oldUsername))
                {
                  break;
                }
              }

              // The loop ran to the end without a break, so oldUsername is not in the new list.
              if (j == newUsernameArray.length)
              {
                NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                        policyName, dsGroup, "", "", oldUsername);
                processEvent(evt);
              }
            }
          }
        }
      }
    }
    // Second pass: report additions. This must run while the policy still holds the old mappings,
    // because isAddedRoleMapping compares against them.
    if (newMapping == null || newMapping.keySet() == null)
    {
      return; // nothing left to do, return
    } else
    {
      Iterator groupIterator = newMapping.keySet().iterator();
      while (groupIterator.hasNext())
      {
        String dsGroup = (String) groupIterator.next();
        Object newUsernames = newMapping.get(dsGroup);
        if (!(newUsernames instanceof String[]))
        {
          continue;
        } else
        {
          String[] newUsernameArray = (String[]) newUsernames;
          for (int i = 0; i < newUsernameArray.length; i++)
          {
            String newUsername = newUsernameArray[i];
            if (isAddedRoleMapping(policy, dsGroup, newUsername, "setUserNameMappings"))
            {
              NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                      policyName, dsGroup, "", "", newUsername);
              processEvent(evt);
            }
          }
        }
      }
    }
  }

  /*
   * generateModifyRemotePolicyEvents takes inMemory policy as parameter, it finds the difference between inMemory
   * policy and policy stored in Database.
   */
  private void generateModifyRemotePolicyEvents(NIEssAuthenticationPolicy policy)
  {

    // These casts throw ClassCastException for any other policy or agent implementation. The agent
    // is initiated with the impl before its recorded actions are read.
    NIEssAuthenticationPolicyImpl policyImpl = (NIEssAuthenticationPolicyImpl) policy;
    NIEssAuthenticationPolicyAgent authAgent = (NIEssAuthenticationPolicyAgent) policyImpl.getPolicyAgent();
    authAgent.initiate(policyImpl);
    Vector securityActions = authAgent.getUserSecurityActions(policy);
    Iterator actionsIterator = securityActions.iterator();
    while (actionsIterator.hasNext())
    {

      NIUserSecurityAction action = (NIUserSecurityAction) actionsIterator.next();
      String methodNameCalled = action.getMethodNameCalled();

      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
      // Fields that an action does not set are left as empty strings in the events.
      String role = "";
      String scope = "";
      String remoteUserName = "";
      String remoteGroupName = "";

      if (methodNameCalled.equals("addUserNameMapping") || methodNameCalled.equals("removeUserNameMapping"))
      {
        // For role mapping actions, parameter 0 is the role and parameter 1 is the remote user or
        // group name.
        role = (String) action.getParameters()[0];
        remoteUserName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("removeUserGroupMapping"))
      {
        role = (String) action.getParameters()[0];
        remoteGroupName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("removeUserNameScopeMapping"))
      {
        // For scope mapping actions, parameter 0 is the scope and parameter 1 is the remote name.
        scope = (String) action.getParameters()[0];
        remoteUserName = (String) action.getParameters()[1];
      } else if (methodNameCalled.equals("setUserNameScopeMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          // Removal events for the whole scope map are emitted before any added events. The added
          // check below compares against the policy's current scope mappings.
          Map map = (Map) action.getParameters()[0];

          // special handling for usernamescopemappings : generate removed events if necessary
          generateRemoveUserNameScopeMappingsEvents(policy, map);

          // generate a mapping added event for any added mapping
          if (map != null && map.keySet() != null)
          {
            Iterator userScopeIterator = map.keySet().iterator();
            while (userScopeIterator.hasNext())
            {
              scope = (String) userScopeIterator.next();
              Object tmpUserNames = map.get(scope);

              if (tmpUserNames instanceof String[])
              {
                for (int i = 0; i < ((String[]) tmpUserNames).length; i++)
                {
                  remoteUserName = ((String[]) tmpUserNames)[i];
                  if (isAddedMapping(policy, scope, remoteUserName, methodNameCalled))
                  {
                    NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                            policyName, role, scope, remoteGroupName, remoteUserName);
                    processEvent(evt);
                  }

                }
              }
            }
          }
        }
        // The event is already handled, so skip the generic dispatch below. Otherwise this action
        // would also produce a settings-modified event.
        continue;
      } else if (methodNameCalled.equals("removeUserGroupScopeMapping"))
      {
        scope = (String) action.getParameters()[0];
        remoteGroupName = (String) action.getParameters()[1];

      } else if (methodNameCalled.equals("setUserGroupScopeMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          Map map = (Map) action.getParameters()[0];

          // special handling for groupscopemappings : generate removed events if necessary
          generateRemoveGroupScopeMappingsEvents(policy, map);

          // generate a mapping added event for any added mapping
          if (map != null && map.keySet() != null)
          {
            Iterator groupIterator = map.keySet().iterator();
            while (groupIterator.hasNext())
            {
              scope = (String) groupIterator.next();
              Object tmpGourpNames = map.get(scope);

              if (tmpGourpNames instanceof String[])
              {
                for (int i = 0; i < ((String[]) tmpGourpNames).length; i++)
                {
                  remoteGroupName = ((String[]) tmpGourpNames)[i];
                  if (isAddedMapping(policy, scope, remoteGroupName, methodNameCalled))
                  {
                    NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                            policyName, role, scope, remoteGroupName, remoteUserName);
                    processEvent(evt);
                  }
                }
              }
            }
          }
        }
        // Same as above. Group scope added events leave role and remoteUserName empty.
        continue;
      }

      if (methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("addUserNameMapping"))
      {

        NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
                policyName, role, scope, remoteGroupName, remoteUserName);
        processEvent(evt);

      } else if (methodNameCalled.equals("removeUserNameMapping") || methodNameCalled.equals("removeUserGroupMapping")
              || methodNameCalled.equals("removeUserNameScopeMapping")
              || methodNameCalled.equals("removeUserGroupScopeMapping"))
      {

        NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
                policyName, role, scope, remoteGroupName, remoteUserName);
        processEvent(evt);

      } else if (methodNameCalled.equals("setLocalAdminEnable") || methodNameCalled.equals("setLocalAdminUseName"))
      {

        // Carries the policy's current local admin values, not the action's parameters. Each such
        // action yields its own event.
        NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(
                policyName, policyImpl.isLocalAdminEnabled(), policyImpl.getLocalAdminUseName());
        processEvent(evt);

      } else if (methodNameCalled.equals("setUserNameMappings"))
      {
        // A null map parameter is skipped here, so no removal events are emitted for it.
        if (action.getParameters()[0] != null)
        {
          Map map = (Map) action.getParameters()[0];
          generateSetUsernameMappingsEvents(policy, map);
        }
      } else if (methodNameCalled.equals("setUserGroupMappings"))
      {
        if (action.getParameters()[0] != null)
        {
          Map map = (Map) action.getParameters()[0];
          generateSetGroupMappingsEvents(policy, map);
        }

      } else
      {

        // Every other recorded setter yields one settings-modified event per action. Several
        // setter calls therefore give several events.
        NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(
                policyName);
        processEvent(evt);

      }

    }
  }

  /**
   * Returns false only when value is already listed under scope in the policy's current scope
   * mapping of the named kind. Any other methodNameCalled always returns true.
   */
  private boolean isAddedMapping(NIEssAuthenticationPolicy policy, String scope, String value, String methodNameCalled)
  {
    boolean isAdded = true;
    if (methodNameCalled.equals("setUserNameScopeMappings"))
    {
      // The loop is reached only when the map exists and contains the scope. Otherwise the value
      // counts as added.
      if (policy.getUserNameScopeMappings() != null && (policy.getUserNameScopeMappings() == null
              || policy.getUserNameScopeMappings().containsKey(scope)))
      {
        String[] userNames = (String[]) policy.getUserNameScopeMappings().get(scope);
        for (int i = 0; i < userNames.length; i++)
        {
          if (userNames[i] != null && userNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    } else if (methodNameCalled.equals("setUserGroupScopeMappings"))
    {
      if (policy.getUserGroupScopeMappings() != null && (policy.getUserGroupScopeMappings() == null
              || policy.getUserGroupScopeMappings().containsKey(scope)))
      {
        String[] groupNames = (String[]) policy.getUserGroupScopeMappings().get(scope);
        for (int i = 0; i < groupNames.length; i++)
        {
          if (groupNames[i] != null && groupNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    }
    return isAdded;
  }

  /**
   * Same as isAddedMapping, but checks the role-keyed user name and group mappings.
   */
  private boolean isAddedRoleMapping(NIEssAuthenticationPolicy policy, String role, String value,
          String methodNameCalled)
  {
    boolean isAdded = true;
    if (methodNameCalled.equals("setUserNameMappings"))
    {
      if (policy.getUserNameMappings() != null
              && (policy.getUserNameMappings() == null || policy.getUserNameMappings().containsKey(role)))
      {
        String[] userNames = (String[]) policy.getUserNameMappings().get(role);
        for (int i = 0; i < userNames.length; i++)
        {
          if (userNames[i] != null && userNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    } else if (methodNameCalled.equals("setUserGroupMappings"))
    {
      if (policy.getUserGroupMappings() != null
              && (policy.getUserGroupMappings() == null || policy.getUserGroupMappings().containsKey(role)))
      {
        String[] groupNames = (String[]) policy.getUserGroupMappings().get(role);
        for (int i = 0; i < groupNames.length; i++)
        {
          if (groupNames[i] != null && groupNames[i].equals(value))
          {
            isAdded = false;
            break;
          }
        }
      } else
      {
        isAdded = true;
      }
    }
    return isAdded;
  }

  /**
   * Joins the elements with token between them. Null or empty input gives "". A null element is
   * appended as "null" by string concatenation.
   */
  private String joinStringArray(String[] str, char token)
  {
    String ret = "";
    int index;
    if (str == null || str.length == 0)
    {
      return ret;
    }
    for (index = 0; index < str.length; index++)
    {
      ret += str[index];
      ret += token;
    }
    // Removes the token added after the last element. For example, {"a","b"} with ',' builds
    // "a,b," and returns "a,b".
    return ret.substring(0, ret.length() - 1);
  }

  /*
   * generateModifyLocalPolicyEvents takes inMemory local Policy as parameter, it finds whether the policy has been
   * modified, generates events accordingly.
   */
  private void generateModifyLocalPolicyEvents(NILocalAuthenticationPolicy policy) throws NIServerException
  {
    NILocalAuthenticationPolicyImpl policyImpl = (NILocalAuthenticationPolicyImpl) policy;
    List methodList = policyImpl.getSetMethods();

    // Emits an event only if at least one password setter was called. The event then carries all
    // five current values, not just the changed ones.
    if (methodList.contains("setSecuritySettings") || methodList.contains("setDaysToExpire")
            || methodList.contains("setMaxFailedLogins") || methodList.contains("setPasswordMinAge")
            || methodList.contains("setPasswordMinLength") || methodList.contains("setPasswordHistory"))
    {
      String policyName = ((NIAuthenticationPolicyID) policy.getID()).getPolicyName();
      int daysToExpire = policy.getDaysToExpire();
      int maxFailedLoginsAllowed = policy.getMaxFailedLogins();
      int minAge = policy.getPasswordMinAge();
      int minLength = policy.getPasswordMinLength();
      int historyLength = policy.getPasswordHistory();
      generateLocalPolicyPasswdSettingModifiedEvent(policyName, daysToExpire, maxFailedLoginsAllowed, minAge,
              minLength, historyLength);
    }
  }

  /*
   * This function takes policy name, days to expire, max failed logins allowed, policy password minAge, policy
   * password minLength and policy password history and generates a
   * NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl
   */
  private void generateLocalPolicyPasswdSettingModifiedEvent(String policyName, int daysToExpire,
          int maxFailedLoginsAllowed, int minAge, int minLength, int historyLength)
  {

    NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl evt = new NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl(
            policyName, daysToExpire, maxFailedLoginsAllowed, minAge, minLength, historyLength);
    processEvent(evt);
  }

  /*
   * This function generates a password settings modified event from the security table entry and the local policy
   * name
   */
  private void generateEventFromSecurityEntry() throws NIUnauthorizedServerException
  {
    // Builds the event from the stored table entry. The policy name stays empty when there is no
    // local policy.
    NISecurityTableEntry tableEntry = databaseHelper.getSecurityEntry();
    NILocalAuthenticationPolicy localPolicy = databaseHelper.getLocalPolicy();
    String policyName = "";
    if (localPolicy != null)
    {
      policyName = ((NIAuthenticationPolicyID) localPolicy.getID()).getPolicyName();
    }
    generateLocalPolicyPasswdSettingModifiedEvent(policyName, tableEntry.getDaysToExpire(),
            tableEntry.getMaxFailedLogins(), tableEntry.getPasswordMinAge(), tableEntry.getPasswordMinLength(),
            tableEntry.getPasswordHistory());
  }

  /**
   * This method activates the policy provided by the policyID.
   * 
   * @param policyID The name of policy which needs to be activated.
   * @param adminAuthInfo The administrator's authentication info.
   * @return PolicyResult containing success flag, integer code indicates success or failure.
   **/
  @Override
  public NIPolicyResult activatePolicy(NIAuthenticationPolicyID policyID, NIAuthenticationInfo adminAuthInfo)
          throws NIServerException
  {

    // checks if policy is valid or not
    // since for RSA policy we can't execute pre-step, we skip post check below
    NIPolicyResult result = null;
    // The previous active policy is read before activation, because both the activated event and
    // the restart decision need it.
    NIAuthenticationPolicy oldActivePolicy = databaseHelper.getActivePolicy();
    NIAuthenticationPolicy policyToActivate = databaseHelper.getPolicy(policyID);
    if (!isPolicyIDValid(policyToActivate))
    {
      // The policy is missing or has no name, so the result carries no ID.
      result = new NIPolicyResultImpl(false, -1099689577, null);
    } else
    // check if policy is authorized
    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      // This first authorization check uses the authorizer's own context. A second check below
      // uses info obtained through the new policy's authenticator.
      result = new NIPolicyResultImpl(false, -1099688425,
              (NIAuthenticationPolicyID) policyToActivate.getID());

    } else
    // Do pre-step only if policy being activated is not an RSA policy.
    {
      NIAuthenticationPolicyImpl policyImpl = (NIAuthenticationPolicyImpl) policyToActivate;

      boolean testPolicy = true;
      // RSA policies are activated without the pre-test or the second authorization check.
      if (policyToActivate instanceof NIRSAPlusLDAPAuthenticationPolicy
              || policyToActivate instanceof NIRSASecurIDAuthenticationPolicy)
      {
        testPolicy = false;
      }
      if (testPolicy)
      {

        // get an authenticator based on policy
        NIClientAuthenticator authenticator = policyImpl.getAuthenticator();

        // pre-test before activating
        NIPolicyTestResult[] testResults = authenticator.test(policyToActivate, adminAuthInfo);
        NIAuthenticationFailureException authFailureException = null;
        // One result without an exception counts as success and clears any earlier failure. Null
        // results are ignored. If every non-null result failed, the last failure is thrown. An
        // empty array passes.
        for (int i = 0; i < testResults.length; i++)
        {
          if (testResults[i] != null)
          {
            if (testResults[i].getAuthenticationException() == null)
            {
              authFailureException = null;
              break;
            } else
            {
              authFailureException = testResults[i].getAuthenticationException();
            }
          }
        }
        // if auth failed throw the exeception else proceed
        if (authFailureException != null)
        {
          // Failure is reported by throwing, not through a result object.
          throw authFailureException;
        }

        // check if admin is authorized against this policy
        if (!userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo),
                "Administrator", "*"))
        {
          // The admin must also hold Administrator rights under the policy being activated.
          // Otherwise nothing is changed.
          return new NIPolicyResultImpl(false, -1099688426,
                  (NIAuthenticationPolicyID) policyToActivate.getID());
        }
      } else
      {
        logger.debug_general("Skipping pre-test for RSA policies");
      }

      // if activation is changing repository from Remote Ldap to Local DB, we need to restart the
      // HMC ESSNI server (also known as NIServer) after we activate the new policy successfully.
      boolean restartEssni = policyToActivate instanceof NILocalAuthenticationPolicy
              && !(oldActivePolicy instanceof NILocalAuthenticationPolicy);

      // Till now, we have succeeded all checks or we are skipping checks for rsa policies, so perform request

      NISynchronizationData syncData = new NISynchronizationData(4, 4, null, null, policyID, true);

      // restartEssni is true when moving to a local policy from any non-local one, including when
      // no policy was active (instanceof is false for null).
      NISecurityResult securityResult = syncObject.performRequest(syncData);
      result = new NIPolicyResultImpl(securityResult.isSuccessful(), securityResult.getCode(), policyID);
      if (securityResult.isSuccessful())
      {

        // The event is sent only after a successful activation, with both the new and the old
        // policy.
        NIAuthenticationPolicyActivatedEventImpl evt = new NIAuthenticationPolicyActivatedEventImpl(policyToActivate,
                oldActivePolicy);
        processEvent(evt);

        // The restart happens only after success and after the event has been processed.
        if (restartEssni)
        {
          logger.debug_general("Changing from remote policy to local policy, ESSNI needs to be restarted.");
          // restart the Essni
          NIHMCESSNIRestart.restartNIServer();
        }
      }
    }
    return result;
  }

  /*
   * Returns true if the local repository is used.
   */
  private boolean isLocalRepositoryUsed()
  {
    return (databaseHelper.getActivePolicy() instanceof NILocalAuthenticationPolicy);
  }

  /*
   * isPolicyIDValid is a basic check on a policy to ensure its ID is properly populated.
   */
  private boolean isPolicyIDValid(NIAuthenticationPolicy policy)
  {

    // Short-circuit order matters: each check guards the dereference after it.
    return policy != null && policy.getID() != null
            && ((NIAuthenticationPolicyID) policy.getID()).getPolicyName() != null;
  }

}
