package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResetEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * Event generated whenever the local authentication policy has been reset by the security
 * recovery tool. It carries the policy that is active afterwards.
 */
public class NILocalAuthenticationPolicyResetEventImpl
							extends NIAuthenticationPolicyEventImpl
							implements NILocalAuthenticationPolicyResetEvent {

	private static final long serialVersionUID = 1L;

	private NIAuthenticationPolicy policy = null;

	/**
	 * @param policy the active policy; its ID gives the policy name of the event
	 */
	public NILocalAuthenticationPolicyResetEventImpl(NIAuthenticationPolicy policy) {
		super(((NIAuthenticationPolicyID) policy.getID()).getPolicyName());
		this.policy = policy;
	}

	/**
	 * @return the active policy
	 */
	public NIAuthenticationPolicy getPolicy() {
		return policy;
	}
}
