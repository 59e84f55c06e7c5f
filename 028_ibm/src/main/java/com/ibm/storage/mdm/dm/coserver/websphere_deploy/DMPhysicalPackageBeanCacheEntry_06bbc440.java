/*
 * Holds a physical package's serializable fields as getter and setter pairs: removal and swap
 * flags, measurements, identifying text and a power state. Height, width, depth and weight are
 * float, so they carry rounding error, and no unit field goes with them. The controller appears
 * twice, as dmStorageControllerPK and as the dmstoragecontroller_dmPrimaryKey foreign key, each
 * with its own setter.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMPhysicalPackageBeanCacheEntry_06bbc440
	extends java.io.Serializable {

  public String getDmPrimaryKey();

  public void setDmPrimaryKey(java.lang.String value);

  public String getCimObjectPath();

  public void setCimObjectPath(java.lang.String value);

  public int getRemovalConditions();

  public void setRemovalConditions(int value);

  public boolean getRemovable();

  public void setRemovable(boolean value);

  public boolean getReplaceable();

  public void setReplaceable(boolean value);

  public boolean getHotSwappable();

  public void setHotSwappable(boolean value);

  public float getHeight();

  public void setHeight(float value);

  public float getWidth();

  public void setWidth(float value);

  public float getWeight();

  public void setWeight(float value);

  public String getTag();

  public void setTag(java.lang.String value);

  public String getElementName();

  public void setElementName(java.lang.String value);

  public String getManufacturer();

  public void setManufacturer(java.lang.String value);

  public String getModel();

  public void setModel(java.lang.String value);

  public String getOtherIdentifyingInfo();

  public void setOtherIdentifyingInfo(java.lang.String value);

  public boolean getPoweredOn();

  public void setPoweredOn(boolean value);

  public String getName();

  public void setName(java.lang.String value);

  public float getDepth();

  public void setDepth(float value);

  public boolean getCanBeFRUed();

  public void setCanBeFRUed(boolean value);

  /**
   * A field separate from dmstoragecontroller_dmPrimaryKey below; nothing in this interface keeps
   * the two equal, so if they are meant to match, code that changes one has to set the other too.
   */
  public String getDmStorageControllerPK();

  public void setDmStorageControllerPK(java.lang.String value);

  public java.lang.String getDmstoragecontroller_dmPrimaryKey();

  public void setDmstoragecontroller_dmPrimaryKey(java.lang.String newDmstoragecontroller_dmPrimaryKey);

  /**
   * Key getter with no matching setter in this interface.
   */
  java.lang.String getDmstoragecontrollerKey();

}
