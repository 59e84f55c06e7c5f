/*
 * The progress of a long-running command for CommandStatusListener, as completed and total work
 * units; for example, 3 of 12 means a quarter done. The one-argument constructor leaves both
 * values at 0.
 */
package com.ibm.csm.common.communication;

public class CommandStatusEvent extends java.util.EventObject {

    private static final long serialVersionUID = 1L;

    private int completedWorkUnits;
    private int totalWorkUnits;

    public CommandStatusEvent(Object source) {
        super(source);
    }

    public CommandStatusEvent(Object source, int completedWorkUnits, int totalWorkUnits) {
        super(source);
        this.completedWorkUnits = completedWorkUnits;
        this.totalWorkUnits = totalWorkUnits;
    }

    public int getCompletedWorkUnits() {
        return completedWorkUnits;
    }

    public int getTotalWorkUnits() {
        return totalWorkUnits;
    }
}
