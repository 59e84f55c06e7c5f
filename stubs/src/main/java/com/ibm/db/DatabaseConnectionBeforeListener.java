/*
 * Stand-in for the data-access beans library (com.ibm.db): told before a connection commits,
 * connects, disconnects or rolls back; throwing vetoes the step.
 */
package com.ibm.db;

import java.util.EventListener;

public interface DatabaseConnectionBeforeListener extends EventListener {

    void aboutToCommit(DataEvent event);

    void aboutToConnect(DataEvent event);

    void aboutToDisconnect(DataEvent event);

    void aboutToRollback(DataEvent event);
}
