package com.ibm.csm.common.communication;

/**
 * Receives from the server each change of the high-availability overview.
 */
public interface HAOverviewListener extends java.util.EventListener {

    void haOverviewChange(com.ibm.csm.common.events.HaOverviewEvent event);
}
