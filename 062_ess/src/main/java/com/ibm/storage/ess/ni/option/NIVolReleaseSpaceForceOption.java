/*
 * Singleton release-space option whose getValue returns "VolReleaseSpaceForce"; the private
 * constructor means the static Option field is the only instance this class creates.
 */
package com.ibm.storage.ess.ni.option;

public class NIVolReleaseSpaceForceOption extends NIVolReleaseSpaceOption {

    private static final long serialVersionUID = 1L;

    public static final NIVolReleaseSpaceForceOption Option = new NIVolReleaseSpaceForceOption();
    
    private String value = "VolReleaseSpaceForce";
    
    private NIVolReleaseSpaceForceOption() {
        
    }
    
    @Override
    public String getValue() {
        return value;
    }
}
