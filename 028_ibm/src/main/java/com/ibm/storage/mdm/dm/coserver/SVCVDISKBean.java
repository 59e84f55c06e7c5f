/*
 * Reads single properties of a VDisk entity for remote callers, each getter taking the entity's
 * primary key. Every getter follows the same path. It traces entry with the key, fetches the
 * "DMSVCVDISK" local home through BeanBase.getHome, finds the entity by key, traces the value and
 * returns it. The bean keeps no fields of its own, so each call does a fresh lookup and calls may
 * come in any order. Any failure along that path is traced and rethrown as an EJBException.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * EJB 2.0 implementation bean for the Session EJB <code>SVCVDISK</code>.
 */
public class SVCVDISKBean extends BaseSessionBean {
	/**
	 * Does nothing.
	 * 
	 * @throws javax.ejb.CreateException
	 */
	public void ejbCreate(String key) throws CreateException {
	}

	/**
	 * Returns the pool id of the VDisk with the given key.
	 * 
	 * @param key
	 * @throws EJBException if the VDisk cannot be looked up
	 */
	public String getPoolId(String key) {
		// Each trace is guarded by isLoggable, so the Object array and the string joining are only
		// built when that level is on. Level 4 carries entry and exit traces; level 8 carries the
		// failure record.
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getPoolId", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			
			// A key that matches no entity makes the finder throw. That exception lands in the
			// catch below, the same as a failed home lookup or a bad cast.
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			// When level 4 is on, getPoolID is called twice, once for the trace and once for the
			// return. The value traced is therefore not taken from the same read as the value
			// returned.
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getPoolId", "PoolID: "+ myLocal.getPoolID()});
			}
			return myLocal.getPoolID();
		} catch (Exception e) {
			// The catch takes every Exception, unchecked ones included. It first records a new
			// EJBException built from the message at level 8, then writes a level-4 exit trace, so
			// a trace reader sees the entry paired with an exit.
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}

			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getPoolId", "Exception thrown"});
			}
			// Only the message of the caught exception is passed on. Its type, cause and stack
			// trace go no further than this method, and a null message gives an EJBException with
			// a null message.
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * Same lookup-and-trace path as getPoolId, returning the entity's group id, with identical
	 * failure handling.
	 */
	public String getGroupId(String key) {
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getGroupId", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getGroupId", "GroupID: "+ myLocal.getGroupID()});
			}
			return myLocal.getGroupID();
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}

			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getGroupId", "Exception thrown"});
			}
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * Returns the entity's attribute table as the finder's local object gives it; what the
	 * Hashtable holds depends on the entity.
	 */
	public Hashtable getAttributes(String key) {
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getAttributes", "Key: " + key});
		}
		//Find the VDisk entity
		try{
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
	
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
		
			// The full attribute list is traced at level 16 with trace code 8, apart from the
			// level-4 value traces the other getters use. Turning on level 4 alone therefore does
			// not print the table.
			if(getLogMachine().getDMTraceLogger().isLoggable(16)) {
				getLogHelper().logTrace(16,8,new Object[] { this, "getAttributes", "Attributes List: "+ myLocal.getAttributes()});
			}
			// This exit trace names only the method and carries no value; the content was already
			// traced at level 16 when that level is on.
			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getAttributes"});
			}

			return myLocal.getAttributes();	
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e.getMessage())});
			}

			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getAttributes", "Exception thrown"});
			}
			throw new EJBException(e.getMessage());
		}
	}
	/**
	 * Returns an int status read from the entity, traced at level 4 before it is returned. The
	 * number's meaning is defined by the entity, not here.
	 */
	public int getEnabledStatus(String key){
        if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
		    getLogHelper().logTrace(4, 1,new Object[] {
					this, "getEnabledStatus", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getEnabledStatus", "EnabledStatus: "+ myLocal.getEnabledStatus()});
			}
			return myLocal.getEnabledStatus();		
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}
			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getEnabledStatus", "Exception thrown"});
			}
			throw new EJBException(e.getMessage());
		}
	}
	/**
	 * Same path as getEnabledStatus, returning the requested status as an int.
	 */
	public int getRequestedStatus(String key){
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getRequestedStatus", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getRequestedStatus", "RequestedStatus: "+ myLocal.getRequestedStatus()});
			}
			return myLocal.getRequestedStatus();		
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}
			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getRequestedStatus", "Exception thrown"});
			}
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * Returns a long, so a large block size is not narrowed on the way out.
	 */
	public long getBlockSize(String key){
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getBlockSize", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getBlockSize", "BlockSize: "+ myLocal.getBlockSize()});
			}
			return myLocal.getBlockSize();		
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}
			if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2, new Object[] {	this, "getBlockSize", "Exception thrown"});
			}
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * On failure this getter and the three after it write only the level-8 record. They have no
	 * level-4 "Exception thrown" exit trace, so an entry trace may have no matching exit.
	 */
	public long getNumberOfBlocks(String key){
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getNumberOfBlocks", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getNumberOfBlocks", "NumberOfBlocks: "+ myLocal.getNumberOfBlocks()});
			}
			return myLocal.getNumberOfBlocks();		
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}
			// As elsewhere, only the message of the caught exception reaches the caller.
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * Same path as getNumberOfBlocks, returning the entity's consumable block count as a long.
	 */
	public long getConsumableBlocks(String key){
		if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getConsumableBlocks", "Key: " + key});
		}
		try {
		    //Find the VDisk entity
			DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
			DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
			if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
				getLogHelper().logTrace(4,2,new Object[] { this, "getConsumableBlocks", "ConsumableBlocks: "+ myLocal.getConsumableBlocks()});
			}
			return myLocal.getConsumableBlocks();		
		} catch (Exception e) {
			if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
				getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
				.getMessage())});
			}
			throw new EJBException(e.getMessage());
		}
	}
	
	/**
	 * The traced label reads "getThrottle:" rather than a field name, so searches over the trace
	 * should match that text.
	 */
	public long getThrottle(String key){
	    if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getThrottle", "Key: " + key});
		}
	    try {
	        //Find the VDisk entity
		    DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
		    DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
		    if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
			    getLogHelper().logTrace(4,2,new Object[] { this, "getThrottle", "getThrottle: "+ myLocal.getThrottle()});
            }
            return myLocal.getThrottle();		
        } catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
                getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
                .getMessage())});
            }
            throw new EJBException(e.getMessage());
        }
	}
	
	/**
	 * Returns the native status as an int, with the shorter failure handling of the getters from
	 * getNumberOfBlocks on.
	 */
	public int getNativeStatus(String key){
	    if (getLogMachine().getDMTraceLogger().isLoggable(4)) {
			getLogHelper().logTrace(4, 1,new Object[] {
						this, "getNativeStatus", "Key: " + key});
		}
	    try {
	        //Find the VDisk entity
		    DMSVCVDISKLocalHome myHome = (DMSVCVDISKLocalHome)BeanBase.getHome("DMSVCVDISK");
		    DMSVCVDISKLocal myLocal = myHome.findByPrimaryKey(key);
		    if(getLogMachine().getDMTraceLogger().isLoggable(4)) {
		        getLogHelper().logTrace(4,2,new Object[] { this, "getNativeStatus", "NativeStatus: "+ myLocal.getNativeStatus()});
		    }
		    return myLocal.getNativeStatus();		
        } catch (Exception e) {
            if (getLogMachine().getDMTraceLogger().isLoggable(8)) {
                getLogHelper().logTrace(8, 3, new Object[] { new EJBException(e
                .getMessage())});
            }
            throw new EJBException(e.getMessage());
        }
	}
}
