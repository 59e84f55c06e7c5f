package com.ibm.rsct.rmcjni;

/*
 *  This class represents the properties of a specific error
 */
public class McErrorProps extends McOption {

    static final String sccs_id = "sccs @(#)86        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McErrorProps.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:21";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    // error is visible to the human administrator
    public static final int MC_RSRC_ERROR_PUBLIC = 0x00000001;

    /**
     * The raw bits are kept exactly as passed; isPublic tests only bit 0x1.
     */
    protected McErrorProps(int props) {
        super(props);
    }
    
    // Method to determine if the error allows public access
    public boolean isPublic() {
        return contains(MC_RSRC_ERROR_PUBLIC);
    }
}
