/*
 * Reuses every property accessor of CIM_RegisteredProfile and only swaps the path class, returning
 * CIM_RegisteredSubProfileOP from get_OP, while set_Keys still writes the single InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class CIM_RegisteredSubProfile extends CIM_RegisteredProfile {

    /**
     * Constructor
     */
    public CIM_RegisteredSubProfile() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_RegisteredSubProfile(CIMInstance inst) {
        super(inst);
    }

    public BaseSpecClassOP get_OP() {
        return new CIM_RegisteredSubProfileOP(inst.getObjectPath());
    }

    public void set_Keys(String InstanceID) {
	this.setInstanceID(InstanceID);
    }

}
