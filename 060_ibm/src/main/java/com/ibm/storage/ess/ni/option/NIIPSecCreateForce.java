package com.ibm.storage.ess.ni.option;

/**
 * IP security create option: replace what already exists under the same name.
 */
public class NIIPSecCreateForce extends NIIPSecCreate
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIIPSecCreateForce Option = new NIIPSecCreateForce();

	private NIIPSecCreateForce()
	{
	}
}
