/*
 * Builds object paths that name a CIM_ComputerSystemPackage association by its two reference keys,
 * Antecedent and Dependent, on top of the system-packaging path type it extends.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ComputerSystemPackageOP extends com.syrerio.sanmgmt.smis.spec.CIM_SystemPackagingOP {
    public CIM_ComputerSystemPackageOP() { super(); }
    public CIM_ComputerSystemPackageOP(CIMObjectPath op) { super(op); }
    /**
     * The path is created for class CIM_ComputerSystemPackage in the given namespace, and then
     * both references are wrapped as CIMValue keys on the inherited op.
     */
    public CIM_ComputerSystemPackageOP( String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent) {
        super(new CIMObjectPath("CIM_ComputerSystemPackage",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
}
