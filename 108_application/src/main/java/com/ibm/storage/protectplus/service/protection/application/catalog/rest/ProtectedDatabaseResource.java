/*
 * Plain data holder for one catalog entry, filled by Jackson from JSON through its setters. Any
 * property absent from the input leaves its field null.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

/**
 * One protected database backup as the application catalog lists it. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedDatabaseResource {
    private String name;
    private String pk;
    private String applicationType;
    /**
     * Jackson binds this as a nested ProtectionInfo object; a null or missing JSON property leaves
     * it null, so readers need to check it before use.
     */
    private ProtectionInfo protectionInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public ProtectionInfo getProtectionInfo() {
        return protectionInfo;
    }

    public void setProtectionInfo(ProtectionInfo protectionInfo) {
        this.protectionInfo = protectionInfo;
    }
}
