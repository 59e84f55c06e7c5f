/*
 * Holds one threshold's settings as a serializable bean: its ID and name, a filter, the target
 * device and type, critical and warning levels, status, alert setting and suppress interval. Each
 * field has one plain getter and setter. Setters store values as given, with no checks, so nulls
 * or any ordering of warning and critical levels are kept.
 */
package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * Class to hold threshold information
 *
 */
public class PMThresholdInfoBean implements Serializable {

	private String thresholdID = null;
	private String thresholdName = null;
	/**
	 * filterID is the only String field that does not start as null, so getFilterID returns a
	 * non-null value until it is set otherwise.
	 */
	private String filterID = "";
	private String deviceID = null;
	private String deviceType = null;
	/**
	 * Both levels read as 0.0 until their setters run.
	 */
	private double criticalValue = 0.0;
	private double warningValue = 0.0;
	private String status = null;
	private String toAlert = null;
	/**
	 * The interval reads as 0 until setSuppresInterval is called.
	 */
	private int suppresInterval = 0;

    private static final String copyright = "(c) Copyright Example Corp 2003";

	public String getThresholdID() {
		return thresholdID;
	}

	public String getThresholdName() {
		return thresholdName;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public double getCriticalValue() {
		return criticalValue;
	}

	public double getWarningValue() {
		return warningValue;
	}

	public String getStatus() {
		return status;
	}

	public String getToAlert() {
		return toAlert;
	}

	public int getSuppresInterval() {
		return suppresInterval;
	}

	public String getFilterID() {
		return filterID;
	}

	public void setThresholdID(String string) {
		thresholdID = string;
	}

	public void setThresholdName(String string) {
		thresholdName = string;
	}

	public void setDeviceID(String string) {
		deviceID = string;
	}

	public void setDeviceType(String string) {
		deviceType = string;
	}

	public void setCriticalValue(double value) {
		criticalValue = value;
	}

	public void setWarningValue(double value) {
		warningValue = value;
	}

	public void setStatus(String string) {
		status = string;
	}

	public void setToAlert(String string) {
		toAlert = string;
	}

	public void setSuppresInterval(int interval) {
		suppresInterval = interval;
	}

	public void setFilterID(String string) {
		filterID = string;
	}

}
