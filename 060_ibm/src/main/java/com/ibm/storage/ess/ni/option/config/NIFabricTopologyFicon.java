package com.ibm.storage.ess.ni.option.config;

/**
 * Fabric topology of a host port: Ficon.
 */
public class NIFabricTopologyFicon extends NIFabricTopology
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIFabricTopologyFicon Option = new NIFabricTopologyFicon();

	private NIFabricTopologyFicon()
	{
	}
}
