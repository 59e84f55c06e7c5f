package com.ibm.itcins.ssggui.reef;

/**
 * Windows 2000 needs service pack 4 and fix Q818043 for the normal and full checks. The offline
 * check lists no fixes. The parent is a W32ReefIConst.
 */
public class W2000ReefIConst extends W32ReefIConst {
	/**technical Fixes for Win 2000 */
	final static Object [][] contentsW2000Reef = {
			// Aenderung Update auf Servicepaket 4	
			{"requiredServicePackLevel", "4"}, //$NON_NLS-1$ //$NON_NLS-2$
			{"requiredFixesIDs", //$NON_NLS-1$
			                  new String[] //$NON_NLS-1$
			                                    {"Q818043"}}, //$NON_NLS-1$
			{"requiredFixesIDs_full", //$NON_NLS-1$
			                  new String[] //$NON_NLS-1$
			                                    {"Q818043"}}, //$NON_NLS-1$
			{"requiredFixesIDs_offline", //$NON_NLS-1$			
						  new String[0]},
	};//contentsW2000Reef[][]

	public W2000ReefIConst(){
		super();
		setParent(new W32ReefIConst());
	}

	public Object [][] getContents(){
		return contentsW2000Reef;
	}//getContents()

}//class W2000ReefIConst
