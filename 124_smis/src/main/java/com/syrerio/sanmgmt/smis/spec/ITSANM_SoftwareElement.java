/*
 * Wraps a CIMInstance of ITSANM_SoftwareElement, whose identity uses five keys that mix strings
 * and UnsignedInt16 values. get_OP derives the typed path and set_Keys assigns all five keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class ITSANM_SoftwareElement extends CIM_SoftwareElement 
{
    public ITSANM_SoftwareElement()
    {
    	super();
    }
    public ITSANM_SoftwareElement ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_SoftwareElementOP(this.inst.getObjectPath()); }

    /**
     * SoftwareElementState and TargetOperatingSystem are UnsignedInt16, so callers pass wrapped
     * unsigned 16-bit values rather than Java ints or strings.
     */
    public void set_Keys(String Name, String Version, UnsignedInt16 SoftwareElementState, String SoftwareElementID, UnsignedInt16 TargetOperatingSystem)
    {
        this.setName(Name);
        this.setVersion(Version);
        this.setSoftwareElementState(SoftwareElementState);
        this.setSoftwareElementID(SoftwareElementID);
        this.setTargetOperatingSystem(TargetOperatingSystem);
    }
    
}
