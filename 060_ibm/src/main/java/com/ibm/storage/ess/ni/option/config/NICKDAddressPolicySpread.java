package com.ibm.storage.ess.ni.option.config;

/**
 * Policy for choosing CKD volume addresses: Spread.
 */
public class NICKDAddressPolicySpread extends NICKDAddressPolicy
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDAddressPolicySpread Option = new NICKDAddressPolicySpread();

	private NICKDAddressPolicySpread()
	{
	}
}
