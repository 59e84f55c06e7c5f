/*
 * Wraps the list of protected file systems that a catalog JSON response carries under filesystems.
 * Other properties are ignored, and the list stays null when the response omits it.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedFileSystemsResource {

    private List<ProtectedFileSystemResource> filesystems;

    public List<ProtectedFileSystemResource> getFilesystems() {
        return filesystems;
    }

    public void setFilesystems(List<ProtectedFileSystemResource> filesystems) {
        this.filesystems = filesystems;
    }
}
