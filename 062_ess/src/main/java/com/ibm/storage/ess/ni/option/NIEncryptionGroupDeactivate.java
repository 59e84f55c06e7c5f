/*
 * Singleton encryption-group option returning "DEACTIVATE". The static value is assigned after
 * Option is built, but getValue reads it at call time, so it is set by then.
 */
package com.ibm.storage.ess.ni.option;

public class NIEncryptionGroupDeactivate extends NIEncryptionGroupOption {

    private static final long serialVersionUID = 1L;

    public static final NIEncryptionGroupDeactivate Option = new NIEncryptionGroupDeactivate();
    
    private NIEncryptionGroupDeactivate() {
        
    }
    
    private static String value = "DEACTIVATE";
    
    @Override
    public String getValue() {
        return value;
    }

}
