/*
 * Wraps a CIMInstance of the ITSANM_PhysicalElementLocation association. get_OP derives its typed
 * object path from the wrapped instance, and set_Keys fills the two reference keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;

public class ITSANM_PhysicalElementLocation extends CIM_PhysicalElementLocation 
{
    public ITSANM_PhysicalElementLocation()
    {
    	super();
    }
    public ITSANM_PhysicalElementLocation ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_PhysicalElementLocationOP(this.inst.getObjectPath()); }

    /**
     * Sets Element and then PhysicalLocation. Both are references, so they take the object paths
     * of the two associated ends rather than plain strings.
     */
    public void set_Keys(CIMObjectPath Element, CIMObjectPath PhysicalLocation)
    {
        this.setElement(Element);
        this.setPhysicalLocation(PhysicalLocation);
    }
    
}
