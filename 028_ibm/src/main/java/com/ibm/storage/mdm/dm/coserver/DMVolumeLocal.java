/*
 * Local view of a volume entity: it reads capacity, units and two status codes, and reads and
 * writes its storage pool, redundancy values, name, name format, assignment flag and element name.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMVolumeLocal extends com.ibm.storage.mdm.dm.coserver.BaseEntityLocal {
	/**
	 * No setters for capacity, units, enabled status or requested status appear in this view.
	 */
	public float getCapacity();
	public java.lang.String getUnits();
	public int getEnabledStatus();
	public int getRequestedStatus();
	public com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal getDmstoragepool();
	public void setDmstoragepool(com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal value);
	public int getPackageRedundancy();
	public void setPackageRedundancy(int value);
	public int getDataRedundancy();
	public void setDataRedundancy(int value);
	public java.lang.String getName();
	public void setName(java.lang.String value);
	public int getNameFormat();
	public void setNameFormat(int value);
	public boolean getIsAssigned();
	public void setIsAssigned(boolean value);
	public String getElementName();
	public void setElementName(String value);
}
