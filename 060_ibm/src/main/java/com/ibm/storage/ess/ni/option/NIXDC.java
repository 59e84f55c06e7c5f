/*
 * Abstract option whose subclasses each give a bit code. validate ORs the codes of an option set,
 * keeps the top four bits, and accepts only optionSet1 or optionSet2.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIXDC extends NIOption {

	static final int optionSet1 = 0x10000000, 
						optionSet2 = 0x20000000;
	
	static final int ckdLss = 0x10000000,
						fbLss = 0x20000000;
	
	private static final long serialVersionUID = 1L;
	abstract int getValue();

	public static boolean validate(NIXDC[] options){
		boolean isValid = false;
		int optionsCode = 0;		
		int bitMask = 0xf0000000;
		for (int i = 0; i < options.length; i++)
		{
			optionsCode |= options[i].getValue();
		}
		// Example: codes 0x10000000 and 0x20000000 OR to 0x30000000, which matches no case, so the
		// set fails. An empty array gives 0 and fails too.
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
