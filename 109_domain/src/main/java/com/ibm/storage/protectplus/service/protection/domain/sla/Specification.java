/*
 * Lists an agreement's sub-policies and gives optional access to the one of each kind (backup,
 * replication, offload, archive); an empty Optional means there is none of that kind.
 */
package com.ibm.storage.protectplus.service.protection.domain.sla;

import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.SubPolicy;

import java.util.List;
import java.util.Optional;

public interface Specification {
    List<? extends SubPolicy> subPolicies();

    Optional<? extends SubPolicy> backupSubPolicy();

    Optional<? extends SubPolicy> replicationSubPolicy();

    Optional<? extends SubPolicy> offloadSubPolicy();

    Optional<? extends SubPolicy> archiveSubPolicy();
}
