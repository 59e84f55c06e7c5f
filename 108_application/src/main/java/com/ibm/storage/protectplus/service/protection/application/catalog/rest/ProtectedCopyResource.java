/*
 * Describes one protected copy as read from catalog JSON: its snapshot version id plus a
 * ProtectionInfo object, with unknown JSON fields skipped. Instances are mutable beans filled
 * through setters and read through getters.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedCopyResource {

    /**
     * Stays null when the JSON omits this property.
     */
    private String snapshotVersionId;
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
