/*
 * Local view of a storage-pool entity, with getter/setter pairs for its space figures, identity,
 * primordial flag, status and name. It also links to an owning storage controller and to
 * collections of volumes and physical packages. Capability values are read-only here.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMInstance;

import java.util.Collection;

public interface DMStoragePoolLocal extends com.ibm.storage.mdm.dm.coserver.BaseEntityLocal {

	public java.lang.Long getTotalManagedSpace();
	public void setTotalManagedSpace(java.lang.Long value);

	public java.lang.String getPoolID();
	public void setPoolID(java.lang.String value);

	public com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal getDmstoragecontroller();
	public void setDmstoragecontroller(com.ibm.storage.mdm.dm.coserver.DMStorageControllerLocal value);

	/**
	 * The collection is raw, so this signature does not fix its element type.
	 */
	public Collection getDmvolume();
	public void setDmvolume(Collection value);

	public boolean getPrimordial();
	public void setPrimordial(boolean value);

	/**
	 * Remaining space is a primitive long and cannot be null, unlike total managed space, which is
	 * a Long.
	 */
	public long getRemainingManagedSpace();
	public void setRemainingManagedSpace(long value);

	public java.lang.String getStatus();
	public void setStatus(java.lang.String value);

	public java.lang.String getElementName();
	public void setElementName(java.lang.String value);

	/**
	 * Capability data comes in only through this method. None of the Min/Max/Default getters below
	 * has a matching setter in this view.
	 */
	public void setCapabilities(CIMInstance ci);
	
	public java.lang.Integer getDataRedMin();

	public java.lang.Integer getDataRedMax();

	public java.lang.Integer getDataRedDefault();

	public java.lang.Integer getPackageRedMin();
	
	public java.lang.Integer getPackageRedMax();
	
	public java.lang.Integer getPackageRedDefault();
	
	public java.lang.Integer getDeltaResMin(); 

	public java.lang.Integer getDeltaResMax();
	
	public java.lang.Integer getDeltaResDefault();
	
	public java.lang.Integer getElementType();
	
	public java.lang.String getCapabilitiesElementName();
	
	public Collection getDmphysicalpackage();
		
	public void setDmphysicalpackage(Collection value);
	
	public String getRedundancy();
	
	public void setRedundancy(String value);
	
	
}
