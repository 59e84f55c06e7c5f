/*
 * Wraps a CIMInstance of ITSANM_Zone. get_OP exposes its path as an ITSANM_ZoneOP, and set_Keys
 * assigns the single InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_Zone extends CIM_Zone 
{
    public ITSANM_Zone()
    {
    	super();
    }
    public ITSANM_Zone ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_ZoneOP(this.inst.getObjectPath()); }

    public void set_Keys(String InstanceID)
    {
        this.setInstanceID(InstanceID);
    }
    
}
