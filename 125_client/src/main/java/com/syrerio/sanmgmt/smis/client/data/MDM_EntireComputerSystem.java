/*
 * Bundles one computer system's factory record with its FC ports, logical port groups and port
 * controllers so they can be passed around as a single value. The class holds only references.
 * Both constructors and all setters assign what they are given, and the getters return those same
 * objects and arrays, so the class does no checking, copying or filling in.
 */
package com.syrerio.sanmgmt.smis.client.data;

import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPort;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LogicalPortGroup;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PortController;

public class MDM_EntireComputerSystem {
	private MDM_FactoryComputerSystem factoryComputerSystem;
	private ITSANM_FCPort[] fcPorts;
	private ITSANM_LogicalPortGroup[] logicalPortGroups;
	private ITSANM_PortController[] portControllers;

	/**
	 * Leaves every field null, so a caller using this form must call the setters before reading,
	 * or handle null from each getter.
	 */
	public MDM_EntireComputerSystem() {
		super();
	}

	public MDM_EntireComputerSystem(MDM_FactoryComputerSystem factoryComputerSystem,
			ITSANM_FCPort[] fcPorts,
			ITSANM_LogicalPortGroup[] logicalPortGroups,
			ITSANM_PortController[] portControllers) {
		super();
		this.factoryComputerSystem = factoryComputerSystem;
		this.fcPorts = fcPorts;
		this.logicalPortGroups = logicalPortGroups;
		this.portControllers = portControllers;
	}

	public MDM_FactoryComputerSystem getFactoryComputerSystem() {
		return factoryComputerSystem;
	}

	/**
	 * Returns the stored array itself, so a caller that changes an element changes what every
	 * other holder of this object sees.
	 */
	public ITSANM_FCPort[] getFcPorts() {
		return fcPorts;
	}

	public ITSANM_LogicalPortGroup[] getLogicalPortGroups() {
		return logicalPortGroups;
	}

	public ITSANM_PortController[] getPortControllers() {
		return portControllers;
	}

	public void setFactoryComputerSystem(MDM_FactoryComputerSystem factoryComputerSystem) {
		this.factoryComputerSystem = factoryComputerSystem;
	}

	public void setFcPorts(ITSANM_FCPort[] fcPorts) {
		this.fcPorts = fcPorts;
	}

	public void setLogicalPortGroups(ITSANM_LogicalPortGroup[] logicalPortGroups) {
		this.logicalPortGroups = logicalPortGroups;
	}

	public void setPortControllers(ITSANM_PortController[] portControllers) {
		this.portControllers = portControllers;
	}


	
}
