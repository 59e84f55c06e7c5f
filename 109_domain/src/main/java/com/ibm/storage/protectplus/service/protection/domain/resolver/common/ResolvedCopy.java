/*
 * Adapts a resolvable copy record to the replication, offload and archive interfaces at once,
 * passing its timestamp and kind flags through from the wrapped record.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.common;

import com.ibm.storage.protectplus.service.protection.domain.protection.Archive;
import com.ibm.storage.protectplus.service.protection.domain.protection.Offload;
import com.ibm.storage.protectplus.service.protection.domain.protection.Replication;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;

import java.time.Instant;
import java.util.Objects;

/**
 * Implementing all three interfaces lets one instance go into any of ResolvedBackup's copy lists;
 * the flags, not the type, decide which list that is.
 */
public class ResolvedCopy implements Replication, Offload, Archive {
    private final ResolvableCopy copy;

    public ResolvedCopy(ResolvableCopy copy) {
        this.copy = Objects.requireNonNull(copy);
    }

    @Override
    public Instant timestamp() {
        return copy.timestamp();
    }

    public boolean isReplication() {
        return copy.isReplication();
    }

    public boolean isOffload() {
        return copy.isOffload();
    }

    public boolean isArchive() {
        return copy.isArchive();
    }
}
