package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIAuthenticationPolicyEvent;
import com.ibm.storage.ess.ni.event.NIEventImpl;

/**
 * Base of the authentication policy events; the only data it holds is the policy name.
 */
public class NIAuthenticationPolicyEventImpl extends NIEventImpl
	implements NIAuthenticationPolicyEvent
{
	private static final long serialVersionUID = 1L;

	public NIAuthenticationPolicyEventImpl(String authPolicyName)
	{
		this.authPolicyName = authPolicyName;
	}

	public String getAuthPolicyName()
	{
		return authPolicyName;
	}

	protected String authPolicyName = null;
}
