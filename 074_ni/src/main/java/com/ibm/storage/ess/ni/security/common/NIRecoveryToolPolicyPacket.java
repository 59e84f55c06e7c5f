/*
 * Request packet that also names a policy; the name stays null until setPolicyName is called after
 * construction.
 */
package com.ibm.storage.ess.ni.security.common;

public class NIRecoveryToolPolicyPacket extends NIRecoveryToolPacket
{
	private String policyName;

	public NIRecoveryToolPolicyPacket(int requestType)
	{
		super(requestType);
	}

	public String getPolicyName()
	{
		return policyName;
	}

	public void setPolicyName(String policy)
	{
		this.policyName = policy;
	}
}
