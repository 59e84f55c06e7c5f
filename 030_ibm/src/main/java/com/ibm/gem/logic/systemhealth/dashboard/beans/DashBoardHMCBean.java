/*
 * Dashboard HMC bean that adds a read-only release string built from the HMC's major and minor
 * versions.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.logic.systemhealth.beans.HMCBean;

public class DashBoardHMCBean extends HMCBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String release;

	public DashBoardHMCBean(HMC hmc) {
		super(hmc);

		// Example: major 8 and minor 1 give 8$#$1.
		release = hmc.getMajorVersion() + "$#$" + hmc.getMinorVersion();
	}

	public String getRelease() {
		return release;
	}
}
