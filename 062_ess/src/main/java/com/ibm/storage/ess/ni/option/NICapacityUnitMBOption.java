/*
 * Singleton capacity-unit option whose getValue returns "MB"; the private constructor means OPTION
 * is the only instance this class creates.
 */
package com.ibm.storage.ess.ni.option;

public class NICapacityUnitMBOption extends NICapacityUnitOption {

    private static final long serialVersionUID = 1L;

    public static final NICapacityUnitMBOption OPTION = new NICapacityUnitMBOption();
    
    private String value = "MB";
    
    private NICapacityUnitMBOption() {
        
    }
    
    public String getValue() {
        return value;
    }

}
