/*
 * Supplies Japanese values for the tungsten skin as a ListResourceBundle, mapping the sign-out
 * image keys to paths under the tungsten image directory; unlike the base skin, the right-to-left
 * key gets its own image.
 */
package com.ibm.psw.cct.nls;

import java.util.ListResourceBundle;

/**
 * Japanese resource bundle for the tungsten skin.
 */
public class CctTungstenSkinResources_ja extends ListResourceBundle implements ICctSkinResourceConstants {
    
    public final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\nExample Presentation Services\n(C)Copyright Example Corp 2000,2002\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

	public final static String BUNDLENAME = "com.ibm.psw.cct.nls.CctTungstenSkinResources";
    
    /**
     * The content of the resource bundle.  
     */
    private static final Object[][] contents_ = 
    {
            { "IMG_SIGN_OUT_BUTTON", "/cct/images/tungsten/sig1.gif" },
            { "IMG_SIGN_OUT_BUTTON_RTL", "/cct/images/tungsten/sig2.gif" },
            { "", "" }
    };

    /**
     * Returns the static table itself rather than a copy; the final pair maps the empty key to an
     * empty string.
     */
    public Object[][] getContents() {
        return contents_;
    }
}
