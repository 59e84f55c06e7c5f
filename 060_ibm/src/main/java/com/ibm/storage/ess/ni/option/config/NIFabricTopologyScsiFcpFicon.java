package com.ibm.storage.ess.ni.option.config;

/**
 * Fabric topology of a host port: ScsiFcpFicon.
 */
public class NIFabricTopologyScsiFcpFicon extends NIFabricTopology
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFabricTopologyScsiFcpFicon Option = new NIFabricTopologyScsiFcpFicon();

	private NIFabricTopologyScsiFcpFicon()
	{
	}
}
