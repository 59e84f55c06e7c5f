/*
 * Wraps a CIMInstance of ITSANM_RegisteredProfile, which has a single InstanceID key. get_OP
 * yields its typed path and set_Keys assigns that key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_RegisteredProfile extends CIM_RegisteredProfile 
{
    public ITSANM_RegisteredProfile()
    {
    	super();
    }
    public ITSANM_RegisteredProfile ( CIMInstance inst)
    {
        super(inst);
    }

    /**
     * Creates a new ITSANM_RegisteredProfileOP on each call.
     */
    public BaseSpecClassOP get_OP() { return new ITSANM_RegisteredProfileOP(this.inst.getObjectPath()); }

    public void set_Keys(String InstanceID)
    {
        this.setInstanceID(InstanceID);
    }
    
}
