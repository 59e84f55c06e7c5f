/*
 * Builds object paths for CIM_ConnectivityMembershipSettingData instances, with InstanceID as the
 * one key.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ConnectivityMembershipSettingDataOP extends com.syrerio.sanmgmt.smis.spec.CIM_SettingDataOP {
    public CIM_ConnectivityMembershipSettingDataOP() { super(); }
    public CIM_ConnectivityMembershipSettingDataOP(CIMObjectPath op) { super(op); }
    /**
     * Creates the path for the fixed class name in the given namespace, then adds InstanceID as a
     * key on the inherited op.
     */
    public CIM_ConnectivityMembershipSettingDataOP( String namespace, String InstanceID ) {
        super(new CIMObjectPath("CIM_ConnectivityMembershipSettingData",namespace) );
        // key attributes
        op.addKey("InstanceID", new CIMValue(InstanceID));
    }
}
