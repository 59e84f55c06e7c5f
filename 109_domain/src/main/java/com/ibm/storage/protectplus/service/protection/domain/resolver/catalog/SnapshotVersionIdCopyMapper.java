/*
 * Links a copy to backups by snapshot version id.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.catalog;

import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.common.ResolvedBackup;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SnapshotVersionIdCopyMapper implements CopyMapper {

    @Override
    public List<ResolvedBackup> map(List<ResolvedBackup> backups, ResolvableCopy copy) {
        Objects.requireNonNull(backups);
        Objects.requireNonNull(copy);
        // Keeps every backup whose id list contains the copy's id, in input order. For example,
        // copy id s1 checked against backups [s1], [s2] and [s1, s3] returns the first and third.
        // No match gives an empty list.
        return backups.stream()
            .filter(backup -> backup.snapshotVersionIds().contains(copy.snapshotVersionId()))
            .collect(Collectors.toList());
    }

}
