/*
 * Declares repair (0) and replace (1) codes and a check that each element of the given problem-log
 * option array has value 0 or 1.
 */
package com.ibm.storage.ess.ni.option;

/**
 * This class implements the Service Type option
 */

public abstract class NIServiceType extends NIOption
{	
    public static final int repair   = 0x00000000;
    public static final int replace  = 0x00000001;

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	public static boolean validate(NIProblemLogOption[] options)
	{
		boolean isValid = true;
		// An empty array passes, and the loop ends at the first value other than 0 or 1.
		for (int i = 0; i < options.length && isValid; i++)
		{
			switch (options[i].getValue()) {
			case repair:
			case replace:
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
