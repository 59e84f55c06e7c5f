package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Setting data wrapper keyed by InstanceID alone; ElementName is an ordinary property.
 */
public class CIM_SettingData extends CIM_ManagedElement {

    /**
     * Constructor
     */
    public CIM_SettingData() {
    }

    /**
     * Constructor
     *
     * @param inst The instance to use
     */
    public CIM_SettingData(CIMInstance inst) {
        super(inst);
    }

    /**
     * Returns a CIM_SettingDataOP built from the wrapped instance's own object path.
     */
    public BaseSpecClassOP get_OP() {
        return new CIM_SettingDataOP(inst.getObjectPath());
    }

    /**
     * InstanceID is the only key; ElementName is left untouched.
     */
    public void set_Keys(String InstanceID) {
	this.setInstanceID(InstanceID);
    }

    /**
     * Get the InstanceID value
     */
    public String getInstanceID() {
        return (String)getValueHelper("InstanceID");
    }

    /**
     * Set the InstanceID value
     */
    public void setInstanceID(String InstanceID) {
	inst.setProperty("InstanceID",
	    new CIMValue(InstanceID));
    }

    /**
     * Get the ElementName value
     */
    public String getElementName() {
        return (String)getValueHelper("ElementName");
    }

    /**
     * Set the ElementName value
     */
    public void setElementName(String ElementName) {
	inst.setProperty("ElementName",
	    new CIMValue(ElementName));
    }

}
