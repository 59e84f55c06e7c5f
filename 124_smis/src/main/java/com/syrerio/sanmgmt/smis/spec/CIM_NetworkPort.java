/*
 * Wraps a CIM instance of a network port and exposes its properties as typed getters and setters
 * over the inherited inst field. Each getter casts whatever getValueHelper returns for the
 * property name, so a stored value of another type fails with a ClassCastException at the call
 * site. Each setter wraps its argument in a new CIMValue and stores it under the same name. get_OP
 * turns the instance's object path into a CIM_NetworkPortOP, whose other constructor builds a path
 * from a namespace and the same four keys that set_Keys writes here.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt64;

import java.util.Vector;

public class CIM_NetworkPort extends CIM_LogicalPort {

	/**
	 * Shared link-technology constant for Fibre Channel ports, meant for setLinkTechnology or for
	 * testing the value from getLinkTechnology; since UnsignedInt16 is an object, such a test
	 * should use equals, as == only matches this very instance.
	 */
	public static final UnsignedInt16 LINKTECHNOLOGY_FC = new UnsignedInt16("4");

	/**
	 * Constructors
	 */
	public CIM_NetworkPort() {
	}

	public CIM_NetworkPort(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_NetworkPortOP
	 * @return the CIM_NetworkPortOP
	 */
	public BaseSpecClassOP get_OP() {
		// A new wrapper is created on each call. The declared BaseSpecClassOP return type lets
		// callers treat every spec class alike, and they cast back to CIM_NetworkPortOP when they
		// need the concrete type.
		return new CIM_NetworkPortOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_NetworkPort
	 *
	 */
	public void set_Keys(String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID) {
		// The four key properties are written in the same order in which CIM_NetworkPortOP adds
		// them as path keys.
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setDeviceID(DeviceID);
	}

	// Property Speed
	public UnsignedInt64 getSpeed() {
		return (UnsignedInt64)getValueHelper("Speed");
	}

	public void setSpeed(UnsignedInt64 Speed) {
		inst.setProperty("Speed", new CIMValue(Speed));
	}
	
	// Property PortType
	public UnsignedInt16 getPortType() {
		return (UnsignedInt16)getValueHelper("PortType");
	}

	public void setPortType(UnsignedInt16 PortType) {
		inst.setProperty("PortType", new CIMValue(PortType));
	}
	
	// Property OtherNetworkPortType
	public String getOtherNetworkPortType() {
		return (String)getValueHelper("OtherNetworkPortType");
	}

	public void setOtherNetworkPortType(String OtherNetworkPortType) {
		inst.setProperty("OtherNetworkPortType", new CIMValue(OtherNetworkPortType));
	}
	
	// Property PortNumber
	public UnsignedInt16 getPortNumber() {
		return (UnsignedInt16)getValueHelper("PortNumber");
	}

	public void setPortNumber(UnsignedInt16 PortNumber) {
		inst.setProperty("PortNumber", new CIMValue(PortNumber));
	}
	
	// Property LinkTechnology
	public UnsignedInt16 getLinkTechnology() {
		return (UnsignedInt16)getValueHelper("LinkTechnology");
	}

	public void setLinkTechnology(UnsignedInt16 LinkTechnology) {
		inst.setProperty("LinkTechnology", new CIMValue(LinkTechnology));
	}
	
	// Property OtherLinkTechnology
	public String getOtherLinkTechnology() {
		return (String)getValueHelper("OtherLinkTechnology");
	}

	public void setOtherLinkTechnology(String OtherLinkTechnology) {
		inst.setProperty("OtherLinkTechnology", new CIMValue(OtherLinkTechnology));
	}
	
	// Property PermanentAddress
	public String getPermanentAddress() {
		return (String)getValueHelper("PermanentAddress");
	}

	public void setPermanentAddress(String PermanentAddress) {
		inst.setProperty("PermanentAddress", new CIMValue(PermanentAddress));
	}
	
	// Property NetworkAddresses
	public String[] getNetworkAddresses() {
		Vector v = (Vector) getValueHelper("NetworkAddresses");
		// Null means there was no value and is passed through as null. Otherwise the Vector is
		// copied into a String array of the same size: for example, two addresses give a
		// String[2]. A non-String element would raise ArrayStoreException.
		return v==null?null:(String[])v.toArray(new String[v.size()]);
	}

	public void setNetworkAddresses(String[] NetworkAddresses) {
		// A null argument stays a null Vector, so the property is stored with a null value rather
		// than an empty list; an empty array gives an empty Vector.
		Vector v = null;
		if (NetworkAddresses != null) {
			v = new Vector();
			// Elements are copied one by one, so later changes to the caller's array do not reach
			// the stored Vector.
			for (int i=0;  i < NetworkAddresses.length; i++) {
				v.add(NetworkAddresses[i]);
			}
		}
		inst.setProperty("NetworkAddresses", new CIMValue(v));
	}
	
	// Property FullDuplex
	public Boolean getFullDuplex() {
		return (Boolean)getValueHelper("FullDuplex");
	}

	public void setFullDuplex(Boolean FullDuplex) {
		inst.setProperty("FullDuplex", new CIMValue(FullDuplex));
	}
	
	// Property AutoSense
	public Boolean getAutoSense() {
		return (Boolean)getValueHelper("AutoSense");
	}

	public void setAutoSense(Boolean AutoSense) {
		inst.setProperty("AutoSense", new CIMValue(AutoSense));
	}
	
	// Property SupportedMaximumTransmissionUnit
	public UnsignedInt64 getSupportedMaximumTransmissionUnit() {
		return (UnsignedInt64)getValueHelper("SupportedMaximumTransmissionUnit");
	}

	public void setSupportedMaximumTransmissionUnit(UnsignedInt64 SupportedMaximumTransmissionUnit) {
		inst.setProperty("SupportedMaximumTransmissionUnit", new CIMValue(SupportedMaximumTransmissionUnit));
	}
	
	// Property ActiveMaximumTransmissionUnit
	public UnsignedInt64 getActiveMaximumTransmissionUnit() {
		return (UnsignedInt64)getValueHelper("ActiveMaximumTransmissionUnit");
	}

	public void setActiveMaximumTransmissionUnit(UnsignedInt64 ActiveMaximumTransmissionUnit) {
		inst.setProperty("ActiveMaximumTransmissionUnit", new CIMValue(ActiveMaximumTransmissionUnit));
	}
}
