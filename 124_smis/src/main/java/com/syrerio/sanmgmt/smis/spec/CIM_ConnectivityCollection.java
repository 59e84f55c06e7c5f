/*
 * Wraps a CIMInstance of a connectivity collection and exposes its ConnectivityStatus property. It
 * pairs with CIM_ConnectivityCollectionOP, which get_OP builds from the wrapped instance's object
 * path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_ConnectivityCollection extends com.syrerio.sanmgmt.smis.spec.CIM_SystemSpecificCollection {
// Constructors
    public CIM_ConnectivityCollection(){super();}
    public CIM_ConnectivityCollection(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_ConnectivityCollectionOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( String InstanceID ) {
        setInstanceID(InstanceID);
    }
// non-inherited methods from CIM_ConnectivityCollection
    public UnsignedInt16 getConnectivityStatus () {
        return (UnsignedInt16)getValueHelper("ConnectivityStatus");
    }
    public void setConnectivityStatus ( UnsignedInt16 ConnectivityStatus) {
        inst.setProperty("ConnectivityStatus", new CIMValue(ConnectivityStatus));
    }
}
