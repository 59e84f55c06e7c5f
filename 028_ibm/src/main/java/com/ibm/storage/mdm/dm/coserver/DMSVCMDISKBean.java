package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * Abstract CMP entity bean: the container implements the abstract accessors below, and the primary
 * key is the string built in ejbCreate.
 */
public abstract class DMSVCMDISKBean extends BaseEntityBean {

  // CMP get/set methods
  public abstract java.lang.String getPoolName();

  public abstract void setPoolName(java.lang.String pPoolName);

  public abstract int getNativeStatus();

  public abstract void setNativeStatus(int pNativeStatus);

  public abstract java.lang.String getName();

  public abstract void setName(java.lang.String pName);

  public abstract int getEnabledStatus();

  public abstract void setEnabledStatus(int pEnabledStatus);

  public abstract int getRequestedStatus();

  public abstract void setRequestedStatus(int pRequestedStatus);

  public abstract long getBlockSize();

  public abstract void setBlockSize(long pBlockSize);

  public abstract long getNumberOfBlocks();

  public abstract void setNumberOfBlocks(long pNumberOfBlocks);

  public abstract long getConsumableBlocks();

  public abstract void setConsumableBlocks(long pConsumableBlocks);

  public abstract long getCapacity();

  public abstract void setCapacity(long pCapacity);

  public abstract java.lang.String getDeviceID();

  public abstract void setDeviceID(java.lang.String pDeviceID);

  public abstract java.lang.String getSystemName();

  public abstract void setSystemName(java.lang.String pSystemName);

  public abstract java.lang.String getElementName();

  public abstract void setElementName(java.lang.String pElementName);

  /**
   * Creates resource and sets its primary key attributes (device ID, system name) from the data provided by caller.
   * If an exception occurs, it is forwarded to caller as a CreateException.
   * @param pArg vector of input arguments
   * @return null
   * @throws CreateException
   **/
  public java.lang.String ejbCreate(java.util.Vector pArg) throws CreateException {
  	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbCreate",
  			"Parameters: " + pArg});
	}
    try {
      //set primary key attributes
      setDeviceID((String) pArg.elementAt(0));
      setSystemName((String) pArg.elementAt(1));
      // The key is read back through the getters, so it must be built after both setters run. For
      // system "sys1" and device "7" the key is "DMSVCMDISK-sys1-7".
      setDmPrimaryKey("DMSVCMDISK-" + getSystemName() + "-" + getDeviceID());
    } catch (Exception e) {
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
      }
      throw new CreateException(e.getMessage());
    }
  	logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbCreate"});
	}
    // For CMP beans ejbCreate returns null, and the container takes the key from the persisted
    // fields.
    return null;
  }

  /**
   * Updates resource's attributes with the data provided by the caller and stored inside of the Vector passed by reference. For some 
   * of these values relations established with other resources need also to be refreshed. 
   * @param pArg vector of input arguments
   * @param pCIMOMId id of the cimom from which data is being fetched
   * @return boolean true if all attributes have been set successfully, otherwise false
   **/
  public boolean update(java.util.Vector pArg, java.lang.String pCIMOMId) {
  	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "update",
  			"Parameters: " + pArg, "CIMOM: " + pCIMOMId});
	}
   	// On any exception this becomes false, but setters that already ran keep their new values;
   	// nothing is rolled back here.
   	boolean ret = true;
    try {
    	setPoolName((String) pArg.elementAt(2));
      // Numeric entries arrive as strings; a null or non-numeric entry makes parseInt/parseLong
      // throw, so update returns false.
      setNativeStatus(Integer.parseInt((String) pArg.elementAt(3)));
      setName((String) pArg.elementAt(4));
      setEnabledStatus(Integer.parseInt((String) pArg.elementAt(5)));
      setRequestedStatus(Integer.parseInt((String) pArg.elementAt(6)));
      setBlockSize(Long.parseLong((String) pArg.elementAt(7)));
      setNumberOfBlocks(Long.parseLong((String) pArg.elementAt(8)));
      setConsumableBlocks(Long.parseLong((String) pArg.elementAt(9)));
      setCapacity(Long.parseLong((String) pArg.elementAt(10)));
      setElementName((String) pArg.elementAt(11));
     
      // Index 12 is the pool ID, which is also used below to decide whether the pool relation must
      // change.
      setPoolID((String) pArg.elementAt(12));
      setMode(Integer.parseInt((String) pArg.elementAt(13)));
      
      //if cmp field changed create new CMR, otherwise leave it as is
      DMStoragePoolLocal pool = getDmsvcpool();
      String dmDMSVCPOOLKey = ""; 
      if ((String) pArg.elementAt(12) != null) {
      	// For system "sys1" and pool ID "3" the expected pool key is "DMSVCPOOL-sys1:3".
      	dmDMSVCPOOLKey = "DMSVCPOOL-" + getSystemName() + ":" + (String) pArg.elementAt(12); 
	  }
      // The relation is rebuilt only if none exists and a non-blank pool ID is given, or if the
      // related pool has a non-blank key that differs from the expected one. A blank ID with a
      // related pool also differs, so setDmPoolCMR then clears the relation.
      if ((pool == null) && (((String)pArg.elementAt(12)).trim().length() != 0) ||    					  //no pool related yet, but pool ID given
          ((pool != null) && (pool.getDmPrimaryKey().trim().length() > 0) && (!pool.getDmPrimaryKey().equals(dmDMSVCPOOLKey)))) {  //actual pool differs from existing pool: replace 
        // A CreateException from here is caught below, and update returns false.
        setDmPoolCMR(pArg);
      }
    } catch (Exception e) {
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
      }
      ret = false;
    }
  	logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "update",
  			"Return: " + ret});
	}
    return ret;
  }

  /**
   * Sets the remaining attributes via update() and relates the resource to its storage controller, if found.
   * If an exception occurs, it is forwarded to caller as a CreateException.
   * @param pArg vector of input arguments
   * @throws CreateException
   **/
  public void ejbPostCreate(java.util.Vector pArg) throws CreateException {
  	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "ejbPostCreate",
  			"Parameters: " + pArg});
	}
    try {
    	// Attributes and the pool relation are set here rather than in ejbCreate: relations and
    	// getEJBLocalObject are only usable in ejbPostCreate. No CIMOM id is passed.
    	if (!update(pArg, null))
    		throw new CreateException();
    	
		DMSVCLocalHome DMSVCHome = (DMSVCLocalHome)BeanBase.getHome("DMSVC");
		// The controller is looked up by system name; if none is found, the mdisk stays unrelated.
		DMSVCLocal dmStorageController = DMSVCHome.findByIP(getSystemName());
      	if (dmStorageController != null) {
      		setDmsvc(dmStorageController);
      	}
      
      	logger = BeanBase.getLogMachine().getDMTraceLogger();
      	if(logger.isLoggable(4L)){
      		BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate"});
		}
      
    } catch (Exception e) {
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
      }
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(4L)){
      	BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "ejbPostCreate",
      		"Exception thrown during object creation."});
      }
      throw new CreateException(e.getMessage());
    }
  }
  
  /**
   * Sets the storage pool CMR according to information stored inside of a vector passed by reference. If a pool ID is given,
   * the Storage Pool is found (by CMP field <code>poolID</code> inside of pArg input vector) and related to this resource;
   * otherwise the relation is cleared.
   * @param pArg vector of input arguments
   * @throws CreateException
   **/
  private void setDmPoolCMR(java.util.Vector pArg) throws CreateException {  
  	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
  	if(logger.isLoggable(4L)){
  		BeanBase.getLogHelper().logTrace(4L, 1, new Object[]{this, "setDmPoolCMR",
  			"Parameters: " + pArg});
  	}
    try {
      // A null pool ID throws here and surfaces as a CreateException.
      if (!(( (String) pArg.elementAt(12)).equalsIgnoreCase(""))) {
      	// Same "<system>:<poolID>" form that update prefixes with "DMSVCPOOL-", e.g. "sys1:3".
      	String instanceID = getSystemName() + ":" + (String) pArg.elementAt(12); 
		logger = BeanBase.getLogMachine().getDMTraceLogger();
        if(logger.isLoggable(16L)){
        	BeanBase.getLogHelper().logTrace(16L, 8, new Object[]{this, "setDmPoolCMR",
        				"InstanceID is: " + instanceID});
		}
		
		DMSVCPOOLLocalHome GPStoragePoolHome = (DMSVCPOOLLocalHome)BeanBase.getHome("DMSVCPOOL");
		DMSVCPOOLLocal pool = GPStoragePoolHome.findByInstanceID(instanceID);
		
        // If no pool matches, the existing relation is left untouched.
        if (pool != null) {
        	setDmsvcpool(pool);
        	// The pool side is told about this mdisk as well as this side being set.
        	pool.addMdisk((DMSVCMDISKLocal) getEntityContext().getEJBLocalObject());
        }
      } 
      else {
        // An empty pool ID detaches the mdisk from any pool.
        setDmsvcpool(null);
      }
  	} catch (Exception e) {
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
      }
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(4L)){
      	BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "setDmPoolCMR",
      		"Exception thrown during object creation."});
      }
      throw new CreateException(e.getMessage());
    }
  }

  public java.lang.String getObjectType() {
    // Matches the "DMSVCMDISK-" prefix of the primary key.
    return "DMSVCMDISK";
  }

  public abstract java.lang.String getPoolID();

  public abstract void setPoolID(java.lang.String pPoolID);

  public abstract int getMode();

  public abstract void setMode(int pMode);

  public abstract DMSVCPOOLLocal getDmsvcpool();

  public abstract void setDmsvcpool(DMSVCPOOLLocal pDMSVCPool);

  public abstract java.lang.String getDmsvcpk();

  public abstract void setDmsvcpk(java.lang.String pDMSVCPK);

  /**
   * The controller link is stored only as its primary key and resolved on every call. Any lookup
   * failure is traced and yields null.
   */
  public DMSVCLocal getDmsvc() {

    DMSVCLocal coSystem = null;
    try {
      DMSVCLocalHome csHome = (DMSVCLocalHome) BeanBase.getHome("DMSVC");
      coSystem = csHome.findByPrimaryKey(getDmsvcpk());
    }
    catch (ClassNotFoundException e) {
      RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
        }
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(4L)){
      	BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "getDmsvc",
      		"Exception thrown."});
      }
    }
    catch (NamingException e) {
      RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
        }
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(4L)){
      	BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "getDmsvc",
      		"Exception thrown."});
      }
    }
    catch (FinderException e) {
      RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(8L)){
      	BeanBase.getLogHelper().logTrace(8L, 3, new Object[]{e});
        }
      logger = BeanBase.getLogMachine().getDMTraceLogger();
      if(logger.isLoggable(4L)){
      	BeanBase.getLogHelper().logTrace(4L, 2, new Object[]{this, "getDmsvc",
      		"Exception thrown."});
      }
    }
    return coSystem;
  }

  public void setDmsvc(DMSVCLocal pCoSystem) {
    // Stores only the controller key, so a null argument throws NullPointerException.
    setDmsvcpk(pCoSystem.getDmPrimaryKey());
  }

}
