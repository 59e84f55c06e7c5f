/*
 * Typed object path for ITSANM_ZoneCapabilities, created from an existing path or from a namespace
 * and InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ZoneCapabilitiesOP extends CIM_ZoneCapabilitiesOP
{
    public ITSANM_ZoneCapabilitiesOP()
    {
    }

    public ITSANM_ZoneCapabilitiesOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Fixes the class name to ITSANM_ZoneCapabilities and adds InstanceID as the only key.
     */
    public ITSANM_ZoneCapabilitiesOP( String namespaceString,  String InstanceID)
    {
        super( new CIMObjectPath("ITSANM_ZoneCapabilities", namespaceString) );
        this.op.addKey("InstanceID", new CIMValue(InstanceID));
    }

};
