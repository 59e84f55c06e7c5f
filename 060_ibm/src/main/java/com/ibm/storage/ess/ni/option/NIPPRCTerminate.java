/*
 * Declares terminate flags and accepts an option array only when the OR of its values is one issue
 * flag, source or target, with or without unconditional.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIPPRCTerminate extends NIPPRCOption {

	static final int issueSource =              0x80000000;
	static final int issueTarget =              0x40000000;
	static final int unconditional =				  0x20000000;

	static final int optionSet1 = issueTarget;
	static final int optionSet2 = issueTarget | unconditional;
	static final int optionSet3 = issueSource;
	static final int optionSet4 = issueSource | unconditional;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIPPRCTerminate[] options) {
		// The switch always overwrites this starting value, so the result depends only on the
		// combined code; an empty array gives 0 and is rejected.
		boolean isValid = true;
		int optionsCode = 0;

		for (int i = 0; i < options.length; i++)
			optionsCode |= options[i].getValue();

		switch (optionsCode) {
		case optionSet1:
			isValid = true;
			break;
		case optionSet2:
			isValid = true;
			break;
		case optionSet3:
			isValid = true;
			break;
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
