/*
 * Converts one protected file system entry from the application catalog into a CatalogedBackup,
 * the backup form the resolver consumes.
 */
package com.ibm.storage.protectplus.service.protection.application.catalog.backup;

import com.ibm.storage.protectplus.service.protection.application.catalog.rest.ProtectedFileSystemResource;
import com.ibm.storage.protectplus.service.protection.domain.Server;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogedBackup;

import org.springframework.stereotype.Component;

@Component
public class FileSystemCatalogedBackupMapper {

    /**
     * The name, primary key, application type and protection info are taken from the resource; the
     * server argument is always the name of Server.unknown().
     */
    public ResolvableBackup map(ProtectedFileSystemResource backup) {
        return new CatalogedBackup(backup.getName(),
                backup.getPk(),
                backup.getApplicationType(),
                Server.unknown().name(),
                backup.getProtectionInfo());
    }

}
