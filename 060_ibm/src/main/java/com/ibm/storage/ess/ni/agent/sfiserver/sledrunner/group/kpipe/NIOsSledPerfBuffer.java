package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe;

import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerConstants;

import java.nio.ByteBuffer;

/**
 * This class defines data structure of a kpipe SledRunner performance request and its response:
 * the sub-command (OsKpipeSledSubCmds), the class index it applies to, the return code
 * (OS_SPAL_E_OK on success) and the performance control block.
 */
public class NIOsSledPerfBuffer implements NISledRunnerConstants {
	public int subcommand;
	public int classIndex;
	public int returnCode;
	public NIOsSledPerfControl perfCtrlMetaData;

	public NIOsSledPerfBuffer() {
		perfCtrlMetaData = new NIOsSledPerfControl();
		perfCtrlMetaData.version = OsSledCtrlVersion.OS_SLED_CTRL_VERSION;
		perfCtrlMetaData.size = perfCtrlMetaData.getSize();
	}

	/**
	 * Convert byte array to the object
	 * 
	 * @param buffer
	 */
	public void resolve(ByteBuffer buffer) {
		subcommand = buffer.getInt();
		classIndex = buffer.getInt();
		returnCode = buffer.getInt();
		perfCtrlMetaData.resolve(buffer);
	}

	/**
	 * Convert the object to byte array.
	 * 
	 * @return byte array of object.
	 */
	public byte[] toByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(getSize());
		buffer.putInt(subcommand);
		buffer.putInt(classIndex);
		buffer.putInt(returnCode);
		buffer.put(perfCtrlMetaData.toByteArray());
		return buffer.array();
	}

	/**
	 * Get byte size of the object.
	 * 
	 * @return byte size of the object.
	 */
	public int getSize() {
		return 12 + perfCtrlMetaData.getSize();
	}
}
