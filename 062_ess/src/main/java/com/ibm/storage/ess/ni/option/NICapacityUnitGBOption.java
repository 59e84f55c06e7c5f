/*
 * Singleton capacity-unit option whose getValue returns "GB"; the private constructor means OPTION
 * is the only instance this class creates.
 */
package com.ibm.storage.ess.ni.option;

public class NICapacityUnitGBOption extends NICapacityUnitOption {

    private static final long serialVersionUID = 1L;

    public static final NICapacityUnitGBOption OPTION = new NICapacityUnitGBOption();
    
    private String value = "GB";
    
    private NICapacityUnitGBOption() {
        
    }
    
    public String getValue() {
        return value;
    }

}
