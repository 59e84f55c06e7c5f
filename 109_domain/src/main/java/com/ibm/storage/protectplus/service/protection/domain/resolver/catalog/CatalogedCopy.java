/*
 * Wraps a catalog ProtectionInfo record and a snapshot version id as a copy the resolver can
 * classify and link to backups. Each kind flag parses the sub-policy type again and compares it
 * with one constant.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.catalog;

import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.SubPolicy;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

import java.time.Instant;
import java.util.Objects;

public class CatalogedCopy implements ResolvableCopy {

    private final String snapshotVersionId;
    private final ProtectionInfo protectionInfo;

    public CatalogedCopy(String snapshotVersionId, ProtectionInfo protectionInfo) {
        this.snapshotVersionId = Objects.requireNonNull(snapshotVersionId);
        this.protectionInfo = Objects.requireNonNull(protectionInfo);
    }

    @Override
    public Instant timestamp() {
        Long timestampInMillis = protectionInfo.getProtectionTime();
        // A missing time yields Instant.MIN, the same rule CatalogedBackup uses.
        if (timestampInMillis == null) return Instant.MIN;
        return Instant.ofEpochMilli(timestampInMillis);
    }

    @Override
    public boolean isReplication() {
        // Objects.equals tolerates a null parsed type. In that case this flag is false, and if all
        // three flags are false the resolver drops the copy.
        return Objects.equals(SubPolicy.Type.REPLICATION, subPolicyType());
    }

    private SubPolicy.Type subPolicyType() {
        return SubPolicy.Type.of(protectionInfo.getSubPolicyType());
    }

    @Override
    public boolean isOffload() {
        return Objects.equals(SubPolicy.Type.SPPOFFLOAD, subPolicyType());
    }

    @Override
    public boolean isArchive() {
        return Objects.equals(SubPolicy.Type.SPPARCHIVE, subPolicyType());
    }

    @Override
    public String snapshotVersionId() {
        return snapshotVersionId;
    }
}
