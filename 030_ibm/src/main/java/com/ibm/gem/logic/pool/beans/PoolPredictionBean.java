/*
 * Holds one pool capacity prediction group: a rank group, extent storage type, RAID type and a
 * growing list of managed array numbers. The constructor is private, so instances come from the
 * two static factories: one takes explicit values, the other converts a successful prediction
 * query result and throws otherwise. Array ids are appended through addArrayID and read back as a
 * fresh int array.
 */
package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.ArrayList;
import java.util.List;

public class PoolPredictionBean extends JSONAble {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private int rankGroup;

	@JSONSerializable
	private ManagedArray.RaidType raidType;

	@JSONSerializable
	private Constants.StorageType extentType;

	/**
	 * Created empty by the constructor, so addArrayID never meets null; it keeps insertion order
	 * and accepts duplicates.
	 */
	@JSONSerializable
	private List<Integer> arrayIDList;

	public ManagedArray.RaidType getRaidType() {
		return raidType;
	}

	public void setRaidType(ManagedArray.RaidType raidType) {
		this.raidType = raidType;
	}

	public void addArrayID(int arrayID) {
		this.arrayIDList.add(arrayID);
	}

	/**
	 * Appends each element in order through the single-id overload; a null array throws
	 * NullPointerException from the for-each.
	 */
	public void addArrayID(int[] arrayIDs) {
		for (int arrayID : arrayIDs) {
			addArrayID(arrayID);
		}
	}

	/**
	 * Unboxes into a new array on each call, so changes to the returned array leave the bean's
	 * list untouched.
	 */
	public int[] getArrayIDList() {
		int[] list = new int[arrayIDList.size()];
		for (int i = 0; i < arrayIDList.size(); i++) {
			list[i] = arrayIDList.get(i);
		}
		return list;
	}

	public Constants.StorageType getExtentType() {
		return extentType;
	}

	public int getRankGroup() {
		return rankGroup;
	}

	@Override
	public String toString() {
		return "PoolPredictionBean [rankGroup=" + rankGroup + ", raidType=" + raidType + ", extentType=" + extentType + ", arrayIDList=" + arrayIDList + "]";
	}

	private PoolPredictionBean(int rankGroup, Constants.StorageType stgType, ManagedArray.RaidType raidType) {
		super();
		this.rankGroup = rankGroup;
		this.extentType = stgType;
		this.raidType = raidType;
		this.arrayIDList = new ArrayList<Integer>();
	}

	public static PoolPredictionBean createPoolPredictionBean(int rankGroup, Constants.StorageType stgType, ManagedArray.RaidType raidType) {
		return new PoolPredictionBean(rankGroup, stgType, raidType);
	}

	/**
	 * The list is filled from each managed array in the result, and the RAID type starts as
	 * raid_none, which setRaidType can replace. A null or unsuccessful result throws
	 * IllegalStateException whose message includes the result and its success flag, printed as
	 * null when the result is null.
	 */
	public static PoolPredictionBean createPoolPredictionBean(NIPoolCapacityPredictionResult result) {
		if (result != null && result.isSuccessful()) {
			PoolPredictionBean prediction;
			prediction = new PoolPredictionBean(result.getRankGroup(), Constants.StorageType.getStorageTypeEnum(result.getExtentType()), ManagedArray.RaidType.raid_none);
			for (NIMArrayID niMArrayID : result.getMArrays()) {
				prediction.addArrayID(niMArrayID.getMArrayNumber());
			}
			return prediction;
		} else {
			throw new IllegalStateException("Illegal state: createPoolPredictionBean(NIPoolCapacityPredictionResult result) result = " + result + "(successful:"
					+ (result != null ? result.isSuccessful() : null) + ")");
		}
	}

}
