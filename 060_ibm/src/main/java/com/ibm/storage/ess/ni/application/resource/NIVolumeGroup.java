package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

/**
 * Volume group view. Groups built by NIResourceFactory.newVolumeGroup start with their own new
 * NIVolumeMap, and setVolumeMap swaps in a different map object.
 */
public interface NIVolumeGroup extends NIResource {
	/**
	 * Get the resource description ID that identifies this <code>NIVolumeGroup</code>.<br>
	 *
	 * @return The resource description ID.
	 */
	public NIResourceID getID();
	
  /**
   * Get the user description of this <code>NIVolumeGroup</code>.<br>
   *
   * @return User description.
   */
  public String getUserName();
  
  /**
   * Get the volume group type of this <code>NIVolumeGroup</code>.<br>
   *
   * @return Volume group type.
   */
  public NIVolumeGroupType getType();
  
  /**
   * Get the volume map of this <code>NIVolumeGroup</code>.<br>
   *
   * @return The volume map of this <code>NIVolumeGroup</code>.
   * @see NIVolumeMap
   */
  public NIVolumeMap getVolumeMap();
	
  /**
   * Set the user description of this <code>NIVolumeGroup</code>.<br>
   *
   * @param userName User name to use for this <code>NIVolumeGroup</code>.
   */
  public void setUserName(
		  String userName);
  
  /**
   * Set the volume map for this <code>NIVolumeGroup</code>.<br>
   */
  public void setVolumeMap(
      NIVolumeMap volumeMap);

  public NIVolumeGroupVolumeList getVolumeGroupList();

  public void setVolumeGroupList(
      NIVolumeGroupVolumeList volumeGroupList);
}
