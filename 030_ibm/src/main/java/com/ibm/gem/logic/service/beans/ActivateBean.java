/*
 * Packages activation or download progress into a JSON-serializable bean for a client. Two
 * constructors turn a list of progress entries into an array of step objects. Both take the
 * overall percentage from the last entry and derive an overall state, and an entry flagged as last
 * decides between complete and fail. A third constructor instead copies preload level details and
 * picks a process type, with no steps. Fields marked for serialization carry the result, and the
 * setters let callers overwrite any of them afterwards.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;
import com.ibm.storage.ess.ni.application.resource.NIRCLPreLoadLevel;
import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.Date;
import java.util.List;

public class ActivateBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	public enum ProcessType {
		activating, downloading, idle
	}

	public enum OverallState {
		running, cancel, complete, fail
	}

	@JSONSerializable
	private ProcessType process;
	@JSONSerializable
	private double percentCompleted;
	@JSONSerializable
	private JSONObject[] steps;
	@JSONSerializable
	private boolean progressClosed;
	@JSONSerializable
	private OverallState overallStatus;
	@JSONSerializable
	private Date download;
	@JSONSerializable
	private String expire;
	@JSONSerializable
	private String preloadLevel;
	@JSONSerializable
	private String info;
	@JSONSerializable
	private int code;
	@JSONSerializable
	private String bundleLevel;

	/**
	 * Requires a non-empty list, since the percentage is read from its last element; an empty list
	 * throws IndexOutOfBoundsException. The steps array keeps the list order, with k advancing
	 * once per entry.
	 */
	public ActivateBean(List<NIRCLProgressEntry> steps2, ProcessType pt, String button) {
		int k = 0;
		this.process = pt;
		steps = new JSONObject[steps2.size()];
		percentCompleted = steps2.get(steps2.size() - 1).getPercentage();
		this.bundleLevel = button;
		// Example: a last percentage of 100 or -1 gives complete, while 45 gives running; the loop
		// below can still replace this state.
		if (percentCompleted >= 100.0 || percentCompleted < 0.0)
			overallStatus = OverallState.complete;
		else
			overallStatus = OverallState.running;

		JSONObject jo;
		for (NIRCLProgressEntry n : steps2) {
			jo = new JSONObject();
			// a description may carry a prefix separated by "@@@"
			String[] arStr = n.getDescription().split("@@@");
			String desc = n.getDescription();
			if (arStr.length >= 2)
				desc = arStr[1];
			jo.put("description", desc);
			// Each step is reported as Completed whatever its own outcome; success or failure
			// shows only through the overall state.
			jo.put("status", "Completed");
			jo.put("info", n.getInfo());
			jo.put("code", n.getCode());

			// If several entries are flagged last, the one latest in the list decides the state,
			// overriding the percentage rule above.
			if (n.isLastEntry()) {
				if (n.isSuccessful()) {
					overallStatus = OverallState.complete;
				} else {
					overallStatus = OverallState.fail;
				}
			}
			steps[k++] = jo;
		}
	}

	/**
	 * Unlike the constructor above, this one starts in running whatever the percentage and leaves
	 * bundleLevel unset, so only an entry flagged last moves the state to complete or fail. The
	 * list must also be non-empty.
	 */
	public ActivateBean(List<NIRCLProgressEntry> steps2, ProcessType pt, boolean isFinish) {
		int k = 0;
		this.process = pt;
		steps = new JSONObject[steps2.size()];
		
		percentCompleted = steps2.get(steps2.size() - 1).getPercentage();
		overallStatus = OverallState.running;

		JSONObject jo;
		for (NIRCLProgressEntry n : steps2) {
			jo = new JSONObject();
			String[] arStr = n.getDescription().split("@@@");
			String desc = n.getDescription();
			if (arStr.length >= 2)
				desc = arStr[1];

			jo.put("code", n.getCode());
			jo.put("description", desc);
			jo.put("info", n.getInfo());
			jo.put("status", "Completed");

			if (n.isLastEntry()) {
				if (n.isSuccessful()) {
					overallStatus = OverallState.complete;
				} else {
					overallStatus = OverallState.fail;
				}
			}
			steps[k++] = jo;
		}
	}

	public ActivateBean(boolean isActivating, boolean isDownloading, NIRCLPreLoadLevel pi, String button) {
		this.download = pi.getDownload();
		this.expire = pi.getExpire();
		this.preloadLevel = pi.getPreloadLevel();
		this.bundleLevel = button;

		// Activating wins when both flags are true; with neither set the process is idle. Here
		// steps, percentCompleted and overallStatus keep their default values.
		if (isActivating) {
			process = ProcessType.activating;
		} else if (isDownloading) {
			process = ProcessType.downloading;
		} else {
			process = ProcessType.idle;
		}
	}

	public JSONObject[] getSteps() {
		return steps;
	}

	public void setSteps(JSONObject[] steps) {
		this.steps = steps;
	}

	public ProcessType getProcess() {
		return process;
	}

	public void setProcess(ProcessType process) {
		this.process = process;
	}

	public boolean isProgressClosed() {
		return progressClosed;
	}

	public void setProgressClosed(boolean progressClosed) {
		this.progressClosed = progressClosed;
	}

	public double getPercentCompleted() {
		return percentCompleted;
	}

	public void setPercentCompleted(double percentCompleted) {
		this.percentCompleted = percentCompleted;
	}

	public OverallState getOverallStatus() {
		return overallStatus;
	}

	public void setOverallStatus(OverallState overallStatus) {
		this.overallStatus = overallStatus;
	}

	public Date getDownload() {
		return download;
	}

	public void setDownload(Date download) {
		this.download = download;
	}

	public String getExpire() {
		return expire;
	}

	public void setExpire(String expire) {
		this.expire = expire;
	}

	public String getPreloadLevel() {
		return preloadLevel;
	}

	public void setPreloadLevel(String preloadLevel) {
		this.preloadLevel = preloadLevel;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getBundleLevel() {
		return bundleLevel;
	}

	public void setBundleLevel(String bundleLevel) {
		this.bundleLevel = bundleLevel;
	}
}
