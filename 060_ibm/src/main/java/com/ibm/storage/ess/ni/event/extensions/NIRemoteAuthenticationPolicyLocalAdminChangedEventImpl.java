package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEvent;

/**
 * NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl is the class that implements the 
 * NIRemoteAuthenticationPolicyLocalAdminChangedEvent.  This event is generated whenever
 * the local admin is changed for a remote authentication policy on LS.
 */
public class NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl extends
		NIAuthenticationPolicyEventImpl implements
		NIRemoteAuthenticationPolicyLocalAdminChangedEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Reported through isLocalAdminEnabled(). The new enabled state and the new admin name come in
	 * the same event.
	 */
	private boolean isEnabled;
	private String localAdmin;
	
	/**
	 * Neither value is checked or copied. The getters return exactly what was passed here, null
	 * included.
	 */
	public NIRemoteAuthenticationPolicyLocalAdminChangedEventImpl(String policyName, boolean isEnabled, String localAdmin){
		super(policyName);
		this.localAdmin = localAdmin;
		this.isEnabled = isEnabled;
	}

	/** 
	 * Returns the name of the new local admin.
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEvent#getLocalAdmin()
	 */
	public String getLocalAdmin(){
		return localAdmin;
	}

	/** 
	 * True, if the local admin group is enabled, false otherwise
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NIRemoteAuthenticationPolicyLocalAdminChangedEvent#isLocalAdminEnabled()
	 */
	public boolean isLocalAdminEnabled(){
		return isEnabled;
	}
}
