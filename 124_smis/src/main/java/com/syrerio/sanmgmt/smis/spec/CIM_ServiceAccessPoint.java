/*
 * Wraps a CIM instance identified by four string keys: SystemCreationClassName, SystemName,
 * CreationClassName and Name. Each getter reads a property through the inherited getValueHelper
 * and casts it to String. Each setter wraps its argument in a CIMValue and stores it with
 * inst.setProperty. set_Keys calls the four setters, and get_OP returns a CIM_ServiceAccessPointOP
 * built from the instance's object path.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_ServiceAccessPoint extends CIM_EnabledLogicalElement {

    /**
     * Constructor
     */
    public CIM_ServiceAccessPoint() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_ServiceAccessPoint(CIMInstance inst) {
        super(inst);
    }

    public BaseSpecClassOP get_OP() {
        // A new path wrapper is created on each call, over whatever object path the instance has
        // at that time.
        return new CIM_ServiceAccessPointOP(inst.getObjectPath());
    }

    /**
     * Sets all four keys in the order CIM_ServiceAccessPointOP adds them.
     * CIM_RemoteServiceAccessPoint reuses these setters in its own set_Keys.
     */
    public void set_Keys(String SystemCreationClassName,
	    String SystemName,
	    String CreationClassName,
	    String Name) {
	this.setSystemCreationClassName(SystemCreationClassName);
	this.setSystemName(SystemName);
	this.setCreationClassName(CreationClassName);
	this.setName(Name);
    }

    /**
     * Get the SystemCreationClassName value
     */
    public String getSystemCreationClassName() {
        // A non-String value stored under this name makes the cast throw ClassCastException.
        return (String)getValueHelper("SystemCreationClassName");
    }

    /**
     * Set the SystemCreationClassName value
     */
    public void setSystemCreationClassName(String SystemCreationClassName) {
	inst.setProperty("SystemCreationClassName",
	    new CIMValue(SystemCreationClassName));
    }

    /**
     * Get the SystemName value
     */
    public String getSystemName() {
        return (String)getValueHelper("SystemName");
    }

    /**
     * Set the SystemName value
     */
    public void setSystemName(String SystemName) {
	inst.setProperty("SystemName",
	    new CIMValue(SystemName));
    }

    /**
     * Get the CreationClassName value
     */
    public String getCreationClassName() {
        return (String)getValueHelper("CreationClassName");
    }

    /**
     * Set the CreationClassName value
     */
    public void setCreationClassName(String CreationClassName) {
	inst.setProperty("CreationClassName",
	    new CIMValue(CreationClassName));
    }

    /**
     * Get the Name value
     */
    public String getName() {
        return (String)getValueHelper("Name");
    }

    /**
     * Set the Name value
     */
    public void setName(String Name) {
	inst.setProperty("Name",
	    new CIMValue(Name));
    }

}
