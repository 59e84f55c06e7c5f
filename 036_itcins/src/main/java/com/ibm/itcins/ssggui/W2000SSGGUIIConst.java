package com.ibm.itcins.ssggui;

/**
 * W2000 specifikus konstansokat tartalmazo resource bundle
 *   
 */
public class W2000SSGGUIIConst extends W32SSGGUIIConst {
    //statikus tomb
    static final Object[][] contentsW2000Ssggui = {
    	{"requiredServicePackLevel", "4"}
    };

    //konstruktor
    public W2000SSGGUIIConst() {
        // Keys missing from this table are looked up in the W32SSGGUIIConst parent.
        setParent(new W32SSGGUIIConst());        
    }
    
    public Object[][] getContents() {
        return contentsW2000Ssggui;
    }
    
}
