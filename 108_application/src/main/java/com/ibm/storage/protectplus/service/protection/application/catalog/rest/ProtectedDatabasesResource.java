/*
 * Wraps the list of protected databases that a catalog JSON response carries under dbs. Other
 * properties are ignored, and the list stays null if dbs is absent.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProtectedDatabasesResource {

    private List<ProtectedDatabaseResource> dbs;

    public List<ProtectedDatabaseResource> getDbs() {
        return dbs;
    }

    public void setDbs(List<ProtectedDatabaseResource> dbs) {
        this.dbs = dbs;
    }
}
