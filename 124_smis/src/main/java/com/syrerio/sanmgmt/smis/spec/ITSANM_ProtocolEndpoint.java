/*
 * Wraps a CIMInstance of ITSANM_ProtocolEndpoint. get_OP derives the typed path from the instance,
 * and set_Keys writes four string keys, ending with Name where ITSANM_PortController uses
 * DeviceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_ProtocolEndpoint extends CIM_ProtocolEndpoint 
{
    public ITSANM_ProtocolEndpoint()
    {
    	super();
    }
    public ITSANM_ProtocolEndpoint ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_ProtocolEndpointOP(this.inst.getObjectPath()); }

    /**
     * The parameters follow the same order as the ITSANM_ProtocolEndpointOP constructor after its
     * namespace, so key values can be passed to either one unchanged.
     */
    public void set_Keys(String SystemCreationClassName, String SystemName, String CreationClassName, String Name)
    {
        this.setSystemCreationClassName(SystemCreationClassName);
        this.setSystemName(SystemName);
        this.setCreationClassName(CreationClassName);
        this.setName(Name);
    }
    
}
