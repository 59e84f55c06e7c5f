package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

/*
	Class name:	CIM_ZoneMembershipSettingData
	Super Class:	CIM_ConnectivityMembershipSettingData

	*/

public class CIM_ZoneMembershipSettingData extends CIM_ConnectivityMembershipSettingData {

public CIM_ZoneMembershipSettingData() {
	super();
}


public CIM_ZoneMembershipSettingData( CIMInstance inst) {
	super(inst);
}


public BaseSpecClassOP get_OP() {
	return new CIM_ZoneMembershipSettingDataOP( inst.getObjectPath() );
}


/* 
   key property String  InstanceID
   Name=getInstanceID, Set=setInstanceID
   Type Property for cardinality=req,op=[keyaccess]
   */
public void set_Keys ( String InstanceID) {
	setInstanceID ( InstanceID );
}



/* 
   property String  InstanceID
   Name=getInstanceID, Set=setInstanceID
   Type Property for cardinality=req,op=[keyaccess]
   */

/* ConnectivityMemberType enumeration */
public static final UnsignedInt16 CONNECTIVITYMEMBERTYPE_UNKNOWN = new UnsignedInt16("0");
/**
 * No constant is given for 1; the codes go from 0 to 2. The same numbers are repeated as
 * CREATEZONEMEMBERSHIPSETTINGDATA_IN_* in CIM_ZoneService, so both lists must change together.
 */
public static final UnsignedInt16 CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS = new UnsignedInt16("2");
public static final UnsignedInt16 CONNECTIVITYMEMBERTYPE_NETWORKADDRESS = new UnsignedInt16("3");
public static final UnsignedInt16 CONNECTIVITYMEMBERTYPE_SWITCHPORTID = new UnsignedInt16("4");
public static final UnsignedInt16 CONNECTIVITYMEMBERTYPE_LOGICALPORTGROUP = new UnsignedInt16("5");

/* 
   property UnsignedInt16  ConnectivityMemberType
   Name=getConnectivityMemberType, Set=setConnectivityMemberType
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt16	getConnectivityMemberType() {
	// Compare the result with the constants above using equals, not ==, because each constant is a
	// separate UnsignedInt16 object.
	return (UnsignedInt16)getValueHelper ( "ConnectivityMemberType" );
}

public void setConnectivityMemberType( UnsignedInt16 ConnectivityMemberType) {
	inst.setProperty( "ConnectivityMemberType", new CIMValue(ConnectivityMemberType) );
}
}
