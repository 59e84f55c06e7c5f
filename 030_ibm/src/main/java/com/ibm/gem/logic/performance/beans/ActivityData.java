/*
 * Holds five capacity figures as doubles (high, sequential, low, inactive and available) and adds
 * another set into them with accumulate. Instances are built through the static newActivities
 * factory, which sets all five figures through their setters.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.json.annotations.SuppressClazz;

@SuppressClazz
public class ActivityData extends JSONAble {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Argument order matters: the five doubles go to high, sequential, low, inactive and available
	 * in that order, and none of them is range-checked.
	 */
	public static ActivityData newActivities(double highActivityCapacity, double sequentialActivityCapacity, double lowActivityCapacity, double inActivityCapacity, double availableCapacity) {
		ActivityData data = new ActivityData();
		data.setHighActivityCapacity(highActivityCapacity);
		data.setSequentialActivityCapacity(sequentialActivityCapacity);
		data.setLowActivityCapacity(lowActivityCapacity);
		data.setInActivityCapacity(inActivityCapacity);
		data.setAvailableCapacity(availableCapacity);
		
		return data;
	}
	
	/**
	 * Adds each of the other set's five figures to the matching field of this one and changes only
	 * this instance. For example, high 2.0 plus high 3.5 leaves high 5.5.
	 */
	public void accumulate(ActivityData activities) {
		this.highActivityCapacity += activities.highActivityCapacity;;
		this.sequentialActivityCapacity += activities.sequentialActivityCapacity;;
		this.lowActivityCapacity += activities.lowActivityCapacity;;
		this.inActivityCapacity += activities.inActivityCapacity;;
		this.availableCapacity += activities.availableCapacity;;
	}
	
	/**
	 * Kept private so that other classes obtain instances through newActivities; a new instance
	 * starts with all five figures at 0.0.
	 */
	private ActivityData() {
		
	}
	
	@JSONSerializable
	private double highActivityCapacity;
	
	@JSONSerializable
	private double sequentialActivityCapacity;
	
	@JSONSerializable
	private double lowActivityCapacity;
	
	@JSONSerializable
	private double inActivityCapacity;
	
	@JSONSerializable
	private double availableCapacity;

	public double getHighActivityCapacity() {
		return highActivityCapacity;
	}

	public void setHighActivityCapacity(double highActivityCapacity) {
		this.highActivityCapacity = highActivityCapacity;
	}

	public double getSequentialActivityCapacity() {
		return sequentialActivityCapacity;
	}

	public void setSequentialActivityCapacity(double sequentialActivityCapacity) {
		this.sequentialActivityCapacity = sequentialActivityCapacity;
	}

	public double getLowActivityCapacity() {
		return lowActivityCapacity;
	}

	public void setLowActivityCapacity(double lowActivityCapacity) {
		this.lowActivityCapacity = lowActivityCapacity;
	}

	public double getInActivityCapacity() {
		return inActivityCapacity;
	}

	public void setInActivityCapacity(double inActivityCapacity) {
		this.inActivityCapacity = inActivityCapacity;
	}

	public double getAvailableCapacity() {
		return availableCapacity;
	}

	public void setAvailableCapacity(double availableCapacity) {
		this.availableCapacity = availableCapacity;
	}
}
