/*
 * Container-managed entity bean for a physical package, built from a fixed-order Vector of string
 * attributes. On create, ejbCreate stores the tag from index 8 and then calls update to parse the
 * other indices into the abstract CMP fields. The container implements those fields. The lifecycle
 * callbacks add no work of their own. Every method with a body traces its entry and exit at level
 * 4 and logs caught exceptions at level 8.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;

import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

/**
 * EJB Bean class for retrieving information about physical packages in the
 * storage environment.
 */
public abstract class DMPhysicalPackageBean extends BaseEntityBean
implements DMPhysicalPackageConstants {


  /*========== EJB methods ==================================================*/

  public void ejbActivate(){
  }

  /**
   * Empty on purpose: with container-managed persistence the container loads and stores the
   * abstract fields, so these callbacks have nothing to do.
   */
  public void ejbLoad() {
  }

  public void ejbPassivate() {
  }

  public void ejbRemove() throws RemoveException {
  }

  public void ejbStore() {
  }

  /*========== CMP abstract get/set methods ================================*/


  public abstract int getRemovalConditions();

  /**
   * Filled by update from index 0 of the attribute vector, parsed as a decimal integer.
   */
  public abstract void setRemovalConditions(int removalConditions);

  public abstract boolean getRemovable();

  public abstract void setRemovable(boolean removable);

  public abstract boolean getReplaceable();

  public abstract void setReplaceable(boolean replaceable);

  public abstract boolean getHotSwappable();

  public abstract void setHotSwappable(boolean hotSwappable);

  public abstract float getHeight();

  public abstract void setHeight(float height);

  public abstract float getDepth();

  public abstract void setDepth(float depth);

  public abstract float getWidth();

  public abstract void setWidth(float width);

  public abstract float getWeight();

  public abstract void setWeight(float weight);

  public abstract String getTag();

  public abstract void setTag(String tag);

  public abstract String getElementName();

  public abstract void setElementName(String elementName);

  public abstract String getManufacturer();

  public abstract void setManufacturer(String manufacturer);

  public abstract String getModel(); 

  public abstract void setModel(String model);

  public abstract String getOtherIdentifyingInfo();

  public abstract void setOtherIdentifyingInfo(String other);

  public abstract boolean getPoweredOn();

  public abstract void setPoweredOn(boolean poweredOn);

  public abstract boolean getCanBeFRUed();

  public abstract void setCanBeFRUed(boolean canBeFRUed);

  public abstract String getName();

  public abstract void setName(String name);

  /**
   * Container-managed link to the single storage controller that holds this package.
   */
  public abstract DMStorageControllerLocal getDmstoragecontroller();

  public abstract void setDmstoragecontroller(DMStorageControllerLocal controller);

  /**
   * Getter for the container-managed storage pool relationship.
   */
  public abstract java.util.Collection getDmstoragepool();

  /**
   * Setter for the container-managed storage pool relationship.
   */
  public abstract void setDmstoragepool(java.util.Collection setVal);

  // Primary key of the related storage controller.
  public abstract String getDmStorageControllerPK();

  /**
   * Key of the related storage controller, kept apart from the relationship accessor above; update
   * does not fill it from the vector.
   */
  public abstract void setDmStorageControllerPK(String pk);

  /*========== Return DMObject object type ===================================*/
  public String getObjectType() {
    // Fixed type name for this kind of DM object, the same for every instance.
    return "DMPhysicalPackage";
  }

  /**
   * The vector must have at least 16 elements: index 8 is the tag here, and indices 0 to 7 and 9
   * to 15 are read by update.
   */
  public String ejbCreate(Vector pkInfo) throws CreateException  {
    RASTraceLogger logger = getLogMachine().getDMTraceLogger();
    RasLogHelper loghelper = getLogHelper();
    // Building the trace message costs a string concatenation of the whole vector, so it is only
    // done when level 4 tracing is on.
    if (logger.isLoggable(4L)) {
      loghelper.logTrace(4L, 1,
                      new Object[] {this,
                                    "ejbCreate",
                                    "Parameters: " + pkInfo
      });
    }

    // The tag is at index 8 of the attribute vector.
    try {
      // A vector shorter than 9 elements, or a non-String at index 8, throws here and ends the
      // create.
      setTag((String)pkInfo.elementAt(8));
    }
    catch (Exception e) {
      logger = getLogMachine().getDMTraceLogger();
      loghelper = getLogHelper();
      if (logger.isLoggable(8L))
        loghelper.logTrace(8L, 3, new Object[] {e});

      // Only the message is kept; the original exception is logged but not chained.
      throw new CreateException(e.getMessage());
    }


    logger = getLogMachine().getDMTraceLogger();
    loghelper = getLogHelper();
    if (logger.isLoggable(4L))
      loghelper.logTrace(4L, 2,
                      new Object[] {this,
                                    "ejbCreate" });

    // Called after the tag is set; a failure inside update is logged and returns false but does
    // not stop the create.
    update(pkInfo, null);

    // Container-managed entity creates return null, and the container builds the primary key from
    // the persisted fields.
    return null;
  }

  /**
   * Updates the physical package attributes from the given vector.
   * <dl><dt><b>Input:</b></dt>
   * <dd>Vector: A vector of physical package attributes in a fixed order.
   * <dd>String: A string that contains the job type and job id</dl>
   *
   * <dl><dt><b>Returns:</b></dt>
   * <dd>Boolean: True is the update succeeded.</dl>
   **/
  public boolean update(Vector pkInfo, String jobId)
  {
    RASTraceLogger logger = getLogMachine().getDMTraceLogger();
    RasLogHelper loghelper = getLogHelper();
    if (logger.isLoggable(4L)) {
      loghelper.logTrace(4L, 1,
                      new Object[] {this,
                                    "update",
                                    "Parameters: " + pkInfo
      });
    }

    // Starts true and is set false only by the catch block, so any exception from any index gives
    // false.
    boolean rc = true;
    try {
      // Indices 0 to 7 are optional: a null or empty string leaves the current field value
      // unchanged instead of failing to parse.
      if((pkInfo.elementAt(0)!=null)
         && (((String)pkInfo.elementAt(0)).length() != 0)) {
        // For example "3" stores 3, while "abc" throws NumberFormatException, which jumps to the
        // catch and skips every later index.
        setRemovalConditions(Integer.valueOf((String)pkInfo.elementAt(0)).intValue());
      }

      if((pkInfo.elementAt(1)!=null)
         && (((String)pkInfo.elementAt(1)).length() != 0)) {
        // Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" store
        // false.
        setRemovable(Boolean.valueOf((String)pkInfo.elementAt(1)).booleanValue());
      }

      if((pkInfo.elementAt(2)!=null)
         && (((String)pkInfo.elementAt(2)).length() != 0)) {
        setReplaceable(Boolean.valueOf((String)pkInfo.elementAt(2)).booleanValue());
      }

      if((pkInfo.elementAt(3)!=null)
         && (((String)pkInfo.elementAt(3)).length() != 0)) {
        setHotSwappable(Boolean.valueOf((String)pkInfo.elementAt(3)).booleanValue());
      }

      if((pkInfo.elementAt(4)!=null)
         && (((String)pkInfo.elementAt(4)).length() != 0)) {
        // For example "12.5" stores 12.5f; unlike the boolean indices, non-numeric text throws and
        // ends the update.
        setHeight(Float.valueOf((String)pkInfo.elementAt(4)).floatValue());
      }

      if((pkInfo.elementAt(5)!=null)
         && (((String)pkInfo.elementAt(5)).length() != 0)) {
        setDepth(Float.valueOf((String)pkInfo.elementAt(5)).floatValue());
      }

      if((pkInfo.elementAt(6)!=null)
         && (((String)pkInfo.elementAt(6)).length() != 0)) {
        setWidth(Float.valueOf((String)pkInfo.elementAt(6)).floatValue());
      }

      if((pkInfo.elementAt(7)!=null)
         && (((String)pkInfo.elementAt(7)).length() != 0)) {
        setWeight(Float.valueOf((String)pkInfo.elementAt(7)).floatValue());
      }

      // Indices 9 to 15 are always written, so a null at 9 to 12 or 15 clears that field.
      setElementName((String)pkInfo.elementAt(9));
      setManufacturer((String)pkInfo.elementAt(10));
      setModel((String)pkInfo.elementAt(11));
      setOtherIdentifyingInfo((String)pkInfo.elementAt(12));
      // A null or empty string here sets the flag to false, since Boolean.valueOf(null) is false.
      setPoweredOn(Boolean.valueOf((String)pkInfo.elementAt(13)).booleanValue());
      setCanBeFRUed(Boolean.valueOf((String)pkInfo.elementAt(14)).booleanValue());
      setName((String)pkInfo.elementAt(15));
    }
    catch (Exception e) {
      logger = getLogMachine().getDMTraceLogger();
      loghelper = getLogHelper();
      if (logger.isLoggable(8L))
        loghelper.logTrace(8L, 3, new Object[] {e});

      // Fields set before the failing index keep their new values; the update is not rolled back.
      rc = false;
    }

    logger = getLogMachine().getDMTraceLogger();
    loghelper = getLogHelper();
    if (logger.isLoggable(4L))
      loghelper.logTrace(4L, 2,
                      new Object[] {this,
                                    "update",
                                    "Return: " + rc });
    // Both success and failure are traced at exit, with the result in the message.
    return rc;
  }


  /**
   * Only traces; the storage controller and storage pool relationships are not set during
   * creation.
   */
  public void ejbPostCreate(Vector pkInfo) throws CreateException  {
    RASTraceLogger logger = getLogMachine().getDMTraceLogger();
    RasLogHelper loghelper = getLogHelper();
    if (logger.isLoggable(4L)) {
      loghelper.logTrace(4L, 1,
                      new Object[] {this,
                                    "ejbPostCreate",
                                    "Parameters: " + pkInfo
      });
    }

    logger = getLogMachine().getDMTraceLogger();
    loghelper = getLogHelper();
    if (logger.isLoggable(4L))
      loghelper.logTrace(4L, 2,
                      new Object[] {this,
                                    "ejbPostCreate" });
  }




}
