package com.ibm.storage.mdm.dm.coserver;

/**
 * Exposes only part of the bean's fields locally. State, size and element name cannot be read
 * through this interface.
 */
public interface DMSFSVolumeLocal extends DMVolumeLocal {
	
	
	/**
	 * SFS Volume to SFS cmr field.
	 * @return DMSFSLocal SFS
	 */
	public DMSFSLocal getDmsfs();
	
	
	/**
	 * SFS Volume to SFS cmr field.
	 * @param sfs SFS Object
	 */
	public void setDmsfs(DMSFSLocal sfs);

	/**
	 * Name of SFS Volume.
	 * @return String Name of SFS Volume.
	 */
	public String getName();
	
	/**
	 * Name of SFS Volume.
	 * @param String  Name of SFS Volume.
	 */
	public void  setName(String name);
	
	
	/**
	 * SFS Element Name of the Volume.
	 * @param String  SFS Element Name of Volume.
	 */
	public void  setElementName(String elementName);

	
}
