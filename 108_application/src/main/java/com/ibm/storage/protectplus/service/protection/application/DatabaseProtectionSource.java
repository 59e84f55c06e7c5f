/*
 * Finds the protected resources that belong to an SLA for databases. It pulls the SLA's database
 * backups from the application catalog, then pulls all copies cataloged for the same SLA. It hands
 * both lists to the injected resolver and returns the resolver's chronological collection
 * unchanged. All collaborators arrive through the constructor and stay fixed for the life of the
 * bean.
 */
package com.ibm.storage.protectplus.service.protection.application;

import com.ibm.storage.protectplus.service.protection.application.catalog.backup.DatabaseCatalogedBackupRetriever;
import com.ibm.storage.protectplus.service.protection.application.catalog.copy.ApplicationCatalogedCopyRetriever;
import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatabaseProtectionSource implements ProtectionSource {

    private final DatabaseCatalogedBackupRetriever backupRetriever;
    private final ApplicationCatalogedCopyRetriever copyRetriever;
    private final ProtectedResourceResolver resolver;

    @Autowired
    public DatabaseProtectionSource(DatabaseCatalogedBackupRetriever backupRetriever, ApplicationCatalogedCopyRetriever copyRetriever, ProtectedResourceResolver resolver) {
        // Each collaborator is checked at construction, so a missing dependency fails here with
        // NullPointerException rather than on the first lookup.
        this.backupRetriever = Objects.requireNonNull(backupRetriever);
        this.copyRetriever = Objects.requireNonNull(copyRetriever);
        this.resolver = Objects.requireNonNull(resolver);
    }

    @Override
    public ChronologicalCollection<? extends ProtectedResource> findProtectedResourcesBySlaId(long slaId) {
        List<ResolvableBackup> backups = backupRetriever.findAllDatabaseBackupsForSla(slaId);
        List<ResolvableCopy> copies = copyRetriever.findAllCopiesForSla(slaId);

        return resolver.resolve(backups, copies);
    }
}
