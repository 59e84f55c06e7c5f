/*
 * Wraps a CIMInstance of ITSANM_RegisteredSubProfile, converting its object path to an
 * ITSANM_RegisteredSubProfileOP and setting the single InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_RegisteredSubProfile extends CIM_RegisteredSubProfile 
{
    public ITSANM_RegisteredSubProfile()
    {
    	super();
    }
    public ITSANM_RegisteredSubProfile ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_RegisteredSubProfileOP(this.inst.getObjectPath()); }

    /**
     * InstanceID is the only key, matching the single key that the ITSANM_RegisteredSubProfileOP
     * constructor adds.
     */
    public void set_Keys(String InstanceID)
    {
        this.setInstanceID(InstanceID);
    }
    
}
