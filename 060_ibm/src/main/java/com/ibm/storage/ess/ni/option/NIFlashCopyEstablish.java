/*
 * Validates an option array using bit sets that each option supplies: the union of values must
 * cover every required bit and contain none of the disallowed bits.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIFlashCopyEstablish extends NIFlashCopy
{
	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIFlashCopyEstablish[] options)
	{
		int optionsSpecified = 0;
		int optionsRequired = 0;
		int optionsDisallowed = 0;

		for (int i = 0; i < options.length; i++)
		{
			optionsSpecified |= options[i].getValue();
			optionsRequired |= options[i].getRequired();
			optionsDisallowed |= options[i].getDisallowed();
		}

		// Example: values 0x1 and 0x2 with a required 0x2 pass, but fail if any option disallows
		// 0x1; an empty array gives all zeros and passes.
		return (optionsSpecified & optionsRequired) == optionsRequired
				&& (optionsSpecified & optionsDisallowed) == 0;
	}

	abstract public int getRequired();

	abstract public int getDisallowed();
}
