/*
 * Wraps a CIM_Controller logical-device instance and adds a last reset time, a supported protocol,
 * a maximum number controlled and a protocol description to what it inherits. Its four keys come
 * from the logical-device hierarchy and are filled by set_Keys through inherited setters. Getters
 * cast the result of getValueHelper, setters store a new CIMValue on inst, and get_OP builds a
 * CIM_ControllerOP from the instance's object path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

public class CIM_Controller extends com.syrerio.sanmgmt.smis.spec.CIM_LogicalDevice {
// Constructors
    public CIM_Controller(){super();}
    public CIM_Controller(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_ControllerOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( String SystemCreationClassName, String SystemName, String CreationClassName, String DeviceID ) {
        setSystemCreationClassName(SystemCreationClassName);
        setSystemName(SystemName);
        setCreationClassName(CreationClassName);
        setDeviceID(DeviceID);
    }
// non-inherited methods from CIM_Controller
    public CIMDateTime getTimeOfLastReset () {
        return (CIMDateTime)getValueHelper("TimeOfLastReset");
    }
    public void setTimeOfLastReset ( CIMDateTime TimeOfLastReset) {
        inst.setProperty("TimeOfLastReset", new CIMValue(TimeOfLastReset));
    }
    public UnsignedInt16 getProtocolSupported () {
        return (UnsignedInt16)getValueHelper("ProtocolSupported");
    }
    public void setProtocolSupported ( UnsignedInt16 ProtocolSupported) {
        inst.setProperty("ProtocolSupported", new CIMValue(ProtocolSupported));
    }
    /**
     * Read as UnsignedInt32, so the cast fails if the stored value has another type.
     */
    public UnsignedInt32 getMaxNumberControlled () {
        return (UnsignedInt32)getValueHelper("MaxNumberControlled");
    }
    public void setMaxNumberControlled ( UnsignedInt32 MaxNumberControlled) {
        inst.setProperty("MaxNumberControlled", new CIMValue(MaxNumberControlled));
    }
    public String getProtocolDescription () {
        return (String)getValueHelper("ProtocolDescription");
    }
    public void setProtocolDescription ( String ProtocolDescription) {
        inst.setProperty("ProtocolDescription", new CIMValue(ProtocolDescription));
    }
}
