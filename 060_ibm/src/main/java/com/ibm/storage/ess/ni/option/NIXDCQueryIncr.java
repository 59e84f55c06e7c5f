/*
 * Abstract option whose subclasses give bit codes. validate ORs a set's codes and accepts only the
 * five listed combinations.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIXDCQueryIncr extends NIOption {

	static final int boxWide = 0x10000000,
					lssWide = 0x20000000,
					consistencyGroup = 0x40000000,
					outOfSyncBitmap = 0x80000000,
					flcBackground = 0x01000000;
	
	static final int optionSet01 = 0x50000000,
					optionSet02 = 0x90000000,
					optionSet03 = 0x11000000,
					optionSet04 = 0xa0000000,
					optionSet05 = 0x21000000;
	
	private static final long serialVersionUID = 1L;
	abstract int getValue();

	public static boolean validate(NIXDCQueryIncr[] options){
		boolean isValid = false;
		int optionsCode = 0;		
		// The mask keeps the top four bits plus the flcBackground bit. For example,
		// boxWide|consistencyGroup gives 0x50000000, which is optionSet01, and
		// boxWide|flcBackground is optionSet03. boxWide alone fails.
		int bitMask = 0xf1000000;
		for (int i = 0; i < options.length; i++)
		{
			optionsCode |= options[i].getValue();
		}
		optionsCode = optionsCode & bitMask;

		switch(optionsCode){
		
			case optionSet01:
			case optionSet02:
			case optionSet03:
			case optionSet04:
			case optionSet05:
				isValid = true;
			break;
			default:
			break;
			}		
		return isValid;
	}
		
}
