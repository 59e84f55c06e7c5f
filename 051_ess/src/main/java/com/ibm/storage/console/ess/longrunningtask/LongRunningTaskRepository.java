package com.ibm.storage.console.ess.longrunningtask;

import com.ibm.storage.console.util.LogUtilities;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

/**
 * LongRunningTaskRepository class.<br>
 * <br>
 */
public class LongRunningTaskRepository {

	/**
	 * Constructs a new <code>LongRunningTaskRepository</code>.
	 * 
	 * @param usrName String
	 */
	public LongRunningTaskRepository(String usrName) {
		// Any subgroup of the caller's thread group that carries this user name is replaced by a
		// fresh group registered under the same name.
		String method_name = "LongRunningTaskRepository";
        LogUtilities.logEntry(this, method_name, null);
                setUserName(usrName);

		Thread currentThread = Thread.currentThread();
		ThreadGroup threadGroupMain = currentThread.getThreadGroup();
		int activeGroupCnt = threadGroupMain.activeGroupCount();
		ThreadGroup threadGroupArray[] = new ThreadGroup[activeGroupCnt];
		// activeGroupCount is only an estimate, so the loop is bounded by the count that enumerate
		// actually filled. Passing false limits the search to direct subgroups.
		int activeCnt = threadGroupMain.enumerate(threadGroupArray, false);

		for (int ind = 0; ind < activeCnt; ind++) {
			ThreadGroup group = threadGroupArray[ind];
			String groupName = group.getName();
			if (groupName.compareTo(getUserName()) == 0) {
				// ThreadGroup.destroy throws IllegalThreadStateException if the group still holds
				// threads or was already destroyed. Only the first matching group is handled.
				try {
					group.destroy();
				} catch (IllegalThreadStateException e) {
					// The group is still in use; a fresh group is created below regardless.
				}
				break;
			}
		}

		LongRunningTaskThreadGroup threadGroupUser = new LongRunningTaskThreadGroup(threadGroupMain, getUserName());
		setUserThreadGroup(threadGroupUser);
		setUserName(usrName);
	}

	/**
	 * Returns a Runnable with a matching ID, or null, if one does not exist.
	 * @param runnableID String
	 * @return Runnable
	 */
	public Object getRunnable(String runnableID) {
		// Returns null when no Runnable is registered under this ID.
		return getUserRunnableMap().get(runnableID);
	}

	/**
	 * Sets the user name.
	 * @param name String
	 */
	public void setUserName(String name) {
		userName = name;
	}

	/**
	 * Returns the user name.
	 * @return String
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the user Runnable map.
	 * @param runnableMap Map
	 */
	public void setUserRunnableMap(Map runnableMap) {
		userRunnableMap = runnableMap;
	}

	/**
	 * Returns the user Runnable map.
	 * @return Map
	 */
	public Map getUserRunnableMap() {
		return userRunnableMap;
	}

	/**
	 * Sets the user thread group.
	 * @param group LongRunningTaskThreadGroup
	 */
	public void setUserThreadGroup(LongRunningTaskThreadGroup group) {
		userThreadGroup = group;
	}

	/**
	 * Returns the user thread group.
	 * @return LongRunningTaskThreadGroup
	 */
	public LongRunningTaskThreadGroup getUserThreadGroup() {
		return userThreadGroup;
	}

	/**
	 * Adds a LongRunningTaskRunnable to the user's Runnable map.
	 * @param runnable LongRunningTaskRunnable
	 */
	public void addRunnable(LongRunningTaskRunnable runnable) {
		String runnableID = LongRunningTaskUtils.getLongRunningTaskRunnableID(runnable);
		getUserRunnableMap().put(runnableID, runnable);
	}

	/**
	 * Removes a Runnable from the user's Runnable map.
	 * @param runId String
	 */
	public void removeRunnable(String runId) {
		getUserRunnableMap().remove(runId);
	}

	private LongRunningTaskThreadGroup userThreadGroup = null;
	
	/**
	 * Hashtable rejects null keys and values, so addRunnable needs a non-null ID and runnable. The
	 * wrapper synchronizes each single operation.
	 */
	private Map userRunnableMap = Collections.synchronizedMap(new Hashtable());
	
	private String userName = null;
}
