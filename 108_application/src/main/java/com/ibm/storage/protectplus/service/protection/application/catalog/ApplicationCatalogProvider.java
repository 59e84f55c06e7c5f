/*
 * Reads SLA-scoped protection data from the application REST API. Each query builds a relative
 * path ending in the SLA id and asks the client to deserialize the response into a wrapper
 * resource. It then returns the list that wrapper holds. The three queries cover protected
 * databases, protected file systems and copies; the backup and copy retrievers call them.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog;

import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ApplicationRestApiClient;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedCopiesResource;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedCopyResource;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedDatabaseResource;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedDatabasesResource;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedFileSystemResource;
import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedFileSystemsResource;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ApplicationCatalogProvider {

    private final ApplicationRestApiClient client;

    @Autowired
    public ApplicationCatalogProvider(ApplicationRestApiClient client) {
        this.client = Objects.requireNonNull(client);
    }

    /**
     * For slaId 42 the path is api/application/protected/db/sla/42; a negative id keeps its minus
     * sign, giving for example sla/-3.
     */
    public List<ProtectedDatabaseResource> findProtectedDatabasesForSla(long slaId) {
        return client.getByPath("api/application/protected/db/sla/" + slaId, ProtectedDatabasesResource.class).getDbs();
    }

    public List<ProtectedFileSystemResource> findProtectedFileSystemsForSla(long slaId) {
        return client.getByPath("api/application/protected/fs/sla/" + slaId, ProtectedFileSystemsResource.class).getFilesystems();
    }

    /**
     * Copies are requested per SLA only, not per database or file system, so both protection
     * sources receive the same list.
     */
    public List<ProtectedCopyResource> findCopiesForSla(long slaId) {
        return client.getByPath("api/application/protected/copies/sla/" + slaId, ProtectedCopiesResource.class).getCopies();
    }
}
