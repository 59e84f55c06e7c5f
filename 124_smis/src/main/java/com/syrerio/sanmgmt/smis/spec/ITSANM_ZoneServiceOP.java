/*
 * Builds CIM object paths for ITSANM_ZoneService, either by wrapping an existing path or by
 * creating one in a namespace with four keys: system creation class, system name, creation class
 * and name.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

public class ITSANM_ZoneServiceOP extends CIM_ZoneServiceOP{

	public ITSANM_ZoneServiceOP() {
		super();
	}
	public ITSANM_ZoneServiceOP(CIMObjectPath op) {
		super(op);
	}
	
	public ITSANM_ZoneServiceOP(String nameSpace, String SystemCreationClassName, String SystemName, String CreationClassName, String Name) {
		super(new CIMObjectPath("ITSANM_ZoneService", nameSpace));

		// All four key values go onto the inherited op path, each wrapped in a CIMValue as given.
		op.addKey("SystemCreationClassName", new CIMValue(SystemCreationClassName));
		op.addKey("SystemName", new CIMValue(SystemName));
		op.addKey("CreationClassName", new CIMValue(CreationClassName));
		op.addKey("Name", new CIMValue(Name));
	}

}
