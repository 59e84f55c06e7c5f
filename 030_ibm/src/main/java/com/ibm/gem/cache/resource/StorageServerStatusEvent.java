/*
 * Turns a numeric server status code and a server id into an event whose fields are fixed at
 * construction. The code is mapped to a named enum value once, in the constructor, and clone
 * copies the object through Object.clone.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class StorageServerStatusEvent
    implements DSDeepCloneable {

  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = StorageServerStatusEvent.class.toString();

  private ServerStatusEvent status;

  private int serverId;

  public enum ServerStatusEvent {
    warmstart, failover, failback_dual, failback_service, coldstart, unknown;
    /**
     * Codes 0 to 4 map in declaration order; any other value, negatives included, maps to unknown.
     * For example, 3 gives failback_service and 7 gives unknown.
     */
    public static ServerStatusEvent getServerStatusEventEnum(
        int serverStatus) {
      switch (serverStatus) {
        case 0:
          return warmstart;
        case 1:
          return failover;
        case 2:
          return failback_dual;
        case 3:
          return failback_service;
        case 4:
          return coldstart;
        default:
          return unknown;
      }
    }
  }

  public StorageServerStatusEvent(
      int niStatus,
      int serverId) {
    this.status = ServerStatusEvent.getServerStatusEventEnum(niStatus);
    this.serverId = serverId;
  }

  public ServerStatusEvent getStatus() {
    return status;
  }

  public int getServerId() {
    return serverId;
  }

  @Override
  public String toString() {
    return "StorageServerStatusEvent [status=" + status + ", serverId=" + serverId + "]";
  }

  /**
   * A field-by-field copy is complete here because the only instance fields are an enum and an
   * int. If cloning fails, the error goes through throwUnexpectedError, and objectClone is still
   * null if that call returns.
   */
  public StorageServerStatusEvent clone() {
    StorageServerStatusEvent objectClone = null;
    try {
      objectClone = (StorageServerStatusEvent) super.clone();
    } catch (CloneNotSupportedException cnse) {
      // Should never get this error
      log.throwUnexpectedError(
          CLASSNAME,
          "clone()",
          "Error in cloning StorageServerStatusEvent object",
          cnse);
    }
    return objectClone;
  }

}
