/*
 * Wraps a CIM_DeviceSAPImplementation association that links two object paths through Antecedent
 * and Dependent, and it adds no properties beyond those two. Its getters and setters use the same
 * property names as CIM_Dependency. get_OP builds a CIM_DeviceSAPImplementationOP from the
 * instance's object path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_DeviceSAPImplementation extends com.syrerio.sanmgmt.smis.spec.CIM_Dependency {
// Constructors
    public CIM_DeviceSAPImplementation(){super();}
    public CIM_DeviceSAPImplementation(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_DeviceSAPImplementationOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        setAntecedent(Antecedent);
        setDependent(Dependent);
    }
// non-inherited methods from CIM_DeviceSAPImplementation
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
