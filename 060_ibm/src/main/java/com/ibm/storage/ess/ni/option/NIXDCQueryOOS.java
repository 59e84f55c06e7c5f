/*
 * Abstract option whose subclasses give bit codes. validate ORs a set's codes under the
 * top-four-bit mask and accepts only boxWide alone or lssWide alone.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIXDCQueryOOS extends NIOption {

	static final int boxWide = 0x10000000, 
						lssWide = 0x20000000;
	
	static final int optionSet1 = 0x10000000,
						optionSet2 = 0x20000000;
	
	private static final long serialVersionUID = 1L;
	abstract int getValue();

	public static boolean validate(NIXDCQueryOOS[] options){
		boolean isValid = false;
		int optionsCode = 0;		
		int bitMask = 0xf0000000;
		for (int i = 0; i < options.length; i++)
		{
			optionsCode |= options[i].getValue();
		}
		// Example: boxWide with lssWide gives 0x30000000 and fails. An empty array gives 0 and
		// also fails.
		optionsCode = optionsCode & bitMask;

		switch(optionsCode){
		
			case optionSet1:
			case optionSet2:
				isValid = true;
			break;
			default:
			break;
			}		
		return isValid;
	}
		
}
