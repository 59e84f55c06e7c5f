/*
 * Declares lic (0) and mcp (1) codes and a check that each element of an option array holds one of
 * them.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NISoftwareVersion extends NIOption
{
	public static final int lic               = 0x00000000;
	public static final int mcp               = 0x00000001;

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	public static boolean validate(NISoftwareVersion[] options)
	{
		boolean isValid = true;
		int optionsCode = 0;
		// An empty array passes, and the loop ends at the first other value.
		for (int i = 0; i < options.length && isValid; i++)
		{
			switch (options[i].getValue()) {
			case lic:
			case mcp:
				isValid = true;
				break;
			default:
				isValid = false;
				break;
			}
		}
		return isValid;
	}
}
