package com.ibm.storage.ess.ni.option.config;

/**
 * Policy for choosing CKD volume addresses: SpreadWithLimit.
 */
public class NICKDAddressPolicySpreadWithLimit extends NICKDAddressPolicy
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDAddressPolicySpreadWithLimit Option = new NICKDAddressPolicySpreadWithLimit();

	private NICKDAddressPolicySpreadWithLimit()
	{
	}
}
