package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicySettingsModifiedEvent;

/**
 * NIRemoteAuthenticationPolicySettingsModifiedEventImpl is the class that implements the 
 * NIRemoteAuthenticationPolicySettingsModifiedEvent. This event is generated whenever a
 * policy is modified on LS.
 */

public class NIRemoteAuthenticationPolicySettingsModifiedEventImpl extends
		NIAuthenticationPolicyEventImpl implements
		NIRemoteAuthenticationPolicySettingsModifiedEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the policy name is recorded. The event does not say which settings changed.
	 */
	public NIRemoteAuthenticationPolicySettingsModifiedEventImpl(String policyName){
		super(policyName);
	}

}
