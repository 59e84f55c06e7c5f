/*
 * Pairs a StorageType with a map from EasyTier to ActivityByPolicyData, so each tier carries its
 * own per-beacon activity figures. The static factory sets both fields in one call.
 */
package com.ibm.gem.logic.performance.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.Constants;

import java.util.Map;

public class STATBeaconActivityDataBean extends JSONAble{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stores the map reference it is given, not a copy, so later changes to the caller's map or to
	 * its ActivityByPolicyData values show up in this bean. A null map is stored as is.
	 */
	public static STATBeaconActivityDataBean newSTATDataActivityDataBean(Constants.StorageType storageType, Map<Constants.EasyTier, ActivityByPolicyData> policyActivityDataByTierMap) {
		STATBeaconActivityDataBean statDataActivityDataBean = new STATBeaconActivityDataBean();
		statDataActivityDataBean.setStorageType(storageType);
		statDataActivityDataBean.setPolicyActivityDataByTier(policyActivityDataByTierMap);
		
		return statDataActivityDataBean;
	}
	
	@JSONSerializable
	private Constants.StorageType storageType;
	
	@JSONSerializable
	private Map<Constants.EasyTier, ActivityByPolicyData> policyActivityDataByTier;

	public Constants.StorageType getStorageType() {
		return storageType;
	}
	
	public void setStorageType(Constants.StorageType storageType) {
		this.storageType = storageType;
	}

	public Map<Constants.EasyTier, ActivityByPolicyData> getPolicyActivityDataByTier() {
		return policyActivityDataByTier;
	}

	public void setPolicyActivityDataByTier(
			Map<Constants.EasyTier, ActivityByPolicyData> policyActivityDataByTierMap) {
		this.policyActivityDataByTier = policyActivityDataByTierMap;
	}
}
