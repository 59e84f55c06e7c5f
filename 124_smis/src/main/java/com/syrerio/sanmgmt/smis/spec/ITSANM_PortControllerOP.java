/*
 * Typed object path for ITSANM_PortController, either wrapping a given CIMObjectPath or assembled
 * from a namespace and four string keys.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_PortControllerOP extends CIM_PortControllerOP
{
    public ITSANM_PortControllerOP()
    {
    }

    public ITSANM_PortControllerOP(CIMObjectPath op)
    {
        super(op);
    }

    /**
     * For example, namespace "root/x", system class "S", system name "n", class "C" and device "d"
     * give a path of class ITSANM_PortController in root/x with four keys, added in that order.
     */
    public ITSANM_PortControllerOP( String namespaceString,  String SystemCreationClassName,  String SystemName,  String CreationClassName,  String DeviceID)
    {
        super( new CIMObjectPath("ITSANM_PortController", namespaceString) );
        this.op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
        this.op.addKey("SystemName", new CIMValue(SystemName));
        this.op.addKey("CreationClassName", new CIMValue(CreationClassName));
        this.op.addKey("DeviceID", new CIMValue(DeviceID));
    }

};
