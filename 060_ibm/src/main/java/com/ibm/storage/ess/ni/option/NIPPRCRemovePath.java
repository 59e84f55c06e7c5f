/*
 * Declares four path-removal flags and accepts an option array only when its OR holds exactly one
 * of the two force flags and exactly one of escon or fcp.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIPPRCRemovePath extends NIPPRCPath {
	static final int doNotForceIfPairsExist =			0x80000000;
	static final int forceIfPairsExist =					0x40000000;
	static final int escon =								0x20000000;
	static final int fcp =									0x10000000;

	static final int optionSet1 = forceIfPairsExist | fcp;
	static final int optionSet2 = forceIfPairsExist | escon;
	static final int optionSet3 = doNotForceIfPairsExist | fcp;
	static final int optionSet4 = doNotForceIfPairsExist | escon;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIPPRCRemovePath[] options) {
		int optionsCode = 0;

		for (int i = 0; i < options.length; i++)
			optionsCode |= options[i].getValue();

		boolean isValid;
		// Example: forceIfPairsExist with fcp gives 0x50000000, optionSet1; adding escon gives
		// 0x70000000 and falls to default, as does an empty array.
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
