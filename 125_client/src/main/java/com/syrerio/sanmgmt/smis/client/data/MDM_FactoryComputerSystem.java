/*
 * Groups a computer system with its entire physical packages, software elements and remote service
 * access points, which are the element types that CommonProfile's getAll methods return for a
 * computer system path. Each MDM_EntirePhysicalPackage nests a package with its locations, so an
 * instance forms a two-level tree under the computer system. Fields are plain references with no
 * checks or copies, and the no-argument constructor leaves all of them null.
 */
package com.syrerio.sanmgmt.smis.client.data;

import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RemoteServiceAccessPoint;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElement;

public class MDM_FactoryComputerSystem {
	private ITSANM_ComputerSystem computerSystem;
	private MDM_EntirePhysicalPackage[] entirePhysicalPackages;
	private ITSANM_SoftwareElement[] softwareElements;
	private ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoints; 
	
	public MDM_FactoryComputerSystem() {
		super();
	}

	/**
	 * The last parameter is named in the singular but holds the whole access point array, and it
	 * is stored as remoteServiceAccessPoints.
	 */
	public MDM_FactoryComputerSystem(ITSANM_ComputerSystem computerSystem,
			MDM_EntirePhysicalPackage[] entirePhysicalPackages,
			ITSANM_SoftwareElement[] softwareElements, 
			ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoint) {
		super();
		this.computerSystem = computerSystem;
		this.entirePhysicalPackages = entirePhysicalPackages;
		this.softwareElements = softwareElements;
		this.remoteServiceAccessPoints = remoteServiceAccessPoint;
	}

	public ITSANM_ComputerSystem getComputerSystem() {
		return computerSystem;
	}
	public ITSANM_SoftwareElement[] getSoftwareElements() {
		return softwareElements;
	}
	
	public void setComputerSystem(ITSANM_ComputerSystem computerSystem) {
		this.computerSystem = computerSystem;
	}
	public void setSoftwareElements(ITSANM_SoftwareElement[] softwareElements) {
		this.softwareElements = softwareElements;
	}

	/**
	 * Returns the nested package wrappers, not bare packages, so each element also carries that
	 * package's locations.
	 */
	public MDM_EntirePhysicalPackage[] getEntirePhysicalPackages() {
		return entirePhysicalPackages;
	}

	public void setEntirePhysicalPackages(
			MDM_EntirePhysicalPackage[] entirePhysicalPackages) {
		this.entirePhysicalPackages = entirePhysicalPackages;
	}

	public ITSANM_RemoteServiceAccessPoint[] getRemoteServiceAccessPoints() {
		return remoteServiceAccessPoints;
	}

	public void setRemoteServiceAccessPoints(
			ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoints) {
		this.remoteServiceAccessPoints = remoteServiceAccessPoints;
	}
	

}
