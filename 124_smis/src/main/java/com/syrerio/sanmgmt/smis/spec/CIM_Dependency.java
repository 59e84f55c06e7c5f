/*
 * Base wrapper for association instances whose two reference properties, Antecedent and Dependent,
 * link one object path to another. The device connection, SAP implementation and device software
 * classes extend it. Each getter casts the value from getValueHelper to CIMObjectPath, each setter
 * stores a new CIMValue on inst, and get_OP builds a CIM_DependencyOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_Dependency extends BaseSpecClass {
// Constructors
    public CIM_Dependency(){super();}
    public CIM_Dependency(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_DependencyOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        setAntecedent(Antecedent);
        setDependent(Dependent);
    }
// non-inherited methods from CIM_Dependency
    public CIMObjectPath getAntecedent () {
        return (CIMObjectPath)getValueHelper("Antecedent");
    }
    public void setAntecedent ( CIMObjectPath Antecedent) {
        inst.setProperty("Antecedent", new CIMValue(Antecedent));
    }
    public CIMObjectPath getDependent () {
        return (CIMObjectPath)getValueHelper("Dependent");
    }
    public void setDependent ( CIMObjectPath Dependent) {
        inst.setProperty("Dependent", new CIMValue(Dependent));
    }
}
