/*
 * Singleton EKM option whose getValue returns "Remove", the counterpart of NIEKMAddEncryptionType;
 * callers use the shared Option field because the constructor is private.
 */
package com.ibm.storage.ess.ni.option;

public class NIEKMRemoveEncryptionType extends NIEKMOption {


    private static final long serialVersionUID = 1L;

    public static final NIEKMRemoveEncryptionType Option = new NIEKMRemoveEncryptionType();
    
    private NIEKMRemoveEncryptionType() {
        
    }
    
    private String value = "Remove";
    
    @Override
    public String getValue() {
        return value;
    }

}
