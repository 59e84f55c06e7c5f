package com.ibm.storage.rm.base.flags;

import com.ibm.storage.rm.base.RMUtil;

import java.io.Serializable;

/**
 * Options of a replication command (the option codes the caller passes) and the command's
 * timestamp, which a driver sets once so that all pairs of one command share it.
 */
public class CmdFlags implements Serializable {

	private static final long serialVersionUID = 1L;

	private int[] flags;
	private String timestamp;

	public CmdFlags() {
	}

	public CmdFlags(int[] flags) {
		this.flags = flags;
	}

	public int[] getFlags() { return flags; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

	/** Sets the timestamp to now. */
	public void setTimestamp() {
		this.timestamp = RMUtil.getFormattedDate();
	}
}
