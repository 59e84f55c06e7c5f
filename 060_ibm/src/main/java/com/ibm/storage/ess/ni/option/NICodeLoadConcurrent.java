package com.ibm.storage.ess.ni.option;

/**
 * Code load option: concurrent load.
 */
public class NICodeLoadConcurrent extends NICodeLoadOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICodeLoadConcurrent Option = new NICodeLoadConcurrent();

	private NICodeLoadConcurrent()
	{
	}

	int getValue()
	{
		return concurrent;
	}
}
