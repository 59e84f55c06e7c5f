package com.ibm.storage.rm.base.policy;

import com.ibm.storage.rm.base.flags.CmdFlags;

/** Runs a driver command with its flags on every driver of one sequence. */
public class CommandAction extends Action {
	private String cmdName;
	private String sequenceName;
	private CmdFlags inputParms;

	public CommandAction(String cmdName, String sequenceName, CmdFlags inputParms) {
		this.cmdName = cmdName;
		this.sequenceName = sequenceName;
		this.inputParms = inputParms;
	}

	public String getCmdName() { return cmdName; }
	public String getSequenceName() { return sequenceName; }
	public CmdFlags getInputParms() { return inputParms; }
}
