package com.ibm.storage.ess.ni.option;

/**
 * XDC increment query option flag consistencyGroup.
 */
public class NIXDCQueryIncrCG extends NIXDCQueryIncr
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIXDCQueryIncrCG Option = new NIXDCQueryIncrCG();

	private NIXDCQueryIncrCG()
	{
	}

	int getValue()
	{
		return consistencyGroup;
	}
}
