/*
 * Adds three DMSVC data-model lookups to the inherited getAllUsingDevice: the managed-disk keys of
 * one pool, the managed-disk keys of a DMSVC, and the storage-pool keys of a DMSVC. Each method
 * follows the same order. It traces entry, builds the entry message, rejects a null or empty key
 * and presets the success key. It then finds the entity through its local home, copies the primary
 * keys of a related collection into a String[] and logs exit. A FinderException maps to HWN021504E
 * with a prefixed key as the insert, and any other exception maps to HWN021503E with no insert.
 */
package com.ibm.totalstorage.vlm.coserver;

import com.ibm.storage.mdm.dm.coserver.DMSVCLocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMSVCMDISKLocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCPOOLLocal;
import com.ibm.storage.mdm.dm.coserver.DMSVCPOOLLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.FinderException;

public class SANVolumeControllerBean extends InBandVirtualizationControllerBean {

	public SANVolumeControllerBean() {
	}

	/**
	 * Empty callbacks that override the inherited ones without calling super.
	 */
	public void ejbActivate() {}
	public void ejbPassivate() {}
	public void ejbRemove() {}

	/**
	 * Returns the primary keys of the DMSVCMDISK entities that belong to the pool poolPK.
	 */
	public StringArrayResult getManagedDisksByGroup(String poolPK) {
        final String methodName = "getManagedDisksByGroup";
		StringArrayResult ret = new StringArrayResult();
        getLogHelper().logTrace(4L, 1, new Object[] {this, methodName, poolPK});
        this.prepareEntryMessage(ret, methodName, new String[] {poolPK});
        getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
        if(poolPK == null || poolPK.length() <= 0) {
        	// condition check: null or empty input
        	ret.setMsgKey("HWN020002E");
        	ret.setInserts(new String[] {"SVC Pool EJBPK"});
        }
        else {
        	// The key is preset to success so that only the catch blocks need to change it.
        	prepareExitWithSuccessMessage(ret, methodName);
	        try {
	        	Iterator iterator;
	        	// Extract and record managed disks
	        	DMSVCPOOLLocalHome dmsvcpoolLocalHome = (DMSVCPOOLLocalHome)getHome("DMSVCPOOL");
	        	DMSVCPOOLLocal dmsvcpoolLocal = dmsvcpoolLocalHome.findByPrimaryKey(poolPK);
	        	Collection dmsvcmdiskPool;
	        	String[] dmsvcmdiskPK = null;
	        	// If the pool or its managed-disk collection is null, dmsvcmdiskPK stays null. The
	        	// method then returns a null value with the success key rather than an empty
	        	// array.
	        	if(dmsvcpoolLocal != null) {
	        		dmsvcmdiskPool = dmsvcpoolLocal.getDmsvcmdisk();
	        		if(dmsvcmdiskPool != null) {
	        			// The array is sized from size() before iterating, so the collection must
	        			// not change during the loop. Each key is cast to String, and a key of
	        			// another type throws ClassCastException, which is reported as HWN021503E.
	        			dmsvcmdiskPK = new String[dmsvcmdiskPool.size()];
		        		iterator = dmsvcmdiskPool.iterator();
		        		int index = 0;
		        		while(iterator.hasNext()) {
		        			DMSVCMDISKLocal local = (DMSVCMDISKLocal)iterator.next();
		        			dmsvcmdiskPK[index++] = (String)local.getPrimaryKey();
		        		}
	        		}
	        	}
	        	// Record the results
	            getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
	            getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
	            ret.setValue(dmsvcmdiskPK);
	            // The success path logs its exit just above and returns here, so the tail logging
	            // runs only for invalid input and exceptions.
	            return ret;
	        } catch(FinderException fe) {
	            getLogHelper().logTrace(8L, 3, new Object[] {fe});
	            ret.setMsgKey("HWN021504E");
	            // The insert names the missing entity with a prefix; for example, key p7 gives
	            // DMSVCPOOL: p7.
	            ret.setInserts(new String[] {"DMSVCPOOL: " + poolPK});
	        } catch(Exception e) {
	            getLogHelper().logTrace(8L, 3, new Object[] {e});
	            ret.setMsgKey("HWN021503E");
	            ret.setInserts(null);
	        }
		}
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
		return ret;    
	}

	/**
	 * Returns the primary keys of the DMSVCMDISK entities linked to the DMSVC virtCtrlPK.
	 */
	public StringArrayResult getManagedDisks(String virtCtrlPK) {
        final String methodName = "getManagedDisks";
		StringArrayResult ret = new StringArrayResult();
		String[] strResult = null;
        getLogHelper().logTrace(4L, 1, new Object[] {this, methodName, virtCtrlPK});
        this.prepareEntryMessage(ret, methodName, new String[] {virtCtrlPK});
        getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
        if(virtCtrlPK == null || virtCtrlPK.length() <= 0) {
        	// condition check: null or empty input
        	ret.setMsgKey("HWN020002E");
        	ret.setInserts(new String[] {"SVC EJBPK"});
        }
        else {
        	prepareExitWithSuccessMessage(ret, methodName);
	        try {
	        	Iterator iterator;
	        	// Extract and record managed disks
	        	DMSVCLocalHome dmsvcLocalHome = (DMSVCLocalHome)getHome("DMSVC");
	        	// An unknown key throws here and takes the FinderException branch. A null disk
	        	// collection leaves strResult null, which is returned as the value.
	        	DMSVCLocal dmsvcLocal = dmsvcLocalHome.findByPrimaryKey(virtCtrlPK);
	        	Collection dmsvcmdiskPool = dmsvcLocal.getDmsvcmdisk();
	    		if(dmsvcmdiskPool != null) {
	    			strResult = new String[dmsvcmdiskPool.size()];
	        		iterator = dmsvcmdiskPool.iterator();
	        		int index = 0;
	        		while(iterator.hasNext()) {
	        			DMSVCMDISKLocal local = (DMSVCMDISKLocal)iterator.next();
	        			strResult[index++] = (String)local.getPrimaryKey();
	        		}
	    		}
	        	// Record the results
	            getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
	            getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
	            ret.setValue(strResult);
	            return ret;
	        } catch(FinderException fe) {
	            getLogHelper().logTrace(8L, 3, new Object[] {fe});
	            ret.setMsgKey("HWN021504E");
	            // This method uses the prefix DMSVCPK:, while getMDiskGroups uses DMSVC: for the
	            // same kind of key.
	            ret.setInserts(new String[] {"DMSVCPK: " + virtCtrlPK});
	        } catch(Exception e) {
	            getLogHelper().logTrace(8L, 3, new Object[] {e});
	            ret.setMsgKey("HWN021503E");
	            ret.setInserts(null);
	        }
		}
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
		return ret;    
	}

	/**
	 * Returns the primary keys of the storage pools linked to the DMSVC virtCtrlPK, with the same
	 * null and copy rules as getManagedDisks.
	 */
	public StringArrayResult getMDiskGroups(String virtCtrlPK) {
        final String methodName = "getMDiskGroups";
		StringArrayResult ret = new StringArrayResult();
		String[] strResult = null;
        getLogHelper().logTrace(4L, 1, new Object[] {this, methodName, virtCtrlPK});
        this.prepareEntryMessage(ret, methodName, new String[] {virtCtrlPK});
        getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
        if(virtCtrlPK == null || virtCtrlPK.length() <= 0) {
        	// condition check: null or empty input
        	ret.setMsgKey("HWN020002E");
        	ret.setInserts(new String[] {"SVC EJBPK"});
        }
        else {
        	prepareExitWithSuccessMessage(ret, methodName);
	        try {
	        	Iterator iterator;
	        	// Extract and record managed disk groups
	        	DMSVCLocalHome dmsvcLocalHome = (DMSVCLocalHome)getHome("DMSVC");
	        	DMSVCLocal dmsvcLocal = dmsvcLocalHome.findByPrimaryKey(virtCtrlPK);
	        	Collection dmStoragePoolPool = dmsvcLocal.getDmstoragepool();
	    		if(dmStoragePoolPool != null) {
	    			strResult = new String[dmStoragePoolPool.size()];
	        		iterator = dmStoragePoolPool.iterator();
	        		int index = 0;
	        		while(iterator.hasNext()) {
	        			// Elements are cast to DMStoragePoolLocal, so an element of any other type
	        			// throws ClassCastException and is reported as HWN021503E.
	        			DMStoragePoolLocal local = (DMStoragePoolLocal)iterator.next();
	        			strResult[index++] = (String)local.getPrimaryKey();
	        		}
	    		}
	        	// Record the results
	            getLogHelper().logMessage(1L, 5, ret.getMsgKey(), ret.getInserts());
	            getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
	            ret.setValue(strResult);
	            return ret;
	        } catch(FinderException fe) {
	            getLogHelper().logTrace(8L, 3, new Object[] {fe});
	            ret.setMsgKey("HWN021504E");
	            ret.setInserts(new String[] {"DMSVC: " + virtCtrlPK});
	        } catch(Exception e) {
	            getLogHelper().logTrace(8L, 3, new Object[] {e});
	            ret.setMsgKey("HWN021503E");
	            ret.setInserts(null);
	        }
		}
        // This is reached only after invalid input or a caught exception.
        getLogHelper().logMessage(4L, 5, ret.getMsgKey(), ret.getInserts());
		getLogHelper().logTrace(4L, 2, new Object[] {this, methodName, ret.getMsgKey()});
		return ret;    
	}
}
