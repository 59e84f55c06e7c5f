/*
 * Singleton EKM option whose getValue returns "Add"; callers use the shared Option field because
 * the constructor is private.
 */
package com.ibm.storage.ess.ni.option;

public class NIEKMAddEncryptionType extends NIEKMOption {


    private static final long serialVersionUID = 1L;

    public static final NIEKMAddEncryptionType Option = new NIEKMAddEncryptionType();
    
    private NIEKMAddEncryptionType() {
        
    }
    
    private String value = "Add";
    
    @Override
    public String getValue() {
        return value;
    }

}
