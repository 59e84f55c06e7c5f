package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/*
	Class name:	CIM_ZoneSet
	Super Class:	CIM_ConnectivityCollection

	*/

public class CIM_ZoneSet extends CIM_ConnectivityCollection {

public CIM_ZoneSet() {
	super();
}


public CIM_ZoneSet( CIMInstance inst) {
	super(inst);
}


public BaseSpecClassOP get_OP() {
	return new CIM_ZoneSetOP( inst.getObjectPath() );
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

/* 
   property String  ElementName
   Name=getElementName, Set=setElementName
   Type Property for cardinality=1,op=[access]
   */
public String	getElementName() {
	// The cast requires the stored ElementName to be a String. Any other type throws
	// ClassCastException here.
	return (String)getValueHelper ( "ElementName" );
}

public void setElementName( String ElementName) {
	inst.setProperty( "ElementName", new CIMValue(ElementName) );
}


/* 
   property Boolean  Active
   Name=getActive, Set=setActive
   Type Property for cardinality=1,op=[access]
   */
public Boolean	getActive() {
	// This returns a Boolean object, not a primitive. Callers that unbox a null result get a
	// NullPointerException.
	return (Boolean)getValueHelper ( "Active" );
}

public void setActive( Boolean Active) {
	inst.setProperty( "Active", new CIMValue(Active) );
}
}
