package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.ExtentPool;

/**
 * Threshold settings of one extent pool, serialized to JSON through the annotated fields.
 */
public class PoolThresholdsBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private int poolId;
	@JSONSerializable
	private boolean hasThinProvisionLic;
	@JSONSerializable
	private boolean eseRepoConfigured;
	@JSONSerializable
	private int poolThreshold;
	@JSONSerializable
	private int eseThreshold;

	/**
	 * Default constructor
	 */
	public PoolThresholdsBean() {

	}

	/**
	 * Constructor from {@link ExtentPool}
	 * 
	 * @param pool
	 *            the pool
	 */
	public PoolThresholdsBean(ExtentPool pool) {
		// The pool constructor never sets hasThinProvisionLic, so it stays false until
		// setHasThinProvisionLic is called.
		this.poolId = pool.getExtentPoolNumber();
		this.eseRepoConfigured = pool.isEseRepositoryConfigured();
		// poolThreshold takes the pool's storage threshold percent, while eseThreshold takes the
		// ESE repository threshold of the same pool.
		this.poolThreshold = pool.getStorageThresholdPercent();
		this.eseThreshold = pool.getEseRepositoryThreshold();
	}

	/**
	 * @return the poolId
	 */
	public int getPoolId() {
		return poolId;
	}

	/**
	 * @param poolId
	 *            the poolId to set
	 */
	public void setPoolId(int poolId) {
		this.poolId = poolId;
	}

	/**
	 * @return the hasThinProvisionLic
	 */
	public boolean isHasThinProvisionLic() {
		return hasThinProvisionLic;
	}

	/**
	 * @param hasThinProvisionLic
	 *            the hasThinProvisionLic to set
	 */
	public void setHasThinProvisionLic(boolean hasThinProvisionLic) {
		this.hasThinProvisionLic = hasThinProvisionLic;
	}

	/**
	 * @return the eseRepoConfigured
	 */
	public boolean isEseRepoConfigured() {
		return eseRepoConfigured;
	}

	/**
	 * @param eseRepoConfigured
	 *            the eseRepoConfigured to set
	 */
	public void setEseRepoConfigured(boolean eseRepoConfigured) {
		this.eseRepoConfigured = eseRepoConfigured;
	}

	/**
	 * @return the poolThreshold
	 */
	public int getPoolThreshold() {
		return poolThreshold;
	}

	/**
	 * @param poolThreshold
	 *            the poolThreshold to set
	 */
	public void setPoolThreshold(int poolThreshold) {
		this.poolThreshold = poolThreshold;
	}

	/**
	 * @return the eseThreshold
	 */
	public int getEseThreshold() {
		return eseThreshold;
	}

	/**
	 * @param eseThreshold
	 *            the eseThreshold to set
	 */
	public void setEseThreshold(int eseThreshold) {
		this.eseThreshold = eseThreshold;
	}

}
