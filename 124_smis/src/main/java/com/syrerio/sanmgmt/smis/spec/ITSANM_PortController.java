/*
 * Wraps a CIMInstance of ITSANM_PortController. get_OP turns the instance path into an
 * ITSANM_PortControllerOP, and set_Keys writes the four string keys that ITSANM_PortControllerOP
 * also uses.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_PortController extends CIM_PortController 
{
    public ITSANM_PortController()
    {
    	super();
    }
    public ITSANM_PortController ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_PortControllerOP(this.inst.getObjectPath()); }

    /**
     * The parameter order matches the ITSANM_PortControllerOP constructor after its namespace
     * argument, so the same four values can be passed to both in the same order.
     */
    public void set_Keys(String SystemCreationClassName, String SystemName, String CreationClassName, String DeviceID)
    {
        this.setSystemCreationClassName(SystemCreationClassName);
        this.setSystemName(SystemName);
        this.setCreationClassName(CreationClassName);
        this.setDeviceID(DeviceID);
    }
    
}
