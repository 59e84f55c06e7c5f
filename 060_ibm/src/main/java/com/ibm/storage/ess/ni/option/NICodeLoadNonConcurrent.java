package com.ibm.storage.ess.ni.option;

/**
 * Code load option: non-concurrent load.
 */
public class NICodeLoadNonConcurrent extends NICodeLoadOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICodeLoadNonConcurrent Option = new NICodeLoadNonConcurrent();

	private NICodeLoadNonConcurrent()
	{
	}

	int getValue()
	{
		return nonconcurrent;
	}
}
