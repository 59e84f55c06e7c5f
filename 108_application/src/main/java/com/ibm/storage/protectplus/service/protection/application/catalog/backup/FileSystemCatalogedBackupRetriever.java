/*
 * Lists the file system backups for an SLA by fetching the protected file systems from the catalog
 * provider and converting each one with the file system mapper.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.backup;

import com.ibm.storage.protectplus.service.protection.application.catalog.ApplicationCatalogProvider;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileSystemCatalogedBackupRetriever {

    private final FileSystemCatalogedBackupMapper backupMapper;
    private final ApplicationCatalogProvider provider;

    @Autowired
    public FileSystemCatalogedBackupRetriever(FileSystemCatalogedBackupMapper backupMapper, ApplicationCatalogProvider provider) {
        this.backupMapper = Objects.requireNonNull(backupMapper);
        this.provider = Objects.requireNonNull(provider);
    }

    /**
     * Produces one backup per catalog entry, in the provider's order, and removes no duplicates;
     * an empty catalog list yields an empty list. The result is a new list built by
     * Collectors.toList.
     */
    public List<ResolvableBackup> findAllFileSystemBackupsForSla(long slaId) {
        return provider.findProtectedFileSystemsForSla(slaId).stream()
                .map(backupMapper::map)
                .collect(Collectors.toList());
    }
}
