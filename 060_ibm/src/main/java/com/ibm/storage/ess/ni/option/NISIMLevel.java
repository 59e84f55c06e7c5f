/*
 * Declares five SIM level codes, 0 to 4, and a check that each element of an option array holds
 * one of them.
 */
package com.ibm.storage.ess.ni.option;

/**
 * This class implements the SIM level option
 */

public abstract class NISIMLevel extends NIOption {

	public static final int service = 0x00000000;
	public static final int moderate = 0x00000001;
	public static final int serious = 0x00000002;
	public static final int acute = 0x00000003;
	public static final int none = 0x00000004;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NISIMLevel[] options) {
		boolean isValid = true;
		int optionsCode = 0;

		// Stops at the first value outside 0 to 4, such as 5; an empty array passes, and several
		// different levels in one array pass as well.
		for (int i = 0; i < options.length && isValid; i++) {
			switch (options[i].getValue()) {
			case service:
			case moderate:
			case serious:
			case acute:
			case none:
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
