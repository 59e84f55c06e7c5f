package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;

/*
	Class name:	CIM_ZoneCapabilities
	Super Class:	CIM_Capabilities

	*/

public class CIM_ZoneCapabilities extends CIM_Capabilities {

public CIM_ZoneCapabilities() {
	super();
}


public CIM_ZoneCapabilities( CIMInstance inst) {
	super(inst);
}


/**
 * The typed path is built from the object path the wrapped instance reports, so callers get the
 * CIM_ZoneCapabilitiesOP constructors with the same keys.
 */
public BaseSpecClassOP get_OP() {
	return new CIM_ZoneCapabilitiesOP( inst.getObjectPath() );
}


/* 
   key property String  InstanceID
   Name=getInstanceID, Set=setInstanceID
   Type Property for cardinality=req,op=[keyaccess]
   */
public void set_Keys ( String InstanceID) {
	// InstanceID is the only key of this class. It must match the key CIM_ZoneCapabilitiesOP adds
	// for the same object.
	setInstanceID ( InstanceID );
}



/* 
   property String  InstanceID
   Name=getInstanceID, Set=setInstanceID
   Type Property for cardinality=req,op=[keyaccess]
   */


/* 
   property UnsignedInt32  ZoneNameMaxLen
   Name=getZoneNameMaxLen, Set=setZoneNameMaxLen
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getZoneNameMaxLen() {
	// The cast assumes the stored property is an UnsignedInt32. A value of another type on the
	// instance makes this throw ClassCastException.
	return (UnsignedInt32)getValueHelper ( "ZoneNameMaxLen" );
}

public void setZoneNameMaxLen( UnsignedInt32 ZoneNameMaxLen) {
	// Each setter replaces the property with a new CIMValue wrapping the argument. No range check
	// is made here.
	inst.setProperty( "ZoneNameMaxLen", new CIMValue(ZoneNameMaxLen) );
}


/* 
   property UnsignedInt16  ZoneNameFormat
   Name=getZoneNameFormat, Set=setZoneNameFormat
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt16	getZoneNameFormat() {
	// ZoneNameFormat is the only capability held as UnsignedInt16; the others are UnsignedInt32,
	// so comparisons must use the matching type.
	return (UnsignedInt16)getValueHelper ( "ZoneNameFormat" );
}

public void setZoneNameFormat( UnsignedInt16 ZoneNameFormat) {
	inst.setProperty( "ZoneNameFormat", new CIMValue(ZoneNameFormat) );
}


/* 
   property UnsignedInt32  MaxNumZoneSets
   Name=getMaxNumZoneSets, Set=setMaxNumZoneSets
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getMaxNumZoneSets() {
	return (UnsignedInt32)getValueHelper ( "MaxNumZoneSets" );
}

public void setMaxNumZoneSets( UnsignedInt32 MaxNumZoneSets) {
	inst.setProperty( "MaxNumZoneSets", new CIMValue(MaxNumZoneSets) );
}


/* 
   property UnsignedInt32  MaxNumZones
   Name=getMaxNumZones, Set=setMaxNumZones
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getMaxNumZones() {
	return (UnsignedInt32)getValueHelper ( "MaxNumZones" );
}

public void setMaxNumZones( UnsignedInt32 MaxNumZones) {
	inst.setProperty( "MaxNumZones", new CIMValue(MaxNumZones) );
}


/* 
   property UnsignedInt32  MaxNumZoneMembers
   Name=getMaxNumZoneMembers, Set=setMaxNumZoneMembers
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getMaxNumZoneMembers() {
	return (UnsignedInt32)getValueHelper ( "MaxNumZoneMembers" );
}

public void setMaxNumZoneMembers( UnsignedInt32 MaxNumZoneMembers) {
	inst.setProperty( "MaxNumZoneMembers", new CIMValue(MaxNumZoneMembers) );
}


/* 
   property UnsignedInt32  MaxNumZonesPerZoneSet
   Name=getMaxNumZonesPerZoneSet, Set=setMaxNumZonesPerZoneSet
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getMaxNumZonesPerZoneSet() {
	return (UnsignedInt32)getValueHelper ( "MaxNumZonesPerZoneSet" );
}

public void setMaxNumZonesPerZoneSet( UnsignedInt32 MaxNumZonesPerZoneSet) {
	inst.setProperty( "MaxNumZonesPerZoneSet", new CIMValue(MaxNumZonesPerZoneSet) );
}


/* 
   property UnsignedInt32  MaxNumZoneAliases
   Name=getMaxNumZoneAliases, Set=setMaxNumZoneAliases
   Type Property for cardinality=1,op=[access]
   */
public UnsignedInt32	getMaxNumZoneAliases() {
	return (UnsignedInt32)getValueHelper ( "MaxNumZoneAliases" );
}

public void setMaxNumZoneAliases( UnsignedInt32 MaxNumZoneAliases) {
	inst.setProperty( "MaxNumZoneAliases", new CIMValue(MaxNumZoneAliases) );
}
}
