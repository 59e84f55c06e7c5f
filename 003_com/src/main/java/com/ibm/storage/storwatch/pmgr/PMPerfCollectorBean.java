package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is a container for the task difination for the performance data collector
 * task. 
 *         
 */
public class PMPerfCollectorBean implements Serializable {
	private String taskName = "";	// The collector task name

	private String duration = ""; // The performance data collection period. In minute

	/**
	 * The status starts at 0, which matches none of the constants below, so an unset status means
	 * no known state.
	 */
	private int status = 0;

	/**
	 * The sampleInterval and duration are strings and must be parsed before use.
	 */
	private String sampleInterval = "";

	private String deviceType = "";

	/**
	 * This array is null until set. The server counts are separate fields and are never derived
	 * from its length.
	 */
	private PMDeviceAccessBean[] dbeans = null;

	private int numberOfserver = 0;

	private int failedServer = 0;

	private Date startTime = null;

	private Date endTime = null;

	/**
	 * Values 1 to 6 match the codes in PMCollectorConstants. CANCEL and COMPLETE stand for the
	 * CANCELED and COMPLETED codes there. CREATED (7) and COMPLETED_ERR (8) have no constant here.
	 */
	public static final int RUNNING = 1;

	public static final int TIMEOUT = 2;

	public static final int ABORTED = 3;

	public static final int CANCEL = 4;

	public static final int COMPLETE = 5;

	public static final int CANCELING = 6;

	public PMPerfCollectorBean() {
	}

	/**
	 * @return Returns the taskName.
	 */

	public String getTaskName() {
		return taskName;
	}

	/**
	 * @return Returns the duration.
	 */

	public String getDuration() {
		return duration;
	}

	/**
	 * @return Returns the sampleInterval.
	 */
	public String getSampleInterval() {
		return sampleInterval;
	}

	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return Returns the numberOfserver.
	 */
	public int getNumberOfserver() {
		return numberOfserver;
	}

	/**
	 * @return Returns the failedServer.
	 */
	public int getFailedServer() {
		return failedServer;
	}

	/**
	 * @return Returns the dbeans.
	 */
	public PMDeviceAccessBean[] getDbeans() {
		return dbeans;
	}

	/**
	 * @return Returns the deviceType.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @return Returns the endTime.
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @return Returns the startTime.
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param taskName
	 *            The taskName to set.
	 */
	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	/**
	 * @param duration
	 *            The duration to set.
	 */
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param numberOfserver
	 *            The numberOfserver to set.
	 */
	public void setNumberOfserver(int numberOfserver) {
		this.numberOfserver = numberOfserver;
	}

	/**
	 * @param failedServer
	 *            The failedServer to set.
	 */
	public void setFailedServer(int failedServer) {
		this.failedServer = failedServer;
	}

	/**
	 * @param dbeans
	 *            The dbeans to set.
	 */
	public void setDbeans(PMDeviceAccessBean[] dbeans) {
		this.dbeans = dbeans;
	}

	/**
	 * @param deviceType
	 *            The deviceType to set.
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @param sampleInterval
	 *            The sampleInterval to set.
	 */
	public void setSampleInterval(String sampleInterval) {
		this.sampleInterval = sampleInterval;
	}

	/**
	 * @param endTime
	 *            The endTime to set.
	 */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * @param startTime
	 *            The startTime to set.
	 */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

}
