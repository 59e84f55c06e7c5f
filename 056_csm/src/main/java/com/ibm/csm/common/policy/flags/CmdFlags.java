/*
 * A serializable group of command options. The array is kept and returned as the same reference,
 * null included.
 */
package com.ibm.csm.common.policy.flags;

public class CmdFlags implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private CmdFlagOption[] cmdOptions;

    public CmdFlags(CmdFlagOption[] cmdOptions) {
        this.cmdOptions = cmdOptions;
    }

    public CmdFlagOption[] getCmdOptions() {
        return cmdOptions;
    }
}
