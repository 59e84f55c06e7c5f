/*
 * Supplies Japanese values for the base skin as a ListResourceBundle, which answers key lookups
 * from the table getContents returns; both sign-out image keys, normal and right-to-left, map to
 * the same image path.
 */
package com.ibm.psw.cct.nls;

import java.util.ListResourceBundle;

/**
 * Japanese resource bundle for the base skin.
 */
public class CctBaseSkinResources_ja extends ListResourceBundle implements ICctSkinResourceConstants {
    
    public final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\nExample Presentation Services\n(C)Copyright Example Corp 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

	public final static String BUNDLENAME = "com.ibm.psw.cct.nls.CctBaseSkinResources";

    
    /**
     * The content of the resource bundle.  
     */
    private static final Object[][] contents_ = 
    {
            { "IMG_SIGN_OUT_BUTTON", "/cct/images/sig1.gif" },
            { "IMG_SIGN_OUT_BUTTON_RTL", "/cct/images/sig1.gif" },
            { "", "" }
            
    };

    /**
     * Returns the shared static table itself, not a copy; its last pair maps the empty key to an
     * empty string.
     */
    public Object[][] getContents() {
        return contents_;
    }
}
