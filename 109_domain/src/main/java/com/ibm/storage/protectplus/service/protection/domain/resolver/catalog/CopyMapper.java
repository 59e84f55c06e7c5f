/*
 * Strategy that picks which backups a given copy belongs to; the resolver attaches the copy to
 * each returned backup.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver.catalog;

import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.common.ResolvedBackup;

import java.util.List;

public interface CopyMapper {

    List<ResolvedBackup> map(List<ResolvedBackup> backups, ResolvableCopy copy);

}
