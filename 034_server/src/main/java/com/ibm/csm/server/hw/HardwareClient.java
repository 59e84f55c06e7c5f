package com.ibm.csm.server.hw;

/**
 * The connection to one piece of hardware (a storage system or its console); each has one
 * ElementCatalogPopulator.
 */
public interface HardwareClient {

	/** The location (address) of the hardware. */
	String getHardwareLocation();

	/** The monitor that takes the elements found on the hardware, or null before it is made. */
	StateMonitor getStateMonitor();
}
