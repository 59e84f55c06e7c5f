/*
 * Builds object paths for CIM_DeviceSAPImplementation associations keyed by two references.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_DeviceSAPImplementationOP extends com.syrerio.sanmgmt.smis.spec.CIM_DependencyOP {
    public CIM_DeviceSAPImplementationOP() { super(); }
    public CIM_DeviceSAPImplementationOP(CIMObjectPath op) { super(op); }
    /**
     * Only the class name differs from CIM_DependencyOP's constructor, and Antecedent and
     * Dependent are added as keys in the same order.
     */
    public CIM_DeviceSAPImplementationOP( String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        super(new CIMObjectPath("CIM_DeviceSAPImplementation",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
}
