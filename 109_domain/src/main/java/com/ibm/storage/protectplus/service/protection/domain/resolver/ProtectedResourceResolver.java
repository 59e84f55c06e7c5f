/*
 * Turns separate backup and copy records into protected resources; the catalog implementation
 * links copies to backups by snapshot version id.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;

import java.util.Collection;

public interface ProtectedResourceResolver {

    ChronologicalCollection<ProtectedResource> resolve(Collection<ResolvableBackup> backups, Collection<ResolvableCopy> copies);

}
