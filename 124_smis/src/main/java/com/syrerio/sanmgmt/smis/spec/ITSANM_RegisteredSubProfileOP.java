/*
 * Typed object path for ITSANM_RegisteredSubProfile, created around an existing CIMObjectPath or
 * from a namespace and InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_RegisteredSubProfileOP extends CIM_RegisteredSubProfileOP
{
    public ITSANM_RegisteredSubProfileOP()
    {
    }

    public ITSANM_RegisteredSubProfileOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * The class name is fixed here, so a path built this way always names
     * ITSANM_RegisteredSubProfile whatever namespace is passed.
     */
    public ITSANM_RegisteredSubProfileOP( String namespaceString,  String InstanceID)
    {
        super( new CIMObjectPath("ITSANM_RegisteredSubProfile", namespaceString) );
        this.op.addKey("InstanceID", new CIMValue(InstanceID));
    }

};
