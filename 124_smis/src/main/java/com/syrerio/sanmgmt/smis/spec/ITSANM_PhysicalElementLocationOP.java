/*
 * Typed object path for the ITSANM_PhysicalElementLocation association, keyed by two references
 * that are each wrapped as a CIMValue.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_PhysicalElementLocationOP extends CIM_PhysicalElementLocationOP
{
    /**
     * Adds no keys here; any path state comes from the superclass default constructor.
     */
    public ITSANM_PhysicalElementLocationOP()
    {
    }

    public ITSANM_PhysicalElementLocationOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * The key names Element and PhysicalLocation match the ones
     * ITSANM_PhysicalElementLocation.set_Keys writes, so paths built here and paths from get_OP
     * carry the same key set.
     */
    public ITSANM_PhysicalElementLocationOP( String namespaceString ,  CIMObjectPath Element,  CIMObjectPath PhysicalLocation)
    {
        super( new CIMObjectPath("ITSANM_PhysicalElementLocation", namespaceString) );
        this.op.addKey("Element", new CIMValue(Element ));
        this.op.addKey("PhysicalLocation", new CIMValue(PhysicalLocation ));
    }

};
