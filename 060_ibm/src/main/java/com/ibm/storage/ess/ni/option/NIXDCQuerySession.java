/*
 * Abstract option whose subclasses give bit codes. validate accepts a set only when no code sets
 * any of the top four bits.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIXDCQuerySession extends NIOption {
	private static final long serialVersionUID = 1L;

	private static final int optionSet0 = 0x00000000;
	
	abstract int getValue();

	public static boolean validate(NIXDCQuerySession[] options){
		boolean isValid = false;
		int optionsCode = 0;		
		int bitMask = 0xf0000000;
		for (int i = 0; i < options.length; i++)
		{
			optionsCode |= options[i].getValue();
		}
		// An empty array ORs to 0, which matches optionSet0 and passes.
		optionsCode = optionsCode & bitMask;

		switch(optionsCode){
		
			case optionSet0:
				isValid = true;
			break;
			default:
			break;
			}		
		return isValid;
	}
		
}
