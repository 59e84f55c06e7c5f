/*
 * Builds object paths for CIM_DeviceConnection associations, and CIM_ControlledByOP extends it.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_DeviceConnectionOP extends com.syrerio.sanmgmt.smis.spec.CIM_DependencyOP {
    public CIM_DeviceConnectionOP() { super(); }
    public CIM_DeviceConnectionOP(CIMObjectPath op) { super(op); }
    /**
     * Creates the path for class CIM_DeviceConnection in the namespace, then adds Antecedent and
     * Dependent as reference keys in that order.
     */
    public CIM_DeviceConnectionOP( String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent) {
        super(new CIMObjectPath("CIM_DeviceConnection",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
}
