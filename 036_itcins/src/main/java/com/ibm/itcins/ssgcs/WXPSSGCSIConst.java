package com.ibm.itcins.ssgcs;

/**
 * This class extends the W32SSGCSIConst class. Its role is to store the
 * constants that are used during installation for Win XP platforms.
 */
public class WXPSSGCSIConst extends W32SSGCSIConst
{
	/**
	 * Requires at least service pack 1; a value such as "1a" would also compare the letters with
	 * SubVersionNumber.
	 */
	static final Object contentsWXPSSGCS[][] =
	{
		{ "requiredServicePackLevel", "1" },
	};


	/**
	 * Constructor returns an object with the parent set to be W32SSGCSIConst
	 */
	public WXPSSGCSIConst()
	{
		setParent(new W32SSGCSIConst());
	}


	/**
	 * Return an two-dimensional array of contents in this resources
	 * @return the contents
	 */
	public Object[][] getContents()
	{
		return contentsWXPSSGCS;
	}
}
