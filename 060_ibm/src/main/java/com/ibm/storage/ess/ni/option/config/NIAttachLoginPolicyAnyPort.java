package com.ibm.storage.ess.ni.option.config;

/**
 * Login policy of a host attachment: AnyPort.
 */
public class NIAttachLoginPolicyAnyPort extends NIAttachLoginPolicy
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIAttachLoginPolicyAnyPort Option = new NIAttachLoginPolicyAnyPort();

	private NIAttachLoginPolicyAnyPort()
	{
	}
}
