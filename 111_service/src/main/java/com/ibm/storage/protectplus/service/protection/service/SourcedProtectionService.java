/*
 * Looks up SLAs, either all of them or one by numeric id, for a single protection source.
 */
package com.ibm.storage.protectplus.service.protection.service;

import com.ibm.storage.protectplus.service.protection.domain.sla.Sla;

import java.util.List;
import java.util.Optional;

public interface SourcedProtectionService {

    List<Sla> findAllSlas();

    Optional<Sla> findSlaById(long id);

}
