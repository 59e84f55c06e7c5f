package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * Typed object path for CIM_ReferencedProfile, keyed by the Antecedent and Dependent references.
 */
public class CIM_ReferencedProfileOP extends CIM_DependencyOP {

    /**
     * Constructor
     */
    public CIM_ReferencedProfileOP() {
    }

    /**
     * Constructor
     *
     * @param op The object path to use
     */
    public CIM_ReferencedProfileOP(CIMObjectPath op) {
        super(op);
    }

    /**
     * Constructor intended to provide access to all ObjectPath
     * keys.
     *
     * @param nameSpace The nameSpace value to apply to the
     *   ObjectPath for this class.
     * @param Antecedent the Antecedent to use.
     * @param Dependent the Dependent to use.
     */
    public CIM_ReferencedProfileOP(String nameSpace, CIMObjectPath Antecedent, CIMObjectPath Dependent) {
	// The literal must stay "CIM_ReferencedProfile" so the path names this class; keys are added
	// in the same order set_Keys uses.
	super(new CIMObjectPath("CIM_ReferencedProfile", nameSpace));
	op.addKey("Antecedent", new CIMValue(Antecedent));
	op.addKey("Dependent", new CIMValue(Dependent));
    }

}
