package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class CIM_RegisteredSubProfileOP extends CIM_RegisteredProfileOP {

    /**
     * Constructor
     */
    public CIM_RegisteredSubProfileOP() {
    }

    /**
     * Constructor
     *
     * @param op The object path to use
     */
    public CIM_RegisteredSubProfileOP(CIMObjectPath op) {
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
    public CIM_RegisteredSubProfileOP(String nameSpace, String InstanceID) {
	// Calls the parent's single-path constructor rather than its key constructor, so the path
	// names CIM_RegisteredSubProfile; the InstanceID key therefore has to be added here.
	super(new CIMObjectPath("CIM_RegisteredSubProfile", nameSpace));
	op.addKey("InstanceID", new CIMValue(InstanceID));
    }

}
