/*
 * Builds object paths for CIM_ControlledBy associations from a namespace and the two references
 * that key them.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ControlledByOP extends com.syrerio.sanmgmt.smis.spec.CIM_DeviceConnectionOP {
    public CIM_ControlledByOP() { super(); }
    public CIM_ControlledByOP(CIMObjectPath op) { super(op); }
    /**
     * Antecedent is added before Dependent, the same order the instance class uses in set_Keys.
     */
    public CIM_ControlledByOP( String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        super(new CIMObjectPath("CIM_ControlledBy",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
}
