/*
 * Declares two option codes, 0 and 1, and a check that every element of an option array holds one
 * of them.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NICodeLoadOption extends NIOption
{
	public static final int concurrent =         0x00000000;
	public static final int nonconcurrent =      0x00000001;

	private static final long serialVersionUID = 1L;

	abstract int getValue();

	public static boolean validate(NICodeLoadOption[] options)
	{
		boolean isValid = true;
		int optionsCode = 0;
		// Each element is checked alone and the loop stops at the first other value; an empty
		// array passes, and so does one holding both codes.
		for (int i = 0; i < options.length && isValid; i++)
		{
			switch (options[i].getValue()) {
			case concurrent:
			case nonconcurrent:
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
