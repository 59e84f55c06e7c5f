/*
 * Extends the physical element wrapper with package traits: three Boolean flags and four Float
 * dimensions. Each is read by casting getValueHelper's result and written as a new CIMValue under
 * the property name. The keys stay Tag and CreationClassName, and get_OP returns a
 * CIM_PhysicalPackageOP instead of the parent's path type.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_PhysicalPackage extends CIM_PhysicalElement {

	/**
	 * Constructors
	 */
	public CIM_PhysicalPackage() {
	}

	public CIM_PhysicalPackage(CIMInstance inst) {
		super(inst);
	}

	/**
	 * Get the CIM_PhysicalPackageOP
	 * @return the CIM_PhysicalPackageOP
	 */
	public BaseSpecClassOP get_OP() {
		return new CIM_PhysicalPackageOP(inst.getObjectPath());
	}
	
	/**
	 * Set keys for CIM_PhysicalPackage
	 *
	 */
	public void set_Keys(String Tag,String CreationClassName) {
		// Writes the same two keys as CIM_PhysicalElement.set_Keys, through the inherited setters.
		setTag(Tag);
		setCreationClassName(CreationClassName);
	}
	
	// Property Removable
	public Boolean getRemovable() {
		return (Boolean)getValueHelper("Removable");
	}

	public void setRemovable(Boolean Removable) {
		inst.setProperty("Removable", new CIMValue(Removable));
	}
	
	// Property Replaceable
	public Boolean getReplaceable() {
		return (Boolean)getValueHelper("Replaceable");
	}

	public void setReplaceable(Boolean Replaceable) {
		inst.setProperty("Replaceable", new CIMValue(Replaceable));
	}
	
	// Property HotSwappable
	public Boolean getHotSwappable() {
		return (Boolean)getValueHelper("HotSwappable");
	}

	public void setHotSwappable(Boolean HotSwappable) {
		inst.setProperty("HotSwappable", new CIMValue(HotSwappable));
	}
	
	// Property Height
	public Float getHeight() {
		// Height, Depth, Width and Weight come back as Float objects. A null from getValueHelper
		// passes through the cast, so unboxing needs a null check first.
		return (Float)getValueHelper("Height");
	}

	public void setHeight(Float Height) {
		inst.setProperty("Height", new CIMValue(Height));
	}
	
	// Property Depth
	public Float getDepth() {
		return (Float)getValueHelper("Depth");
	}

	public void setDepth(Float Depth) {
		inst.setProperty("Depth", new CIMValue(Depth));
	}
	
	// Property Width
	public Float getWidth() {
		return (Float)getValueHelper("Width");
	}

	public void setWidth(Float Width) {
		inst.setProperty("Width", new CIMValue(Width));
	}
	
	// Property Weight
	public Float getWeight() {
		return (Float)getValueHelper("Weight");
	}

	public void setWeight(Float Weight) {
		inst.setProperty("Weight", new CIMValue(Weight));
	}
}
