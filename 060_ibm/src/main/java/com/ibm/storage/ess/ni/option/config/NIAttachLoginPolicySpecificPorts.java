package com.ibm.storage.ess.ni.option.config;

/**
 * Login policy of a host attachment: SpecificPorts.
 */
public class NIAttachLoginPolicySpecificPorts extends NIAttachLoginPolicy
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAttachLoginPolicySpecificPorts Option = new NIAttachLoginPolicySpecificPorts();

	private NIAttachLoginPolicySpecificPorts()
	{
	}
}
