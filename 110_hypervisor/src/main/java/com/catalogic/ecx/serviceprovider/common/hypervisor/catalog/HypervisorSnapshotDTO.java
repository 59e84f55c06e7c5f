/*
 * Catalog record of one snapshot, filled by Jackson from a catalog answer, which drops JSON fields
 * it does not declare.
 */
package com.catalogic.ecx.serviceprovider.common.hypervisor.catalog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

/**
 * A cataloged snapshot: a copy of a backup, known by its snapshot version id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HypervisorSnapshotDTO {

    private String snapshotVersionId;
    /**
     * Null when the answer has no protectionInfo member.
     */
    private ProtectionInfo protectionInfo;

    public String getSnapshotVersionId() {
        return snapshotVersionId;
    }

    public void setSnapshotVersionId(String snapshotVersionId) {
        this.snapshotVersionId = snapshotVersionId;
    }

    public ProtectionInfo getProtectionInfo() {
        return protectionInfo;
    }

    public void setProtectionInfo(ProtectionInfo protectionInfo) {
        this.protectionInfo = protectionInfo;
    }
}
