package com.ibm.storage.ess.ni.application.resource;

/**
 * The NIBackupVolumeLock class represents a backup volume lock.
 */
public interface NIBackupVolumeLock extends NIResource {
  
  /**
   * Represents that the backup volume lock state is unknown.
   */
  public static final int BACKUP_LOCK_STATE_UNKNOWN = -1;
  
  /**
   * Represents that the backup volume lock state is locked.
   */
  public static final int BACKUP_LOCK_STATE_LOCKED = 0;
  
  /**
   * Represents that the backup volume lock state is unlocked, but no time has been set for the lock to expire.
   */
  public static final int BACKUP_LOCK_STATE_UNLOCKED = 1;
  
  /**
   * Represents that the backup volume lock state is unlocked for a specific period of time.
   */
  public static final int BACKUP_LOCK_STATE_UNLOCKED_FOR_PERIOD_OF_TIME = 2;

  /**
   * Get the value of the backup volume lock.
   * @return Returns an integer between -1 and 2 that represents the current backup volume lock state.
   * 
   * See Also
   *  ** BACKUP_LOCK_STATE_UNKNOWN
   *  ** BACKUP_LOCK_STATE_LOCKED
   *  ** BACKUP_LOCK_STATE_UNLOCKED
   *  ** BACKUP_LOCK_STATE_UNLOCKED_FOR_PERIOD_OF_TIME
  */
  public int getBackupVolumeLockValue();

}
