/*
 * Looks up the protected resources tied to a given agreement id and returns them as a time-ordered
 * collection.
 */
package com.ibm.storage.protectplus.service.protection.domain.source;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;

public interface ProtectionSource {

    ChronologicalCollection<? extends ProtectedResource> findProtectedResourcesBySlaId(long slaId);
}
