/*
 * Builds object paths for CIM_Controller instances from a namespace and four string keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ControllerOP extends com.syrerio.sanmgmt.smis.spec.CIM_LogicalDeviceOP {
    public CIM_ControllerOP() { super(); }
    public CIM_ControllerOP(CIMObjectPath op) { super(op); }
    /**
     * Example: ("root/cimv2", "CIM_ComputerSystem", "sys1", "CIM_Controller", "c0") yields a
     * CIM_Controller path whose keys SystemCreationClassName, SystemName, CreationClassName and
     * DeviceID are set to those strings, added in that order.
     */
    public CIM_ControllerOP( String namespace, String SystemCreationClassName, String SystemName, String CreationClassName, String DeviceID ) {
        super(new CIMObjectPath("CIM_Controller",namespace) );
        // key attributes
        op.addKey("SystemCreationClassName",new CIMValue(SystemCreationClassName));
        op.addKey("SystemName",new CIMValue(SystemName));
        op.addKey("CreationClassName",new CIMValue(CreationClassName));
        op.addKey("DeviceID",new CIMValue(DeviceID));
    }
}
