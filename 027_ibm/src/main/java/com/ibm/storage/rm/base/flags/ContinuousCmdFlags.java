package com.ibm.storage.rm.base.flags;

/**
 * Options of a continuous (mirror) command, with the consistency group to run it in.
 */
public class ContinuousCmdFlags extends CmdFlags {

	private static final long serialVersionUID = 1L;

	private String consistencyGroupName;
	private boolean useConsistencyGroup;

	public ContinuousCmdFlags(int[] flags) {
		super(flags);
	}

	public String getConsistencyGroupName() { return consistencyGroupName; }
	public void setConsistencyGroupName(String name) { this.consistencyGroupName = name; }
	public boolean getUseConsistencyGroup() { return useConsistencyGroup; }
	public void setUseConsistencyGroup(boolean use) { this.useConsistencyGroup = use; }
}
