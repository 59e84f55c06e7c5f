package com.ibm.storage.rm.base.policy;

import com.ibm.storage.rm.base.flags.CmdFlags;

import java.io.Serializable;

/**
 * One copy role of the rules: its copy type, the source and target volume numbers (indices into
 * the copy set's volumes) and the flags a pair of this role is created with.
 */
public class Sequence implements Serializable {
	private String name;
	private String sequenceType;
	private int source;
	private int target;
	private CmdFlags defaultCreateFlags;

	public Sequence(String name, String sequenceType, int source, int target, CmdFlags defaultCreateFlags) {
		this.name = name;
		this.sequenceType = sequenceType;
		this.source = source;
		this.target = target;
		this.defaultCreateFlags = defaultCreateFlags;
	}

	public String getName() { return name; }
	public String getSequenceType() { return sequenceType; }
	public int getSource() { return source; }
	public int getTarget() { return target; }
	public CmdFlags getDefaultCreateFlags() { return defaultCreateFlags; }
}
