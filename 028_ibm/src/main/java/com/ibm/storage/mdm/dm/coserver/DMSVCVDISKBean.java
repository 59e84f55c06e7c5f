package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;

import java.util.Vector;

import javax.ejb.CreateException;

/**
 * Entity bean for
   'DMSVCVDISK' table.
 */
public abstract class DMSVCVDISKBean extends DMVolumeBean {
    /**
     * Get the device id
     */
    public abstract String getDeviceID();

    /**
     * Set the device id
     */
    public abstract void setDeviceID(String in);

    /**
     * Get the pool id
     */
    public abstract String getPoolID();

    /**
     * Set the pool id
     */
    public abstract void setPoolID(String in);

    /**
     * Get the group id
     */
    public abstract String getGroupID();

    /**
     * Set the group id
     */
    public abstract void setGroupID(String in);

    /**
     * Get the group name
     */
    public abstract String getGroupName();

    /**
     * Set the group name
     */
    public abstract void setGroupName(String in);

    /**
     * Get the enabled status
     */
    public abstract int getEnabledStatus();

    /**
     * Set the enabled status
     */
    public abstract void setEnabledStatus(int in);

    /**
     * Get the requested status
     */
    public abstract int getRequestedStatus();

    /**
     * Set the requested status
     */
    public abstract void setRequestedStatus(int in);

    /**
     * Get the block size
     */
    public abstract long getBlockSize();

    /**
     * Set the block size
     */
    public abstract void setBlockSize(long in);

    /**
     * Get the number of blocks
     */
    public abstract long getNumberOfBlocks();

    /**
     * Set the number of blocks
     */
    public abstract void setNumberOfBlocks(long in);

    /**
     * Get the consumable blocks
     */
    public abstract long getConsumableBlocks();

    /**
     * Set the consumable blocks
     */
    public abstract void setConsumableBlocks(long in);

    /**
     * Get the throttle
     */
    public abstract long getThrottle();

    /**
     * Set the throttle
     */
    public abstract void setThrottle(long in);

    /**
     * Get the native status
     */
    public abstract int getNativeStatus();

    /**
     * Set the native status
     */
    public abstract void setNativeStatus(int in);

    /**
     * Get the system name
     */
    public abstract String getSystemName();

    /**
     * Set the system name
     */
    public abstract void setSystemName(String in);

    /**
     * Get the type of VDisk
     */
    public abstract int getType();

    /**
     * Set the type of VDisk
     */
    public abstract void setType(int in);



    /**
     * Only indexes 0 (device ID) and 10 (system name) are read here; the other fields are set in
     * ejbPostCreate through update. A failure is logged, printed and rethrown as a CreateException;
     * on success null is returned, as the container supplies the key.
     */
    public String ejbCreate(Vector in) throws javax.ejb.CreateException {

    	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    	RasLogHelper logHelper = BeanBase.getLogHelper();
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 1, 
					   new Object[] { this, "ejbCreate" });

        // Set the primary key based upon key fields passed
    	try {
    	    setDeviceID((String) in.elementAt(0));
    	    setSystemName((String) in.elementAt(10));

    	    // For example, system "SVC1" and device "5" give "DMSVCVDISK-SVC1-5". This key uses
    	    // "-" while pool lookups use INSTANCE_DELIM.
    	    setDmPrimaryKey("DMSVCVDISK-" 
		            + getSystemName() 
		            + "-"
		            + getDeviceID());
    	} catch (Exception e) {
    		if (logger.isLoggable(8L))
            	logHelper.logTrace(8L, 3, 
   						   new Object[] { e });
    		e.printStackTrace(System.err);
    		throw new CreateException(e.getMessage());
    	}

        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 2, 
					   new Object[] { this, "ejbCreate" });
        return null;    
    }


    /**
     * Expects a vector of at least 20 strings, read by position; indexes 0 and 10 are skipped
     * because ejbCreate sets them. A failed cast or parse returns false, and setters that ran
     * before the failure keep their new values. Capacity is derived after both block fields are
     * parsed, e.g. 2048 blocks of 512 bytes give 1048576 bytes. SystemName is only traced.
     */
    public boolean update(Vector in, String SystemName) {
    	boolean rc = true;
    	RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    	RasLogHelper logHelper = BeanBase.getLogHelper();
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 1, 
					   new Object[] { this, "update", "Vector: " + in.toString(), "CIMOM: " + SystemName });

        try {
    	    setPoolID((String) in.elementAt(1));
    	    setEnabledStatus(Integer.parseInt((String) in.elementAt(2)));
    	    setRequestedStatus(Integer.parseInt((String) in.elementAt(3)));
    	    setBlockSize(Long.parseLong((String) in.elementAt(4)));
    	    setNumberOfBlocks(Long.parseLong((String) in.elementAt(5)));
    	    setConsumableBlocks(Long.parseLong((String) in.elementAt(6)));
    	    setThrottle(Long.parseLong((String) in.elementAt(7)));
    	    setNativeStatus(Integer.parseInt((String) in.elementAt(8)));
    	    setElementName((String) in.elementAt(9));
    	    setType(Integer.parseInt((String) in.elementAt(11)));
    	    setGroupID((String) in.elementAt(12));
    	    setGroupName((String) in.elementAt(13));
    	    setPackageRedundancy(Integer.parseInt((String) in.elementAt(14)));
    	    setDataRedundancy(Integer.parseInt((String) in.elementAt(15)));

    	    // Index 16 is the assigned flag, and a null or empty value falls back to index 19. new
    	    // Boolean(String) gives true only for "true" in any case, so any other text means
    	    // false.
    	    String tmp_String = (String) in.elementAt(16);
    	    String defValue = (String) in.elementAt(19);
    	    
    	    if (tmp_String != null && tmp_String.length() > 0)
    	        setIsAssigned(new Boolean(tmp_String));
    	    else
        	setIsAssigned(new Boolean(defValue));

    	    setNameFormat(Integer.parseInt((String) in.elementAt(17)));
    	    setName((String) in.elementAt(18));
    	    
    	    // Set capacity
    	    setCapacity(getNumberOfBlocks() * getBlockSize());

    	    // Set units
    	    setUnits(BYTES);

            DMStoragePoolLocal poollocal = getDmstoragepool();
        
            // This is the key a correctly linked pool is expected to carry, e.g.
            // "DMSVCPOOL-SVC1:7".
            String key = "DMSVCPOOL-" 
                + getSystemName() 
                + INSTANCE_DELIM
                + getPoolID();

    	    // Link the pool if none is set or a different one is set
    	    if (poollocal == null || poollocal != null && poollocal.getDmPrimaryKey().trim().length() > 0 && !poollocal.getDmPrimaryKey().equals(key)) {
        	    // The pool is relinked when none is linked, or when the linked pool has a nonblank
        	    // key that differs from the expected one. A linked pool with a blank key is left
        	    // alone.
        	    setDmPoolCMR(in);
    	    }
    	} catch (Exception e) {
                if (logger.isLoggable(8L))
    	        	logHelper.logTrace(8L, 3, 
    			   				   new Object[] { e });
    	    rc = false;
    	}

        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 2, 
					   new Object[] { this, "update", "Return: " + rc });
    	return rc;
    }

    /**
     * Relationship fields may only be set after ejbCreate, which is why update, and with it the
     * pool link, runs here. A false return becomes a CreateException, so a malformed vector fails
     * the whole create.
     */
    public void ejbPostCreate(Vector in) throws javax.ejb.CreateException {
        RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    	RasLogHelper logHelper = BeanBase.getLogHelper();
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 1, 
   					   new Object[] { this, "ejbPostCreate", "Parameters: " + in });
        	
    	if (! this.update(in, "")) {
    	    throw new CreateException();
    	}

        if (logger.isLoggable(4L))
	    	logHelper.logTrace(4L, 2, 
					   new Object[] { this, "ejbPostCreate" });
    }
    
    /**
     * Looks up the pool by "<system>:<pool>" with no "DMSVCPOOL-" prefix. If no pool is found,
     * nothing is linked and no error is raised. Both sides are linked: this bean points to the
     * pool and the pool adds this vdisk. Any exception becomes a CreateException, which update
     * turns into false.
     */
    private void setDmPoolCMR(Vector csvResult) throws javax.ejb.CreateException {
        RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    	RasLogHelper logHelper = BeanBase.getLogHelper();
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 1, 
					   new Object[] { this, "setDmPoolCMR", "Parameters: " + csvResult });

        try {
            //get the pool
            DMSVCPOOLLocalHome poolhome = (DMSVCPOOLLocalHome) BeanBase.getHome("DMSVCPOOL");
            DMSVCPOOLLocal poollocal = poolhome.findByInstanceID(getSystemName() 
                 + INSTANCE_DELIM
                 + getPoolID());

            if (poollocal != null) {
                setDmstoragepool(poollocal);
                poollocal.addVdisk((DMSVCVDISKLocal) entityContext.getEJBLocalObject());
            }

            if (logger.isLoggable(4L))
            	logHelper.logTrace(4L, 2, 
    					   new Object[] { this, "setDmPoolCMR" });
            return;

        } catch(Exception e) {
        if (logger.isLoggable(8L))
            	logHelper.logTrace(8L, 3, 
				   				   new Object[] { e });
        if (logger.isLoggable(4L))
            	logHelper.logTrace(4L, 2, 
	    					   new Object[] { this, "setDmPoolCMR", "Exception thrown." });
	    throw new CreateException(e.getMessage());
        }
    }

    public String getObjectType() {
        return "DMSVCVDISK";
    }

    /**
     * DeviceID and SystemName are the same fields that form the primary key, so the path and the
     * key name the same volume.
     */
    public CIMObjectPath getCIMObjectPath() {
        RASTraceLogger logger = BeanBase.getLogMachine().getDMTraceLogger();
    	RasLogHelper logHelper = BeanBase.getLogHelper();
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 1, new Object[] { this, "getCIMObjectPath" });    

        //Create CIMObjectPath 
    	CIMObjectPath CIMGatedObjectPath = new CIMObjectPath("IBMTSSVC_StorageVolume", "\\root\\ibm"); 
    
    	CIMGatedObjectPath.addKey("CreationClassName", 
    		new CIMValue("IBMTSSVC_StorageVolume", 
    			CIMDataType.getPredefinedType(9))); 
    	CIMGatedObjectPath.addKey("DeviceID", 
    		new CIMValue(getDeviceID(), 
     			CIMDataType.getPredefinedType(9)));
    	CIMGatedObjectPath.addKey("SystemCreationClassName", 
    		new CIMValue("IBMTSSVC", 
    			CIMDataType.getPredefinedType(9)));
    	CIMGatedObjectPath.addKey("SystemName", 
    		new CIMValue(getSystemName(), 
    		CIMDataType.getPredefinedType(9)));      
         
        if (logger.isLoggable(4L))
        	logHelper.logTrace(4L, 2, new Object[] { this, "getCIMObjectPath" });

        return (CIMGatedObjectPath);
   }

    /**
     * Used only to build pool instance IDs, not this bean's own primary key.
     */
    private static String INSTANCE_DELIM = ":";
    private static String BYTES = "Bytes";
}
