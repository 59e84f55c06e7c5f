/*
 * Assembles protected resources from catalog backups and copies in three steps. Each backup is
 * wrapped once as a ResolvedBackup. Each copy flagged as a replication, offload or archive goes to
 * the CopyMapper, and a ResolvedCopy is attached to every backup it returns. Last, the backups are
 * grouped by primary key into one ResolvedProtectedResource per key. The same ResolvedBackup list
 * feeds both later steps, so copies land on the objects the resources hold.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.catalog;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.common.ResolvedBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.common.ResolvedCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.common.ResolvedProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;
import com.ibm.storage.protectplus.service.protection.domain.time.SimpleChronologicalCollection;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CatalogProtectedResourceResolver implements ProtectedResourceResolver {
    
    private final CopyMapper mapper;

    public CatalogProtectedResourceResolver(CopyMapper mapper) {
        this.mapper = Objects.requireNonNull(mapper);
    }

    @Override
    public ChronologicalCollection<ProtectedResource> resolve(Collection<ResolvableBackup> backups, Collection<ResolvableCopy> copies) {
        Objects.requireNonNull(backups);
        Objects.requireNonNull(copies);
        // Every input backup is wrapped exactly once; these instances are the ones copies attach
        // to and resources hold.
        List<ResolvedBackup> resolvedBackups = backups.stream().map(ResolvedBackup::new).collect(Collectors.toList());
        mapCopiesToBackups(copies, resolvedBackups);
        return sortToProtectedResources(resolvedBackups);
    }

    private void mapCopiesToBackups(Collection<ResolvableCopy> copies, List<ResolvedBackup> resolvedBackups) {
        // A copy with none of the three kind flags set is dropped here. A copy that matches no
        // backup is dropped too, because its MappedCopy has nothing to attach to.
        copies.stream()
            .filter(isNotBackup())
            .map(copy -> mapToBackups(resolvedBackups, copy)).forEach(MappedCopy::map);
    }

    private static ChronologicalCollection<ProtectedResource> sortToProtectedResources(List<ResolvedBackup> backups) {
        // Example: backups A and B with key "x" and C with key "y" give two resources. The one for
        // "x" is built from A and then merged with the one built from B via mergeWith; the one for
        // "y" holds C alone.
        Collection<ResolvedProtectedResource> resources = backups.stream()
            .collect(Collectors.toMap(ResolvedBackup::primaryKey, CatalogProtectedResourceResolver::fromBackup, ResolvedProtectedResource::mergeWith))
            .values();
        return new SimpleChronologicalCollection<>(resources);
    }

    /**
     * Builds a one-backup resource whose name, key, server and type come from that backup.
     */
    private static ResolvedProtectedResource fromBackup(ResolvedBackup backup) {
        ResolvedProtectedResource resource = new ResolvedProtectedResource(backup.name(), backup.primaryKey(), backup.server(), backup.type());
        resource.addBackup(backup);
        return resource;
    }

    private Predicate<ResolvableCopy> isNotBackup() {
        return copy -> copy.isReplication() || copy.isOffload() || copy.isArchive();
    }

    /**
     * Not static because it needs the injected mapper; the chosen backups stay with the copy until
     * map runs.
     */
    private MappedCopy mapToBackups(List<ResolvedBackup> backups, ResolvableCopy copy) {
        List<ResolvedBackup> mapped = mapper.map(backups, copy);
        return new MappedCopy(copy, mapped);
    }

    private static class MappedCopy {
        private final ResolvableCopy copy;
        private final List<ResolvedBackup> backups;

        public MappedCopy(ResolvableCopy copy, List<ResolvedBackup> backups) {
            this.copy = copy;
            this.backups = backups;
        }

        public void map() {
            backups.forEach(this::map);
        }

        /**
         * Creates a fresh ResolvedCopy per backup, so a copy matched to two backups is attached as
         * two separate objects.
         */
        private void map(ResolvedBackup backup) {
            ResolvedCopy resolvedCopy = new ResolvedCopy(copy);
            backup.addCopy(resolvedCopy);
        }
    }

}
