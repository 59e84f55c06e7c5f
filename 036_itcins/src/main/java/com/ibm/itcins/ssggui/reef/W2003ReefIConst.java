package com.ibm.itcins.ssggui.reef;

/**
 * Overrides only the service pack level. Unlike W2000 and XP, it lists no fix IDs and no full or
 * offline variants.
 */
public class W2003ReefIConst extends W32ReefIConst {
	/**technical Fixes for Win 2003 Server
	 * Das SP-Level wird auf O gesetzt, d.h. wir verlangen kein SP. */
	final static Object [][] contentsW2003Reef = {
		 {"requiredServicePackLevel", "0"}  //$NON-NLS-1$//$NON-NLS-2$
	};//contentsW2003Reef[][]

	public W2003ReefIConst(){
		super();
		setParent(new W32ReefIConst());
	}

	public Object [][] getContents(){
		return contentsW2003Reef;
	}//getContents()

}//class W2003ReefIConst
