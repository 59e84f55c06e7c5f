package com.ibm.storage.mdm.dm.coserver;

/**
 *
 * DMSSIVOLLocal class
 * The local interface of the DM entity bean which is used to represent data store
 * elements that have been discovered by the CIM Object Manager on the system.
 *
 */
public interface DMSSIVOLLocal extends DMVolumeLocal {

	/**
	* Gets the device ID.
	*/
	public java.lang.String getDeviceID();

	/**
	* Gets the system name.
	*/
	public java.lang.String getSystemName();

	/**
	* Gets the DMSSI system associated with this volume.
	* @return DMSSILocal
	*/
	public DMSSILocal getDmssi();

	/**
	* Sets the DMSSI system associated with this Volume.
	* @param dmssi DMSSILocal EJB local object.
	*/
	public void setDmssi(DMSSILocal dmssi);

}
