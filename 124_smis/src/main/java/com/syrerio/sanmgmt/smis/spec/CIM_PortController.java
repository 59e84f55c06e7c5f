/*
 * Wraps a CIM instance of a port controller, adding the controller type, its free-text alternative
 * and its version to the keyed device properties it inherits. Getters cast getValueHelper's result
 * and setters store a new CIMValue. get_OP wraps the instance path in a CIM_PortControllerOP built
 * on the same four keys that set_Keys writes.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;

public class CIM_PortController extends CIM_Controller {

	/**
	 * Controller-type constant for Fibre Channel, to pass to setControllerType or to compare with
	 * the value from getControllerType using equals.
	 */
	public static final UnsignedInt16 CONTROLLERTYPE_FC = new UnsignedInt16("4");

	/**
	 * Constructors
	 */
	public CIM_PortController() {
	}

	public CIM_PortController(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_PortControllerOP
	 * @return the CIM_PortControllerOP
	 */
	public BaseSpecClassOP get_OP() {
		return new CIM_PortControllerOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_PortController
	 *
	 */
	public void set_Keys(String SystemCreationClassName,String SystemName,String CreationClassName,String DeviceID) {
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setDeviceID(DeviceID);
	}

	// Property ControllerType
	public UnsignedInt16 getControllerType() {
		return (UnsignedInt16)getValueHelper("ControllerType");
	}

	public void setControllerType(UnsignedInt16 ControllerType) {
		inst.setProperty("ControllerType", new CIMValue(ControllerType));
	}

	// Property OtherControllerType
	public String getOtherControllerType() {
		return (String)getValueHelper("OtherControllerType");
	}

	public void setOtherControllerType(String OtherControllerType) {
		inst.setProperty("OtherControllerType", new CIMValue(OtherControllerType));
	}

	// Property ControllerVersion
	public UnsignedInt16 getControllerVersion() {
		// The version is read as UnsignedInt16, the same type as the controller type, so a stored
		// value of any other type fails the cast.
		return (UnsignedInt16)getValueHelper("ControllerVersion");
	}

	public void setControllerVersion(UnsignedInt16 ControllerVersion) {
		inst.setProperty("ControllerVersion", new CIMValue(ControllerVersion));
	}
}
