/*
 * Adapts a catalog ProtectionInfo record, plus the resource's name, key, type and server name,
 * into the backup form the resolver reads. The time and snapshot ids are read from ProtectionInfo
 * on each call rather than stored at construction.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.catalog;

import com.ibm.storage.protectplus.service.protection.domain.ResourceType;
import com.ibm.storage.protectplus.service.protection.domain.Server;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CatalogedBackup implements ResolvableBackup {

    private final String name;
    private final String pk;
    private final String type;
    private final String serverName;
    private final ProtectionInfo protectionInfo;

    /**
     * All five arguments are required: a null throws NullPointerException here, so name and
     * primaryKey never return null.
     */
    public CatalogedBackup(String name, String pk, String type, String serverName, ProtectionInfo protectionInfo) {
        this.name = Objects.requireNonNull(name);
        this.pk = Objects.requireNonNull(pk);
        this.type = Objects.requireNonNull(type);
        this.serverName = Objects.requireNonNull(serverName);
        this.protectionInfo = Objects.requireNonNull(protectionInfo);
    }

    @Override
    public Instant timestamp() {
        // Protection time is in epoch milliseconds; a missing time becomes Instant.MIN, as for a
        // copy, so the backup sorts before every real timestamp.
        Long protectionTime = protectionInfo.getProtectionTime();
        if (protectionTime == null) return Instant.MIN;
        return Instant.ofEpochMilli(protectionTime);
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
        // Server and ResourceType are built afresh from the stored strings on every call.
        return new Server(serverName);
    }

    @Override
    public ResourceType type() {
        return new ResourceType(type);
    }

    @Override
    public List<String> snapshotVersionIds() {
        ProtectionInfo.StorageSnapshotInfo[] storageSnapshots = protectionInfo.getStorageSnapshots();
        // A missing snapshot array gives an empty, modifiable list, and null ids are skipped. For
        // example, ids [s1, null, s2] yield [s1, s2], and a backup without snapshots matches no
        // copy.
        if (storageSnapshots == null) return new ArrayList<>();
        return Stream.of(storageSnapshots)
            .map(ProtectionInfo.StorageSnapshotInfo::getSnapshotVersionId)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
    }

}
