/*
 * Serializable record of one CKD path group's access to a volume, holding its mode, state,
 * reservation flag and time, ID, sysplex name and maximum cylinder number. The constructor sets
 * every field once and there are no setters. The getters return the stored values, and toString
 * renders all seven of them for diagnostics.
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.Serializable;
import java.util.Date;

public class NIQueryVolumeHostAccessCKDEntry implements Serializable {
	/**
	 * Explicit version ID, so the JVM does not compute one from the class shape and recompiling
	 * cannot by itself reject entries that were serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	private int pathGrpMode;
	private int pathGrpState;
	private long maxCylinderNum;
	private boolean pathGrpReserved;
	private Date pathGrpReservedTime;
	private String pathGrpID;
	private String zosSysplexName;

	/**
	 * Parameter order differs from the assignment order below, so callers must pass mode, state,
	 * max cylinders, reserved flag, reserve time, ID and sysplex name in that order.
	 */
	public NIQueryVolumeHostAccessCKDEntry(int pathGrpMode, int pathGrpState,
			long maxCylinderNum, boolean pathGrpReserved,
			Date pathGrpReservedTime, String pathGrpID, String zosSysplexName) {
		this.pathGrpID = pathGrpID;
		this.pathGrpMode = pathGrpMode;
		this.pathGrpReserved = pathGrpReserved;
		this.pathGrpReservedTime = pathGrpReservedTime;
		this.pathGrpState = pathGrpState;
		this.maxCylinderNum = maxCylinderNum;
		this.zosSysplexName = zosSysplexName;
	}

	public String getPathGrpID() {
		return pathGrpID;
	}

	public int getPathGrpMode() {
		return pathGrpMode;
	}

	public Date getPathGrpReserveTime() {
		return pathGrpReservedTime;
	}

	public int getPathGrpState() {
		return pathGrpState;
	}

	public String getPathGrpZosSysplexName() {
		return zosSysplexName;
	}

	public long getMaxCylinderNumPerVolume() {
		return maxCylinderNum;
	}

	public boolean isPathGrpReserved() {
		return pathGrpReserved;
	}

	/**
	 * A null ID, reserve time or sysplex name is appended as the text "null" rather than throwing.
	 * The mode is labelled pathMode, and the sysplex and cylinder labels start with an extra
	 * space.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer();

		result.append("NIQueryVolumeHostAccessCKDEntry:[").append(
				"pathGrpID = ").append(pathGrpID).append(", ").append(
				"pathMode = ").append(pathGrpMode).append(", ").append(
				"pathGrpState = ").append(pathGrpState).append(", ").append(
				"pathGrpReserved = ").append(pathGrpReserved).append(", ")
				.append("pathGrpReservedTime = ").append(pathGrpReservedTime)
				.append(", ").append(" zosSysplexName = ").append(
						zosSysplexName).append(", ").append(" maxCylinderNum = ").append(maxCylinderNum).append("]");

		return result.toString();
	}
}
