package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerConstants;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * This class defines data strcuture for the template of Performance
 * Classes(Storage Groups) in metadata of a performance class query.
 */
public class NIOsSledPerfProfile implements NISledRunnerConstants {
	public int profileIndex; // Index of the profile
	public int active; // Indicator whether profile is active
	public int allowThrottling; // Indicator whether class is allowed to throttle
	public int throttleToCeiling; // Indicator whether this class is allowed to throttle up the ceiling
	public int enableTpIOPSCap; // Indicator whether cap IO/s for this class is enabled
	public int enableTpMBPSCap; // Indicator whether cap MB/s for this class is enabled
	public int enableCacheUtilization; // Indicator whether cache util for this class is enabled
	public String profileName; // profile name
	public int controlPriority; // control priority
	public int qosTarget; // Description of qos target
	public int penaltyFactorCeiling; // The maximum amount of penalty that this class can incur
	public int tpIOPSCap; // IO/s cap
	public int tpMBPSCap; // MB/s cap
	public int cacheUtilization; // cache utilization
	public int changeCounter; // change counter
	public int type; // class type
	private static final int padSizeInBytes = 36;

	/**
	 * Convert byte array to the object
	 * 
	 * @param buffer
	 */
	public void resolve(ByteBuffer buffer) {
		// Fields must be read in wire order: 7 ints (28 bytes), a 24-byte name, 8 ints (32 bytes),
		// then 36 pad bytes, 120 in all. There is one int fewer than a class, so there are 4 more
		// pad bytes.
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
		profileName = array.extractString(0, nameBuffer.length);
		controlPriority = buffer.getInt();
		qosTarget = buffer.getInt();
		penaltyFactorCeiling = buffer.getInt();
		tpIOPSCap = buffer.getInt();
		tpMBPSCap = buffer.getInt();
		cacheUtilization = buffer.getInt();
		changeCounter = buffer.getInt();
		type = buffer.getInt();
		// Skipping the padding leaves the buffer at the start of the next profile. Without it,
		// later profiles would be misaligned.
		buffer.position(buffer.position() + padSizeInBytes);
	}

	/**
	 * Convert the object to byte array.
	 *
	 * @return byte array of object.
	 */
	public byte[] toByteArray() {
		// Only 84 bytes are written. The trailing 36 bytes stay zero from allocate, which keeps
		// the array at the 120-byte wire size.
		ByteBuffer buffer = ByteBuffer.allocate(getSize());
		buffer.putInt(profileIndex);
		buffer.putInt(active);
		buffer.putInt(allowThrottling);
		buffer.putInt(throttleToCeiling);
		buffer.putInt(enableTpIOPSCap);
		buffer.putInt(enableTpMBPSCap);
		buffer.putInt(enableCacheUtilization);
		byte[] profileNameBuffer = new byte[24];
		Arrays.fill(profileNameBuffer, 0, profileNameBuffer.length, (byte) 0);
		if (profileName != null) {
			// This uses the platform default charset. Names are cut at 24 bytes, and a 24-byte
			// name leaves no zero terminator.
			byte[] profileNameBytes = profileName.getBytes();
			System.arraycopy(profileNameBytes, 0, profileNameBuffer, 0,
					Math.min(profileNameBytes.length, profileNameBuffer.length));
		}
		buffer.put(profileNameBuffer);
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
		// 120 = 7 ints (28) + name (24) + 8 ints (32) + pad (36). This must agree with resolve and
		// toByteArray.
		return 120;
	}
}
