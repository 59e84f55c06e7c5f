/*
 * Builds and reads object paths for CIM_Dependency associations. This is the base path type that
 * the device connection, SAP implementation and device software path classes extend.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_DependencyOP extends BaseSpecClassOP {
    public CIM_DependencyOP() { super(); }
    public CIM_DependencyOP(CIMObjectPath op) { super(op); }
    /**
     * Adds Antecedent and then Dependent as keys on the inherited op, after it is created for
     * class CIM_Dependency.
     */
    public CIM_DependencyOP( String namespace, CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        super(new CIMObjectPath("CIM_Dependency",namespace) );
        // key attributes
        op.addKey("Antecedent",new CIMValue(Antecedent));
        op.addKey("Dependent",new CIMValue(Dependent));
    }
    // key attributes from CIM_Dependency
    public CIMObjectPath getAntecedent () {
        return (CIMObjectPath)getValueHelper("Antecedent");
    }
    public CIMObjectPath getDependent () {
        return (CIMObjectPath)getValueHelper("Dependent");
    }
}
