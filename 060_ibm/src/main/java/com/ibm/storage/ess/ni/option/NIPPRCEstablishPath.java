/*
 * Declares three path-establish flags and accepts an option array only when its OR is exactly one
 * of forceReplace or doNotCreateIfPathExists, with consistencyGroup optional.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIPPRCEstablishPath extends NIPPRCPath {
	static final int doNotCreateIfPathExists =	0x80000000;
	static final int forceReplace = 0x40000000;
	static final int consistencyGroup =		 	0x20000000;

	static final int optionSet1 = forceReplace;
	static final int optionSet2 = forceReplace|consistencyGroup;
	static final int optionSet3 = doNotCreateIfPathExists;
	static final int optionSet4 = doNotCreateIfPathExists|consistencyGroup;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIPPRCEstablishPath[] options) {
		int optionsCode = 0;

		for (int i = 0; i < options.length; i++)
			optionsCode |= options[i].getValue();

		boolean isValid;
		// Matching is exact: consistencyGroup alone (0x20000000), both force flags together
		// (0xC0000000) and an empty array (0) are all rejected.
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
