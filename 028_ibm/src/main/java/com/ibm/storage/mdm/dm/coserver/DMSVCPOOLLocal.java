/*
 * Read access to a storage pool's persisted attributes and mdisk relation, plus methods to link
 * vdisks and mdisks and setters for refreshing fields.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

/**
* Local interface for the DMSVCPOOL EJB
*/
public interface DMSVCPOOLLocal extends DMStoragePoolLocal
{
	String getPoolID();
	/**
	 * Colon-separated; its first token is the IP used to link the owning DMSVC.
	 */
	String getInstanceID();
	
	int getExtentSize();
	int getNumberOfBackendVolumes();
	int getNumberOfStorageVolumes();
	
	String getName();
	String getElementName();
	String getStatus();
	int getNativeStatus();
	
	Collection getDmsvcmdisk();
	
	//Add related entities
	void addVdisk(DMSVCVDISKLocal vdisk);
	/**
	 * Failures are logged, not thrown.
	 */
	void addMdisk(DMSVCMDISKLocal mdisk);
	
	//Update
	void setInstanceID(String val);
	void setExtentSize(int val);
	void setNumberOfBackendVolumes(int val);
	void setNumberOfStorageVolumes(int val);
	void setName(String val);
	void setElementName(String val);
	void setStatus(String val);
	void setNativeStatus(int val);
}
