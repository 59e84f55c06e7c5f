/*
 * Wraps a resolvable backup record and attaches the copies found for it, so that it can be read
 * through the Backup interface. Timestamp, name, key, server, type and snapshot version ids are
 * read from the wrapped record on each call. Copies live in three lists that start empty and grow
 * only through addCopy. The find methods return those lists themselves, so copies added later are
 * also visible to callers that fetched a list earlier.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.common;

import com.ibm.storage.protectplus.service.protection.domain.ResourceType;
import com.ibm.storage.protectplus.service.protection.domain.Server;
import com.ibm.storage.protectplus.service.protection.domain.protection.Archive;
import com.ibm.storage.protectplus.service.protection.domain.protection.Backup;
import com.ibm.storage.protectplus.service.protection.domain.protection.Copy;
import com.ibm.storage.protectplus.service.protection.domain.protection.Offload;
import com.ibm.storage.protectplus.service.protection.domain.protection.Replication;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ResolvedBackup implements Backup {
    private final ResolvableBackup wrapped;

    private final List<Replication> replications;
    private final List<Offload> offloads;
    private final List<Archive> archives;

    public ResolvedBackup(ResolvableBackup wrapped) {
        this.wrapped = Objects.requireNonNull(wrapped);
        this.replications = new ArrayList<>();
        this.offloads = new ArrayList<>();
        this.archives = new ArrayList<>();
    }

    @Override
    public Instant timestamp() {
        return wrapped.timestamp();
    }

    @Override
    public List<? extends Copy> findCopies() {
        // Builds a new list on each call, with replications first, then offloads, then archives;
        // within each group the order is the order in which addCopy received them.
        return Stream.of(replications, offloads, archives).flatMap(Collection::stream).collect(Collectors.toList());
    }

    @Override
    public List<Replication> findReplications() {
        return replications;
    }

    @Override
    public List<Offload> findOffloads() {
        return offloads;
    }

    @Override
    public List<Archive> findArchives() {
        return archives;
    }

    public String name() {
        return wrapped.name();
    }

    public String primaryKey() {
        return wrapped.primaryKey();
    }

    public Server server() {
        return wrapped.server();
    }

    public ResourceType type() {
        return wrapped.type();
    }

    public void addCopy(ResolvedCopy copy) {
        // The flags are checked in this order, so a copy flagged as more than one kind goes only
        // into the first matching list, and a copy with no flag set is dropped without error.
        if (copy.isReplication()) {
            replications.add(copy);
        } else if (copy.isOffload()) {
            offloads.add(copy);
        } else if (copy.isArchive()) {
            archives.add(copy);
        }
    }

    public List<String> snapshotVersionIds() {
        return wrapped.snapshotVersionIds();
    }
}
