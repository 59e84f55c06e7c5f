package com.ibm.storage.ess.ni.option.config;

/**
 * Fabric topology of a host port: ScsiFcp.
 */
public class NIFabricTopologyScsiFcp extends NIFabricTopology
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFabricTopologyScsiFcp Option = new NIFabricTopologyScsiFcp();

	private NIFabricTopologyScsiFcp()
	{
	}
}
