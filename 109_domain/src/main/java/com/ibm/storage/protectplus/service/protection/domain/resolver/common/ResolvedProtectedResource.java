/*
 * Holds one protected resource's fixed identity (name, key, server and type) together with a
 * growing, time-ordered collection of resolved backups. Backups enter through addBackup or
 * mergeWith. Each copy query walks all backups and gathers their replication, offload or archive
 * lists into a new chronological collection, so results reflect the backups present at call time.
 * The resource's own timestamp is that of its newest backup.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.common;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.ResourceType;
import com.ibm.storage.protectplus.service.protection.domain.Server;
import com.ibm.storage.protectplus.service.protection.domain.protection.Archive;
import com.ibm.storage.protectplus.service.protection.domain.protection.Backup;
import com.ibm.storage.protectplus.service.protection.domain.protection.Copy;
import com.ibm.storage.protectplus.service.protection.domain.protection.Offload;
import com.ibm.storage.protectplus.service.protection.domain.protection.Replication;
import com.ibm.storage.protectplus.service.protection.domain.time.Chronological;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;
import com.ibm.storage.protectplus.service.protection.domain.time.SimpleChronologicalCollection;

import java.time.Instant;
import java.util.Collection;
import java.util.Objects;

public class ResolvedProtectedResource implements ProtectedResource {
    private final String name;
    private final String pk;
    private final Server server;
    private final ResourceType type;

    private final ChronologicalCollection<ResolvedBackup> backups;

    public ResolvedProtectedResource(String name, String pk, Server server, ResourceType type) {
        this.name = Objects.requireNonNull(name);
        this.pk = Objects.requireNonNull(pk);
        this.server = Objects.requireNonNull(server);
        this.type = Objects.requireNonNull(type);

        // Begins empty, so a freshly built resource reports no backups and no copies until some
        // are added.
        this.backups = SimpleChronologicalCollection.empty();
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String primaryKey() {
        return pk;
    }

    @Override
    public Server server() {
        return server;
    }

    @Override
    public ResourceType type() {
        return type;
    }

    @Override
    public ChronologicalCollection<? extends Backup> findBackups() {
        return backups;
    }

    @Override
    public ChronologicalCollection<Copy> findCopies() {
        // Flattens each backup's copies into one new collection; elements keep backup insertion
        // order and are sorted by time only when the result is iterated.
        return backups.stream()
                .map(Backup::findCopies)
                .flatMap(Collection::stream)
                .collect(SimpleChronologicalCollection.collector());
    }

    @Override
    public ChronologicalCollection<Replication> findReplications() {
        return backups.stream()
                .map(Backup::findReplications)
                .flatMap(Collection::stream)
                .collect(SimpleChronologicalCollection.collector());
    }

    @Override
    public ChronologicalCollection<Offload> findOffloads() {
        return backups.stream()
                .map(Backup::findOffloads)
                .flatMap(Collection::stream)
                .collect(SimpleChronologicalCollection.collector());
    }

    @Override
    public ChronologicalCollection<Archive> findArchives() {
        return backups.stream()
                .map(Backup::findArchives)
                .flatMap(Collection::stream)
                .collect(SimpleChronologicalCollection.collector());
    }

    @Override
    public Instant timestamp() {
        // With no backups the result is Instant.MIN, so an empty resource sorts as older than any
        // real backup; for example, backups at 09:00 and 12:00 give 12:00.
        return findBackups().newest()
                .map(Chronological::timestamp)
                .orElseGet(() -> Instant.MIN);
    }

    public void addBackup(ResolvedBackup backup) {
        backups.add(backup);
    }

    public ResolvedProtectedResource mergeWith(ResolvedProtectedResource other) {
        // Mutates and returns this instance rather than building a new one; other's backups are
        // appended with no removal of duplicates, and other itself is not changed.
        this.backups.addAll(other.backups);
        return this;
    }
}
