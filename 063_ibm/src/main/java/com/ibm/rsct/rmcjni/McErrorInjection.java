/*
 * Holds one error-injection element: its name, display name, description, numeric id, permission
 * bits and property flags, plus an optional list of McVariety entries. The first constructor
 * builds McVariety objects from a flattened int array of pairs. The second stores a
 * caller-supplied McVariety array directly. The accessors return the stored fields as they are.
 */
package com.ibm.rsct.rmcjni;

/*
 * This class represents an error injection element.
 */
public class McErrorInjection {
    
    static final String sccs_id = "sccs @(#)88        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McErrorInjection.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:19";
    static final String copyright = "(C) Copyright Example Vendor 2000";

    protected McErrorProps mc_prpperties; 
    protected String mc_error_name; 
    protected String mc_display_name;
    protected String mc_description;
    protected int mc_error_id; 
    protected McVariety mc_variety_list[];
	protected int mc_permissions;
	
    protected McErrorInjection(
        int properties,
        String error_name,
        String display_name,
        String description,
        int error_id,
        int variety_list[],
		int permissions
    ) {
        int loop, idx, count;
        
        // The raw int is wrapped in McErrorProps so that flags can be tested through
        // McOption.contains, for example with isPublic.
        mc_prpperties = new McErrorProps(properties);
        mc_error_name = error_name;
        mc_display_name = display_name;
        mc_description = description;
        mc_error_id = error_id;
		mc_permissions = permissions; 

        if (variety_list != null) {
        
            // the int array holds the variety values as consecutive pairs
            count = variety_list.length/2;
        
            // Integer division drops a trailing unpaired value; a length of 5 gives 2 entries
            // built from indexes 0-1 and 2-3.
            mc_variety_list = new McVariety[count];

            // loop indexes the output slot while idx steps by two through the input; at loop 1,
            // idx is 2, so variety_list[2] and [3] are read.
            for (loop=0, idx=0; loop < count; loop++, idx+=2) {
                mc_variety_list[loop] =
                    new McVariety(variety_list[idx], variety_list[idx+1]);
            }
        }
        else {
            // A null input leaves the list null rather than empty, so getVarietyList can return
            // null.
            mc_variety_list = null;
        }
    }

    protected McErrorInjection(
        int properties,
        String error_name,
        String display_name,
        String description,
        int error_id,
        McVariety variety_list[],
		int mc_permissions
    ) {
        mc_prpperties = new McErrorProps(properties);
        mc_error_name = error_name;
        mc_display_name = display_name;
        mc_description = description;
        mc_error_id = error_id;
        // The array reference is kept, so later changes made by the caller to its elements show
        // through getVarietyList.
        this.mc_variety_list = variety_list;
        this.mc_permissions = mc_permissions; 
    }

    McErrorProps getProperties() {
        return mc_prpperties;
    }

    public String getName() {
        return mc_error_name;
    }

    public String  getDisplayName() {
        return mc_display_name;
    }

    public String getDescription() {
        return mc_description;
    }

    public int getErrorId() {
        return mc_error_id;
    }

	public int getPermissions() {
		return mc_permissions;
	}
    
    public McVariety[] getVarietyList() {
        return mc_variety_list;
    }

}
