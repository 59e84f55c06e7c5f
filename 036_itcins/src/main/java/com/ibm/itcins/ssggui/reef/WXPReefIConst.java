/*
 * Supplies service pack level entries for plain, _full and _offline keys through getContents, with
 * a W32ReefIConst parent.
 */
package com.ibm.itcins.ssggui.reef;

public class WXPReefIConst extends W32ReefIConst {
	final static Object [][] contentsWXPReef = {
		{"requiredServicePackLevel",			"2"},//$NON-NLS-1$//$NON-NLS-2$ 
		{"requiredServicePackLevel_full",		"2"},  //$NON-NLS-1$//$NON-NLS-2$
		{"requiredServicePackLevel_offline",	"1"}//$NON-NLS-1$//$NON-NLS-2$
	};//contentsWXPReef[][]

	public WXPReefIConst(){
		super();
		setParent(new W32ReefIConst());
	}

	/**
	 * Returns the shared static array, so changes made by callers affect every instance.
	 */
	public Object [][] getContents(){
		return contentsWXPReef;
	}//getContents()

}//class WXPReefIConst
