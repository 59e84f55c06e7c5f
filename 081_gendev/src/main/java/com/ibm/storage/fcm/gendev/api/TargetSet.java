package com.ibm.storage.fcm.gendev.api;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstraction superclass for target set.
 *
 */
public abstract class TargetSet
{

	///////////////////////////////////////////////////////////////////////////
	/////////////////// Target Set Setter/Getter Methods //////////////////////
	///////////////////////////////////////////////////////////////////////////

	private List<String> mTargetPool;

	/**
	 * Getter method to fetch target set.
	 *
	 * @return list of targets.
	 */
	public List<String> getTargetPool()
	{
		return mTargetPool;
	}

	/**
	 * Adds a target to the pool.
	 *
	 * @param target name to be added.
	 */
	public void addTargetToPool(String target)
	{
		if (mTargetPool == null) {
			mTargetPool = new LinkedList<String>();
		}
		if (!mTargetPool.contains(target)) {
			mTargetPool.add(target);
		}
	}

	@Override
	public String toString()
	{
		return (mTargetPool != null ? mTargetPool.toString() : "empty pool");
	}

	///////////////////////////////////////////////////////////////////////////
	/////////////////// Target Set Abstract Methods ///////////////////////////
	///////////////////////////////////////////////////////////////////////////

	public abstract void accept() throws FcmStorageDeviceException;

}
