/*
 * Groups one ActivityData set of capacity figures per Beacon value in a HashMap. The map is filled
 * entry by entry through addBeaconActivity and merged with other instances through accumulate,
 * which sums the figures beacon by beacon.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.json.annotations.SuppressClazz;
import com.ibm.gem.cache.resource.Constants;

import java.util.HashMap;
import java.util.Map;

@SuppressClazz
public class ActivityByPolicyData extends JSONAble {

	private static final long serialVersionUID = 1L;
	
	public static ActivityByPolicyData newActivityByPolicyData() {
		return new ActivityByPolicyData();
	}
	
	/**
	 * Builds a fresh ActivityData from the five figures and puts it under the beacon; a second
	 * call for the same beacon replaces the earlier entry rather than adding to it.
	 */
	public void addBeaconActivity (Constants.Beacon beaconType, double highActivityCapacity, double sequentialActivityCapacity, double lowActivityCapacity, double inActivityCapacity, double availableCapacity) {
		beaconActivities.put(beaconType, ActivityData.newActivities(highActivityCapacity, sequentialActivityCapacity, lowActivityCapacity, inActivityCapacity, availableCapacity));
	}
	
	/**
	 * Merges every beacon of the other instance into this one: beacons already present are summed,
	 * new ones are copied, and beacons held only by this instance stay unchanged. For example,
	 * ours {A: high 2} with theirs {A: high 3, B: high 1} gives A high 5 and B high 1.
	 */
	public void accumulate(ActivityByPolicyData tierActivityData) {
		for (final Constants.Beacon beaconType : tierActivityData.beaconActivities.keySet()) {
			final ActivityData ourActivityData = this.beaconActivities.get(beaconType);
			final ActivityData theirActivityData = tierActivityData.beaconActivities.get(beaconType);
			
			if (ourActivityData == null) {
				// Stores a copy, so a later accumulate into this entry leaves the other instance's
				// data unchanged.
				final ActivityData copy = ActivityData.newActivities(0, 0, 0, 0, 0);
				copy.accumulate(theirActivityData);
				this.beaconActivities.put(beaconType, copy);
			} else {
				ourActivityData.accumulate(theirActivityData);
			}
		}
	}
	
	@JSONSerializable
	private Map<Constants.Beacon, ActivityData> beaconActivities = new HashMap<Constants.Beacon, ActivityData>();

	public Map<Constants.Beacon, ActivityData> getBeaconActivities() {
		return beaconActivities;
	}

	public void setBeaconActivities(Map<Constants.Beacon, ActivityData> beaconActivities) {
		this.beaconActivities = beaconActivities;
	}
}
