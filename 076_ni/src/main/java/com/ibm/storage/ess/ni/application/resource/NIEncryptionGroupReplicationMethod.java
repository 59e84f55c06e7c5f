package com.ibm.storage.ess.ni.application.resource;

/**
 * Enum indicating encryption replication method
 * @see com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup
 */
public enum NIEncryptionGroupReplicationMethod {
  /**
   * Declaration order fixes ordinal(), so reordering changes ordinal values.
   */
  STANDALONE_REPLICATION,
  MASTERCLONE_REPLICATION,
  MASTERCLONE_INCREMENTAL_REPLICATION,
  MULTIMASTER_REPLICATION,
  UNKNOWN_REPLICATION
}
