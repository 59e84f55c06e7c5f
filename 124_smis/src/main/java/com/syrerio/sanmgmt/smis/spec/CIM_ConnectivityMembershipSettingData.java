/*
 * Wraps a CIMInstance of connectivity membership setting data and reads or writes three properties
 * on it: a numeric member type, an other-type string and a member ID. Getters cast the value
 * fetched by getValueHelper, and setters wrap the argument in a CIMValue and store it on the
 * inherited inst. get_OP turns the instance's object path into a
 * CIM_ConnectivityMembershipSettingDataOP.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_ConnectivityMembershipSettingData extends com.syrerio.sanmgmt.smis.spec.CIM_SettingData {
// Constructors
    public CIM_ConnectivityMembershipSettingData(){super();}
    public CIM_ConnectivityMembershipSettingData(CIMInstance ci) { super( ci ); }
    public BaseSpecClassOP get_OP() { return new CIM_ConnectivityMembershipSettingDataOP(inst.getObjectPath()); }
// key Methods
    public void set_Keys( String InstanceID ) {
        setInstanceID(InstanceID);
    }
// non-inherited methods from CIM_ConnectivityMembershipSettingData
    public UnsignedInt16 getConnectivityMemberType () {
        return (UnsignedInt16)getValueHelper("ConnectivityMemberType");
    }
    /**
     * Takes the UnsignedInt16 wrapper rather than an int, so callers must supply that type
     * themselves.
     */
    public void setConnectivityMemberType ( UnsignedInt16 ConnectivityMemberType) {
        inst.setProperty("ConnectivityMemberType", new CIMValue(ConnectivityMemberType));
    }
    public String getOtherConnectivityMemberType () {
        return (String)getValueHelper("OtherConnectivityMemberType");
    }
    public void setOtherConnectivityMemberType ( String OtherConnectivityMemberType) {
        inst.setProperty("OtherConnectivityMemberType", new CIMValue(OtherConnectivityMemberType));
    }
    /**
     * Returned as String by cast, so any non-string value stored under this name fails with
     * ClassCastException.
     */
    public String getConnectivityMemberID () {
        return (String)getValueHelper("ConnectivityMemberID");
    }
    public void setConnectivityMemberID ( String ConnectivityMemberID) {
        inst.setProperty("ConnectivityMemberID", new CIMValue(ConnectivityMemberID));
    }
}
