package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Typed object path for CIM_RegisteredProfile, keyed by InstanceID alone.
 */
public class CIM_RegisteredProfileOP extends CIM_ManagedElementOP {

    /**
     * Constructor
     */
    public CIM_RegisteredProfileOP() {
    }

    /**
     * Constructor
     *
     * @param op The object path to use
     */
    public CIM_RegisteredProfileOP(CIMObjectPath op) {
        super(op);
    }

    /**
     * Constructor intended to provide access to all ObjectPath
     * keys.
     *
     * @param nameSpace The nameSpace value to apply to the
     *   ObjectPath for this class.
     * @param InstanceID the InstanceID to use.
     */
    public CIM_RegisteredProfileOP(String nameSpace, String InstanceID) {
	// The literal must name this class; subclasses pass their own name through the single-path
	// constructor instead.
	super(new CIMObjectPath("CIM_RegisteredProfile", nameSpace));
	op.addKey("InstanceID", new CIMValue(InstanceID));
    }

    /**
     * Get the InstanceID value
     */
    public String getInstanceID() {
        // Reads the InstanceID key from this path; the cast fails if the key holds a non-String
        // value.
        return (String)getValueHelper("InstanceID");
    }

}
