/*
 * Declares three problem-log codes and a check that every element of an option array is open,
 * close or all.
 */
package com.ibm.storage.ess.ni.option;

/**
 * This class implements the problem log option
 */

public abstract class NIProblemLogOption extends NIOption {

	public static final int open = 0x00000000;
	public static final int close = 0x00000001;
	public static final int all = 0x0000FFFF;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIProblemLogOption[] options) {
		boolean isValid = true;
		int optionsCode = 0;

		// Values are not combined: 0xFFFF must arrive as one whole value, the loop stops at the
		// first other value, and an empty array passes.
		for (int i = 0; i < options.length && isValid; i++) {
			switch (options[i].getValue()) {
			case open:
			case close:
			case all:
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
