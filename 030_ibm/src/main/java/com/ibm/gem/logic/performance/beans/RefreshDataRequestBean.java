/*
 * Holds the fields of a refresh request in serializable form, each read and set as given with no
 * check.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

/**
 * A request to refresh the newest data of one chart line: the object (or objects) and the metric.
 */
public class RefreshDataRequestBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String objectType;
	/**
	 * Both objectIds and objectId are kept; nothing here ties one to the other, so either or both
	 * may be null.
	 */
	@JSONSerializable
	private String[] objectIds;
	@JSONSerializable
	private String objectId;
	@JSONSerializable
	private String metricId;
	/**
	 * lineName, lastX and granularity share their names with fields of DataResponseBean; the
	 * numbers are 0 until set.
	 */
	@JSONSerializable
	private String lineName;
	@JSONSerializable
	private long lastX;
	@JSONSerializable
	private long granularity;

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	/**
	 * Returns the array itself, so a caller's change to its elements changes the request.
	 */
	public String[] getObjectIds() {
		return objectIds;
	}

	public void setObjectIds(String[] objectIds) {
		this.objectIds = objectIds;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getMetricId() {
		return metricId;
	}

	public void setMetricId(String metricId) {
		this.metricId = metricId;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public long getLastX() {
		return lastX;
	}

	public void setLastX(long lastX) {
		this.lastX = lastX;
	}

	public long getGranularity() {
		return granularity;
	}

	public void setGranularity(long granularity) {
		this.granularity = granularity;
	}

}
