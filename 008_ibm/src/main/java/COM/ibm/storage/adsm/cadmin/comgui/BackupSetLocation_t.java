package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * This type specifies the location of the backup set information.
 */
public class BackupSetLocation_t implements GlobalConst
{
  /**
   *  It is used to determine the type of device used to store the backup set.
   * 
   */
  public int deviceType;

  /**
   *  Name of the device class to which the backup set shall be stored.
   * 
   */
  public String name = new String();

  /**
   *  Order number of the container to which to store the backup set.
   * 
   */
  public int volOrder;

  /**
   *  Volume number of the container to be stored.
   * 
   */
  public int volNumber;

  /**
   * Set all instance variables to default
   */
  public BackupSetLocation_t()
  {
    // Only the three ints are reset here. name is set by its own initializer, so no field is null
    // or unset after construction.
    deviceType = 0;
    volOrder = 0;
    volNumber = 0;
  }

}
