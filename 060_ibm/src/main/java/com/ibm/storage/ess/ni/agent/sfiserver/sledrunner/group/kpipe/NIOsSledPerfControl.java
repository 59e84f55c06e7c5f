package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerConstants;

import java.nio.ByteBuffer;

/**
 * This class defines data strcuture of the performance control block.
 */
public class NIOsSledPerfControl implements NISledRunnerConstants {
	public int version;
	public int size;
	public NIOsSledPerfGlobal perfGlobal;
	public NIOsSledPerfClass[] perfClasses;
	public NIOsSledPerfProfile[] perfProfiles;

	public NIOsSledPerfControl() {
		perfGlobal = new NIOsSledPerfGlobal();
		// Exactly 32 classes and 32 profiles are kept, and resolve always reads 32 of each.
		perfClasses = new NIOsSledPerfClass[32];
		for (int i = 0; i < 32; i++) {
			perfClasses[i] = new NIOsSledPerfClass();
		}
		perfProfiles = new NIOsSledPerfProfile[32];
		for (int i = 0; i < 32; i++) {
			perfProfiles[i] = new NIOsSledPerfProfile();
		}
	}

	/**
	 * Convert byte array to the object
	 * 
	 * @param buffer
	 */
	public void resolve(ByteBuffer buffer) {
		// version and size are stored but do not change how much is read.
		version = buffer.getInt();
		size = buffer.getInt();
		perfGlobal.resolve(buffer);
		for (int i = 0; i < 32; i++) {
			perfClasses[i].resolve(buffer);
		}
		for (int i = 0; i < 32; i++) {
			perfProfiles[i].resolve(buffer);
		}
	}

	/**
	 * Convert the object to byte array.
	 * 
	 * @return byte array of object.
	 */
	public byte[] toByteArray() {
		// Writes in the same order resolve reads.
		ByteBuffer buffer = ByteBuffer.allocate(getSize());
		buffer.putInt(version);
		buffer.putInt(size);
		buffer.put(perfGlobal.toByteArray());
		for (int i = 0; i < 32; i++) {
			buffer.put(perfClasses[i].toByteArray());
		}
		for (int i = 0; i < 32; i++) {
			buffer.put(perfProfiles[i].toByteArray());
		}
		return buffer.array();
	}

	/**
	 * Get byte size of the object.
	 * 
	 * @return byte size of the object.
	 */
	public int getSize() {
		// With 120-byte entries this is 8 + global size + 64 * 120 (7680).
		int size = 8 + perfGlobal.getSize();
		for (int i = 0; i < 32; i++) {
			size += perfClasses[i].getSize();
		}
		for (int i = 0; i < 32; i++) {
			size += perfProfiles[i].getSize();
		}
		return size;
	}
}
