package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyDeletedEvent;

/**
 * NIRemoteAuthenticationPolicyDeletedEventImpl is the class that implements the 
 * NIRemoteAuthenticationPolicyDeletedEvent. This event is generated whenever a
 * remote authentication policy is deleted on LS.
 */
public class NIRemoteAuthenticationPolicyDeletedEventImpl 
							extends NIAuthenticationPolicyEventImpl 
							implements NIRemoteAuthenticationPolicyDeletedEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the policy name is carried. This event holds no other data about the deleted policy.
	 */
	public NIRemoteAuthenticationPolicyDeletedEventImpl(String policyName){
		super(policyName);
	}

}
