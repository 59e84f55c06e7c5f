/*
 * Typed object path for ITSANM_SoftwareElement, wrapping an existing path or built from a
 * namespace and five keys, two of them UnsignedInt16.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class ITSANM_SoftwareElementOP extends CIM_SoftwareElementOP
{
    public ITSANM_SoftwareElementOP()
    {
    }

    public ITSANM_SoftwareElementOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Key order and types match ITSANM_SoftwareElement.set_Keys, and each value, string or
     * UnsignedInt16, is wrapped in a CIMValue. For example, Name "a", Version "1", and state and
     * target as UnsignedInt16 values give a path of class ITSANM_SoftwareElement carrying five
     * keys.
     */
    public ITSANM_SoftwareElementOP( String namespaceString,  String Name,  String Version,  UnsignedInt16 SoftwareElementState,  String SoftwareElementID,  UnsignedInt16 TargetOperatingSystem)
    {
        super( new CIMObjectPath("ITSANM_SoftwareElement", namespaceString) );
        this.op.addKey("Name", new CIMValue(Name));
        this.op.addKey("Version", new CIMValue(Version));
        this.op.addKey("SoftwareElementState", new CIMValue(SoftwareElementState));
        this.op.addKey("SoftwareElementID", new CIMValue(SoftwareElementID));
        this.op.addKey("TargetOperatingSystem", new CIMValue(TargetOperatingSystem));
    }

};
