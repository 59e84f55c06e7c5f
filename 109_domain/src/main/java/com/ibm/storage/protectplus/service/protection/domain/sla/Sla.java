/*
 * Describes a service level agreement: numeric id, name, sub-policy specification and the
 * time-ordered protected resources it covers.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;

public interface Sla {
    long id();

    String name();

    Specification specification();

    ChronologicalCollection<? extends ProtectedResource> protectedResources();
}
