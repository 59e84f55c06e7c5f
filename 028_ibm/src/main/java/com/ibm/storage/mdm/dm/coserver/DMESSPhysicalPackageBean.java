/*
 * Persists one physical package (disk) record and links it to its storage controller. ejbCreate
 * lets the parent set base values, then sets a package-specific key and copies the extra fields
 * through update. ejbPostCreate finds the controller by serial and sets the relationship. update
 * extends the parent's update with location, disk capacity, speed and rank ID, which the
 * logical-subsystem pools later use to find their packages.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

public abstract class DMESSPhysicalPackageBean extends DMPhysicalPackageBean implements DMESSPhysicalPackageConstants
{

  public abstract String getLocation();
  public abstract void setLocation(String location);

  public abstract float getDdmCap();
  public abstract void setDdmCap(float ddm);

  public abstract String getDdmSpeed();
  public abstract void setDdmSpeed(String ddmSpeed);

  public abstract String getRankID();
  public abstract void setRankID(String rankID);

  /**
   * The container lifecycle callbacks are empty because this bean does no work of its own on
   * activation, load, passivation, removal or store.
   */
  public void ejbActivate() {};

  public void ejbLoad() {};

  public void ejbPassivate() {};

  public void ejbRemove() throws RemoveException {};

  public void ejbStore() {};

  /**
   * Sets the key after super.ejbCreate, so this key is the one stored. Attribute 8 "X1" gives
   * "DMESSPhysicalPackage-X1". The result of update is not returned, so a failed field copy does
   * not stop creation.
   */
  public String ejbCreate(Vector attributes)
  throws CreateException {

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 1,
                                        new Object[] { this, "ejbCreate",
                                        "Parameters: " + attributes});
    }

    // set the base values first!
    super.ejbCreate(attributes);

    try {
      setDmPrimaryKey("DMESSPhysicalPackage" + "-" + (String)attributes.elementAt(8));

    } catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        BeanBase.getLogHelper().logTrace(8L, 3,
                                          new Object[] { e });
      }
      throw new CreateException(e.getMessage());
    }

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 2,
                                        new Object[] { this, "ejbCreate"});
    }
    
    update(attributes, null);
    return null;
  }
  
  /**
   * Runs the parent's update first and keeps its result. It then copies elements 16 to 19. The
   * first exception stops the remaining setters and forces false.
   */
  public boolean update(Vector attributes, String objectTypeName) {
    
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 1,
    		new Object[] { this, "update",
                                        "Parameters: " + attributes});
    }

    boolean result = super.update(attributes, objectTypeName);
    try {      
      setLocation((String)attributes.elementAt(16));
      // Float.valueOf throws on a null or non-numeric string, which ends the copy here, so speed
      // and rank ID are left unset.
      setDdmCap(Float.valueOf((String)attributes.elementAt(17)).floatValue());
      setDdmSpeed((String)attributes.elementAt(18));
      // The stored rank ID is what DMESSPhysicalPackageLocalHome.findByRankID matches when a pool
      // links its packages.
      setRankID((String)attributes.elementAt(19));

    } catch (Exception e) {
      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        BeanBase.getLogHelper().logTrace(8L, 3,
                                          new Object[] { e });
      }
      result = false;
    }

    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 2,
    		  new Object[] { this, "update",
    	                                  "Return: " + result });
    }
    
    return result;
  }

  /**
   * Uses attribute 15 as the controller serial. A missing controller leaves the relationship
   * unset, but any exception fails creation with a CreateException.
   */
  public void ejbPostCreate(Vector attributes)
  throws CreateException {
    
    if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
      BeanBase.getLogHelper().logTrace(4L, 1,
                                        new Object[] { this, "ejbPostCreate",
                                        "Parameters: " + attributes});
    }

    try {     
      DMESSLocalHome dmessLocalHome = (DMESSLocalHome)BeanBase.getHome("DMESS");
      DMESSLocal dmessController = dmessLocalHome.findBySerial((String)attributes.elementAt(15));
      if (dmessController != null) {
        setDmstoragecontroller(dmessController);
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
            new Object[] { this, "ejbPostCreate"});
      }
    } catch (Exception e) {

      e.printStackTrace();

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
        BeanBase.getLogHelper().logTrace(8L, 3,
                                          new Object[] { e });
      }

      if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
        BeanBase.getLogHelper().logTrace(4L, 2,
                                          new Object[] {this, "ejbPostCreate", "Exception thrown during object creation."});
      }
      throw new CreateException(e.getMessage());
    }
  }

  public String getObjectType() {
    return "DMESSPhysicalPackage";
  }
}
