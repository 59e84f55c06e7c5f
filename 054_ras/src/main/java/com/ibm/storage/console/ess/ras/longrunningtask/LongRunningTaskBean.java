package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Date;

/**
 * This class holds the data for each long running task
 */
public class LongRunningTaskBean {

	/**
	 * The task key. It is unique and it is used to identify the task in the
	 * long running task runnables repository
	 */
	private String taskKey;
	/**
	 * Long running task name
	 */
	private String taskName = null;
	/**
	 * The date the task was started
	 */
	private Date taskStartDate = null;
	/**
	 * The date the task was finished
	 */
	private Date taskFinishDate = null;
	/**
	 * the ESSs that performs the task
	 */
	private String resourceNickname = null;
	
	/**
	 * Localized label derived from the runnable's thread status code, as distinct from taskStatus,
	 * which is the runnable's own status text.
	 */
	private String taskState = null;
	private String taskStatus = null;

	/**
	 * The constructor. It creates object of type <code> LongRunningTaskBean
	 * </code> and initializes ist content based on the data from the longRunningTaskRunnable
	 *  
	 * @param key - the task identifier. It is unique. It is used to identoty the task in the 
	 * long running task runnables repository
	 * @param longRunningTaskRunnable
	 */
	public LongRunningTaskBean(String key, LongRunningTaskRunnable longRunningTaskRunnable, ConsoleResource resource) {
		// The runnable must not be null, because its getters are called without a check.
		String method_name = "LongRunningTaskBean";
		LogUtilities.logEntry(this, method_name, "(String key,LongRunningTaskRunnable runnable,ConsoleResource consoleResource )");
		setTaskKey(key);
		setTaskName(longRunningTaskRunnable.getLongRunningTaskName());
		setTaskStartDate(longRunningTaskRunnable.getStartDate());
		// A finish date of null means the task has not finished yet.
		Date finish = longRunningTaskRunnable.getFinishDate();
		if (finish == null) {
			// Stored as the epoch (0 ms) instead of null, so getTaskFinishDate never returns null.
			// Readers must treat the epoch as "not finished" rather than test for null.
			setTaskFinishDate(new Date(0)); //finish time is not set yet
		}else{
			setTaskFinishDate(finish);
		}
		setResourceNickname(longRunningTaskRunnable.getLongRunningTaskResource());
		setTaskStatus(longRunningTaskRunnable.getLongRunningTaskStatus());
		// The resource is passed along so the state label can be resolved in that resource's
		// strings.
		setTaskState(LongRunningTaskRasUtilities.getThreadStateLabel(longRunningTaskRunnable.getThreadStatus(), resource));
		LogUtilities.logExit(this, method_name, "(String key,LongRunningTaskRunnable runnable,ConsoleResource consoleResource )");
	}

	public String getResourceNickname() {
		String method_name = "getResourceNickname";
		LogUtilities.logEntry(this, method_name, "( )");
		return resourceNickname;
	}

	public Date getTaskFinishDate() {
		String method_name = "getTaskFinishDate";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskFinishDate;
	}

	public String getTaskKey() {
		String method_name = "getTaskKey";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskKey;
	}

	public String getTaskName() {
		String method_name = "getTaskName";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskName;
	}

	public Date getTaskStartDate() {
		String method_name = "getTaskStartDate";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskStartDate;
	}
	public String getTaskState() {
		String method_name = "getTaskState";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskState;
	}

	public String getTaskStatus() {
		String method_name = "getTaskStatus";
		LogUtilities.logEntry(this, method_name, "( )");
		return taskStatus;
	}

	private void setResourceNickname(String resourceNickname) {
		String method_name = "setResourceNickname";
		LogUtilities.logEntry(this, method_name, "(String string )");
		this.resourceNickname = resourceNickname;
	}

	private void setTaskFinishDate(Date taskFinishDate) {
		String method_name = "setTaskFinishDate";
		LogUtilities.logEntry(this, method_name, "(Date date )");
		this.taskFinishDate = taskFinishDate;
	}

	private void setTaskKey(String taskKey) {
		String method_name = "setTaskKey";
		LogUtilities.logEntry(this, method_name, "(String string)");
		this.taskKey = taskKey;
	}

	private void setTaskName(String taskName) {
		String method_name = "setTaskName";
		LogUtilities.logEntry(this, method_name, "(String string)");
		this.taskName = taskName;
	}

	private void setTaskStartDate(Date taskStartDate) {
		String method_name = "setTaskStartDate";
		LogUtilities.logEntry(this, method_name, "(Date date)");
		this.taskStartDate = taskStartDate;
	}
	private void setTaskState(String state) {
		String method_name ="setTaskState";
		LogUtilities.logEntry(this, method_name, "(String string)");
		taskState = state;
	}

	private void setTaskStatus(String taskStatus) {
		String method_name ="setTaskStatus";
		LogUtilities.logEntry(this, method_name, "(String string)");
		this.taskStatus = taskStatus; 
	}

}
