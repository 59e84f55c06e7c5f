/*
 * Turns changes to authentication policies into events and hands each one to processEvent. For a
 * remote policy, the policy's agent supplies the user security actions recorded against it. Each
 * action is dispatched on its method name to emit mapping added, mapping removed, local admin
 * changed or settings modified events. Bulk "set" mapping calls are diffed: the mappings the
 * policy object still holds are compared against the new map carried in the action's first
 * parameter. For a local policy, a single password settings event is sent when any of six setters
 * appear among the recorded set methods.
 */
package com.ibm.storage.ess.ni.agent.hmc;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NILocalAuthenticationPolicy;
import com.ibm.storage.ess.ni.event.extensions.NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NILocalAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;
import com.ibm.storage.ess.ni.services.NISecurityService;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds no fields; every helper reads the policy object it is given and reports through
 * processEvent, so events come out in the order the helpers produce them.
 */
public class NISecurityServiceAgent implements NISecurityService
{
	/**
	 * Emits a removed event for each username that a scope key lists in the policy but that newMap
	 * no longer lists under the same key. Example: old {"s1": ["u1","u2"]}, new {"s1": ["u2"]}
	 * gives one removed event, for u1. Only keys of the old map are visited, so scopes that appear
	 * only in newMap produce nothing here.
	 */
	private void generateRemoveUserNameScopeMappingsEvents(NIEssAuthenticationPolicy oldPol, Map newMap)
	{
			String policyName = ((NIAuthenticationPolicyID)oldPol.getID()).getPolicyName();
			
			Map oldMap = oldPol.getUserNameScopeMappings();
			if ((oldMap != null) && (oldMap.keySet() != null))
			{
				for( Iterator oldIter =  oldMap.keySet().iterator(); oldIter.hasNext(); )
				{
					String scopeKey = (String)oldIter.next();
					Object oldUserNames = oldMap.get(scopeKey);
					Object newUserNames;
					
					// A null newMap leaves newUserNames null, so every old username under every
					// scope is reported as removed.
					if (newMap == null)
					{
						newUserNames = null;
					}
					else
					{
						newUserNames = newMap.get(scopeKey); 
					}
					
					// Old values that are not String[] (null included) are skipped and never
					// produce a removed event.
					if (oldUserNames instanceof String[])
					{

						String[] oldUserNameArray = (String[])(String[])oldUserNames;
						
						for(int i = 0; i < oldUserNameArray.length; i++)
						{
							boolean no_mapping = true;
							
							String oldUsername = oldUserNameArray[i];
							// A missing key or a non-array new value leaves no_mapping true, so
							// the old name counts as removed.
							if ((newUserNames != null) && (newUserNames instanceof String[]))
							{
								String[] newUserNamesArray = (String[])(String[])newUserNames;
								
								int j = 0;
								// This is a linear search.
								for(j = 0; j < newUserNamesArray.length; j++)
								{
									if ((newUserNamesArray[j] != null) && newUserNamesArray[j].equals(oldUsername) == true)
									{
										// The username is found.
										break;
									}
								}
								
								// j equals the array length only when the loop finished without a
								// break, meaning the old name was not found; null entries in the
								// new array never match.
								if (j != newUserNamesArray.length)
								{
									// The old username is still present, the mapping is not removed.
									no_mapping = false;
								}
							}
							
							if (no_mapping)
							{
								// Argument order is policy name, role, scope, group, user; here
								// the role and group slots are empty and the scope key and
								// username are filled. A name listed twice in the old array yields
								// two events.
								NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,"",scopeKey,"",oldUsername);
								processEvent(evt);
							}
						}
					}
				}
				
			}
	}
	
	/**
	 * Same diff as the username version, but over the policy's group-to-scope mappings; a removed
	 * group fills the group slot of the event instead of the user slot.
	 */
	private void generateRemoveGroupScopeMappingsEvents(NIEssAuthenticationPolicy oldPol, Map newMap)
	{
			String policyName = ((NIAuthenticationPolicyID)oldPol.getID()).getPolicyName();
			
			Map oldMap = oldPol.getUserGroupScopeMappings();
			if ((oldMap != null) && (oldMap.keySet() != null))
			{
				for( Iterator oldIter =  oldMap.keySet().iterator(); oldIter.hasNext(); )
				{
					String scopeKey = (String)oldIter.next();
					Object oldGroups = oldMap.get(scopeKey);
					Object newGroups;
					
					if (newMap == null)
					{
						newGroups = null;
					}
					else
					{
						newGroups = newMap.get(scopeKey); 
					}
					
					if (oldGroups instanceof String[])
					{

						String[] oldGroupArray = (String[])(String[])oldGroups;
						
						for(int i = 0; i < oldGroupArray.length; i++)
						{
							boolean no_mapping = true;
							
							String oldGroup = oldGroupArray[i];
							if ((newGroups != null) && (newGroups instanceof String[]))
							{
								String[] newGroupArray = (String[])(String[])newGroups;
								
								int j = 0;
								// This is a linear search.
								for(j = 0; j < newGroupArray.length; j++)
								{
									if ((newGroupArray[j] != null) && newGroupArray[j].equals(oldGroup) == true)
									{
										// The group is found.
										break;
									}
								}
								
								if (j != newGroupArray.length)
								{
									// The old group is still present, the mapping is not removed.
									no_mapping = false;
								}
							}
							
							if (no_mapping)
							{
								NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,"",scopeKey,oldGroup,"");
								processEvent(evt);
							}
						}
					}
				}
				
			}
	}
	
	/**
	 * Runs two passes over role-to-group mappings: first a removed event for each group a role
	 * held in the policy but not in newMap, then an added event for each group in newMap that the
	 * policy did not already map to that role. Removals are therefore always sent before additions
	 * for a single call.
	 */
	private void generateSetGroupMappingsEvents(NIEssAuthenticationPolicy oldPol, Map newMap)
	{
		String policyName = ((NIAuthenticationPolicyID)oldPol.getID()).getPolicyName();
		
		Map oldMap = oldPol.getUserGroupMappings();
		if ((oldMap != null) && (oldMap.keySet() != null))
		{
			for( Iterator oldIter =  oldMap.keySet().iterator(); oldIter.hasNext(); )
			{
				String group = (String)oldIter.next();
				Object oldGroup = oldMap.get(group);
				Object newGroup;
				
				// With newMap null, the first pass reports every old group as removed, and the
				// second pass is skipped.
				if (newMap == null)
				{
					newGroup = null;
				}
				else
				{
					newGroup = newMap.get(group); 
				}
				
				if (oldGroup != null && oldGroup instanceof String[])
				{
					String[] oldGroupArray = (String[])(String[])oldGroup;
					
					for(int i = 0; i < oldGroupArray.length; i++)
					{
						boolean no_mapping = true;
						
						String oldRoleGroup = oldGroupArray[i];
						if ((newGroup != null) && (newGroup instanceof String[]))
						{
							String[] newGroupArray = (String[])(String[])newGroup;
							
							int j = 0;
							// This is a linear search.
							for(j = 0; j < newGroupArray.length; j++)
							{
								if ((newGroupArray[j] != null) && newGroupArray[j].equals(oldRoleGroup) == true)
								{
									// The group is found.
									break;
								}
							}
							
							if (j != newGroupArray.length)
							{
								// The old group is still present, the mapping is not removed.
								no_mapping = false;
							}
						}
						
						if (no_mapping)
						{
							// The role key fills the role slot and the dropped group fills the
							// group slot; the scope and user slots stay empty.
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,group,"",oldRoleGroup,"");
							processEvent(evt);
						}
					}
				}
			}
			
		}
		
		// Second pass: each group in newMap is checked against the policy's current mappings
		// rather than against the old map read above. Non-array values are skipped.
		if ((newMap != null) && (newMap.keySet() != null))
		{
			for( Iterator newIter =  newMap.keySet().iterator(); newIter.hasNext(); )
			{
				String group = (String)newIter.next();
				Object newGroup = newMap.get(group);
				
				if (newGroup instanceof String[])
				{
					String[] newGroupArray = (String[])(String[])newGroup;
					
					for(int i = 0; i < newGroupArray.length; i++)
					{
						String newRoleGroup = newGroupArray[i];
						
						// If this is a new mapping.
						if(isAddedRoleMapping(oldPol,group,newRoleGroup, "setUserGroupMappings") == true)
						{
							// Sent only when isAddedRoleMapping finds that the role is absent from
							// the policy or does not already list this group. Example: policy
							// {"r": ["g1"]}, new {"r": ["g1","g2"]} gives one added event, for g2.
							NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,group,"",newRoleGroup,"");
							processEvent(evt);
						}
					}
				}
			}
			
		}
	}

	/**
	 * Same two-pass diff as the group version, but over role-to-username mappings; usernames fill
	 * the user slot of the events. The map key is named group here but is passed in the role slot.
	 */
	private void generateSetUsernameMappingsEvents(NIEssAuthenticationPolicy oldPol, Map newMap)
	{
		String policyName = ((NIAuthenticationPolicyID)oldPol.getID()).getPolicyName();
		
		Map oldMap = oldPol.getUserNameMappings();
		if ((oldMap != null) && (oldMap.keySet() != null))
		{
			for( Iterator oldIter =  oldMap.keySet().iterator(); oldIter.hasNext(); )
			{
				String group = (String)oldIter.next();
				Object oldUsername = oldMap.get(group);
				Object newUsername;
				
				if (newMap == null)
				{
					newUsername = null;
				}
				else
				{
					newUsername = newMap.get(group); 
				}
				
				if (oldUsername != null && (oldUsername instanceof String[]))
				{
					String[] oldUsernameArray = (String[])(String[])oldUsername;
										
					for(int i = 0; i < oldUsernameArray.length; i++)
					{
							
						boolean no_mapping = true;
						
						String oldRoleUsername = oldUsernameArray[i];
						if ((newUsername != null) && (newUsername instanceof String[]))
						{
							String[] newUsernameArray = (String[])(String[])newUsername;
							
							int j = 0;
							// This is a linear search.
							for(j = 0; j < newUsernameArray.length; j++)
							{
								if ((newUsernameArray[j] != null) && newUsernameArray[j].equals(oldRoleUsername) == true)
								{
									// The username is found.
									break;
								}
							}
							
							if (j != newUsernameArray.length)
							{
								// The old username is still present, the mapping is not removed.
								no_mapping = false;
							}
						}
						
						if (no_mapping)
						{
							// Removed because the role's entry in newMap is missing or no longer
							// lists this username.
							NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,group,"","",oldRoleUsername);
							processEvent(evt);
						}
					}
				}
			}
			
		}
		
		if ((newMap != null) && (newMap.keySet() != null))
		{
			for( Iterator newIter =  newMap.keySet().iterator(); newIter.hasNext(); )
			{
				String group = (String)newIter.next();
				Object newUsername = newMap.get(group);
				
				if (newUsername instanceof String[])
				{
					String[] newUsernameArray = (String[])(String[])newUsername;
					
					for(int i = 0; i < newUsernameArray.length; i++)
					{	
						String newRoleUsername = newUsernameArray[i];
						
						// If this is a new mapping.
						if(isAddedRoleMapping(oldPol,group,newRoleUsername, "setUserNameMappings") == true)
						{
							// The added check is made against the policy's username mappings,
							// selected by the "setUserNameMappings" method name.
							NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,group,"","",newRoleUsername);
							processEvent(evt);
						}
					}
				}
			}
			
		}
	}
	
	/**
	 * Walks the recorded actions of a remote policy in the order the Vector returns them and emits
	 * one or more events for each action. Single add and remove calls carry their values in the
	 * parameters and are reported after the dispatch chain. Bulk set calls are diffed by the
	 * helpers above. Local admin setters report the policy's current values. Every other method
	 * name produces a generic settings modified event.
	 */
	private void generateModifyRemotePolicyEvents(NIEssAuthenticationPolicy policy)
	{
		NIEssAuthenticationPolicyImpl oldPolicyImpl = (NIEssAuthenticationPolicyImpl)policy;
		// The agent is taken from the policy itself; initiate is called with the policy before its
		// recorded actions are read.
		NIEssAuthenticationPolicyAgent oldPolicyAgent = (NIEssAuthenticationPolicyAgent)oldPolicyImpl.getPolicyAgent();
		
		oldPolicyAgent.initiate(oldPolicyImpl);
		
		Vector userActions = oldPolicyAgent.getUserSecurityActions(policy);
		for (Iterator iter = userActions.iterator(); iter.hasNext();)
		{
			NIUserSecurityAction userSecAction = (NIUserSecurityAction) iter.next();
			String methodNameCalled = userSecAction.getMethodNameCalled();
			
			// All event fields are reset to empty strings for each action, so values read for one
			// action never carry into the event for the next.
			String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
			String role = "";
			String scope = "";
			String remoteUserName = "";
			String remoteGroupName = "";
			
			// For the role-based add and remove calls, parameter 0 is the role and parameter 1 is
			// the remote name; the events themselves are sent after the chain, below.
			if (methodNameCalled.equals("removeUserNameMapping") || methodNameCalled.equals("addUserNameMapping"))
			{
				// Parameters in the user security action.
				role = (String) userSecAction.getParameters()[0];
				remoteUserName = (String) userSecAction.getParameters()[1];
			}
			else if (methodNameCalled.equals("removeUserGroupMapping") || methodNameCalled.equals("addUserGroupMapping"))
			{
				// Parameters in the user security action.
				role = (String) userSecAction.getParameters()[0];
				remoteGroupName = (String) userSecAction.getParameters()[1];
			}
			else if (methodNameCalled.equals("removeUserNameScopeMapping"))
			{
				// Parameters in the user security action.
				scope = (String) userSecAction.getParameters()[0];
				remoteUserName = (String) userSecAction.getParameters()[1];
			}
			else if (methodNameCalled.equals("setUserNameScopeMappings"))
			{
					// A null map parameter produces no events at all for this action, neither
					// removals nor additions.
					if (userSecAction.getParameters()[0] != null)
					{
						Map tmpMap = (Map)userSecAction.getParameters()[0];
						
						// Check if any mapping in the original policy has been removed.
						generateRemoveUserNameScopeMappingsEvents(policy, tmpMap);
						
						// Removed scope mappings were already reported by the call above; this
						// loop reports additions, each checked against the scope mappings still
						// held by the policy.
						if ((tmpMap != null) && (tmpMap.keySet() != null))
						{
							for (Iterator iter2 = tmpMap.keySet().iterator(); iter2.hasNext();)
							{
								// Assuming the key is string. Not checking here.
								scope = (String) iter2.next();
								
								Object tmpValue = tmpMap.get(scope);
								
								if (tmpValue instanceof String[])
								{
									for(int i = 0; i < ((String[])(String[])tmpValue).length; i++)
									{
										remoteUserName = ((String[])(String[])tmpValue)[i];
										
										// If this is a new mapping.
										if( isAddedMapping(oldPolicyImpl,scope,remoteUserName,methodNameCalled) == true)
										{
											// The role and group slots stay empty, and the scope
											// and username come from the current loop step.
											NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,role,scope,remoteGroupName,remoteUserName);
											processEvent(evt);
										}
									}
								}
							}
						}
					}
			}
			else if (methodNameCalled.equals("removeUserGroupScopeMapping"))
			{
				// Parameters in the user security action.
				scope = (String) userSecAction.getParameters()[0];
				remoteGroupName = (String) userSecAction.getParameters()[1];
			}
			else if (methodNameCalled.equals("setUserGroupScopeMappings"))
			{
				if (userSecAction.getParameters()[0] != null)
				{
					Map tmpMap = (Map)userSecAction.getParameters()[0];
					
					// Check if any mapping in the original policy has been removed.
					generateRemoveGroupScopeMappingsEvents(policy,tmpMap);
					
					if ((tmpMap != null) && (tmpMap.keySet() != null))
					{
						for (Iterator iter3 = tmpMap.keySet().iterator(); iter3.hasNext();)
						{
							// Assuming the key is string. Not checking here.
							scope = (String) iter3.next();
							
							Object tmpValue = tmpMap.get(scope);
							
							if (tmpValue instanceof String[])
							{
								for(int i = 0; i < ((String[])(String[])tmpValue).length; i++)
								{
									remoteGroupName = ((String[])(String[])tmpValue)[i];
									
									// If this is a new mapping.
									if( isAddedMapping(oldPolicyImpl,scope,remoteGroupName,methodNameCalled) == true)
									{
										// Here the user slot stays empty; only the scope and the
										// group name are filled.
										NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,role,scope,remoteGroupName,remoteUserName);
										processEvent(evt);
									}
								}
							}
						}
					}
				}
			}
			else if (methodNameCalled.equals("setLocalAdminEnable") || methodNameCalled.equals("setLocalAdminUseName"))
			{
				// Both setters send the same event, built from the policy's current enable flag
				// and use-name value rather than from the action's parameters.
				NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl evt = new NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(policyName,oldPolicyImpl.isLocalAdminEnabled(),oldPolicyImpl.getLocalAdminUseName());
				processEvent(evt);
			}
			else if (methodNameCalled.equals("setUserNameMappings"))
			{
				// The whole add and remove diff is delegated, and a null map parameter sends
				// nothing.
				if (userSecAction.getParameters()[0] != null)
				{
					Map tmpMap = (Map)userSecAction.getParameters()[0];
					generateSetUsernameMappingsEvents(policy, tmpMap);
				}
			}
			else if (methodNameCalled.equals("setUserGroupMappings"))
			{
				if (userSecAction.getParameters()[0] != null)
				{
					Map tmpMap = (Map)userSecAction.getParameters()[0];
					generateSetGroupMappingsEvents(policy, tmpMap);
				}
			}
			else
			{
				// For all other methods, a generic settings-modified event is sent.
				NIRemoteAuthenticationPolicySettingsModifiedEventImpl evt = new NIRemoteAuthenticationPolicySettingsModifiedEventImpl(policyName);
				processEvent(evt);
			}
			
			// Single add and remove mapping calls send an event with the parameters read above.
			if (methodNameCalled.equals("addUserGroupMapping") || methodNameCalled.equals("addUserNameMapping"))
			{
				NIRemoteAuthenticationPolicyMappingAddedEventImpl evt = new NIRemoteAuthenticationPolicyMappingAddedEventImpl(policyName,role,scope,remoteGroupName,remoteUserName);
				processEvent(evt);
			}
			else if (methodNameCalled.equals("removeUserNameMapping") || methodNameCalled.equals("removeUserGroupMapping")
					|| methodNameCalled.equals("removeUserNameScopeMapping") || methodNameCalled.equals("removeUserGroupScopeMapping"))
			{
				// The two scope remove calls fill the scope slot with an empty role, and the two
				// role remove calls fill the role slot with an empty scope.
				NIRemoteAuthenticationPolicyMappingRemovedEventImpl evt = new NIRemoteAuthenticationPolicyMappingRemovedEventImpl(policyName,role,scope,remoteGroupName,remoteUserName);
				processEvent(evt);
			}
		}// End of for
	}
	
	/**
	 * Returns false only when the policy's scope map for the matching method has an entry for
	 * scope whose array contains an equal, non-null value. It returns true when the map is null,
	 * the key is absent, or the method name matches neither branch. Example: scope map {"s":
	 * ["a"]} gives false for ("s","a") and true for ("s","b") or ("t","a").
	 */
	private boolean isAddedMapping(NIEssAuthenticationPolicy policy, String scope, String value, String methodNameCalled)
	{
		boolean isAdded = true;
		if (methodNameCalled.equals("setUserNameScopeMappings"))
		{
			if(policy.getUserNameScopeMappings() != null && 
			   (policy.getUserNameScopeMappings() == null || policy.getUserNameScopeMappings().containsKey(scope)))
			{
				// The stored value is cast straight to String[], so the entry for scope must be an
				// array.
				String[] userInfo = (String[])(String[])policy.getUserNameScopeMappings().get(scope);
				
				for(int i = 0; i < userInfo.length; i++)
				{
					if (userInfo[i] != null && userInfo[i].equals(value))
					{
						isAdded = false;
						break;
					} 
				}
			}
			else
			{
				isAdded = true;
			}
		}
		else if (methodNameCalled.equals("setUserGroupScopeMappings"))
		{
			if(policy.getUserGroupScopeMappings() != null && 
			   (policy.getUserGroupScopeMappings() == null || policy.getUserGroupScopeMappings().containsKey(scope)))
			{
				String[] userInfo = (String[])(String[])policy.getUserGroupScopeMappings().get(scope);
				
				for(int i = 0; i < userInfo.length; i++)
				{
					if (userInfo[i] != null && userInfo[i].equals(value))
					{
						isAdded = false;
						break;
					} 
				}
			}
			else
			{
				isAdded = true;
			}
		}
		return isAdded;
	}
	
	/**
	 * Same test as isAddedMapping, but keyed by role against the policy's role-to-username or
	 * role-to-group map. The choice between the two maps depends on whether the method name is
	 * "setUserNameMappings" or "setUserGroupMappings".
	 */
	private boolean isAddedRoleMapping(NIEssAuthenticationPolicy policy, String role, String value, String methodNameCalled)
	{
		boolean isAdded = true;
		if (methodNameCalled.equals("setUserNameMappings"))
		{
			if(policy.getUserNameMappings() != null && 
			   (policy.getUserNameMappings() == null || policy.getUserNameMappings().containsKey(role)))
			{
				String[] userInfo = (String[])(String[])policy.getUserNameMappings().get(role);
				
				for(int i = 0; i < userInfo.length; i++)
				{
					if (userInfo[i] != null && userInfo[i].equals(value))
					{
						isAdded = false;
						break;
					} 
				}
			}
			else
			{
				isAdded = true;
			}
		}
		else if (methodNameCalled.equals("setUserGroupMappings"))
		{
			if(policy.getUserGroupMappings() != null  && 
			   (policy.getUserGroupMappings() == null || policy.getUserGroupMappings().containsKey(role)))
			{
				String[] userInfo = (String[])(String[])policy.getUserGroupMappings().get(role);
				
				for(int i = 0; i < userInfo.length; i++)
				{
					if (userInfo[i] != null && userInfo[i].equals(value))
					{
						isAdded = false;
						break;
					} 
				}
			}
			else
			{
				isAdded = true;
			}
		}
		return isAdded;
	}
	
	/**
	 * Joins the elements with token between each pair. It appends token after every element and
	 * then cuts the final one: ["a","b"] with ',' builds "a,b," and returns "a,b". A null or empty
	 * array returns "", and a null element is appended as the text "null" by string concatenation.
	 */
	private String joinStringArray(String[] strArray, char token)
	{
		String ret = "";
		
		if (strArray == null || strArray.length == 0)
		{
			return ret;
		}
		
		for (int index = 0; index < strArray.length; index++)
		{
			ret += strArray[index];
			ret += token;
		}
		
		return ret.substring(0, ret.length() - 1);
	}
	
	/**
	 * Reads the names of the setters recorded on the local policy and sends at most one event,
	 * however many of them were called. Any other setter names in the list produce nothing.
	 */
	private void generateModifyLocalPolicyEvents(NILocalAuthenticationPolicy policy) throws NIServerException{
		
		NILocalAuthenticationPolicyImpl oldPolicyImpl = (NILocalAuthenticationPolicyImpl)policy;
		List methodNames = oldPolicyImpl.getSetMethods();
		
		if (methodNames.contains("setSecuritySettings") || 
			methodNames.contains("setDaysToExpire") ||
			methodNames.contains("setMaxFailedLogins")||
			methodNames.contains("setPasswordMinAge") ||
			methodNames.contains("setPasswordMinLength")||
			methodNames.contains("setPasswordHistory"))
		{
			// The event carries all five current values read back from the policy, not only the
			// ones that changed.
			String policyName = ((NIAuthenticationPolicyID)policy.getID()).getPolicyName();
			int daysToExpire = policy.getDaysToExpire();
			int maxFailedLoginsAllowed = policy.getMaxFailedLogins();
			int minAge = policy.getPasswordMinAge();
			int minLength = policy.getPasswordMinLength();
			int historyLength = policy.getPasswordHistory();
			
			generateLocalPolicyPasswdSettingModifiedEvent(policyName, daysToExpire, maxFailedLoginsAllowed, minAge, minLength,historyLength);
		}
	}
	
	/**
	 * Wraps the policy name and the five password settings in one event, in constructor order:
	 * days to expire, max failed logins, minimum age, minimum length, history length.
	 */
	private void generateLocalPolicyPasswdSettingModifiedEvent(String policyName, int daysToExpire, int maxFailedLoginsAllowed, 
			                                                int minAge, int minLength, int historyLength)
	{
		NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl evt = new NILocalAuthenticationPolicyPasswdSettingModifiedEventImpl(policyName,
																				daysToExpire,
																				maxFailedLoginsAllowed,minAge,
																				minLength,historyLength);
		processEvent(evt);	
		
	}
}
