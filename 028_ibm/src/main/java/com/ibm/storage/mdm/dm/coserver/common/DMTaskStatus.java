package com.ibm.storage.mdm.dm.coserver.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Progress of a long-running co-server task (discovery, collection): its id and type, a status
 * key with inserts, start and end time, progress counts and an optional sub-task.
 */
public class DMTaskStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taskID;
	private String taskType;
	private String taskStatus;
	private String[] inserts;
	private Date startTime;
	private Date endTime;
	private int currentProgressCount;
	private int finishedProgressCount;
	private boolean indeterminate;
	private DMTaskStatus subTask;

	public DMTaskStatus() {
	}

	public String getTaskID() { return taskID; }
	public void setTaskID(String taskID) { this.taskID = taskID; }
	public String getTaskType() { return taskType; }
	public void setTaskType(String taskType) { this.taskType = taskType; }
	public String getTaskStatus() { return taskStatus; }
	public void setTaskStatus(String taskStatus) { this.taskStatus = taskStatus; }
	public String[] getInserts() { return inserts; }
	public void setInserts(String[] inserts) { this.inserts = inserts; }
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public Date getEndTime() { return endTime; }
	public void setEndTime(Date endTime) { this.endTime = endTime; }
	public int getCurrentProgressCount() { return currentProgressCount; }
	public void setCurrentProgressCount(int count) { this.currentProgressCount = count; }
	public int getFinishedProgressCount() { return finishedProgressCount; }
	public void setFinishedProgressCount(int count) { this.finishedProgressCount = count; }
	public boolean isIndeterminate() { return indeterminate; }
	public void setIndeterminate(boolean indeterminate) { this.indeterminate = indeterminate; }
	public DMTaskStatus getSubTask() { return subTask; }
	public void setSubTask(DMTaskStatus subTask) { this.subTask = subTask; }
	public boolean hasSubTask() { return subTask != null; }

	/**
	 * The progress as a percentage of the count at which the task is finished; empty while the
	 * progress is indeterminate or that count is unknown.
	 */
	public String getProgressPercentage() {
		if (indeterminate || finishedProgressCount <= 0) {
			return "";
		}
		return (currentProgressCount * 100 / finishedProgressCount) + "%";
	}
}
