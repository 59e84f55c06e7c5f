/*
 * Pairs a StorageType with activity figures grouped at two levels: the outer map is keyed by a
 * Long, and each inner map gives one ActivityData per EasyTier. The static factory sets both
 * fields in one call.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;

import java.util.Map;

public class STATDataActivityDataBean extends JSONAble{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both arguments are stored by reference with no checks, so the bean shares the caller's maps
	 * and their ActivityData entries. Nothing here sums across tiers or keys.
	 */
	public static STATDataActivityDataBean newSTATDataActivityDataBean(Constants.StorageType storageType, Map<Long, Map<Constants.EasyTier, ActivityData>> tiersActivityDataByDate) {
		STATDataActivityDataBean statDataActivityDataBean = new STATDataActivityDataBean();
		statDataActivityDataBean.setStorageType(storageType);
		statDataActivityDataBean.setTiersActivityDataByDate(tiersActivityDataByDate);
		
		return statDataActivityDataBean;
	}
	
	@JSONSerializable
	private Constants.StorageType storageType;
	
	@JSONSerializable
	private Map<Long /* Date */, Map<Constants.EasyTier, ActivityData>> tiersActivityDataByDate;

	public Constants.StorageType getStorageType() {
		return storageType;
	}

	public void setStorageType(Constants.StorageType storageType) {
		this.storageType = storageType;
	}

	public Map<Long, Map<Constants.EasyTier, ActivityData>> getTiersActivityDataByDate() {
		return tiersActivityDataByDate;
	}

	public void setTiersActivityDataByDate(
			Map<Long, Map<Constants.EasyTier, ActivityData>> tiersActivityDataByDate) {
		this.tiersActivityDataByDate = tiersActivityDataByDate;
	}
}
