package com.syncsort.dp.xsb.persistence.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * How a cataloged backup or copy was protected: when, under which sub-policy type, and the storage
 * snapshots it is kept in. The protection time is in epoch milliseconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectionInfo {

    private Long protectionTime;
    private String subPolicyType;
    private StorageSnapshotInfo[] storageSnapshots;

    public Long getProtectionTime() {
        return protectionTime;
    }

    public void setProtectionTime(Long protectionTime) {
        this.protectionTime = protectionTime;
    }

    public String getSubPolicyType() {
        return subPolicyType;
    }

    public void setSubPolicyType(String subPolicyType) {
        this.subPolicyType = subPolicyType;
    }

    public StorageSnapshotInfo[] getStorageSnapshots() {
        return storageSnapshots;
    }

    public void setStorageSnapshots(StorageSnapshotInfo[] storageSnapshots) {
        this.storageSnapshots = storageSnapshots;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StorageSnapshotInfo {

        private String snapshotVersionId;

        public String getSnapshotVersionId() {
            return snapshotVersionId;
        }

        public void setSnapshotVersionId(String snapshotVersionId) {
            this.snapshotVersionId = snapshotVersionId;
        }
    }
}
