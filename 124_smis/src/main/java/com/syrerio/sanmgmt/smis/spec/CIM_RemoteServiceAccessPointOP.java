package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Typed path for CIM_RemoteServiceAccessPoint; the four key getters are inherited from
 * CIM_ServiceAccessPointOP.
 */
public class CIM_RemoteServiceAccessPointOP extends CIM_ServiceAccessPointOP {

    /**
     * Constructor
     */
    public CIM_RemoteServiceAccessPointOP() {
    }

    /**
     * Constructor
     *
     * @param op The object path to use
     */
    public CIM_RemoteServiceAccessPointOP(CIMObjectPath op) {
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
    public CIM_RemoteServiceAccessPointOP(String nameSpace, String SystemCreationClassName, String SystemName, String CreationClassName, String Name) {
	// The literal must name this class, not the parent; otherwise the path would carry the class
	// name CIM_ServiceAccessPoint. Keys are added in the same order as set_Keys.
	super(new CIMObjectPath("CIM_RemoteServiceAccessPoint", nameSpace));
	op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
	op.addKey("SystemName", new CIMValue(SystemName));
	op.addKey("CreationClassName", new CIMValue(CreationClassName));
	op.addKey("Name", new CIMValue(Name));
    }

}
