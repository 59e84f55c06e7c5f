package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Service wrapper keyed by four strings: SystemCreationClassName, SystemName, CreationClassName
 * and Name.
 */
public class CIM_Service extends CIM_EnabledLogicalElement {

    /**
     * Constructor
     */
    public CIM_Service() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_Service(CIMInstance inst) {
        super(inst);
    }

    /**
     * Returns a CIM_ServiceOP built from the wrapped instance's own object path.
     */
    public BaseSpecClassOP get_OP() {
        return new CIM_ServiceOP(inst.getObjectPath());
    }

    /**
     * Sets the four keys in the same order as the CIM_ServiceOP key constructor adds them; null
     * values are passed through unchecked.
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
        // The cast throws ClassCastException if the property holds anything other than a String.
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

    /**
     * Get the PrimaryOwnerName value
     */
    public String getPrimaryOwnerName() {
        return (String)getValueHelper("PrimaryOwnerName");
    }

    /**
     * Set the PrimaryOwnerName value
     */
    public void setPrimaryOwnerName(String PrimaryOwnerName) {
	// PrimaryOwnerName and PrimaryOwnerContact are not keys, so set_Keys never touches them.
	inst.setProperty("PrimaryOwnerName",
	    new CIMValue(PrimaryOwnerName));
    }

    /**
     * Get the PrimaryOwnerContact value
     */
    public String getPrimaryOwnerContact() {
        return (String)getValueHelper("PrimaryOwnerContact");
    }

    /**
     * Set the PrimaryOwnerContact value
     */
    public void setPrimaryOwnerContact(String PrimaryOwnerContact) {
	inst.setProperty("PrimaryOwnerContact",
	    new CIMValue(PrimaryOwnerContact));
    }

    /**
     * Get the Started value
     */
    public Boolean getStarted() {
        // Returned as a Boolean object rather than a primitive; callers that unbox it should allow
        // for null.
        return (Boolean)getValueHelper("Started");
    }

    /**
     * Set the Started value
     */
    public void setStarted(Boolean Started) {
	// Null is wrapped as given, so the property can be cleared as well as set.
	inst.setProperty("Started",
	    new CIMValue(Started));
    }

}
