/*
 * Wraps a CIMInstance of ITSANM_PhysicalPackage. It exposes the object path as an
 * ITSANM_PhysicalPackageOP and sets the two string keys, Tag and CreationClassName, through
 * set_Keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_PhysicalPackage extends CIM_PhysicalPackage 
{
    public ITSANM_PhysicalPackage()
    {
    	super();
    }
    public ITSANM_PhysicalPackage ( CIMInstance inst)
    {
        super(inst);
    }

    /**
     * Builds a new wrapper on each call from the wrapped instance's current object path.
     */
    public BaseSpecClassOP get_OP() { return new ITSANM_PhysicalPackageOP(this.inst.getObjectPath()); }

    public void set_Keys(String Tag, String CreationClassName)
    {
        this.setTag(Tag);
        this.setCreationClassName(CreationClassName);
    }
    
}
