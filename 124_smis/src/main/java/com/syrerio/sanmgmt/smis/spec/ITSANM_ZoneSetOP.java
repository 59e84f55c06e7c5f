package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * This object path class represent the single zone set created for a particular fabric.
 * <p></p>
 */

public class ITSANM_ZoneSetOP extends CIM_ZoneSetOP {

	public ITSANM_ZoneSetOP() {
		super();
	}
	public ITSANM_ZoneSetOP(CIMObjectPath op) {
		super(op);
	}

	public ITSANM_ZoneSetOP(String nameSpace, String InstanceID) {
		// The path names the ITSANM_ZoneSet class in the given namespace, and InstanceID, added
		// below, is its only key.
		super(new CIMObjectPath("ITSANM_ZoneSet", nameSpace));

		op.addKey("InstanceID", new CIMValue(InstanceID));
	}
}
