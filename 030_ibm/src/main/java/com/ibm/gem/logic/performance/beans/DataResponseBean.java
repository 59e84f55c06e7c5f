/*
 * Holds the values of one chart line in serializable fields; each is set by its setter, and until
 * then the numbers are 0 and the name and data null.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.List;

/**
 * The data of one line of a performance chart: its name, x range, granularity and points.
 */
public class DataResponseBean extends JSONAble {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String lineName;
	/**
	 * firstX and lastX bound the line's x range; nothing here checks that firstX is not above
	 * lastX.
	 */
	@JSONSerializable
	private long lastX;
	@JSONSerializable
	private long firstX;
	@JSONSerializable
	private long finestGranularity;
	/**
	 * setData stores the list as given, not copied, and leaves its element type open.
	 */
	@JSONSerializable
	private List<?> data;
	@JSONSerializable
	private long granularity;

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

	public long getFirstX() {
		return firstX;
	}

	public void setFirstX(long firstX) {
		this.firstX = firstX;
	}

	public long getFinestGranularity() {
		return finestGranularity;
	}

	public void setFinestGranularity(long finestGranularity) {
		this.finestGranularity = finestGranularity;
	}

	public List<?> getData() {
		return data;
	}

	public void setData(List<?> data) {
		this.data = data;
	}

	public long getGranularity() {
		return granularity;
	}

	public void setGranularity(long granularity) {
		this.granularity = granularity;
	}

}
