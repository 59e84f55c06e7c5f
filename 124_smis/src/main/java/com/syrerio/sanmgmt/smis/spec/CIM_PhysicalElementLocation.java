/*
 * Wraps a CIM association instance whose two properties are object paths, one to an element and
 * one to its physical location, and both serve as keys. set_Keys writes them through the typed
 * setters. get_OP wraps the instance path in a CIM_PhysicalElementLocationOP, which can also be
 * built from a namespace and the same two paths.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_PhysicalElementLocation extends CIM_ElementLocation {

	/**
	 * Constructors
	 */
	public CIM_PhysicalElementLocation() {
	}

	public CIM_PhysicalElementLocation(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_PhysicalElementLocationOP
	 * @return the CIM_PhysicalElementLocationOP
	 */
	public BaseSpecClassOP get_OP() {
		return new CIM_PhysicalElementLocationOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_PhysicalElementLocation
	 *
	 */
	public void set_Keys(CIMObjectPath Element,CIMObjectPath PhysicalLocation) {
		setElement(Element);
		setPhysicalLocation(PhysicalLocation);
	}
	
	// Property Element
	public CIMObjectPath getElement() {
		// Returns a reference path, not the element itself; getting the element takes a separate
		// lookup by that path.
		return (CIMObjectPath)getValueHelper("Element");
	}

	public void setElement(CIMObjectPath Element) {
		inst.setProperty("Element", new CIMValue(Element));
	}
	
	// Property PhysicalLocation
	public CIMObjectPath getPhysicalLocation() {
		return (CIMObjectPath)getValueHelper("PhysicalLocation");
	}

	public void setPhysicalLocation(CIMObjectPath PhysicalLocation) {
		inst.setProperty("PhysicalLocation", new CIMValue(PhysicalLocation));
	}
}
