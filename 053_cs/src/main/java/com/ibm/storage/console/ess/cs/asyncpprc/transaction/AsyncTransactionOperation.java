package com.ibm.storage.console.ess.cs.asyncpprc.transaction;

import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

/**
 * Represents a transactional operation on an LSS. It can be a Session status or a ManageMember
 */
public class AsyncTransactionOperation {

  // The constants for the operations
  /** The ess ni api session connect. */
  public static final int LSS_SESSION_OPENED = 1;

  /** The ess ni api session end. */
  public static final int LSS_SESSION_CLOSED = 2;

  /** The ess ni api session member add. */
  public static final int LSS_SESSION_MEMBER_ADDED = 3;

  /** The ess ni api session member remove. */
  public static final int LSS_SESSION_MEMBER_REMOVED = 4;

  /** The Constant LSS_SESSION_PAUSED. */
  public static final int LSS_SESSION_PAUSED = 5;

  /** The Constant LSS_SESSION_RESUMED. */
  public static final int LSS_SESSION_RESUMED = 6;

  // The LSS affected
  /** The lss id. */
  private NILSSID lssId;

  /** The master lss id. */
  private NILSSID masterLssId;

  // The session of this operation
  /** The session id. */
  private NISessionID sessionId;

  // if this is a Pause or Resume operation
  /** array of NIResourceIDPair containing the master/slave associations. */
  private NIResourceIDPair[] masterSlaveAssoc;

  // The volumes involved when Member Session operations are involved
  /** The volumes in lss. */
  private int[] volumesInLss;

  // The type of the operation
  /** The operation type. */
  private int operationType;

  /**
   * Constructor.
   *
   * @param operation int
   * @param masterLssId NILSSID
   * @param lssId NILSSID
   * @param sessionId NISessionID
   * @param volumes int[]
   */
  public AsyncTransactionOperation(int operation, NILSSID masterLssId, NILSSID lssId,
      NISessionID sessionId, int[] volumes) {
    // This constructor is for member add and remove, which need the volume list. The array is
    // stored by reference, so later changes by the caller are seen at rollback.
    operationType = operation;
    this.masterLssId = masterLssId;
    this.lssId = lssId;
    this.sessionId = sessionId;
    volumesInLss = volumes;
  }

  /**
   * Constructor.
   *
   * @param operation int
   * @param masterLssId NILSSID
   * @param masterSlaveAssoc NIResourceIDPair[]
   */
  public AsyncTransactionOperation(int operation, NILSSID masterLssId,
      NIResourceIDPair[] masterSlaveAssoc) {
    // This constructor is for pause and resume. The LSS id, session id and volumes stay null.
    operationType = operation;
    this.masterLssId = masterLssId;
    this.masterSlaveAssoc = masterSlaveAssoc;
  }

  /**
   * Constructor.
   *
   * @param operation int
   * @param masterLssId NILSSID
   * @param lssId NILSSID
   * @param sessionId NISessionID
   */
  public AsyncTransactionOperation(int operation, NILSSID masterLssId, NILSSID lssId,
      NISessionID sessionId) {
    // This constructor is for session open and close, which carry no volumes.
    this(operation, masterLssId, lssId, sessionId, null);
  }

  /**
   * getLssId.
   *
   * @return NILSSID
   */
  public NILSSID getLssId() {
    return lssId;
  }

  /**
   * setMaster lss Id.
   *
   * @param masterLssId NILSSID
   */
  public void setMasterLssId(NILSSID masterLssId) {
    // Only the master LSS id can be changed after construction, and rollback uses it to choose the
    // ESS whose services run the undo.
    this.masterLssId = masterLssId;
  }

  /**
   * getMasterLssId.
   *
   * @return NILSSID
   */
  public NILSSID getMasterLssId() {
    return masterLssId;
  }

  /**
   * getMasterSlaveAssoc.
   *
   * @return array of NIResourceIDPair containing the master/slave associations
   */
  public NIResourceIDPair[] getMasterSlaveAssoc() {
    return masterSlaveAssoc;
  }

  /**
   * getOperationType.
   *
   * @return int
   */
  public int getOperationType() {
    // Rollback switches on this value, so the type constants must stay distinct.
    return operationType;
  }

  /**
   * getSessionId.
   *
   * @return NISessionID
   */
  public NISessionID getSessionId() {
    return sessionId;
  }

  /**
   * getVolumesInLss.
   *
   * @return int[]
   */
  public int[] getVolumesInLss() {
    return volumesInLss;
  }
}
