/*
 * Wraps a CIMInstance of ITSANM_RemoteServiceAccessPoint. get_OP derives its typed path, and
 * set_Keys writes four string keys with the same names as those of ITSANM_ProtocolEndpoint.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

public class ITSANM_RemoteServiceAccessPoint extends CIM_RemoteServiceAccessPoint 
{
    public ITSANM_RemoteServiceAccessPoint()
    {
    	super();
    }
    public ITSANM_RemoteServiceAccessPoint ( CIMInstance inst)
    {
        super(inst);
    }

    public BaseSpecClassOP get_OP() { return new ITSANM_RemoteServiceAccessPointOP(this.inst.getObjectPath()); }

    /**
     * The order is SystemCreationClassName, SystemName, CreationClassName, Name, matching the
     * ITSANM_RemoteServiceAccessPointOP constructor after the namespace. All four are String, so
     * swapping two of them compiles and stores the values under the wrong keys.
     */
    public void set_Keys(String SystemCreationClassName, String SystemName, String CreationClassName, String Name)
    {
        this.setSystemCreationClassName(SystemCreationClassName);
        this.setSystemName(SystemName);
        this.setCreationClassName(CreationClassName);
        this.setName(Name);
    }
    
}
