/*
 * Wraps a CIM_DeviceSoftware association between two object paths. It adds a numeric purpose, a
 * purpose description and two Boolean flags, LoadedOnDevice and UpgradeableOnDevice. Reference
 * accessors use the same property names as CIM_Dependency. Getters cast the result of
 * getValueHelper, setters store a new CIMValue on inst, and get_OP builds a CIM_DeviceSoftwareOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_DeviceSoftware extends com.syrerio.sanmgmt.smis.spec.CIM_Dependency {
// Constructors
    public CIM_DeviceSoftware(){super();}
    public CIM_DeviceSoftware(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_DeviceSoftwareOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( CIMObjectPath Antecedent, CIMObjectPath Dependent ) {
        setAntecedent(Antecedent);
        setDependent(Dependent);
    }
// non-inherited methods from CIM_DeviceSoftware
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
     * Typed as UnsignedInt16, so a stored value of another type fails the cast.
     */
    public UnsignedInt16 getPurpose () {
        return (UnsignedInt16)getValueHelper("Purpose");
    }
    public void setPurpose ( UnsignedInt16 Purpose) {
        inst.setProperty("Purpose", new CIMValue(Purpose));
    }
    public String getPurposeDescription () {
        return (String)getValueHelper("PurposeDescription");
    }
    public void setPurposeDescription ( String PurposeDescription) {
        inst.setProperty("PurposeDescription", new CIMValue(PurposeDescription));
    }
    /**
     * Returns the Boolean wrapper. If getValueHelper yields null, the cast passes it through, so
     * callers unboxing the result must check for null.
     */
    public Boolean getLoadedOnDevice () {
        return (Boolean)getValueHelper("LoadedOnDevice");
    }
    public void setLoadedOnDevice ( Boolean LoadedOnDevice) {
        inst.setProperty("LoadedOnDevice", new CIMValue(LoadedOnDevice));
    }
    public Boolean getUpgradeableOnDevice () {
        return (Boolean)getValueHelper("UpgradeableOnDevice");
    }
    public void setUpgradeableOnDevice ( Boolean UpgradeableOnDevice) {
        inst.setProperty("UpgradeableOnDevice", new CIMValue(UpgradeableOnDevice));
    }
}
