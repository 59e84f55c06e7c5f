package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent;

/**
 * NIRemoteAuthenticationPolicyMappingRemovedEventImpl is the class that implements the 
 * NIRemoteAuthenticationPolicyMappingRemovedEvent.  This event is generated when a
 * mapping is removed from a remote authentication policy on LS.
 */
public class NIRemoteAuthenticationPolicyMappingRemovedEventImpl extends
		NIAuthenticationPolicyEventImpl implements
		NIRemoteAuthenticationPolicyMappingRemovedEvent {

	private static final long serialVersionUID = 1L;
	/**
	 * None of these fields is validated. Each getter returns the constructor argument unchanged,
	 * null included.
	 */
	private String groupName;
	private String policyRole;
	private String policyScope;
	private String userName;
	
	/**
	 * Argument order is role, scope, group, user. All five are Strings, so swapping two still
	 * compiles and only shows up as wrong values from the getters.
	 */
	public NIRemoteAuthenticationPolicyMappingRemovedEventImpl(String policyName, String policyRole, String policyScope, String groupName, String userName){
		super(policyName);
		this.policyRole = policyRole;
		this.policyScope = policyScope;
		this.groupName = groupName;
		this.userName = userName;
	}
	
	/**
	 * Returns the role that was removed from the mapping table.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent#getPolicyRole()
	 */
	public String getPolicyRole(){
		return policyRole;
	}

	/**
	 * Returns the scope of the mapping.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent#getPolicyScope()
	 */
	public String getPolicyScope(){
		return policyScope;
	}

	/**
	 * Returns the group that was removed from the mapping table.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent#getGroupName()
	 */
	public String getGroupName(){
		return groupName;
	}

	/**
	 * Returns the username that was removed from the mapping table
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingRemovedEvent#getUserName()
	 */
	public String getUserName(){
		return userName;
	}

}
