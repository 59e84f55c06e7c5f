/*
 * Wraps a CIMInstance of ITSANM_ZoneCapabilities. get_OP builds an ITSANM_ZoneCapabilitiesOP from
 * the instance path, and set_Keys assigns InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_ZoneCapabilities extends CIM_ZoneCapabilities 
{
    public ITSANM_ZoneCapabilities()
    {
    	super();
    }
    public ITSANM_ZoneCapabilities ( CIMInstance inst)
    {
        super(inst);
    }

    /**
     * Reads the wrapped instance; after the no-argument constructor, this is whatever inst the
     * superclass set up.
     */
    public BaseSpecClassOP get_OP() { return new ITSANM_ZoneCapabilitiesOP(this.inst.getObjectPath()); }

    public void set_Keys(String InstanceID)
    {
        this.setInstanceID(InstanceID);
    }
    
}
