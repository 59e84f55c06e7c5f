/*
 * Describes a data request: a domain of long values, a granularity, names and ids of the object
 * and metric, and four integer thresholds. The thresholds are kept twice, as int fields and as a
 * name-to-value map that setThresholds fills from them. The map therefore reflects the int fields
 * only as they were at its last call.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

import java.util.HashMap;

public class DataRequestBean extends JSONAble{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as a two-element array of zeros; setDomain can replace it with an array of another
	 * length.
	 */
	@JSONSerializable
	long domain[] = new long[2];
	@JSONSerializable
	long granularity;
	@JSONSerializable
	String lineName;
	@JSONSerializable
	String objectId;
	@JSONSerializable
	String objectType;
	@JSONSerializable
	String metricId;
	@JSONSerializable
	String[] objectIds;
	
	
	//Create hashmap of thresholds...
	private HashMap<String, Object> thresholds 	= new HashMap<String, Object>();
	@JSONSerializable
	int	upperCritical;
	@JSONSerializable
	int upperWarning;
	@JSONSerializable
	int	lowerCritical;
	@JSONSerializable
	int	lowerWarning;
	
	//Getters & Setters
	
	public long[] getDomain() {
		return domain;
	}
	
	public void setDomain(long[] domain) {
		this.domain = domain;
	}
	
	public long getGranularity() {
		return granularity;
	}
	
	public void setGranularity(long granularity) {
		this.granularity = granularity;
	}
	
	public String getLineName() {
		return lineName;
	}
	
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	
	public String getObjectId() {
		return objectId;
	}
	
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	
	public String getObjectType() {
		return objectType;
	}
	
	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	public String getMetricId() {
		return metricId;
	}
	
	public void setMetricId(String metricId) {
		this.metricId = metricId;
	}
	
	public String[] getObjectIds() {
		return objectIds;
	}
	
	public void setObjectIds(String[] objectIds) {
		this.objectIds = objectIds;
	}
	
	public int getUpperCritical() {
		return upperCritical;
	}
	
	public void setUpperCritical(int upperCritical) {
		this.upperCritical = upperCritical;
	}
	
	public int getUpperWarning() {
		return upperWarning;
	}
	
	public void setUpperWarning(int upperWarning) {
		this.upperWarning = upperWarning;
	}
	
	public int getLowerCritical() {
		return lowerCritical;
	}
	
	public void setLowerCritical(int lowerCritical) {
		this.lowerCritical = lowerCritical;
	}
	
	public int getLowerWarning() {
		return lowerWarning;
	}
	
	public void setLowerWarning(int lowerWarning) {
		this.lowerWarning = lowerWarning;
	}
	
	/**
	 * Returns the map itself, so changes made through it are seen by later calls on this bean.
	 */
	public HashMap<String, Object> getThresholds() {
		return thresholds;
	}
	
	/**
	 * Copies the four int thresholds into the map under their field names, boxed as Integer. Set
	 * the ints first: the map is empty until this runs, and later setter calls leave it unchanged.
	 * Repeated calls overwrite the same four keys.
	 */
	public void setThresholds() {
		thresholds.put("upperCritical", upperCritical);
		thresholds.put("upperWarning", upperWarning);
		thresholds.put("lowerCritical", lowerCritical);
		thresholds.put("lowerWarning", lowerWarning);
	}
	
	@Override
	public String toString() {
		// Each domain index is guarded by the array length because setDomain may supply fewer than
		// two values. The output covers domain, granularity, line name, object id, object type and
		// metric id, but not objectIds or the thresholds.
		StringBuffer buffer = new StringBuffer();
		buffer.append("DataRequestBean: [");
		if (domain.length >0)
			buffer.append("Domain_1 = " + domain[0] + ", "); 		
		if (domain.length >1) 
			buffer.append("Domain_2 = " + domain[1] + ", "); 	
		buffer.append("Granularity = " + granularity + ", "); 		
		buffer.append("LineName = " + lineName + ", "); 
		buffer.append("ObjectId = " + objectId + ", "); 
		buffer.append("ObjectType = " + objectType + ", "); 
		buffer.append("MetricId = " + metricId + "]"); 
		return buffer.toString();
	}     
}
