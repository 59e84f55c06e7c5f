/*
 * Catalog record of one virtual machine version as read from the catalog's "vms" array. Jackson
 * fills it through its setters and skips any JSON field not declared here.
 */
package com.catalogic.ecx.serviceprovider.common.hypervisor.catalog;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

/**
 * A cataloged version of a virtual machine, as held for one backup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HypervisorVirtualMachineDTO {

    private String name;
    private String primaryKey;
    /**
     * Kept as the string the catalog sends; nothing in this class turns it into a number or a
     * HypervisorDTO id.
     */
    private String hypervisorManagementServerID;
    private String hypervisorType;
    /**
     * Holds the protection time, sub-policy type and storage snapshots of this version, or null
     * when the catalog sends none.
     */
    private ProtectionInfo protectionInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getHypervisorManagementServerID() {
        return hypervisorManagementServerID;
    }

    public void setHypervisorManagementServerID(String hypervisorManagementServerID) {
        this.hypervisorManagementServerID = hypervisorManagementServerID;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public ProtectionInfo getProtectionInfo() {
        return protectionInfo;
    }

    public void setProtectionInfo(ProtectionInfo protectionInfo) {
        this.protectionInfo = protectionInfo;
    }
}
