package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

/*
	Class name:	CIM_ZoneService
	Super Class:	CIM_Service

	*/

public class CIM_ZoneService extends CIM_Service {

public CIM_ZoneService() {
	super();
}


public CIM_ZoneService( CIMInstance inst) {
	super(inst);
}


public BaseSpecClassOP get_OP() {
	return new CIM_ZoneServiceOP( inst.getObjectPath() );
}


/* 
   key property String  SystemCreationClassName
   Name=getSystemCreationClassName, Set=setSystemCreationClassName
   Type Property for cardinality=req,op=[keyaccess]
   */
/* 
   key property String  SystemName
   Name=getSystemName, Set=setSystemName
   Type Property for cardinality=req,op=[keyaccess]
   */
/* 
   key property String  CreationClassName
   Name=getCreationClassName, Set=setCreationClassName
   Type Property for cardinality=req,op=[keyaccess]
   */
/* 
   key property String  Name
   Name=getName, Set=setName
   Type Property for cardinality=req,op=[keyaccess]
   */
public void set_Keys ( String SystemCreationClassName, String SystemName, String CreationClassName, String Name) {
	// The four keys are set in the same order CIM_ZoneServiceOP adds them. Together they identify
	// one service, so leaving any of them unset gives an incomplete key.
	setSystemCreationClassName ( SystemCreationClassName );
	setSystemName ( SystemName );
	setCreationClassName ( CreationClassName );
	setName ( Name );
}



/* 
   property String  SystemCreationClassName
   Name=getSystemCreationClassName, Set=setSystemCreationClassName
   Type Property for cardinality=req,op=[keyaccess]
   */

/* 
   property String  SystemName
   Name=getSystemName, Set=setSystemName
   Type Property for cardinality=req,op=[keyaccess]
   */

/* 
   property String  CreationClassName
   Name=getCreationClassName, Set=setCreationClassName
   Type Property for cardinality=req,op=[keyaccess]
   */

/* 
   property String  Name
   Name=getName, Set=setName
   Type Property for cardinality=req,op=[keyaccess]
   */
public static final UnsignedInt16 SESSIONSTATE_UNKNOWN = new UnsignedInt16("0");
/**
 * SessionState has no constant for 1; the values are 0, 2 and 3. Compare with equals, since each
 * constant is its own object.
 */
public static final UnsignedInt16 SESSIONSTATE_STARTING = new UnsignedInt16("2");
public static final UnsignedInt16 SESSIONSTATE_ENDED = new UnsignedInt16("3");
/* 
   property UnsignedInt16  SessionState
   Name=getSessionState, Set=setSessionState
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt16	getSessionState() {
	return (UnsignedInt16)getValueHelper ( "SessionState" );
}

public void setSessionState( UnsignedInt16 SessionState) {
	inst.setProperty( "SessionState", new CIMValue(SessionState) );
}


/**
 * These RequestedSessionState constants are UnsignedInt32. The SessionControl input constants
 * below carry the same numbers but are UnsignedInt16, so use the set whose type matches the value
 * being compared or sent. NO_CHANGE (5) exists only here.
 */
public static final UnsignedInt32 REQUESTEDSESSIONSTATE_START = new UnsignedInt32("2");
public static final UnsignedInt32 REQUESTEDSESSIONSTATE_END = new UnsignedInt32("3");
public static final UnsignedInt32 REQUESTEDSESSIONSTATE_TERMINATE = new UnsignedInt32("4");
public static final UnsignedInt32 REQUESTEDSESSIONSTATE_NO_CHANGE = new UnsignedInt32("5");
/* 
   property UnsignedInt32  RequestedSessionState
   Name=getRequestedSessionState, Set=setRequestedSessionState
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getRequestedSessionState() {
	// The cast requires the stored value to be an UnsignedInt32, the same type as the
	// REQUESTEDSESSIONSTATE constants above.
	return (UnsignedInt32)getValueHelper ( "RequestedSessionState" );
}

public void setRequestedSessionState( UnsignedInt32 RequestedSessionState) {
	inst.setProperty( "RequestedSessionState", new CIMValue(RequestedSessionState) );
}
/* Start Method: CreateZoneSet */
public static final UnsignedInt32 CREATEZONESET_RTN_SUCCESS = new UnsignedInt32("0");
/**
 * Each method in this class names only two return codes: 0 for success and 4 for failure. Any
 * other code a call returns has no constant here.
 */
public static final UnsignedInt32 CREATEZONESET_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: CreateZoneSet */

/* Start Method: CreateZone */
public static final UnsignedInt32 CREATEZONE_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 CREATEZONE_RTN_FAILED = new UnsignedInt32("4");
/**
 * The ZoneType and ZoneSubType inputs both skip 1, and their named values start at 2 after the 0
 * for unknown.
 */
public static final UnsignedInt16 CREATEZONE_IN_ZONETYPE_UNKNOWN = new UnsignedInt16("0");
public static final UnsignedInt16 CREATEZONE_IN_ZONETYPE_DEFAULT = new UnsignedInt16("2");
public static final UnsignedInt16 CREATEZONE_IN_ZONETYPE_PROTOCOL = new UnsignedInt16("3");

/* ZoneSubType */
public static final UnsignedInt16 CREATEZONE_IN_ZONESUBTYPE_UNKNOWN = new UnsignedInt16("0");
public static final UnsignedInt16 CREATEZONE_IN_ZONESUBTYPE_SCSI = new UnsignedInt16("2");
public static final UnsignedInt16 CREATEZONE_IN_ZONESUBTYPE_VI = new UnsignedInt16("3");
public static final UnsignedInt16 CREATEZONE_IN_ZONESUBTYPE_IP = new UnsignedInt16("4");

/* end of Method: CreateZone */

/* Start Method: CreateZoneAlias */
public static final UnsignedInt32 CREATEZONEALIAS_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 CREATEZONEALIAS_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: CreateZoneAlias */

/* Start Method: CreateZoneMembershipSettingData */
public static final UnsignedInt32 CREATEZONEMEMBERSHIPSETTINGDATA_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 CREATEZONEMEMBERSHIPSETTINGDATA_RTN_FAILED = new UnsignedInt32("4");
/**
 * These are the same numbers as the ConnectivityMemberType constants in
 * CIM_ZoneMembershipSettingData; keep the two lists in step.
 */
public static final UnsignedInt16 CREATEZONEMEMBERSHIPSETTINGDATA_IN_CONNECTIVITYMEMBERTYPE_UNKNOWN = new UnsignedInt16("0");
public static final UnsignedInt16 CREATEZONEMEMBERSHIPSETTINGDATA_IN_CONNECTIVITYMEMBERTYPE_PERMANENTADDRESS = new UnsignedInt16("2");
public static final UnsignedInt16 CREATEZONEMEMBERSHIPSETTINGDATA_IN_CONNECTIVITYMEMBERTYPE_NETWORKADDRESS = new UnsignedInt16("3");
public static final UnsignedInt16 CREATEZONEMEMBERSHIPSETTINGDATA_IN_CONNECTIVITYMEMBERTYPE_SWITCHPORTID = new UnsignedInt16("4");
public static final UnsignedInt16 CREATEZONEMEMBERSHIPSETTINGDATA_IN_CONNECTIVITYMEMBERTYPE_LOGICALPORTGROUP = new UnsignedInt16("5");

/* end of Method: CreateZoneMembershipSettingData */

/* Start Method: AddZone */
public static final UnsignedInt32 ADDZONE_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 ADDZONE_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: AddZone */

/* Start Method: AddZoneMembershipSettingData */
public static final UnsignedInt32 ADDZONEMEMBERSHIPSETTINGDATA_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 ADDZONEMEMBERSHIPSETTINGDATA_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: AddZoneMembershipSettingData */

/* Start Method: AddZoneAlias */
public static final UnsignedInt32 ADDZONEALIAS_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 ADDZONEALIAS_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: AddZoneAlias */

/* Start Method: ActivateZoneSet */
public static final UnsignedInt32 ACTIVATEZONESET_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 ACTIVATEZONESET_RTN_FAILED = new UnsignedInt32("4");


/* end of Method: ActivateZoneSet */

/* Start Method: SessionControl */
public static final UnsignedInt32 SESSIONCONTROL_RTN_SUCCESS = new UnsignedInt32("0");
public static final UnsignedInt32 SESSIONCONTROL_RTN_FAILED = new UnsignedInt32("4");
/**
 * Only start, end and terminate are listed for the method input. The property's no-change value,
 * 5, has no counterpart here.
 */
public static final UnsignedInt16 SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_START = new UnsignedInt16("2");
public static final UnsignedInt16 SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_END = new UnsignedInt16("3");
public static final UnsignedInt16 SESSIONCONTROL_IN_REQUESTEDSESSIONSTATE_TERMINATE = new UnsignedInt16("4");

/* end of Method: SessionControl */
}
