package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NINativeLdapAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSAPlusLDAPAuthenticationPolicy;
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
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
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
import java.util.Set;
import java.util.Vector;

/**
 * Agent side of NISecurityService. It reads roles, tasks and the security entry through
 * databaseHelper. Every change goes as an NISynchronizationData request through syncObject, and an
 * event is raised only after that request reports success.
 */
public class NISecurityServiceAgent implements NISecurityService {

	//Constants
	private static final String[] INTERNAL_GROUPS = new String[] {"Administrator",
			"SecurityAdministrator",
			"OperatorPhysicalConf",
            "OperatorLogicalConf",
			"OperatorCopyServices",
			"OperatorServiceFunctions",    
			"Monitor",
			"Auditor",
			"Default",
			"esshmcserv",
			"esshmcpe"};


	private NISecuritySynchronizer syncObject;	
	private NISecurityDatabaseHelper databaseHelper = null;
	private NIUserScopeAuthorizer userScopeAuthorizer = new NIUserScopeAuthorizer();
	
	
	/**
	 * Returns the database's user groups filtered through validGroup. A null list gives an
	 * unsuccessful result with code 2 and no groups. An empty list gives a successful result with
	 * an empty array.
	 */
	public NIUserGroupsResult getRoles(boolean custom) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
		NIUserGroupsResult result = null;
		Vector vector = databaseHelper.getAllUserGroups(custom);
		if(vector != null) {
			NIUserGroup[] userGroups = new NIUserGroup[vector.size()];
			vector.toArray(userGroups);
			List<String> internalGroups = Arrays.asList(NISecurityServiceAgent.INTERNAL_GROUPS);
			List<NIUserGroup> validGroups = new ArrayList<NIUserGroup>();
			for(NIUserGroup group : userGroups) {
				if (validGroup(group, internalGroups))
					validGroups.add(group);
			}
			NIUserGroup[] userGroupsFinal = new NIUserGroup[validGroups.size()];
			userGroupsFinal = validGroups.toArray(userGroupsFinal);
			result = new NIUserGroupsResultImpl(true, 0L, userGroupsFinal);
		}
		else {
			result = new NIUserGroupsResultImpl(false, 2L, null);
		}
		return result;
	}

	
	/**
	 * Creates a custom role only when no group has that name and fewer than 128 custom roles
	 * exist. The count check wins: at 128 roles the limit code is returned even if the name is
	 * also taken. A duplicate name under the limit gets its own code.
	 */
	public NISecurityResult createCustomRole(String name, String description,
			List<NICustomRolesPermissions> permissionsSelected) throws NIUnsupportedException, NIUnauthorizedServerException, NIUnavailableServerException, NIServerException {
		
		NISecurityResult result = null;
		Vector existingGroups = databaseHelper.getAllUserGroupNames();
		int numCustomRoles = databaseHelper.getNumCustomRoles();
		
		if(!existingGroups.contains(name) && numCustomRoles < 128) {
			List<String> methods = new ArrayList<String>();		    
		    NICustomRolesPermissionsProcessor.buildServicesMethods(
		    		methods,	    		
		    		permissionsSelected, 
		    		true);
		    
		    String[] allowedMethods = new String[methods.size()];
		    methods.toArray(allowedMethods);
		    NIUserGroupImpl group = new NIUserGroupImpl(name, description, allowedMethods, true);
		    group.setPermissions(permissionsSelected);
			NISynchronizationData syncData = new NISynchronizationData(1,
																	   2,
																	   group,
																	   null,
																	   true);			
			// The event is raised only on success, so a failed synchronization produces no
			// creation event.
			result = syncObject.performRequest(syncData);
			if (result.isSuccessful()){
				NICustomRoleCreatedEventImpl evt = new NICustomRoleCreatedEventImpl(
						name, 
						description, 
						permissionsSelected);
				processEvent(evt);
			}
		}
		else if (numCustomRoles >= 128) {
			result = new NISecurityResultImpl(false, -1099688960);
		}
		else
			result = new NISecurityResultImpl(false, -1099688397);
		
		return result;
	}
	
	/**
	 * Deletes a role only when it exists, is custom, and has neither local members nor remote
	 * policy mappings pointing to it. A missing name, a built-in group and a role still in use
	 * each return a distinct failure code.
	 */
	public NISecurityResult deleteCustomRole(String name) throws NIUnsupportedException, NIUnauthorizedServerException {
		
		NISecurityResult result = null;
		NIUserGroup group = databaseHelper.getUserGroup(name);
		if (group != null && group.isCustomGroup()){
			if  (databaseHelper.getNumUserInGroup(name) > 0 || databaseHelper.getNumRemoteInGroup(databaseHelper.getPolicys(false), name) > 0){
				 result = new NISecurityResultImpl(false, -1099688396);
			} else {
				// The description is captured before the delete request so the deleted event can
				// still report it.
				String descp = group.getDescription();
				NISynchronizationData syncData = new NISynchronizationData(3,
																		   2,
																		   name,
																		   null,
																		   true);			
				result = syncObject.performRequest(syncData);
				if (result.isSuccessful()){
					NICustomRoleDeletedEventImpl evt = new NICustomRoleDeletedEventImpl(name, descp);
					processEvent(evt);
				}
				
			}
		}
		else if (group == null)
			result = new NISecurityResultImpl(false, -1099689599);
		else
			result = new NISecurityResultImpl(false, -1099688405);
		
		return result;
	}

	/**
	 * Changes one account's access mode. The checks run in this order, each with its own failure
	 * code: the local repository is in use, the account exists, it is not the caller's own
	 * account, the caller's resource scope covers it, and it is PE or CE.
	 */
	public NISecurityResult modifyUserAccessMode(String userName, NIUserAccountAccessMode newAccessMode) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityResult result = null;
		
		//The access mode can only be changed when the local user repository is used
		if (isLocalRepositoryUsed())
		{
			NIUserAccountImpl accountToModify = (NIUserAccountImpl) databaseHelper.getUserAccount(userName);
			if(accountToModify != null) {
				//Can't modify your own account access mode
				NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
				if (authInfo != null && authInfo.getUserName().equals(userName)) {
					result = new NISecurityResultImpl(false, -1099688415);
				}
				else {
					//Resource scope check for modify operation
					if(userScopeAuthorizer.isAuthorized(accountToModify)){
						if (accountToModify.isPEorCE()){
							NIUserAccountAccessMode oldAccountAccess = accountToModify.getAccessMode();
							accountToModify.setAccessMode(newAccessMode);
							NISynchronizationData syncData = new NISynchronizationData(2, 
									   1, 
									   accountToModify,
									   userName,
									   true);
							result = syncObject.performRequest(syncData);
							if (result.isSuccessful()){
								// This call changes neither groups nor resource scope, so the same
								// values are passed as both old and new.
								NIUserAccountModifiedEventImpl evt = NIUserAccountModifiedEventImpl.getNIUserAccessModeModifiedEvent(
										userName,
										connectStringArray(accountToModify.getUserGroups()), 
										connectStringArray(accountToModify.getUserGroups()), 
										accountToModify.getResourceScope(), 
										accountToModify.getResourceScope(), 
										oldAccountAccess, 
										newAccessMode);
								processEvent(evt);
															}
						}
						else{
							result = new NISecurityResultImpl(false, -1099688395);
						}
						
					}
					else{
						result = new NISecurityResultImpl(false, -1099688423);	
					}
				}
			}
			else
				result = new NISecurityResultImpl(false, -1099689600);
		}
		else{
			result = new NISecurityResultImpl(false, -1100931028);
		}
		
		return result;
	}
	
	public NIResult isAuditorSupported() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResult result = null;
		if(NISecurityUtil.isAuditorSupported())
			result = new NIResultImpl(true, 0L);
		else
			result = new NIResultImpl(false, 2L);
		return result;
	}

	/**
	 * Returns the caller's survey task as a one-element array while it still asks for the survey,
	 * otherwise an empty array. The lookup is keyed by user name through a probe task object.
	 */
	public NITask[] getTasksForCurrentUser() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		String userName = authInfo.getUserName();
		NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);
		NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);

		List tasks = new ArrayList();
		if (task.takeSurvey())
			tasks.add(task);
		return (NITask[])tasks.toArray(new NITask[0]);	
	}

	/**
	 * Stores the suggestions flag in the single security entry. On success it emits an event
	 * tagged with the ID of the first ESS from the domain service, so that list must not be empty.
	 */
	public NISecurityResult setSuggestionsActive(boolean active) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		NISecurityResult result;
		
		// No security entry exists
		if (securityEntry != null)
		{
			securityEntry.setSuggestionsActive(active);
			NISynchronizationData syncData = new NISynchronizationData(2,
																	   3, 
																	   securityEntry,
																	   null,
																	   true);
			 result = syncObject.performRequest(syncData);
		}
		else{
			// With no security entry no sync request is made, and the event block below is skipped
			// because this result is unsuccessful.
			result = new NISecurityResultImpl(false, -1099689592);
		}
		if (result.isSuccessful()){		 
		//Create and send event
			NIDomainService dService = NIDomainServiceAgent.getInstance();	
			NIConfigQueryResult sfResult = dService.getESSs();
			NIESSID sfid = (NIESSID) ((NIESS) sfResult.getResourceList().get(0)).getID();
			NIGUISuggestionsModifiedEventImpl evt = new NIGUISuggestionsModifiedEventImpl(
					active,
					sfid);
			processEvent(evt);		 
		}
		return result;
	}

	/**
	 * A missing security entry reads as suggestions inactive.
	 */
	public boolean areSuggestionsActive() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NISecurityTableEntry securityEntry = databaseHelper.getSecurityEntry();
		boolean result = false;
		if (securityEntry != null)
			result = securityEntry.areSuggestionsActive();
		return result;
	}

	/**
	 * Records the caller's survey answer on their task. The feedback event is raised only for a
	 * positive answer that synchronized successfully.
	 */
	public NISecurityResult setSurveyAnswer(boolean answer) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIAuthorizationInfo authInfo = ((NICommandProcessor)Thread.currentThread()).getAuthorizationInfo();
		String userName = authInfo.getUserName();
		NITakeSurveyTaskImpl taskToSearch = new NITakeSurveyTaskImpl(userName);
		NITakeSurveyTaskImpl task = (NITakeSurveyTaskImpl) databaseHelper.getTask(taskToSearch);

		task.setSurveyAnswered(answer);
		NISynchronizationData syncData = new NISynchronizationData(2,
				   10,
				   task,
				   null,
				   true);
		NISecurityResult result = syncObject.performRequest(syncData);
		if (result.isSuccessful() && answer)	{
			NIFeedbackSubmittedEventImpl evt = new NIFeedbackSubmittedEventImpl(userName);
			processEvent(evt);	
		}
		return result;
	}

	public NITask[] queryTasks() throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		Vector tasks = databaseHelper.getAllTasks();
		return (NITask[])tasks.toArray(new NITask[0]);
	}	
	
	/**
	 * Compares the policy's current group mappings with newMapping. It emits one removed event for
	 * each external group that is no longer mapped, and one added event for each external group
	 * that isAddedKeyMapping reports as new. Removals are emitted before additions. A null or
	 * empty newMapping removes every old entry. The old mapping is read from the policy itself, so
	 * this must run before the new mapping is applied to it.
	 */
	private void generateSetGroupMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
		HashMap<String, String[]> oldMapping = policy.getGroupMappings();
		if (oldMapping != null && !oldMapping.isEmpty()){
			Set<String> essniGroups = oldMapping.keySet();
			for (String essniGroup : essniGroups){
				String[] oldExtGroups = oldMapping.get(essniGroup);
				String[] newExtGroups = null;
				
				if (newMapping != null){
					if (newMapping.containsKey(essniGroup))
						newExtGroups = (String[])newMapping.get(essniGroup);
				}
				for (String oldExtGroup : oldExtGroups){	
					if (newExtGroups == null){
						// Empty strings fill the scope and external user fields; only the external
						// group is set.
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
									policyName,
									essniGroup,
									"",
									oldExtGroup,
									"");
						processEvent(evt);
					}
					else {
						List<String> newExtUsersList = Arrays.asList(newExtGroups);
						if (!newExtUsersList.contains((String)oldExtGroup)){
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
								new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
										policyName,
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
		if(newMapping != null && !newMapping.isEmpty())
		{
			Set<String> essniGroups = newMapping.keySet();
			for (String essniGroup: essniGroups )
			{
				String[] newExtGroups = (String[])newMapping.get(essniGroup);
				for (String newExtGroup : newExtGroups){
					
					if (isAddedKeyMapping(policy, essniGroup, newExtGroup, "setGroupMappings")){	
						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
									policyName,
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
	
	/**
	 * Same comparison as generateSetGroupMappingsEvents, but for user mappings. The external user
	 * goes in the last event field and the group field stays empty.
	 */
	private void generateSetUserMappingsEvents(NINativeLdapAuthenticationPolicy policy, HashMap<String, String[]> newMapping)
	{
		String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
		HashMap<String, String[]> oldMapping = policy.getUserMappings();
		if (oldMapping != null && !oldMapping.isEmpty()){
			Set<String> essniGroups = oldMapping.keySet();
			for (String essniGroup : essniGroups){
				String[] oldExtUsers = oldMapping.get(essniGroup);
				String[] newExtUsers = null;
				
				if (newMapping != null){
					if (newMapping.containsKey(essniGroup))
						newExtUsers = (String[])newMapping.get(essniGroup);
				}
				for (String oldExtUser : oldExtUsers){	
					if (newExtUsers == null){
						NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
									policyName,
									essniGroup,
									"",
									"",
									oldExtUser);
						processEvent(evt);
					}
					else {
						List<String> newExtUsersList = Arrays.asList(newExtUsers);
						if (!newExtUsersList.contains((String)oldExtUser)){
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = 
								new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
										policyName,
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
		if(newMapping != null && !newMapping.isEmpty())
		{
			Set<String> essniGroups = newMapping.keySet();
			for (String essniGroup: essniGroups )
			{
				String[] newExtUsers = (String[])newMapping.get(essniGroup);
				for (String newExtUser : newExtUsers){
					if (isAddedKeyMapping(policy, essniGroup, newExtUser, "setUserMappings"))
					{

						NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
							new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
									policyName,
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
	
	/**
	 * Turns the recorded user security actions of an RSA plus LDAP policy into audit events.
	 * Parameters are read by position. For add or remove user or group mapping, params[0] is the
	 * ESSNI group and params[1] is the external user or group. For the scope removals, params[0]
	 * is the scope. Any field not set stays an empty string in the event. The policy must be an
	 * NIRSAPlusLDAPAuthenticationPolicyImpl whose agent is an
	 * NIRSAPlusLDAPAuthenticationPolicyAgent, or the casts throw ClassCastException.
	 */
	private void generateModifyRemotePolicyEvents(NIRSAPlusLDAPAuthenticationPolicy policy)
	{		
		NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicyImpl = (NIRSAPlusLDAPAuthenticationPolicyImpl)policy;
		
		NIRSAPlusLDAPAuthenticationPolicyAgent rsaLdapPolicyAgent = 
			(NIRSAPlusLDAPAuthenticationPolicyAgent)rsaLdapPolicyImpl.getPolicyAgent();
		rsaLdapPolicyAgent.initiate(rsaLdapPolicyImpl);	
		Vector securityActions = rsaLdapPolicyAgent.getUserSecurityActions(policy);	

		for (Iterator actionsIterator = securityActions.iterator(); actionsIterator.hasNext(); ){
			NIUserSecurityAction action = (NIUserSecurityAction)actionsIterator.next();
			String methodNameCalled = action.getMethodNameCalled();
			Object[] params = action.getParameters();
			String essniGroup = "";
			String extUser = "";
			String extGroup = "";
			String	scope = "";
			String policyName = (((NIAuthenticationPolicyID)policy.getID()).getPolicyName());
			if ("addUserMapping".equals(methodNameCalled) || 
				"removeUserMapping".equals(methodNameCalled) ||
				"addGroupMapping".equals(methodNameCalled) ||
				"removeGroupMapping".equals(methodNameCalled))
			{
				essniGroup = (String)params[0];
				if ("addUserMapping".equals(methodNameCalled) ||
					"removeUserMapping".equals(methodNameCalled))
				{
					extUser = (String)params[1];
				}
				else{
					extGroup = (String)params[1];
				}
			}	
			else if("removeScopeUserMapping".equals(methodNameCalled))
			{
				scope = (String)params[0];
				extUser = (String)params[1];
			}
			else if("removeScopeGroupMapping".equals(methodNameCalled)){
				scope = (String)params[0];
				extGroup = (String)params[1];
			}
			else if("setScopeUserMappings".equals(methodNameCalled)){
				HashMap newScopeUserMap = null; 
				if (params[0] != null){
					newScopeUserMap = (HashMap)params[0];
				}
				continue;
			}
			else if("setScopeGroupMappings".equals(methodNameCalled)){
				HashMap newScopeGroupMap = null; 
				if (params[0] != null){
					newScopeGroupMap = (HashMap)params[0];
				}			
				continue;
			}			
			if ("addUserMapping".equals(methodNameCalled) ||
				"addGroupMapping".equals(methodNameCalled) )
			{
				
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = 
					new NIRemoteAuthenticationPolicyMappingAddedEventImpl(
							policyName,
							essniGroup,
							scope,
							extGroup,
							extUser);
				processEvent(evt);			
			}
			else if("removeUserMapping".equals(methodNameCalled) || 
					"removeGroupMapping".equals(methodNameCalled) ||
					"removeScopeUserMapping".equals(methodNameCalled) ||
					"removeScopeGroupMapping".equals(methodNameCalled))
			{
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(
						policyName,
						essniGroup,
						scope,
						extGroup,
						extUser);
				processEvent(evt);
			}
			else if("setLocalAdminEnable".equals(methodNameCalled) ||
					"setLocalAdminUseName".equals(methodNameCalled))
			{
				// The event carries the policy's current local admin state, not the action's
				// parameters, so both setter actions report the full state.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = 
					new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(
							policyName,
							rsaLdapPolicyImpl.isLocalAdminEnabled(),
							rsaLdapPolicyImpl.getLocalAdminUseName());
				processEvent(evt);
			}
			else if("setUserMappings".equals(methodNameCalled)){
				HashMap newUserMap = null; 
				if (params[0] != null){
					newUserMap = (HashMap)params[0];
				}
			}			
			else if("setGroupMappings".equals(methodNameCalled)){
				HashMap newGroupMap = null; 
				if (action.getParameters()[0] != null){
					newGroupMap = (HashMap)params[0];
				}
			}
			else{
				// Any action name not matched above is reported as a generic settings change.
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = 
					new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				processEvent(evt);
			}		
		}
	}
	
}
