/*
 * Typed object path for ITSANM_ProtocolEndpoint, built from an existing CIMObjectPath or from a
 * namespace plus four string keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ProtocolEndpointOP extends CIM_ProtocolEndpointOP
{
    /**
     * Leaves the path to the superclass default; no class name or keys are set here.
     */
    public ITSANM_ProtocolEndpointOP()
    {
    }

    public ITSANM_ProtocolEndpointOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * The class name is fixed to ITSANM_ProtocolEndpoint whatever the caller passes. Each key
     * value is wrapped in its own CIMValue before it is added.
     */
    public ITSANM_ProtocolEndpointOP( String namespaceString,  String SystemCreationClassName,  String SystemName,  String CreationClassName,  String Name)
    {
        super( new CIMObjectPath("ITSANM_ProtocolEndpoint", namespaceString) );
        this.op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
        this.op.addKey("SystemName", new CIMValue(SystemName));
        this.op.addKey("CreationClassName", new CIMValue(CreationClassName));
        this.op.addKey("Name", new CIMValue(Name));
    }

};
