package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * It is represent a zone (active or inactive) contained in a zoneset.
*	</p>
 */
public class ITSANM_ZoneOP extends CIM_ZoneOP {

	public ITSANM_ZoneOP() {
		super();
	}
	public ITSANM_ZoneOP(CIMObjectPath op) {
		super(op);
	}

	public ITSANM_ZoneOP(String nameSpace, String InstanceID) {
		// The path names the ITSANM_Zone class in the given namespace, with InstanceID added next
		// as its sole key.
		super(new CIMObjectPath("ITSANM_Zone", nameSpace));

		op.addKey("InstanceID", new CIMValue(InstanceID));
	}
}
