package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NILocalAuthenticationPolicyResynchronizedEvent;
import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;

/**
 * Event generated whenever the local authentication policy has been resynchronized by the security
 * recovery tool. It carries the policy that is active afterwards.
 */
public class NILocalAuthenticationPolicyResynchronizedEventImpl
							extends NIAuthenticationPolicyEventImpl
							implements NILocalAuthenticationPolicyResynchronizedEvent {

	private static final long serialVersionUID = 1L;

	private NIAuthenticationPolicy policy = null;

	/**
	 * @param policy the active policy; its ID gives the policy name of the event
	 */
	public NILocalAuthenticationPolicyResynchronizedEventImpl(NIAuthenticationPolicy policy) {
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
