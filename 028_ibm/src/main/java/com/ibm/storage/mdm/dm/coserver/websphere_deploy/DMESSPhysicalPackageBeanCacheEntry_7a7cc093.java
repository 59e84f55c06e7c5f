package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import java.io.Serializable;

/**
 * <p>This class encapsulate the attributes of DMESSPhysicalPackageBean.  The WebSphere CMP
 * persister uses it to cache the instance state of the bean type.</p>
 */
public interface DMESSPhysicalPackageBeanCacheEntry_7a7cc093 extends Serializable {

	// Declaration of all the public and protected (accessible to transactional business methods) attribute's accessors.
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public java.lang.String getDmPrimaryKey();
	
	/**
	 * The unique key for this object in the Data Manager DB.
	 */
	public void setDmPrimaryKey(java.lang.String dm0id);
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public java.lang.String getCimObjectPath();
	
	/**
	 * The CIMObjectPath of this object in the hosting CIMOM.
	 */
	public void setCimObjectPath(java.lang.String cimObjectPath);
	
	/**
	 * Specifies the removal needs for this package.
	 */
	public int getRemovalConditions();
	
	/**
	 * Specifies the removal needs for this package.
	 */
	public void setRemovalConditions(int removalConditions);
	
	/**
	 * Is this package removable?
	 */
	public boolean getRemovable();
	
	/**
	 * Is this package removable?
	 */
	public void setRemovable(boolean removable);
	
	/**
	 * Is this package replaceable?
	 */
	public boolean getReplaceable();
	
	/**
	 * Is this package replaceable?
	 */
	public void setReplaceable(boolean replaceable);
	
	/**
	 * Is this package hot-swappable?
	 */
	public boolean getHotSwappable();
	
	/**
	 * Is this package hot-swappable?
	 */
	public void setHotSwappable(boolean hotSwappable);
	
	/**
	 * Height of the package.
	 */
	public float getHeight();
	
	/**
	 * Height of the package.
	 */
	public void setHeight(float height);
	
	/**
	 * width of the package.
	 */
	public float getWidth();
	
	/**
	 * width of the package.
	 */
	public void setWidth(float width);
	
	/**
	 * Weight of the package.
	 */
	public float getWeight();
	
	/**
	 * Weight of the package.
	 */
	public void setWeight(float weight);
	
	/**
	 * Tag of this package.
	 */
	public java.lang.String getTag();
	
	/**
	 * Tag of this package
	 */
	public void setTag(java.lang.String tag);
	
	/**
	 * A user friendly name.
	 */
	public java.lang.String getElementName();
	
	/**
	 * A user friendly name.
	 */
	public void setElementName(java.lang.String elementName);
	
	/**
	 * The manufacturer of this product.
	 */
	public java.lang.String getManufacturer();
	
	/**
	 * The manufacturer of this product.
	 */
	public void setManufacturer(java.lang.String manufacturer);
	
	/**
	 * The model of this product.
	 */
	public java.lang.String getModel();
	
	/**
	 * The model of this product.
	 */
	public void setModel(java.lang.String model);
	
	/**
	 * Specifies other identifying information of this product.
	 */
	public java.lang.String getOtherIdentifyingInfo();
	
	/**
	 * Specifies other identifying information of this product.
	 */
	public void setOtherIdentifyingInfo(java.lang.String otherIdentifyingInfo);
	
	/**
	 * Is this package powered on?
	 */
	public boolean getPoweredOn();
	
	/**
	 * Is this package powered on?
	 */
	public void setPoweredOn(boolean poweredOn);
	
	/**
	 * Name of this package.
	 */
	public java.lang.String getName();
	
	/**
	 * Name of this package.
	 */
	public void setName(java.lang.String name);
	
	/**
	 * Depth of the package.
	 */
	public float getDepth();
	
	/**
	 * Depth of the package.
	 */
	public void setDepth(float depth);
	
	/**
	 * Location of the package
	 */
	public java.lang.String getLocation();
	
	/**
	 * Location of the package
	 */
	public void setLocation(java.lang.String location);
	
	/**
	 * The capacity of a disk package
	 */
	public float getDdmCap();
	
	/**
	 * The capacity of a disk package
	 */
	public void setDdmCap(float ddmCap);
	
	/**
	 * The speed of a disk package
	 */
	public java.lang.String getDdmSpeed();
	
	/**
	 * The speed of a disk package
	 */
	public void setDdmSpeed(java.lang.String ddmSpeed);
	
	/**
	 * The rank that a disk package is contained within
	 */
	public java.lang.String getRankID();
	
	/**
	 * The rank that a disk package is contained within
	 */
	public void setRankID(java.lang.String rankID);
	
	/**
	 * Returns a boolean indicating if the package can be FRUed.
	 */
	public boolean getCanBeFRUed();
	
	/**
	 * Returns a boolean indicating if the package can be FRUed.
	 */
	public void setCanBeFRUed(boolean canBeFRUed);
	
	/**
	 * The storage controller PK is kept as its own attribute, beside the CMR foreign key below.
	 * The rank finder takes it together with a rank ID.
	 */
	public java.lang.String getDmStorageControllerPK();
	
	/**
	 * The parameter is named string and carries the controller primary key text.
	 */
	public void setDmStorageControllerPK(java.lang.String string);
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public java.lang.String getDmstoragecontroller_dmPrimaryKey();
	
	/**
	 * Declaration of all the CMR's FK mapping attributes.
	 */
	public void setDmstoragecontroller_dmPrimaryKey(java.lang.String dmstoragecontroller_dm0id);
	
	/**
	 * This is a read-only key accessor with no matching setter.
	 */
	public java.lang.String getDmstoragecontrollerKey();
	
}
