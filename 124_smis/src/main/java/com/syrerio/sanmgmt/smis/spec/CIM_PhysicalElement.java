/*
 * Wraps a CIM instance of a physical element, exposing its identity and inventory properties as
 * typed accessors on the inherited inst field. Getters cast the result of getValueHelper for the
 * property name, so a stored value of another type throws ClassCastException. Setters wrap the
 * argument in a new CIMValue under the same name. Tag and CreationClassName are the two key
 * properties: set_Keys writes them, and CIM_PhysicalElementOP builds a path from the same pair and
 * can read them back.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMDateTime;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_PhysicalElement extends CIM_ManagedSystemElement {

	/**
	 * Constructors
	 */
	public CIM_PhysicalElement() {
	}

	public CIM_PhysicalElement(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_PhysicalElementOP
	 * @return the CIM_PhysicalElementOP
	 */
	public BaseSpecClassOP get_OP() {
		// Each call wraps the instance's current object path in a new CIM_PhysicalElementOP;
		// CIM_PhysicalPackage overrides this to return its own path type.
		return new CIM_PhysicalElementOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_PhysicalElement
	 *
	 */
	public void set_Keys(String Tag,String CreationClassName) {
		// This element is keyed by these two values only, not by a system name and device ID as
		// the port classes are.
		setTag(Tag);
		setCreationClassName(CreationClassName);
	}
	
	// Property Tag
	public String getTag() {
		return (String)getValueHelper("Tag");
	}

	public void setTag(String Tag) {
		inst.setProperty("Tag", new CIMValue(Tag));
	}
	
	// Property CreationClassName
	public String getCreationClassName() {
		return (String)getValueHelper("CreationClassName");
	}

	public void setCreationClassName(String CreationClassName) {
		inst.setProperty("CreationClassName", new CIMValue(CreationClassName));
	}
	
	// Property ElementName
	public String getElementName() {
		return (String)getValueHelper("ElementName");
	}

	public void setElementName(String ElementName) {
		inst.setProperty("ElementName", new CIMValue(ElementName));
	}
	
	// Property Manufacturer
	public String getManufacturer() {
		return (String)getValueHelper("Manufacturer");
	}

	public void setManufacturer(String Manufacturer) {
		inst.setProperty("Manufacturer", new CIMValue(Manufacturer));
	}
	
	// Property Model
	public String getModel() {
		return (String)getValueHelper("Model");
	}

	public void setModel(String Model) {
		inst.setProperty("Model", new CIMValue(Model));
	}
	
	// Property SKU
	public String getSKU() {
		return (String)getValueHelper("SKU");
	}

	public void setSKU(String SKU) {
		inst.setProperty("SKU", new CIMValue(SKU));
	}
	
	// Property SerialNumber
	public String getSerialNumber() {
		return (String)getValueHelper("SerialNumber");
	}

	public void setSerialNumber(String SerialNumber) {
		inst.setProperty("SerialNumber", new CIMValue(SerialNumber));
	}
	
	// Property Version
	public String getVersion() {
		return (String)getValueHelper("Version");
	}

	public void setVersion(String Version) {
		inst.setProperty("Version", new CIMValue(Version));
	}
	
	// Property PartNumber
	public String getPartNumber() {
		return (String)getValueHelper("PartNumber");
	}

	public void setPartNumber(String PartNumber) {
		inst.setProperty("PartNumber", new CIMValue(PartNumber));
	}
	
	// Property OtherIdentifyingInfo
	public String getOtherIdentifyingInfo() {
		return (String)getValueHelper("OtherIdentifyingInfo");
	}

	public void setOtherIdentifyingInfo(String OtherIdentifyingInfo) {
		inst.setProperty("OtherIdentifyingInfo", new CIMValue(OtherIdentifyingInfo));
	}
	
	// Property PoweredOn
	public Boolean getPoweredOn() {
		// The return type is Boolean rather than boolean. If getValueHelper yields null, the cast
		// passes it through, and unboxing it into a boolean would throw NullPointerException.
		return (Boolean)getValueHelper("PoweredOn");
	}

	public void setPoweredOn(Boolean PoweredOn) {
		inst.setProperty("PoweredOn", new CIMValue(PoweredOn));
	}
	
	// Property ManufactureDate
	public CIMDateTime getManufactureDate() {
		// The date comes back as a CIMDateTime object, not a Java date type, so callers convert it
		// themselves if they need one.
		return (CIMDateTime)getValueHelper("ManufactureDate");
	}

	public void setManufactureDate(CIMDateTime ManufactureDate) {
		inst.setProperty("ManufactureDate", new CIMValue(ManufactureDate));
	}
}
