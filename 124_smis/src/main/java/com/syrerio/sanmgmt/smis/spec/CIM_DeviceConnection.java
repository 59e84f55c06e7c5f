/*
 * Wraps a CIM_DeviceConnection association, adding a negotiated speed and a negotiated data width
 * to the two references of the dependency it extends. The reference getters and setters are
 * redeclared with the same property names as CIM_Dependency, so they touch the same properties as
 * the parent's. CIM_ControlledBy extends this class, and get_OP pairs it with
 * CIM_DeviceConnectionOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt64;

public class CIM_DeviceConnection extends com.syrerio.sanmgmt.smis.spec.CIM_Dependency {
// Constructors
    public CIM_DeviceConnection(){super();}
    public CIM_DeviceConnection(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_DeviceConnectionOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        setAntecedent(Antecedent);
        setDependent(Dependent);
    }
// non-inherited methods from CIM_DeviceConnection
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

    /**
     * Speed uses the 64-bit unsigned wrapper, while data width below uses the 32-bit one, so
     * callers must pass the matching type.
     */
    public UnsignedInt64 getNegotiatedSpeed () {
        return (UnsignedInt64)getValueHelper("NegotiatedSpeed");
    }
    public void setNegotiatedSpeed ( UnsignedInt64 NegotiatedSpeed) {
        inst.setProperty("NegotiatedSpeed", new CIMValue(NegotiatedSpeed));
    }

    /**
     * Cast from getValueHelper, so a stored value of another type raises ClassCastException.
     */
    public UnsignedInt32 getNegotiatedDataWidth () {
        return (UnsignedInt32)getValueHelper("NegotiatedDataWidth");
    }

    public void setNegotiatedDataWidth ( UnsignedInt32 NegotiatedDataWidth) {
        inst.setProperty("NegotiatedDataWidth", new CIMValue(NegotiatedDataWidth));
    }
}
