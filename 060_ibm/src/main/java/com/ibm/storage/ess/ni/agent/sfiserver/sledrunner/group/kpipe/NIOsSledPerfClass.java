package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerConstants;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * This class defines data strcuture for performance class status.
 */
public class NIOsSledPerfClass implements NISledRunnerConstants {
	public int classIndex; // Index of the class
	public int profileIndex; // Index of the profile
	public int active; // Indicator whether class is active/inactive
	public int allowThrottling; // Indicator whether class is allowed to throttle
	public int throttleToCeiling; // Indicator whether this class is allowed to throttle up the ceiling
	public int enableTpIOPSCap; // Indicator whether cap IO/s for this class is enabled
	public int enableTpMBPSCap; // Indicator whether cap MB/s for this class is enabled
	public int enableCacheUtilization; // Indicator whether cache util for this class is enabled

	public String className; // class name
	public int controlPriority; // control priority
	public int qosTarget; // Description of qos target
	public int penaltyFactorCeiling; // The maximum amount of penalty that this class can incur
	public int tpIOPSCap; // IO/s cap
	public int tpMBPSCap; // MB/s cap
	public int cacheUtilization; // cache utilization
	public int changeCounter; // change counter
	public int type; // class type
	private static final int padSizeInBytes = 32;

	/**
	 * Convert byte array to the object
	 * 
	 * @param buffer
	 */
	public void resolve(ByteBuffer buffer) {
		// Fields must be read in wire order: 8 ints (32 bytes), a 24-byte name, 8 ints (32 bytes),
		// then 32 pad bytes, 120 in all.
		classIndex = buffer.getInt();
		profileIndex = buffer.getInt();
		active = buffer.getInt();
		allowThrottling = buffer.getInt();
		throttleToCeiling = buffer.getInt();
		enableTpIOPSCap = buffer.getInt();
		enableTpMBPSCap = buffer.getInt();
		enableCacheUtilization = buffer.getInt();
		byte[] nameBuffer = new byte[24];
		buffer.get(nameBuffer);
		NIByteArray array = new NIByteArray(nameBuffer);
		className = array.extractString(0, nameBuffer.length);
		controlPriority = buffer.getInt();
		qosTarget = buffer.getInt();
		penaltyFactorCeiling = buffer.getInt();
		tpIOPSCap = buffer.getInt();
		tpMBPSCap = buffer.getInt();
		cacheUtilization = buffer.getInt();
		changeCounter = buffer.getInt();
		type = buffer.getInt();
		// Skipping the padding leaves the buffer at the start of the next record. Without it,
		// every later record would be misaligned.
		buffer.position(buffer.position() + padSizeInBytes);
	}

	/**
	 * Convert the object to byte array.
	 * 
	 * @return byte array of object.
	 */
	public byte[] toByteArray() {
		// Only 88 bytes are written. The remaining 32 bytes stay zero, since allocate zero-fills,
		// so the array matches the 120-byte wire size.
		ByteBuffer buffer = ByteBuffer.allocate(getSize());
		buffer.putInt(classIndex);
		buffer.putInt(profileIndex);
		buffer.putInt(active);
		buffer.putInt(allowThrottling);
		buffer.putInt(throttleToCeiling);
		buffer.putInt(enableTpIOPSCap);
		buffer.putInt(enableTpMBPSCap);
		buffer.putInt(enableCacheUtilization);
		byte[] classNameBuffer = new byte[24];
		Arrays.fill(classNameBuffer, 0, classNameBuffer.length, (byte) 0);
		if (className != null) {
			// This uses the platform default charset. Names are cut at 24 bytes, and a name of 24
			// or more bytes leaves no zero terminator.
			byte[] classNameBytes = className.getBytes();
			System.arraycopy(classNameBytes, 0, classNameBuffer, 0,
					Math.min(classNameBytes.length, classNameBuffer.length));
		}
		buffer.put(classNameBuffer);
		buffer.putInt(controlPriority);
		buffer.putInt(qosTarget);
		buffer.putInt(penaltyFactorCeiling);
		buffer.putInt(tpIOPSCap);
		buffer.putInt(tpMBPSCap);
		buffer.putInt(cacheUtilization);
		buffer.putInt(changeCounter);
		buffer.putInt(type);
		return buffer.array();
	}

	/**
	 * Get byte size of the object.
	 * 
	 * @return byte size of the object.
	 */
	public int getSize() {
		// 120 = 8 ints (32) + name (24) + 8 ints (32) + pad (32). This must agree with resolve and
		// toByteArray.
		return 120;
	}
}
