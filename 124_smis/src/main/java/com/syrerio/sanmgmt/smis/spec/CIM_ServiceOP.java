package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Typed path for CIM_Service, keyed by the same four strings as the instance wrapper.
 */
public class CIM_ServiceOP extends CIM_EnabledLogicalElementOP {

    /**
     * Constructor
     */
    public CIM_ServiceOP() {
    }

    /**
     * Constructor
     *
     * @param op The object path to use
     */
    public CIM_ServiceOP(CIMObjectPath op) {
        super(op);
    }

    /**
     * Constructor intended to provide access to all ObjectPath
     * keys.
     *
     * @param nameSpace The nameSpace value to apply to the
     *   ObjectPath for this class.
     * @param SystemCreationClassName the SystemCreationClassName to use.
     * @param SystemName the SystemName to use.
     * @param CreationClassName the CreationClassName to use.
     * @param Name the Name to use.
     */
    public CIM_ServiceOP(String nameSpace, String SystemCreationClassName, String SystemName, String CreationClassName, String Name) {
	// The literal must stay "CIM_Service" so the path names this class; keys are added in the same
	// order set_Keys uses.
	super(new CIMObjectPath("CIM_Service", nameSpace));
	op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
	op.addKey("SystemName", new CIMValue(SystemName));
	op.addKey("CreationClassName", new CIMValue(CreationClassName));
	op.addKey("Name", new CIMValue(Name));
    }

    /**
     * Get the SystemCreationClassName value
     */
    public String getSystemCreationClassName() {
        // Reads keys from the path itself, not from an instance; each cast fails if a key holds a
        // non-String value.
        return (String)getValueHelper("SystemCreationClassName");
    }

    /**
     * Get the SystemName value
     */
    public String getSystemName() {
        return (String)getValueHelper("SystemName");
    }

    /**
     * Get the CreationClassName value
     */
    public String getCreationClassName() {
        return (String)getValueHelper("CreationClassName");
    }

    /**
     * Get the Name value
     */
    public String getName() {
        return (String)getValueHelper("Name");
    }

}
