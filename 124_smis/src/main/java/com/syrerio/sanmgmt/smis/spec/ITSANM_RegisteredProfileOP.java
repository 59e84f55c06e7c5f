/*
 * Typed object path for ITSANM_RegisteredProfile, wrapping a given path or built from a namespace
 * and the InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_RegisteredProfileOP extends CIM_RegisteredProfileOP
{
    public ITSANM_RegisteredProfileOP()
    {
    }

    public ITSANM_RegisteredProfileOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * InstanceID is the only key that ITSANM_RegisteredProfile.set_Keys sets, so it is the only
     * key added here.
     */
    public ITSANM_RegisteredProfileOP( String namespaceString,  String InstanceID)
    {
        super( new CIMObjectPath("ITSANM_RegisteredProfile", namespaceString) );
        this.op.addKey("InstanceID", new CIMValue(InstanceID));
    }

};
