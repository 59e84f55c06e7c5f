package com.ibm.storage.mdm.dm.coserver;

/**
 * This interface is the local client view of an entity bean for a data model object.
 */
public interface DMSVCMDISKLocal extends BaseEntityLocal {
  public String getPoolName();

  public int getNativeStatus();

  public String getName();

  public int getEnabledStatus();

  public int getRequestedStatus();

  public long getBlockSize();

  public long getNumberOfBlocks();

  public long getConsumableBlocks();

  public long getCapacity();

  public String getDeviceID();

  public String getSystemName();

  public String getElementName();

  public String getPoolID();

  public int getMode();

  public DMSVCPOOLLocal getDmsvcpool();

  /**
   * Only the pool relation can be changed through this view; all attributes are read-only here.
   */
  public void setDmsvcpool(DMSVCPOOLLocal pDMSVCPool);

  /**
   * Resolved from the stored controller key on each call; null when the lookup fails.
   */
  public DMSVCLocal getDmsvc();
}
