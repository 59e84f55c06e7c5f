package com.ibm.storage.rm.base.flags;

/**
 * Options of a point-in-time (flash) command.
 */
public class PointInTimeCmdFlags extends CmdFlags {

	private static final long serialVersionUID = 1L;

	public PointInTimeCmdFlags(int[] flags) {
		super(flags);
	}
}
