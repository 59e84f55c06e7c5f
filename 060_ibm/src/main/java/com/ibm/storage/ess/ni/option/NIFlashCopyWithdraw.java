/*
 * Declares withdraw flag bits and ten accepted mixes of them, and checks that the OR of an option
 * array equals one of those mixes exactly.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIFlashCopyWithdraw extends NIFlashCopy
{
	static final int initiateBackground =       0x80000000;
	static final int targetIssue =              0x40000000;
	static final int commit =                   0x20000000;
	static final int revert =                   0x10000000;
	/**
	 * sourceVolumeAddress is accepted only together with commit or with revert, never alone.
	 */
	static final int sourceVolumeAddress =      0x08000000;
    static final int resetTargetWrite =         0x04000000;
    static final int InitiateBackgroundAndTerminate = 0x00100000;

	/**
	 * This mix is zero, so an empty array, or options all worth 0, is accepted.
	 */
	static final int optionSet1 =  0;
	static final int optionSet2 =  targetIssue;
	static final int optionSet3 =  initiateBackground;
	static final int optionSet4 =  commit;
	static final int optionSet5 =  commit | sourceVolumeAddress;
	static final int optionSet6 =  revert;
	static final int optionSet7 =  revert | sourceVolumeAddress;
	static final int optionSet8 =  resetTargetWrite;
	static final int optionSet9 =  initiateBackground | resetTargetWrite;
    static final int optionSet10 =  InitiateBackgroundAndTerminate;

	private static final long serialVersionUID = 1L;

	abstract public int getValue();

	public static boolean validate(NIFlashCopyWithdraw[] options)
	{
		int optionsCode = 0;

		for (int i = 0; i < options.length; i++)
			optionsCode |= options[i].getValue();

		boolean isValid;
		// The combined code is compared with no mask, so any bit outside a listed mix rejects it;
		// initiateBackground with resetTargetWrite gives 0x84000000 and passes, while commit with
		// revert gives 0x30000000 and fails.
		switch (optionsCode) {
		case optionSet1:
		case optionSet2:
		case optionSet3:
		case optionSet4:
		case optionSet5:
		case optionSet6:
		case optionSet7:
		case optionSet8:
		case optionSet9:
            case optionSet10:
			isValid = true;
			break;

		default:
			isValid = false;
			break;
		}
		return isValid;
	}
}
