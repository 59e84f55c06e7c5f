/*
 * Bundle contents for Windows 2003, holding only a required service pack level of "0".
 */
package com.ibm.itcins.ssgcs;

public class W2003SSGCSIConst extends W32SSGCSIConst
{
    // Windows 2003 specific bundle entries
    static final Object[][] contentsW2003SSGCS =
    {
        { "requiredServicePackLevel",     "0"},

    };

    public W2003SSGCSIConst()
    {
      // Each instance builds its own separate W32SSGCSIConst parent object.
      setParent(new W32SSGCSIConst());
    }

    public Object[][] getContents()
    {
        return contentsW2003SSGCS;
    }
}
