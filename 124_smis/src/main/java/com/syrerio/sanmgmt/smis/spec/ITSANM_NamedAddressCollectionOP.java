/*
 * Object-path wrapper for ITSANM_NamedAddressCollection instances, built either around an existing
 * CIMObjectPath or from a namespace plus the single InstanceID key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_NamedAddressCollectionOP extends CIM_NamedAddressCollectionOP
{
    public ITSANM_NamedAddressCollectionOP()
    {
    }

    public ITSANM_NamedAddressCollectionOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * Fixes the class name to ITSANM_NamedAddressCollection, so callers supply only the namespace
     * and the key value.
     */
    public ITSANM_NamedAddressCollectionOP( String namespaceString,  String InstanceID)
    {
        super( new CIMObjectPath("ITSANM_NamedAddressCollection", namespaceString) );
        this.op.addKey("InstanceID", new CIMValue(InstanceID));
    }

};
