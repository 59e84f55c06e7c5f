/*
 * Abstract agent that joins the base authentication policy agent to the multi-factor policy
 * interface, adding no members.
 */
package com.ibm.storage.ess.ni.agent.hmc;

import com.ibm.storage.ess.ni.application.resource.NIMultiFactorAuthenticationPolicy;

public abstract class NIMultiFactorAuthenticationPolicyAgent extends NIAuthenticationPolicyAgent implements
		NIMultiFactorAuthenticationPolicy {

	private static final long serialVersionUID = 1L;

}
