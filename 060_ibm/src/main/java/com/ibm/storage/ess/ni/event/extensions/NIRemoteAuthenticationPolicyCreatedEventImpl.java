package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * Event generated whenever a remote authentication policy is created. It carries the new policy.
 */
public class NIRemoteAuthenticationPolicyCreatedEventImpl
							extends NIAuthenticationPolicyEventImpl
							implements NIRemoteAuthenticationPolicyCreatedEvent {

	private static final long serialVersionUID = 1L;

	private NIAuthenticationPolicy policy = null;

	/**
	 * @param policy the created policy; its ID gives the policy name of the event
	 */
	public NIRemoteAuthenticationPolicyCreatedEventImpl(NIAuthenticationPolicy policy) {
		super(((NIAuthenticationPolicyID) policy.getID()).getPolicyName());
		this.policy = policy;
	}

	/**
	 * @return the created policy
	 */
	public NIAuthenticationPolicy getPolicy() {
		return policy;
	}
}
