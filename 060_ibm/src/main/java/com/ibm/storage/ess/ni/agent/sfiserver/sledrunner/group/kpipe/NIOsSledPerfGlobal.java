package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerConstants;

import java.nio.ByteBuffer;

/**
 * This class defines data structure for the global settings of the performance control block,
 * one int for each of the OsSledGlobalInputs, in their bit order.
 */
public class NIOsSledPerfGlobal implements NISledRunnerConstants {
	public int enableThrottling;
	public int enableAutomaticAdjustment;
	public int enableQosThrottlingFB;
	public int enableQosThrottlingCKD;
	public int enableCapThrottlingFB;
	public int enableCapThrottlingCKD;
	public int enableCacheControlFB;
	public int enableCacheControlCKD;
	public int defaultQosTarget;
	public int defaultPenaltyFactorCeiling;
	public int defaultFBClassIndex;
	public int defaultCKDClassIndex;

	/**
	 * Convert byte array to the object
	 * 
	 * @param buffer
	 */
	public void resolve(ByteBuffer buffer) {
		enableThrottling = buffer.getInt();
		enableAutomaticAdjustment = buffer.getInt();
		enableQosThrottlingFB = buffer.getInt();
		enableQosThrottlingCKD = buffer.getInt();
		enableCapThrottlingFB = buffer.getInt();
		enableCapThrottlingCKD = buffer.getInt();
		enableCacheControlFB = buffer.getInt();
		enableCacheControlCKD = buffer.getInt();
		defaultQosTarget = buffer.getInt();
		defaultPenaltyFactorCeiling = buffer.getInt();
		defaultFBClassIndex = buffer.getInt();
		defaultCKDClassIndex = buffer.getInt();
	}

	/**
	 * Convert the object to byte array.
	 * 
	 * @return byte array of object.
	 */
	public byte[] toByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(getSize());
		buffer.putInt(enableThrottling);
		buffer.putInt(enableAutomaticAdjustment);
		buffer.putInt(enableQosThrottlingFB);
		buffer.putInt(enableQosThrottlingCKD);
		buffer.putInt(enableCapThrottlingFB);
		buffer.putInt(enableCapThrottlingCKD);
		buffer.putInt(enableCacheControlFB);
		buffer.putInt(enableCacheControlCKD);
		buffer.putInt(defaultQosTarget);
		buffer.putInt(defaultPenaltyFactorCeiling);
		buffer.putInt(defaultFBClassIndex);
		buffer.putInt(defaultCKDClassIndex);
		return buffer.array();
	}

	/**
	 * Get byte size of the object.
	 * 
	 * @return byte size of the object: 12 ints.
	 */
	public int getSize() {
		return 48;
	}
}
