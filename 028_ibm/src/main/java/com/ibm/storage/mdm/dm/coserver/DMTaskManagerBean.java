package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus;
import com.ibm.storage.mdm.dm.coserver.common.DMTaskStatusResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.task.DMTaskManagerImpl;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Session front for the static store in DMTaskManagerImpl. Each public method catches every
 * exception and reports it as message key HWN021503E, so no exception escapes from here.
 */
public class DMTaskManagerBean extends BaseSessionBean {
	
	/**
	 * empty. see javax.ejb.SessionBean 
	 */
	public void ejbActivate() {}

	/**
	 * empty. see javax.ejb.SessionBean 
	 */
	public void ejbPassivate() {}

	/**
	 * empty. see javax.ejb.SessionBean 
	 */
	public void ejbRemove() {}
	
	/**
	 * Retrieves the keys of the currently managed tasks
	 * 
	 * @return The IDs of the managed tasks
	 */
	public StringArrayResult getAllTaskKeys() {
		final String lMethodName = "getAllTaskKeys";

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, lMethodName, "NONE" });
		}

		StringArrayResult lResult = new StringArrayResult();
	
		// addDormantStatus must run before the keys are read. That way the result includes rebuilt
		// statuses and leaves out those just pruned.
		try {			
			// Adds the task status for the nodes which have been already processed
			this.addDormantStatus();
			
			lResult.setValue(DMTaskManagerImpl.getAllKeys());			
			lResult.setMsgKey("HWN020001I");
			lResult.setInserts( new String[] { lMethodName } ); 
		} catch (Exception e) {
			lResult.setMsgKey("HWN021503E");
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}			
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 
					2,
					new Object[] { this,
				                   lMethodName,
				                   "Result: " + lResult.getMsgKey() });
		}

		return lResult;
		
	}
	
	/**
	 * Adds a status of a task to the manager
	 * 
	 * @param status The status of the task
	 * @return Result of the request
	 */
	public CmdResult addTaskStatus(com.ibm.storage.mdm.dm.coserver.common.DMTaskStatus status) {
		final String lMethodName = "addTaskStatus";

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, lMethodName, "Status: " + status });
		}

		CmdResult lResult = new CmdResult();
	
		try {
			DMTaskManagerImpl.addStatus(status);
			
			lResult.setMsgKey("HWN020001I");
			lResult.setInserts( new String[] { lMethodName } );
		} catch (Exception e) {
			lResult.setMsgKey("HWN021503E");
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}			
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 
					2,
					new Object[] { this,
				                   lMethodName,
				                   "Result: " + lResult.getMsgKey() });
		}

		return lResult;
		
	}

	/**
	 * Retrieves the status of a given task.
	 * 
	 * @param taskKey The ID of the task
	 * @return The task status and a message as the result of the request
	 */
	public DMTaskStatusResult getTaskStatus(String taskKey) {
		final String lMethodName = "getTaskStatus";

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, lMethodName, "Key: " + taskKey });
		}

		DMTaskStatusResult lResult = new DMTaskStatusResult();
	
		try {
			// Adds the task status for the nodes which have been already processed
			this.addDormantStatus();
			
			DMTaskStatus lStatus = DMTaskManagerImpl.getTaskStatus(taskKey);
			lResult.setValue(lStatus);
			
			// An unknown key is not treated as an error. The value stays null, and an
			// informational key with the task key as its insert is logged.
			if (lStatus != null) {
				lResult.setMsgKey("HWN020001I");
				lResult.setInserts( new String[] { lMethodName } );
			}
			else {
				lResult.setMsgKey("HWN021527I");
				lResult.setInserts( new String[] { taskKey } );
				BeanBase.getLogHelper().logMessage(4L, 5,
						lResult.getMsgKey(), lResult.getInserts());
			}
		} catch (Exception e) {
			lResult.setMsgKey("HWN021503E");
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}			
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 
					2,
					new Object[] { this,
				                   lMethodName,
				                   "Result: " + lResult.getMsgKey() });
		}

		return lResult;
	}

	/**
	 * Retrieves all the current task status.
	 * 
	 * @return Task status list and a message as the result of the request
	 */
	public HashtableResult getAllTaskStatus() {
		final String lMethodName = "getAllTaskStatus";

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 1,
					new Object[] { this, lMethodName, "NONE" });
		}

		HashtableResult lResult = new HashtableResult();
	
		try {
			// Adds the task status for the nodes which have been already processed
			this.addDormantStatus();
			
			Hashtable lHashtable = DMTaskManagerImpl.getAllTaskStatus();
			
			lResult.setMsgKey("HWN020000I");
			lResult.setInserts( new String[] { lMethodName } );
			lResult.setValue( lHashtable );
		} catch (Exception e) {
			lResult.setMsgKey("HWN021503E");
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}			
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 
					2,
					new Object[] { this,
				                   lMethodName,
				                   "Result: " + lResult.getMsgKey() });
		}

		return lResult;
	}		
	
	/**
	 * Creates and adds the task status for the nodes which have been already processed.
	 */
	private void addDormantStatus() throws Exception {
		// For every reference entity, this makes sure three statuses exist. Vpd "X" gives "X", "X
		// - Host collection" and "X - RAID collection". Existing statuses are never overwritten,
		// so progress added through addTaskStatus survives. Every other key is then removed,
		// including added statuses whose IDs do not follow this pattern.
		DMReferenceLocalHome lReferenceHome = (DMReferenceLocalHome) BeanBase.getHome("DMReference");
		Collection lCollection = lReferenceHome.findAll();
		Iterator lIter = lCollection.iterator();
		DMReferenceLocal lReferenceLocal = null;
		// Holds every key allowed to stay. All three keys of each reference must be added before
		// the pruning loop runs.
		Set lNodeKeys = new HashSet();
		
 		while (lIter.hasNext()) {
 			lReferenceLocal = (DMReferenceLocal) lIter.next();
			String lId = lReferenceLocal.getVpd();

			// Creates the id for the host and RAID collection tasks
			String lHostTaskKey = lId + " - Host collection";
			String lRAIDTaskKey = lId + " - RAID collection";	
 			
			// Keeps the ID of the reference managed objects
			lNodeKeys.add(lId);
			lNodeKeys.add(lHostTaskKey);
			lNodeKeys.add(lRAIDTaskKey);
			
			// The vpd-level status follows the overall collection flag, while the host and RAID
			// statuses follow their own flags.
			boolean lOverAllTaskStatus = lReferenceLocal.getCollectionComplete();
			
			if (!DMTaskManagerImpl.containsKey(lId)) {
				// Adds the task status to the manager
				createStatusFor(lId, lOverAllTaskStatus);
			}
			
			if (!DMTaskManagerImpl.containsKey(lHostTaskKey)) {
				// Adds the task status to the manager
				createStatusFor(lHostTaskKey, lReferenceLocal.isHostInfoCollectionComplete());
			}
			
			if (!DMTaskManagerImpl.containsKey(lRAIDTaskKey)) {
				// Adds the task status to the manager
				createStatusFor(lRAIDTaskKey, lReferenceLocal.isRAIDInfoCollectionComplete());
			}	
		}
 		
		// Clears the obsolete status
		String lKeys[] = DMTaskManagerImpl.getAllKeys();
		// Removes every status not derived from a current reference. If findAll returns no
		// references, all statuses are removed.
		for (int i = 0; i < lKeys.length; i++) {
			if (!lNodeKeys.contains(lKeys[i])) {
				DMTaskManagerImpl.removeStatus(lKeys[i]);
			}
		} 		
	}

	/**
	 * Creates and adds the task status for a given collection task
	 * 
	 * @param taskKey Key of the collection task
	 * @param inStatus The status of the collection task
	 */
	private void createStatusFor(String taskKey, boolean inStatus) {
		DMTaskStatus lTaskStatus = new DMTaskStatus();
		lTaskStatus.setTaskID(taskKey);
		// Statuses rebuilt here are always of type TASK_COLLECT.
		lTaskStatus.setTaskType("TASK_COLLECT");
		
		if (inStatus) {
			lTaskStatus.setTaskStatus("TASK_COLLECT_PROGRESS_COMPLETE");
			// The current count is set to the finished count so that a complete task shows full
			// progress. The not-collected branch leaves both counts as DMTaskStatus sets them.
			lTaskStatus.setCurrentProgressCount(lTaskStatus.getFinishedProgressCount());
		}
		else {
			lTaskStatus.setTaskStatus("TASK_COLLECT_PROGRESS_NOT_COLLECTED");
		}
		
		// Adds the task status to the manager
		DMTaskManagerImpl.addStatus(lTaskStatus);
	}
}
