/*
 * Bundle contents for Windows 2000, holding only a required service pack level of "4".
 */
package com.ibm.itcins.ssgcs;

public class W2000SSGCSIConst extends W32SSGCSIConst
{
    // Windows 2000 specific bundle entries
    static final Object[][] contentsW2000SSGCS =
    {
        { "requiredServicePackLevel",     "4"},

    };

    public W2000SSGCSIConst()
    {
      // Each instance builds its own separate W32SSGCSIConst parent object.
      setParent(new W32SSGCSIConst());
    }

    public Object[][] getContents()
    {
        return contentsW2000SSGCS;
    }
}
