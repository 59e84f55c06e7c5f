/*
 * Wraps a list of protected copies read from a catalog JSON response. JSON properties other than
 * the mapped ones are ignored rather than failing deserialization.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedCopiesResource {

    private List<ProtectedCopyResource> copies;

    public List<ProtectedCopyResource> getCopies() {
        return copies;
    }

    public void setFilesystems(List<ProtectedCopyResource> copies) {
        this.copies = copies;
    }
}
