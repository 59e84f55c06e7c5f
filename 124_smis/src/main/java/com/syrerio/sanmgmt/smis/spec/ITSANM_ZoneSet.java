package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * represents zones for fabric
 */
public class ITSANM_ZoneSet extends CIM_ZoneSet {

	public ITSANM_ZoneSet() {
		super();
	}

	public ITSANM_ZoneSet(CIMInstance inst) {
		super(inst);
	}
	
	/**
	 * Returns the Object Path for this instance.
	 */
	public BaseSpecClassOP get_OP() {
		// Reuses the instance's own path rather than rebuilding one from InstanceID.
		return new ITSANM_ZoneSetOP(inst.getObjectPath());
	}

	/**
	 * used to set class properties
	 * 
	 */
	public void set_Keys(String InstanceID) { 
		// InstanceID is the only key, matching ITSANM_ZoneSetOP.
		setInstanceID(InstanceID);
	}
}
