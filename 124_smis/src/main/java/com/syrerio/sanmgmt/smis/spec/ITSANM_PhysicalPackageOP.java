/*
 * Typed object path for ITSANM_PhysicalPackage instances, created from an existing path or from a
 * namespace with the Tag and CreationClassName keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_PhysicalPackageOP extends CIM_PhysicalPackageOP
{
    public ITSANM_PhysicalPackageOP()
    {
    }

    public ITSANM_PhysicalPackageOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Each argument becomes a CIMValue under the same key name that
     * ITSANM_PhysicalPackage.set_Keys sets, so both sides agree on the key set.
     */
    public ITSANM_PhysicalPackageOP( String namespaceString,  String Tag,  String CreationClassName)
    {
        super( new CIMObjectPath("ITSANM_PhysicalPackage", namespaceString) );
        this.op.addKey("Tag", new CIMValue(Tag));
        this.op.addKey("CreationClassName", new CIMValue(CreationClassName));
    }

};
