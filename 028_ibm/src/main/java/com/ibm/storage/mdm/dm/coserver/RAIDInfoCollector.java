package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.logging.MessageKeys;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.hicollection.ExtInfoCollectException;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;

/**
 * Helper class to collect Raid level information about the storage pools
 */
public final class RAIDInfoCollector implements MessageKeys {
	/**
	 * Entity homes for finding controllers, pools and controller references. Only the
	 * three-argument constructor sets the pool home.
	 */
	private DMStorageControllerLocalHome cControllerHome = null;
	private DMStoragePoolLocalHome cPoolHome           = null;
	private DMReferenceLocalHome cRefHome              = null;

	// helper local componments
	private DMStorageControllerLocal cCtrl = null;
	/**
	 * Per-call state set by each collectRAIDInformation and cleared by cleanUp. Because it lives
	 * on the instance, both entry points are synchronized.
	 */
	private String cCtrlPK = null;
	private CIMClient cCIMClnt             = null;
	private Collection cPools              = null;
	private String cDeviceNS               = null;
	private RasLogHelper cLogger           = null;

	// private local cache
	private Map cCapabilitiesMap = null;

	/**
	 * Leaves the pool home null, so an instance built this way can only run the pool-taking
	 * collectRAIDInformation. The key-taking one reads pools through the pool home.
	 */
	public RAIDInfoCollector(DMStorageControllerLocalHome aControllerHome,
	                         DMReferenceLocalHome aRefHome) {
		cControllerHome = aControllerHome;
		cRefHome        = aRefHome;
		cLogger         = new RasLogHelper();
	}
    
	public RAIDInfoCollector(DMStorageControllerLocalHome aControllerHome,
	                         DMStoragePoolLocalHome aPoolHome,
	                         DMReferenceLocalHome aRefHome) {
		cControllerHome = aControllerHome;
		cPoolHome       = aPoolHome;
		cRefHome        = aRefHome;
		cLogger         = new RasLogHelper();
	}
                         
   
	/**
     * Returns the helper object that handles common Harware trace/logging
     * operation.
     * 
     * @return the object that will be used to send data to the logs or to the 
     *         trace files.
     */	
	public RasLogHelper getLogHelper(){
		return cLogger;
	}                                                
    
	/**
	 * Cleantup all loca members
	 */
	private void cleanUp() {
		cCtrl      = null;
		cCtrlPK    = null;
		cDeviceNS  = null;
		// Closes the connection opened by getCIMClient. This runs from finally, so each collection
		// releases its connection on failure too.
		if (cCIMClnt != null) {
			cCIMClnt.close();
			cCIMClnt = null;
		}
		cCIMClnt = null;
		cCapabilitiesMap = null;
	}
 
	/**
	 * Collects RAID information for the stroage controller with primary key aVPD.
	 *
	 * @param aVPD - Storage Controller Primary Key.
	 * @returns CmdResult - Result of this operation.
	 */
	public synchronized CmdResult collectRAIDInformation(String aVPD) {
		CmdResult rc = new CmdResult();

		rc.setMsgKey("HWN020001I");

		DMTaskStatus status = Utilities.createStatus(aVPD, 100, " - RAID collection");
		status.setCurrentProgressCount(0);

		try {
			// A fresh cache for each run. Capabilities shared by several pools are fetched once
			// per run and are never reused across runs.
			cCapabilitiesMap = new HashMap();
			cCtrlPK = aVPD;
			// 1. Find the Storage Controller
			findStorageController(aVPD);

			// 2. Find the storage pools known to the controller.
			Vector pools = cPoolHome.getPoolKeys(aVPD);
			int count = pools.size();
			String icount = new Integer(count).toString();

			status.setFinishedProgressCount(count);
			status.setTaskStatus("TASK_COLLECT_PROGRESS_RAID_LEVEL");
			status.setInserts(new String[] {"0", icount }); // Collectin RAID level %1 of %2

			DeletionManager dMgr = DeletionManager.getDeletionManager();
			// Pending deletion is checked before each pool. A deletion request stops the loop
			// early, yet the task still ends as complete. For example, with 5 pools and a deletion
			// after 2, progress stays at 2 of 5.
			for (int i = 0; i < count; i++) {
				if (dMgr.hasDeletionRequestFor(aVPD) == false) {
					// The insert is zero-based and the progress count is one-based. For the third
					// of 5 pools the inserts are {"2","5"}, and progress becomes 3 once that
					// pool's capabilities are stored.
					status.setInserts(new String[] {new Integer(i).toString(), icount });
					DMStoragePoolLocal pool = cPoolHome.findByPrimaryKey((String) pools.elementAt(i));
					getCapabilitiesForPool(pool);
					status.setCurrentProgressCount(i+1);
				} else {
					break;
				}
			}

			status.setTaskStatus("TASK_COLLECT_PROGRESS_COMPLETE");
			status.setInserts(new String[] {});
			status.setEndTime(new Date());
		} catch (ExtInfoCollectException ex) {
			status.setTaskStatus("TASK_COLLECT_FAILURE");
			status.setInserts(new String[] {ex.getMessage()});
			status.setEndTime(new Date());
			// Collection errors carry their own message key into the result. Other exceptions below
			// mark the task failed and give HWN021503E.
			rc.setMsgKey(ex.getMsgKey());
			rc.setInserts(ex.getMsgInserts());
			getLogHelper().logTrace(8L,
			                        3,
			                        new Object[] {ex });
		} catch (Exception ex) {
			status.setTaskStatus("TASK_COLLECT_FAILURE");
			status.setInserts(new String[] {ex.getMessage()});
			status.setEndTime(new Date());
			rc.setMsgKey("HWN021503E");
			rc.setInserts(new String[] {"RAIDInfoCollector.collectRAIDInformation", ex.getMessage()});
			getLogHelper().logTrace(8L,
			                        3,
			                        new Object[] {ex });
		} finally {
			cleanUp();
			// The result is always returned, whatever was thrown.
			return rc;
		}
	}


	/**
	 * Collects RAID information for the given storage pool.
	 *
	 * @param pool - Storage Pool.
	 * @returns CmdResult - Result of this operation.
	 */
	public synchronized CmdResult collectRAIDInformation(DMStoragePoolLocal pool) {
		CmdResult rc = new CmdResult();

		rc.setMsgKey("HWN020001I");

		try {
			cCapabilitiesMap = new HashMap();
			// The pool's owning controller goes through the same lookup and checks as the
			// key-based entry point.
			cCtrlPK = pool.getDmstoragecontroller().getDmPrimaryKey();
			// 1. Find the Storage Controller
			findStorageController(cCtrlPK);

			getCapabilitiesForPool(pool);
		} catch (ExtInfoCollectException ex) {
			rc.setMsgKey(ex.getMsgKey());
			rc.setInserts(ex.getMsgInserts());
			getLogHelper().logTrace(8L,
			                        3,
			                        new Object[] {ex });
		} catch (Exception ex) {
			rc.setMsgKey("HWN021503E");
			rc.setInserts(new String[] {"RAIDInfoCollector.collectRAIDInformation", ex.getMessage()});
			getLogHelper().logTrace(8L,
			                        3,
			                        new Object[] {ex });

		} finally {
			cleanUp();
			// The result is always returned, whatever was thrown.
			return rc;
		}
	}


	/**
	 * findStorageController must run first, since it supplies both the namespace and the CIM
	 * client. The pool's capabilities are set to null when none are associated.
	 */
	private void getCapabilitiesForPool(DMStoragePoolLocal pool)
	 throws ExtInfoCollectException {
		// Find the storage pool capabilites
		CIMObjectPath poolOP = pool.getCIMObjectPath();
		poolOP.setNameSpace(cDeviceNS);

		pool.setCapabilities(getCapabilities(poolOP));
	}

	/**
	 * This method returns the Capabilities.
	 *
	 * @param aCompOP - object path of the component
	 * @throws ExtInfoCollectException
	 * @return CIMInstance - Capabilities for the Component
	 */
	private CIMInstance getCapabilities(CIMObjectPath aCompOP)
	 throws ExtInfoCollectException {

		Enumeration enumns = null;
		CIMObjectPath capsOP = null;
		CIMInstance capsInst = null;

		try {
			// Walks from the component to its capabilities. Only the first associated path is
			// used; any others are ignored.
			enumns = cCIMClnt.associatorNames(aCompOP,
			                                  "CIM_ElementCapabilities",
			                                  "CIM_StorageCapabilities",
			                                  "ManagedElement",
			                                  "Capabilities");

			if (enumns.hasMoreElements()) {
				capsOP   = (CIMObjectPath) enumns.nextElement();
				// The cache is keyed by the path string, so pools sharing one capabilities object
				// cost a single getInstance per run.
				capsInst = (CIMInstance) cCapabilitiesMap.get(capsOP.toString());
				if (capsInst == null) {
					// Get the capabilities from CIMOM
					capsInst = cCIMClnt.getInstance(capsOP, false, true);
					cCapabilitiesMap.put(capsOP.toString(), capsInst);
				}
			}

		} catch (CIMException ce) {
			// Every CIM failure maps to this one key, with the controller key as its insert. The
			// CIMException itself is not kept.
			throw new ExtInfoCollectException(cCtrlPK, "HWN021517E", new String[] {cCtrlPK});

		}
		return capsInst;
	}

	/**
	 * Finds the storage controller represent by aVPD.
	 *
	 * @param aVPD
	 * @throw ExtInfoCollectException
	 */
	private void findStorageController(String aVPD)
	 throws ExtInfoCollectException {
		try {
			// Entry trace. The exit trace in finally pairs with it even when an exception is
			// thrown.
			cLogger.logTrace(4L,
			                 1,
			                 new Object[] {this,
			                               "findStorageController",
			                               "VPD: " + aVPD }
			);

			// Null is checked before trim so a null key gives HWN020002E rather than a
			// NullPointerException. Blank or whitespace-only keys give HWN020003E.
			if (aVPD == null) {
				throw new ExtInfoCollectException("pVPD", "HWN020002E", new String [] {"pVPD"});
			}

			if (aVPD.trim().length() == 0) {
				throw new ExtInfoCollectException("pVPD", "HWN020003E", new String [] {"pVPD"});
			}

			// Find the storage controller reference object
			DMReferenceLocal ref = cRefHome.findByPrimaryKey(aVPD);

			// Refuses to read the controller while collection for it is not complete.
			if (ref.getCollectionComplete() == false) {
				// Data is currently being collected for this controller.
				throw new ExtInfoCollectException(aVPD, "HWN021511E",new String [] {aVPD});
			}

			// Now we have everything we need; lets find the storage controller.
			cCtrl = cControllerHome.findByPrimaryKey(aVPD);

			// Now get the URL for the controller, and get a connection to the
			// controller.
			ref.getDmcimom();
			// The namespace is kept for getCapabilitiesForPool, which points each pool path at it.
			cDeviceNS = ref.getNamespace();
			// Now get CIM Manager to that CIMOM
			getCIMClient(ref);
		} catch (ObjectNotFoundException ex) {
			// ObjectNotFoundException is a subclass of FinderException, so it must be caught first
			// to report the missing object by key.
			throw new ExtInfoCollectException(aVPD, "HWN021504E", new String [] {aVPD});

		} catch (FinderException ex) {
			throw new ExtInfoCollectException("findStorageController: " + ex.getMessage(),
			                                    "HWN021503E", new String[] {"RAIDInfoCollector.findStorageController", ex.getMessage()});
		} finally {
			cLogger.logTrace(4L,
			                 2);
		}
	}

	private void getCIMClient(DMReferenceLocal ref) throws ExtInfoCollectException {
		// 1. Get CIM Manager
		String url = ref.getUrl();
		ref.getDmcimom();

		cCIMClnt = BeanBase.createCimClient(url, ref.getNamespace());

		// A null client is reported with the same key as a CIM failure in getCapabilities.
		if (cCIMClnt == null) {
			throw new ExtInfoCollectException(cCtrlPK, "HWN021517E", new String[] {cCtrlPK});
		}
	}

	
	/**
	 * This static method returns the value of a specific property.
	 *
	 * @param anInst - CIM Instance
	 * @param propName - Property Name
	 * @return Property Value - Null if the propery is not found.
	 */
	public static final Object getCIMProperyValue(
		CIMInstance anInst,
		String propName)
	{
		CIMProperty prop = null;
  		CIMValue value = null;

		// No instance (a pool without capabilities), a missing property and a property without a
		// value all return null, so callers cannot tell them apart.
		prop = (anInst == null) ? null : anInst.getProperty(propName);
		if (prop == null) {
		  return null;
		}

		value = prop.getValue();
		if (value == null) {
		  return null;
		}

		return value.getValue();
	}

}
