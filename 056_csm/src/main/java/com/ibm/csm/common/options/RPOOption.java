package com.ibm.csm.common.options;

public class RPOOption extends Options {

    private static final long serialVersionUID = 1L;

    private int desiredRPO;
    private String sequenceName;

    public RPOOption(int desiredRPO) {
        this.desiredRPO = desiredRPO;
    }

    /** The RPO of one sequence of a session with several (such as "H1-J3"). */
    public RPOOption(int desiredRPO, String sequenceName) {
        this.desiredRPO = desiredRPO;
        this.sequenceName = sequenceName;
    }

    public int getDesiredRPO() {
        return desiredRPO;
    }

    public String getSequenceName() {
        return sequenceName;
    }
}
