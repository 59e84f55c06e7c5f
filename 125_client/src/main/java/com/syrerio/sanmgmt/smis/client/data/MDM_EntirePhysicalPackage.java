/*
 * Pairs one physical package with the array of locations found for it, storing and returning both
 * by reference without checks. Despite their singular names, getLocation and setLocation read and
 * replace the whole locations array.
 */
package com.syrerio.sanmgmt.smis.client.data;

import com.syrerio.sanmgmt.smis.spec.ITSANM_Location;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackage;

public class MDM_EntirePhysicalPackage {
	private ITSANM_PhysicalPackage physicalPackage;
	private ITSANM_Location[] locations;
	
	
	public MDM_EntirePhysicalPackage() {
		super();
	}

	public MDM_EntirePhysicalPackage(ITSANM_PhysicalPackage pp,
			ITSANM_Location[] locations) {
		super();
		this.physicalPackage = pp;
		this.locations = locations;
	}

	public ITSANM_Location[] getLocation() {
		return locations;
	}
	public ITSANM_PhysicalPackage getPhysicalPackage() {
		return physicalPackage;
	}
	public void setLocation(ITSANM_Location[] locations) {
		this.locations = locations;
	}
	public void setPhysicalPackage(ITSANM_PhysicalPackage pp) {
		this.physicalPackage = pp;
	}
	

	

}
