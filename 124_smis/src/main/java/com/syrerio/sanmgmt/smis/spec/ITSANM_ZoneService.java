package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;

/**
 * Zone Service specification
 * 
 */
public class ITSANM_ZoneService extends CIM_ZoneService {

	public ITSANM_ZoneService() {
		super();
	}

	public ITSANM_ZoneService(CIMInstance inst) {
		super(inst);
	}
	
	/**
	 * Returns the Object Path for this instance.
	 */
	public BaseSpecClassOP get_OP() {
		// Reuses this instance's own path, so the returned path carries whatever keys the instance
		// already holds.
		return new ITSANM_ZoneServiceOP(inst.getObjectPath());
	}

	/**
	 * used to set class properties
	 * 
	 */
	public void set_Keys(String SystemCreationClassName, String SystemName, String CreationClassName, String Name) { 
		// These are the same four keys, in the same order, that ITSANM_ZoneServiceOP puts on a
		// path.
		setSystemCreationClassName(SystemCreationClassName);
		setSystemName(SystemName);
		setCreationClassName(CreationClassName);
		setName(Name);
	}
}
