package com.ibm.storage.mdm.dm.coserver;

import java.util.HashSet;

/*
* DMSVCBackendControllerLocal class
* The local interface of the DMSVCBackendControllerBean CMP entity bean 
* which is used to represent ctontroller elements for SVC backend storage systems that have been discovered by 
* the Collection Server CIMOM on the system.
*/

public interface DMSVCBackendControllerLocal extends BaseEntityLocal {
	/**
	 * Gets the SVC Backend Controller name.
	 */
	java.lang.String getName();

	/**
	 * Gets the SVC Backend Controller Status.
	 */
	java.lang.String getStatus();

	/**
	* Gets the system name.
	*/
	java.lang.String getSystemName();

	/**
	 * Gets the device ID.
	 */
	java.lang.String getDeviceID();

	/**
	 * Gets the WWNN.
	 */
	java.lang.String getWwnn();

	/**
	 * Gets the WWPN.
	 */
	java.lang.String getWwpn();

	/**
	* Gets the WWPN path count.
	*/
	java.lang.String getWwpnPathCount();

	/**
	 * No setter for the SVC link is exposed here; the bean sets it during post-create.
	 */
	abstract public DMSVCLocal getDmsvc();

	/**
	 * Get all the WWPNs associated with this system.
	 * @return HashSet.
	 */
	HashSet getWWPNSet();

	/**
	 * Values set through these setters are overwritten by the next update, which reads them again
	 * from the attribute vector.
	 */
	int getEnabledStatus();

	void setEnabledStatus(int status);

	int getRequestedStatus();

	void setRequestedStatus(int status);

	java.lang.String getSerial();

	void setSerial(java.lang.String serial);

	java.lang.String getVendor();

	void setVendor(java.lang.String vendor);
}
