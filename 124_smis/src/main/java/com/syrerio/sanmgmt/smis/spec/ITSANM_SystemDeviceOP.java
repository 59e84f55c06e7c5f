/*
 * Typed object path for ITSANM_SystemDevice, wrapping an existing CIMObjectPath or built from a
 * namespace with the GroupComponent and PartComponent references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_SystemDeviceOP extends CIM_SystemDeviceOP
{
    public ITSANM_SystemDeviceOP()
    {
    }

    public ITSANM_SystemDeviceOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Stores the reference keys as CIMValues wrapping the given paths, under the same key names
     * that ITSANM_SystemDevice.set_Keys sets.
     */
    public ITSANM_SystemDeviceOP( String namespaceString,  CIMObjectPath GroupComponent,  CIMObjectPath PartComponent)
    {
        super( new CIMObjectPath("ITSANM_SystemDevice", namespaceString) );
        this.op.addKey("GroupComponent", new CIMValue(GroupComponent ));
        this.op.addKey("PartComponent", new CIMValue(PartComponent ));
    }

};
