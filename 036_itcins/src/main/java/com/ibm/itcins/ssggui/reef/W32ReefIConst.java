/*
 * Supplies platform-specific key/value constants through getContents, with a ReefIConst instance
 * set as parent.
 */
package com.ibm.itcins.ssggui.reef;

public class W32ReefIConst extends ReefIConst {
	final static Object [][] contentsW32Reef = {
		{"PuTTY.version",	new String [] {"0","56"}},//$NON-NLS-1$//$NON-NLS-2$
		{"vpnKey",			"SOFTWARE\\Microsoft\\Connection Manager\\Mappings"}			//$NON-NLS-1$//$NON-NLS-2$
	};//contentsW32Reef[][]

	public W32ReefIConst(){
		super();
		setParent(new ReefIConst());
	}

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	public Object [][] getContents(){
		return contentsW32Reef;
	}

}//class W32ReefIConst
