package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * An array site, a group of disks on a device adapter pair.
 */
public interface NIArraySite extends NIResource
{
	/** Key defining state of an assigned ArraySite.*/
	public static final int STATUS_ASSIGNED = 0;
	/** Key defining state of an unassigned ArraySite.*/
	public static final int STATUS_UNASSIGNED = 1;
	
	/**
	 * Retrieves the ID of this ArraySite.
	 *
	 * @return ArraySite ID.
	 */
	public NIResourceID getID();

	/**
	 * Retrieves the Array ID of this ArraySite, if allocated to an Array.
	 *
	 * @return Array ID of this ArraySite.
	 */
	public NIArrayID getArrayID();

	/**
	 * Retrieves the DDM serial numbers list of this ArraySite.
	 *
	 * @return Array of DDMs serial number in this ArraySite.
	 */
	public String[] getDiskSerialNumbers();

	/**
	 * Retrieves the Device Adapter pair of this ArraySite.
	 *
	 * @return Device Adapter pair containing this ArraySite.
	 */
	public int getDeviceAdapterPair();

	/**
	 * Retrieves the disk capacity of this ArraySite.
	 *
	 * @return Disk capacity.
	 */
	public int getDiskCapacity();

	/**
	 * Retrieves the rotation speed in RPM that this ArraySite have.
	 *
	 * @return Rotation speed in RPM.
	 */
	public int getDiskRPM();

	/**
	 * Retrieves the media interface type that this ArraySite have.
	 *
	 * @return The DDM media interface type.
	 */
	public String getDiskInterfaceType();

	/**
	 * Retrieves the media interface transfer rate that this ArraySite have.
	 *
	 * @return Interface rate.
	 */
	public long getDiskInterfaceRate();

	/**
	 * Retrieves the required spare disks.
	 *
	 * @return required spare disks.
	 */
	public int getRequiredSpares();

	/**
	 * Retrieves the status of the ArraySite: Assigned, UnAssigned.
	 *
	 * @return Status of the ArraySite.
	 */
	public int getArraySiteStatus();

	/**
	 * Retrieves the position of the ArraySite.
	 *
	 * @return Array Site position.
	 */
	public int getArrayPosition();
}
