package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent;

/**
 * NIRemoteAuthenticationPolicyMappingAddedEventImpl is the class that implements the 
 * NIRemoteAuthenticationPolicyMappingAddedEvent.  This event is generated whenever
 * a mapping is added to a remote authentication policy for LS.
 */
public class NIRemoteAuthenticationPolicyMappingAddedEventImpl extends
		NIAuthenticationPolicyEventImpl implements
		NIRemoteAuthenticationPolicyMappingAddedEvent {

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
	public NIRemoteAuthenticationPolicyMappingAddedEventImpl(String policyName, String policyRole, String policyScope, String groupName, String userName){
		super(policyName);
		this.policyRole = policyRole;
		this.policyScope = policyScope;
		this.groupName = groupName;
		this.userName = userName;
	}

	/** 
	 * Returns the Role to be added to the mapping table.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent#getPolicyRole()
	 */
	public String getPolicyRole(){
		return policyRole;
	}

	/**
	 * Returns the scope for the mapping to be added.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent#getPolicyScope()
	 */
	public String getPolicyScope(){
		return policyScope;
	}

	/**
	 * Returns the name of the group to be added to the mapping table
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent#getGroupName()
	 */
	public String getGroupName(){
		return groupName;
	}

	/** 
	 * Returns the name of the user to be added to the mapping table.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyMappingAddedEvent#getUserName()
	 */
	public String getUserName(){
		return userName;
	}

}
