/*
 * Declares four session flags in the top four bits and accepts an option array only when those
 * bits of its OR name exactly one of them.
 */
package com.ibm.storage.ess.ni.option;

/**
 * This class implements the session option
 */

public abstract class NISession extends NIOption
{
	static final int sessionOpen             = 0x10000000;
	static final int sessionClose            = 0x20000000;
	static final int sessionMemberAdd        = 0x40000000;
	static final int sessionMemberRemove     = 0x80000000;

	static final int optionSet1              = sessionOpen;
	static final int optionSet2              = sessionClose;
	static final int optionSet3              = sessionMemberAdd;
	static final int optionSet4              = sessionMemberRemove;

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	public static boolean validate(NISession[] options)
	{
		int optionsCode = 0;
		int bitMask = 0xf0000000;

		boolean isValid;
		for (int i = 0; i < options.length; i++)
		{
			optionsCode |= options[i].getValue();
		}

		// Lower bits are masked away and ignored; sessionOpen with sessionClose gives 0x30000000
		// and is rejected, and an empty array gives 0 and is rejected.
		optionsCode &= bitMask;

		switch (optionsCode)
		{
		case optionSet1:
		case optionSet2:
		case optionSet3:
		case optionSet4:
			isValid = true;
			break;
		default:
			isValid = false;
			break;
		}
		return isValid;
	}

}
