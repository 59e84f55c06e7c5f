/*
 * Supplies one entry, requiredServicePackLevel set to "1", and sets a W32SSGGUIIConst instance as
 * its parent bundle.
 */
package com.ibm.itcins.ssggui;

public class WXPSSGGUIIConst extends W32SSGGUIIConst {

   public WXPSSGGUIIConst(){
     setParent(new W32SSGGUIIConst());
    }

    final static Object[][] contentsWxpssggui = new Object[][] {

            {"requiredServicePackLevel", "1"}
        };

    public Object[][] getContents() {
        return contentsWxpssggui;
    }

}
