/*
 * Declares how log collections are stored and changed: saving, listing, lookup by collection ID,
 * adding execution and step events to a stored collection, and removal of one collection, all of
 * them or those past a given age.
 */
package com.ibm.storage.protectplus.service.log.collect.service.repository;

import com.catalogic.ecx.log.collect.event.ExecutionEvent;
import com.catalogic.ecx.log.collect.event.StepEvent;
import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public interface LogCollectionRepository {
    LogCollection save(LogCollection logCollection);

    List<LogCollection> findAll();

    /**
     * Looks up by the collection ID, not the storage entity ID; an empty Optional means no match.
     */
    Optional<LogCollection> findById(String logCollectionId);

    void appendExecutionEventById(String logCollectionId,
                                  ExecutionEvent executionEvent);

    void appendStepEventById(String logCollectionId,
                             StepEvent stepEvent);

    List<LogCollection> deleteAll();

    Optional<LogCollection> deleteById(String logCollectionId);

    List<LogCollection> deleteOlderThan(Duration duration);
}
