/*
 * Holds an editable working copy of an authentication policy's settings, lets callers change them
 * under role and dual-control checks, and builds and tests the changed policy. initiate must run
 * first: it keeps the wrapped policy and copies its URLs, trust store values, application
 * credentials, token type, four mapping maps and local-admin settings into fields. Later getters,
 * setters and add/remove methods read and change those fields. Setters report rejected input or a
 * failed check by leaving a code in the inherited result field or an exception in the inherited
 * serverException field, and they return before changing anything. getUpdatedPolicy builds a new
 * policy from the fields once securityActionsApplied is set, and authenticateAdminAccount puts
 * that policy in the security database for a test login, then writes the original back.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NIPolicyTestResult;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.NIClientAuthenticator;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseHelper;
import com.ibm.storage.ess.ni.security.NISecurityDatabaseManager;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.security.common.NIAuthorizationInfo;
import com.ibm.storage.ess.ni.security.common.NIDualControlSupervisor;
import com.ibm.storage.ess.ni.security.common.NIUserScopeAuthorizer;
import com.ibm.storage.ess.ni.security.common.NIUserScopeRules;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Working copy of one policy: values that callers can change live in fields of this agent, while
 * ID, cache size, state, trust store bytes and the remaining file locations are read from the
 * wrapped policy each time they are needed.
 */
public class NIEssAuthenticationPolicyAgent extends NIAuthenticationPolicyAgent implements NIEssAuthenticationPolicy
{
  /** for logging */
  private final static Logger logger = NILoggerFactory.getLogger(NIEssAuthenticationPolicyAgent.class);

  private static final long serialVersionUID = 1L;
  /**
   * Set only by initiate; every delegating getter and getUpdatedPolicy dereference it, so calls
   * made before initiate fail with a NullPointerException.
   */
  private NIEssAuthenticationPolicyImpl essPolicy = null;
  /**
   * Holds only java.net.URL elements of at most 256 characters once setAuthenticationServiceURL
   * has accepted a list; initiate takes whatever list the wrapped policy returns.
   */
  private List authenticationServiceURLs;
  private String trustStoreLocation;
  private String  websphereApplicationUsername;
  private String websphereApplicationPassword;
  private URI   requestedTokenType;
  /**
   * Maps a group key to a String[] of repository groups; getReversedUserGroupMappings inverts it
   * so the scope methods can find which keys a repository group hangs from.
   */
  private Map userGroupMappings;
  /**
   * Same shape as userGroupMappings, but its String[] values hold repository user names instead of
   * groups.
   */
  private Map  userNameMappings;
  private String trustStorePassword;
  /**
   * Maps a resource scope to a String[] of repository groups; the add and set methods reject a
   * change that would place one repository group under two scopes.
   */
  private Map scopeUserGroupMappings;
  /**
   * Scope-to-user-name counterpart of scopeUserGroupMappings, with the same one-scope-per-name
   * rule.
   */
  private Map scopeUserNameMappings;
  /**
   * Answers the role checks in this class; every check asks for a role with the "*" scope.
   */
  private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
  private boolean localAdminEnabled = false;
  private String  localAdminUserAccountName;

  /**
   * updated policy from modifications, if any.
   */
  public NIAuthenticationPolicy getUpdatedPolicy()
  {
    // Stays null when no security actions have been applied, so callers get null rather than a
    // copy of an unchanged policy.
    NIEssAuthenticationPolicyImpl policy = null;
    // return a copy of the updated policy
    if ( securityActionsApplied )
    {
      // Values the agent can edit come from its fields, the rest from the wrapped policy. The
      // trust store location argument prefers the policy's HMC location and falls back to the
      // agent's field only when that location is null. toHashMap passes a HashMap through as the
      // same object and copies any other map, so the new policy may share map instances with this
      // agent.
      policy = new NIEssAuthenticationPolicyImpl(
          essPolicy.getID(),
          essPolicy.getCacheSize(),
          essPolicy.isActive(),
          essPolicy.getTrustStoreBytesArray(),
          this.authenticationServiceURLs,
          essPolicy.getJaasConfigFileLocation(),
          essPolicy.getEssClientConfigFileLocations(),
          essPolicy.getTrustStoreLocationOnHMC(),
          essPolicy.getLoginContextNames(),
          (essPolicy.getTrustStoreLocationOnHMC() == null) ? this.trustStoreLocation : essPolicy.getTrustStoreLocationOnHMC(),
          this.websphereApplicationUsername,
          this.websphereApplicationPassword,
          this.requestedTokenType,
          toHashMap(this.userGroupMappings),
          toHashMap(this.userNameMappings),
          this.trustStorePassword,
          toHashMap(this.scopeUserGroupMappings),
          toHashMap(this.scopeUserNameMappings),
          this.localAdminEnabled,
          this.localAdminUserAccountName);            
      // These two values are not constructor arguments, so they are copied onto the new policy
      // after it is built.
      policy.setLoginContextNameToURLMapping ( essPolicy.getLoginContextNameToURLMapping());
      policy.setNewBorn(essPolicy.isNewBorn());
    }
    return policy;
  }

  /**
   * The cast requires an NIEssAuthenticationPolicyImpl; any other policy type throws
   * ClassCastException. The map fields keep the references the getters return, and the add/remove
   * methods later change those map objects in place with put and remove, while the set methods
   * swap in a different map.
   */
  public void initiate(NIAuthenticationPolicy policy)
  {
    essPolicy = (NIEssAuthenticationPolicyImpl)policy;
    this.authenticationServiceURLs = essPolicy.getAuthenticationServiceURLs();
    this.trustStoreLocation = essPolicy.getFullTrustStoreLocation();
    this.websphereApplicationUsername = essPolicy.getWebsphereApplictionUsername();
    this.websphereApplicationPassword = essPolicy.getWebsphereApplicationPassword();
    this.requestedTokenType = essPolicy.getRequestedTokenType();
    this.userGroupMappings = essPolicy.getUserGroupMappings();
    this.userNameMappings = essPolicy.getUserNameMappings();
    this.trustStorePassword = essPolicy.getTrustStorePassword();
    this.scopeUserGroupMappings = essPolicy.getUserGroupScopeMappings();
    this.scopeUserNameMappings = essPolicy.getUserNameScopeMappings();
    this.localAdminEnabled = essPolicy.isLocalAdminEnabled();
    this.localAdminUserAccountName = essPolicy.getLocalAdminUseName();
  }

  /**
   * State is not kept in a field; reads and writes go straight to the wrapped policy.
   */
  public int getState()
  {
    return this.essPolicy.getState();
  }

  public void setState(int state)
  {
    this.essPolicy.setState(state);
  }

  public List getAuthenticationServiceURLs()
  {
    return this.authenticationServiceURLs;
  }

  /**
   * Cache size is read from the wrapped policy; setCacheSize has an empty body, so this value does
   * not change through the agent.
   */
  public long getCacheSize()
  {
    return this.essPolicy.getCacheSize();
  }

  public URI getRequestedTokenType()
  {
    return this.requestedTokenType;
  }

  public String getTrustStoreLocation()
  {
    return this.trustStoreLocation;
  }

  public Map getUserGroupMappings()
  {
    return this.userGroupMappings;
  }
  public Map getUserNameMappings()
  {
    return this.userNameMappings;
  }

  public String getWebsphereApplictionUsername()
  {
    return this.websphereApplicationUsername;
  }

  /**
   * Adds one repository group under a group key. The steps run in this order: null check,
   * Administrator or SecurityAdministrator role, dual-control authorization of the key for the
   * calling thread, then verifyUserGroups must keep the key. Only then is the value array rebuilt.
   * For example, with {"a"} stored, adding "b" stores {"a","b"}, while adding "a" again stores the
   * unchanged array.
   */
  public void addUserGroupMapping(String dsUserGroup, String userGroupInRepository)
  {
    if ( dsUserGroup == null || userGroupInRepository == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the dsUserGroup/userGroupInRepository cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    try
    {
      // The current thread must be an NICommandProcessor; the catch below handles only
      // NIUnauthorizedServerException, so a ClassCastException from this cast propagates to the
      // caller.
      NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
      NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
      // Failure here is passed on by storing the exception rather than throwing it, and the
      // mapping stays untouched.
      NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
    }
    catch (NIUnauthorizedServerException e)
    {
      serverException = e;
      return;
    }

    String[] groupToTest = { dsUserGroup };
    String[] groupToKeep = verifyUserGroups(groupToTest);
    // verifyUserGroups is given a one-element array; an empty or null answer means the key was not
    // accepted, and the method stops with a result code.
    if ( groupToKeep == null || groupToKeep.length <= 0 )
    {
      result = -1099689599;
      return;
    }

    // A missing key yields null here, and a new one-element array is created for it.
    String[] userGroupsInRepository = (String[]) userGroupMappings.get(dsUserGroup);
    if ( userGroupsInRepository == null )
    {
      userGroupsInRepository = new String[1];
      userGroupsInRepository[0] = userGroupInRepository;
    }
    else
    {
      // The array is copied into a Vector only to use contains and toArray; when the value is
      // already present, the original array is stored back as is.
      Vector groups = new Vector();
      for ( int i = 0; i < userGroupsInRepository.length; i++ )
        groups.add(userGroupsInRepository[i]);
      if ( !groups.contains(userGroupInRepository) )
      {
        groups.add(userGroupInRepository);
        userGroupsInRepository = new String[groups.size()];
        groups.toArray(userGroupsInRepository);
      }
    }
    userGroupMappings.put(dsUserGroup, userGroupsInRepository);
  }
  /**
   * Adds one repository user name under a group key. It uses the same sequence of checks as
   * addUserGroupMapping: nulls, role, dual control, verifyUserGroups. Duplicates are not added, so
   * adding an existing name leaves the array unchanged.
   */
  public void addUserNameMapping(String dsUserGroup, String userNameInRepository)
  {
    if ( dsUserGroup == null || userNameInRepository == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the dsUserGroup/userNameInRepository cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    try
    {
      NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
      NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
      NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
    }
    catch (NIUnauthorizedServerException e)
    {
      serverException = e;
      return;
    }

    String[] groupToTest = { dsUserGroup };
    String[] groupToKeep = verifyUserGroups(groupToTest);
    if ( groupToKeep == null || groupToKeep.length <= 0 )
    {
      result = -1099689599;
      return;
    }

    // No existing names for this key yields null, which starts a new one-element array.
    String[] userNames = (String[]) userNameMappings.get(dsUserGroup);
    if ( userNames == null )
    {
      userNames = new String[1];
      userNames[0] = userNameInRepository;
    }
    else
    {
      Vector users = new Vector();
      for ( int i = 0; i < userNames.length; i++ )
        users.add(userNames[i]);
      if ( !users.contains(userNameInRepository) )
      {
        users.add(userNameInRepository);
        userNames = new String[users.size()];
        users.toArray(userNames);
      }
    }
    userNameMappings.put(dsUserGroup, userNames);
  }

  /**
   * Removes one repository group from a key's array after the same checks as addUserGroupMapping.
   * If the key or the value is absent, nothing changes and no result code is set. When the last
   * value goes, the key itself is removed, so no empty array is left behind; for example, removing
   * "a" from {"a"} deletes the key.
   */
  public void removeUserGroupMapping(String dsUserGroup, String userGroupInRepository)
  {
    if ( dsUserGroup == null || userGroupInRepository == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the dsUserGroup/userGroupInRepository cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    try
    {
      NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
      NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
      NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
    }
    catch (NIUnauthorizedServerException e)
    {
      serverException = e;
      return;
    }

    String[] groupToTest = { dsUserGroup };
    String[] groupToKeep = verifyUserGroups(groupToTest);
    if ( groupToKeep == null || groupToKeep.length <= 0 )
    {
      result = -1099689599;
      return;
    }

    String[] userGroupsInRepository = (String[]) userGroupMappings.get(dsUserGroup);
    if ( userGroupsInRepository != null )
    {
      Vector groups = new Vector();
      for ( int i = 0; i < userGroupsInRepository.length; i++ )
        groups.add(userGroupsInRepository[i]);
      // indexOf uses equals, so the first matching entry is the one removed.
      int index = groups.indexOf(userGroupInRepository);
      if ( index >= 0 && groups.size() > 0 )
      {
        groups.remove(index);
        if ( groups.size() == 0 )
          userGroupMappings.remove(dsUserGroup);
        else
        {
          userGroupsInRepository = new String[groups.size()];
          groups.toArray(userGroupsInRepository);
          userGroupMappings.put(dsUserGroup, userGroupsInRepository);
        }
      }
    }
  }

  /**
   * Removes one repository user name from a key's array after the usual checks. Unlike
   * removeUserGroupMapping, it sets a result code when the key has no names or the name is not
   * among them. Removing "x" from {"x","y"} stores {"y"}, and removing "y" afterwards deletes the
   * key.
   */
  public void removeUserNameMapping(String dsUserGroup, String userNameInRepository)
  {
    if ( dsUserGroup == null || userNameInRepository == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the dsUserGroup/userNameInRepository cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    try
    {
      NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
      NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
      NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
    }
    catch (NIUnauthorizedServerException e)
    {
      serverException = e;
      return;
    }

    String[] groupToTest = { dsUserGroup };
    String[] groupToKeep = verifyUserGroups(groupToTest);
    if ( groupToKeep == null || groupToKeep.length <= 0 )
    {
      result = -1099689599;
      return;
    }

    String[] userNames = (String[]) userNameMappings.get(dsUserGroup);
    if ( userNames != null )
    {
      Vector users = new Vector();
      for ( int i = 0; i < userNames.length; i++ )
        users.add(userNames[i]);
      // A negative index means the name is not present, which leads to the result code in the else
      // branch below.
      int index = users.indexOf(userNameInRepository);
      if ( index >= 0 )
      {
        if ( users.size() > 0 )
        {
          users.remove(index);
          if ( users.size() == 0 )
            userNameMappings.remove(dsUserGroup);
          else
          {
            userNames = new String[users.size()];
            users.toArray(userNames);
            userNameMappings.put(dsUserGroup, userNames);
          }
        }
      }
      else
      // index < 0
      {
        result = -1099688403;
      }
    }
    else
    // userNames == null
    {
      result = -1099688403;
    }
  }

  /**
   * Replaces the whole authentication service URL list. Only the Administrator role is accepted
   * here, not SecurityAdministrator. Every element is checked before the field changes, and the
   * first bad element stops the call. The caller's list object itself is stored, not a copy.
   */
  public void setAuthenticationServiceURL(List urlList)
  {
    // maximum length of a single URL
    int urlsize = 256;
    // A null or empty list is rejected before the role check, so no URLs can be cleared through
    // this setter.
    if ( urlList == null || urlList.size() == 0 )
    {
      serverException = new NIParameterInvalidServerException(2, urlList,
          "the url List cannot be empty or null");
      return;
    }

    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }
      
    // Each element must be non-null and a java.net.URL; elements of any other type, a String
    // included, are rejected with a parameter exception.
    for ( int i = 0; i < urlList.size(); i++ )
    {
      if ( urlList.get(i) == null )
      {
        serverException = new NIParameterInvalidServerException(2, urlList,
            "the url List element cannot be null");
        return;
      }
      else if ( !(urlList.get(i) instanceof URL) )
      {
        serverException = new NIParameterInvalidServerException(2, urlList,
            "the url List element must be of type URL");
        return;
      }
      else
      // the element is fine
      {
        // The URL's string form is measured against urlsize; a 257-character URL sets the result
        // code and leaves the stored list unchanged.
        if  (((URL)urlList.get(i)).toString().length() > urlsize)
        {
          result = -1099689698;
          return;
        }
      }
    }

    this.authenticationServiceURLs = urlList;
  }

  /**
   * Null is rejected first, then only the Administrator role may replace the stored application
   * password.
   */
  public void setWebsphereApplicationPassword(String password)
  {
    if ( password == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the websphere application password cannot be null");
      return;
    }

    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }

    this.websphereApplicationPassword = password;
  }

  /**
   * Same order as the password setter: null check, then the Administrator role only.
   */
  public void setWebsphereApplicationUsername(String username)
  {
    if ( username == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the websphere application username cannot be null");
      return;
    }

    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }

    this.websphereApplicationUsername = username;
  }

  public void setCacheSize(long size)
  {
  }

  /**
   * Null is rejected, then only the Administrator role may set the requested token type.
   */
  public void setRequestedTokenType(URI tokenType)
  {
    if ( tokenType == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the token type cannot be null");
      return;
    }
    
    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }

    this.requestedTokenType = tokenType;
  }

  /**
   * Both a null location and a wrapped policy without trust store bytes give the same result code,
   * and this check runs before the role check, so an unauthorized caller with a null location sees
   * this code rather than the role code.
   */
  public void setTrustStoreLocation(String location)
  {
    if ( location == null || essPolicy.getTrustStoreBytesArray() == null )
    {
      result = -1099689700;
      return;
    }
    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }

    this.trustStoreLocation = location;
  }

  /**
   * Null is rejected, then only the Administrator role may replace the trust store password.
   */
  public void setTrustStorePassword(String password)
  {
    if ( password == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the trust store password cannot be null");
      return;
    }

    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }

    this.trustStorePassword = password;
  }

  // This method is to replace the whole Map userGroupMappings
  public void setUserGroupMappings(Map mappings)
  {
    // Replaces the whole key-to-repository-group map. Each new key must be non-null, pass
    // verifyUserGroups and hold a String[] without nulls. Keys whose value changed, and old keys
    // that are missing from the new map, must pass dual-control authorization. The caller's map
    // object is stored only after every key passes.
    if ( mappings == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the user group mappings cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    // The authorization info is read once and reused for every key below; the cast is outside any
    // try, so a thread that is not a command processor throws ClassCastException.
    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    Set keySet = mappings.keySet();
    Iterator keyIterator = keySet.iterator();
    while ( keyIterator.hasNext() )
    {
      String dsUserGroup = (String) keyIterator.next();
      if ( dsUserGroup == null )
      {
        serverException = new NIParameterInvalidServerException(2, mappings,
            "the dsUserGroup given cannot be null");
        return;
      }

      String[] groupToTest = { dsUserGroup };
      String[] groupToKeep = verifyUserGroups(groupToTest);
      if ( groupToKeep == null || groupToKeep.length <= 0 )
      {
        result = -1099689599;
        return;
      }

      if ( !(mappings.get(dsUserGroup) instanceof String[]) )
      {
        serverException = new NIParameterInvalidServerException(2, mappings,
            "the user group mapping value must be of type String[]");
        return;
      }

      // check to see if mapping to user groups are all OK
      String[] groups = (String[]) mappings.get(dsUserGroup);
      // i is declared outside the loops because it is reused by the change comparison further
      // down.
      int i = 0;

      for ( i = 0; i < groups.length; i++ )
      {
        if ( groups[i] == null )
        {
          serverException = new NIParameterInvalidServerException(2, mappings,
              "the user group mapping must not contain null for user groups.");
          return;
        }
      }

      // A value counts as unchanged when the old and new arrays have the same length and every new
      // entry occurs in the old array; for example, old {"a","b"} and new {"b","a"} is unchanged,
      // so no dual-control check is made for that key.
      boolean thisUserGroupMappingUnderChange = false;

      // check mapping under the user group has changed or not
      if ( userGroupMappings != null && userGroupMappings.containsKey(dsUserGroup) )
      {
        String[] oldGroups = (String[]) userGroupMappings.get(dsUserGroup);
        List oldGroupList = Arrays.asList(oldGroups);
        if ( oldGroupList.size() == groups.length )
        {
          for ( i = 0; i < groups.length; i++ )
          {
            if ( !oldGroupList.contains(groups[i]) )
            {
              thisUserGroupMappingUnderChange = true;
              break;
            }
          }
        }
        else
        // different size, must be changed
        {
          thisUserGroupMappingUnderChange = true;
        }
      }
      else
      {
        thisUserGroupMappingUnderChange = true;
      }

      if ( thisUserGroupMappingUnderChange )
      {
        try
        {
          NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
        }
        catch (NIUnauthorizedServerException e)
        {
          serverException = e;
          logger.error("Authorization exception trying to map group: [" + dsUserGroup + "]");
          return;
        }
      }
    }

    // check the user group to be removed
    Set oldGroupSet = userGroupMappings.keySet();
    // Keys that exist now but are absent from the new map are removals, and they need the same
    // dual-control authorization as changes.
    Iterator oldGroupIterator = oldGroupSet.iterator();
    while ( oldGroupIterator.hasNext() )
    {
      String dsUserGroup = (String) oldGroupIterator.next();
      if ( !mappings.containsKey(dsUserGroup) )
      {
        try
        {
          NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
        }
        catch (NIUnauthorizedServerException e)
        {
          serverException = e;
          logger.error("Authorization exception trying to remove mappings for group: [" + dsUserGroup + "]");
          return;
        }
      }
    }

    this.userGroupMappings = mappings;
  }

  /**
   * Replaces the whole key-to-user-name map using the same checks as setUserGroupMappings. Each
   * key must be non-null and accepted by verifyUserGroups and must hold a String[] without nulls.
   * Changed keys and removed keys need dual-control authorization, and the caller's map is stored
   * only when all pass.
   */
  public void setUserNameMappings(Map mappings)
  {
    if ( mappings == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the user name mappings cannot be null");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    Set keySet = mappings.keySet();
    Iterator keyIterator = keySet.iterator();
    while ( keyIterator.hasNext() )
    {
      String dsUserGroup = (String) keyIterator.next();
      if ( dsUserGroup == null )
      {
        serverException = new NIParameterInvalidServerException(2, mappings,
            "the dsUserGroup given cannot be null");
        return;
      }

      String[] groupToTest = { dsUserGroup };
      String[] groupToKeep = verifyUserGroups(groupToTest);
      if ( groupToKeep == null || groupToKeep.length <= 0 )
      {
        result = -1099689599;
        return;
      }

      if ( !(mappings.get(dsUserGroup) instanceof String[]) )
      {
        serverException = new NIParameterInvalidServerException(2, mappings,
            "the user name mapping value must be of type String[]");
        return;
      }
      String[] usernames = (String[]) mappings.get(dsUserGroup);
      int i = 0;

      for ( i = 0; i < usernames.length; i++ )
      {
        if ( usernames[i] == null )
        {
          serverException = new NIParameterInvalidServerException(2, mappings,
              "the user name mapping must not contain null for user names.");
          return;
        }
      }

      // Same length plus containment of every new name marks the value unchanged; a key that is
      // new or has a different length is treated as changed.
      boolean thisUserNameMappingUnderChange = false;

      // check mapping under the user group has changed or not
      if ( userNameMappings != null && userNameMappings.containsKey(dsUserGroup) )
      {
        String[] oldUsers = (String[]) userNameMappings.get(dsUserGroup);
        List oldUserList = Arrays.asList(oldUsers);
        if ( oldUserList.size() == usernames.length )
        {
          for ( i = 0; i < usernames.length; i++ )
          {
            if ( !oldUserList.contains(usernames[i]) )
            {
              thisUserNameMappingUnderChange = true;
              break;
            }
          }
        }
        else
        // different size, must be changed
        {
          thisUserNameMappingUnderChange = true;
        }
      }
      else
      // old map does not have this group yet
      {
        thisUserNameMappingUnderChange = true;
      }

      if ( thisUserNameMappingUnderChange )
      {
        try
        {
          NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
        }
        catch (NIUnauthorizedServerException e)
        {
          serverException = e;
          logger.error("Authorization exception trying to modify mappings for group: [" + dsUserGroup + "]");
          return;
        }
      }
    }

    // check the user group to be removed
    Set oldGroupSet = userNameMappings.keySet();
    // An old key that is absent from the new map is a removal and must be authorized before the
    // swap below.
    Iterator oldGroupIterator = oldGroupSet.iterator();
    while ( oldGroupIterator.hasNext() )
    {
      String dsUserGroup = (String) oldGroupIterator.next();
      if ( !mappings.containsKey(dsUserGroup) )
      {
        try
        {
          NIDualControlSupervisor.authorizeUserGroup(authInfo, dsUserGroup);
        }
        catch (NIUnauthorizedServerException e)
        {
          serverException = e;
          logger.error("Authorization exception trying to remove mappings for group: [" + dsUserGroup + "]");
          return;
        }
      }
    }

    this.userNameMappings = mappings;
  }

  public NIResourceID getID()
  {
    return essPolicy.getID();
  }

  public boolean isActive()
  {
    return essPolicy.isActive();
  }

  /**
   * Empty body: the ID comes only from the wrapped policy and cannot be changed through the agent.
   */
  public void setID(NIResourceID newID)
  {
  }

  /**
   * Tests an administrator login against the changed policy. Nothing is checked and nothing is
   * thrown unless security actions have been applied. The test runs while the changed policy is
   * stored in the security database under the original ID, and the original record is written back
   * afterwards. Authentication exceptions from the test results are rethrown, and the caller must
   * then also hold the Administrator role with scope "*".
   */
  public void authenticateAdminAccount(NIAuthenticationInfo adminAuthInfo) throws NIAuthenticationFailureException,
      NIUnauthorizedServerException
  {
    // authenticate against the represented policy
    if (securityActionsApplied)
    {
      // getUpdatedPolicy returns non-null here because securityActionsApplied was just checked.
      NIAuthenticationPolicyImpl policy = (NIAuthenticationPolicyImpl)getUpdatedPolicy();

      NIClientAuthenticator authenticator = policy.getAuthenticator();

      // id of the database record
      
      NIAuthenticationPolicyID id = (NIAuthenticationPolicyID) essPolicy.getID();
      // The database record is found by the wrapped policy's ID; the changed policy is written
      // under that same ID so the authenticator tests it in place of the original.
      NISecurityDatabaseHelper dbHelper = NISecurityDatabaseManager.getDatabaseHelper();

      // make sure the original policy trust store serialized file exists.
      NIEssAuthenticationPolicyImpl  originalPolicy = (NIEssAuthenticationPolicyImpl)dbHelper.getPolicy(id) ;
      // The stored original is loaded before it is overwritten, so it can be restored after the
      // test.
      originalPolicy.serializeTrustStoreFileOnHMC();        
  	  
    	  // put the new policy into database, prepare to test.  use "true" to avoid revision bump up.  
    	  dbHelper.modifyPolicy(id, policy,true);
      // The test runs between the two modifyPolicy calls; the second call puts the loaded original
      // back, whatever the test results are.
      NIPolicyTestResult[] testResults = authenticator.test(policy, adminAuthInfo);

      // save old policy back in database
      dbHelper.modifyPolicy(id, originalPolicy,true);
     
      //Determine if NIPolicyTestResult contained an exception that may be thrown.

      for ( int i = 0; i < testResults.length; i++ )
      {
        // Results may contain null entries or entries without an exception, and those are skipped.
        if ( testResults[i] != null &&
            testResults[i].getAuthenticationException() != null )
        {

          // An exception with code 10 is ignored only when the changed policy has local admin
          // enabled and its local admin name equals the username being tested; any other exception
          // is thrown, and it is the first such result in array order that ends the method.
          if( 10 == testResults[i].getAuthenticationException().getCode() 
               && ( ( (NIEssAuthenticationPolicyImpl)policy ).isLocalAdminEnabled())  
               && ( ( (NIEssAuthenticationPolicyImpl)policy ).getLocalAdminUseName().equals (adminAuthInfo.getUsername() ))) { 
              //do nothing
           }
           else {
             throw testResults[i].getAuthenticationException();
           }
        }
      }
      
      // The role check uses authorization info derived from the supplied credentials, not the
      // calling thread's authorization.
      if ( !userScopeAuthorizer.isAuthorizedAs(authenticator.getAuthorizationInfo(adminAuthInfo), "Administrator", "*"))
      {
        throw new NIUnauthorizedServerException(2, -1099688426);
      }
    }
    else
     {
      return;
    }
  }
  
  /**
   * Override for specialized checking
   */
  protected Vector getUserSecurityActions(NIAuthenticationPolicy authPolicy)
  {
    // check valid user security actions for user applications to use
    return essPolicy.getSecurityActions();
  }

  /**
   * Puts a repository group under a resource scope. The scope is normalized with
   * convertNullUserScope and format-checked, and a nonzero format code is returned before the role
   * is looked at. A null or empty group is rejected. A group already mapped from group keys needs
   * dual-control authorization of all those keys. A group already under any scope, this one
   * included, is refused with a result code, which keeps each group in at most one scope.
   */
  public void addUserGroupScopeMapping(String resourceScope, String userGroupInRepository)
  {
    resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
    int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);
    // The role code replaces the format code only when the format was valid, so one result code
    // covers both failures.
    if ( code == 0
        && !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
      code = -1099688425;
    if ( code != 0 )
    {
      result = code;
      return;
    }

    if ( userGroupInRepository == null || userGroupInRepository.length() == 0 )
    {
      serverException = new NIParameterInvalidServerException(2, userGroupInRepository,
          "Repository group is invalid.");
      return;
    }

    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    // The reversed map is built fresh on each call from userGroupMappings, so it lists every key
    // whose array contains the repository group.
    Map reversedUserGroupMap = this.getReversedUserGroupMappings();
    if ( reversedUserGroupMap.containsKey(userGroupInRepository) )
    {
      String[] dsGroups = (String[]) reversedUserGroupMap.get(userGroupInRepository);
      try
      {
        NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
      }
      catch (NIUnauthorizedServerException e)
      {
        // An authorization failure is reported as a result code here, while the key-to-group
        // methods store the caught exception instead.
        result = -1099688416;
        return;
      }
    }

    // check if this repository user group have been assigned to other resource scope.
    String existingScope = this.getUserGroupScope(userGroupInRepository);
    // Non-null means the group is already under a scope; re-adding it to the same scope also lands
    // here.
    if ( existingScope != null )
    {
      result = -1099688429;
      return;
    }

    String[] userGroups = (String[]) scopeUserGroupMappings.get(resourceScope);
    if ( userGroups == null )
    {
      userGroups = new String[1];
      userGroups[0] = userGroupInRepository;
    }
    else
    {
      List groups = new ArrayList();
      for ( int i = 0; i < userGroups.length; i++ )
        groups.add(userGroups[i]);
      if ( !groups.contains(userGroupInRepository) )
      {
        groups.add(userGroupInRepository);
        userGroups = (String[]) groups.toArray(new String[groups.size()]);
      }
    }
    scopeUserGroupMappings.put(resourceScope, userGroups);
  }

  /**
   * Puts a repository user name under a resource scope, using the same order as
   * addUserGroupScopeMapping. Scope normalization and format check come first, then the role check
   * and the non-empty name check. Dual control covers the keys that already map to the name, and
   * the call is refused if the name already belongs to any scope.
   */
  public void addUserNameScopeMapping(String resourceScope, String userNameInRepository)
  {
    resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
    int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);
    if ( code == 0
        && !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
      code = -1099688425;
    if ( code != 0 )
    {
      result = code;
      return;
    }

    if ( userNameInRepository == null || userNameInRepository.length() == 0 )
    {
      serverException = new NIParameterInvalidServerException(2, userNameInRepository,
          "Repository user name is invalid.");
      return;
    }

    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    // Inverts userNameMappings so the keys whose arrays contain this user name can be authorized
    // together.
    Map reversedMap = getReversedUserNameMappings();
    if ( reversedMap.containsKey(userNameInRepository) )
    {
      String[] dsGroups = (String[]) reversedMap.get(userNameInRepository);
      try
      {
        NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
      }
      catch (NIUnauthorizedServerException e)
      {
        result = -1099688416;
        return;
      }
    }

    // check if this repository user have been assigned to other resource scope.
    String existingScope = getUserNameScope(userNameInRepository);
    // A name found under any scope stops the call here, before the scope's array is touched.
    if ( existingScope != null )
    {
      result = -1099688429;
      return;
    }

    String[] userNames = (String[]) scopeUserNameMappings.get(resourceScope);
    if ( userNames == null )
    {
      userNames = new String[1];
      userNames[0] = userNameInRepository;
    }
    else
    {
      List names = new ArrayList();
      for ( int i = 0; i < userNames.length; i++ )
        names.add(userNames[i]);
      if ( !names.contains(userNameInRepository) )
      {
        names.add(userNameInRepository);
        userNames = (String[]) names.toArray(new String[names.size()]);
      }
    }
    scopeUserNameMappings.put(resourceScope, userNames);
  }

  public Map getUserGroupScopeMappings()
  {
    return this.scopeUserGroupMappings;
  }

  public Map getUserNameScopeMappings()
  {
    return this.scopeUserNameMappings;
  }

  /**
   * Takes a repository group out of a scope's array after the same scope, role and dual-control
   * checks as the add method. If the scope or group is absent, nothing changes and no code is set.
   * When the removal empties the array, the scope key is deleted.
   */
  public void removeUserGroupScopeMapping(String resourceScope, String userGroupInRepository)
  {
    resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
    int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);
    if ( code == 0 &&
        !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
      code = -1099688425;
    if ( code != 0 )
    {
      result = code;
      return;
    }

    if ( userGroupInRepository == null || userGroupInRepository.length() == 0 )
    {
      serverException = new NIParameterInvalidServerException(2, userGroupInRepository,
          "The userGroupInRepository is invalid.");
      return;
    }

    // Dual control is required only when some group key maps to this repository group; an unmapped
    // group skips the check.
    Map reversedMap = this.getReversedUserGroupMappings();
    if ( reversedMap.containsKey(userGroupInRepository) )
    {
      String[] dsGroups = (String[]) reversedMap.get(userGroupInRepository);
      try
      {
        NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
        NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();
        NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
      }
      catch (NIUnauthorizedServerException e)
      {
        result = -1099688416;
        return;
      }
    }

    if ( scopeUserGroupMappings.containsKey(resourceScope) )
    {
      String[] userGroups = (String[]) scopeUserGroupMappings.get(resourceScope);
      if ( userGroups != null && userGroups.length > 0 )
      {
        List groups = new ArrayList();
        for ( int i = 0; i < userGroups.length; i++ )
          groups.add(userGroups[i]);
        if ( groups.contains(userGroupInRepository))
        {
          // List.remove(Object) drops the first equal entry only.
          groups.remove(userGroupInRepository);
          if ( groups.isEmpty() )
            scopeUserGroupMappings.remove(resourceScope);
          else
          {
            userGroups = (String[]) groups.toArray(new String[groups.size()]);
            scopeUserGroupMappings.put(resourceScope, userGroups);
          }
        }
      }
    }
  }

  /**
   * Takes a repository user name out of a scope's array. It uses the same checks and empty-scope
   * cleanup as removeUserGroupScopeMapping, and an absent scope or name is a silent no-op.
   */
  public void removeUserNameScopeMapping(String resourceScope, String userNameInRepository)
  {
    resourceScope = NIUserScopeRules.convertNullUserScope(resourceScope);
    int code = NIUserScopeRules.validateUserScopeFormat(resourceScope);
    if ( code == 0 &&
        !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
      code = -1099688425;
    if ( code != 0 )
    {
      result = code;
      return;
    }

    if ( userNameInRepository == null || userNameInRepository.length() == 0 )
    {
      serverException = new NIParameterInvalidServerException(2, userNameInRepository,
          "The userNameInRepository is invalid.");
      return;
    }

    Map reversedMap = this.getReversedUserNameMappings();
    if ( reversedMap.containsKey(userNameInRepository) )
    {
      String[] dsGroups = (String[]) reversedMap.get(userNameInRepository);
      try
      {
        NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
        NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

        NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
      }
      catch (NIUnauthorizedServerException e)
      {
        result = -1099688416;
        return;
      }
    }

    if ( scopeUserNameMappings.containsKey(resourceScope) )
    {
      String[] userNames = (String[]) scopeUserNameMappings.get(resourceScope);
      if ( userNames != null && userNames.length > 0 )
      {
        List names = new ArrayList();
        for ( int i = 0; i < userNames.length; i++ )
          names.add(userNames[i]);
        if ( names.contains(userNameInRepository))
        {
          names.remove(userNameInRepository);
          if ( names.isEmpty() )
            scopeUserNameMappings.remove(resourceScope);
          else
          {
            userNames = (String[]) names.toArray(new String[names.size()]);
            scopeUserNameMappings.put(resourceScope, userNames);
          }
        }
      }
    }
  }

  // returns the first resource scope the repository user group is mapped to, or null
  private String getUserGroupScope(String userGroupInRepository)
  {
    // Scans every scope's array; HashMap key order is unspecified, so when a group appears under
    // two scopes, which scope is returned is not fixed.
    Iterator it = scopeUserGroupMappings.keySet().iterator();
    while ( it.hasNext() )
    {
      String resourceScope = (String) it.next();
      String[] userGroups = (String[]) scopeUserGroupMappings.get(resourceScope);
      for ( int i = 0; userGroups != null && i < userGroups.length; i++ )
      {
        if ( userGroups[i].equals(userGroupInRepository))
          return resourceScope;
      }
    }
    return null;
  }

  // returns the first resource scope the repository user name is mapped to, or null
  private String getUserNameScope(String userNameInRepository)
  {
    // Linear scan over all scopes; null arrays are skipped by the loop condition, and null is
    // returned when no scope holds the name.
    Iterator it = scopeUserNameMappings.keySet().iterator();
    while ( it.hasNext() )
    {
      String resourceScope = (String) it.next();
      String[] userNames = (String[]) scopeUserNameMappings.get(resourceScope);
      for ( int i = 0; userNames != null && i < userNames.length; i++ )
      {
        if ( userNames[i].equals(userNameInRepository))
          return resourceScope;
      }
    }
    return null;
  }

  /**
   * Inverts the key-to-repository-group map; each call builds a new map, so changing it does not
   * touch the stored mappings.
   */
  public Map getReversedUserGroupMappings()
  {
    return this.getReversedMappings(this.userGroupMappings);
  }

  /**
   * Inverts the scope map, giving each repository group the array of scopes that hold it.
   */
  public Map getReversedUserGroupScopeMappings()
  {
    return this.getReversedMappings(this.scopeUserGroupMappings);
  }

  public Map getReversedUserNameMappings()
  {
    return this.getReversedMappings(this.userNameMappings);
  }

  public Map getReversedUserNameScopeMappings()
  {
    return this.getReversedMappings(this.scopeUserNameMappings);
  }

  /**
   * A HashMap is returned as the same object, while any other map is copied into a new HashMap,
   * and null becomes an empty HashMap, so getUpdatedPolicy always passes a HashMap.
   */
  private Map toHashMap(Map mapping)
  {
    if ( mapping instanceof HashMap )
    {
      return mapping;
    }
    else
    {
      Map map = new HashMap();
      if ( mapping != null )
        map.putAll(mapping);
      return map;
    }
  }

  /**
   * Inverts a map of String keys to String[] values. For example, {"g1":["r1","r2"], "g2":["r1"]}
   * becomes {"r1":["g1","g2"], "r2":["g1"]}, with the order inside an array following key
   * iteration. A key is listed once per value even if its array repeats that value. Null input
   * gives an empty map, and null arrays are skipped.
   */
  private Map getReversedMappings(Map mappings)
  {
    Map map = new HashMap();
    if ( mappings == null )
    {
      return map;
    }
    else
    {
      Iterator it = mappings.keySet().iterator();
      while ( it.hasNext() )
      {
        String key = (String) it.next();
        String[] values = (String[]) mappings.get(key);
        for ( int i = 0; values != null && i < values.length; i++ )
        {
          String reversedKey = values[i];
          if ( map.containsKey(reversedKey) )
          {
            List list = (List) map.get(reversedKey);
            if ( !list.contains(key))
              list.add(key);
          }
          else
          {
            List list = new ArrayList();
            list.add(key);
            map.put(reversedKey, list);
          }
        }
      }
      // convert List back to String[]
      it = map.keySet().iterator();
      // Values are swapped from List to String[] while iterating the key set; replacing the value
      // of an existing key is not a structural change, so the iterator stays valid.
      while ( it.hasNext() )
      {
        Object key = it.next();
        Object o = map.get(key);
        if ( o instanceof List )
        {
          List list = (List) o;
          map.put(key, (String[]) list.toArray(new String[list.size()]));
        }
      }
    }
    return map;
  }

  /**
   * Replaces the scope-to-repository-group map. Entries are validated one by one into a new
   * HashMap instead of storing the caller's map. Only repository groups whose membership in a
   * scope changes need dual-control authorization. Removed scopes and the one-scope-per-group rule
   * are checked last.
   */
  public void setUserGroupScopeMappings(Map mappings)
  {

    if ( mappings == null )
    {
      serverException = new NIParameterInvalidServerException(2, mappings,
          "User group scope mapping can't be null.");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    Map reversedUserGroupMap = this.getReversedUserGroupMappings();
    Map newUserGroupScopeMappings = new HashMap();
    Iterator it = mappings.keySet().iterator();
    while ( it.hasNext() )
    {
      Object key = it.next();
      Object o = mappings.get(key);
      // The key of mapping is expected to be String type.
      if ( key != null && !(key instanceof String) )
      {
        // A null key is allowed through and becomes a scope via convertNullUserScope; only
        // non-String keys are rejected.
        serverException = new NIParameterInvalidServerException(2, key,
            "Key of user group scope mappings is expected to be String type!");
        return;

      }

      // Normalizing first means the format check and the stored key both use the converted scope.
      String scope = NIUserScopeRules.convertNullUserScope((String) key);
      int code = NIUserScopeRules.validateUserScopeFormat(scope);
      if ( code != 0 )
      {
        result = code;
        return;
      }

      if ( !(o instanceof String[]) )
      {
        serverException = new NIParameterInvalidServerException(2, key,
            "Value of user group scope mappings is expected to be String[] type!");
        return;
      }
      List newGroupList = new ArrayList();
      String[] groups = (String[]) o;
      for ( int i = 0; i < groups.length; i++ )
      {
        if ( groups[i] == null )
        {
          serverException = new NIParameterInvalidServerException(2, groups[i],
              "A null user group is detected in mappings for scope " + scope + ".");
          return;
        }
        newGroupList.add(groups[i]);
      }
      // The changed groups are the symmetric difference of old and new; for example, old {"a","b"}
      // and new {"b","c"} give ["a","c"], and "b" needs no authorization.
      List changedGroupList = new ArrayList();
      if ( !scopeUserGroupMappings.containsKey(scope))
      {
        changedGroupList.addAll(newGroupList);
      }
      else
      {
        List oldGroupList = Arrays.asList((String[]) scopeUserGroupMappings.get(scope));
        List removedGroupList = new ArrayList(oldGroupList);
        removedGroupList.removeAll(newGroupList);
        changedGroupList.addAll(removedGroupList);
        List addedGroupList = new ArrayList(newGroupList);
        addedGroupList.removeAll(oldGroupList);
        changedGroupList.addAll(addedGroupList);
      }

      // Check if each changed user group is authorized to be changed
      for ( int i = 0; i < changedGroupList.size(); i++ )
      {
        // A changed group that no key maps to needs no authorization, and one that is mapped needs
        // all of its keys authorized together.
        if ( reversedUserGroupMap.containsKey(changedGroupList.get(i)) )
        {
          try
          {
            String[] dsGroups = (String[]) reversedUserGroupMap.get(changedGroupList.get(i));
            NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
          }
          catch (NIUnauthorizedServerException e)
          {
            result = -1099688416;
            return;
          }
        }
      }

      // All changed user groups are authorized to be changed
      newUserGroupScopeMappings.put(scope, o);
    }

    // check the user groups of removed scopes
    Set oldSet = this.scopeUserGroupMappings.keySet();
    // Scopes in the old map but absent from the new one are removals, and each of their groups is
    // checked as a change.
    Set newSet = newUserGroupScopeMappings.keySet();
    Set removedSet = new HashSet(oldSet);
    removedSet.removeAll(newSet);
    if ( removedSet.size() > 0 )
    {
      it = removedSet.iterator();
      while ( it.hasNext() )
      {
        Object scope = it.next();
        String[] userGroups = (String[]) scopeUserGroupMappings.get(scope);
        for ( int i = 0; userGroups != null && i < userGroups.length; i++ )
        {
          if ( reversedUserGroupMap.containsKey(userGroups[i]) )
          {
            try
            {
              String[] dsGroups = (String[]) reversedUserGroupMap.get(userGroups[i]);
              NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
            }
            catch (NIUnauthorizedServerException e)
            {
              result = -1099688416;
              return;
            }
          }
        }
      }
    }
    // check if userGroups have been assigned to more than one scope
    if ( result == 0 && serverException == null )
    {
      // Inverting the new map shows, for each group, the scopes that hold it; more than one scope
      // for any group rejects the whole map with a result code.
      Map reversedResultMap = this.getReversedMappings(newUserGroupScopeMappings);
      it = reversedResultMap.keySet().iterator();
      while ( it.hasNext() )
      {
        Object key = it.next();
        String[] scopes = (String[]) reversedResultMap.get(key);
        if ( scopes.length > 1 )
        {
          result = -1099688429;
          break;
        }
      }
    }
    // The new map is installed only when no code or exception is set, so a rejected map leaves the
    // old one in place.
    if ( result == 0 && serverException == null )
      this.scopeUserGroupMappings = newUserGroupScopeMappings;
  }

  /**
   * Replaces the scope-to-user-name map, mirroring setUserGroupScopeMappings. It validates keys
   * and arrays into a new HashMap and authorizes names added to or dropped from a scope, including
   * the names of removed scopes. It then refuses any name found under two scopes.
   */
  public void setUserNameScopeMappings(Map mappings)
  {
    if ( mappings == null )
    {
      serverException = new NIParameterInvalidServerException(2, mappings,
          "User name scope mapping can't be null.");
      return;
    }

    if ( !userScopeAuthorizer.isAuthorizedAs("Administrator", "*")
        && !userScopeAuthorizer.isAuthorizedAs("SecurityAdministrator", "*"))
    {
      result = -1099688425;
      return;
    }

    NICommandProcessor processor = (NICommandProcessor) Thread.currentThread();
    NIAuthorizationInfo authInfo = processor.getAuthorizationInfo();

    Map reversedUserNameMap = this.getReversedUserNameMappings();
    Map newUserNameScopeMappings = new HashMap();
    Iterator it = mappings.keySet().iterator();
    while ( it.hasNext() )
    {
      Object key = it.next();
      Object o = mappings.get(key);
      // The key of mapping is expected to be String type.
      if ( key != null && !(key instanceof String) )
      {
        serverException = new NIParameterInvalidServerException(2, key,
            "Key of user name scope mappings is expected to be String type!");
        return;

      }
      // The same conversion applied by the single add/remove methods keeps a null key comparable
      // with their stored keys.
      String scope = NIUserScopeRules.convertNullUserScope((String) key);
      int code = NIUserScopeRules.validateUserScopeFormat(scope);
      if ( code != 0 )
      {
        result = code;
        return;
      }

      if ( !(o instanceof String[]) )
      {
        serverException = new NIParameterInvalidServerException(2, key,
            "Value of user name scope mappings is expected to be String[] type!");
        return;
      }
      List newNameList = new ArrayList();
      String[] names = (String[]) o;
      for ( int i = 0; i < names.length; i++ )
      {
        if ( names[i] == null )
        {
          serverException = new NIParameterInvalidServerException(2, names[i],
              "A null user name is detected in mappings for scope " + scope + ".");
          return;
        }
        newNameList.add(names[i]);
      }
      // Collects names dropped from and added to this scope; for example, old {"u1"} and new
      // {"u1","u2"} give ["u2"].
      List changeNameList = new ArrayList();
      if ( !scopeUserNameMappings.containsKey(scope))
      {
        changeNameList.addAll(newNameList);
      }
      else
      {
        List oldNameList = Arrays.asList((String[]) scopeUserNameMappings.get(scope));
        List removedNameList = new ArrayList(oldNameList);
        removedNameList.removeAll(newNameList);
        changeNameList.addAll(removedNameList);
        List addedNameList = new ArrayList(newNameList);
        addedNameList.removeAll(oldNameList);
        changeNameList.addAll(addedNameList);
      }

      // Check if each changed user is authorized to be changed
      for ( int i = 0; i < changeNameList.size(); i++ )
      {
        // Authorization is needed only for names that some key maps to, through the keys found in
        // the reversed user-name map.
        if ( reversedUserNameMap.containsKey(changeNameList.get(i)) )
        {
          try
          {
            String[] dsGroups = (String[]) reversedUserNameMap.get(changeNameList.get(i));
            NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
          }
          catch (NIUnauthorizedServerException e)
          {
            result = -1099688416;
            return;
          }
        }
      }

      // All changed users are authorized to be changed
      newUserNameScopeMappings.put(scope, o);
    }

    // check the users of removed scopes
    Set oldSet = this.scopeUserNameMappings.keySet();
    // Every name in a scope that disappears from the new map must pass the same dual-control check
    // as a changed name.
    Set newSet = newUserNameScopeMappings.keySet();
    Set removedSet = new HashSet(oldSet);
    removedSet.removeAll(newSet);
    if ( removedSet.size() > 0 )
    {
      it = removedSet.iterator();
      while ( it.hasNext() )
      {
        Object scope = it.next();
        String[] names = (String[]) scopeUserNameMappings.get(scope);
        for ( int i = 0; names != null && i < names.length; i++ )
        {
          if ( reversedUserNameMap.containsKey(names[i]) )
          {
            try
            {
              String[] dsGroups = (String[]) reversedUserNameMap.get(names[i]);
              NIDualControlSupervisor.authorizeUserGroups(authInfo, dsGroups);
            }
            catch (NIUnauthorizedServerException e)
            {
              result = -1099688416;
              return;
            }
          }
        }
      }
    }
    // check if users have been assigned to more than one scope
    if ( result == 0 && serverException == null )
    {
      // A name listed under two scopes in the new map sets the result code, and the loop stops at
      // the first such name.
      Map reversedResultMap = this.getReversedMappings(newUserNameScopeMappings);
      it = reversedResultMap.keySet().iterator();
      while ( it.hasNext() )
      {
        Object key = it.next();
        String[] scopes = (String[]) reversedResultMap.get(key);
        if ( scopes.length > 1 )
        {
          result = -1099688429;
          break;
        }
      }
    }
    // The swap happens only when nothing above set a code or exception.
    if ( result == 0 && serverException == null )
      this.scopeUserNameMappings = newUserNameScopeMappings;
  }
  // getter and setter of local admin user name and enable flag
  public void setLocalAdminUseName(String username) {
    // Null is rejected, then only the Administrator role may change the local admin name;
    // getUpdatedPolicy carries it into the built policy, where authenticateAdminAccount compares
    // it with the tested username.
    if ( username == null )
    {
      serverException = new NIParameterInvalidServerException(2, null,
          "the local administrator username cannot be null");
      return;
    }

    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }
    this.localAdminUserAccountName= username; 
  }
  
  /**
   * Only the Administrator role may toggle the flag; authenticateAdminAccount ignores a code 10
   * test exception only when the flag in the updated policy is on.
   */
  public  void setLocalAdminEnable(boolean enable) { 
    if (!userScopeAuthorizer.isAuthorizedAs("Administrator", "*"))
    {
      result = -1099688425;
      return;
    }  
    this.localAdminEnabled = enable;    
  }
  
  public String getLocalAdminUseName() {
    return this.localAdminUserAccountName; 
  }
  
  public boolean isLocalAdminEnabled( )   {
    return localAdminEnabled;
  }
}
