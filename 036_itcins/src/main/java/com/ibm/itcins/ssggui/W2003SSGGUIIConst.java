package com.ibm.itcins.ssggui;

/**
 * W2003 specifikus konstansokat tartalmazo resource bundle
 *   
 */
public class W2003SSGGUIIConst extends W32SSGGUIIConst {
    //statikus tomb
    static final Object[][] contentsW2000ssggui = {    	
    };

    //konstruktor
    public W2003SSGGUIIConst() {
        setParent(new W32SSGGUIIConst());        
    }
    
    public Object[][] getContents() {
        // The table is empty, so every key comes from the W32SSGGUIIConst parent.
        return contentsW2000ssggui;
    }
    
}
