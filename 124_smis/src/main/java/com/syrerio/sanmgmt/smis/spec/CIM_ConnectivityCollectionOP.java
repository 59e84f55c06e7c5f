/*
 * Builds object paths for CIM_ConnectivityCollection instances, keyed by InstanceID alone.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ConnectivityCollectionOP extends com.syrerio.sanmgmt.smis.spec.CIM_SystemSpecificCollectionOP {
    public CIM_ConnectivityCollectionOP() { super(); }
    public CIM_ConnectivityCollectionOP(CIMObjectPath op){ super(op); }
    /**
     * Example: ("root/cimv2", "abc") gives a CIM_ConnectivityCollection path in root/cimv2 with
     * the single key InstanceID=abc.
     */
    public CIM_ConnectivityCollectionOP( String namespace, String InstanceID ) {
        super(new CIMObjectPath("CIM_ConnectivityCollection",namespace) );
        // key attributes
        op.addKey("InstanceID", new CIMValue(InstanceID));
    }
}
