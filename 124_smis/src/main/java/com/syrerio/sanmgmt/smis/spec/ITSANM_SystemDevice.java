/*
 * Wraps a CIMInstance of the ITSANM_SystemDevice association, keyed by the GroupComponent and
 * PartComponent references. get_OP derives the typed path and set_Keys assigns both references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_SystemDevice extends CIM_SystemDevice 
{
    public ITSANM_SystemDevice()
    {
    	super();
    }
    public ITSANM_SystemDevice ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_SystemDeviceOP(this.inst.getObjectPath()); }

    /**
     * Sets GroupComponent first, then PartComponent; each one is the object path of one end.
     */
    public void set_Keys(CIMObjectPath GroupComponent, CIMObjectPath PartComponent)
    {
        this.setGroupComponent(GroupComponent);
        this.setPartComponent(PartComponent);
    }
    
}
