package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * An offline ESS storage facility.
 *
 * This storage facility is a type of StorageFacility and it will contain similar
 * resources to those of the interface StorageFacility.
 */
public interface NIOfflineStorageFacility extends NIStorageFacility
{
	/**
	 * Gets the advanced function licenses.
	 *
	 * @return The advanced function licenses.
	 */
	public String[] getAdvancedFunction();
		
	/**
	 * Gets the DDM packs of this storage facility.
	 *
	 * @return DDM packs allocated to this storage facility.
	 */
	public NIDDMPack[] getDDMPacks();
		
	/**
	 * Gets the number of short wave fibre channel ports.
	 *
	 * @return The number of short wave fibre channel ports.
	 */
	public int getNumFibreChannelShortWave();
		
	/**
	 * Gets the number of long wave fibre channel ports.
	 *
	 * @return The number of long wave fibre channel ports.
	 */
	public int getNumFibreChannelLongWave();
		
	/**
	 * Gets the number of ESCON ports.
	 *
	 * @return The number of ESCON ports.
	 */
	public int getNumEscon();
		
	/**
	 * Gets the number of ethernet ports.
	 *
	 * @return The number of ethernet ports
	 *
	 */
	public int getNumEthernet();
		
	/**
	 * Gets the number of ESS devices.
	 *
	 * @return The number of ESS devices in this storage facility.
	 */
	public int getNumESS();
		
	/**
	 * Sets the DDM packs of this storage facility.
	 *
	 * @param ddms The DDM packs allocated to this storage facility.
	 */
	public void setDDMPacks(NIDDMPack[] ddms);
		
	/**
	 * Sets the number of short wave fibre channel ports.
	 *
	 * @param ports The number of short wave fibre channel ports.
	 */
	public void setNumFibreChannelShortWave(int ports);
		
	/**
	 * Sets the number of long wave fibre channel ports.
	 *
	 * @param ports The number of long wave fibre channel ports.
	 */
	public void setNumFibreChannelLongWave(int ports);
		
	/**
	 * Sets the number of ESCON ports.
	 *
	 * @param ports The number of ESCON ports.
	 */
	public void setNumEscon(int ports);
		
	/**
	 * Sets the number of ethernet ports.
	 *
	 * @param port The number of ethernet ports
	 */
	public void setNumEthernet(int port);
		
	/**
	 * Sets the identifier for the ESS storage facility.
	 *
	 * @param id identifier for this ESS storage facility.
	 */
	public void setID(NIResourceID id);
}
