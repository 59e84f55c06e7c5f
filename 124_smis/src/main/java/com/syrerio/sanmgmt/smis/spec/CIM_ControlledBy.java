/*
 * Wraps a CIM_ControlledBy association instance, adding access state, a device reset time and hard
 * and soft reset counts to the connection it extends. Antecedent and Dependent are redeclared here
 * with the same property names as the parent, so they read and write the same properties. Every
 * getter casts the value from getValueHelper to its declared type, and every setter wraps its
 * argument in a CIMValue stored on inst. get_OP pairs the instance with CIM_ControlledByOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

public class CIM_ControlledBy extends com.syrerio.sanmgmt.smis.spec.CIM_DeviceConnection {
// Constructors
    public CIM_ControlledBy(){super();}
    public CIM_ControlledBy(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_ControlledByOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        setAntecedent(Antecedent);
        setDependent(Dependent);
    }
// non-inherited methods from CIM_ControlledBy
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

    public UnsignedInt16 getAccessState () {
        return (UnsignedInt16)getValueHelper("AccessState");
    }

    public void setAccessState ( UnsignedInt16 AccessState) {
        inst.setProperty("AccessState", new CIMValue(AccessState));
    }

    /**
     * The date comes back as CIMDateTime, and a value stored as another type fails the cast.
     */
    public CIMDateTime getTimeOfDeviceReset () {
        return (CIMDateTime)getValueHelper("TimeOfDeviceReset");
    }

    public void setTimeOfDeviceReset ( CIMDateTime TimeOfDeviceReset) {
        inst.setProperty("TimeOfDeviceReset", new CIMValue(TimeOfDeviceReset));
    }

    /**
     * Both counters use UnsignedInt32, so they are read and written as that wrapper, not as int or
     * long.
     */
    public UnsignedInt32 getNumberOfHardResets () {
        return (UnsignedInt32)getValueHelper("NumberOfHardResets");
    }

    public void setNumberOfHardResets ( UnsignedInt32 NumberOfHardResets) {
        inst.setProperty("NumberOfHardResets", new CIMValue(NumberOfHardResets));
    }

    public UnsignedInt32 getNumberOfSoftResets () {
        return (UnsignedInt32)getValueHelper("NumberOfSoftResets");
    }

    public void setNumberOfSoftResets ( UnsignedInt32 NumberOfSoftResets) {
        inst.setProperty("NumberOfSoftResets", new CIMValue(NumberOfSoftResets));
    }
}
