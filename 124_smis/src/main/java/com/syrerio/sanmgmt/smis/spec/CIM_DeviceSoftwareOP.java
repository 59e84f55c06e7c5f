/*
 * Builds object paths for CIM_DeviceSoftware associations from a namespace and the two references
 * that key them.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_DeviceSoftwareOP extends com.syrerio.sanmgmt.smis.spec.CIM_DependencyOP {
    public CIM_DeviceSoftwareOP() { super(); }
    public CIM_DeviceSoftwareOP(CIMObjectPath op) { super(op); }
    /**
     * The path is created for class CIM_DeviceSoftware, and then Antecedent and Dependent are
     * added as keys in that order.
     */
    public CIM_DeviceSoftwareOP(String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent) {
        super(new CIMObjectPath("CIM_DeviceSoftware",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
}
