/*
 * Builds CIM object paths for ITSANM_ZoneMembershipSettingData, either by wrapping an existing
 * path or by creating a new one in a namespace keyed by InstanceID.
 */
package com.syrerio.sanmgmt.smis.spec;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;

/**
 * to represent zone membership setting data for the accesspoint of
 * zone.</p>
 * 
 */

public class ITSANM_ZoneMembershipSettingDataOP extends
		CIM_ZoneMembershipSettingDataOP {

	public ITSANM_ZoneMembershipSettingDataOP() {
		super();
	}
	public ITSANM_ZoneMembershipSettingDataOP(CIMObjectPath op) {
		super(op);
	}

	public ITSANM_ZoneMembershipSettingDataOP(String nameSpace, String InstanceID) {
		super(new CIMObjectPath("ITSANM_ZoneMembershipSettingData", nameSpace));

		// Adds the InstanceID key to the inherited op path that super just received, wrapping the
		// given string in a CIMValue.
		op.addKey("InstanceID", new CIMValue(InstanceID));
	}
}
