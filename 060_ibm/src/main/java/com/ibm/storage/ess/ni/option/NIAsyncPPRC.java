/*
 * Declares three single-bit option flags in the top four bits, and a check that an option array,
 * ORed together, sets exactly one of them there.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIAsyncPPRC extends NIOption
{
	static final int masterESS =              0x10000000;
	static final int subordinateESS =         0x20000000;
	static final int pauseWithConsistency =   0x40000000;

	static final int optionSet1 =  (masterESS);
	static final int optionSet2 =  (subordinateESS);
	static final int optionSet3 =  pauseWithConsistency;

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	public static boolean validate(NIAsyncPPRC[] options)
	{
		int optionsCode = 0;
		int bitMask = 0xf0000000;

		boolean isValid = false;
		
		// A null or empty array is rejected outright rather than treated as carrying no options.
		if(options==null || options.length == 0)
			isValid = false;
		else
		{
			for (int i = 0; i < options.length; i++)
				optionsCode |= options[i].getValue();

			// Only the top four bits survive, so lower bits from any option are ignored; masterESS
			// with subordinateESS gives 0x30000000 and is rejected.
			optionsCode &= bitMask;

			switch (optionsCode) {
			case masterESS:
			case subordinateESS:
			case pauseWithConsistency:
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
